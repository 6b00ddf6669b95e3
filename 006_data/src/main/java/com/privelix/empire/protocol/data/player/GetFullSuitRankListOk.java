/*
 * Data built with the byte pair (21, 60) holding two scalar rank ids, one int array of rank ids
 * and five string arrays of rank text, animation codes and icons. The scalars and arrays are set
 * separately. Nothing here checks that the scalar ids appear in the id array or that the arrays
 * match in length.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetFullSuitRankListOk extends AbstractData{
	/**
	 * Both ints default to 0 until set, and a reader cannot tell that apart from an explicit 0.
	 */
	private int nowFullSuitRankId;
	private int maxFullSuitRankId;
	private int[] fullSuitRankId;
	private String[] fullSuitRankName;
	private String[] fullSuitRankContent;
	private String[] fullSuitRankAnimationIndexCode;
	private String[] fullSuitRankNameIcon;
	private String[] fullSuitRankIcon;
	
	/**
	 * Both constructors pass (21, 60); the second also forwards src and dst.
	 */
	public GetFullSuitRankListOk() {
		super((byte) 21, (byte) 60);
	}
	
	public GetFullSuitRankListOk(int src, int dst) {
		super((byte) 21, (byte) 60, src, dst);
	}

	public int getNowFullSuitRankId() {
		return nowFullSuitRankId;
	}

	public void setNowFullSuitRankId(int nowFullSuitRankId) {
		this.nowFullSuitRankId = nowFullSuitRankId;
	}

	public int getMaxFullSuitRankId() {
		return maxFullSuitRankId;
	}

	public void setMaxFullSuitRankId(int maxFullSuitRankId) {
		this.maxFullSuitRankId = maxFullSuitRankId;
	}

	/**
	 * Returns the stored array by reference; the array stays null until its setter runs.
	 */
	public int[] getFullSuitRankId() {
		return fullSuitRankId;
	}

	public void setFullSuitRankId(int[] fullSuitRankId) {
		this.fullSuitRankId = fullSuitRankId;
	}

	public String[] getFullSuitRankName() {
		return fullSuitRankName;
	}

	public void setFullSuitRankName(String[] fullSuitRankName) {
		this.fullSuitRankName = fullSuitRankName;
	}

	public String[] getFullSuitRankContent() {
		return fullSuitRankContent;
	}

	public void setFullSuitRankContent(String[] fullSuitRankContent) {
		this.fullSuitRankContent = fullSuitRankContent;
	}

	public String[] getFullSuitRankAnimationIndexCode() {
		return fullSuitRankAnimationIndexCode;
	}

	public void setFullSuitRankAnimationIndexCode(
			String[] fullSuitRankAnimationIndexCode) {
		this.fullSuitRankAnimationIndexCode = fullSuitRankAnimationIndexCode;
	}

	public String[] getFullSuitRankNameIcon() {
		return fullSuitRankNameIcon;
	}

	public void setFullSuitRankNameIcon(String[] fullSuitRankNameIcon) {
		this.fullSuitRankNameIcon = fullSuitRankNameIcon;
	}

	public String[] getFullSuitRankIcon() {
		return fullSuitRankIcon;
	}

	public void setFullSuitRankIcon(String[] fullSuitRankIcon) {
		this.fullSuitRankIcon = fullSuitRankIcon;
	}
}
