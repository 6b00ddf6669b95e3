package com.privelix.empire.player.exception;

/**
 * 错误类型
 */
public class Errors {

	/**
	 * 未知错误
	 */
	public static final int UNKNOW = 1;

	// 通用错误码
	/**
	 * 未知账号
	 */
	public static final int UNKNOW_ACCOUNT = 2;
	/**
	 * 不支持来源的请求
	 */
	public static final int UNKOWN_SOURCE = 3;
	/**
	 * 不合法的SessionId
	 */
	public static final int ILLEGAL_SESSIONID = 4;
	/**
	 * 余额不足
	 */
	public static final int NOT_ENOUGH_BALANCE = 5;
	/**
	 * 非法的参数
	 */
	public static final int ILLEGAL_VALUE = 6;
	/**
	 * 原密码错误
	 */
	public static final int ERROR_OLD_PASSWORD = 7;
	/**
	 * 不合法的手机
	 */
	public static final int ILLEGAL_PHONE = 8;
	/**
	 * 动态令牌不足，无法完成该操作
	 */
	public static final int NOT_ENOUGH_TOKEN = 9;
	/**
	 * 注册域配置的是邮箱，用户填写的也是邮箱，但是格式不合法
	 */
	public static final int REGISTER_FIELD = 10;

	// 注册错误码从101开始
	/**
	 * 账号名已存在
	 */
	public static final int DUPLICATE_NAME = 101;
	/**
	 * 账号名为空
	 */
	public static final int NULL_NAME = 102;
	/**
	 * 账号名非法字符
	 */
	public static final int ILLEGAL_NAME_CHAR = 103;
	/**
	 * 账号名长度不合法
	 */
	public static final int ILLEGAL_LENGTH = 104;
	/**
	 * 密码为空
	 */
	public static final int NULL_PASSWORD = 105;
	/**
	 * 密码包含非法字符
	 */
	public static final int ILLEGAL_PASSWORD_CHAR = 106;
	/**
	 * 密码长度不合法
	 */
	public static final int ILLEGAL_PASSWORD_LENGTH = 107;
	/**
	 * GameCode不合法
	 */
	public static final int ILLEGAL_GAMECODE = 108;
	/**
	 * GameCode为空
	 */
	public static final int NULL_GAMECODE = 109;
	/**
	 * 注册个数不足
	 */
	public static final int REGISTER_COUNT_NOTENOUGH = 110;
	/**
	 * 信息没填完全
	 */
	public static final int REGISTER_INFO_NOTFULL = 111;

	// 登录错误码从201开始
	/**
	 * 账号或密码错误
	 */
	public static final int ERROR_NAMEORPASSWORD = 201;
	/**
	 * 已经登录
	 */
	public static final int ALREADY_LOGON = 202;
	/**
	 * 未登录
	 */
	public static final int NO_LOGON = 203;
	/**
	 * 没有该游戏
	 */
	public static final int ERROR_GAME = 204;
	/**
	 * 账号被冻结
	 */
	public static final int ACCOUNT_FREEZE = 205;
	/**
	 * 账号无效
	 */
	public static final int ACCOUNT_INVALID = 206;
	/**
	 * 登陆超出限制
	 */
	public static final int TIME_LIMIT = 207;
	/**
	 * 配置登陆域
	 */
	public static final int LOGIN_FIELD = 208;

}
