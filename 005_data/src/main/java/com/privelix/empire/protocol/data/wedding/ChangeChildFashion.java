/*
 * Request to dress one child in outfits the player owns. The setter keeps the caller's array
 * reference, not a copy, so later edits to that array change the message, and a list that is never
 * set stays null.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 替换子嗣时装
 * 
 * 请求
 *
 */
public class ChangeChildFashion extends AbstractData{
	/**
	 * 子嗣ID
	 */
	private int childId;
	/**
	 * 要替换的自己时装Id列表
	 */
	private int[] playerItemId;

	public ChangeChildFashion(int sid, int tail){
		super((byte) 84, (byte) 73, sid ,tail);
	}
	
	public ChangeChildFashion(){
		super((byte) 84, (byte) 73);
	}

	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}
	
	
	
}
