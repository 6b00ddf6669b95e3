/*
 * Holds a reward String, a mailId int array and a gridFull flag under the byte codes 38 and 21.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

public class GetAllMailRewardOk extends AbstractData {
	private String reward;
	private int[] mailId;
	/**
	 * A primitive boolean, so it reads false until setGridFull(true) runs. Its getter uses the get
	 * prefix rather than is.
	 */
	private boolean gridFull;

	public GetAllMailRewardOk(int sessionId, int serial) {
		super((byte) 38, (byte) 21, sessionId, serial);
	}

	public GetAllMailRewardOk() {
		super((byte) 38, (byte) 21);
	}

	public String getReward() {
		return reward;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public int[] getMailId() {
		return mailId;
	}

	public void setMailId(int[] mailId) {
		this.mailId = mailId;
	}

	public boolean getGridFull() {
		return gridFull;
	}

	public void setGridFull(boolean gridFull) {
		this.gridFull = gridFull;
	}
}
