/*
 * Holds the reply data for a consortia boss list as fields with getters and setters, and passes
 * the byte pair 86 and 32 to AbstractData. Most fields are arrays of int, String or boolean. Six
 * are single values: isHook, hookRemark, coolDown, coolDownTicket, isCallBoss and callRemark. Each
 * setter stores the array reference it is given, and each getter returns that same reference. No
 * copy is made and no lengths are compared, so changes to a returned array show up in this object.
 * Fields that are never set read back as null, 0 or false.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaBossListOk extends AbstractData {
	/**
	 * Held as int, whereas bossId below is held as String, so code that reads both must not mix
	 * the two types.
	 */
	private int[] consortiaBossId;
	private String[] bossId;
	private String[] bossName;
	private String[] bodyIcon;// 大图标（模型图标）
	private String[] bossIcon;// bossicon
	private int[] bossLevel;
	private int[] bossQuality;// 品质
	/**
	 * hp and remainderHp are separate arrays, and nothing here derives one from the other, so the
	 * sender must fill both.
	 */
	private int[] hp;
	private int[] remainderHp;
	private int[] attackReward;
	private int[] killReward;
	private int[] costTicket;
	private String[] callTipMessage;
	private int[] bossType;
	private int[] fleeTime;
	private String[] addition;
	/**
	 * A boolean array, so every entry of a freshly created array is false until it is set.
	 */
	private boolean[] isInvigorate;// 是否鼓舞
	private boolean isHook;// 是否显示钩子
	private String hookRemark;// 钩子描述
	/**
	 * Stored as an int rather than a boolean, so any int value is kept as given.
	 */
	private int coolDown;// 是否有cd
	private int coolDownTicket;//减cd兵符
	private boolean isCallBoss;// 是开启召唤还是开启减cd
	private String callRemark;// 召唤描述
	private int[] inviPrice;//鼓舞英魂价格
	private int[] hurtRank;//伤害排名
	private int[] hurtTotal;//伤害争夺

	/**
	 * Constructor used with a known session: passes the byte pair 86 and 32 to AbstractData
	 * together with secssion and requestCode.
	 */
	public GetConsortiaBossListOk(int secssion, int requestCode) {
		super((byte) 86, (byte) 32, secssion,
				requestCode);
	}

	/**
	 * This form passes only the byte pair 86 and 32, so secssion and requestCode are left to
	 * AbstractData.
	 */
	public GetConsortiaBossListOk() {
		super((byte) 86, (byte) 32);
	}

	public int[] getConsortiaBossId() {
		return consortiaBossId;
	}

	public void setConsortiaBossId(int[] consortiaBossId) {
		this.consortiaBossId = consortiaBossId;
	}

	public String[] getBossId() {
		return bossId;
	}

	public void setBossId(String[] bossId) {
		this.bossId = bossId;
	}

	public String[] getBossName() {
		return bossName;
	}

	public void setBossName(String[] bossName) {
		this.bossName = bossName;
	}

	public String[] getBossIcon() {
		return bossIcon;
	}

	public void setBossIcon(String[] bossIcon) {
		this.bossIcon = bossIcon;
	}

	public int[] getBossLevel() {
		return bossLevel;
	}

	public void setBossLevel(int[] bossLevel) {
		this.bossLevel = bossLevel;
	}

	public int[] getBossQuality() {
		return bossQuality;
	}

	public void setBossQuality(int[] bossQuality) {
		this.bossQuality = bossQuality;
	}

	public int[] getRemainderHp() {
		return remainderHp;
	}

	public void setRemainderHp(int[] remainderHp) {
		this.remainderHp = remainderHp;
	}

	public int[] getCostTicket() {
		return costTicket;
	}

	public void setCostTicket(int[] costTicket) {
		this.costTicket = costTicket;
	}

	public String[] getCallTipMessage() {
		return callTipMessage;
	}

	public void setCallTipMessage(String[] callTipMessage) {
		this.callTipMessage = callTipMessage;
	}

	public String[] getAddition() {
		return addition;
	}

	public void setAddition(String[] addition) {
		this.addition = addition;
	}

	public boolean getIsHook() {
		return isHook;
	}

	public void setIsHook(boolean isHook) {
		this.isHook = isHook;
	}

	public String getHookRemark() {
		return hookRemark;
	}

	public void setHookRemark(String hookRemark) {
		this.hookRemark = hookRemark;
	}

	public int[] getBossType() {
		return bossType;
	}

	public void setBossType(int[] bossType) {
		this.bossType = bossType;
	}

	public int[] getFleeTime() {
		return fleeTime;
	}

	public void setFleeTime(int[] fleeTime) {
		this.fleeTime = fleeTime;
	}

	public int getCoolDown() {
		return coolDown;
	}

	public void setCoolDown(int coolDown) {
		this.coolDown = coolDown;
	}

	/**
	 * Returns the stored array itself, so writing into it changes this reply's values.
	 */
	public boolean[] getIsInvigorate() {
		return isInvigorate;
	}

	public void setIsInvigorate(boolean[] isInvigorate) {
		this.isInvigorate = isInvigorate;
	}

	public int[] getAttackReward() {
		return attackReward;
	}

	public void setAttackReward(int[] attackReward) {
		this.attackReward = attackReward;
	}

	public int[] getKillReward() {
		return killReward;
	}

	public void setKillReward(int[] killReward) {
		this.killReward = killReward;
	}

	public String[] getBodyIcon() {
		return bodyIcon;
	}

	public void setBodyIcon(String[] bodyIcon) {
		this.bodyIcon = bodyIcon;
	}

	public int getCoolDownTicket() {
		return coolDownTicket;
	}

	public void setCoolDownTicket(int coolDownTicket) {
		this.coolDownTicket = coolDownTicket;
	}

	public boolean getIsCallBoss() {
		return isCallBoss;
	}

	public void setIsCallBoss(boolean isCallBoss) {
		this.isCallBoss = isCallBoss;
	}

	public String getCallRemark() {
		return callRemark;
	}

	public void setCallRemark(String callRemark) {
		this.callRemark = callRemark;
	}

	public int[] getHp() {
		return hp;
	}

	public void setHp(int[] hp) {
		this.hp = hp;
	}

	public int[] getInviPrice() {
		return inviPrice;
	}

	public void setInviPrice(int[] inviPrice) {
		this.inviPrice = inviPrice;
	}

	public int[] getHurtRank() {
		return hurtRank;
	}

	public void setHurtRank(int[] hurtRank) {
		this.hurtRank = hurtRank;
	}

	public int[] getHurtTotal() {
		return hurtTotal;
	}

	/**
	 * Like every setter here, stores the caller's array as is, so later changes the caller makes
	 * to that array are seen by this object.
	 */
	public void setHurtTotal(int[] hurtTotal) {
		this.hurtTotal = hurtTotal;
	}

	

}
