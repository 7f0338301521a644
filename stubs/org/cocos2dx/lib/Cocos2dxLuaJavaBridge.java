package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x Lua bridge: there is no Lua VM here, so it logs the Lua function id
 * and the string that Lua would get, and the thread that it is called on.
 */
public class Cocos2dxLuaJavaBridge {
	static final String TAG = Cocos2dxLuaJavaBridge.class.getSimpleName();

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.d(TAG, luaFunctionId + ":" + value + " on " + Thread.currentThread().getName());
		return 0;
	}
}
