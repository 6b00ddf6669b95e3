package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家穿戴装备
 */
public class UseEquipment extends AbstractData {

	private int playerItemId;
	/**
	 * Stays false unless set. The getter is named getIsInherit, not isIsInherit.
	 */
	private boolean isInherit;
	private int takeStatus;

	/**
	 * Equip request with type pair 21/9. The reply, UseEquipmentOk, uses 21/10. Both constructors
	 * must keep 21/9.
	 */
	public UseEquipment(int messageId, int packageId) {
		super((byte) 21, (byte) 9, messageId, packageId);
	}
	
	public UseEquipment() {
		super((byte) 21, (byte) 9);
	}

	/**
	 * @return the playerItemId
	 */
	public int getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * @param playerItemId the playerItemId to set
	 */
	public void setPlayerItemId(int playerItemId) {
		this.playerItemId = playerItemId;
	}

	/**
	 * @return the isInherit
	 */
	public boolean getIsInherit() {
		return isInherit;
	}

	/**
	 * @param isInherit the isInherit to set
	 */
	public void setIsInherit(boolean isInherit) {
		this.isInherit = isInherit;
	}

	/**
	 * @return the takeStatus
	 */
	public int getTakeStatus() {
		return takeStatus;
	}

	/**
	 * @param takeStatus the takeStatus to set
	 */
	public void setTakeStatus(int takeStatus) {
		this.takeStatus = takeStatus;
	}
	
	
}
