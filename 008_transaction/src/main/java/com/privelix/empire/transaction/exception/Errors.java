package com.privelix.empire.transaction.exception;

/**
 * <b>功能：</b>错误类<br>
 */
public class Errors {
	
	public final static int UNKNOW = 1;// 系统糟糕,未知，重试一下试试
	public final static int UNKNOW_ACCOUNT = 2;// 本账号未注册
	public final static int UNKOWN_SOURCE = 3;// 未知渠道, jar的commit和jar的version对应
	public final static int ILLEGAL_SESSIONID = 4;//　SessionId已经无效了
	public final static int NOT_ENOUGH_BALANCE = 5;//　余额不足
	public final static int ILLEGAL_VALUE = 6;//　非法数量
	public final static int ERROR_OLD_PASSWORD = 7;// 旧的帐号密码不对
	public final static int ILLEGAL_PHONE = 8;// 手机号零头不对
	public final static int NOT_ENOUGH_TOKEN = 9;// 不够代币
	public final static int REGISTER_FIELD = 10;// 注册失败
	
	/** entity */
	public final static int DUPLICATE_NAME = 101; // 名字重复
	public final static int NULL_NAME = 102; // 用户名为空
	public final static int ILLEGAL_NAME_CHAR = 103; // 用户名字符非法
	public final static int ILLEGAL_LENGTH = 104; // 用户名或密码字数不合法
	public final static int NULL_PASSWORD = 105; // 密码为空
	public final static int ILLEGAL_PASSWORD_CHAR = 106; //密码字符非法
	public final static int ILLEGAL_PASSWORD_LENGTH = 107; //密码位数不合法
	public final static int ILLEGAL_GAMECODE = 108;//游戏安全码不正确
	public final static int NULL_GAMECODE = 109;//安全码为空
	public final static int REGISTER_COUNT_NOTENOUGH = 110;// 注册帐号数量不足
	public static final int REGISTER_INFO_NOTFULL = 111;//注册信息不完整
	
	/** login */
	public final static int ERROR_NAMEORPASSWORD = 201; // 账号或密码错误
	public final static int ALREADY_LOGON = 202;  // 已经登录过了
	public final static int NO_LOGON = 203;		  // 还没登录过
	public final static int ERROR_GAME = 204;	 // 登录了其他游戏了
	public final static int ACCOUNT_FREEZE = 205; // 帐号被冻结了
	public final static int ACCOUNT_INVALID = 206;// 帐号被屏蔽了
	public final static int TIME_LIMIT = 207;//　时间段内帐号登陆过于频繁
	public final static int LOGIN_FIELD = 208;// 登录失败
}
