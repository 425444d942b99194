/*
 * Runs one session the way the game starts. It launches AppActivity and gives QYManager an account
 * for its login to return. It then sends init, doAgreenPivacy, pay, commitUserInfo and logoutSDK
 * through LuaJavaBridge. Finally it prints every message that reached Lua, then the order and role
 * report type that QYManager received.
 */
package org.cocos2dx.lua;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.CallbackInfo;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example (README): Android launches AppActivity, the channel SDK's login screen returns
 * an account, and the Lua side's calls are played through LuaJavaBridge. Prints what reached Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() {
        Robolectric.buildActivity(AppActivity.class).setup();
        CallbackInfo account = new CallbackInfo();
        account.userId = "player1";
        account.platformId = "27";
        // Seconds since the epoch, as a string.
        account.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        account.sign = "example-sign";
        // Set before doAgreenPivacy so that the login returns it.
        QYManager.getInstace().account = account;

        LuaJavaBridge.callPlatformFunc("init");
        LuaJavaBridge.callPlatformFunc("doAgreenPivacy");
        LuaJavaBridge.callPlatformFunc("pay|{\"orderId\":\"order-1\",\"goodsName\":\"60 gems\",\"id\":\"gems60\",\"price\":6,\"ratio\":10,\"goodsName1\":\"60\"}");
        LuaJavaBridge.callPlatformFunc("commitUserInfo|{\"subType\":5,\"zoneId\":\"1\",\"zoneName\":\"S1\",\"roleId\":\"r1\",\"roleName\":\"Ann\",\"balance\":\"0\",\"vipLevel\":\"0\",\"roleLevel\":\"1\",\"roleLevelUpTime\":0,\"roleCreateTime\":0,\"partyName\":\"\"}");
        // Logout comes last, since a pay after logout does not reach QYManager.
        LuaJavaBridge.callPlatformFunc("logoutSDK");

        System.out.println("Reached Lua:");
        for (String msg : Cocos2dxLuaJavaBridge.calls)
            System.out.println("  " + msg);
        // Both fields are set only if pay and commitUserInfo reached QYManager; subType 5 gives
        // report type 1.
        System.out.println("Reached the SDK: pay " + QYManager.getInstace().lastPay.cpOrderId
                + ", role report type " + QYManager.getInstace().lastRole.infoType);
    }
}
