/*
 * Request with the byte pair 0x4A, 0x0C, carrying two ints, channelId and activityType. Both are 0
 * until their setters are called.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取夏令商品Id信息数据对象
 */
public class GetSummerGiftIdList extends AbstractData {
	private int channelId;
	private int activityType;
	
	/**
	 * 能使用的构造器
	 * <p>说明: 当知道命令对象的sessionId(登录角色对象Objid)和serial(消息对象Objid)以及获取的消息类型action,使用此构造器
	 */
	public GetSummerGiftIdList(int sessionId, int serial){
		// Session and serial are ints here, unlike the pray messages. They go straight to
		// AbstractData with the code pair.
		super((byte) 0x4A, (byte) 0x0C, sessionId, serial);
	}
	
	/**
	 * 能使用的构造器
	 */
	public GetSummerGiftIdList(){
		super((byte) 0x4A, (byte) 0x0C);
	}

	public int getActivityType() {
		return activityType;
	}

	public void setActivityType(int activityType) {
		this.activityType = activityType;
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	
}
