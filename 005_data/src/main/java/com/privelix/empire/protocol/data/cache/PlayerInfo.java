package com.privelix.empire.protocol.data.cache;

import com.privelix.protocol.data.AbstractData;

/**
 * 玩家信息：0x66\0x01
 *
 */
public class PlayerInfo extends AbstractData{
	
	private int id;									//玩家id

	private String name;							//玩家名称
	private int sex;								//性别
	private String title;							//称号
	private String guildName;						//公会名称
	private String position;						//职务
	private int level;								//等级
	private int exp;								//经验
	private int maxExp;								//最大经验
	private int vipLevel;							//VIP等级
	private int winNum;								//产出次数
	private int playNum;							//总次数
	private int fighting;							//战力
	private String mateName;						//伴侣名称
	private String signature;						//个性签名
	private int vigor;								//活力	
	private int maxVigor;							//活力上限
	private int guildId;							//公会id
	/**
	 * The property string packs many stats into one text, separated by semicolons, in the order
	 * listed here. Changing that order changes how every reader splits it.
	 */
	private String property;						//属性:力量;敏捷;物攻;物防;智力;精神;魔攻;魔防;命中;闪避;暴击;格挡;气血上限;气血回复;
	private int strongSuitId;						//强化套装ID
	private int starSuitId;							//升星套装ID
	private int mosaicSuitId;						//宝石套装ID
	/**
	 * Pet data is a single pre-built string. This class never parses or checks it, so its format
	 * is set entirely by whoever fills it.
	 */
	private String petMessage;						//守护宠物,该信息全加密 守护宠物个数;时装个数;守护宠物类型,守护宠物等级;进化等级;当前吞噬经验;修正属性类型Arr;修正属性Arr（扩展）
	/**
	 * Mount data is packed the same way as petMessage, and nothing here checks its format.
	 */
	private String mountsMessage;				    //坐骑信息,全部加密，坐骑ID,等级;洗练列表下标Arr;是否幻化(1-是,0-否);洗练属性：属性类型;属性数值Arr;生命值;当前经验;牧羊状态;装备状态（1-是，0-否）;
	private String fashionProperty;					//时装属性 : 属性类型;属性数值Arr;该项全加密
	private int fashionFighting;					//时装战力
	private int tournamentLevel;					//竞技场等级
	private int tournamentIntegral;					//竞技场积分
	private int itemSuitId;							//道具套装ID
	/**
	 * Held as a byte, so the suit count must fit in -128..127.
	 */
	private byte itemSuitNum;						//道具套装数量
	private int segmentLevel;						//修真等级
	private int totemLevel;							//图腾等级
	/**
	 * Held as a short, so the value must fit in -32768..32767.
	 */
	private short loveLevel;						//婚姻关系
	private String loveSkill;						//欢情技能 技能等级
	private int moralityLevel;						//道德值
	private String masterName;						//徒弟姓名
	private int vipExp;								//VIP经验
	private int segmentExp;							//修真经验
	/**
	 * Rank-match data uses the same packing style, with parts split by semicolons in the listed
	 * order.
	 */
	private String rankMatchMessage;				//排位赛信息字段名 ：排位赛信息：赛季ID;段位;星星;突破所需的胜场;当前的连胜场次;下场排位连胜之后星星数;是否降级保护; 第二赛季
	private int guildLevel;							//公会等级
	private int buyTimesPS;							//塔防入侵购买次数
	private String headScul;						//头像框
	private String snsValue;						//分享/日常 完成度
	/**
	 * Arrays are stored and returned by reference. A change a caller makes to the array after
	 * setting or getting it shows up in this object.
	 */
	private int[] starsoulId;						//星灵的id（圣坛）
	private int spaceSex;							//空间表白对象
	private int giftNum;							//空间声望
	/**
	 * Each element follows the layout described for mountsMessage, one element per mount.
	 */
	private String[] allMountsMessage;				//坐骑信息,全部加密，坐骑ID,等级;洗练列表下标Arr;是否幻化(1-是,0-否);洗练属性：属性类型;属性数值Arr;生命值;当前经验;牧羊状态;
	private byte marryFlag;							//结婚标识
	private int teamId;								//阵营战-阵营标识，1~对策阵营，2~朱雀阵营，3~玄武阵营，0~无阵容阵容信息[式神id;技能id;装备id;战力]
	private int[] prayId;							//战神殿遗言ID
	/**
	 * xlId and xlExp are separate arrays set on their own. Nothing here keeps their lengths or
	 * element order in step.
	 */
	private int[] xlId;								//心灵捕手捕捉成功的怪物
	private int[] xlExp;							//心灵捕手总经验
	private int shapeId;							//幻灵试炼 幻形id
	private int shapeLevel;							//幻灵试炼 幻形等级
	private int showShape;							//幻灵试炼 是否显示幻形
	private int awakeSoulLevel;						//幻灵试炼 觉醒魂等级
	private int awakeStep;							//幻灵试炼 觉醒魂阶位
	private int itemSuitId2;						//道具套装2ID
	/**
	 * Held as a byte, like itemSuitNum, so it must fit in -128..127.
	 */
	private byte itemSuitNum2;						//道具套装2数量
	private int homeLevel;							//家园等级
	private int sheerLuxury;						//奢华度
	private String[] footMark;						//家园足迹
	private int shapeSkillId;						//幻灵试炼幻形技能id
	private String awakeSkillId;					//幻灵试炼觉醒魂技能id
	/**
	 * runeItemId and runeItemNum are set on their own, and nothing here checks that their lengths
	 * match.
	 */
	private int[] runeItemId;						//热血传说符文id
	private int[] runeItemNum;						//热血传说符文佩戴等级
	private int obtainNum;							//许愿树获取提示信息
	private String cardMes;							//卡牌作战
	private int background;							//巅峰对决自定义场景
	private int showMes;							//巅峰对决展示信息
	private String coupleMes;						//宠溺谷单身贵族信息
	private String childMes;						//宠溺谷孩子信息
	private String careBuffProp;					//宠溺谷加成属性
	private int careToday;							//宠溺谷今日泡点次数
	private int headSculStatus;						//头像框有效期
	private int thumbUpNum;							//我的巅峰点赞数量
	private String badgeInfo;						//徽章信息
	
	/**
	 * Passes this message's fixed type codes, together with the given session and serial, to
	 * AbstractData.
	 */
	public PlayerInfo(int sessionId, int serial) {
		super((byte) 0x66, (byte) 0x01, sessionId, serial);
	}
	
	/**
	 * Builds the message with only its type codes. No session or serial is given here.
	 */
	public PlayerInfo() {
		super((byte) 0x66, (byte) 0x01);
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the sex
	 */
	public int getSex() {
		return sex;
	}
	
	

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public int[] getPrayId() {
		return prayId;
	}

	/**
	 * Keeps the caller's array reference as is, with no copy and no null check.
	 */
	public void setPrayId(int[] prayId) {
		this.prayId = prayId;
	}

	/**
	 * @param sex the sex to set
	 */
	public void setSex(int sex) {
		this.sex = sex;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return the guildName
	 */
	public String getGuildName() {
		return guildName;
	}

	/**
	 * @param guildName the guildName to set
	 */
	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}
	
	/**
	 * Held as a byte, so any value in -128..127 is accepted even though only 0 and 1 are
	 * documented.
	 */
	public byte getMarryFlag() {
		return marryFlag;
	}

	/**
	 * 结婚标识，0~否，1~是
	 * @param marryFlag
	 */	
	public void setMarryFlag(byte marryFlag) {
		this.marryFlag = marryFlag;
	}

	/**
	 * @return the position
	 */
	public String getPosition() {
		return position;
	}

	/**
	 * @param position the position to set
	 */
	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		return level;
	}

	/**
	 * @param level the level to set
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return the exp
	 */
	public int getExp() {
		return exp;
	}

	/**
	 * @param exp the exp to set
	 */
	public void setExp(int exp) {
		this.exp = exp;
	}

	/**
	 * @return the maxExp
	 */
	public int getMaxExp() {
		return maxExp;
	}

	/**
	 * @param maxExp the maxExp to set
	 */
	public void setMaxExp(int maxExp) {
		this.maxExp = maxExp;
	}

	/**
	 * @return the vipLevel
	 */
	public int getVipLevel() {
		return vipLevel;
	}

	/**
	 * @param vipLevel the vipLevel to set
	 */
	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * @return the winNum
	 */
	public int getWinNum() {
		return winNum;
	}

	/**
	 * @param winNum the winNum to set
	 */
	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	/**
	 * @return the playNum
	 */
	public int getPlayNum() {
		return playNum;
	}

	/**
	 * @param playNum the playNum to set
	 */
	public void setPlayNum(int playNum) {
		this.playNum = playNum;
	}

	/**
	 * @return the fighting
	 */
	public int getFighting() {
		return fighting;
	}

	/**
	 * @param fighting the fighting to set
	 */
	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	/**
	 * @return the mateName
	 */
	public String getMateName() {
		return mateName;
	}

	/**
	 * @param mateName the mateName to set
	 */
	public void setMateName(String mateName) {
		this.mateName = mateName;
	}

	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}

	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}

	/**
	 * @return the vigor
	 */
	public int getVigor() {
		return vigor;
	}

	/**
	 * @param vigor the vigor to set
	 */
	public void setVigor(int vigor) {
		this.vigor = vigor;
	}

	/**
	 * @return the maxVigor
	 */
	public int getMaxVigor() {
		return maxVigor;
	}

	/**
	 * @param maxVigor the maxVigor to set
	 */
	public void setMaxVigor(int maxVigor) {
		this.maxVigor = maxVigor;
	}

	/**
	 * @return the guildId
	 */
	public int getGuildId() {
		return guildId;
	}

	/**
	 * @param guildId the guildId to set
	 */
	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	/**
	 * @return the property
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * @param property the property to set
	 */
	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * @return the strongSuitId
	 */
	public int getStrongSuitId() {
		return strongSuitId;
	}

	/**
	 * @param strongSuitId the strongSuitId to set
	 */
	public void setStrongSuitId(int strongSuitId) {
		this.strongSuitId = strongSuitId;
	}

	/**
	 * @return the starSuitId
	 */
	public int getStarSuitId() {
		return starSuitId;
	}

	/**
	 * @param starSuitId the starSuitId to set
	 */
	public void setStarSuitId(int starSuitId) {
		this.starSuitId = starSuitId;
	}

	/**
	 * @return the mosaicSuitId
	 */
	public int getMosaicSuitId() {
		return mosaicSuitId;
	}

	/**
	 * @param mosaicSuitId the mosaicSuitId to set
	 */
	public void setMosaicSuitId(int mosaicSuitId) {
		this.mosaicSuitId = mosaicSuitId;
	}

	/**
	 * @return the petMessage
	 */
	public String getPetMessage() {
		return petMessage;
	}

	/**
	 * @param petMessage the petMessage to set
	 */
	public void setPetMessage(String petMessage) {
		this.petMessage = petMessage;
	}

	/**
	 * @return the mountsMessage
	 */
	public String getMountsMessage() {
		
		return mountsMessage;
	}

	/**
	 * @param mountsMessage the mountsMessage to set
	 */
	public void setMountsMessage(String mountsMessage) {
		this.mountsMessage = mountsMessage;
	}

	/**
	 * @return the fashionProperty
	 */
	public String getFashionProperty() {
		return fashionProperty;
	}

	/**
	 * @param fashionProperty the fashionProperty to set
	 */
	public void setFashionProperty(String fashionProperty) {
		this.fashionProperty = fashionProperty;
	}

	/**
	 * @return the fashionFighting
	 */
	public int getFashionFighting() {
		return fashionFighting;
	}

	/**
	 * @param fashionFighting the fashionFighting to set
	 */
	public void setFashionFighting(int fashionFighting) {
		this.fashionFighting = fashionFighting;
	}

	/**
	 * @return the tournamentLevel
	 */
	public int getTournamentLevel() {
		return tournamentLevel;
	}

	/**
	 * @param tournamentLevel the tournamentLevel to set
	 */
	public void setTournamentLevel(int tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	/**
	 * @return the tournamentIntegral
	 */
	public int getTournamentIntegral() {
		return tournamentIntegral;
	}

	/**
	 * @param tournamentIntegral the tournamentIntegral to set
	 */
	public void setTournamentIntegral(int tournamentIntegral) {
		this.tournamentIntegral = tournamentIntegral;
	}

	/**
	 * @return the itemSuitId
	 */
	public int getItemSuitId() {
		return itemSuitId;
	}

	/**
	 * @param itemSuitId the itemSuitId to set
	 */
	public void setItemSuitId(int itemSuitId) {
		this.itemSuitId = itemSuitId;
	}

	/**
	 * @return the itemSuitNum
	 */
	public byte getItemSuitNum() {
		return itemSuitNum;
	}

	/**
	 * @param itemSuitNum the itemSuitNum to set
	 */
	public void setItemSuitNum(byte itemSuitNum) {
		this.itemSuitNum = itemSuitNum;
	}

	/**
	 * @return the segmentLevel
	 */
	public int getSegmentLevel() {
		return segmentLevel;
	}

	/**
	 * @param segmentLevel the segmentLevel to set
	 */
	public void setSegmentLevel(int segmentLevel) {
		this.segmentLevel = segmentLevel;
	}

	/**
	 * @return the totemLevel
	 */
	public int getTotemLevel() {
		return totemLevel;
	}

	/**
	 * @param totemLevel the totemLevel to set
	 */
	public void setTotemLevel(int totemLevel) {
		this.totemLevel = totemLevel;
	}

	/**
	 * @return the loveLevel
	 */
	public short getLoveLevel() {
		return loveLevel;
	}

	/**
	 * @param loveLevel the loveLevel to set
	 */
	public void setLoveLevel(short loveLevel) {
		this.loveLevel = loveLevel;
	}

	/**
	 * @return the loveSkill
	 */
	public String getLoveSkill() {
		return loveSkill;
	}

	/**
	 * @param loveSkill the loveSkill to set
	 */
	public void setLoveSkill(String loveSkill) {
		this.loveSkill = loveSkill;
	}

	/**
	 * @return the moralityLevel
	 */
	public int getMoralityLevel() {
		return moralityLevel;
	}

	/**
	 * @param moralityLevel the moralityLevel to set
	 */
	public void setMoralityLevel(int moralityLevel) {
		this.moralityLevel = moralityLevel;
	}

	/**
	 * @return the masterName
	 */
	public String getMasterName() {
		return masterName;
	}

	/**
	 * @param masterName the masterName to set
	 */
	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	/**
	 * @return the vipExp
	 */
	public int getVipExp() {
		return vipExp;
	}

	/**
	 * @param vipExp the vipExp to set
	 */
	public void setVipExp(int vipExp) {
		this.vipExp = vipExp;
	}

	/**
	 * @return the segmentExp
	 */
	public int getSegmentExp() {
		return segmentExp;
	}

	/**
	 * @param segmentExp the segmentExp to set
	 */
	public void setSegmentExp(int segmentExp) {
		this.segmentExp = segmentExp;
	}

	/**
	 * @return the rankMatchMessage
	 */
	public String getRankMatchMessage() {
		return rankMatchMessage;
	}

	/**
	 * @param rankMatchMessage the rankMatchMessage to set
	 */
	public void setRankMatchMessage(String rankMatchMessage) {
		this.rankMatchMessage = rankMatchMessage;
	}

	public int getGuildLevel() {
		return guildLevel;
	}

	/**
	 * 公会等级
	 * @param guildLevel
	 */
	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
	}

	public int getBuyTimesPS() {
		return buyTimesPS;
	}

	/**塔防入侵，购买次数
	 * @param buyTimesPS
	 */
	public void setBuyTimesPS(int buyTimesPS) {
		this.buyTimesPS = buyTimesPS;
	}

	/**
	 * 获取玩家头像框
	 * @return the headScul
	 */
	public String getHeadScul() {
		return headScul;
	}

	/**
	 * 设置玩家头像框
	 * @param headScul the headScul to set
	 */
	public void setHeadScul(String headScul) {
		this.headScul = headScul;
	}

	/**
	 * 分享/日常 完成度
	 * @return the snsValue
	 */
	public String getSnsValue() {
		return snsValue;
	}

	public void setSnsValue(String snsValue) {
		this.snsValue = snsValue;
	}
	
	/**
	 * Returns the stored array itself, so any change a caller makes alters this object.
	 */
	public int[] getStarsoulId() {
		return starsoulId;
	}

	/**
	 * 星灵的id（圣坛）
	 * @param starsoulId
	 */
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

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getAllMountsMessage() {
		return allMountsMessage;
	}

	/**
	 * Keeps the caller's array reference, which may be null.
	 */
	public void setAllMountsMessage(String[] allMountsMessage) {
		this.allMountsMessage = allMountsMessage;
	}

	public int getTeamId() {
		return teamId;
	}

	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public int[] getXlId() {
		return xlId;
	}

	/**
	 * Nothing here checks this array against xlExp.
	 */
	public void setXlId(int[] xlId) {
		this.xlId = xlId;
	}

	public int[] getXlExp() {
		return xlExp;
	}

	/**
	 * Nothing here checks this array against xlId.
	 */
	public void setXlExp(int[] xlExp) {
		this.xlExp = xlExp;
	}

	public int getShapeId() {
		return shapeId;
	}

	/**
	 * 幻灵试炼幻形id
	 * @param shapeId
	 */
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getShapeLevel() {
		return shapeLevel;
	}

	public void setShapeLevel(int shapeLevel) {
		this.shapeLevel = shapeLevel;
	}

	public int getShowShape() {
		return showShape;
	}

	public void setShowShape(int showShape) {
		this.showShape = showShape;
	}

	public int getAwakeSoulLevel() {
		return awakeSoulLevel;
	}

	public void setAwakeSoulLevel(int awakeSoulLevel) {
		this.awakeSoulLevel = awakeSoulLevel;
	}

	public int getAwakeStep() {
		return awakeStep;
	}

	public void setAwakeStep(int awakeStep) {
		this.awakeStep = awakeStep;
	}

	public int getItemSuitId2() {
		return itemSuitId2;
	}

	public void setItemSuitId2(int itemSuitId2) {
		this.itemSuitId2 = itemSuitId2;
	}

	public byte getItemSuitNum2() {
		return itemSuitNum2;
	}

	public void setItemSuitNum2(byte itemSuitNum2) {
		this.itemSuitNum2 = itemSuitNum2;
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

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public String[] getFootMark() {
		return footMark;
	}

	/**
	 * Keeps the caller's array reference, which may be null.
	 */
	public void setFootMark(String[] footMark) {
		this.footMark = footMark;
	}

	public int getShapeSkillId() {
		return shapeSkillId;
	}

	public void setShapeSkillId(int shapeSkillId) {
		this.shapeSkillId = shapeSkillId;
	}

	public String getAwakeSkillId() {
		return awakeSkillId;
	}

	public void setAwakeSkillId(String awakeSkillId) {
		this.awakeSkillId = awakeSkillId;
	}

	/**
	 * Returns the stored array itself, not a copy.
	 */
	public int[] getRuneItemId() {
		return runeItemId;
	}

	/**
	 * Nothing here checks this array against runeItemNum.
	 */
	public void setRuneItemId(int[] runeItemId) {
		this.runeItemId = runeItemId;
	}

	public int[] getRuneItemNum() {
		return runeItemNum;
	}

	/**
	 * Nothing here checks this array against runeItemId.
	 */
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

	public int getBackground() {
		return background;
	}

	public void setBackground(int background) {
		this.background = background;
	}

	public int getShowMes() {
		return showMes;
	}

	public void setShowMes(int showMes) {
		this.showMes = showMes;
	}

	public String getCoupleMes() {
		return coupleMes;
	}

	public void setCoupleMes(String coupleMes) {
		this.coupleMes = coupleMes;
	}

	public String getChildMes() {
		return childMes;
	}

	public void setChildMes(String childMes) {
		this.childMes = childMes;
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

	public int getHeadSculStatus() {
		return headSculStatus;
	}

	public void setHeadSculStatus(int headSculStatus) {
		this.headSculStatus = headSculStatus;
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

}
