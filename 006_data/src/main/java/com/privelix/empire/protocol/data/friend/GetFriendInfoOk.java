/*
 * Bundles one player's profile in an AbstractData subclass built with the byte pair 27 and 20:
 * scalar stats, a group of equipment arrays, a group of body arrays, and a few flags and icon
 * strings. Setters store the references passed in and getters return them, so arrays are shared
 * with the caller rather than copied. A later write into an array shows through the getter.
 * Nothing here computes, validates or cross-checks values; ints start at 0, booleans at false, and
 * strings and arrays at null until set.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 	(S->C)好友详细信息回复
 */
public class GetFriendInfoOk extends AbstractData {
	/**
	 * The scalar ints below default to 0. A reader cannot tell an unset field from a real 0 value.
	 */
	private int playerId;									//1	玩家Id
	private String playerName;								//2	玩家姓名
	private int playerLevel; 								//3	玩家等级
	private int playerSex;									//4	玩家性别
	private int playerVipLevel;								//5	玩家vip等级
	/**
	 * String fields stay null until set. A reader must allow for null rather than an empty string.
	 */
	private String playerTitleIcon;							//6	玩家称号icon
	private String playerGuildName;							//7	玩家工会名称
	private int playerTickets;								//8	玩家点劵
	private int playerGold;									//9	玩家金币
	/**
	 * currentExp and nextExp are stored separately and no progress fraction is computed. A reader
	 * dividing currentExp by nextExp must handle nextExp being 0, which is also its unset value.
	 */
	private int currentExp;									//10玩家当前等级经验
	private int nextExp;									//11下等级经验
	private int attack;										//12总攻击
	private int defense;									//13总防御
	private int hp;											//14总血量
	private int crit;										//15暴击
	private int accurate;									//16精准
	/**
	 * Not derived from attack, defense, hp or the per-item equipmentCombat values; it holds only
	 * what was set.
	 */
	private int combat;										//17总战力
	private int geneStar;									//18获得量

	/**
	 * The equipment arrays below are separate fields whose lengths are not checked against each
	 * other. A reader pairing them by index, for example equipmentId[2] with equipmentLevel[2],
	 * relies on whoever filled them giving them equal length.
	 */
	private int[] equipmentPlayerItemId;					//19穿在身上的装备id
	private int[] equipmentId;								//20装备id
	private int[] equipmentType;							//21装备类型
	private int[] equipmentSubType;							//22装备subtype
	private String[] equipmentName;							//23装备名字
	private String[] equipmentIcon;							//24装备icon
	private int[] equipmentQuality;							//25装备品质
	private int[] equipmentRank;							//26装备阶数
	private int[] equipmentLevel;							//27装备等级
	private int[] equipmentMaxLevel;						//28装备最大等级
	private int[] equipmentCombat;							//29装备战斗力
	private int[] equipmentSuitId;							//30装备套装id
	private int[] equipmentMaxRank;							//31装备最大阶数
	private int[] equipmentUseLevel;						//32装备使用等级
	private String[] equipmentAnimationIndexCode;			//33装备动画资源
	/**
	 * Raw bytes that this class neither parses nor sizes; it only stores and returns the
	 * reference.
	 */
	private byte[] equipmentOtherInfo;						//34其它数据

	/**
	 * The body arrays form a second group. Their lengths are not checked against each other or
	 * against the equipment group.
	 */
	private int[] bodyType;									//35部位类型
	private int[] bodyEmbedCount;							//36部位插槽数量
	private int[] bodyEmbedItemIds;							//37部位物品id
	private String[] bodyEmbedItemNames;					//38部位物品名字
	private String[] bodyEmbedItemIcon;						//39部位物品icon
	private int[] bodyEmbedItemQuality;						//40部位物品品质
	private byte[] bodyEmbedOtherInfo;						//41部位物品其它数据

	/**
	 * Null until set, like the other arrays. An empty array and null are kept distinct.
	 */
	private String[] specialAttribute;            			//42特殊属性

	/**
	 * These booleans default to false. An unset response therefore reads isFriend, isRobot and
	 * isCrossFriend all as false.
	 */
	private boolean isFriend; 								//43	isFriend
	private boolean isRobot; 								//44	isRobot
	/**
	 * Kept apart from equipmentAnimationIndexCode. Setting one never updates the other.
	 */
	private String[] animationIndexCode;               		//45穿在身上装备的动画资源
	private String fullSuitRankIcon;                   		//46全套阶数icon
	private String playerMedalIcon;								//47	玩家动力装甲勋章icon
	private boolean isCrossFriend; 								//48是否是跨服好友

	/**
	 * Forwards id and sn to the superclass with the byte pair; the no-argument form below leaves
	 * them out.
	 */
	public GetFriendInfoOk(int id, int sn) {
		super((byte) 27, (byte) 20, id, sn);
	}

	public GetFriendInfoOk() {
		super((byte) 27, (byte) 20);
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String playerName) {
		this.playerName = playerName;
	}

	public int getPlayerLevel() {
		return playerLevel;
	}

	public void setPlayerLevel(int playerLevel) {
		this.playerLevel = playerLevel;
	}

	public int getPlayerSex() {
		return playerSex;
	}

	public void setPlayerSex(int playerSex) {
		this.playerSex = playerSex;
	}

	public int getPlayerVipLevel() {
		return playerVipLevel;
	}

	public void setPlayerVipLevel(int playerVipLevel) {
		this.playerVipLevel = playerVipLevel;
	}

	public String getPlayerTitleIcon() {
		return playerTitleIcon;
	}

	public void setPlayerTitleIcon(String playerTitleIcon) {
		this.playerTitleIcon = playerTitleIcon;
	}

	public String getPlayerGuildName() {
		return playerGuildName;
	}

	public void setPlayerGuildName(String playerGuildName) {
		this.playerGuildName = playerGuildName;
	}

	public int getPlayerTickets() {
		return playerTickets;
	}

	public void setPlayerTickets(int playerTickets) {
		this.playerTickets = playerTickets;
	}

	public int getPlayerGold() {
		return playerGold;
	}

	public void setPlayerGold(int playerGold) {
		this.playerGold = playerGold;
	}

	public int getCurrentExp() {
		return currentExp;
	}

	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}

	public int getNextExp() {
		return nextExp;
	}

	public void setNextExp(int nextExp) {
		this.nextExp = nextExp;
	}

	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	public int getDefense() {
		return defense;
	}

	public void setDefense(int defense) {
		this.defense = defense;
	}

	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	public int getCrit() {
		return crit;
	}

	public void setCrit(int crit) {
		this.crit = crit;
	}

	public int getAccurate() {
		return accurate;
	}

	public void setAccurate(int accurate) {
		this.accurate = accurate;
	}

	public int getCombat() {
		return combat;
	}

	public void setCombat(int combat) {
		this.combat = combat;
	}

	public int getGeneStar() {
		return geneStar;
	}

	public void setGeneStar(int geneStar) {
		this.geneStar = geneStar;
	}

	/**
	 * Returns the stored array itself, not a copy. Writing into the returned array changes this
	 * object's state.
	 */
	public int[] getEquipmentPlayerItemId() {
		return equipmentPlayerItemId;
	}

	/**
	 * Keeps the reference passed in. Null is accepted and later returned as null.
	 */
	public void setEquipmentPlayerItemId(int[] equipmentPlayerItemId) {
		this.equipmentPlayerItemId = equipmentPlayerItemId;
	}

	public int[] getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(int[] equipmentId) {
		this.equipmentId = equipmentId;
	}

	public int[] getEquipmentType() {
		return equipmentType;
	}

	public void setEquipmentType(int[] equipmentType) {
		this.equipmentType = equipmentType;
	}

	public int[] getEquipmentSubType() {
		return equipmentSubType;
	}

	public void setEquipmentSubType(int[] equipmentSubType) {
		this.equipmentSubType = equipmentSubType;
	}

	public String[] getEquipmentName() {
		return equipmentName;
	}

	public void setEquipmentName(String[] equipmentName) {
		this.equipmentName = equipmentName;
	}

	public String[] getEquipmentIcon() {
		return equipmentIcon;
	}

	public void setEquipmentIcon(String[] equipmentIcon) {
		this.equipmentIcon = equipmentIcon;
	}

	public int[] getEquipmentQuality() {
		return equipmentQuality;
	}

	public void setEquipmentQuality(int[] equipmentQuality) {
		this.equipmentQuality = equipmentQuality;
	}

	public int[] getEquipmentRank() {
		return equipmentRank;
	}

	public void setEquipmentRank(int[] equipmentRank) {
		this.equipmentRank = equipmentRank;
	}

	public int[] getEquipmentLevel() {
		return equipmentLevel;
	}

	public void setEquipmentLevel(int[] equipmentLevel) {
		this.equipmentLevel = equipmentLevel;
	}

	public int[] getEquipmentMaxLevel() {
		return equipmentMaxLevel;
	}

	public void setEquipmentMaxLevel(int[] equipmentMaxLevel) {
		this.equipmentMaxLevel = equipmentMaxLevel;
	}

	public int[] getEquipmentCombat() {
		return equipmentCombat;
	}

	public void setEquipmentCombat(int[] equipmentCombat) {
		this.equipmentCombat = equipmentCombat;
	}

	public int[] getEquipmentSuitId() {
		return equipmentSuitId;
	}

	public void setEquipmentSuitId(int[] equipmentSuitId) {
		this.equipmentSuitId = equipmentSuitId;
	}

	public int[] getEquipmentMaxRank() {
		return equipmentMaxRank;
	}

	public void setEquipmentMaxRank(int[] equipmentMaxRank) {
		this.equipmentMaxRank = equipmentMaxRank;
	}

	public int[] getEquipmentUseLevel() {
		return equipmentUseLevel;
	}

	public void setEquipmentUseLevel(int[] equipmentUseLevel) {
		this.equipmentUseLevel = equipmentUseLevel;
	}

	public String[] getEquipmentAnimationIndexCode() {
		return equipmentAnimationIndexCode;
	}

	public void setEquipmentAnimationIndexCode(String[] equipmentAnimationIndexCode) {
		this.equipmentAnimationIndexCode = equipmentAnimationIndexCode;
	}

	/**
	 * Same sharing rule as the other arrays: the returned byte array is the stored one.
	 */
	public byte[] getEquipmentOtherInfo() {
		return equipmentOtherInfo;
	}

	public void setEquipmentOtherInfo(byte[] equipmentOtherInfo) {
		this.equipmentOtherInfo = equipmentOtherInfo;
	}

	public int[] getBodyType() {
		return bodyType;
	}

	public void setBodyType(int[] bodyType) {
		this.bodyType = bodyType;
	}

	public int[] getBodyEmbedCount() {
		return bodyEmbedCount;
	}

	public void setBodyEmbedCount(int[] bodyEmbedCount) {
		this.bodyEmbedCount = bodyEmbedCount;
	}

	public int[] getBodyEmbedItemIds() {
		return bodyEmbedItemIds;
	}

	public void setBodyEmbedItemIds(int[] bodyEmbedItemIds) {
		this.bodyEmbedItemIds = bodyEmbedItemIds;
	}

	public String[] getBodyEmbedItemNames() {
		return bodyEmbedItemNames;
	}

	public void setBodyEmbedItemNames(String[] bodyEmbedItemNames) {
		this.bodyEmbedItemNames = bodyEmbedItemNames;
	}

	public String[] getBodyEmbedItemIcon() {
		return bodyEmbedItemIcon;
	}

	public void setBodyEmbedItemIcon(String[] bodyEmbedItemIcon) {
		this.bodyEmbedItemIcon = bodyEmbedItemIcon;
	}

	/**
	 * Independent of getEquipmentQuality; the two arrays are stored and returned separately.
	 */
	public int[] getBodyEmbedItemQuality() {
		return bodyEmbedItemQuality;
	}

	public void setBodyEmbedItemQuality(int[] bodyEmbedItemQuality) {
		this.bodyEmbedItemQuality = bodyEmbedItemQuality;
	}

	public byte[] getBodyEmbedOtherInfo() {
		return bodyEmbedOtherInfo;
	}

	public void setBodyEmbedOtherInfo(byte[] bodyEmbedOtherInfo) {
		this.bodyEmbedOtherInfo = bodyEmbedOtherInfo;
	}

	public String[] getSpecialAttribute() {
		return specialAttribute;
	}

	public void setSpecialAttribute(String[] specialAttribute) {
		this.specialAttribute = specialAttribute;
	}

	/**
	 * Named getIsFriend rather than the JavaBeans isFriend form. Tools that look only for isX
	 * accessors on booleans will not find it under that name.
	 */
	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public boolean getIsRobot() {
		return isRobot;
	}

	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	public String getFullSuitRankIcon() {
		return fullSuitRankIcon;
	}

	public void setFullSuitRankIcon(String fullSuitRankIcon) {
		this.fullSuitRankIcon = fullSuitRankIcon;
	}

	public String getPlayerMedalIcon() {
		return playerMedalIcon;
	}

	public void setPlayerMedalIcon(String playerMedalIcon) {
		this.playerMedalIcon = playerMedalIcon;
	}

	/**
	 * Unrelated to getIsFriend in this class. Both flags can be true, false or mixed.
	 */
	public boolean getIsCrossFriend() {
		return isCrossFriend;
	}

	public void setIsCrossFriend(boolean isCrossFriend) {
		this.isCrossFriend = isCrossFriend;
	}
}
