/*
 * Reply sent after a general is hired. It gives that general's id, the item id used for the hire,
 * its efficiency, its end time, icon and animation names, and its advancement level. There is no
 * factory, so each field is filled through its setter; icon and animation stay null and the ints
 * stay 0 until set. The same seven values appear as per-general arrays in GetPlayerHomeInfoOk.
 * Both constructors pass the bytes 26 and 59 to AbstractData.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 雇佣将领成功后返回的数据
 * 
 *
 */
public class EmployServantOk extends AbstractData {

	private int servrantId;        //将领id
	private int servrantItemId;    //将领雇佣物品的道具id
	private int servrantEfficient; //将领效率
	/**
	 * This is a plain int with no unit fixed in this class; the matching array in
	 * GetPlayerHomeInfoOk must use the same unit.
	 */
	private int servrantEndTime;   // 将领到期时间
	private String icon; // 将领头像
	private String animation; // 将领攻击动画
	private int advancedLevel; // 招募到的将领的进阶等级


	public EmployServantOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 59, sessionId, serialId);
	}
	public EmployServantOk() {
		super((byte) 26, (byte) 59);
	}
	public int getServrantId() {
		return servrantId;
	}
	public void setServrantId(int servrantId) {
		this.servrantId = servrantId;
	}
	public int getServrantItemId() {
		return servrantItemId;
	}
	public void setServrantItemId(int servrantItemId) {
		this.servrantItemId = servrantItemId;
	}
	public int getServrantEfficient() {
		return servrantEfficient;
	}
	public void setServrantEfficient(int servrantEfficient) {
		this.servrantEfficient = servrantEfficient;
	}
	public int getServrantEndTime() {
		return servrantEndTime;
	}
	public void setServrantEndTime(int servrantEndTime) {
		this.servrantEndTime = servrantEndTime;
	}
	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public int getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(int advancedLevel) {
		this.advancedLevel = advancedLevel;
	}
}
