/*
 * Holds one shared instance whose init flag and session id last across calls. login gives -10
 * before initSdk. logout answers -10, -11 or 0 through the listener given to
 * setLogoutNotifyListener. exitSDK turns the dialog buttons into -702 for exit and -703 for
 * staying.
 */
package cn.uc.gamesdk;

import java.util.UUID;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

/**
 * Stand-in for the UC game SDK (sign-in, payment and user centre), which is not rebuilt here. It
 * keeps its state in this process, logs what it is handed and answers every payment unpaid.
 */
public class UCGameSdk {
	static final String TAG = "UCGameSdk";
	private static final UCGameSdk sdk = new UCGameSdk();
	private UCCallbackListener<String> logoutListener;
	private boolean isInit = false;
	private String sid = null;

	public static UCGameSdk defaultSdk() {
		return sdk;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (listener == null)
			throw new UCCallbackListenerNullException();
		logoutListener = listener;
	}

	public void initSdk(Activity activity, UCLogLevel level, boolean debugMode, GameParamInfo gameParamInfo, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		isInit = true;
		listener.callback(0, "init success");
	}

	public void login(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		if (!isInit) {
			listener.callback(-10, "not initialised");
			return;
		}
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login success");
	}

	public String getSid() {
		return sid;
	}

	public void pay(PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		Log.d(TAG, "pay customInfo:" + info.getCustomInfo() + ",roleName:" + info.getRoleName() + ",amount:" + info.getAmount() + ": unpaid");
		listener.callback(-500, null);
	}

	public void submitExtendData(String type, Object data) {
		Log.d(TAG, "submitExtendData " + type + " " + data);
	}

	public void logout() {
		if (!isInit) {
			logoutListener.callback(-10, "not initialised");
		} else if (sid == null) {
			logoutListener.callback(-11, "not logged in");
		} else {
			sid = null;
			logoutListener.callback(0, "logout success");
		}
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCMissActivityException {
		if (activity == null)
			throw new UCMissActivityException();
		if (!isInit) {
			listener.callback(-10, "not initialised");
			return;
		}
		DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				listener.callback(which == DialogInterface.BUTTON_POSITIVE ? -702 : -703, "");
			}
		};
		new AlertDialog.Builder(activity).setMessage("Exit the game?").setPositiveButton("Exit", answer)
				.setNegativeButton("Keep playing", answer).setCancelable(false).show();
	}

	public void createFloatButton(Activity activity) {
		Log.d(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y) {
		Log.d(TAG, "showFloatButton x:" + x + ",y:" + y);
	}

	public void hideFloatButton(Activity activity) {
		Log.d(TAG, "hideFloatButton");
	}

	public void destoryFloatButton(Activity activity) {
		Log.d(TAG, "destoryFloatButton");
	}
}
