/*
 * Carries a child id, an action type, and an item id with a quantity. All four are plain ints that
 * stay zero until their setters are called.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class AppeaseChild extends AbstractData {
	private int childId;
	private int actionType;
	private int itemId;
	private int itemNum;

	/**
	 * Supplies the session id and serial together with the two byte constants it shares with the
	 * no-argument constructor.
	 */
	public AppeaseChild(int sessionId, int serial) {
		super((byte) 84, (byte) 112, sessionId, serial);
	}

	public AppeaseChild() {
		super((byte) 84, (byte) 112);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public int getActionType() {
		return actionType;
	}

	public void setActionType(int actionType) {
		this.actionType = actionType;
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
