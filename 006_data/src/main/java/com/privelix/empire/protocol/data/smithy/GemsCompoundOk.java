/*
 * Reply to gem refining that carries the target item's name, icon, quality, level, required count
 * and combat stats, plus two arrays of consumed gem ids and counts. It only stores values: every
 * setter assigns its argument directly and every getter returns the field, so int fields read 0,
 * and String and array fields read null, until they are set.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 宝石精炼返回数据
 * 
 */
public class GemsCompoundOk extends AbstractData {

	private int targetItemId; 			  	// 目标道具id
	private String targetItemName;        	// 目标道具名称
	private String targetItemIcon;        	// 目标道具图标
	private int targetItemQuality;          // 目标道具品质
	private int targetItemLevel;            // 目标道具等级
	private int targetNeedNumber;           // 所需目标道具数量
	private int targetAttack;               // 目标道具攻击力
	private int targetDefense;              // 目标道具防御力
	private int targetHp;  			        // 目标道具血值
	private int targetCrit;               	// 目标道具暴击
	private int targetAccurate;             // 目标道具命中
	/**
	 * Holds one entry per consumed gem id, and spanGemCount gives the counts at the same
	 * positions, so the two arrays are meant to be set together with equal lengths.
	 */
	private int[] spanGemId;           		// 消耗宝石id
	private int[] spanGemCount;  	        // 消耗宝石数量
	
	/**
	 * 初始化消息数据
	 * 
	 * @param serno
	 */
	public GemsCompoundOk(int serno,int transitNo) {
		// Uses the same first byte as GemsCompound with the next second byte, 0x22 after 0x21.
		super((byte) 0x55, (byte) 0x22, serno,transitNo);
	}

	/**
	 * 初始化消息数据
	 */
	public GemsCompoundOk() {
		super((byte) 0x55, (byte) 0x22);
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
	public int[] getSpanGemId() {
		// Returns the stored array itself rather than a copy, so a caller that writes to it
		// changes this message.
		return spanGemId;
	}
	/**
	 * Keeps the caller's array reference, so later edits to that array show through this message.
	 */
	public void setSpanGemId(int[] spanGemId) {
		this.spanGemId = spanGemId;
	}
	public int[] getSpanGemCount() {
		return spanGemCount;
	}
	/**
	 * Stores the reference as given, and no check ties its length to spanGemId.
	 */
	public void setSpanGemCount(int[] spanGemCount) {
		this.spanGemCount = spanGemCount;
	}

}
