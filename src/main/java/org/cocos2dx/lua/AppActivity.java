/*
 * Runs as the game's main screen: every override except onCreate first lets Activity do its own
 * work and then passes the event to PlatformSDK, and the other public methods push device state to
 * Lua as "name|payload" strings through LuaJavaBridge.pushPlatformFunc. onCreate publishes the
 * activity in the static instance, which LuaJavaBridge reads, so Lua's calls need the activity
 * created first. A permission check either answers Lua at once or requests the permission, whose
 * answer comes back through onRequestPermissionsResult. initScreenOrient locks the screen to
 * sensor landscape and keeps PlatformSDK told of the display rotation.
 */
package org.cocos2dx.lua;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.OrientationEventListener;

import org.json.JSONException;
import org.json.JSONObject;

/** The game's main activity: hands its lifecycle to PlatformSDK and tells Lua about the device. */
public class AppActivity extends Activity {

    /**
     * The last created activity, set in onCreate; LuaJavaBridge passes it to the PlatformSDK calls
     * it dispatches.
     */
    public static AppActivity instance;

    /** The runtime permissions that Lua's checkCanPermission asks for, by index. */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Made by initScreenOrient and null until then, which is why onDestroy checks it before
     * disabling.
     */
    private OrientationEventListener orientationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onStart() {
        super.onStart();
        PlatformSDK.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        PlatformSDK.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        PlatformSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PlatformSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        PlatformSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orientationListener != null)
            orientationListener.disable();
        PlatformSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PlatformSDK.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        PlatformSDK.onNewIntent(this, intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        PlatformSDK.onSaveInstanceState(this, outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PlatformSDK.onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PlatformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any request code is passed on as per. An empty grantResults, as when the request is
        // cancelled, counts as not granted. Only the first result is read, which fits
        // checkCanPermission asking for one permission at a time.
        pushPermission(requestCode, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    public void refreshbatterystate() {
        BatteryManager manager = (BatteryManager) getSystemService(BATTERY_SERVICE);
        JSONObject jsonObject = new JSONObject();
        try {
            // The battery level as a percentage: at 57% and charging, Lua gets
            // onBatteryState|{"level":57,"charging":true}.
            jsonObject.put("level", manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY));
            jsonObject.put("charging", manager.isCharging());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaJavaBridge.pushPlatformFunc("onBatteryState|" + jsonObject.toString());
    }

    public void refreshNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        String state = "none";
        // No active network, or one not yet connected, gives "none". Every connected type but
        // Wi-Fi is reported as "mobile".
        if (info != null && info.isConnected())
            state = info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        LuaJavaBridge.pushPlatformFunc("onNetworkState|" + state);
    }

    /** Tells Lua at once when the permission is held; else asks for it with per as the request code. */
    public void checkCanPermission(int per) {
        // per indexes PERMISSIONS, so only 0 and 1 are valid; any other value throws
        // ArrayIndexOutOfBoundsException before Lua hears anything. per is also the request code
        // that onRequestPermissionsResult hands back.
        String permission = PERMISSIONS[per];
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            pushPermission(per, true);
        else
            requestPermissions(new String[]{permission}, per);
    }

    /**
     * A denied storage request becomes onCheckPermission|{"per":1,"granted":false}, the same shape
     * for the immediate answer and the requested one.
     */
    private void pushPermission(int per, boolean granted) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("per", per);
            jsonObject.put("granted", granted);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaJavaBridge.pushPlatformFunc("onCheckPermission|" + jsonObject.toString());
    }

    /** Turns the game with the sensor in landscape, and tells Lua the display rotation as it changes. */
    public void initScreenOrient() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // The listener is made once and reused, so a second initScreenOrient only enables it again
        // instead of adding another sensor listener.
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(this) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // The angle in degrees is ignored: each sensor change pushes the display's
                    // current rotation, so the same value can be sent many times.
                    pushRotation();
                }
            };
        }
        orientationListener.enable();
        // Pushes the rotation at once, since the listener fires only when the sensor reports a
        // change.
        pushRotation();
    }

    private void pushRotation() {
        PlatformSDK.statusBarOrientation(getWindowManager().getDefaultDisplay().getRotation());
    }
}
