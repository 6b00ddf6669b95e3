/*
 * Holds three int scalars, battleId, mapId and playerCount, and forty-two arrays of int, String
 * and short values, and passes the byte pair 98 and 4 to AbstractData. Each setter stores the
 * array reference it is given and each getter returns it as is, so the message shares its arrays
 * with whoever built them. Unset arrays are null and unset scalars are 0. No field is derived from
 * another and nothing here checks array lengths, so any pairing of entries by index holds only
 * because the code that fills the message keeps it.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

public class MakePairOk extends AbstractData {
	private int battleId;
	private int mapId;
	/**
	 * playerCount is set on its own; nothing here computes it from playerId.length or from any
	 * other array, so it matches the array lengths only if whoever sets it makes it match.
	 */
	private int playerCount;
	private int[] playerId;
	/**
	 * Server ids are Strings here, while the other ids in this class are ints.
	 */
	private String[] serverId;
	private String[] playerName;
	private String[] playerTitle;
	private String[] playerGuild;
	private int[] playerLevel;
	/**
	 * Sex is an int array here, whereas GetHurtRankOk and GetRoomListOk in this package use byte
	 * arrays for it.
	 */
	private int[] playerSex;
	/**
	 * From maxHP through inspire run fifteen int arrays with no range or length check; values pass
	 * through exactly as given.
	 */
	private int[] maxHP;
	private int[] maxPF;
	private int[] maxSP;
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
	private int[] inspire;
	private int[] headId;
	private int[] faceId;
	private int[] bodyId;
	private int[] weaponId;
	private int[] wingId;
	private int[] itemId;
	/**
	 * Skill ids travel as Strings rather than ints, so any parsing of them is left to the reader.
	 */
	private String[] skillId;
	/**
	 * playerBuffCount and buffId are set independently; nothing here checks that the counts add up
	 * to buffId.length.
	 */
	private int[] playerBuffCount;
	private int[] buffId;
	private String[] petAnimation;
	/**
	 * Pet levels are shorts, so each value must fit in -32768 to 32767 before it is put in the
	 * array.
	 */
	private short[] petAdvancedLevel;
	private int[] petGift;
	private int[] colour;
	private int[] bodycolour;
	/**
	 * The guai arrays are set independently of the player arrays, and nothing here ties their
	 * lengths together.
	 */
	private int[] guaiBattleId;
	private int[] guaiId;
	/**
	 * Max and current guai HP are Strings while guaiAttack is an int array, so any numeric use of
	 * the HP values needs a parse on the reading side.
	 */
	private String[] guaiMaxHP;
	private String[] guaiNowHP;
	private int[] guaiAttack;
	private int[] footmark;

	/**
	 * Both constructors pass the byte pair 98 and 4; this one also hands sessionId and serial to
	 * AbstractData.
	 */
	public MakePairOk(int sessionId, int serial) {
		super((byte) 98, (byte) 4, sessionId, serial);
	}

	public MakePairOk() {
		super((byte) 98, (byte) 4);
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

	public int getPlayerCount() {
		return playerCount;
	}

	public void setPlayerCount(int playerCount) {
		this.playerCount = playerCount;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Stores the caller's array itself, so later writes to that array by the caller change this
	 * message.
	 */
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

	public int[] getInspire() {
		return inspire;
	}

	public void setInspire(int[] inspire) {
		this.inspire = inspire;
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

	public short[] getPetAdvancedLevel() {
		return petAdvancedLevel;
	}

	public void setPetAdvancedLevel(short[] petAdvancedLevel) {
		this.petAdvancedLevel = petAdvancedLevel;
	}

	public int[] getPetGift() {
		return petGift;
	}

	public void setPetGift(int[] petGift) {
		this.petGift = petGift;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int[] getGuaiBattleId() {
		return guaiBattleId;
	}

	public void setGuaiBattleId(int[] guaiBattleId) {
		this.guaiBattleId = guaiBattleId;
	}

	public int[] getGuaiId() {
		return guaiId;
	}

	public void setGuaiId(int[] guaiId) {
		this.guaiId = guaiId;
	}

	public String[] getGuaiMaxHP() {
		return guaiMaxHP;
	}

	public void setGuaiMaxHP(String[] guaiMaxHP) {
		this.guaiMaxHP = guaiMaxHP;
	}

	public String[] getGuaiNowHP() {
		return guaiNowHP;
	}

	public void setGuaiNowHP(String[] guaiNowHP) {
		this.guaiNowHP = guaiNowHP;
	}

	public int[] getGuaiAttack() {
		return guaiAttack;
	}

	public void setGuaiAttack(int[] guaiAttack) {
		this.guaiAttack = guaiAttack;
	}

	public int[] getFootmark() {
		return footmark;
	}

	public void setFootmark(int[] footmark) {
		this.footmark = footmark;
	}
}
