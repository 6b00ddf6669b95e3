/*
 * Bundles the setup data for battles into one message: fifteen byte-array blobs, six int settings
 * and three strings. Every accessor stores or returns its field unchanged, so nothing here reads,
 * checks or unpacks the blobs. A sender fills the fields through the setters and a receiver reads
 * them through the getters. Any field the sender never sets arrives as null for the arrays and
 * strings and as 0 for the ints, so readers must allow for both.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 战场基础数据同步: 游戏服务器把压缩后的配置数据发给各战斗服务器。
 */
public class CrossSynBaseData extends AbstractData {
	/**
	 * Each byte[] field is an opaque blob to this class; its layout is decided by whoever packs
	 * and unpacks it, not here.
	 */
	private byte[] buffData;
	private byte[] effectData;
	private byte[] monsterData;
	private byte[] integralData;
	private byte[] propsData;
	private byte[] skillData;
	/**
	 * propData and propsData are two separate fields despite the near-identical names; setting one
	 * never touches the other.
	 */
	private byte[] propData;//竞技场
	private byte[] yxrankData;
	private byte[] meleeScore;//乱斗封神
	private byte[] teamMap;//排爆
	private byte[] bossMap;
	private byte[] trioRankMatchConfig;//三国争鼎
	private byte[] battleAttribute;//战斗属性值
	private byte[] guildWarScore;//领地战积分配置
	/**
	 * The four escape* fields mix types: three ints and one String. An unset int reads as 0, which
	 * a reader cannot tell apart from a real 0.
	 */
	private int escapeTime;//大逃杀战斗时间
	private int escapeItemRefreshTime;
	private int escapeItemRefreshNum;
	/**
	 * escapeBattleMaps is a String rather than a blob, so any list it holds is in a text form that
	 * this class does not parse.
	 */
	private String escapeBattleMaps;
	/**
	 * teamWorldBossMap is listed after the escape fields but is another byte[] blob, handled like
	 * the others.
	 */
	private byte[] teamWorldBossMap;//组队疯狂鬼怪
	/**
	 * The four ghost* settings are three ints plus the String ghostOpenMode; like the escape
	 * group, unset ints read as 0.
	 */
	private int ghostMaxSkillNum;
	private int ghostOwnLimitNum;
	private int ghostInterval;
	private String ghostOpenMode;
	/**
	 * monsterMatchConfig is the only config here held as a String rather than byte[], so it needs
	 * text handling, not blob handling.
	 */
	private String monsterMatchConfig;//怪物互斗

	/**
	 * Both constructors pass (70, 95) to AbstractData; keep them identical if the pair ever
	 * changes.
	 */
	public CrossSynBaseData() {
		super((byte) 70, (byte) 95);
	}

	public CrossSynBaseData(int sessionId, int serial) {
		super((byte) 70, (byte) 95, sessionId, serial);
	}

	public byte[] getBuffData() {
		return buffData;
	}

	/**
	 * Setters keep the caller's array reference without copying it, so changing that array after
	 * the call also changes this message.
	 */
	public void setBuffData(byte[] buffData) {
		this.buffData = buffData;
	}

	public byte[] getEffectData() {
		return effectData;
	}

	public void setEffectData(byte[] effectData) {
		this.effectData = effectData;
	}

	public byte[] getMonsterData() {
		return monsterData;
	}

	public void setMonsterData(byte[] monsterData) {
		this.monsterData = monsterData;
	}

	public byte[] getIntegralData() {
		return integralData;
	}

	public void setIntegralData(byte[] integralData) {
		this.integralData = integralData;
	}

	public byte[] getPropsData() {
		return propsData;
	}

	public void setPropsData(byte[] propsData) {
		this.propsData = propsData;
	}

	public byte[] getSkillData() {
		return skillData;
	}

	public void setSkillData(byte[] skillData) {
		this.skillData = skillData;
	}

	public byte[] getPropData() {
		return propData;
	}

	public void setPropData(byte[] propData) {
		this.propData = propData;
	}

	public byte[] getYxrankData() {
		return yxrankData;
	}

	public void setYxrankData(byte[] yxrankData) {
		this.yxrankData = yxrankData;
	}

	public byte[] getMeleeScore() {
		return meleeScore;
	}

	public void setMeleeScore(byte[] meleeScore) {
		this.meleeScore = meleeScore;
	}

	public byte[] getTeamMap() {
		return teamMap;
	}

	public void setTeamMap(byte[] teamMap) {
		this.teamMap = teamMap;
	}

	public byte[] getBossMap() {
		return bossMap;
	}

	public void setBossMap(byte[] bossMap) {
		this.bossMap = bossMap;
	}

	public byte[] getTrioRankMatchConfig() {
		return trioRankMatchConfig;
	}

	public void setTrioRankMatchConfig(byte[] trioRankMatchConfig) {
		this.trioRankMatchConfig = trioRankMatchConfig;
	}

	public byte[] getBattleAttribute() {
		return battleAttribute;
	}

	public void setBattleAttribute(byte[] battleAttribute) {
		this.battleAttribute = battleAttribute;
	}

	public byte[] getGuildWarScore() {
		return guildWarScore;
	}

	public void setGuildWarScore(byte[] guildWarScore) {
		this.guildWarScore = guildWarScore;
	}

	public int getEscapeTime() {
		return escapeTime;
	}

	public void setEscapeTime(int escapeTime) {
		this.escapeTime = escapeTime;
	}

	public int getEscapeItemRefreshTime() {
		return escapeItemRefreshTime;
	}

	public void setEscapeItemRefreshTime(int escapeItemRefreshTime) {
		this.escapeItemRefreshTime = escapeItemRefreshTime;
	}

	public int getEscapeItemRefreshNum() {
		return escapeItemRefreshNum;
	}

	public void setEscapeItemRefreshNum(int escapeItemRefreshNum) {
		this.escapeItemRefreshNum = escapeItemRefreshNum;
	}

	public String getEscapeBattleMaps() {
		return escapeBattleMaps;
	}

	public void setEscapeBattleMaps(String escapeBattleMaps) {
		this.escapeBattleMaps = escapeBattleMaps;
	}

	public byte[] getTeamWorldBossMap() {
		return teamWorldBossMap;
	}

	public void setTeamWorldBossMap(byte[] teamWorldBossMap) {
		this.teamWorldBossMap = teamWorldBossMap;
	}

	public int getGhostMaxSkillNum() {
		return ghostMaxSkillNum;
	}

	public void setGhostMaxSkillNum(int ghostMaxSkillNum) {
		this.ghostMaxSkillNum = ghostMaxSkillNum;
	}

	public int getGhostOwnLimitNum() {
		return ghostOwnLimitNum;
	}

	public void setGhostOwnLimitNum(int ghostOwnLimitNum) {
		this.ghostOwnLimitNum = ghostOwnLimitNum;
	}

	public int getGhostInterval() {
		return ghostInterval;
	}

	public void setGhostInterval(int ghostInterval) {
		this.ghostInterval = ghostInterval;
	}

	public String getGhostOpenMode() {
		return ghostOpenMode;
	}

	public void setGhostOpenMode(String ghostOpenMode) {
		this.ghostOpenMode = ghostOpenMode;
	}

	public String getMonsterMatchConfig() {
		return monsterMatchConfig;
	}

	public void setMonsterMatchConfig(String monsterMatchConfig) {
		this.monsterMatchConfig = monsterMatchConfig;
	}
}
