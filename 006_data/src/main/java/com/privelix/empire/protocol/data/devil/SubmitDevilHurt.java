/*
 * Request under the codes 0x40 and 0x07 that reports hurt on one player devil: the devil id, a
 * single hurt value, a submit type, a player property array and a total hurt.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         提交魔神伤血值
 * 
 */
public class SubmitDevilHurt extends AbstractData {
	//玩家黑魔神ID
	private int playerDevilId;
	//伤血值
	private int hurt;	
	//提交类型（1关闭、2召唤）
	private int submitType;	
	//玩家属性
	private int[] playerProperty;
	//挑战黑魔神总伤血值
	private int totalHurt;		
		
	public SubmitDevilHurt(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x07, mainType, subType);
	}

	public SubmitDevilHurt() {
		super((byte) 0x40, (byte) 0x07);
	}

	public int getPlayerDevilId() {
		return playerDevilId;
	}

	public void setPlayerDevilId(int playerDevilId) {
		this.playerDevilId = playerDevilId;
	}

	public int getHurt() {
		return hurt;
	}

	public void setHurt(int hurt) {
		this.hurt = hurt;
	}

	public int getSubmitType() {
		return submitType;
	}

	/**
	 * submitType is stored without checking that it is one of the listed values, so any int passes
	 * through.
	 */
	public void setSubmitType(int submitType) {
		this.submitType = submitType;
	}

	public int[] getPlayerProperty() {
		return playerProperty;
	}

	/**
	 * playerProperty is kept by reference and is null until set.
	 */
	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

	public int getTotalHurt() {
		return totalHurt;
	}

	public void setTotalHurt(int totalHurt) {
		this.totalHurt = totalHurt;
	}

}
