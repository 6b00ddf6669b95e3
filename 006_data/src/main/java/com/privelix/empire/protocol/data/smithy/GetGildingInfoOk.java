/*
 * Holds a gilding result as a payload under AbstractData: a block of next-prefixed scalars plus
 * spandGold, then a set of mitem-prefixed arrays. Callers fill it through the setters and read it
 * through the getters. No method combines fields, so any relation between them is left to the code
 * that reads them. Scalars default to 0 or null, and arrays to null, until they are set.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 打造锻造信息返回
 * 
 */
public class GetGildingInfoOk extends AbstractData {

	/**
	 * Uses the byte pair 85 and 16 with the platform and server ids; the no-argument form uses the
	 * same pair.
	 */
	public GetGildingInfoOk(int platformId, int serverId) {
		super((byte) 85, (byte) 16, platformId, serverId);
	}

	public GetGildingInfoOk() {
		super((byte) 85, (byte) 16);
	}

	private int nextItemId;
	private String nextItemName;
	private String nextItemIcon;
	/**
	 * nextQualityRank and nextMaxRank are separate plain ints; nothing here keeps one at or below
	 * the other.
	 */
	private int nextQualityRank;
	private int nextQualityType;
	private int nextItemLevel;
	private int nextItemMaxLevel;
	private int nextMaxRank;
	private String nextOtherInfo;
	/**
	 * This is a single int, not an array, so it holds one value for the whole message rather than
	 * one per mitem entry.
	 */
	private int spandGold;
	/**
	 * Ten mitem arrays follow. A reader that pairs them by index needs equal lengths, which
	 * nothing here checks. Setters store the caller's array reference and getters return it, so no
	 * copy is made.
	 */
	private int[] mitemId;
	private String[] mitemName;
	private String[] mitemIcon;
	private int[] mitemType;
	private int[] mitemSubType;
	private int[] mitemQuality;
	private int[] mitemRank;
	/**
	 * mitemCount and mitemNeedCount are stored independently; a count below its need count at the
	 * same index is not rejected here.
	 */
	private int[] mitemCount;
	private int[] mitemNeedCount;
	private String[] mitemAcquireScript;

	public int getNextItemId() {
		return nextItemId;
	}

	public void setNextItemId(int nextItemId) {
		this.nextItemId = nextItemId;
	}

	public String getNextItemName() {
		return nextItemName;
	}

	public void setNextItemName(String nextItemName) {
		this.nextItemName = nextItemName;
	}

	public String getNextItemIcon() {
		return nextItemIcon;
	}

	public void setNextItemIcon(String nextItemIcon) {
		this.nextItemIcon = nextItemIcon;
	}

	public int getNextQualityRank() {
		return nextQualityRank;
	}

	public void setNextQualityRank(int nextQualityRank) {
		this.nextQualityRank = nextQualityRank;
	}

	public int getNextQualityType() {
		return nextQualityType;
	}

	public void setNextQualityType(int nextQualityType) {
		this.nextQualityType = nextQualityType;
	}

	public int getNextItemLevel() {
		return nextItemLevel;
	}

	public void setNextItemLevel(int nextItemLevel) {
		this.nextItemLevel = nextItemLevel;
	}

	public int getNextItemMaxLevel() {
		return nextItemMaxLevel;
	}

	public void setNextItemMaxLevel(int nextItemMaxLevel) {
		this.nextItemMaxLevel = nextItemMaxLevel;
	}

	public int getNextMaxRank() {
		return nextMaxRank;
	}

	public void setNextMaxRank(int nextMaxRank) {
		this.nextMaxRank = nextMaxRank;
	}

	public String getNextOtherInfo() {
		return nextOtherInfo;
	}

	public void setNextOtherInfo(String nextOtherInfo) {
		this.nextOtherInfo = nextOtherInfo;
	}

	public int getSpandGold() {
		return spandGold;
	}

	public void setSpandGold(int spandGold) {
		this.spandGold = spandGold;
	}

	public int[] getMitemId() {
		return mitemId;
	}

	public void setMitemId(int[] mitemId) {
		this.mitemId = mitemId;
	}

	public String[] getMitemName() {
		return mitemName;
	}

	public void setMitemName(String[] mitemName) {
		this.mitemName = mitemName;
	}

	public String[] getMitemIcon() {
		return mitemIcon;
	}

	public void setMitemIcon(String[] mitemIcon) {
		this.mitemIcon = mitemIcon;
	}

	public int[] getMitemType() {
		return mitemType;
	}

	public void setMitemType(int[] mitemType) {
		this.mitemType = mitemType;
	}

	public int[] getMitemSubType() {
		return mitemSubType;
	}

	public void setMitemSubType(int[] mitemSubType) {
		this.mitemSubType = mitemSubType;
	}

	public int[] getMitemQuality() {
		return mitemQuality;
	}

	public void setMitemQuality(int[] mitemQuality) {
		this.mitemQuality = mitemQuality;
	}

	public int[] getMitemRank() {
		return mitemRank;
	}

	public void setMitemRank(int[] mitemRank) {
		this.mitemRank = mitemRank;
	}

	public int[] getMitemCount() {
		return mitemCount;
	}

	public void setMitemCount(int[] mitemCount) {
		this.mitemCount = mitemCount;
	}

	public int[] getMitemNeedCount() {
		return mitemNeedCount;
	}

	public void setMitemNeedCount(int[] mitemNeedCount) {
		this.mitemNeedCount = mitemNeedCount;
	}

	public String[] getMitemAcquireScript() {
		return mitemAcquireScript;
	}

	public void setMitemAcquireScript(String[] mitemAcquireScript) {
		this.mitemAcquireScript = mitemAcquireScript;
	}

}
