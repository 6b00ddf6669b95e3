/*
 * Request with the byte pair 0x4A, 0x08, carrying one int, channelId, which is 0 unless
 * setChannelId is called.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取礼包商品Id信息数据对象
 */
public class GetGiftIdList extends AbstractData {
	private int channelId;
	
	/**
	 * 能使用的构造器
	 * <p>说明: 当知道命令对象的sessionId(登录角色对象Objid)和serial(消息对象Objid)以及获取的消息类型action,使用此构造器
	 */
	public GetGiftIdList(int sessionId, int serial){
		// Session and serial are ints here, where the pray messages take bytes. Both go straight
		// to AbstractData together with the code pair.
		super((byte) 0x4A, (byte) 0x08, sessionId, serial);
	}
	
	/**
	 * 能使用的构造器
	 */
	public GetGiftIdList(){
		super((byte) 0x4A, (byte) 0x08);
	}

	public int getChannelId() {
		return channelId;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}
	
	
}
