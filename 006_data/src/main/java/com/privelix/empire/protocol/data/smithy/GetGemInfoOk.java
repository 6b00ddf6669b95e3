/*
 * Holds one gem record as a payload under AbstractData: a fixed byte pair plus two groups of
 * scalar values, the plain item fields and a target-prefixed copy of the same twelve fields.
 * Callers build it with one of the two constructors, fill it through the setters and read it back
 * through the getters. No method reads or changes more than one field, so the two groups are
 * independent of each other. Until a setter runs, every int field is 0 and every String field is
 * null.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取宝石信息
 */
public class GetGemInfoOk extends AbstractData {

	/**
	 * Passes the byte pair 85 and 42, plus the platform and server ids, to AbstractData; the
	 * no-argument form passes the same pair.
	 */
	public GetGemInfoOk(int platformId, int serverId) {
		super((byte) 85, (byte) 42, platformId, serverId);
	}

	/**
	 * Gives AbstractData only the byte pair and leaves the platform and server ids out.
	 */
	public GetGemInfoOk() {
		super((byte) 85, (byte) 42);
	}

	/**
	 * First group, describing the item itself; each field has exactly one getter and one setter
	 * with no checks, so zero or negative values pass through unchanged.
	 */
	private int itemId;
	private String itemName;
	private String itemIcon;
	private int itemSubType;
	private int itemQuality;
	private int itemLevel;
	private int needNumber;
	private int attack;
	private int defense;
	private int hp;
	private int crit;
	private int accurate;
	/**
	 * Second group, mirroring the first twelve fields one for one under a target prefix; a stat
	 * added to one group and not the other leaves the two shapes out of step for any reader that
	 * compares them.
	 */
	private int targetItemId;
	private String targetItemName;
	private String targetItemIcon;
	private int targetItemSubType;
	private int targetItemQuality;
	private int targetItemLevel;
	private int targetNeedNumber;
	private int targetAttack;
	private int targetDefense;
	private int targetHp;
	private int targetCrit;
	private int targetAccurate;

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(int itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int getItemLevel() {
		return itemLevel;
	}

	public void setItemLevel(int itemLevel) {
		this.itemLevel = itemLevel;
	}

	public int getNeedNumber() {
		return needNumber;
	}

	public void setNeedNumber(int needNumber) {
		this.needNumber = needNumber;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getCrit() {
		return crit;
	}

	public void setCrit(int crit) {
		this.crit = crit;
	}

	public int getAccurate() {
		return accurate;
	}

	public void setAccurate(int accurate) {
		this.accurate = accurate;
	}

	public int getTargetItemId() {
		return targetItemId;
	}

	public void setTargetItemId(int targetItemId) {
		this.targetItemId = targetItemId;
	}

	public String getTargetItemName() {
		return targetItemName;
	}

	public void setTargetItemName(String targetItemName) {
		this.targetItemName = targetItemName;
	}

	public String getTargetItemIcon() {
		return targetItemIcon;
	}

	public void setTargetItemIcon(String targetItemIcon) {
		this.targetItemIcon = targetItemIcon;
	}

	public int getTargetItemSubType() {
		return targetItemSubType;
	}

	public void setTargetItemSubType(int targetItemSubType) {
		this.targetItemSubType = targetItemSubType;
	}

	public int getTargetItemQuality() {
		return targetItemQuality;
	}

	public void setTargetItemQuality(int targetItemQuality) {
		this.targetItemQuality = targetItemQuality;
	}

	public int getTargetItemLevel() {
		return targetItemLevel;
	}

	public void setTargetItemLevel(int targetItemLevel) {
		this.targetItemLevel = targetItemLevel;
	}

	public int getTargetNeedNumber() {
		return targetNeedNumber;
	}

	public void setTargetNeedNumber(int targetNeedNumber) {
		this.targetNeedNumber = targetNeedNumber;
	}

	public int getTargetAttack() {
		return targetAttack;
	}

	public void setTargetAttack(int targetAttack) {
		this.targetAttack = targetAttack;
	}

	public int getTargetDefense() {
		return targetDefense;
	}

	public void setTargetDefense(int targetDefense) {
		this.targetDefense = targetDefense;
	}

	public int getTargetHp() {
		return targetHp;
	}

	public void setTargetHp(int targetHp) {
		this.targetHp = targetHp;
	}

	public int getTargetCrit() {
		return targetCrit;
	}

	public void setTargetCrit(int targetCrit) {
		this.targetCrit = targetCrit;
	}

	public int getTargetAccurate() {
		return targetAccurate;
	}

	public void setTargetAccurate(int targetAccurate) {
		this.targetAccurate = targetAccurate;
	}

}
