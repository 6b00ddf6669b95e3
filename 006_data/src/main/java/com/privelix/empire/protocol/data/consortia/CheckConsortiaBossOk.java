/*
 * Reply to the guild boss check under code 0x5628, holding one flag for whether the boss is new.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 检测公会Boss返回(0x5628):检测公会Boss返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CheckConsortiaBossOk extends AbstractData {
	// 是否是新的公会boss
	private boolean isNewConsortiaBoss;

	public CheckConsortiaBossOk(int mid, int sid) {
		super((byte) 0x56, (byte) 0x28, mid, sid);
	}

	/**
	 * Takes no mid or sid; only the two code bytes go to the superclass.
	 */
	public CheckConsortiaBossOk() {
		super((byte) 0x56, (byte) 0x28);
	}

	/**
	 * Sets the flag at creation, whereas the other two constructors leave it false until
	 * setIsNewConsortiaBoss runs.
	 */
	public CheckConsortiaBossOk(int mid, int sid, boolean isNewConsortiaBoss) {
		super((byte) 0x56, (byte) 0x28, mid, sid);
		this.isNewConsortiaBoss = isNewConsortiaBoss;
	}

	/**
	 * 是否是新的公会boss
	 * 
	 * @return the isNewConsortiaBoss
	 */
	public boolean getIsNewConsortiaBoss() {
		return isNewConsortiaBoss;
	}

	/**
	 * 是否是新的公会boss
	 * 
	 * @param isNewConsortiaBoss
	 *            the isNewConsortiaBoss to set
	 */
	public void setIsNewConsortiaBoss(boolean isNewConsortiaBoss) {
		this.isNewConsortiaBoss = isNewConsortiaBoss;
	}
}
