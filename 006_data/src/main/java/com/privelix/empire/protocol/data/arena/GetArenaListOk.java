/*
 * Holds a large reply: ten single values about the player and thirteen arrays, all filled by
 * setters and read by getters without checks or conversion. Arrays are kept and handed out as the
 * same objects, so a change made through one reference is seen through the other. Nothing ties the
 * arrays' lengths or order together, so pairing entries by index is left to the code that fills
 * and reads them. The constructors fix codes 65 and 2 for AbstractData.
 */
package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * 展示主页数据. </br>(协议号65,功能号2)
 *
 */
public class GetArenaListOk extends AbstractData {

	private int playerSex;	            // 玩家性别
	private int playerLevel;		    // 等级
	/**
	 * Among the single values, only playerName is a reference, so it alone can be null when unset.
	 */
	private String playerName;			// 玩家名字
	private int playerRank;				// 当前排名
	private int playerMaxRank;			// 最高排名
	private int playerCombat;			// 武将总战力
	/**
	 * coolDown and challengeCoolDown are separate ints; neither is derived from the other, and
	 * neither is counted down here.
	 */
	private int coolDown;				// 倒计时时间差 单位秒
	private int challengeCoolDown;		// 挑战冷却时间(S)
	private int remainderNum;			// 剩余匹配次数
	/**
	 * totalNum is not tied to remainderNum in this class, so remainderNum is not capped at it.
	 */
	private int totalNum;
	private int[] honorNum;
	private int[] rodeoId;
	private int[] rodeoPlayerId;
	private int[] rodeoSex;
	private int[] rodeoLevel;
	private String[] rodeoName;
	private int[] rodeoRank;
	private int[] rodeoCombat;
	/**
	 * isRobot is a boolean array whose unset default is null, not an array of false values.
	 */
	private boolean[] isRobot;	// 是否机器人
	private int[] animationIndexCount;
	private String[] animationIndexCode;
	/**
	 * Unset arrays stay null while unset ints are 0, so readers should expect null before the
	 * setters run.
	 */
	private String[] curRewardIcon;
	private int[] curRewardNum;

	/**
	 * The two-argument form passes both ints to AbstractData unchanged.
	 */
	public GetArenaListOk(int i, int j) {
		super((byte) 65, (byte) 2,
				i, j);
	}

	public GetArenaListOk() {
		super((byte) 65, (byte) 2);
	}

	public int getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(int playerSex) {
		this.playerSex = playerSex;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerRank() {
		return playerRank;
	}

	public void setPlayerRank(int playerRank) {
		this.playerRank = playerRank;
	}

	public int getPlayerMaxRank() {
		return playerMaxRank;
	}

	public void setPlayerMaxRank(int playerMaxRank) {
		this.playerMaxRank = playerMaxRank;
	}

	public int getPlayerCombat() {
		return playerCombat;
	}

	public void setPlayerCombat(int playerCombat) {
		this.playerCombat = playerCombat;
	}

	public int getCoolDown() {
		return coolDown;
	}

	public void setCoolDown(int coolDown) {
		this.coolDown = coolDown;
	}

	public int getChallengeCoolDown() {
		return challengeCoolDown;
	}

	public void setChallengeCoolDown(int challengeCoolDown) {
		this.challengeCoolDown = challengeCoolDown;
	}

	public int getRemainderNum() {
		return remainderNum;
	}

	public void setRemainderNum(int remainderNum) {
		this.remainderNum = remainderNum;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public int[] getRodeoId() {
		return rodeoId;
	}

	public void setRodeoId(int[] rodeoId) {
		this.rodeoId = rodeoId;
	}

	public int[] getRodeoPlayerId() {
		return rodeoPlayerId;
	}

	public void setRodeoPlayerId(int[] rodeoPlayerId) {
		this.rodeoPlayerId = rodeoPlayerId;
	}

	public int[] getRodeoSex() {
		return rodeoSex;
	}

	public void setRodeoSex(int[] rodeoSex) {
		this.rodeoSex = rodeoSex;
	}

	public int[] getRodeoLevel() {
		return rodeoLevel;
	}

	public void setRodeoLevel(int[] rodeoLevel) {
		this.rodeoLevel = rodeoLevel;
	}

	public String[] getRodeoName() {
		return rodeoName;
	}

	public void setRodeoName(String[] rodeoName) {
		this.rodeoName = rodeoName;
	}

	public int[] getRodeoRank() {
		return rodeoRank;
	}

	public void setRodeoRank(int[] rodeoRank) {
		this.rodeoRank = rodeoRank;
	}

	public int[] getRodeoCombat() {
		return rodeoCombat;
	}

	public void setRodeoCombat(int[] rodeoCombat) {
		this.rodeoCombat = rodeoCombat;
	}

	public int[] getHonorNum() {
		return honorNum;
	}

	public void setHonorNum(int[] honorNum) {
		this.honorNum = honorNum;
	}

	public boolean[] getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean[] isRobot) {
		this.isRobot = isRobot;
	}

	public int[] getAnimationIndexCount() {
		return animationIndexCount;
	}

	public void setAnimationIndexCount(int[] animationIndexCount) {
		this.animationIndexCount = animationIndexCount;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}


	public String[] getCurRewardIcon() {
		return curRewardIcon;
	}


	public void setCurRewardIcon(String[] curRewardIcon) {
		this.curRewardIcon = curRewardIcon;
	}


	/**
	 * These accessors put a lower-case c after get and set, unlike the other accessors, so callers
	 * must use these exact names.
	 */
	public int[] getcurRewardNum() {
		return curRewardNum;
	}


	public void setcurRewardNum(int[] curRewardNum) {
		this.curRewardNum = curRewardNum;
	}
}
