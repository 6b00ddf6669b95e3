/*
 * Holds the reply, message code 6 in module 89, describing one boss. Scalar fields cover its name,
 * level, timers, health, ranking leaders and box flags. Parallel arrays give one slot per
 * sub-position and its holder. Setters keep the caller's string and array references, and getters
 * return those same references. Ints and booleans read 0 and false, and strings and arrays read
 * null, until they are set.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 战争BOSS-Boss战争详情返回
 * 
 */
public class GetBossInfoOk extends AbstractData {

	// Boss名称
	private String bossName;

	// Boss名称图片
	private String bossNameIcon;

	// Boss图标
	private String bossIcon;

	// Boss等级
	private int bossLevel;

	// Boss刷新剩余时间
	private int restTime;

	// Boss当前血量
	private String currHp;

	// Boss总血量
	private String fullHp;

	// 冷却时间
	private int coolTime;

	// Boss子编号
	private int[] bossSubId;

	// Boss占领者编号
	private int[] holderId;

	// Boss图标
	private String[] bossSubIcon;

	// Boss占领者名称
	private String[] holderName;

	// 占领者公会名称
	private String[] holderConsortiaName;

	// 是否本公会
	private boolean[] isMyConsortia;

	// Boss占领者战斗力
	private int[] holderCombat;

	// 占领者性别
	private int[] holderSex;

	// Boss保护剩余时间
	private int[] protectRestTime;
	
	// 换算Boss被占领后降低的属性对应ID
	private int[] effectType;

	// 被占领后属性改变系数
	private int[] effectValue;
	
	// 换算占领者获得的属性对应ID
	private int[] ourEffectType;

	// 占领者属性系数
	private int[] ourEffectValue;
	
	// Boss当前伤害排行榜首名称
	private String topConsortiaName;

	// 我公会的排名
	private int myConsortiaRank;

	// 公会宝箱
	private boolean consortiaBoxOpen;

	// 个人排行榜首名称
	private String topPlayerName;

	// 个人排行榜首公会
	private String topPlayerConsortiaName;

	// 个人排行榜首编号
	private int topPlayerId;

	// 自己排名
	private int myRank;

	// 个人宝箱
	private boolean personBoxOpen;

	// 冷却cd道具数
	private int coolTicket;

	// 是否占领Boss
	private boolean alreadyHold;

	// 公会Boss宝箱是否可领取
	private boolean consortiaBoxCan;

	// 个人boss宝箱是否可领取
	private boolean personBoxCan;

	// Boss状态
	private int bossState;

	// 当前Boss战争距结束剩余时间
	private int fightRestTime;

	/**
	 * Forwards packLen and respCode together with the fixed 89 and 6 pair.
	 */
	public GetBossInfoOk(int packLen, int respCode) {
		super((byte) 89, (byte) 6, packLen, respCode);
	}

	/**
	 * Passes only the fixed 89 and 6 pair to the superclass.
	 */
	public GetBossInfoOk() {
		super((byte) 89, (byte) 6);
	}

	/**
	 * Boss名称
	 */
	public String getBossName() {
		return bossName;
	}

	/**
	 * Boss名称
	 */
	public void setBossName(String bossName) {
		this.bossName = bossName;
	}

	/**
	 * Boss名称图片
	 */
	public String getBossNameIcon() {
		return bossNameIcon;
	}

	/**
	 * Boss名称图片
	 */
	public void setBossNameIcon(String bossNameIcon) {
		this.bossNameIcon = bossNameIcon;
	}

	/**
	 * Boss图标
	 */
	public String getBossIcon() {
		return bossIcon;
	}

	/**
	 * Boss图标
	 */
	public void setBossIcon(String bossIcon) {
		this.bossIcon = bossIcon;
	}

	/**
	 * Boss等级
	 */
	public int getBossLevel() {
		return bossLevel;
	}

	/**
	 * Boss等级
	 */
	public void setBossLevel(int bossLevel) {
		this.bossLevel = bossLevel;
	}

	/**
	 * Boss刷新剩余时间
	 */
	public int getRestTime() {
		return restTime;
	}

	/**
	 * Boss刷新剩余时间
	 */
	public void setRestTime(int restTime) {
		this.restTime = restTime;
	}

	/**
	 * Boss当前血量
	 */
	public String getCurrHp() {
		return currHp;
	}

	/**
	 * Boss当前血量
	 */
	public void setCurrHp(String currHp) {
		this.currHp = currHp;
	}

	/**
	 * Boss总血量
	 */
	public String getFullHp() {
		return fullHp;
	}

	/**
	 * Boss总血量
	 */
	public void setFullHp(String fullHp) {
		this.fullHp = fullHp;
	}

	/**
	 * 冷却时间
	 */
	public int getCoolTime() {
		return coolTime;
	}

	/**
	 * 冷却时间
	 */
	public void setCoolTime(int coolTime) {
		this.coolTime = coolTime;
	}

	/**
	 * Boss子编号
	 */
	public int[] getBossSubId() {
		return bossSubId;
	}

	/**
	 * Boss子编号
	 */
	public void setBossSubId(int[] bossSubId) {
		this.bossSubId = bossSubId;
	}

	/**
	 * Boss占领者编号
	 */
	public int[] getHolderId() {
		return holderId;
	}

	/**
	 * Boss占领者编号
	 */
	public void setHolderId(int[] holderId) {
		this.holderId = holderId;
	}

	/**
	 * Boss图标
	 */
	public String[] getBossSubIcon() {
		return bossSubIcon;
	}

	/**
	 * Boss图标
	 */
	public void setBossSubIcon(String[] bossSubIcon) {
		this.bossSubIcon = bossSubIcon;
	}

	/**
	 * Boss占领者名称
	 */
	public String[] getHolderName() {
		return holderName;
	}

	/**
	 * Boss占领者名称
	 */
	public void setHolderName(String[] holderName) {
		this.holderName = holderName;
	}

	/**
	 * 占领者公会名称
	 */
	public String[] getHolderConsortiaName() {
		return holderConsortiaName;
	}

	/**
	 * 占领者公会名称
	 */
	public void setHolderConsortiaName(String[] holderConsortiaName) {
		this.holderConsortiaName = holderConsortiaName;
	}

	/**
	 * 是否本公会
	 */
	public boolean[] getIsMyConsortia() {
		return isMyConsortia;
	}

	/**
	 * 是否本公会
	 */
	public void setIsMyConsortia(boolean[] isMyConsortia) {
		this.isMyConsortia = isMyConsortia;
	}

	/**
	 * Boss占领者战斗力
	 */
	public int[] getHolderCombat() {
		return holderCombat;
	}

	/**
	 * Boss占领者战斗力
	 */
	public void setHolderCombat(int[] holderCombat) {
		this.holderCombat = holderCombat;
	}

	/**
	 * 占领者性别
	 */
	public int[] getHolderSex() {
		return holderSex;
	}

	/**
	 * 占领者性别
	 */
	public void setHolderSex(int[] holderSex) {
		this.holderSex = holderSex;
	}

	/**
	 * Boss保护剩余时间
	 */
	public int[] getProtectRestTime() {
		return protectRestTime;
	}

	/**
	 * Boss保护剩余时间
	 */
	public void setProtectRestTime(int[] protectRestTime) {
		this.protectRestTime = protectRestTime;
	}

	/**
	 * 换算Boss被占领后降低的属性对应ID
	 */
	public int[] getEffectType() {
		return effectType;
	}

	/**
	 * 换算Boss被占领后降低的属性对应ID
	 */
	public void setEffectType(int[] effectType) {
		this.effectType = effectType;
	}

	/**
	 * 被占领后属性改变系数
	 */
	public int[] getEffectValue() {
		return effectValue;
	}

	/**
	 * 被占领后属性改变系数
	 */
	public void setEffectValue(int[] effectValue) {
		this.effectValue = effectValue;
	}
	
	/**
	 * 换算占领者获得的属性对应ID
	 */
	public int[] getOurEffectType() {
		return ourEffectType;
	}

	/**
	 * 换算占领者获得的属性对应ID
	 */
	public void setOurEffectType(int[] ourEffectType) {
		this.ourEffectType = ourEffectType;
	}

	/**
	 * 占领者属性系数
	 */
	public int[] getOurEffectValue() {
		return ourEffectValue;
	}

	/**
	 * 占领者属性系数
	 */
	public void setOurEffectValue(int[] ourEffectValue) {
		this.ourEffectValue = ourEffectValue;
	}

	/**
	 * Boss当前伤害排行榜首名称
	 */
	public String getTopConsortiaName() {
		return topConsortiaName;
	}

	/**
	 * Boss当前伤害排行榜首名称
	 */
	public void setTopConsortiaName(String topConsortiaName) {
		this.topConsortiaName = topConsortiaName;
	}

	/**
	 * 我公会的排名
	 */
	public int getMyConsortiaRank() {
		return myConsortiaRank;
	}

	/**
	 * 我公会的排名
	 */
	public void setMyConsortiaRank(int myConsortiaRank) {
		this.myConsortiaRank = myConsortiaRank;
	}

	/**
	 * 个人排行榜首名称
	 */
	public String getTopPlayerName() {
		return topPlayerName;
	}

	/**
	 * 个人排行榜首名称
	 */
	public void setTopPlayerName(String topPlayerName) {
		this.topPlayerName = topPlayerName;
	}

	/**
	 * 个人排行榜首公会
	 */
	public String getTopPlayerConsortiaName() {
		return topPlayerConsortiaName;
	}

	/**
	 * 个人排行榜首公会
	 */
	public void setTopPlayerConsortiaName(String topPlayerConsortiaName) {
		this.topPlayerConsortiaName = topPlayerConsortiaName;
	}

	/**
	 * 个人排行榜首编号
	 */
	public int getTopPlayerId() {
		return topPlayerId;
	}

	/**
	 * 个人排行榜首编号
	 */
	public void setTopPlayerId(int topPlayerId) {
		this.topPlayerId = topPlayerId;
	}

	/**
	 * 自己排名
	 */
	public int getMyRank() {
		return myRank;
	}

	/**
	 * 自己排名
	 */
	public void setMyRank(int myRank) {
		this.myRank = myRank;
	}

	/**
	 * 个人宝箱
	 */
	public boolean getPersonBoxOpen() {
		return personBoxOpen;
	}

	/**
	 * 个人宝箱
	 */
	public void setPersonBoxOpen(boolean personBoxOpen) {
		this.personBoxOpen = personBoxOpen;
	}

	/**
	 * 公会宝箱
	 */
	public boolean getConsortiaBoxOpen() {
		return consortiaBoxOpen;
	}

	/**
	 * 公会宝箱
	 */
	public void setConsortiaBoxOpen(boolean consortiaBoxOpen) {
		this.consortiaBoxOpen = consortiaBoxOpen;
	}

	/**
	 * 冷却cd道具数
	 */
	public int getCoolTicket() {
		return coolTicket;
	}

	/**
	 * 冷却cd道具数
	 */
	public void setCoolTicket(int coolTicket) {
		this.coolTicket = coolTicket;
	}

	/**
	 * 是否占领Boss
	 */
	public boolean getAlreadyHold() {
		return alreadyHold;
	}

	/**
	 * 是否占领Boss
	 */
	public void setAlreadyHold(boolean alreadyHold) {
		this.alreadyHold = alreadyHold;
	}

	/**
	 * 公会Boss宝箱是否可领取
	 */
	public boolean getConsortiaBoxCan() {
		return consortiaBoxCan;
	}

	/**
	 * 公会Boss宝箱是否可领取
	 */
	public void setConsortiaBoxCan(boolean consortiaBoxCan) {
		this.consortiaBoxCan = consortiaBoxCan;
	}

	/**
	 * 个人boss宝箱是否可领取
	 */
	public boolean getPersonBoxCan() {
		return personBoxCan;
	}

	/**
	 * 个人boss宝箱是否可领取
	 */
	public void setPersonBoxCan(boolean personBoxCan) {
		this.personBoxCan = personBoxCan;
	}

	/**
	 * Boss状态
	 */
	public int getBossState() {
		return bossState;
	}

	/**
	 * Boss状态
	 */
	public void setBossState(int bossState) {
		this.bossState = bossState;
	}

	/**
	 * 当前BOSS战距结束剩余时间
	 */
	public int getFightRestTime() {
		return fightRestTime;
	}

	/**
	 * 当前BOSS战距结束剩余时间
	 */
	public void setFightRestTime(int fightRestTime) {
		this.fightRestTime = fightRestTime;
	}

}
