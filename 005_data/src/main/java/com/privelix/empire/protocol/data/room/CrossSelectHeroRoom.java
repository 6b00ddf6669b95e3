/*
 * Holds the selection data for a room's players as per-player arrays (ids, names, sex, levels,
 * battle counts, appearance ids, equipment and pet JSON strings, match ids and levels, head and
 * body colours), plus single values for the whole room: team, channel, start, battle and round
 * modes, and schedule. Both constructors give the superclass the fixed pair 60 and 85. Every other
 * method is a plain getter or setter with no checks. Nothing ties the arrays' lengths together, so
 * whoever fills the object must keep them equal if entries are read across arrays by a shared
 * index.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 角色选择发送
 */
public class CrossSelectHeroRoom extends AbstractData {
	/** 角色ID */
	private int[] playerId;
	/** 昵称 */
	private String[] name;
	/** 性别 */
	private byte[] sex;
	/** 等级*/
	private int[] level;
	/** 科技等级 */
	private int[] sportsLevel;
	/** 科技经验 */
	private int[] sportsExp;
	// 对战系统
	private int[] battlePalyNum;
	// 对战系统
	private int[] battleWinNum;
	/**
	 * Uncommented flag array; like every array field here it stays null until its setter runs, so
	 * readers must test for null before indexing or taking its length.
	 */
	private boolean[] has1V1;

	/** 头顶ID */
	private int[] headId;
	/** 脸ID */
	private int[] faceId;
	/** 身体ID */
	private int[] bodyId;
	/** 武器ID */
	private int[] weaponId;
	/** 翅膀 */
	private int[] wingId;
	/** 装备状态 */
	private String[] weaponJson;
	/** 武器等级 */
	private int[] weaponLevel;
	/** vip等级 */
	private int[] vipLevel;
	/** 头衔 */
	private String[] title;
	/** 战力值 */
	private int[] fighting;
	/**宠物**/
	private String[] petJson;
	/** 匹配id */
	private int[] matchId;
	/* 队伍 */
	private int heroTeam;
	/* 频道 */
	private int channel;
	/* 开始模式 */
	private int startMode;
	/* 战斗模式 */
	private int battleMode;
	/* 回合数模式 */
	private int numMode;
	/* 日程 */
	private int schedule;
	/* 头像颜色 */
	private int[] headColour;
	/* 身体颜色 */
	private int[] bodyColour;
	/* 匹配等级    */
	private int[] matchLevel;
	
	/**
	 * Passes 60 and 85 to the superclass and forwards pvn and st unchanged; the second byte is
	 * what differs from CrossSelectRoom (62) and CrossSelectWarRoom (87), which also pass 60.
	 */
	public CrossSelectHeroRoom(int pvn, int st) {
		super((byte) 60, (byte) 85, pvn, st);
	}

	/**
	 * Same fixed pair, but it calls the two-argument superclass constructor, so pvn and st are not
	 * supplied.
	 */
	public CrossSelectHeroRoom() {
		super((byte) 60, (byte) 85);
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so later writes by the caller to that array are
	 * seen through this object; every array setter in this class behaves the same way.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getSportsLevel() {
		return sportsLevel;
	}

	public void setSportsLevel(int[] sportsLevel) {
		this.sportsLevel = sportsLevel;
	}

	public int[] getSportsExp() {
		return sportsExp;
	}

	public void setSportsExp(int[] sportsExp) {
		this.sportsExp = sportsExp;
	}

	public int[] getBattlePalyNum() {
		return battlePalyNum;
	}

	public void setBattlePalyNum(int[] battlePalyNum) {
		this.battlePalyNum = battlePalyNum;
	}

	public int[] getBattleWinNum() {
		return battleWinNum;
	}

	public void setBattleWinNum(int[] battleWinNum) {
		this.battleWinNum = battleWinNum;
	}

	public boolean[] getHas1V1() {
		return has1V1;
	}

	/**
	 * The parameter differs from the field only in the case of the v, which is why the unqualified
	 * assignment writes the field; giving the parameter the field's exact name would turn this
	 * into a self-assignment.
	 */
	public void setHas1V1(boolean[] has1v1) {
		has1V1 = has1v1;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	public int[] getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int[] weaponId) {
		this.weaponId = weaponId;
	}

	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	public String[] getWeaponJson() {
		return weaponJson;
	}

	public void setWeaponJson(String[] weaponJson) {
		this.weaponJson = weaponJson;
	}

	public int[] getWeaponLevel() {
		return weaponLevel;
	}

	public void setWeaponLevel(int[] weaponLevel) {
		this.weaponLevel = weaponLevel;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String[] getTitle() {
		return title;
	}

	public void setTitle(String[] title) {
		this.title = title;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public String[] getPetJson() {
		return petJson;
	}

	public void setPetJson(String[] petJson) {
		this.petJson = petJson;
	}

	/**
	 * heroTeam and the channel, mode and schedule values after it are single ints for the whole
	 * object, unlike the per-player arrays, and default to 0 when never set.
	 */
	public int getHeroTeam() {
		return heroTeam;
	}

	public void setHeroTeam(int heroTeam) {
		this.heroTeam = heroTeam;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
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

	public int[] getMatchId() {
		return matchId;
	}

	public void setMatchId(int[] matchId) {
		this.matchId = matchId;
	}

	public int[] getHeadColour() {
		return headColour;
	}

	public void setHeadColour(int[] headColour) {
		this.headColour = headColour;
	}

	public int[] getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int[] bodyColour) {
		this.bodyColour = bodyColour;
	}

	public int[] getMatchLevel() {
		return matchLevel;
	}

	/**
	 * Nothing checks this array's length against playerId's; if it is shorter, reading an index
	 * past its end throws ArrayIndexOutOfBoundsException.
	 */
	public void setMatchLevel(int[] matchLevel) {
		this.matchLevel = matchLevel;
	}
	
}
