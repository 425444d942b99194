package org.cocos2dx.lua;

import android.os.Build;

public class MyUtil {

    /** The device's primary ABI, such as "arm64-v8a". */
    public static String getCPUABI() {
        return Build.SUPPORTED_ABIS[0];
    }
}
