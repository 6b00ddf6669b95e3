/*
 * Holds a list of gems as a payload under AbstractData, stored column-wise, with each attribute in
 * its own array. Setters keep the array reference they are given and getters hand back that same
 * reference, so a change a caller makes to a returned array shows up in this object. Every array
 * stays null until its setter runs. A reader that matches entries across arrays by index needs
 * every array to have the same length, and nothing here checks that.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 宝石列表返回
 * 
 * 
 */
public class GetGemsListOk extends AbstractData {

	/**
	 * Uses the byte pair 85 and 32, one above the 31 used by GetGemsList, and adds the platform
	 * and server ids.
	 */
	public GetGemsListOk(int platformId, int serverId) {
		super((byte) 85, (byte) 32, platformId, serverId);
	}

	/**
	 * Same byte pair, without platform or server ids.
	 */
	public GetGemsListOk() {
		super((byte) 85, (byte) 32);
	}

	/**
	 * Item columns: there are thirteen arrays, one more than the target columns below, because
	 * curNumber has no target counterpart.
	 */
	private int[] itemId;
	private String[] itemName;
	private String[] itemIcon;
	private int[] itemSubType;
	private int[] itemQuality;
	private int[] itemLevel;
	/**
	 * This is the only item column with no target-prefixed twin; code that copies entries between
	 * this class and GetGemInfoOk, which has no curNumber field, has nowhere to put it.
	 */
	private int[] curNumber;
	private int[] needNumber;
	private int[] attack;
	private int[] defense;
	private int[] hp;
	private int[] crit;
	private int[] accurate;
	/**
	 * Target columns: twelve arrays that mirror the item columns except curNumber, meant to be
	 * read at the same index as the item arrays they pair with.
	 */
	private int[] targetItemId;
	private String[] targetItemName;
	private String[] targetItemIcon;
	private int[] targetItemSubType;
	private int[] targetItemQuality;
	private int[] targetItemLevel;
	private int[] targetNeedNumber;
	private int[] targetAttack;
	private int[] targetDefense;
	private int[] targetHp;
	private int[] targetCrit;
	private int[] targetAccurate;

	/**
	 * Returns the stored array itself, not a copy; the result is null if setItemId was never
	 * called.
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * Stores the given reference; passing null clears the column, and later changes the caller
	 * makes to its array are seen here.
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getItemName() {
		return itemName;
	}

	public void setItemName(String[] itemName) {
		this.itemName = itemName;
	}

	public String[] getItemIcon() {
		return itemIcon;
	}

	public void setItemIcon(String[] itemIcon) {
		this.itemIcon = itemIcon;
	}

	public int[] getItemSubType() {
		return itemSubType;
	}

	public void setItemSubType(int[] itemSubType) {
		this.itemSubType = itemSubType;
	}

	public int[] getItemQuality() {
		return itemQuality;
	}

	public void setItemQuality(int[] itemQuality) {
		this.itemQuality = itemQuality;
	}

	public int[] getItemLevel() {
		return itemLevel;
	}

	public void setItemLevel(int[] itemLevel) {
		this.itemLevel = itemLevel;
	}

	public int[] getCurNumber() {
		return curNumber;
	}

	public void setCurNumber(int[] curNumber) {
		this.curNumber = curNumber;
	}

	public int[] getNeedNumber() {
		return needNumber;
	}

	public void setNeedNumber(int[] needNumber) {
		this.needNumber = needNumber;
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

	public int[] getHp() {
		return hp;
	}

	public void setHp(int[] hp) {
		this.hp = hp;
	}

	public int[] getCrit() {
		return crit;
	}

	public void setCrit(int[] crit) {
		this.crit = crit;
	}

	public int[] getAccurate() {
		return accurate;
	}

	public void setAccurate(int[] accurate) {
		this.accurate = accurate;
	}

	public int[] getTargetItemId() {
		return targetItemId;
	}

	public void setTargetItemId(int[] targetItemId) {
		this.targetItemId = targetItemId;
	}

	public String[] getTargetItemName() {
		return targetItemName;
	}

	public void setTargetItemName(String[] targetItemName) {
		this.targetItemName = targetItemName;
	}

	public String[] getTargetItemIcon() {
		return targetItemIcon;
	}

	public void setTargetItemIcon(String[] targetItemIcon) {
		this.targetItemIcon = targetItemIcon;
	}

	public int[] getTargetItemSubType() {
		return targetItemSubType;
	}

	public void setTargetItemSubType(int[] targetItemSubType) {
		this.targetItemSubType = targetItemSubType;
	}

	public int[] getTargetItemQuality() {
		return targetItemQuality;
	}

	public void setTargetItemQuality(int[] targetItemQuality) {
		this.targetItemQuality = targetItemQuality;
	}

	public int[] getTargetItemLevel() {
		return targetItemLevel;
	}

	public void setTargetItemLevel(int[] targetItemLevel) {
		this.targetItemLevel = targetItemLevel;
	}

	public int[] getTargetNeedNumber() {
		return targetNeedNumber;
	}

	public void setTargetNeedNumber(int[] targetNeedNumber) {
		this.targetNeedNumber = targetNeedNumber;
	}

	public int[] getTargetAttack() {
		return targetAttack;
	}

	public void setTargetAttack(int[] targetAttack) {
		this.targetAttack = targetAttack;
	}

	public int[] getTargetDefense() {
		return targetDefense;
	}

	public void setTargetDefense(int[] targetDefense) {
		this.targetDefense = targetDefense;
	}

	public int[] getTargetHp() {
		return targetHp;
	}

	public void setTargetHp(int[] targetHp) {
		this.targetHp = targetHp;
	}

	public int[] getTargetCrit() {
		return targetCrit;
	}

	public void setTargetCrit(int[] targetCrit) {
		this.targetCrit = targetCrit;
	}

	public int[] getTargetAccurate() {
		return targetAccurate;
	}

	public void setTargetAccurate(int[] targetAccurate) {
		this.targetAccurate = targetAccurate;
	}

}
