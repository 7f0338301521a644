package com.tendcloud.tenddata;

import android.util.Log;

/**
 * Stand-in for TalkingData game analytics' account, a reporting service not rebuilt here: it keeps
 * what it is given and logs it with the account id.
 */
public class TDGAAccount {
	static final String TAG = TDGAAccount.class.getSimpleName();
	private String accountId;
	private String accountName;
	private int level;
	private String gameServer;

	public static TDGAAccount setAccount(String accountId) {
		TDGAAccount account = new TDGAAccount();
		account.accountId = accountId;
		Log.d(TAG, "setAccount:" + accountId);
		return account;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
		Log.d(TAG, accountId + " setAccountName:" + accountName);
	}

	public void setLevel(int level) {
		this.level = level;
		Log.d(TAG, accountId + " setLevel:" + level);
	}

	public void setGameServer(String gameServer) {
		this.gameServer = gameServer;
		Log.d(TAG, accountId + " setGameServer:" + gameServer);
	}
}
