/*
 * Unmapped store log entry holding a time string, an object id, an item id and an item count; the
 * time text is never parsed here.
 */
package com.privelix.empire.world.bean;

public class StoreLog {

	private String time;
	private int objId;
	private int itemId;
	private int itemNum;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getObjId() {
		return objId;
	}

	public void setObjId(int objId) {
		this.objId = objId;
	}

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getItemNum() {
		return itemNum;
	}

	public void setItemNum(int itemNum) {
		this.itemNum = itemNum;
	}
}
