// Stand-in for the channel SDK (com.pgame.sdkall), not the SDK: only what PlatformSDK calls.
// It answers at once through the listener that init was given, as the SDK's screens would.
package com.pgame.sdkall;

import android.app.Activity;
import android.content.Intent;

import com.pgame.sdkall.entity.CallbackInfo;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pgame.sdkall.entity.RoleInfos;
import com.pgame.sdkall.entity.SdkInitInfo;
import com.pgame.sdkall.listener.SDKListener;

public class QYManager {

    private static final QYManager instance = new QYManager();

    /** The account that the SDK's login screen returns; null when the player signs in to none. */
    public CallbackInfo account;
    /** The last payment and role report that reached the SDK. */
    public QYPayInfo lastPay;
    public RoleInfos lastRole;

    private SDKListener listener;

    public static QYManager getInstace() {
        return instance;
    }

    public void init(SdkInitInfo initInfo, SDKListener listener) {
        this.listener = listener;
        listener.onInit(0);
    }

    public void login() {
        if (account != null)
            listener.onLogin(account, 0);
        else
            listener.onLogin("login cancelled", 1);
    }

    public void logout() {
        listener.onLogout(0);
    }

    /** The billing stand-in takes no money: every payment answers unpaid. */
    public void pay(QYPayInfo payInfo) {
        lastPay = payInfo;
        listener.onPay(1);
    }

    public void sdkRoleInfo(RoleInfos roleInfo) {
        lastRole = roleInfo;
    }

    /** As when the player confirms the SDK's exit dialog. */
    public void sdkExit() {
        listener.onExit(0);
    }

    public void sdkDestroy() {
    }

    public void onStart(Activity activity) {
    }

    public void onReStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }
}
