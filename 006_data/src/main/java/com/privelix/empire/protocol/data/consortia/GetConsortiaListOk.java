/*
 * Holds a list of consortia as ten arrays plus two single values, playerLeaveTime and
 * playerGuildName, and passes the byte pair 86 and 4 to AbstractData. Setters keep the array they
 * are given and getters return the same array. No copy is made and array lengths are never
 * compared. Unset arrays read as null.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取帮派列表请求回复<br>
 */
public class GetConsortiaListOk extends AbstractData {
	private int[] consortiaId;//帮派id
	private String[] consortiaName;//帮派名字
	private String[] consortiaHeadName;//老大名字
	private int[] consortiaLevel;//帮派等级
	private int[] consortiaCurCount;//当前人数
	private int[] consortiaMaxCount;//最大人数
	private int[] consortiaCombat;//帮派战斗力
	private int[] playerApprovalStatus;//申请状态
	/**
	 * An int array rather than a boolean one, so its values pass through as whatever ints the
	 * sender sets.
	 */
	private int[] autoAllow;//帮派是否允许申请
	private int[] allowLevel;//帮派允许申请等级
	/**
	 * A single int for the whole reply rather than one per array entry, so unset it reads as 0.
	 */
	private int playerLeaveTime;//离开工会时间
	private String playerGuildName;//玩家帮派名字

	public GetConsortiaListOk(int secssion, int requestCode) {
		super((byte) 86, (byte) 4, secssion,requestCode);
	}

	public GetConsortiaListOk() {
		super( (byte) 86,(byte) 4 );
	}


	/**
	 * 获取帮派id
	 * @return 帮派id
	 */
	public int[] getConsortiaId() {
		// Hands back the stored array itself, so writing into it changes this reply.
		return consortiaId;
	}

	/**
	 * 设置帮派id
	 * @param consortiaId 帮派id 
	 */
	public void setConsortiaId(int[] consortiaId) {
		this.consortiaId = consortiaId;
	}

	public String[] getConsortiaName() {
		return consortiaName;
	}

	public void setConsortiaName(String[] consortiaName) {
		this.consortiaName = consortiaName;
	}

	public String[] getConsortiaHeadName() {
		return consortiaHeadName;
	}

	public void setConsortiaHeadName(String[] consortiaHeadName) {
		this.consortiaHeadName = consortiaHeadName;
	}

	public int[] getConsortiaLevel() {
		return consortiaLevel;
	}

	public void setConsortiaLevel(int[] consortiaLevel) {
		this.consortiaLevel = consortiaLevel;
	}

	public int[] getConsortiaCurCount() {
		return consortiaCurCount;
	}

	public void setConsortiaCurCount(int[] consortiaCurCount) {
		this.consortiaCurCount = consortiaCurCount;
	}

	public int[] getConsortiaMaxCount() {
		return consortiaMaxCount;
	}

	public void setConsortiaMaxCount(int[] consortiaMaxCount) {
		this.consortiaMaxCount = consortiaMaxCount;
	}

	public int[] getConsortiaCombat() {
		return consortiaCombat;
	}

	public void setConsortiaCombat(int[] consortiaCombat) {
		this.consortiaCombat = consortiaCombat;
	}

	public int[] getPlayerApprovalStatus() {
		return playerApprovalStatus;
	}

	public void setPlayerApprovalStatus(int[] playerApprovalStatus) {
		this.playerApprovalStatus = playerApprovalStatus;
	}

	public int[] getAutoAllow() {
		return autoAllow;
	}

	public void setAutoAllow(int[] autoAllow) {
		this.autoAllow = autoAllow;
	}

	public int[] getAllowLevel() {
		return allowLevel;
	}

	public void setAllowLevel(int[] allowLevel) {
		this.allowLevel = allowLevel;
	}

	public int getPlayerLeaveTime() {
		return playerLeaveTime;
	}

	public void setPlayerLeaveTime(int playerLeaveTime) {
		this.playerLeaveTime = playerLeaveTime;
	}

	public String getPlayerGuildName() {
		return playerGuildName;
	}

	public void setPlayerGuildName(String playerGuildName) {
		// Like playerLeaveTime, this is a single value rather than an array, and unset it reads as
		// null.
		this.playerGuildName = playerGuildName;
	}
	
	



}
