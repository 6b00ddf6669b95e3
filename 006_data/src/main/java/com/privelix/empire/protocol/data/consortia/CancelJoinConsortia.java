package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消申请请求(0x5633):取消申请请求<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CancelJoinConsortia extends AbstractData {

	/**
	 * Stays 0 if the setter is never called.
	 */
	private int consortiaId;

	/**
	 * Type 0x56 and subtype 0x33 identify this request.
	 */
	public CancelJoinConsortia(int mid, int sid) {
		super((byte) 0x56, (byte) 0x33, mid, sid);
	}

	public CancelJoinConsortia() {
		super((byte) 0x56, (byte) 0x33);
	}

	/**
	 * 公会id
	 * @return the ConsortiaId
	 */
	public int getConsortiaId() {
		return consortiaId;
	}

	/**
	 * 公会id
	 *
	 * @param consortiaId
	 *            the ConsortiaId to set
	 */
	public void setConsortiaId(int consortiaId) {
		this.consortiaId = consortiaId;
	}
}
