/*
 * Holds the integer error codes as public constants, grouped by hundreds: 1 to 10 for system-level
 * failures, 101 to 111 for registration and 201 to 208 for login, with no gaps inside a group.
 */
package com.privelix.empire.friend.exception;

/**
 * Contains only static int constants and has no methods. A new code should take the next free
 * number inside its group's hundred so the hundreds digit still names the stage. Changing an
 * existing value changes what any comparison against it will match.
 */
public class Errors {
	// 系统错误码
	/** 系统错误 */
	public static final int UNKNOW = 1;
	/** 未知玩家 */
	public static final int UNKNOW_ACCOUNT = 2;
	/** 未知来源 */
	public static final int UNKOWN_SOURCE = 3;
	/** 非法sessionid */
	public static final int ILLEGAL_SESSIONID = 4;
	/** 余额不足 */
	public static final int NOT_ENOUGH_BALANCE = 5;
	/**非法数值 */
	public static final int ILLEGAL_VALUE = 6;
	/**原密码错误 */
	public static final int ERROR_OLD_PASSWORD = 7;
	/**手机格式错误 */
	public static final int ILLEGAL_PHONE = 8;
	/**令牌不足*/
	public static final int NOT_ENOUGH_TOKEN = 9;
	/** 注册域段错误，域段列表 */
	public static final int REGISTER_FIELD = 10;

	// 注册错误码
	/** 角色名重复 */
	public static final int DUPLICATE_NAME = 101;
	/** 角色名为空 */
	public static final int NULL_NAME = 102;
	/** 角色名包含非法字符 */
	public static final int ILLEGAL_NAME_CHAR = 103;
	/** 角色名长度不符合要求 */
	public static final int ILLEGAL_LENGTH = 104;
	/** 密码为空 */
	public static final int NULL_PASSWORD = 105;
	/** 密码包含非法字符 */
	public static final int ILLEGAL_PASSWORD_CHAR = 106;
	/** 密码长度不符合要求 */
	public static final int ILLEGAL_PASSWORD_LENGTH = 107;
	/** 游戏标识错误 */
	public static final int ILLEGAL_GAMECODE = 108;
	/** 游戏标识为空 */
	public static final int NULL_GAMECODE = 109;
	/** 注册达到上限，服务器已经达到注册人数的上限 */
	public static final int REGISTER_COUNT_NOTENOUGH = 110;
	/** 注册信息未填完整 */
	public static final int REGISTER_INFO_NOTFULL = 111;

	// 登录错误码
	/** 错误的用户名或密码 */
	public static final int ERROR_NAMEORPASSWORD = 201;
	/** 已登录 */
	public static final int ALREADY_LOGON = 202;
	/** 未登录 */
	public static final int NO_LOGON = 203;
	/** 游戏错误 */
	public static final int ERROR_GAME = 204;
	/** 账号冻结 */
	public static final int ACCOUNT_FREEZE = 205;
	/** 账号无效 */
	public static final int ACCOUNT_INVALID = 206;
	/** 注册时间限制 */
	public static final int TIME_LIMIT= 207;
	/** 登录域段错误，域段列表 */
	public static final int LOGIN_FIELD = 208;
}
