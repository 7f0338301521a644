package com.dalralor.heroplan.uc;

import android.os.Bundle;

import com.MELROTEC.DSH.DSH;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: hands itself to the Lua bridge, then starts the UC SDK.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DSH.init must come first, since every DSH method uses its context.
		DSH.init(this);
		DSH.ucSdkInit();
	}
}
