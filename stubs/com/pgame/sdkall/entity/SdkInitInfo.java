// Stand-in for the channel SDK (com.pgame.sdkall), not the SDK: only what PlatformSDK calls.
package com.pgame.sdkall.entity;

import android.content.Context;

public class SdkInitInfo {
    public Context mCtx;

    public void setmCtx(Context mCtx) {
        this.mCtx = mCtx;
    }
}
