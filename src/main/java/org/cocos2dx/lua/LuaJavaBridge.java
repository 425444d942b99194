package org.cocos2dx.lua;

import android.app.Activity;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Joins PlatformSDK and the Lua scripts. Both ways a message is "name|payload", where the payload
 * is JSON, a plain value or empty.
 */
public class LuaJavaBridge {

    private static String TAG = "xlegend";

    /** Hands a message to the Lua global function platformFunc. */
    public static void pushPlatformFunc(String msg) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("platformFunc", msg);
    }

    /** Called from Lua: runs the PlatformSDK method that the message names, on the caller's thread. */
    public static void callPlatformFunc(String msg) {
        int bar = msg.indexOf('|');
        String name = bar < 0 ? msg : msg.substring(0, bar);
        String payload = bar < 0 ? "" : msg.substring(bar + 1);
        Activity activity = AppActivity.instance;
        try {
            switch (name) {
                case "init": PlatformSDK.init(activity); break;
                case "initSDK": PlatformSDK.initSDK(activity); break;
                case "loginSDK": PlatformSDK.loginSDK(activity); break;
                case "reloginSDK": PlatformSDK.reloginSDK(activity); break;
                case "logoutSDK": PlatformSDK.logoutSDK(activity); break;
                case "checkCanPermission": PlatformSDK.checkCanPermission(activity, Integer.parseInt(payload)); break;
                case "copyClipboard": PlatformSDK.copyClipboard(activity, payload); break;
                case "enterWaitingScene": PlatformSDK.enterWaitingScene(); break;
                case "showExit": PlatformSDK.showExit(activity, Boolean.parseBoolean(payload)); break;
                case "doExit": PlatformSDK.doExit(activity, Boolean.parseBoolean(payload)); break;
                case "pay": PlatformSDK.pay(activity, new JSONObject(payload)); break;
                case "commitUserInfo": PlatformSDK.commitUserInfo(activity, new JSONObject(payload)); break;
                case "checkUpdate": PlatformSDK.checkUpdate(activity); break;
                case "doAgreenPivacy": PlatformSDK.doAgreenPivacy(activity); break;
                case "switchToolBar": PlatformSDK.switchToolBar(activity, Boolean.parseBoolean(payload)); break;
                default: Log.w(TAG, "no platform call " + name);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
