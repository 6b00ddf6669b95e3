package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

/**
 * 本地推送返回信息类<br/>
 * 协议号:8009
 */
public class GetLocalPushOk extends AbstractData {

	/** 推送Id */
	private int[] pushSerial;
	/** 推送文本 */
	private String[] pushBody;
	/** 推送周期{1:每几天；2:每周几；3：每月几号#周期信息#发送时间,多个以逗号分隔} */
	private String[] pushType;
	/** 推送时间 */
	private String[] pushTime;
	/** 服务器时间 */
	private String serverDate;
	
	/**
	 * Reply to GetLocalPush. The four arrays are read by index, so entry i of pushSerial,
	 * pushBody, pushType and pushTime all describe the same push.
	 */
	public GetLocalPushOk(int serial, int version) {
		super((byte) 80, (byte) 9, serial, version);
	}

	public GetLocalPushOk() {
		super((byte) 80, (byte) 9);
	}

	/**
	 * 获取推送Id
	 * @return int[]
	 */
	public int[] getPushSerial() {
		// The array is returned as is, so a caller that changes it also changes this message.
		return pushSerial;
	}

	/**
	 * 设置推送Id
	 * @param pushSerial int[]
	 */
	public void setPushSerial(int[] pushSerial) {
		this.pushSerial = pushSerial;
	}

	/**
	 * 获取推送文本
	 * @return String[]
	 */
	public String[] getPushBody() {
		return pushBody;
	}

	/**
	 * 设置推送文本
	 * @param pushBody String[]
	 */
	public void setPushBody(String[] pushBody) {
		this.pushBody = pushBody;
	}

	/**
	 * 获取推送周期
	 * @return String[]
	 */
	public String[] getPushType() {
		// Each entry is cycle kind (1 every N days, 2 weekday, 3 day of month), then cycle info,
		// then send times, joined by '#'. Several times are separated by commas.
		return pushType;
	}

	/**
	 * 设置推送周期
	 * @param pushType String[]
	 */
	public void setPushType(String[] pushType) {
		this.pushType = pushType;
	}

	/**
	 * 获取推送时间
	 * @return String[]
	 */
	public String[] getPushTime() {
		return pushTime;
	}

	/**
	 * 设置推送时间
	 * @param pushTime String[]
	 */
	public void setPushTime(String[] pushTime) {
		this.pushTime = pushTime;
	}

	/**
	 * 获取服务器时间
	 * @return String
	 */
	public String getServerDate() {
		return serverDate;
	}

	/**
	 * 设置服务器时间
	 * @param serverDate String
	 */
	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}
}
