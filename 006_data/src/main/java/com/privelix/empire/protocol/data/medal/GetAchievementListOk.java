/*
 * Reply describing a list of achievements, with one array for each property. Five arrays describe
 * the achievement itself: id, icon, remark, guide script and status. Five more describe the item
 * condition tied to it. Both constructors pass 88 and 4 to AbstractData. Setters store the
 * caller's arrays without copying, and any array that is never set stays null.
 */
package com.privelix.empire.protocol.data.medal;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询成就列表回馈
 */
public class GetAchievementListOk extends AbstractData {
	private int[] achievementId; //成就ID
	private String[] achievementIcon; //成就图标
	private String[] achievementRemark; //成就描述
	private String[] achievementGuideScript; //成就引导ID
	private int[] achievementStatus; //成就状态(是否已经接取任务和已完成)
	
	/**
	 * Start of the item-condition group. The class does not tie how its indexes line up with
	 * achievementId; that is left to whoever fills the reply.
	 */
	private int[] achievementItemCount; //任务物品奖励数量（任务条件）
	private int[] achievementItemId; //任务物品编码（任务条件）
	private String[] achievementItemName; //任务物品名字（任务条件)
	private String[] achievementItemIcon; //任务物品图标(任务条件)
	/**
	 * Kept apart from achievementItemCount. The class treats the two int arrays as independent and
	 * derives neither from the other.
	 */
	private int[] achievementItemNums; //物品数量（任务条件)
	
	
	public GetAchievementListOk(int serverModelId, int methodNo) {
		super((byte) 88, (byte) 4, serverModelId, methodNo);
	}
	public GetAchievementListOk() {
		super((byte) 88, (byte) 4);
	}
	/**
	 * Returns the stored array itself, so a caller that writes into it changes this reply as well.
	 */
	public int[] getAchievementId() {
		return achievementId;
	}
	public void setAchievementId(int[] achievementId) {
		this.achievementId = achievementId;
	}
	public String[] getAchievementIcon() {
		return achievementIcon;
	}
	public void setAchievementIcon(String[] achievementIcon) {
		this.achievementIcon = achievementIcon;
	}
	public String[] getAchievementRemark() {
		return achievementRemark;
	}
	public void setAchievementRemark(String[] achievementRemark) {
		this.achievementRemark = achievementRemark;
	}
	public String[] getAchievementGuideScript() {
		return achievementGuideScript;
	}
	public void setAchievementGuideScript(String[] achievementGuideScript) {
		this.achievementGuideScript = achievementGuideScript;
	}
	public int[] getAchievementStatus() {
		return achievementStatus;
	}
	public void setAchievementStatus(int[] achievementStatus) {
		this.achievementStatus = achievementStatus;
	}
	public int[] getAchievementItemCount() {
		return achievementItemCount;
	}
	public void setAchievementItemCount(int[] achievementItemCount) {
		this.achievementItemCount = achievementItemCount;
	}
	public int[] getAchievementItemId() {
		return achievementItemId;
	}
	public void setAchievementItemId(int[] achievementItemId) {
		this.achievementItemId = achievementItemId;
	}
	public String[] getAchievementItemName() {
		return achievementItemName;
	}
	public void setAchievementItemName(String[] achievementItemName) {
		this.achievementItemName = achievementItemName;
	}
	public String[] getAchievementItemIcon() {
		return achievementItemIcon;
	}
	public void setAchievementItemIcon(String[] achievementItemIcon) {
		this.achievementItemIcon = achievementItemIcon;
	}
	public int[] getAchievementItemNums() {
		return achievementItemNums;
	}
	public void setAchievementItemNums(int[] achievementItemNums) {
		this.achievementItemNums = achievementItemNums;
	}
	

}
