/*
 * Gathers the setup of a watched battle: six single ints for battle id, mode, channel, schedule,
 * map id and player count, followed by forty-seven per-player arrays of identity, combat stats,
 * appearance, skills, buffs, pet, record, team and colour data, all under the byte pair 120 and
 * 121 given to the inherited base. Every field has only a plain getter and setter. No method reads
 * another field or computes a value, so the class imposes no call order, and any field left unset
 * stays at 0 or null.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class StartWatchOk extends AbstractData {
	private int battleId;
	private int battleMode;
	private int battleChannel;
	private int schedule;
	private int mapId;
	/**
	 * playerCount is stored on its own and never compared with any array length, so setting it to
	 * 3 beside a two-element playerId keeps both values exactly as given.
	 */
	private int playerCount;
	/**
	 * Each array from here on starts null and is held by reference rather than copied, so a caller
	 * that changes an array after passing it to a setter changes what the getter later returns.
	 */
	private int[] playerCamp;
	private int[] playerId;
	/**
	 * Server ids are a String array here, while StartWatch and SynchronousWatch take one int
	 * server id; this class performs no conversion between the two forms.
	 */
	private String[] serverId;
	private String[] playerName;
	private String[] playerTitle;
	private String[] playerGuild;
	private int[] playerLevel;
	private int[] playerSex;
	private int[] maxHP;
	private int[] maxPF;
	private int[] maxSP;
	/**
	 * The combat stat arrays from attack to lucky are plain ints with no range checks, so negative
	 * or zero values pass through unchanged.
	 */
	private int[] attack;
	private int[] crit;
	private int[] defence;
	private int[] injuryFree;
	private int[] wreckDefense;
	private int[] reduceCrit;
	private int[] power;
	private int[] armor;
	private int[] constitution;
	private int[] agility;
	private int[] lucky;
	/**
	 * winRate is stored alongside battleTimes and winTimes rather than computed from them, so it
	 * can disagree with their ratio if the sender sets it that way.
	 */
	private int[] winRate;
	private int[] fighting;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] weaponId;
	private int[] wingId;
	private int[] itemId;
	/**
	 * Skill ids are held as Strings, unlike the int id arrays around them, and this class does not
	 * parse them.
	 */
	private String[] skillId;
	/**
	 * playerBuffCount and buffId are two independent arrays; nothing here ties the length of
	 * buffId to the counts, to playerCount or to playerId.
	 */
	private int[] playerBuffCount;
	private int[] buffId;
	private String[] petAnimation;
	/**
	 * petAvancedLevel is the only short array, so each element is limited to -32768 through 32767,
	 * and a larger int must be narrowed by the caller before it can be stored.
	 */
	private short[] petAvancedLevel;
	private int[] petGift;
	/**
	 * battleTimes, winTimes and streakTimes are separate counters, with no check that wins stay at
	 * or below battles.
	 */
	private int[] battleTimes;
	private int[] winTimes;
	private int[] streakTimes;
	private int[] segmentLevel;
	private int[] tournamentLevel;
	private int[] teamId;
	/**
	 * Team names and URLs are String arrays kept separately from the int teamId array, with no
	 * lookup between them.
	 */
	private String[] teamName;
	private String[] url;
	/**
	 * The colour, bodyColour and footmark arrays are plain ints; their accessors use the capital C
	 * of getBodyColour, unlike the getBodycolour spelling in TeamFirstDetailOk.
	 */
	private int[] colour;
	private int[] bodyColour;
	private int[] footmark;

	/**
	 * This form forwards session id and serial; the no-argument form passes only the pair 120 and
	 * 121.
	 */
	public StartWatchOk(int sessionId, int serial) {
		super((byte) 120, (byte) 121, sessionId, serial);
	}

	public StartWatchOk() {
		super((byte) 120, (byte) 121);
	}

	public int getBattleId() {
		return battleId;
	}

	public void setBattleId(int battleId) {
		this.battleId = battleId;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getBattleChannel() {
		return battleChannel;
	}

	public void setBattleChannel(int battleChannel) {
		this.battleChannel = battleChannel;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public int[] getPlayerCamp() {
		return playerCamp;
	}

	public void setPlayerCamp(int[] playerCamp) {
		this.playerCamp = playerCamp;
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

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public String[] getPlayerTitle() {
		return playerTitle;
	}

	public void setPlayerTitle(String[] playerTitle) {
		this.playerTitle = playerTitle;
	}

	public String[] getPlayerGuild() {
		return playerGuild;
	}

	public void setPlayerGuild(String[] playerGuild) {
		this.playerGuild = playerGuild;
	}

	public int[] getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int[] playerLevel) {
		this.playerLevel = playerLevel;
	}

	public int[] getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(int[] playerSex) {
		this.playerSex = playerSex;
	}

	public int[] getMaxHP() {
		return maxHP;
	}

	public void setMaxHP(int[] maxHP) {
		this.maxHP = maxHP;
	}

	public int[] getMaxPF() {
		return maxPF;
	}

	public void setMaxPF(int[] maxPF) {
		this.maxPF = maxPF;
	}

	public int[] getMaxSP() {
		return maxSP;
	}

	public void setMaxSP(int[] maxSP) {
		this.maxSP = maxSP;
	}

	public int[] getAttack() {
		return attack;
	}

	public void setAttack(int[] attack) {
		this.attack = attack;
	}

	public int[] getCrit() {
		return crit;
	}

	public void setCrit(int[] crit) {
		this.crit = crit;
	}

	public int[] getDefence() {
		return defence;
	}

	public void setDefence(int[] defence) {
		this.defence = defence;
	}

	public int[] getInjuryFree() {
		return injuryFree;
	}

	public void setInjuryFree(int[] injuryFree) {
		this.injuryFree = injuryFree;
	}

	public int[] getWreckDefense() {
		return wreckDefense;
	}

	public void setWreckDefense(int[] wreckDefense) {
		this.wreckDefense = wreckDefense;
	}

	public int[] getReduceCrit() {
		return reduceCrit;
	}

	public void setReduceCrit(int[] reduceCrit) {
		this.reduceCrit = reduceCrit;
	}

	public int[] getPower() {
		return power;
	}

	public void setPower(int[] power) {
		this.power = power;
	}

	public int[] getArmor() {
		return armor;
	}

	public void setArmor(int[] armor) {
		this.armor = armor;
	}

	public int[] getConstitution() {
		return constitution;
	}

	public void setConstitution(int[] constitution) {
		this.constitution = constitution;
	}

	public int[] getAgility() {
		return agility;
	}

	public void setAgility(int[] agility) {
		this.agility = agility;
	}

	public int[] getLucky() {
		return lucky;
	}

	public void setLucky(int[] lucky) {
		this.lucky = lucky;
	}

	public int[] getWinRate() {
		return winRate;
	}

	public void setWinRate(int[] winRate) {
		this.winRate = winRate;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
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

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getSkillId() {
		return skillId;
	}

	public void setSkillId(String[] skillId) {
		this.skillId = skillId;
	}

	public int[] getPlayerBuffCount() {
		return playerBuffCount;
	}

	public void setPlayerBuffCount(int[] playerBuffCount) {
		this.playerBuffCount = playerBuffCount;
	}

	public int[] getBuffId() {
		return buffId;
	}

	public void setBuffId(int[] buffId) {
		this.buffId = buffId;
	}

	public String[] getPetAnimation() {
		return petAnimation;
	}

	public void setPetAnimation(String[] petAnimation) {
		this.petAnimation = petAnimation;
	}

	/**
	 * Returns the stored short array itself, so a reader that wants int values widens each element
	 * after this call.
	 */
	public short[] getPetAvancedLevel() {
		return petAvancedLevel;
	}

	public void setPetAvancedLevel(short[] petAvancedLevel) {
		this.petAvancedLevel = petAvancedLevel;
	}

	public int[] getPetGift() {
		return petGift;
	}

	public void setPetGift(int[] petGift) {
		this.petGift = petGift;
	}

	public int[] getBattleTimes() {
		return battleTimes;
	}

	public void setBattleTimes(int[] battleTimes) {
		this.battleTimes = battleTimes;
	}

	public int[] getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int[] winTimes) {
		this.winTimes = winTimes;
	}

	public int[] getStreakTimes() {
		return streakTimes;
	}

	public void setStreakTimes(int[] streakTimes) {
		this.streakTimes = streakTimes;
	}

	public int[] getSegmentLevel() {
		return segmentLevel;
	}

	public void setSegmentLevel(int[] segmentLevel) {
		this.segmentLevel = segmentLevel;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}

	public String[] getUrl() {
		return url;
	}

	public void setUrl(String[] url) {
		this.url = url;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getBodyColour() {
		return bodyColour;
	}

	public void setBodyColour(int[] bodyColour) {
		this.bodyColour = bodyColour;
	}

	public int[] getFootmark() {
		return footmark;
	}

	public void setFootmark(int[] footmark) {
		this.footmark = footmark;
	}
}
