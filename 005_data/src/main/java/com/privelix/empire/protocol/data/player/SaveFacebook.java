/*
 * Request message for the byte pair 21 and 3 carrying one int platform code and three strings,
 * each set and read through plain accessors.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|3 请求保存fb (0x03, 3)
 */
public class SaveFacebook extends AbstractData {

	/**
	 * Stored as given, with no check against the codes listed in its comment. Left unset, it stays
	 * 0, which matches none of them.
	 */
	private int platform;// 平台类型(1：google，2:facebook,3:gc/iOS，4：gc/Android)
	/**
	 * Each string field stays null until its setter runs.
	 */
	private String nickName;
	private String comeFrom;
	private String faceIcon;

	public SaveFacebook(int sessionID, int serial) {
		super((byte) 21, (byte) 3, sessionID, serial);
	}

	public SaveFacebook() {
		super((byte) 21, (byte) 3);
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public String getFaceIcon() {
		return faceIcon;
	}

	public void setFaceIcon(String faceIcon) {
		this.faceIcon = faceIcon;
	}

}
