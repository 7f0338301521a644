package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

/**
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here: a plain Activity, with one
 * HandlerThread named GLThread in place of the engine's GL thread, where Lua runs.
 */
public class Cocos2dxActivity extends Activity {
	private static Handler glHandler;

	public void runOnGLThread(Runnable runnable) {
		synchronized (Cocos2dxActivity.class) {
			if (glHandler == null) {
				HandlerThread glThread = new HandlerThread("GLThread");
				glThread.start();
				glHandler = new Handler(glThread.getLooper());
			}
		}
		glHandler.post(runnable);
	}
}
