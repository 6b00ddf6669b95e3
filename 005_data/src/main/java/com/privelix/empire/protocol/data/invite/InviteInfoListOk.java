/*
 * Carries a reply tagged 89 and 10: the player's own invite code, a single writeFlag, and a set of
 * int and String arrays describing listed people. Each array setter keeps the caller's reference
 * instead of a copy, so later writes to that array are visible through this object. No array
 * length is compared with another.
 */
package com.privelix.empire.protocol.data.invite;

import com.privelix.protocol.data.AbstractData;

/**
 * 邀请成功后返回数据
 * 
 */
public class InviteInfoListOk extends AbstractData {
	/** 邀请码 **/
	private String myInviteCode;
	/** 人物ID **/
	private int[] friendIdList;
	/** 好友名称 **/
	private String[] nameList;
	/** 图片 **/
	private int[] pictureList;
	/** 面向ID **/
	private int[] faceIdList;
	/** 等级 **/
	private int[] levelList;
	/** VIP等级 **/
	private int[] vipLevelList;
	/** 性别 **/
	private int[] sex;
	/** 在线状态 **/
	private int[] lineStatusList;
	/** 服务器ID **/
	private int[] serverIdList;
	/** 任务ID **/
	private int[] taskIdList;
	/** 条件 **/
	private int[] conditions;
	/** 当前等级经验值 **/
	private int[] currCount;
	/** 状态 **/
	private int[] statusList;
	/** 是否可以填写 **/
	private int writeFlag;
	/** 品阶 **/
	private int[] colour;
	/** 战斗力数组 **/
	private int[] fighting;

	/**
	 * Both constructors pass the same byte pair, so an object built either way has the same tag;
	 * this form also forwards iSerial and iNdx.
	 */
	public InviteInfoListOk(int iSerial, int iNdx) {
		super((byte) 89, (byte) 10, iSerial, iNdx);
	}

	public InviteInfoListOk() {
		super((byte) 89, (byte) 10);
	}

	public String getMyInviteCode() {
		return this.myInviteCode;
	}

	public void setMyInviteCode(String myInviteCode) {
		this.myInviteCode = myInviteCode;
	}

	public int[] getFriendIdList() {
		return this.friendIdList;
	}

	/**
	 * friendIdList, nameList and the other arrays are independent fields, and setting one leaves
	 * the rest untouched, so a partly filled object can hold arrays of different lengths or nulls.
	 */
	public void setFriendIdList(int[] iList) {
		this.friendIdList = iList;
	}

	public String[] getNameList() {
		return this.nameList;
	}

	public void setNameList(String[] iList) {
		this.nameList = iList;
	}

	/**
	 * Unlike the arrays around it, the gender array is named sex without a List suffix, and getSex
	 * and setSex follow that name.
	 */
	public int[] getSex() {
		return this.sex;
	}

	public void setSex(int[] iList) {
		this.sex = iList;
	}

	public int[] getPictureList() {
		return this.pictureList;
	}

	public void setPictureList(int[] iList) {
		this.pictureList = iList;
	}

	public int[] getLevelList() {
		return this.levelList;
	}

	public void setLevelList(int[] iList) {
		this.levelList = iList;
	}

	public int[] getVipLevelList() {
		return this.vipLevelList;
	}

	public void setVipLevelList(int[] iList) {
		this.vipLevelList = iList;
	}

	public int[] getTaskIdList() {
		return this.taskIdList;
	}

	public void setTaskIdList(int[] iList) {
		this.taskIdList = iList;
	}

	public int[] getConditions() {
		return this.conditions;
	}

	public void setConditions(int[] iConds) {
		this.conditions = iConds;
	}

	public int[] getStatusList() {
		return this.statusList;
	}

	public void setStatusList(int[] iList) {
		this.statusList = iList;
	}

	public int[] getLineStatusList() {
		return this.lineStatusList;
	}

	public void setLineStatusList(int[] iList) {
		this.lineStatusList = iList;
	}

	public int[] getCurrCount() {
		return this.currCount;
	}

	public void setCurrCount(int[] iList) {
		this.currCount = iList;
	}

	public int[] getServerIdList() {
		return this.serverIdList;
	}

	public void setServerIdList(int[] iList) {
		this.serverIdList = iList;
	}

	public int[] getFaceIdList() {
		return this.faceIdList;
	}

	public void setFaceIdList(int[] iList) {
		this.faceIdList = iList;
	}

	/**
	 * writeFlag is one int for the whole reply, not a per-entry array like the fields beside it.
	 */
	public int getWriteFlag() {
		return writeFlag;
	}

	public void setWriteFlag(int writeFlag) {
		this.writeFlag = writeFlag;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	/**
	 * Like every array getter here, this returns the stored array itself, so writing into the
	 * result changes this object.
	 */
	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

}
