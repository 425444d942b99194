// Stand-in for the channel SDK (com.pgame.sdkall), not the SDK: only what PlatformSDK calls.
package com.pgame.sdkall.listener;

/** The SDK's answers. A code of 0 means success. */
public interface SDKListener {
    void onInit(int code);

    void onLogin(Object info, int errorCode);

    void onLogout(int code);

    void onPay(int code);

    void onExit(int code);
}
