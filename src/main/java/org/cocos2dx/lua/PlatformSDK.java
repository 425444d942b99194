/*
 * Bridges the Lua game layer and the QYManager SDK on Android. Static fields hold the init flag,
 * the login flag and the session values from the SDK. The SDK callbacks in mListener update that
 * state and send "name|payload" strings to Lua through LuaJavaBridge.pushPlatformFunc. init only
 * reports device and app data to Lua; the SDK starts later, in initSDK, which doAgreenPivacy also
 * calls. A login requested before the SDK is ready is held in needAutoLogin and replayed in
 * onInit. The lifecycle forwards use mainActivity, so init or initSDK must run before them.
 */
package org.cocos2dx.lua;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;
import com.sy4399.yszj.R;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK {

    private static String TAG = "xlegend";

    private static String appName = null;
    private static String mDeviceId = null;
    /**
     * Set by init and initSDK. The listener uses it for a deferred login and the lifecycle
     * forwards pass it to the SDK, so it is null until one of those two runs.
     */
    private static Activity mainActivity;
    /**
     * Set to true only by a successful onInit. initSDK checks it so the SDK is started only once,
     * and loginSDK checks it to choose between deferring and logging in now.
     */
    private static boolean sdkInited = false;
    /**
     * Set when a login is requested before the SDK is ready. onInit then calls loginSDK, whose
     * ready branch sets it back to false.
     */
    private static boolean needAutoLogin = false;

    private static boolean isLogin = false;
    /**
     * An empty string means there is no session: pay and commitUserInfo return early while it is
     * empty. A successful login callback fills it, and onLogout clears it.
     */
    private static String userId = "";
    private static String platformId = "";
    private static String timestamp = "";
    private static String sign = "";
    /**
     * Sent to Lua as isRealName in the onLogin payload.
     */
    private static boolean realName = false;
    private static int realAge = 0;
    public static String channel = "0";

    /**
     * Passed to QYManager init. In every callback here, code 0 means success; any other code is
     * only logged, or ignored in onLogout and onExit.
     */
    private static SDKListener mListener = new SDKListener(){

        @Override
        public void onInit(int code) {
            if(code == 0){
                sdkInited = true;
                // Replays a login that was requested while init was still pending.
                if(needAutoLogin)
                    loginSDK(mainActivity);
                showLog("初始化成功");
            }
            else{
                showLog("初始化失败");
            }
        }

        @Override
        public void onLogin(Object info, int errorCode) {
            if(errorCode == 0){  //登录成功
                // On errorCode 0 the info object is cast to CallbackInfo; on other codes it is
                // only stringified.
                CallbackInfo callbackInfo = (CallbackInfo) info;
                String callbackInfoStr = "" + callbackInfo.toString();
                showLog(callbackInfoStr);
                isLogin = true;

                // The session fields must be copied before PlatformSDK.onLogin, which reads them
                // to build the JSON sent to Lua.
                userId = callbackInfo.userId;
                platformId = callbackInfo.platformId;
                timestamp = callbackInfo.timestamp;
                sign = callbackInfo.sign;
                PlatformSDK.onLogin();
            }
            else{
                // A failed login is only logged. isLogin and userId are left unchanged, so a later
                // loginSDK call can retry.
                String loginresult = ""+info.toString(); //登录错误失败
                showLog(loginresult);
            }
        }

        @Override
        public void onLogout(int code) {
            if(code == 0){   // 注销
                showLog("注销成功");
                // Clears userId, and pushes onLogout to Lua only if isLogin was still true.
                PlatformSDK.onLogout();
            }
        }

        @Override
        public void onPay(int code) {
            if(code == 0){  //支付成功
               showLog("支付流程完成");
            }else{
               showLog("支付失败或者退出支付页面");
            }
        }

        @Override
        public void onExit(int code) {
           // The SDK confirmed the exit: the SDK is destroyed first, then the process is killed,
           // so no code after this runs.
           if(code==0){
               QYManager.getInstace().sdkDestroy();
               android.os.Process.killProcess(android.os.Process.myPid());
           }
        }

    };

    /**
     * Builds a JSON object from the package version, config string resources, device fields and
     * notch height, then pushes "onInit|<json>" to Lua. It does not start the SDK.
     */
    public static void init(Activity sActivity) {
        mainActivity = sActivity;
        int versionCode = 0;
        String versionName ="";
        // If the package lookup fails, the exception is swallowed and versionCode stays 0 and
        // versionName stays "".
        try {
            PackageManager manager = sActivity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(sActivity.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {

        }
        appName = sActivity.getString(R.string.app_name);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("parentPid", sActivity.getString(R.string.parent_pid));
            jsonObject.put("pid", sActivity.getString(R.string.pid));
            jsonObject.put("deviceOsVer", Build.VERSION.RELEASE);
            jsonObject.put("deviceProduct", Build.MANUFACTURER);
            jsonObject.put("deviceType", Build.MODEL);
            // deviceId is always sent as an empty string.
            mDeviceId = "";
            jsonObject.put("deviceId", mDeviceId);
            jsonObject.put("isDebug", sActivity.getString(R.string.is_debug));
            jsonObject.put("versionName", versionName);
            jsonObject.put("versionCode", versionCode);
            jsonObject.put("packageName", sActivity.getPackageName());
            jsonObject.put("cpuabi", MyUtil.getCPUABI());
            jsonObject.put("showQuitUI", "0");

            // Reads the window's cutout data, so the activity's decor view needs its insets in
            // place when init runs.
            int notchHeight = PlatformSDK.getNotchHeight(sActivity);
            jsonObject.put("notchHeight",notchHeight);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaJavaBridge.pushPlatformFunc("onInit|"+jsonObject.toString());
        Log.d(TAG,"init successful");
        AppActivity.instance.refreshbatterystate();
        AppActivity.instance.refreshNetworkState();
        // Replays an orientation recorded before init, so Lua gets it after the onInit message. A
        // value of 0 means none was recorded.
        if (_orientation != 0) {
            LuaJavaBridge.pushPlatformFunc("onStatusBarOrientation|" + _orientation);
        }
    }

    private static void showLog(String infoStr){
        Log.i(TAG, infoStr);
    }

    /**
     * Returns without starting the SDK when the is_debug resource is "1". sdkInited then stays
     * false, so loginSDK only sets needAutoLogin. Init finishes asynchronously through
     * mListener.onInit.
     */
    public static void initSDK(Activity sActivity) {
        mainActivity = sActivity;
        if(sActivity.getString(R.string.is_debug).equals("1"))
            return;
        if(sdkInited)
            return;
        SdkInitInfo initInfo = new SdkInitInfo();
        initInfo.setmCtx(sActivity);
        QYManager.getInstace().init(initInfo, mListener);
    }

    public static void loginSDK(Activity sActivity) {
        if(sActivity==null){
            return;
        }
        // The SDK is not ready, so only the request is recorded; onInit calls this method again.
        if(!sdkInited){
            needAutoLogin = true;
            Log.i(TAG, "SDK未初始化完成，登录");
        }
        else{
            needAutoLogin = false;
            // SDK login runs only when neither isLogin nor a non-empty userId shows a session.
            if(!isLogin){
                if ( userId.equals("") ) //如果userId不为空，说明已经登录过了！
                    QYManager.getInstace().login();
            }
        }
    }

    public static void reloginSDK(Activity sActivity) {
        // nothing to do
    }

    public static void checkCanPermission(Activity sActivity,int per){
        AppActivity.instance.checkCanPermission(per);
    }

    public static void copyClipboard(Activity sActivity, String content) {
        // If the clipboard service is unavailable, the copy is silently dropped.
        ClipboardManager cm = (ClipboardManager)sActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", content);
        if(cm!=null)
            cm.setPrimaryClip(mClipData);
    }

    /**
     * Last orientation sent to Lua, where 0 means none yet. For example, calling
     * statusBarOrientation(2) twice pushes only once, because the second call matches the stored
     * value.
     */
    private static int _orientation = 0;
    public static void statusBarOrientation(int orientation ) {
        if(_orientation != orientation) {
            _orientation = orientation;
            LuaJavaBridge.pushPlatformFunc("onStatusBarOrientation|"+orientation);
        }
    }

    public static void enterWaitingScene() {

        LuaJavaBridge.pushPlatformFunc("onEnterWaiting|true");
    }

    /**
     * Marks the session as logged in and sends it to Lua. The channel key carries platformId from
     * the SDK, not the static channel field. showQuitUI is sent as the number 0 here, while init
     * sends the string "0".
     */
    public static void onLogin() {
        isLogin = true;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("account", userId);
            jsonObject.put("timeStamp", timestamp);
            jsonObject.put("channel", platformId);

            jsonObject.put("isRealName", realName);
            jsonObject.put("sign", sign);
            jsonObject.put("showQuitUI", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LuaJavaBridge.pushPlatformFunc("onLogin|"+jsonObject.toString());
    }

    public static void onLogout() {

        // userId is always cleared, which stops pay and commitUserInfo. The Lua event fires only
        // when isLogin was true, so repeated calls notify Lua once.
        userId = "";
        if(isLogin) {
            isLogin = false;
            LuaJavaBridge.pushPlatformFunc("onLogout|");
        }
    }

    public static void logoutSDK(Activity sActivity) {
        // isLogin is cleared before the SDK logout. As a result, the SDK's later onLogout callback
        // clears userId but does not push onLogout to Lua.
        if(isLogin)
        {
            isLogin = false;
            QYManager.getInstace().logout();
        }
    }

    static void showExit(final Activity sActivity,boolean isingame) {
        // Starts the SDK's exit flow. The result arrives in mListener.onExit, which kills the
        // process on code 0.
        QYManager.getInstace().sdkExit();
    }

    static void doExit(final Activity sActivity,boolean isingame){
        Log.i(TAG, "使用游戏的退出UI已经确定了");
        // Finishes the activity, then ends the process at once with status 0.
        sActivity.finish();
        System.exit(0);
    }

    public static void pay(final Activity sActivity,final JSONObject jsonObject) {
        // No session means no payment. The order is built and sent on the UI thread.
        if ( "".equals(userId) )
            return;

        sActivity.runOnUiThread(new Runnable() {@Override public void run() {
            try {
                // orderId is required: getString throws JSONException when it is missing, and the
                // catch below drops the payment. The opt* reads give "" or 0 for missing keys.
                String orderId    = jsonObject.getString("orderId");
                String callBackUrl= jsonObject.optString("curl");
                String name       = jsonObject.optString("goodsName");
                String roleName   = jsonObject.optString("roleName");  //角色名称
                String roleId     = jsonObject.optString("roleId");     //角色ID
                String goodsName1 = jsonObject.optString("goodsName1");
                String id         = jsonObject.optString("id");
                int ratio         = jsonObject.optInt("ratio");
                int price         = jsonObject.optInt("price");
                int count         = jsonObject.optInt("count");
                String extra      = jsonObject.optString("extra");

                QYPayInfo payInfo = new QYPayInfo();
                payInfo.setCpOrderId(orderId);
                payInfo.setRoleId(roleId);
                payInfo.setRoleName(roleName);
                payInfo.setCallBackStr(extra);
                payInfo.setProductId(id);
                // price is passed through unchanged as the money value, and ratio as the rate.
                payInfo.setMoney(price);
                payInfo.setNoticeUrl(callBackUrl);
                payInfo.setPayType(0);
                payInfo.setMoreCharge(0);
                payInfo.setProductName(name);
                payInfo.setRate(ratio);
                payInfo.setGameGold(goodsName1);

                QYManager.getInstace().pay(payInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }});
    }

    public static void commitUserInfo(Activity sActivity, final JSONObject jsonObject){
        // No session means nothing is uploaded. Every field is read with get*, so any missing or
        // mistyped key aborts the upload and logs an error.
        if ( "".equals(userId) )
            return;

        try{
            int subType = jsonObject.getInt("subType");

            RoleInfos roleInfo = new RoleInfos();
            roleInfo.setRoleId(jsonObject.getString("zoneId"));
            roleInfo.setServerName(jsonObject.getString("zoneName"));
            roleInfo.setServerId(jsonObject.getString("zoneId"));
            roleInfo.setRoleName(jsonObject.getString("roleName"));
            roleInfo.setRoleId(jsonObject.getString("roleId"));
            roleInfo.setBalance( jsonObject.getString("balance") );
            roleInfo.setVip( jsonObject.getString("vipLevel") );
            roleInfo.setRoleLevel( jsonObject.getString("roleLevel") );

            // Integer division by 1000 turns milliseconds into whole seconds. For example, 1234567
            // ms becomes "1234".
            String roleLevelUpTime = "" + (jsonObject.getLong("roleLevelUpTime")/1000); //毫秒转换成秒
            String roleCreateTime = "" + (jsonObject.getLong("roleCreateTime")/1000);   //毫秒转换成秒
            roleInfo.setRoleUpLevelTime(roleLevelUpTime);
            roleInfo.setCreateRoleTime(roleCreateTime);

            String partyName = jsonObject.getString("partyName");
            // An empty party name is replaced by a fixed placeholder string before sending.
            if ( "".equals(partyName) )
                partyName = "无帮派";
            roleInfo.setPartyName(partyName);

            // subType selects the info type: 3 sends type 0 (role created), 4 sends type 2 (level
            // up) and 5 sends type 1 (game login). Any other subType builds the object but sends
            // nothing.
            switch (subType) {
                case 3: //创建角色时
                    roleInfo.setInfoType(0); //上传的是创建角色信息
                    QYManager.getInstace().sdkRoleInfo(roleInfo);
                    break;

                case 4: //角色升级
                    roleInfo.setInfoType(2); //上传的是角色升级信息
                    // For level-up, the time is set again in seconds, as above.
                    roleInfo.setRoleUpLevelTime(roleLevelUpTime);
                    QYManager.getInstace().sdkRoleInfo(roleInfo);
                    break;

                case 5://登录游戏时
                    roleInfo.setInfoType(1); //上传的是登录游戏时信息
                    QYManager.getInstace().sdkRoleInfo(roleInfo);
                    break;
            }
        } catch (JSONException e) {
            Log.e(TAG, "【-----原始数据错误-----】");
            e.printStackTrace();
            Log.e(TAG, "【-----end-----】");
        }
    }

    public static void checkUpdate(Activity sActivity){
    }

    public static void doAgreenPivacy(Activity sActivity){
        // Before the SDK is ready, this requests an auto-login, starts the SDK and sets the screen
        // orientation; the login then happens in onInit. After init it does nothing.
        if(!sdkInited) {
            needAutoLogin = true;
            initSDK(sActivity);
            AppActivity.instance.initScreenOrient();
        }
    }

    public static void switchToolBar(Activity sActivity,boolean isShow){
    }

    public static void onStart(){
        // This and the other no-argument lifecycle forwards pass mainActivity, which is null until
        // init or initSDK has run.
        QYManager.getInstace().onStart(mainActivity);
    }

    public static void onRestart(){
        QYManager.getInstace().onReStart(mainActivity);
    }

    public static void onResume(){
        QYManager.getInstace().onResume(mainActivity);
    }

    public static void onActivityResult(Activity sActivity, int requestCode, int resultCode, Intent data){
        // Unlike the no-argument forwards, this one passes the activity it is given.
        QYManager.getInstace().onActivityResult(sActivity, requestCode, resultCode, data);
    }

    public static void onNewIntent(Activity sActivity, Intent intent){
        QYManager.getInstace().onNewIntent(sActivity, intent);
    }

    public static void onSaveInstanceState(Activity sActivity, Bundle outState){
    }

    public static void onConfigurationChanged(Activity sActivity, Configuration newConfig){
    }

    public static void onPause(){
        QYManager.getInstace().onPause(mainActivity);
    }

    public static void onStop(){
        QYManager.getInstace().onStop(mainActivity);
    }

    public static void onDestroy(){
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    // 刘海屏兼容

    public static boolean hasNotchInScreen(Activity activity) {
        // On API 28 and up, a notch is reported when the decor view's root insets carry a display
        // cutout. Below that, a manufacturer-specific check is used, with isOtherBrandHasNotch for
        // any other maker. A null or empty manufacturer gives false.
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            DisplayCutout displayCutout = activity.getWindow().getDecorView()
                    .getRootWindowInsets()
                    .getDisplayCutout();
            if (displayCutout != null) {
                ret = true;
            }
        } else {
            String manufacturer = Build.MANUFACTURER;
            if (null != manufacturer && !"".equals(manufacturer)) {
                if (manufacturer.equalsIgnoreCase("HUAWEI")) {
                    ret = hasNotchHw(activity);
                } else if (manufacturer.equalsIgnoreCase("xiaomi")) {
                    ret = hasNotchXiaoMi(activity);
                } else if (manufacturer.equalsIgnoreCase("oppo")) {
                    ret = hasNotchOPPO(activity);
                } else if (manufacturer.equalsIgnoreCase("vivo")) {
                    ret = hasNotchVIVO(activity);
                } else {
                    ret = isOtherBrandHasNotch(activity);
                }
            }
        }
        return ret;
    }

    /**
     * Returns 0 when hasNotchInScreen is false. Otherwise each manufacturer branch gives the
     * height as the status bar height, a vendor reading, a dp conversion or a fixed pixel count
     * (80 or 82). Any other maker gets the bottom edge of the first cutout rect, so a rect ending
     * at y=96 gives 96.
     */
    @TargetApi(Build.VERSION_CODES.P)
    public static int getNotchHeight(Activity activity) {
        int result = 0;
        String brand = Build.MANUFACTURER.toLowerCase();
        if (hasNotchInScreen(activity)) {
            if (brand.equalsIgnoreCase("xiaomi")) {
                result = getSysStatusBarHeight(activity);
            } else if (brand.equalsIgnoreCase("huawei")
                    || brand.equalsIgnoreCase("honour")) {
                result = getNotchSizeAtHuawei(activity);
            } else if (brand.equalsIgnoreCase("vivo")) {
                result = getNotchSizeAtVivo(activity);
            } else if (brand.equalsIgnoreCase("oppo")) {
                result = getNotchSizeAtOppo();
            } else if (Build.MANUFACTURER.equalsIgnoreCase("smartisan")) {
                result = 82;
            } else {
                // In this fallback, the height is the bottom of the first cutout rect.
                if (activity != null && activity.getWindow() != null) {
                    final View decorView = activity.getWindow().getDecorView();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        WindowInsets windowInsets = decorView.getRootWindowInsets();
                        if (windowInsets != null
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                            if (displayCutout != null) {
                                List<Rect> rects =
                                        displayCutout.getBoundingRects();
                                if (rects != null && rects.size() > 0) {
                                    if (rects.get(0) != null) {
                                        result = rects.get(0).bottom;
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
        return result;
    }

    /**
     * 其他品牌手机是否有刘海屏
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static boolean isOtherBrandHasNotch(final Activity activity) {
        // True only on API 28 and up, when the root insets exist and the cutout has at least one
        // bounding rect. Below API 28 it always returns false.
        if (activity != null && activity.getWindow() != null) {
            final View decorView = activity.getWindow().getDecorView();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                WindowInsets windowInsets = decorView.getRootWindowInsets();
                if (windowInsets != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                    if (displayCutout != null) {
                        List<Rect> rects = displayCutout.getBoundingRects();
                        if (rects != null && rects.size() > 0) {
                            return true;
                        }
                    }
                }

            }
        }
        return false;
    }

    private static boolean hasNotchVIVO(Activity activity) {
        boolean ret = false;
        try {
            // Loads a vendor class by reflection and calls its static check with the given feature
            // id. Where the class is missing, the exception is caught and false is returned.
            Class ftFeature = Class.forName("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchOPPO(Activity activity) {
        // Reports a notch only if the package manager lists this vendor system feature.
        return activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchXiaoMi(Activity activity) {
        boolean ret = false;
        try {
            // Reads an integer system property through the hidden SystemProperties.getInt, with
            // default 0. Only a value of exactly 1 means a notch, and any reflection failure gives
            // false.
            Class mSystemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method mSystemPropertiesGetIntMethod = mSystemPropertiesClass.getMethod("getInt", String.class, int.class);
            int result = (int) mSystemPropertiesGetIntMethod.invoke(mSystemPropertiesClass, "ro.miui.notch", 0);
            ret = result == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    private static boolean hasNotchHw(Activity activity) {
        boolean ret = false;
        try {
            // Loads the vendor helper through the activity's class loader. Any failure is
            // swallowed silently and gives false.
            ClassLoader classLoader = activity.getClassLoader();
            Class hwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * 华为刘海屏高度
     */
    public static int getNotchSizeAtHuawei(Context context) {
        // Defaults to {0, 0}, so any failure returns 0. On success, index 1 of the returned array
        // is used as the height.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("NotchScreenUtil", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("NotchScreenUtil", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("NotchScreenUtil", "getNotchSize Exception");
        }
        return ret[1];
    }

    /**
     * Oppo刘海屏高度
     */
    public static int getNotchSizeAtOppo() {
        // A fixed pixel height that does not depend on screen density.
        return 80;
    }

    /**
     * Vivo刘海屏高度
     */
    public static int getNotchSizeAtVivo(Context context) {
        // Converts 32 dp to pixels for the current display.
        return dp2px(context, 32);
    }

    private static int dp2px(Context context, int dp) {
        // applyDimension multiplies dp by the display density, and the cast truncates. For
        // example, 32 dp at density 2.625 gives 84.0, which becomes 84.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Xiaomi刘海屏高度
     */
    public static int getNotchSizeAtXiaoMi(Context context, String resourceName) {
        // Returns 0 on any other manufacturer. Otherwise it reads the integer system property
        // named by resourceName with default 0, and any reflection failure also gives 0.
        int result = 0;
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            try {
                ClassLoader classLoader = context.getClassLoader();
                Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                Class[] typeArgs = new Class[2];
                typeArgs[0] = String.class;
                typeArgs[1] = int.class;
                Method getInt = SystemProperties.getMethod("getInt", typeArgs);
                Object[] valueArgs = new Object[2];
                valueArgs[0] = new String(resourceName);
                valueArgs[1] = new Integer(0);
                result = (int) getInt.invoke(SystemProperties, valueArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public static int getSysStatusBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the framework has no such dimen, in which case the height
        // stays 0.
        int resSign = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resSign > 0) {
            result = resources.getDimensionPixelSize(resSign);
        }
        return result;
    }

}
