/*
 * Drives PlatformSDK the way the Lua scripts would, sending "name|payload" strings through
 * LuaJavaBridge.callPlatformFunc against a Robolectric-launched AppActivity. Each test checks two
 * places: the messages recorded in Cocos2dxLuaJavaBridge.calls, and the payment, role report and
 * account fields of the QYManager singleton. setUp resets the static state that outlives a test
 * (PlatformSDK's private fields by reflection, QYManager's fields directly), then launches the
 * activity and clears the recorded messages. Tests that need a session call login() first.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Insets;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Process;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Plays the Lua side through LuaJavaBridge against the launched AppActivity and the SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PlatformSDKTest {

    /**
     * A role report without its closing brace: each test appends the subType and "}", so ROLE +
     * "3}" ends in "subType":3}.
     */
    private static final String ROLE = "{\"zoneId\":\"7\",\"zoneName\":\"S7\",\"roleId\":\"r1\",\"roleName\":\"Ann\","
            + "\"balance\":\"50\",\"vipLevel\":\"2\",\"roleLevel\":\"30\",\"roleLevelUpTime\":90500,"
            + "\"roleCreateTime\":1000000,\"partyName\":\"\",\"subType\":";

    /**
     * The same static list across all tests, so setUp must clear it.
     */
    private final List<String> lua = Cocos2dxLuaJavaBridge.calls;
    private final QYManager sdk = QYManager.getInstace();
    private AppActivity activity;

    @Before
    public void setUp() {
        // PlatformSDK keeps its session in static fields, which would otherwise carry an init or
        // login from one test into the next.
        for (String flag : new String[]{"sdkInited", "needAutoLogin", "isLogin"})
            ReflectionHelpers.setStaticField(PlatformSDK.class, flag, false);
        for (String field : new String[]{"userId", "platformId", "timestamp", "sign"})
            ReflectionHelpers.setStaticField(PlatformSDK.class, field, "");
        ReflectionHelpers.setStaticField(PlatformSDK.class, "_orientation", 0);
        sdk.account = null;
        sdk.lastPay = null;
        sdk.lastRole = null;
        // setup() runs create, start and resume, so AppActivity.instance is this activity before
        // any call.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Cleared after the launch so that only the test's own calls are counted.
        lua.clear();
    }

    private static void call(String msg) {
        LuaJavaBridge.callPlatformFunc(msg);
    }

    /**
     * Returns, in order, the payloads of the recorded messages with this name:
     * "onNetworkState|wifi" asked for as "onNetworkState" gives "wifi". Matching the bar as well
     * keeps a longer name with the same start from being counted.
     */
    private List<String> sent(String name) {
        List<String> payloads = new ArrayList<>();
        for (String msg : lua)
            if (msg.startsWith(name + "|"))
                payloads.add(msg.substring(name.length() + 1));
        return payloads;
    }

    /**
     * The account is set before doAgreenPivacy so that it is what QYManager.login hands back when
     * asked.
     */
    private void login() {
        sdk.account = new CallbackInfo();
        sdk.account.userId = "u42";
        sdk.account.platformId = "p9";
        sdk.account.timestamp = "1700000000";
        sdk.account.sign = "s1gn";
        call("doAgreenPivacy");
    }

    @Test
    public void initTellsLuaAboutTheAppAndDevice() throws Exception {
        BatteryManager battery = activity.getSystemService(BatteryManager.class);
        shadowOf(battery).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        shadowOf(battery).setIsCharging(true);
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        call("init");

        assertSame(activity, AppActivity.instance);
        // Exactly three messages, in order: onInit, then battery, then network.
        assertEquals(3, lua.size());
        JSONObject info = new JSONObject(sent("onInit").get(0));
        assertEquals("1", info.getString("parentPid"));
        assertEquals("101", info.getString("pid"));
        assertEquals("0", info.getString("isDebug"));
        assertEquals("com.sy4399.yszj", info.getString("packageName"));
        assertEquals("1.0", info.getString("versionName"));
        assertEquals(1, info.getInt("versionCode"));
        assertEquals(Build.SUPPORTED_ABIS[0], info.getString("cpuabi"));
        assertEquals(0, info.getInt("notchHeight"));
        // Read with get, so showQuitUI must be the string "0", not the number.
        assertEquals("0", info.get("showQuitUI"));
        assertEquals("onBatteryState|{\"level\":57,\"charging\":true}", lua.get(1));
        assertEquals("onNetworkState|wifi", lua.get(2));

        // The second init's three messages follow the first's, putting its network state at index
        // 5.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        call("init");
        assertEquals("onNetworkState|none", lua.get(5));
    }

    @Test
    public void initSendsTheHeightOfASingleCutout() throws Exception {
        // A single cutout 80 pixels deep along the top edge, with a bounding rect from y 0 to 80.
        // It is placed in the view root's last insets by reflection, and init reports its height,
        // 80, as notchHeight.
        DisplayCutout cutout = new DisplayCutout(Insets.of(0, 80, 0, 0), null, new Rect(400, 0, 680, 80), null, null);
        ReflectionHelpers.setField(activity.getWindow().getDecorView().getViewRootImpl(), "mLastWindowInsets",
                new WindowInsets.Builder().setDisplayCutout(cutout).build());

        call("init");

        assertEquals(80, new JSONObject(sent("onInit").get(0)).getInt("notchHeight"));
    }

    @Test
    public void loginWaitsForTheSdkThenTellsLua() throws Exception {
        sdk.account = new CallbackInfo();
        // Before doAgreenPivacy, loginSDK sends Lua nothing even though QYManager holds an
        // account.
        call("loginSDK");
        assertTrue(lua.isEmpty());

        login();
        call("loginSDK");

        // One onLogin, mapping userId to account, platformId to channel, timestamp to timeStamp
        // and sign to sign, with isRealName false.
        assertEquals(1, sent("onLogin").size());
        JSONObject session = new JSONObject(sent("onLogin").get(0));
        assertEquals("u42", session.getString("account"));
        assertEquals("p9", session.getString("channel"));
        assertEquals("1700000000", session.getString("timeStamp"));
        assertEquals("s1gn", session.getString("sign"));
        assertFalse(session.getBoolean("isRealName"));
    }

    @Test
    public void loginRefusedBySdkTellsLuaNothing() {
        // With no account, QYManager.login answers with error code 1, and Lua gets no onLogin.
        call("doAgreenPivacy");
        assertTrue(sent("onLogin").isEmpty());
    }

    @Test
    public void logoutEndsTheSession() {
        login();
        // A second logout from QYManager after the first gives no second onLogout.
        sdk.logout();
        sdk.logout();
        assertEquals(1, sent("onLogout").size());

        // loginSDK after the logout gives another onLogin. A pay after logoutSDK does not reach
        // QYManager.
        call("loginSDK");
        assertEquals(2, sent("onLogin").size());
        call("logoutSDK");
        call("pay|{\"orderId\":\"o1\"}");
        assertNull(sdk.lastPay);
    }

    @Test
    public void payHandsLuasOrderToTheSdkAfterLogin() {
        String order = "{\"orderId\":\"o1\",\"curl\":\"http://localhost/cb\",\"goodsName\":\"Gems\",\"roleName\":\"Ann\","
                + "\"roleId\":\"r1\",\"goodsName1\":\"600\",\"id\":\"gem6\",\"ratio\":10,\"price\":6,\"count\":1,\"extra\":\"x\"}";
        call("pay|" + order);
        // No login yet, so the order does not reach QYManager.
        assertNull(sdk.lastPay);

        login();
        // An order with only a price does not reach it either.
        call("pay|{\"price\":6}");
        assertNull(sdk.lastPay);

        call("pay|" + order);
        QYPayInfo pay = sdk.lastPay;
        // Lua's order keys map to QYPayInfo as orderId to cpOrderId, price to money, ratio to
        // rate, goodsName1 to gameGold, extra to callBackStr, curl to noticeUrl, id to productId
        // and goodsName to productName.
        assertEquals("o1", pay.cpOrderId);
        assertEquals(6, pay.money);
        assertEquals(10, pay.rate);
        assertEquals("600", pay.gameGold);
        assertEquals("x", pay.callBackStr);
        assertEquals("http://localhost/cb", pay.noticeUrl);
        assertEquals("gem6", pay.productId);
        assertEquals("Gems", pay.productName);
        assertEquals("r1", pay.roleId);
        assertEquals("Ann", pay.roleName);
    }

    @Test
    public void roleReportsFollowTheSubType() {
        login();
        call("commitUserInfo|" + ROLE + "3}");
        RoleInfos role = sdk.lastRole;
        // subType 3 gives infoType 0; 4 gives 2 and 5 gives 1.
        assertEquals(0, role.infoType);
        assertEquals("r1", role.roleId);
        assertEquals("7", role.serverId);
        // The times are divided by 1000 and the remainder dropped: 90500 gives "90" and 1000000
        // gives "1000".
        assertEquals("90", role.roleUpLevelTime);
        assertEquals("1000", role.createRoleTime);
        // An empty partyName is replaced by a fixed text.
        assertEquals("无帮派", role.partyName);

        call("commitUserInfo|" + ROLE + "4}");
        assertEquals(2, sdk.lastRole.infoType);
        assertEquals("90", sdk.lastRole.roleUpLevelTime);

        call("commitUserInfo|" + ROLE + "5}");
        assertEquals(1, sdk.lastRole.infoType);

        // Cleared so that the null check proves neither subType 6 nor a report lacking every role
        // field reached QYManager.
        sdk.lastRole = null;
        call("commitUserInfo|" + ROLE + "6}");
        call("commitUserInfo|{\"subType\":3}");
        assertNull(sdk.lastRole);
    }

    @Test
    public void showExitEndsTheProcessThroughTheSdk() {
        login();
        call("showExit|true");
        // showExit leads to QYManager.sdkExit, whose onExit(0) answer ends the process.
        // Robolectric records the kill instead of doing it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void clipboardAndWaitingScene() {
        // The payload is everything after the first bar, so "code|42" reaches the clipboard whole.
        call("copyClipboard|code|42");
        call("enterWaitingScene");

        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        assertEquals("code|42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // enterWaitingScene sends one message, and copyClipboard sends none.
        assertEquals(List.of("onEnterWaiting|true"), lua);
    }

    @Test
    public void orientationIsSentOnceAndAgainOnInit() {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(1);
        // Two doAgreenPivacy calls with the display at rotation 1 send the orientation once and
        // lock the screen to sensor landscape.
        call("doAgreenPivacy");
        call("doAgreenPivacy");

        assertEquals(List.of("1"), sent("onStatusBarOrientation"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());

        // init sends the orientation again as its last message.
        call("init");
        assertEquals("onStatusBarOrientation|1", lua.get(lua.size() - 1));
    }

    @Test
    public void permissionIsReportedOrRequested() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // RECORD_AUDIO is index 0 and already granted, so Lua is answered at once without a
        // request.
        call("checkCanPermission|0");
        assertEquals(List.of("onCheckPermission|{\"per\":0,\"granted\":true}"), lua);

        // Index 1 is not granted: a request goes out with request code 1, and Lua hears nothing
        // until the result arrives.
        call("checkCanPermission|1");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals(1, lua.size());

        // Feeding a denial back reports granted false for per 1.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("onCheckPermission|{\"per\":1,\"granted\":false}", lua.get(1));
    }
}
