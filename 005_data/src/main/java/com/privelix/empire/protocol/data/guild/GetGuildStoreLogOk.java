/*
 * Passes 32 and (byte) 134, which wraps to -122, to AbstractData, and holds six arrays of log
 * entries that are stored and returned unchanged.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class GetGuildStoreLogOk extends AbstractData {
	/**
	 * logType is a byte array, so each value must fit in -128..127, unlike the int arrays beside
	 * it.
	 */
	private byte[] logType;
	/**
	 * createTime is kept as strings, with no parsing or format check here.
	 */
	private String[] createTime;
	private int[] objId;
	private String[] objName;
	private int[] itemId;
	private int[] itemNum;

	public GetGuildStoreLogOk(int sessionId, int serial) {
		super((byte) 32, (byte) 134, sessionId, serial);
	}

	public GetGuildStoreLogOk() {
		super((byte) 32, (byte) 134);
	}

	public byte[] getLogType() {
		return logType;
	}

	public void setLogType(byte[] logType) {
		this.logType = logType;
	}

	public String[] getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String[] createTime) {
		this.createTime = createTime;
	}

	public int[] getObjId() {
		return objId;
	}

	public void setObjId(int[] objId) {
		this.objId = objId;
	}

	public String[] getObjName() {
		return objName;
	}

	public void setObjName(String[] objName) {
		this.objName = objName;
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public int[] getItemNum() {
		return itemNum;
	}

	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}
}
