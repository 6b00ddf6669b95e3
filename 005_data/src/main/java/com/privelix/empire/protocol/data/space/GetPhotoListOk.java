/*
 * Carries a photo list reply as two arrays, one of URL strings and one of int status flags, under
 * the message pair (15, 14) that both constructors hand to AbstractData.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 照片列表返回 --Manager(15, 14)
 * 
 */
public class GetPhotoListOk extends AbstractData {
	private String[] photoUrl;// 相片
	private int[] photoStatus;// 相片是否已审核

	public GetPhotoListOk(int sessionId, int serial) {
		super((byte) 15, (byte) 14, sessionId, serial);
	}

	public GetPhotoListOk() {
		super((byte) 15, (byte) 14);
	}

	public String[] getPhotoUrl() {
		// Returns the stored array itself, so edits made by the caller change this message.
		return this.photoUrl;
	}

	public void setPhotoUrl(String[] photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int[] getPhotoStatus() {
		return this.photoStatus;
	}

	public void setPhotoStatus(int[] photoStatus) {
		this.photoStatus = photoStatus;
	}
}
