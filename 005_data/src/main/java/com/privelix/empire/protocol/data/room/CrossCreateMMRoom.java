/*
 * Carries several players' profiles at once, holding one array per attribute in place of the
 * single values that CrossCreateLeagueRoom uses, plus three scalar ints for the whole object.
 * Reading one player means taking the same index from each array. Nothing here checks that the
 * arrays are set or have equal length, so the code that fills them has to keep them aligned. Each
 * setter stores the caller's array reference and each getter hands back that same reference, so a
 * later change to the array by either side shows through this object. Both constructors give
 * AbstractData the pair 60/101.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

public class CrossCreateMMRoom extends AbstractData {

	/**
	 * Takes a session id and a serial with the fixed pair 60/101; the no-argument form omits both.
	 */
	public CrossCreateMMRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 101, sessionId, serial);
	}

	public CrossCreateMMRoom() {
		super((byte) 60, (byte) 101);
	}

	/**
	 * Unset arrays are null, so getPlayerId and the other array getters return null until their
	 * setters run; check before indexing.
	 */
	private int[] playerId;
	private String[] name;
	private byte[] sex;
	private int[] level;
	private int[] sportsLevel;
	private int[] sportsExp;
	private int[] battlePalyNum;
	private int[] battleWinNum;
	/**
	 * The elements of a new boolean[] start as false and those of a new int[] start as 0, so a
	 * partly filled array keeps those defaults in the remaining slots.
	 */
	private boolean[] has1V1;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] weaponId;
	private int[] wingId;
	private String[] weaponJson;
	private int[] weaponLevel;
	private int[] vipLevel;
	private String[] title;
	private int[] fighting;
	private String[] petJson;
	private int[] matchId;
	private int[] headcolour; // 头部颜色
	private int[] bodycolour; // 身体颜色
	/**
	 * teamId, serverId and removeTeamId are single values for the whole object, not one value per
	 * player.
	 */
	private int teamId;
	private int serverId; // 跨服服务器ID
	private int removeTeamId; // 从队伍匹配池移除队伍ID
	
	public int[] getPlayerId() {
		return playerId;
	}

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
	 * The parameter and field differ only by the case of the V, so the plain assignment targets
	 * the field.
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

	public int[] getMatchId() {
		return matchId;
	}

	public void setMatchId(int[] matchId) {
		this.matchId = matchId;
	}

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public int getRemoveTeamId() {
		return removeTeamId;
	}

	/**
	 * There is no range check, and 0, which is also the unset value, cannot be told apart from an
	 * id that was set to 0.
	 */
	public void setRemoveTeamId(int removeTeamId) {
		this.removeTeamId = removeTeamId;
	}

}
