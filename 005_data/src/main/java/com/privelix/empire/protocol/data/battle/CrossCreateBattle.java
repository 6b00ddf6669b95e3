/*
 * Holds the full parameter set of one battle-creation request under byte pair 70, 94: eleven
 * scalar settings and six arrays. Each field has a plain getter and setter with no validation.
 * Arrays are stored by reference and are null until set, and scalars default to 0 or false.
 */
package com.privelix.empire.protocol.data.battle;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建战场: 游戏服务器请求战斗管理服务器创建战斗，战斗服务器创建后带上战斗Id回传。各数组按玩家一一对应。
 */
public class CrossCreateBattle extends AbstractData {
	private int battleId;//战斗Id，0表示待分配
	private int mapId;//地图id
	/**
	 * One value for the whole battle, not a per-player entry like the arrays below.
	 */
	private int bossId;//世界boss所在服务器Id
	/**
	 * The class comment asks these six arrays to line up by player, but no length check is made
	 * here. A playerId at index i pairs with serverId, robot, camp, roomId and assist at that same
	 * i only if the sender builds them that way.
	 */
	private int[] playerId;//玩家id集合
	/**
	 * Server ids are strings here, unlike the int bossId above.
	 */
	private String[] serverId;//玩家所在服务器集合
	private boolean[] robot;//是否为机器人
	private int[] camp;//所属阵营
	private int[] roomId;//房间号
	private int[] assist;//助战
	private int numMode;//规则模式
	private int battleMode;//战斗模式
	private int startMode;//开始模式
	private int battleChannel;//战斗频道
	private boolean isNovice;//是否新手
	private int schedule;//战斗进度
	private int guildWarIndex;//领地战索引
	private int overTime;//boss战结束时间(秒)

	public CrossCreateBattle() {
		super((byte) 70, (byte) 94);
	}

	public CrossCreateBattle(int sessionId, int serial) {
		super((byte) 70, (byte) 94, sessionId, serial);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getBossId() {
		return bossId;
	}

	public void setBossId(int bossId) {
		this.bossId = bossId;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getServerId() {
		return serverId;
	}

	public void setServerId(String[] serverId) {
		this.serverId = serverId;
	}

	public boolean[] getRobot() {
		return robot;
	}

	public void setRobot(boolean[] robot) {
		this.robot = robot;
	}

	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public int[] getAssist() {
		return assist;
	}

	public void setAssist(int[] assist) {
		this.assist = assist;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public int getBattleChannel() {
		return battleChannel;
	}

	public void setBattleChannel(int battleChannel) {
		this.battleChannel = battleChannel;
	}

	/**
	 * Under JavaBeans naming, getIsNovice and setIsNovice describe a property called isNovice,
	 * which matches the field name.
	 */
	public boolean getIsNovice() {
		return isNovice;
	}

	public void setIsNovice(boolean isNovice) {
		this.isNovice = isNovice;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getGuildWarIndex() {
		return guildWarIndex;
	}

	public void setGuildWarIndex(int guildWarIndex) {
		this.guildWarIndex = guildWarIndex;
	}

	public int getOverTime() {
		return overTime;
	}

	public void setOverTime(int overTime) {
		this.overTime = overTime;
	}
}
