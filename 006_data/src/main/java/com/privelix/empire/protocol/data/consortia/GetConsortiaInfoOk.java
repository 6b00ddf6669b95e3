/*
 * Holds one consortia's details as single values and passes the byte pair 86 and 20 to
 * AbstractData, one above the 19 used by GetConsortiaInfo. Unlike the list classes, no field is an
 * array, so each setter simply replaces a value. Strings left unset read as null, ints as 0 and
 * the two booleans as false.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取帮派信息请求回复<br>
 */
public class GetConsortiaInfoOk extends AbstractData {
	/**
	 * 帮派id
	 */
	private int consortiaId;
	private String consortiaName;//帮派名字
	private String consortiaHeadName;//老大名字
	private int consortiaLevel;//帮派等级
	/**
	 * consortiaCurCount and consortiaMaxCount are stored separately, and nothing here keeps the
	 * current count at or below the maximum.
	 */
	private int consortiaCurCount;//当前人数
	private int consortiaMaxCount;//最大人数
	private String consortiaNotice;//帮派公告内容
	/**
	 * canApproval and canModifyNotice are independent flags, so setting one does not change the
	 * other.
	 */
	private boolean canApproval;//是否可以审批
	private boolean canModifyNotice;//是否可以修改帮派公告
	private String exitInfo;//提示信息
	private String warBossNotOpenMsg;//帮派战boss倒计时
	/** 帮派房间id */
	private int consortiaRoomId;

	public GetConsortiaInfoOk(int secssion, int requestCode) {
		super((byte) 86, (byte) 20, secssion, requestCode);
	}
	public GetConsortiaInfoOk() {
		super((byte) 86, (byte) 20);
	}
	
	public int getConsortiaId() {
		return consortiaId;
	}
	public void setConsortiaId(int consortiaId) {
		this.consortiaId = consortiaId;
	}
	public String getConsortiaName() {
		return consortiaName;
	}
	public void setConsortiaName(String consortiaName) {
		this.consortiaName = consortiaName;
	}
	public String getConsortiaHeadName() {
		return consortiaHeadName;
	}
	public void setConsortiaHeadName(String consortiaHeadName) {
		this.consortiaHeadName = consortiaHeadName;
	}
	public int getConsortiaLevel() {
		return consortiaLevel;
	}
	public void setConsortiaLevel(int consortiaLevel) {
		this.consortiaLevel = consortiaLevel;
	}
	public int getConsortiaCurCount() {
		return consortiaCurCount;
	}
	public void setConsortiaCurCount(int consortiaCurCount) {
		this.consortiaCurCount = consortiaCurCount;
	}
	public int getConsortiaMaxCount() {
		return consortiaMaxCount;
	}
	public void setConsortiaMaxCount(int consortiaMaxCount) {
		this.consortiaMaxCount = consortiaMaxCount;
	}
	public String getConsortiaNotice() {
		return consortiaNotice;
	}
	public void setConsortiaNotice(String consortiaNotice) {
		this.consortiaNotice = consortiaNotice;
	}
	public boolean getCanApproval() {
		return canApproval;
	}
	public void setCanApproval(boolean canApproval) {
		this.canApproval = canApproval;
	}
	public boolean getCanModifyNotice() {
		return canModifyNotice;
	}
	public void setCanModifyNotice(boolean canModifyNotice) {
		this.canModifyNotice = canModifyNotice;
	}
	public String getExitInfo() {
		return exitInfo;
	}
	public void setExitInfo(String exitInfo) {
		this.exitInfo = exitInfo;
	}
	public String getWarBossNotOpenMsg() {
		return warBossNotOpenMsg;
	}
	public void setWarBossNotOpenMsg(String warBossNotOpenMsg) {
		this.warBossNotOpenMsg = warBossNotOpenMsg;
	}
	/**
	 * Like the other accessors, this pair stores and returns the int with no range check, so an
	 * unset room id reads as 0.
	 */
	public int getConsortiaRoomId() {
	    return consortiaRoomId;
    }
	public void setConsortiaRoomId(int consortiaRoomId) {
	    this.consortiaRoomId = consortiaRoomId;
    }
	
	
}
