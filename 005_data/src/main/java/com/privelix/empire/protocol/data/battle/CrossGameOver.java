/*
 * Holds the outcome of one battle as a set of single values (battle id, modes, winning camp, map,
 * MVP, time-over flag) and a larger set of arrays, all with plain getters and setters on
 * AbstractData. The constructor fixes two superclass bytes and leaves every field at its Java
 * default, so arrays stay null until set. Nothing in the class checks that the arrays have the
 * same length or order. Any matching of entries across arrays by index depends entirely on the
 * code that fills them, and each array is kept and returned by reference.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * Adds only storage and accessors; no result is computed here, for example winCamp is not derived
 * from camps or isDead.
 */
public class CrossGameOver extends AbstractData {
	private int battleId;//战斗Id
	private int channel;//频道
	private int battleMode;//战斗模式
	private int numMode;//规则模式
	private int schedule;//战斗进度
	private int firstKilled;//第一个倒下的
	private int winCamp;//胜利队伍
	private int mapId;//地图id
	private int pileTime;//开始倒计时
	/**
	 * combatIds, names, serverIds and camps are independent arrays; a shorter names array beside a
	 * longer combatIds array is accepted without complaint.
	 */
	private int[] combatIds;//玩家id集合
	private String[] names;//玩家昵称集合
	/**
	 * An int array here, unlike the String serverId in CrossEnteBattle.
	 */
	private int[] serverIds;//服务器集合
	private int[] camps;//所属阵营
	private int[] totalHurt;//总输出伤害
	private int[] totalBeHurt;//总承受伤害
	/**
	 * Four boolean arrays; when a filler creates them with new boolean[n], every element starts
	 * false until set.
	 */
	private boolean[] robot;//是否为机器人
	private boolean[] isLost;//是否掉线
	private boolean[] isQuit;//是否退出
	private boolean[] isDead;//是否死亡
	private int[] deadSequence;//死亡顺序
	private int[] killCount;//杀敌数量
	private int[] integral;//获得功勋
	private int[] actionTimes;//攻击次数统计
	private int[] rankLevel;//军衔等级
	private int[] roomId;//房间号
	private int[] hiteRate;//命中率
	/**
	 * Each element is a free-form String and may be null; no formatting is done here.
	 */
	private String[] recordmes;//	击败x1次，联盟战积分x2
	private int[] rewardNum;//击败次数
	private int[] rewardId;//周打怪奖励Id
	private int[] rewardCount;//周打怪奖励数量
	private int[] flopNum;//翻牌次数
	private int[] flopId;//胜负奖励id
	private int[] flopCount;//胜负奖励数量
	/**
	 * Defaults to false, so an unset instance reads as not timed out.
	 */
	private boolean timeOver;//时间结束
	private int[] buryNum;// 个人战斗结算公告数据buryNum
	/**
	 * A single int rather than an array, and 0 until setMvpId is called.
	 */
	private int mvpId;//mvpId
	private int[] rankMatchAddScore;
	private int[] integralAdds;
	private int[] assist;//助攻值
	private int[] flopRebate;//翻牌返利
	private int[] hp;
	private int[] power;
	
	public CrossGameOver() {
		// Shares the first byte 70 with the other classes in this package and uses 93 as its own
		// second byte.
		super((byte) 70, (byte) 93);
	}
	
	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public int getSchedule() {
		return schedule;
	}
	
	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}
	
	public int getFirstKilled() {
		return firstKilled;
	}
	
	public void setFirstKilled(int firstKilled) {
		this.firstKilled = firstKilled;
	}
	
	public int getWinCamp() {
		return winCamp;
	}

	public void setWinCamp(int winCamp) {
		this.winCamp = winCamp;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getPileTime() {
		return pileTime;
	}

	public void setPileTime(int pileTime) {
		this.pileTime = pileTime;
	}

	public int[] getCombatIds() {
		return combatIds;
	}

	public void setCombatIds(int[] combatIds) {
		this.combatIds = combatIds;
	}

	public String[] getNames() {
		return names;
	}

	public void setNames(String[] names) {
		this.names = names;
	}

	public int[] getServerIds() {
		return serverIds;
	}

	public void setServerIds(int[] serverIds) {
		this.serverIds = serverIds;
	}

	public int[] getCamps() {
		return camps;
	}

	public void setCamps(int[] camps) {
		this.camps = camps;
	}

	public int[] getTotalHurt() {
		return totalHurt;
	}

	public void setTotalHurt(int[] totalHurt) {
		this.totalHurt = totalHurt;
	}

	public int[] getTotalBeHurt() {
		return totalBeHurt;
	}

	public void setTotalBeHurt(int[] totalBeHurt) {
		this.totalBeHurt = totalBeHurt;
	}

	public boolean[] getRobot() {
		return robot;
	}

	public void setRobot(boolean[] robot) {
		this.robot = robot;
	}

	public boolean[] getIsLost() {
		return isLost;
	}

	public void setIsLost(boolean[] isLost) {
		this.isLost = isLost;
	}

	public boolean[] getIsQuit() {
		return isQuit;
	}

	public void setIsQuit(boolean[] isQuit) {
		this.isQuit = isQuit;
	}

	public boolean[] getIsDead() {
		return isDead;
	}

	public void setIsDead(boolean[] isDead) {
		this.isDead = isDead;
	}

	public int[] getDeadSequence() {
		return deadSequence;
	}

	public void setDeadSequence(int[] deadSequence) {
		this.deadSequence = deadSequence;
	}

	public int[] getKillCount() {
		return killCount;
	}

	public void setKillCount(int[] killCount) {
		this.killCount = killCount;
	}

	public int[] getIntegral() {
		return integral;
	}

	public void setIntegral(int[] integral) {
		this.integral = integral;
	}

	public int[] getActionTimes() {
		return actionTimes;
	}

	public void setActionTimes(int[] actionTimes) {
		this.actionTimes = actionTimes;
	}

	public int[] getRankLevel() {
		return rankLevel;
	}

	public void setRankLevel(int[] rankLevel) {
		this.rankLevel = rankLevel;
	}
	
	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public int[] getHiteRate() {
		return hiteRate;
	}

	public void setHiteRate(int[] hiteRate) {
		this.hiteRate = hiteRate;
	}

	public String[] getRecordmes() {
		return recordmes;
	}

	public void setRecordmes(String[] recordmes) {
		this.recordmes = recordmes;
	}

	public int[] getRewardNum() {
		return rewardNum;
	}

	public void setRewardNum(int[] rewardNum) {
		this.rewardNum = rewardNum;
	}

	public int[] getRewardId() {
		return rewardId;
	}

	public void setRewardId(int[] rewardId) {
		this.rewardId = rewardId;
	}

	public int[] getRewardCount() {
		return rewardCount;
	}

	public void setRewardCount(int[] rewardCount) {
		this.rewardCount = rewardCount;
	}

	public int[] getFlopNum() {
		return flopNum;
	}

	public void setFlopNum(int[] flopNum) {
		this.flopNum = flopNum;
	}

	public int[] getFlopId() {
		return flopId;
	}

	public void setFlopId(int[] flopId) {
		this.flopId = flopId;
	}

	public int[] getFlopCount() {
		return flopCount;
	}

	public void setFlopCount(int[] flopCount) {
		this.flopCount = flopCount;
	}

	/**
	 * Named getTimeOver rather than isTimeOver; code that looks accessors up by name must match
	 * this spelling.
	 */
	public boolean getTimeOver() {
		return timeOver;
	}

	public void setTimeOver(boolean timeOver) {
		this.timeOver = timeOver;
	}

	public int[] getBuryNum() {
		return buryNum;
	}

	public void setBuryNum(int[] buryNum) {
		this.buryNum = buryNum;
	}

	public int getMvpId() {
		return mvpId;
	}

	public void setMvpId(int mvpId) {
		this.mvpId = mvpId;
	}

	public int[] getRankMatchAddScore() {
		return rankMatchAddScore;
	}

	public void setRankMatchAddScore(int[] rankMatchAddScore) {
		this.rankMatchAddScore = rankMatchAddScore;
	}

	public int[] getIntegralAdds() {
		return integralAdds;
	}

	public void setIntegralAdds(int[] integralAdds) {
		this.integralAdds = integralAdds;
	}

	public int[] getAssist() {
		return assist;
	}

	public void setAssist(int[] assist) {
		this.assist = assist;
	}

	/**
	 * An int[] here with no initial value, unlike the single int flopRebate in CrossEnteBattle
	 * that starts at 100, so this getter returns null until set.
	 */
	public int[] getFlopRebate() {
		return flopRebate;
	}

	public void setFlopRebate(int[] flopRebate) {
		this.flopRebate = flopRebate;
	}

	public int[] getHp() {
		return hp;
	}

	public void setHp(int[] hp) {
		this.hp = hp;
	}

	public int[] getPower() {
		return power;
	}

	/**
	 * Keeps the caller's array reference as the last field assignment; no copy or length check is
	 * made.
	 */
	public void setPower(int[] power) {
		this.power = power;
	}
	
}
