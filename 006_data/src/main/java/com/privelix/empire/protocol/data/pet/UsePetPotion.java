package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 使用宠物药水
 *
 */
public class UsePetPotion extends AbstractData {

	/**
	 * Pet the potion is used on; shopItemId names the potion.
	 */
	private int petId;
	private int shopItemId; // 商品id
	/**
	 * Number of potions to use at once; the class accepts zero or negative values without
	 * checking.
	 */
	private int useNum; // 使用数量

	public UsePetPotion(int command,int serialNo) {
		// The byte pair 24/17 must match the no-argument constructor.
		super((byte) 24,(byte) 17, command, serialNo);
	}

	public UsePetPotion() {
		super((byte) 24,(byte) 17);
	}

	/**
	 * @return the petId
	 */
	public int getPetId() {
		return petId;
	}

	/**
	 * @param petId the petId to set
	 */
	public void setPetId(int petId) {
		this.petId = petId;
	}

	/**
	 * @return the shopItemId
	 */
	public int getShopItemId() {
		return shopItemId;
	}

	/**
	 * @param shopItemId the shopItemId to set
	 */
	public void setShopItemId(int shopItemId) {
		this.shopItemId = shopItemId;
	}

	/**
	 * @return the useNum
	 */
	public int getUseNum() {
		return useNum;
	}

	/**
	 * @param useNum the useNum to set
	 */
	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}

	
}
