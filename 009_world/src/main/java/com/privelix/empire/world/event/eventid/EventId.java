/*
 * Short codes naming event types, with one distinct constant for each value from 1 to 10.
 */
package com.privelix.empire.world.event.eventid;

/**
 * <b>功能：</b>事件类型ID<br>
 * <b>描述：</b>每个事件发生的时候，都要传这个参数<br>
 */
public class EventId {
	/**
	 * Codes run consecutively from 1, and the cast gives the short type these ids are passed as.
	 */
	public static final short RECEIVE_REWARD = (short) 1;// 领取你好礼
	public static final short FIGHT_WIN = (short) 2;// 通关章节
	public static final short FRIENDNUM = (short) 3;// 好友数量
	public static final short GIVE_ITEM = (short) 4;// 赠送物品
	public static final short USE_ITEM = (short) 5;// 使用物品
	public static final short LOGIN = (short) 6;// 登录
	public static final short CARD_NUM = (short) 7;// 获得卡牌
	public static final short RUNE = (short) 8;// 更换符文样式
	public static final short LEVEL_UP = (short) 9;// 升级
	public static final short INIT_DATA = (short) 10;// 初始化数据
}
