/*
 * Carries a dating service reply as three plain fields, a message, a recommend flag and a
 * duration, each set and read through its own getter and setter.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取约会信息单元
 */
public class GetDatingServiceInfoOk extends AbstractData {

	// 信息内容
	private String msg;
	// 推荐服务
	private boolean recommend;
	// 服务持续时间
	private int lastTime;

	/**
	 * Both constructors pass the same codes 0x54 and 0x69; this one also passes the session id and
	 * serial.
	 */
	public GetDatingServiceInfoOk(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x69, sessionId, serial);
	}

	public GetDatingServiceInfoOk() {
		super((byte) 0x54, (byte) 0x69);
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public boolean isRecommend() {
		return recommend;
	}

	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

}
