/*
 * Holds inlay data as a payload under AbstractData: one scalar, maxGemLevel, then thirty-one
 * arrays in column form. The arrays fall into five groups: two boey columns, six embedGem columns,
 * six embedItem columns, five unprefixed stat columns and twelve gem columns. A reader that
 * matches rows by index needs the arrays in a group to share a length, which nothing here checks.
 * Setters store the caller's array reference and getters return it unchanged, so edits made
 * through either side are shared. Until set, maxGemLevel is 0 and every array is null.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求镶嵌信息返回
 * 
 * 
 */
public class GetInlayListOk extends AbstractData {

	/**
	 * Uses the byte pair 85 and 24, one above the 23 used by GetInlayList, plus the platform and
	 * server ids.
	 */
	public GetInlayListOk(int platformId, int serverId) {
		super((byte) 85, (byte) 24, platformId, serverId);
	}

	/**
	 * Same pair, without platform or server ids.
	 */
	public GetInlayListOk() {
		super((byte) 85, (byte) 24);
	}

	/**
	 * This is the only scalar here, one value for the whole message; no method in this class
	 * compares it with the gemLevel entries.
	 */
	private int maxGemLevel;
	/**
	 * The two boey columns form their own group; no method ties their length to the embedGem or
	 * gem columns.
	 */
	private int[] boeyType;//孔类型
	private int[] boeyOpenLevel;//开启等级
	/**
	 * The embedGem columns are a separate group from the gem columns below, even though several
	 * hold the same kinds of data, so changing one group does not touch the other.
	 */
	private int[] embedGemCount;//宝石数量
	private int[] embedGemType;//宝石类型
	private String[] embedGemName;//宝石名称
	private int[] embedGemQuality;//宝石质量
	private String[] embedGemIcon;//宝石小图标
	private String[] embedGemAcquireScript;//宝石获取
	/**
	 * Six embedItem columns; unlike the item columns in GetGemsListOk, this group has a type
	 * column but no subtype or need-number column.
	 */
	private int[] embedItemId;//物品ID
	private int[] embedItemType;//物品大类型
	private String[] embedItemName;//物品名称
	private String[] embedItemIcon;//物品图标
	private int[] embedItemQuality;//物品品质
	private int[] embedItemLevel;//物品等级
	/**
	 * These five stat columns have no prefix, so their names match the stat columns in
	 * GetGemsListOk, but they belong to a different class and byte pair.
	 */
	private int[] attack;//攻击
	private int[] defense;//防御
	private int[] hp;//血量
	private int[] crit;
	private int[] accurate;//命中
	/**
	 * The gem group is the widest, at twelve columns, and repeats the five stats with a gem
	 * prefix, so the same stat names appear twice in this class.
	 */
	private int[] gemId;//宝石ID
	private int[] gemType;//宝石类型
	private String[] gemName;//宝石名称
	private String[] gemIcon;//宝石图标
	private int[] gemQuality;//宝石品质
	private int[] gemLevel;//宝石等级
	private int[] gemCount;//宝石数量
	private int[] gemAttack;//宝石攻击
	private int[] gemDefense;//宝石防御
	private int[] gemHp;//宝石血量
	private int[] gemCrit;
	private int[] gemAccurate;//宝石命中

	public int getMaxGemLevel() {
		return maxGemLevel;
	}

	public void setMaxGemLevel(int maxGemLevel) {
		this.maxGemLevel = maxGemLevel;
	}

	public int[] getBoeyType() {
		return boeyType;
	}

	public void setBoeyType(int[] boeyType) {
		this.boeyType = boeyType;
	}

	public int[] getBoeyOpenLevel() {
		return boeyOpenLevel;
	}

	public void setBoeyOpenLevel(int[] boeyOpenLevel) {
		this.boeyOpenLevel = boeyOpenLevel;
	}

	public int[] getEmbedGemCount() {
		return embedGemCount;
	}

	public void setEmbedGemCount(int[] embedGemCount) {
		this.embedGemCount = embedGemCount;
	}

	public int[] getEmbedGemType() {
		return embedGemType;
	}

	public void setEmbedGemType(int[] embedGemType) {
		this.embedGemType = embedGemType;
	}

	public String[] getEmbedGemName() {
		return embedGemName;
	}

	public void setEmbedGemName(String[] embedGemName) {
		this.embedGemName = embedGemName;
	}

	public int[] getEmbedGemQuality() {
		return embedGemQuality;
	}

	public void setEmbedGemQuality(int[] embedGemQuality) {
		this.embedGemQuality = embedGemQuality;
	}

	public String[] getEmbedGemIcon() {
		return embedGemIcon;
	}

	public void setEmbedGemIcon(String[] embedGemIcon) {
		this.embedGemIcon = embedGemIcon;
	}

	public String[] getEmbedGemAcquireScript() {
		return embedGemAcquireScript;
	}

	public void setEmbedGemAcquireScript(String[] embedGemAcquireScript) {
		this.embedGemAcquireScript = embedGemAcquireScript;
	}

	public int[] getEmbedItemId() {
		return embedItemId;
	}

	public void setEmbedItemId(int[] embedItemId) {
		this.embedItemId = embedItemId;
	}

	public int[] getEmbedItemType() {
		return embedItemType;
	}

	public void setEmbedItemType(int[] embedItemType) {
		this.embedItemType = embedItemType;
	}

	public String[] getEmbedItemName() {
		return embedItemName;
	}

	public void setEmbedItemName(String[] embedItemName) {
		this.embedItemName = embedItemName;
	}

	public String[] getEmbedItemIcon() {
		return embedItemIcon;
	}

	public void setEmbedItemIcon(String[] embedItemIcon) {
		this.embedItemIcon = embedItemIcon;
	}

	public int[] getEmbedItemQuality() {
		return embedItemQuality;
	}

	public void setEmbedItemQuality(int[] embedItemQuality) {
		this.embedItemQuality = embedItemQuality;
	}

	public int[] getEmbedItemLevel() {
		return embedItemLevel;
	}

	public void setEmbedItemLevel(int[] embedItemLevel) {
		this.embedItemLevel = embedItemLevel;
	}

	/**
	 * Returns the stored array itself; an element changed by the caller changes this message.
	 */
	public int[] getAttack() {
		return attack;
	}

	/**
	 * Keeps the given reference; passing null leaves the column null for later readers.
	 */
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

	public int[] getGemId() {
		return gemId;
	}

	public void setGemId(int[] gemId) {
		this.gemId = gemId;
	}

	public int[] getGemType() {
		return gemType;
	}

	public void setGemType(int[] gemType) {
		this.gemType = gemType;
	}

	public String[] getGemName() {
		return gemName;
	}

	public void setGemName(String[] gemName) {
		this.gemName = gemName;
	}

	public String[] getGemIcon() {
		return gemIcon;
	}

	public void setGemIcon(String[] gemIcon) {
		this.gemIcon = gemIcon;
	}

	public int[] getGemQuality() {
		return gemQuality;
	}

	public void setGemQuality(int[] gemQuality) {
		this.gemQuality = gemQuality;
	}

	public int[] getGemLevel() {
		return gemLevel;
	}

	public void setGemLevel(int[] gemLevel) {
		this.gemLevel = gemLevel;
	}

	public int[] getGemCount() {
		return gemCount;
	}

	public void setGemCount(int[] gemCount) {
		this.gemCount = gemCount;
	}

	public int[] getGemAttack() {
		return gemAttack;
	}

	public void setGemAttack(int[] gemAttack) {
		this.gemAttack = gemAttack;
	}

	public int[] getGemDefense() {
		return gemDefense;
	}

	public void setGemDefense(int[] gemDefense) {
		this.gemDefense = gemDefense;
	}

	public int[] getGemHp() {
		return gemHp;
	}

	public void setGemHp(int[] gemHp) {
		this.gemHp = gemHp;
	}

	public int[] getGemCrit() {
		return gemCrit;
	}

	public void setGemCrit(int[] gemCrit) {
		this.gemCrit = gemCrit;
	}

	public int[] getGemAccurate() {
		return gemAccurate;
	}

	public void setGemAccurate(int[] gemAccurate) {
		this.gemAccurate = gemAccurate;
	}

}
