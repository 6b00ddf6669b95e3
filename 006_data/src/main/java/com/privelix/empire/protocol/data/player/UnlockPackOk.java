package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Reply to UnlockPack, with type pair 21/18, one after the request's 17. Its array stays null
 * until set.
 */
public class UnlockPackOk extends AbstractData {

	private int addCount;
	/**
	 * The setter stores the caller's array itself, not a copy, so later edits to that array change
	 * this message.
	 */
	private int[] unlockUseTicket;
	public UnlockPackOk(int messageId, int packageId) {
		
		super((byte) 21, (byte) 18, messageId, packageId);
	}
	
	public UnlockPackOk() {
		
		super((byte) 21, (byte) 18);
	}

	/**
	 * @return the addCount
	 */
	public int getAddCount() {
		return addCount;
	}

	/**
	 * @param addCount the addCount to set
	 */
	public void setAddCount(int addCount) {
		this.addCount = addCount;
	}

	/**
	 * @return the unlockUseTicket
	 */
	public int[] getUnlockUseTicket() {
		return unlockUseTicket;
	}

	/**
	 * @param unlockUseTicket the unlockUseTicket to set
	 */
	public void setUnlockUseTicket(int[] unlockUseTicket) {
		this.unlockUseTicket = unlockUseTicket;
	}

	
}
