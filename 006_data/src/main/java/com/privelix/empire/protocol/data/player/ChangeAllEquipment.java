package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 合体装备属性
 *
 */
public class ChangeAllEquipment extends AbstractData {
	
	
	/**
	 * Ids of the equipment pieces to combine, passed as an array such as [1,2]; the array is
	 * stored by reference.
	 */
	private int [] playerItemId;//合体的装备[1,2]
	/**
	 * Whether inheritance is switched on for this combine.
	 */
	private boolean isInherit;//是否打开继承
	
	
	public ChangeAllEquipment(int command, int serialNo){
		// The byte pair 21/53 is the request; ChangeAllEquipmentOk answers with 21/54.
		super((byte) 21, (byte) 53, command, serialNo);
	}
	
	public ChangeAllEquipment(){
		super((byte) 21, (byte) 53);
	}

   
	/**
	 * 合体的装备[1,2]
	 * @return the playerItemId
	 */
	public int[] getPlayerItemId() {
		return playerItemId;
	}

	/**
	 * 合体的装备[1,2]
	 * @param playerItemId the playerItemId to set
	 */
	public void setPlayerItemId(int [] playerItemId) {
		this.playerItemId = playerItemId;
	}


	/**
	 * 是否打开继承
	 * @return
	 */
	public boolean getIsInherit() {
		return isInherit;
	}

	/**
	 * 是否打开继承
	 * @param isInherit
	 */
	public void setIsInherit(boolean isInherit) {
		this.isInherit = isInherit;
	}

}
