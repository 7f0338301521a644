/*
 * Holds mutable static ids and a debug flag, shared program-wide, for SDK setup.
 */
package com.brivovia.ucgamesdk;

public class UCSdkConfig {

	// 合作商的id
	public static int cpId = 0;
	// 游戏id
	public static int gameId = 642497;
	// 服务器id
	public static int serverId = 0;
	// debug模式，true为测试模式、false为正式模式
	public static boolean debugMode = false;

}
