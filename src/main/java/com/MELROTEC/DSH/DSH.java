/*
 * Connects a Cocos2d-x Lua game to the UC game SDK (login, payment, logout, exit, float button)
 * and to TDGAAccount role tracking, all through static methods. init must store the activity
 * before any other method that uses it runs. SDK calls are posted to the UI thread, and results go
 * back to Lua through callLuaOnGLThread using the Lua function handle saved by doLogin. The static
 * flags logincallback, isLogin and isInit link login to the asynchronous init: doLogin logs in at
 * once only after init has succeeded, and otherwise the init success callback starts the pending
 * login.
 */
package com.MELROTEC.DSH;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.brivovia.ucgamesdk.UCSdkConfig;
import com.tendcloud.tenddata.TDGAAccount;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

public class DSH {
	static final String TAG = DSH.class.getSimpleName();
	/**
	 * Lua function handle from doLogin; a value above 0 means a handler is registered, and it
	 * receives both login results and logout notifications.
	 */
	static int logincallback = 0;
	private static int paycallback =0;
	/**
	 * Set true only by a login result of 0; cleared by doLogin, by logout notifications -11 and 0,
	 * and by ucSdkLogout.
	 */
	static boolean isLogin = false;
	
	/**
	 * Becomes true when initSdk reports code 0, and is never reset here.
	 */
	private static boolean isInit =false;

	/**
	 * Created by submitRoleInfo or by setLevel when still null; once set, setLevel reuses it and
	 * ignores its accountStr.
	 */
	private static TDGAAccount account = null;
	
	private static Cocos2dxActivity context;

	public static void init(Cocos2dxActivity activity)
	{
		context = activity;
	}
	
	/**
	 * way, startHour and endHour are only logged. If init has not finished, nothing starts here,
	 * but the saved handle lets the init success callback start login later.
	 */
	public static void doLogin(String way, int startHour, int endHour, int callback)
	{
		Log.d(TAG, "doLogin way:"+way+",sh:"+startHour+",eh:"+endHour);
		isLogin = false;
		logincallback = callback;
        if(isInit)
        {
			ucSdkLogin();
        }
	}
	
	/**
	 * fee must parse as an int or the UI-thread task throws NumberFormatException. The custom info
	 * joins three fields, e.g. serverCode "s1", rechargeId "7", monthCard "0" gives "s1-7-0".
	 */
	public static void pay(String tname, String tdesc, String fee, String playerName, String serverCode, String rechargeId, String monthCard, int callback)
	{
		Log.d(TAG, "pay = name:"+tname+" des:"+tdesc+" fee"+fee+" playerName:"+playerName+" serverCode"+serverCode);
		paycallback = callback;
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				PaymentInfo pInfo = new PaymentInfo();
				pInfo.setCustomInfo(serverCode+"-"+rechargeId+"-"+monthCard); 
				pInfo.setRoleName(playerName);
				pInfo.setAmount(Integer.parseInt(fee));
				try {
					UCGameSdk.defaultSdk().pay(pInfo, new UCCallbackListener<OrderInfo>() {


						@Override
						public void callback(int statuscode, OrderInfo orderInfo) {
							// On status 0 with an order, the order id, amount and pay way are
							// printed; other statuses are ignored.
							if (statuscode == 0 && orderInfo != null) {
								String orderId = orderInfo.getOrderId();
								float orderAmount = orderInfo.getOrderAmount();
								int payWay = orderInfo.getPayWay();
								String payWayName = orderInfo.getPayWayName();
								System.out.print(orderId + "," + orderAmount + "," + payWay + "," + payWayName);
							}
						}
					});

				} catch (UCCallbackListenerNullException e) {
				}
			}
        });
	}
	/**
	 * Only logs; uid is unused.
	 */
	public static void doGame(String uid)
	{
		Log.d(TAG, "doGame!");

	}
	
	public static void submitRoleInfo(final String serverId, final String serverName, final String roleId, final String roleName, final String roleLevel)
	{
		Log.d(TAG, "submitRoleInfo!");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// Role data goes to the SDK under the "loginGameRole" key, with serverId and
					// serverName sent as zoneId and zoneName. Exceptions are swallowed so the
					// TDGAAccount update below still runs.
					JSONObject jsonExData = new JSONObject();
					jsonExData.put("roleId", roleId);
					jsonExData.put("roleName", roleName);
					jsonExData.put("roleLevel", roleLevel);
					jsonExData.put("zoneId", serverId);
					jsonExData.put("zoneName", serverName);
					UCGameSdk.defaultSdk().submitExtendData("loginGameRole", jsonExData);
					Log.e("UCGameSDK", "提交游戏扩展数据功能调用成功");
				} catch (Exception e) {
				}
				// Replaces any earlier account with one keyed by roleId; roleLevel must parse as
				// an int.
				account = TDGAAccount.setAccount(roleId);
				account.setAccountName(roleName);
				account.setLevel(Integer.parseInt(roleLevel));
				account.setGameServer(serverName);
			}
        });
	}
	
	public static void setLevel(final String accountStr,final String level)
	{
		Log.d(TAG, "setLevel!");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(account == null)
				{
					account = TDGAAccount.setAccount(accountStr);
				}
				account.setLevel(Integer.parseInt(level));
			}
        });
	}
	
	/**
	 * callback is ignored; the outcome arrives through logoutListener.
	 */
	public static void loginOut(int callback)
	{
		Log.d(TAG, "loginOut!");
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().logout();
			}
        });
	}
	
	/**
	 * Only logs; callback is ignored.
	 */
	public static void accountCenter(int callback)
	{
		Log.d(TAG, "accountCenter!");
	}
	
    public static void doKeyBack()
    {
        Log.d(TAG, "doKeyBack!");
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            	DSH.ucSdkExit();
            }
        });
    }

	/**
	 * Registered by ucSdkInit. Status -10 reruns init, -11 sends Lua an empty string, 0 removes
	 * the float button and sends dummy credentials, -2 calls ucSdkLogout, and any other status is
	 * ignored.
	 */
	static UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
		@Override
		public void callback(int statuscode, String msg) {
			Log.e("UCGameSdk", "游戏接收到用户退出通知。" + msg + statuscode);
			switch (statuscode) {
			case -10:
				ucSdkInit();
				break;
			case -11:
				isLogin = false;
				if (logincallback>0) {
					callLuaOnGLThread(logincallback, "");
				}
				break;
			case 0:

				isLogin = false;
				ucSdkDestoryFloatButton();
				// With a handler registered, Lua receives {"uin":"0","sessionId":"0"}, a uin of
				// "0" versus "1" on successful login.
				JSONObject params = new JSONObject();
				if (logincallback>0) {
					try {
						params.put("uin", "0");
						params.put("sessionId", "0");
					} catch (Exception e) {
					}
					callLuaOnGLThread(logincallback, params.toString());
				}
				break;
			case -2:
				ucSdkLogout();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Registers the logout listener before initSdk so notifications are caught from the start. A
	 * non-cancelable progress dialog blocks input until the init callback dismisses it.
	 */
	public static void ucSdkInit() {
		try {
			UCGameSdk.defaultSdk().setLogoutNotifyListener(logoutListener);
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		}

		try {
			final ProgressDialog dialog = ProgressDialog.show(context, "", "正在初始化" , true);
			dialog.setCancelable(false);
			
			GameParamInfo gpi = new GameParamInfo();
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
			// Landscape, pay history on, user switching off; ids and debug mode come from
			// UCSdkConfig.
			gpi.setEnablePayHistory(true);
			gpi.setEnableUserChange(false);
			gpi.setOrientation(UCOrientation.LANDSCAPE);
	
			UCGameSdk.defaultSdk().initSdk(context, UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi, new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							dialog.dismiss();
							Log.e("UCGameSdk","UCGameSdk初始化接口返回数据" + " msg:" + msg + ",code:" + code + ",debug:"+UCSdkConfig.debugMode +"\n");
							switch (code) {
							// -100 retries by calling ucSdkInit again, which shows a new dialog
							// and re-registers the listener.
							case -100:
								ucSdkInit();
								break;
							case 0:
							{
								isInit = true;
								// Starts the login doLogin deferred while init was still running.
								if(logincallback>0 && !isLogin)
									ucSdkLogin();
									
							}
								break;
							default:
								break;
							
							}
					}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Posts the login request to the UI thread. On code 0 it marks the session logged in, creates
	 * then shows the float button (both posted, so the UI queue keeps that order) and sends Lua
	 * {"uin":"1","sessionId":<sid>}. -10 reruns init, and -600 is only logged.
	 */
	private static void ucSdkLogin() {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
				try {
					
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSdk", "UCGameSdk登录接口返回数据" + ":code=" + code + ",msg=" + msg);
							switch (code) {
							case 0:
									isLogin = true;
									ucSdkCreateFloatButton();
									ucSdkShowFloatButton();
								    JSONObject params = new JSONObject();
									try {
										params.put("uin", "1");
										params.put("sessionId", UCGameSdk.defaultSdk().getSid());
									}catch(Exception e) {
									}
									Log.i(TAG, "登录返回：" + params.toString());
									callLuaOnGLThread(logincallback, params.toString());
								break;
							case -10:
								ucSdkInit();
								break;
							case -600:
								Log.i(TAG, "UCGameSdkStatusCode.LOGIN_EXIT " + isLogin);
								break;
							default:
								break;

							}
						}
					};
					UCGameSdk.defaultSdk().login(loginCallbackListener);
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}

				}
			});	
	}
	

	/**
	 * -702 removes the float button, finishes the activity, opens the home screen and kills the
	 * process. -703 logs in again if there is no session, and -10 only finishes the activity.
	 */
	private static void ucSdkExit() {

		try {
			UCGameSdk.defaultSdk().exitSDK(context, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {

					switch (statuscode) {
					case -702:
						UCGameSdk.defaultSdk().destoryFloatButton(context);
						context.finish();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						context.startActivity(intent);
						android.os.Process.killProcess(android.os.Process.myPid());
						// no break: falls through to -703
					case -703:
						if(!isLogin)
							ucSdkLogin();
						break;
					case -10:
						context.finish();
						break;
					default:
						break;
					}
				}
			});	
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (UCMissActivityException e) {
			e.printStackTrace();
		}
		
		
	}

	/**
	 * The flag is cleared before logout so any notification the SDK raises already sees no
	 * session.
	 */
	private static void ucSdkLogout() {
		isLogin = false;
		UCGameSdk.defaultSdk().logout();
	}
	
	
	static void ucSdkCreateFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().createFloatButton(context);
			}
		});
	}

	static void ucSdkShowFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().showFloatButton(context, 100, 0);
			}
		});
	}

	private static void ucSdkHideFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().hideFloatButton(context);
			}
		});
	}

	private static void ucSdkDestoryFloatButton() {
		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().destoryFloatButton(context);
			}
		});
	}

	// Lua runs on the GL thread, and SDK callbacks arrive on the UI thread.
	private static void callLuaOnGLThread(final int callback, final String value) {
		// callback is the Lua function handle; Lua must run on the GL thread, so the call is
		// posted there instead of running on the UI thread.
		context.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(callback, value);
			}
		});
	}
	
	
}
