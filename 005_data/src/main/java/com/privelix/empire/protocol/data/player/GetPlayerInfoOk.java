/*
 * Player profile reply under module 21, command 125: a flat set of many fields, each with a getter
 * and a setter and no logic between them. Per the CrossPlayerInfoOk comment, this message also
 * travels as bytes in CrossPlayerInfoOk's infoData when the profile comes from another server.
 * Fields that are never set keep Java defaults: 0 for numbers, false for isFriend, and null for
 * every String, every array and the boxed sex.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * Holds no logic: every getter returns its field and every setter overwrites it, so setters may
 * run in any order and any of them may be skipped.
 */
public class GetPlayerInfoOk extends AbstractData {
	/**
	 * CrossPlayerInfo carries a flag with the same name and type, read through getIsFriend as
	 * here.
	 */
	private boolean isFriend;
	private int id;
	/**
	 * The only boxed field. Unlike the primitives it can be null, and unboxing getSex() into a
	 * byte throws NullPointerException when it was never set.
	 */
	private Byte sex;
	/**
	 * The shown player's server. In CrossPlayerInfoOk the serverId field belongs to the asking
	 * player instead, per its comment, so the two are not interchangeable.
	 */
	private int serverId;
	/**
	 * String fields such as this one start null, and nothing here turns null into an empty string.
	 */
	private String guildName;
	private String position;
	private int vipLevel;
	/**
	 * winNum and playNum are separate ints. Nothing here keeps winNum at or below playNum, so
	 * dividing one by the other must handle playNum 0.
	 */
	private int winNum;
	private int playNum;
	private String signature;
	/**
	 * A short, not an int, so it holds only -32768 to 32767. Narrowing a larger int to short in
	 * order to call the setter changes the value.
	 */
	private short loveLevel;
	private String loveSkill;
	/**
	 * A single byte in the range -128 to 127; no values of it are defined in this class.
	 */
	private byte marryFlag;
	/**
	 * Array fields such as this one keep the caller's array by reference and hand it back as is,
	 * so changing the array after the set also changes this message.
	 */
	private String[] extranInfo;
	private int[] itemId;
	private String property;
	private int strongSuitId;
	private int starSuitId;
	private int mosaicSuitId;
	private String petMessage;
	/**
	 * mountsMessage is a String array, while useMountsMessage further down is a single String; the
	 * two are set independently.
	 */
	private String[] mountsMessage;
	private String[] footMark;
	private int tournamentLevel;
	private int tournamentIntegral;
	private int segmentLevel;
	private int moralityLevel;
	private String masterName;
	/**
	 * itemSuitId with itemSuitNum, and itemSuitId2 with itemSuitNum2, are held as four separate
	 * ints, so setting one does not touch its partner.
	 */
	private int itemSuitId;
	private int itemSuitNum;
	private int itemSuitId2;
	private int itemSuitNum2;
	private String snsValue;
	private int[] starsoulId;
	private int spaceSex;
	/**
	 * giftNum is an int with no upper or lower check.
	 */
	private int giftNum;
	private String useMountsMessage;
	/**
	 * chum, mentoring and couple are plain ints with no range check, so negative values are kept
	 * as given.
	 */
	private int chum;
	private int mentoring;
	private int couple;
	private String distance;
	private String headScul;
	private int[] prayId;
	/**
	 * xlExp sits apart from xlId, and nothing here makes their lengths match. Code that reads both
	 * at one index must check each length.
	 */
	private int[] xlId;
	private int[] xlExp;
	private int[] use;
	/**
	 * The four shape ints are set one at a time, and nothing here requires shapeId to be set
	 * before shapeLevel or shapeSkillId.
	 */
	private int shapeId;
	private int shapeLevel;
	private int shapeSkillId;
	private int showShape;
	private int homeLevel;
	private int sheerLuxury;
	private String awakeSkillId;
	/**
	 * runeItemId and runeItemNum are likewise two independent arrays with no length check between
	 * them.
	 */
	private int[] runeItemId;
	private int[] runeItemNum;
	private int obtainNum;
	private String cardMes;
	private int showMes;
	private int background;
	private String coupleMes;
	private String careBuffProp;
	private int careToday;
	private int thumbUpNum;
	private String badgeInfo;
	private int totemLevel;
	private int guildLevel;
	private String name;
	private String title;
	/**
	 * level and fighting are single ints here, while GetSimpleInfoOK holds fields with the same
	 * names as int arrays.
	 */
	private int level;
	private int fighting;
	private String mateName;
	private String rankMatchMessage;
	/**
	 * colour and fashionColour are two separate ints, and no link between them is enforced.
	 */
	private int colour;
	private int fashionColour;
	/**
	 * awakeStep and awakeSoulLevel are ints, while awakeSkillId above is a String, so it is not
	 * compared with them or parsed as a number here.
	 */
	private int awakeStep;
	private int awakeSoulLevel;
	private String childMes;

	/**
	 * Passes sessionId and serial to AbstractData along with the two codes; the no-arg constructor
	 * below passes the codes alone.
	 */
	public GetPlayerInfoOk(int sessionId, int serial) {
		super((byte) 21, (byte) 125, sessionId, serial);
	}

	public GetPlayerInfoOk() {
		super((byte) 21, (byte) 125);
	}

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Returns the Byte object itself, which may be null, so check for null before unboxing or
	 * compare with equals.
	 */
	public Byte getSex() {
		return sex;
	}

	/**
	 * Accepts null, which clears any sex set earlier.
	 */
	public void setSex(Byte sex) {
		this.sex = sex;
	}

	public int getServerId() {
		return serverId;
	}

	public void setServerId(int serverId) {
		this.serverId = serverId;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int getWinNum() {
		return winNum;
	}

	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	public int getPlayNum() {
		return playNum;
	}

	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * Returns the short as stored; widening it to int keeps its value.
	 */
	public short getLoveLevel() {
		return loveLevel;
	}

	public void setLoveLevel(short loveLevel) {
		this.loveLevel = loveLevel;
	}

	public String getLoveSkill() {
		return loveSkill;
	}

	public void setLoveSkill(String loveSkill) {
		this.loveSkill = loveSkill;
	}

	public byte getMarryFlag() {
		return marryFlag;
	}

	public void setMarryFlag(byte marryFlag) {
		this.marryFlag = marryFlag;
	}

	/**
	 * Returns the stored array, which is null until set; an empty array stays distinct from null.
	 */
	public String[] getExtranInfo() {
		return extranInfo;
	}

	public void setExtranInfo(String[] extranInfo) {
		this.extranInfo = extranInfo;
	}

	/**
	 * itemId is returned by reference, so sorting or editing it in place alters the message.
	 */
	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getStrongSuitId() {
		return strongSuitId;
	}

	public void setStrongSuitId(int strongSuitId) {
		this.strongSuitId = strongSuitId;
	}

	public int getStarSuitId() {
		return starSuitId;
	}

	public void setStarSuitId(int starSuitId) {
		this.starSuitId = starSuitId;
	}

	public int getMosaicSuitId() {
		return mosaicSuitId;
	}

	public void setMosaicSuitId(int mosaicSuitId) {
		this.mosaicSuitId = mosaicSuitId;
	}

	public String getPetMessage() {
		return petMessage;
	}

	public void setPetMessage(String petMessage) {
		this.petMessage = petMessage;
	}

	public String[] getMountsMessage() {
		return mountsMessage;
	}

	public void setMountsMessage(String[] mountsMessage) {
		this.mountsMessage = mountsMessage;
	}

	public String[] getFootMark() {
		return footMark;
	}

	public void setFootMark(String[] footMark) {
		this.footMark = footMark;
	}

	public int getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	public int getTournamentIntegral() {
		return tournamentIntegral;
	}

	public void setTournamentIntegral(int tournamentIntegral) {
		this.tournamentIntegral = tournamentIntegral;
	}

	public int getSegmentLevel() {
		return segmentLevel;
	}

	public void setSegmentLevel(int segmentLevel) {
		this.segmentLevel = segmentLevel;
	}

	public int getMoralityLevel() {
		return moralityLevel;
	}

	public void setMoralityLevel(int moralityLevel) {
		this.moralityLevel = moralityLevel;
	}

	public String getMasterName() {
		return masterName;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public int getItemSuitId() {
		return itemSuitId;
	}

	public void setItemSuitId(int itemSuitId) {
		this.itemSuitId = itemSuitId;
	}

	public int getItemSuitNum() {
		return itemSuitNum;
	}

	public void setItemSuitNum(int itemSuitNum) {
		this.itemSuitNum = itemSuitNum;
	}

	public int getItemSuitId2() {
		return itemSuitId2;
	}

	public void setItemSuitId2(int itemSuitId2) {
		this.itemSuitId2 = itemSuitId2;
	}

	public int getItemSuitNum2() {
		return itemSuitNum2;
	}

	public void setItemSuitNum2(int itemSuitNum2) {
		this.itemSuitNum2 = itemSuitNum2;
	}

	public String getSnsValue() {
		return snsValue;
	}

	public void setSnsValue(String snsValue) {
		this.snsValue = snsValue;
	}

	public int[] getStarsoulId() {
		return starsoulId;
	}

	public void setStarsoulId(int[] starsoulId) {
		this.starsoulId = starsoulId;
	}

	public int getSpaceSex() {
		return spaceSex;
	}

	public void setSpaceSex(int spaceSex) {
		this.spaceSex = spaceSex;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public String getUseMountsMessage() {
		return useMountsMessage;
	}

	public void setUseMountsMessage(String useMountsMessage) {
		this.useMountsMessage = useMountsMessage;
	}

	public int getChum() {
		return chum;
	}

	public void setChum(int chum) {
		this.chum = chum;
	}

	public int getMentoring() {
		return mentoring;
	}

	public void setMentoring(int mentoring) {
		this.mentoring = mentoring;
	}

	public int getCouple() {
		return couple;
	}

	public void setCouple(int couple) {
		this.couple = couple;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getHeadScul() {
		return headScul;
	}

	public void setHeadScul(String headScul) {
		this.headScul = headScul;
	}

	public int[] getPrayId() {
		return prayId;
	}

	public void setPrayId(int[] prayId) {
		this.prayId = prayId;
	}

	/**
	 * The xlId and xlExp getters each return their own array, and neither array is resized to fit
	 * the other.
	 */
	public int[] getXlId() {
		return xlId;
	}

	public void setXlId(int[] xlId) {
		this.xlId = xlId;
	}

	public int[] getXlExp() {
		return xlExp;
	}

	public void setXlExp(int[] xlExp) {
		this.xlExp = xlExp;
	}

	public int[] getUse() {
		return use;
	}

	public void setUse(int[] use) {
		this.use = use;
	}

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getShapeLevel() {
		return shapeLevel;
	}

	public void setShapeLevel(int shapeLevel) {
		this.shapeLevel = shapeLevel;
	}

	public int getShapeSkillId() {
		return shapeSkillId;
	}

	public void setShapeSkillId(int shapeSkillId) {
		this.shapeSkillId = shapeSkillId;
	}

	public int getShowShape() {
		return showShape;
	}

	public void setShowShape(int showShape) {
		this.showShape = showShape;
	}

	public int getHomeLevel() {
		return homeLevel;
	}

	public void setHomeLevel(int homeLevel) {
		this.homeLevel = homeLevel;
	}

	public int getSheerLuxury() {
		return sheerLuxury;
	}

	public void setSheerLuxury(int sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}

	public String getAwakeSkillId() {
		return awakeSkillId;
	}

	public void setAwakeSkillId(String awakeSkillId) {
		this.awakeSkillId = awakeSkillId;
	}

	/**
	 * Returns runeItemId by reference; it is null until setRuneItemId runs.
	 */
	public int[] getRuneItemId() {
		return runeItemId;
	}

	public void setRuneItemId(int[] runeItemId) {
		this.runeItemId = runeItemId;
	}

	public int[] getRuneItemNum() {
		return runeItemNum;
	}

	public void setRuneItemNum(int[] runeItemNum) {
		this.runeItemNum = runeItemNum;
	}

	public int getObtainNum() {
		return obtainNum;
	}

	public void setObtainNum(int obtainNum) {
		this.obtainNum = obtainNum;
	}

	public String getCardMes() {
		return cardMes;
	}

	public void setCardMes(String cardMes) {
		this.cardMes = cardMes;
	}

	public int getShowMes() {
		return showMes;
	}

	public void setShowMes(int showMes) {
		this.showMes = showMes;
	}

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public String getCoupleMes() {
		return coupleMes;
	}

	public void setCoupleMes(String coupleMes) {
		this.coupleMes = coupleMes;
	}

	public String getCareBuffProp() {
		return careBuffProp;
	}

	public void setCareBuffProp(String careBuffProp) {
		this.careBuffProp = careBuffProp;
	}

	public int getCareToday() {
		return careToday;
	}

	public void setCareToday(int careToday) {
		this.careToday = careToday;
	}

	public int getThumbUpNum() {
		return thumbUpNum;
	}

	public void setThumbUpNum(int thumbUpNum) {
		this.thumbUpNum = thumbUpNum;
	}

	public String getBadgeInfo() {
		return badgeInfo;
	}

	public void setBadgeInfo(String badgeInfo) {
		this.badgeInfo = badgeInfo;
	}

	public int getTotemLevel() {
		return totemLevel;
	}

	public void setTotemLevel(int totemLevel) {
		this.totemLevel = totemLevel;
	}

	public int getGuildLevel() {
		return guildLevel;
	}

	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	/**
	 * Returns null when name was never set.
	 */
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public String getMateName() {
		return mateName;
	}

	public void setMateName(String mateName) {
		this.mateName = mateName;
	}

	public String getRankMatchMessage() {
		return rankMatchMessage;
	}

	public void setRankMatchMessage(String rankMatchMessage) {
		this.rankMatchMessage = rankMatchMessage;
	}

	public int getColour() {
		return colour;
	}

	public void setColour(int colour) {
		this.colour = colour;
	}

	public int getFashionColour() {
		return fashionColour;
	}

	public void setFashionColour(int fashionColour) {
		this.fashionColour = fashionColour;
	}

	public int getAwakeStep() {
		return awakeStep;
	}

	public void setAwakeStep(int awakeStep) {
		this.awakeStep = awakeStep;
	}

	public int getAwakeSoulLevel() {
		return awakeSoulLevel;
	}

	public void setAwakeSoulLevel(int awakeSoulLevel) {
		this.awakeSoulLevel = awakeSoulLevel;
	}

	/**
	 * childMes, the last field, is also null until set.
	 */
	public String getChildMes() {
		return childMes;
	}

	public void setChildMes(String childMes) {
		this.childMes = childMes;
	}
}
