/*
 * Holds a list result under the codes 0x40 and 0x02: a set of per-devil arrays plus single values
 * for energy, hurt, rank and cooldown. Every field is filled through its setter and read back
 * through its getter, with no logic between them. Arrays start as null and numbers as 0 until a
 * setter runs, so a reader must handle an array that was never set.
 */
package com.privelix.empire.protocol.data.devil;

import com.privelix.protocol.data.AbstractData;

/**
 * 
 *         获取斩魔令、剑池、逆天魔令返回
 * 
 */
public class GetDevilListOk extends AbstractData {
	//玩家黑魔神id
	private int[] playerDevilId;
	//黑魔神名
	private String[] devilName;
	//黑魔神头像icon
	private String[] devilIcon;
	//黑魔神品质
	private int[] devilQuality;
	//黑魔神等级
	private int[] devilLevel;
	//黑魔神总血量
	private int[] devilTotalHp;
	//黑魔神剩余血量
	private int[] remainderHp;
	//黑魔神过期时间
	private int[] fleeTime;
	//击杀玩家名
	private String[] playerName;
	//剑池魔神奖励领取情况
	private boolean[] isReward;
	//剑池当前能量
	private int currEnergy;
	/**
	 * These two arrays have no label of their own; like the others, they are stored as passed and
	 * stay null until set.
	 */
	private String[] devilBodyIcon;
	private int[] devilStatus;
	//斩魔令伤血值
	private int currHurt;
	//斩魔值排名
	private int currHurtRank;
	//逆天魔令伤血总值
	private String totalHurt;
	//逆天魔令排名
	private int totalHurtRank;
	//逆天魔令CD
	private int devilCoolDown;

	/**
	 * Passing mainType and subType selects the four-argument AbstractData constructor; the
	 * no-argument form below passes only the two codes.
	 */
	public GetDevilListOk(int mainType, int subType) {
		super((byte) 0x40, (byte) 0x02, mainType, subType);
	}

	public GetDevilListOk() {
		super((byte) 0x40, (byte) 0x02);
	}


	public int[] getPlayerDevilId() {
		return playerDevilId;
	}


	/**
	 * The setter keeps the caller's array reference rather than a copy, so writing into that array
	 * later changes what getPlayerDevilId returns; the same holds for every array setter here.
	 */
	public void setPlayerDevilId(int[] playerDevilId) {
		this.playerDevilId = playerDevilId;
	}


	public String[] getDevilName() {
		return devilName;
	}


	public void setDevilName(String[] devilName) {
		this.devilName = devilName;
	}


	public String[] getDevilIcon() {
		return devilIcon;
	}


	public void setDevilIcon(String[] devilIcon) {
		this.devilIcon = devilIcon;
	}


	public int[] getDevilQuality() {
		return devilQuality;
	}


	public void setDevilQuality(int[] devilQuality) {
		this.devilQuality = devilQuality;
	}


	public int[] getDevilLevel() {
		return devilLevel;
	}


	public void setDevilLevel(int[] devilLevel) {
		this.devilLevel = devilLevel;
	}


	public int[] getDevilTotalHp() {
		return devilTotalHp;
	}


	public void setDevilTotalHp(int[] devilTotalHp) {
		this.devilTotalHp = devilTotalHp;
	}


	public int[] getRemainderHp() {
		return remainderHp;
	}


	public void setRemainderHp(int[] remainderHp) {
		this.remainderHp = remainderHp;
	}


	public int[] getFleeTime() {
		return fleeTime;
	}


	public void setFleeTime(int[] fleeTime) {
		this.fleeTime = fleeTime;
	}


	public String[] getPlayerName() {
		return playerName;
	}


	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}


	public boolean[] getIsReward() {
		return isReward;
	}


	public void setIsReward(boolean[] isReward) {
		this.isReward = isReward;
	}


	public int getCurrEnergy() {
		return currEnergy;
	}


	public void setCurrEnergy(int currEnergy) {
		this.currEnergy = currEnergy;
	}


	public String[] getDevilBodyIcon() {
		return devilBodyIcon;
	}


	public void setDevilBodyIcon(String[] devilBodyIcon) {
		this.devilBodyIcon = devilBodyIcon;
	}


	public int[] getDevilStatus() {
		return devilStatus;
	}


	public void setDevilStatus(int[] devilStatus) {
		this.devilStatus = devilStatus;
	}


	public int getCurrHurt() {
		return currHurt;
	}


	public void setCurrHurt(int currHurt) {
		this.currHurt = currHurt;
	}


	public int getCurrHurtRank() {
		return currHurtRank;
	}


	public void setCurrHurtRank(int currHurtRank) {
		this.currHurtRank = currHurtRank;
	}


	public String getTotalHurt() {
		return totalHurt;
	}


	/**
	 * totalHurt is a String while currHurt is an int, so a caller sets the total as text, for
	 * example "1200000" rather than 1200000.
	 */
	public void setTotalHurt(String totalHurt) {
		this.totalHurt = totalHurt;
	}


	public int getTotalHurtRank() {
		return totalHurtRank;
	}


	public void setTotalHurtRank(int totalHurtRank) {
		this.totalHurtRank = totalHurtRank;
	}




	public int getDevilCoolDown() {
		return devilCoolDown;
	}


	public void setDevilCoolDown(int devilCoolDown) {
		this.devilCoolDown = devilCoolDown;
	}


}
