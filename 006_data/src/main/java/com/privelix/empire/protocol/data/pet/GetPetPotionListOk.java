/*
 * Response under the pair 24 and 0x10, one above GetPetPotionList, holding shop item data as one
 * array per attribute: ids, names, icons, quality type and rank, counts and acquire scripts. The
 * arrays are stored by reference without copying, and their lengths are never compared.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宠物灵药列表(成功)
 */
public class GetPetPotionListOk extends AbstractData {

	/**
	 * Entry i of shopItemId matches entry i of the other arrays only if the filler builds them
	 * that way; no code here enforces it.
	 */
	private int[] shopItemId;
	private String[] shopItemName;
	private String[] shopItemIcon;
	private int[] qualityType;
	private int[] qualityRank;
	/**
	 * The setter accepts any int values, including negatives, because no range check is made.
	 */
	private int[] shopItemNum;
	private String[] acquireScript;

	public GetPetPotionListOk(int sn, int qty) {
		super((byte) 24, (byte) 0x10, sn, qty);
	}

	public GetPetPotionListOk() {
		super((byte) 24, (byte) 0x10);
	}

	public int[] getShopItemId() {
		return shopItemId;
	}

	public void setShopItemId(int[] shopItemId) {
		this.shopItemId = shopItemId;
	}

	public String[] getShopItemName() {
		return shopItemName;
	}

	public void setShopItemName(String[] shopItemName) {
		this.shopItemName = shopItemName;
	}

	public String[] getShopItemIcon() {
		return shopItemIcon;
	}

	public void setShopItemIcon(String[] shopItemIcon) {
		this.shopItemIcon = shopItemIcon;
	}

	public int[] getQualityType() {
		return qualityType;
	}

	public void setQualityType(int[] qualityType) {
		this.qualityType = qualityType;
	}

	public int[] getQualityRank() {
		return qualityRank;
	}

	public void setQualityRank(int[] qualityRank) {
		this.qualityRank = qualityRank;
	}

	public int[] getShopItemNum() {
		return shopItemNum;
	}

	public void setShopItemNum(int[] shopItemNum) {
		this.shopItemNum = shopItemNum;
	}

	public String[] getAcquireScript() {
		return acquireScript;
	}

	public void setAcquireScript(String[] acquireScript) {
		this.acquireScript = acquireScript;
	}

}
