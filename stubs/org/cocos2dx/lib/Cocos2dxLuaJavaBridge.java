// Stand-in for the Cocos2d-x engine's Lua bridge, not the engine: it runs no Lua, and keeps and
// logs each value handed to a Lua global function.
package org.cocos2dx.lib;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxLuaJavaBridge {

    /** Each value that reached Lua, in order. */
    public static final List<String> calls = new ArrayList<>();

    public static int callLuaGlobalFunctionWithString(String functionName, String value) {
        calls.add(value);
        Log.i("Cocos2dxLuaJavaBridge", functionName + "(" + value + ")");
        return 0;
    }
}
