/*
 * Carries the bytes 23 and 0x11 plus one int array of skill ids. The array is stored as given, so
 * the order kept is the caller's array order.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description 0x11, 保存技能标签的顺序
 */
public class SaveSkillSort extends AbstractData{
	/**
	 * 技能id的数组
	 */
	private int[] skillSort;
	
	public SaveSkillSort(int id, int state) {
		super((byte)23, (byte)0x11, id, state);
	}

	public SaveSkillSort() {
		super((byte)23, (byte)0x11);
	}

	public int[] getSkillSort() {
		return skillSort;
	}

	public void setSkillSort(int[] skillSort) {
		this.skillSort = skillSort;
	}

}
