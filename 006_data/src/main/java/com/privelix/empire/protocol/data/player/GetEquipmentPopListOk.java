/*
 * Data built with the byte pair (21, 16) describing equipment entries as eighteen separate arrays:
 * ints, strings and one boolean array for whether each entry is equipped. Each array is stored and
 * returned by reference through its own setter and getter. Nothing here relates the arrays'
 * lengths or orders, so whoever fills them decides how entries line up. The getters and setters
 * are declared in a different order from the fields.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Every array field starts null, so any getter called before its matching setter returns null
 * rather than an empty array.
 */
public class GetEquipmentPopListOk extends AbstractData {
	/** 唯一id */
	private int[] playerItemId;
	/** 装备id */
	private int[] equipmentId;
	/** 装备名称 */
	private String[] equipmentName;
	/** 装备小图标 */
	private String[] equipmentIcon;
	/** 品质 */
	private int[] equipmentQuality;
	/** 阶级 */
	private int[] equipmentRank;
	/** 当前等级 */
	private int[] equipmentLevel;
	/** 当前等级上限 */
	private int[] equipmentMaxLevel;
	/** 战力 */
	private int[] combat;
	/** 攻击力 */
	private int[] attack;
	/** 防御力 */
	private int[] defense;
	/** 回收价格 */
	private int[] recoverPrice;
	/** 装备描述 */
	private String[] equipmentDesc;
	/** 是否装备 */
	private boolean[] isInused;
	/** 嵌入物个数 */
	private int[] embedItemCount;
	/** 嵌入物品ID列表 */
	private int[] embedItemIds;
	/** 嵌入物品名称列表 */
	private String[] embedItemNames;
	/** 嵌入物品图标列表 */
	private String[] embedItemIcon;
	
	public GetEquipmentPopListOk() {
		super((byte) 21, (byte) 16);
	}
	
	/**
	 * Both constructors pass (21, 16); only this one also forwards src and dst.
	 */
	public GetEquipmentPopListOk(int src, int dst) {
		super((byte) 21, (byte) 16, src, dst);
	}

	/**
	 * Returns the stored array itself, not a copy, so changing an element changes this object's
	 * content.
	 */
	public int[] getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(int[] equipmentId) {
		this.equipmentId = equipmentId;
	}
	
	public int[] getPlayerItemId() {
		return playerItemId;
	}

	public void setPlayerItemId(int[] playerItemId) {
		this.playerItemId = playerItemId;
	}

	public String[] getEquipmentName() {
		return equipmentName;
	}

	public void setEquipmentName(String[] equipmentName) {
		this.equipmentName = equipmentName;
	}

	public int[] getEquipmentQuality() {
		return equipmentQuality;
	}

	public void setEquipmentQuality(int[] equipmentQuality) {
		this.equipmentQuality = equipmentQuality;
	}

	public int[] getEquipmentRank() {
		return equipmentRank;
	}

	public void setEquipmentRank(int[] equipmentRank) {
		this.equipmentRank = equipmentRank;
	}

	public int[] getEquipmentLevel() {
		return equipmentLevel;
	}

	public void setEquipmentLevel(int[] equipmentLevel) {
		this.equipmentLevel = equipmentLevel;
	}

	public int[] getEquipmentMaxLevel() {
		return equipmentMaxLevel;
	}

	public void setEquipmentMaxLevel(int[] equipmentMaxLevel) {
		this.equipmentMaxLevel = equipmentMaxLevel;
	}

	public int[] getCombat() {
		return combat;
	}

	public void setCombat(int[] combat) {
		this.combat = combat;
	}

	public int[] getAttack() {
		return attack;
	}

	public void setAttack(int[] attack) {
		this.attack = attack;
	}

	public int[] getDefense() {
		return defense;
	}

	public void setDefense(int[] defense) {
		this.defense = defense;
	}

	public int[] getRecoverPrice() {
		return recoverPrice;
	}

	public void setRecoverPrice(int[] recoverPrice) {
		this.recoverPrice = recoverPrice;
	}

	public String[] getEmbedItemIcon() {
		return embedItemIcon;
	}

	public void setEmbedItemIcon(String[] embedItemIcon) {
		this.embedItemIcon = embedItemIcon;
	}

	public boolean[] getIsInused() {
		return isInused;
	}

	/**
	 * This is a primitive boolean array, so its entries cannot be null, but the array reference
	 * itself is null until set.
	 */
	public void setIsInused(boolean[] isInused) {
		this.isInused = isInused;
	}

	public String[] getEquipmentDesc() {
		return equipmentDesc;
	}

	public void setEquipmentDesc(String[] equipmentDesc) {
		this.equipmentDesc = equipmentDesc;
	}

	/**
	 * The embedded-item ids, names and icons are flat arrays kept apart from the embedItemCount
	 * array. This class does no grouping or checking between them.
	 */
	public int[] getEmbedItemIds() {
		return embedItemIds;
	}

	public void setEmbedItemIds(int[] embedItemIds) {
		this.embedItemIds = embedItemIds;
	}
	
	public String[] getEquipmentIcon() {
		return equipmentIcon;
	}

	public void setEquipmentIcon(String[] equipmentIcon) {
		this.equipmentIcon = equipmentIcon;
	}

	public String[] getEmbedItemNames() {
		return embedItemNames;
	}

	public void setEmbedItemNames(String[] embedItemNames) {
		this.embedItemNames = embedItemNames;
	}

	public int[] getEmbedItemCount() {
		return embedItemCount;
	}

	/**
	 * Stored as given; no method here compares these counts with the lengths of the embedded-item
	 * arrays.
	 */
	public void setEmbedItemCount(int[] embedItemCount) {
		this.embedItemCount = embedItemCount;
	}
}
