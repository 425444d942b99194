// Stand-in for the channel SDK (com.pgame.sdkall), not the SDK: only what PlatformSDK calls.
package com.pgame.sdkall.entity;

/** What the SDK's login screen hands back on a successful login. */
public class CallbackInfo {
    public String userId;
    public String platformId;
    public String timestamp;
    public String sign;

    @Override
    public String toString() {
        return "CallbackInfo{userId=" + userId + ", platformId=" + platformId
                + ", timestamp=" + timestamp + ", sign=" + sign + "}";
    }
}
