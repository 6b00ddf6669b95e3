package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.OperationParam;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Read access to operation parameters, keyed by a parameter code; most getters return one
 * configured value.
 */
public interface IOperationParamService
{
	/**
	 * 根据代码获取一个参数定义
	 * @param paramCode 参数代码
	 * @return 参数定义
	 */
	public OperationParam getOperationParam(String paramCode);
	
	/**
	 * 获取所有参数定义
	 * @return 所有参数定义
	 */
	public List<OperationParam> getAllOperationParam();

	/**
	 * 获取最大强化等级
	 */
	public int getMaxStrongLevel();
	/**
	 * 获取最大升星等级
	 */
	public int getMaxStarLevel();
	/**
	 * 获取宠物最大进阶等级
	 * @return
	 */
	public int getMaxPetAdvancedLevel();
	/**
	 * 获取坐骑最大进阶等级
	 */
	public int getMaxMountsAdvancedLevel();
	/**
	 * 获取坐骑最大强化等级
	 * @return
	 */
	public int getMaxMountsUpgradeLevel();
	/**
	 * 获取默认武器类型
	 */
	public int getDefaultWeaponId();
	/**
	 * 获取默认女生头部类型
	 */
	public int getDefaultWomanHeadId();
	/**
	 * 获取默认女生脸部类型
	 * @return
	 */
	public int getDefaultWomanFaceId();
	/**
	 * 获取默认女生身体类型
	 */
	public int getDefaultWomanBodyId();
	/**
	 * 获取默认男生头部类型
	 * @return
	 */
	public int getDefaultManHeadId();
	/**
	 * 获取默认男生脸部类型
	 */
	public int getDefaultManFaceId();
	/**
	 * 获取默认男生身体类型
	 * @return
	 */
	public int getDefaultManBodyId();
	/**
	 * 获取游戏中配置的参数
	 */
	public void sendGameParam(WorldPlayer player);
	/**
	 * 获取公会创建所需等级
	 * @return
	 */
	public int getGuildCreateLevel();
	/**
	 * 获取公会创建所需钻石
	 */
	public int getGuildCreateDiam();
	/**
	 * 获取玩家属性
	 */
	public byte[] getPlayerProperty();
	/**
	 * 获取战力计算公式
	 * @return
	 */
	public String getFightExpression();
	/**
	 * 获取伤害计算公式
	 */
	public String getHurtExpression();
	/**
	 * 获取暴击率计算公式
	 * @return
	 */
	public String getCritExpression();
	/**
	 * 获取暴击伤害计算公式
	 */
	public String getCritHurtExpression();
	/**
	 * 婚礼操作参数：获取婚宴时间
	 */
	public Map<Integer, String> getWedTime();
	/**
	 * 婚礼操作参数：根据等级获取婚宴时间
	 */
	public String getWedTimeByIndex(int wedLvl);
	/**
	 * 婚礼操作参数：获取戒指属性
	 */
	public ParamInfo getWedMarryItem(int wedLvl);
	/**
	 * 婚礼操作参数：获取花束属性
	 */
	public ParamInfo getWedEngagedItem(int wedLvl);
	
	/** 婚礼操作参数：庆典获得盛装ID */
	String getWedFullDress(int wedLvl);
	
	/**
	 * 婚宴操作参数 获取请帖信息
	 * type 请帖类型 1 橙色请帖 2 红色请帖
	 */
	public ParamInfo getWedCardItem(byte type);
	
	/**
	 * 婚宴操作参数 获取请帖钻石价格
	 */
	public int getWedCardItemGold(byte type);
	/**
	 * 婚宴操作 获取婚宴大厅可进入人数
	 */
	public int getWedHallPlayerLimit();
	
	/**
	 * 婚宴操作参数：获取红包信息
	 * 参数 1 神器 2 豪华 3 贵族
	 */
	public ParamInfo getWedRedPrice(byte type);
	
	/** 获得红包的钻石数 */
	int getWedRedGold(byte type);
	
	/**
	 * 婚宴操作参数 :获取红包CD时间（分钟）
	 * 参数 1 神器 2 豪华 3 贵族
	 */
	public int getWedRedCD(byte type);
	
	/**
	 * 婚宴操作参数 婚宴大厅:获取红包分包数量
	 */
	public int getWedRedSplitNum();
	
	/**
	 * 婚宴操作参数：获取喜糖信息
	 * 参数 1 神器 2 豪华 3 贵族
	 */
	public ParamInfo getWedCandyPrice(byte type);
	
	/** 获取喜糖获得体力 */
	int getWedCandyVigor(byte type);
	
	/** 获取喜糖CD时间(秒) */
	int getWedCandyCD(byte type);
	
	/**
	 * 婚宴操作参数 获取喜糖拆分数
	 */
	public int getWedCandySpiltNum();
	
	/**
	 * 婚宴操作参数:祝福CD时间(分钟)
	 * 参数 普通 贵族 至尊 盛大
	 */
	public int getWedBlessingCD(byte type);
	
	/**
	 * 婚宴操作参数:祝福增加经验
	 * 参数 普通 贵族 至尊 盛大
	 */
	public int getWedBlessingExp(byte type);
	
	/**
	 * 婚宴操作参数:祝福增加情义点
	 * 参数 普通 贵族 至尊 盛大
	 */
	public int getWedBlessingLoveExp(byte type);
	
	/**
	 * 婚宴操作参数:夫妻宣言信息
	 * 参数 誓言 永恒 倾世
	 */
	public ParamInfo getWedSalutePrice(byte type);
	
	/**
	 * 婚宴操作参数:夫妻宣言CD时间
	 * 参数 誓言 永恒 倾世
	 */
	public int getWedSaluteCD(byte type);
	
	/**
	 * 婚宴操作参数:夫妻宣言增加经验
	 * 参数 誓言 永恒 倾世
	 */
	public int getWedSaluteExp(byte type);
	
	/**
	 * 婚宴操作参数：获取赠送奖励次数
	 * @param type 普通 贵族 至尊
	 */
	public int getWedGiftTimes(byte type);
	
	/**
	 * 获取默认情义点满级经验
	 * @return
	 */
	public int getWedLoveLevelUpper();
	
	/**
	 * 获取每天公会最多能捐赠资金值
	 * @return
	 */
	public int getGuildMaxDonate();
	
	/**
	 * 获取每隔多少天自己会变成族长
	 */
	public int getRecallDay();
	
	/**
	 * 获取每天刷新公会积分商店道具的数量
	 */
	public int getGuildStoreCount();
	
	/**
	 * 获取每天刷新公会积分商店道具的时间
	 * @return
	 */
	public String getGuildStoreRefreshTime();
	
	/**
	 * 获取宠物上限数量
	 * @return
	 */
	public int getPetNumUpper();
	
	/**
	 * The type selects which pet lottery price entry is returned.
	 */
	public ParamInfo getPetLotteryPrice(int type);

	/**
	 * The type selects which equipment lottery price entry is returned.
	 */
	public ParamInfo getEquipLotteryPrice(int type);

	/**
	 * 获取公会战每天报名人数 与 最大人数
	 */
	public int getGuildBattlePN();
	/**
	 * 是否开启VIP公告
	 * @return
	 */
	public boolean isOpenWellcomVIPBulletin();
	
	/**
	 * 获取最大游戏等级
	 * @return
	 */
	public int getGameMaxLevel();
	
	/*获取排位赛时间*/
	public String getRankMatchTime();
	
	/*获取王者赛时间*/
	public String getKingTime();
	
	/*获取全名来犯时间*/
	public int getKingTotalTimes();
	
	/*是否是测试模式（新手指导）*/
	public boolean isTestModel();
	
	/*获取测试模式（新手指导）副本配置*/
	public String getTestReward();
	
	/*副本阵容格子数*/
	public int getGridNum();
	
	/*激活个数*/
	public int getMaxActiveNum();
	
	/*测试玩家信息*/
	public String getTestPlayer();
	
	/*分解体力*/
	public int getVigorDonate();
	
	/**
	 * 是否开启资源打点
	 * @return
	 */
	boolean isOpenDownloadReward();
	
	/**
	 * 婚礼作增加情义点操作
	 * param 如果是第一次祝福 那么就返回对应情义点 第二次则返回 大情义点
	 */
	int getWedAddLoveExp(boolean isFirstTime);
	/**
	 * 
	 * @return　积存上限
	 */
	int getJCSFGX();
	/**
	 * 
	 * @return 获得积分
	 */
	int getJCTDGX();
	
	/**
	 * 宠物免费刷洗
	 * @return
	 */
	int getPetFreeRefreshTime();
	/**
	 * 宠物钻石刷洗
	 * @return
	 */
	int getPetDiamondRefreshTime();
	
	/**
	 * 装备免费刷洗
	 * @return
	 */
	int getEquipFreeRefreshTime();
	
	/**
	 * 世界boss 洗BUFF 所需要钻石数
	 */
	int getWorldBossResetPrice();

	/** 世界boss血量系数 */
	int getWorldBossHPModulus();
	
	/**
	 * 最大竞技场等级
	 */
	int getMaxTournamentLevel();
	/**
	 * 金币vip等级限制
	 */
	int getBuyGoldVipLimit();
	/**
	 * 基金vip等级限制
	 */
	int getFundVipLimit();
	/**
	 * 基金钻石限制
	 */
	ParamInfo getFundDiamondLimit();
	
	/**
	 * 信鸽推送开启
	 * @return
	 */
	boolean getXingeOpen();
	
	/**
	 * 关于游戏
	 */
	String getAboutGame();
	
	/**
	 * 是否是调试模式
	 */
	public boolean isDebug();
	
	/**
	 * 恩赐积分资源
	 */
	public List<ParamInfo> getPetWashing(int type);
	
	/**
	 * 公会膜拜晶体
	 * @return
	 */
	public int getMatchRankWorshipVigor();
	
	/**
	 * 将挑战成功晶体
	 * @return
	 */
	public int getRankWorshipVigor();
	
	/**
	 * Returns the weapon washing cost entries as a list.
	 */
	public List<ParamInfo> getWeaponWashingNum();
	
	/**
	 * 赠送空间礼物钻石
	 * @return 
	 */
	int getSpaceGiftPrice();
	
	/**
	 * 离别费用
	 * @return
	 */
	int getFarewellPrice();
	
	/**
	 * 离婚费用
	 * @return
	 */
	int getDivorcePrice();

	/**
	 * 是否体验服
	 * @return
	 */
	boolean isExperienceModel();
	
	/**
     * 返回最大好友数量
     * 
     * @return
     */
    public int getMaxFriendNum();
    
	/**
     * 返回最大好友申请数量
     * 
     * @return
     */
    public int getMaxEventNum();
    
    /**
    * 魔石礼物数量限制
    * @return
    */
    public int getSendFriendNum();
    
    /**
    * 好友切磋次数限制
    * @return
    */
    public int getFightFriendNum();
    
    /**
    * 玩家结婚好友数量限制
    * @return
    */
    public int getMarryFriendNum();
    
    /**
	 * 返回VIP直接通天塔需求
	 * 
	 * @return
	 */
    public int getFastPrayVipLevel();
    
	/**
	 * 加入公会基金
	 * @return
	 */
	public int getGuildFundId();

	/**
	 * 加入公会繁荣度
	 * @return
	 */
	public int getGuildPrestigeId();
	
	/**
     * 体力转换器1 单次分解 获得体力的转化率
     * @return
     */
    int getUpgradeAttr2();
    
	/**
     * 体力转换器2 境界提升1 时 需要消耗的玩家的体力
     * @return
     */
    int getUpgradeAttrExp();
    
	/**
     * 技能 专注
     * @return
     */
    public int getUpgradeAttr7();
    
	/**
     * 技能 双重
     * @return
     */
    public int getUpgradeAttrDouble7();
    
	/**
     * 技能 三重
     * @return
     */
    public int getUpgradeAttrThird7();
    
	/**
     * 技能 道具激活
     * @return
     */
    public int getUpgradeAttr3();
    
	/**
     * 1点 体力 等于多少点 经验
     * @return
     */
    public int getVigorToValue();

	/**
	 * Returns the configured ShiFu level value.
	 */
	public int getShiFuLevel();
	
	/**
	 * 获取通天塔房间数量
	 * @return
	 */
	public int getPrayRoomSize();
	
	/**
	 * 获取背包数量
	 * @return
	 */
	public int getPrayBagSize();
	
	/**
	 * 获取vip最大等级
	 * @return
	 */
	public int getMaxVip();	
	
	/**
	 * 阵营机制
	 * @return
	 */
	public List<ParamInfo> getOpenPray();
	
	/**
	 * 地图动画校验
	 * @return
	 */
	public boolean isMapVerify();
	
	/**
	 * VIP level needed for raids.
	 */
	int getRaidsVipLevel();
	
	/**
	 * Configured count for expelling guild members.
	 */
	int getExpelMemberCount();
	
	/**
	 * Mall operation value for friends.
	 */
	int getMallOperateFriend();
	
	/**
	 * Mall operation VIP value.
	 */
	int getMallOperateVip();
	
	/**
	 * Item id or value used for love features.
	 */
	int getLoveItem();
	
	/**
	 * Star upgrade level value.
	 */
	int getUpStarLevel();
	
	/**
	 * Whether the star upgrade message is on, given as an int.
	 */
	int getUpStarMesOpen();
	
	/**
	 * Whether the purple pet message is on, given as an int.
	 */
	int getPurplePetMesOpen();
	
	/**
	 * Level value for the first integral tier; tiers one to three each have level, count and HP
	 * getters.
	 */
	int getOneIntegralLevel();
	
	/**
	 * Count value for the first integral tier.
	 */
	int getOneIntegralNum();
	
	/**
	 * HP value for the first integral tier.
	 */
	int getOneIntegralHp();
	
	/**
	 * Player level needed for mall operations.
	 */
	int getMallOperatePlayerLevel();
	
	/**
	 * Level value for the second integral tier.
	 */
	int getTwoIntegralLevel();
	
	/**
	 * Count value for the second integral tier.
	 */
	int getTwoIntegralNum();
	
	/**
	 * HP value for the second integral tier.
	 */
	int getTwoIntegralHp();
	
	/**
	 * Win value for the second integral tier; tier three has one too, tier one does not.
	 */
	int getTwoIntegralWin();
	
	/**
	 * Level value for the third integral tier.
	 */
	int getThreeIntegralLevel();
	
	/**
	 * Upgrade attribute value.
	 */
	int getUpgradeAttrValue();
	
	/**
	 * Count value for the third integral tier.
	 */
	int getThreeIntegralNum();
	
	/**
	 * HP value for the third integral tier.
	 */
	int getThreeIntegralHp();
	
	/**
	 * Win value for the third integral tier.
	 */
	int getThreeIntegralWin();
	
	/**
	 * Number of integral records kept.
	 */
	int getIntegralRecordNum();
	
	/**
	 * Cost entries for the hero team.
	 */
	List<ParamInfo> getHeroTeamCost();
	
	/**
	 * Score needed for the hero feature.
	 */
	int getHeroScoreRequire();
	
	/**
	 * Default number of guild tasks.
	 */
	int getDefaultGuildTaskSize();
	
	/**
	 * Guild task fund config as a raw string.
	 */
	String getGuildTaskFund();
	
	/**
	 * Number of guild task messages kept.
	 */
	int getGuildTaskMsgSize();
	
	/**
	 * 领取1级橙装
	 * @return
	 */
	public String getXiaojingReward();
	
	/**
	 * 袭敬次数
	 * @return
	 */
	public int getXiaojingNum();
	
	/**
	 * 狩夜次数
	 * @return
	 */
	public int getShouyeNum();
	
	/**
	 * 袭敬CD
	 * @return
	 */
	public int getXiaojingCoolTime();
	
	/**
	 * 狩夜CD
	 * @return
	 */
	public int getShouyeCoolTime();
	
	/**
	 * 申敬
	 * @return
	 */
	public int getXiaojingShide();
	
	/**
	 * 狩夜
	 * @return
	 */
	public int getShouyeShide();
	
	/**
	 * 狩夜奖励随机型经验
	 * @return
	 */
	public int getShouyeExp();
	
	/**
	 * 狩夜倍率
	 * @return
	 */
	public int getShouyeXiShu();
	
	/**
	 * 被袭敬次数
	 * @return
	 */
	public int getBeXiaojingNum();
	
	/**
	 * 被狩夜次数
	 * @return
	 */
	public int getBeShouyeNum();
	
	/**
	 * 每日新天地出现一套宝物的次数
	 * @return
	 */
	public int getSendFirstRecharge();
	
	/**
	 * 开启新天地次数
	 * @return
	 */
	public int getOpenCardSetTimes();
	
	/**
	 * 开启新天地所需钻石
	 * @return
	 */
	public int getOpenCardSetPrice();
	
	/**
	 * 宠物刷洗消耗
	 * @return
	 */
	public List<ParamInfo> getPetWashingNum();
	
	/**
	 * 积分等级上限
	 * @return
	 */
	public List<ParamInfo> getPetWashingLock();
	
	/**
	 * 神魔积分等级上限
	 * @return
	 */
	public List<ParamInfo> getPetWashingLock2();
	
	/**
	 * 邻居游荡花费
	 * @return
	 */
	int getNeighborWanderPrice();
	
	/**
	 * 邻居游荡停留持续时间（秒）
	 * @return
	 */
	int getNeighbourWanderKeepSecond();
	
	/**
	 * 每日自动上传地点刷新CD（秒）
	 * @return
	 */
	int getUploadLocationCd();
	
	/**
	 * 每日上传地点花费
	 * @return
	 */
	int getUploadLocationPrice();
	
	/**
	 * 邻居游荡UP数据过期期限（分钟）
	 * @return
	 */
	int getNeighborWanderOverdulMinute();
	
	/**
	 * 玩家空间开启等级
	 * @return
	 */
	int getPlayerSpaceOpenLevel();
	
	/**
	 * 玩家空间玩家每周收到的总戳数上限
	 * @return
	 */
	int getPlayerSpaceWeeklyRec();
	
	/**
	 * 玩家空间玩家每个人总共收到的的 戳数 上限
	 * @return
	 */
	int getPlayerSpaceTotalRec();
	
	/**
	 * 玩家拍案形象射速
	 * @return
	 */
	int getPlayerSpacePhotoAddtion();
	
	/**
	 * 玩家空间定位形象射速
	 * @return
	 */
	int getPlayerSpaceLocationAddtion();
	
	/**
	 * 玩家空间声音形象射速
	 * @return
	 */
	int getPlayerSpaceVoiceAddtion();
	
	/**
	 * 玩家空间收到戳数满20的加成
	 * @return
	 */
	int getPlayerSpaceRec20Addtion();
	
	/**
	 * 玩家空间收到戳数满200的加成
	 * @return
	 */
	int getPlayerSpaceRec200Addtion();
	
	/**
	 * 玩家空间收到戳数满800的加成
	 * @return
	 */
	int getPlayerSpaceRec800Addtion();
	/**
	 * 玩家空间
	 * @return
	 */
	boolean isPlayerSpaceRankOpen();



	/**
	 * 公会战干将招募钻石
	 * @return
	 */
	public int getGuildWarSignupPrice();

	/**
	 * 进阶限制等级
	 * @return
	 */
	public int getAdvancedLevelLimit();


	/**
	 * 公会战干将招募限制钻石
	 * @return
	 */
	public int getGuildWarSignupCostId();
	
	/**
	 * 每日吉利数字
	 * @return
	 */
	public String getDailyWictoryLevelRange();
	
	/**
	 * npc搜索时间
	 * @return
	 */
	public int getNpcSearchTime();
	
	/**
	 * npc搜索所需要钻石数
	 */
	int getNpcSearchPrice();

	
	/**
	 * 获取蓝装强化所需要的等级
	 */
	int getUpgradeBlueLevel();

	/**
	 * 获取蓝装升星所需要的等级
	 */
	int getUpgradeBlueStar();

	/**
	 * 获取紫装强化所需要的等级
	 */
	int getUpgradePurpleLevel();

	/**
	 * 获取紫装升星所需要的等级
	 */
	int getUpgradePurpleStar();

	/// 获得紫色武器所需要蓝装等级等
	int getDrawingPurpleWeapon();
	/**
	 * These getters follow the same pattern as getDrawingPurpleWeapon, one getter per equipment
	 * slot.
	 */
	int getDrawingPurpleNecklace();
	/**
	 * Same pattern for the ring slot.
	 */
	int getDrawingPurpleRing();
	/**
	 * Same pattern for the wrister slot.
	 */
	int getDrawingPurpleWrister();
	/**
	 * Same pattern for the badge slot.
	 */
	int getDrawingPurpleBadge();
	/**
	 * Same pattern for the treasurer slot.
	 */
	int getDrawingPurpleTreasurer();
	/**
	 * Same pattern for the earring slot.
	 */
	int getDrawingPurpleEarring();
	/**
	 * Same pattern for the second equipment slot.
	 */
	int getDrawingPurpleSecondEquipment();
	
	/**
	 * 宝石冲突的问题加上
	 */
	Map<Integer,Set<Integer>> getPrayConflictSubType();
	
	/**
	 * 获取升阶所需要的符石 (等同于100个钻石)
	 */
	int getOrangeChangeGradeMaterial();
	
	/**
	 * 替换时 保留原品质 需要消耗的钻石
	 */
	int  getKeepOldGradeCostDiamond();
	
	
	/**
	 * [扫荡数,抽查百分比,验证机会百分比,验证失败的处罚百分比]
	 */
	int  getBlackMarketRatePassSingleCopyNormal();
	/**
	 * Black market rate for passing a high single copy; it follows the same layout as the normal
	 * one above.
	 */
	int  getBlackMarketRatePassSingleCopyHigh();
	/**
	 * Black market rate for passing a nightmare single copy.
	 */
	int  getBlackMarketRatePassSingleCopyNightMare();
	/**
	 * Black market rate for passing a team copy.
	 */
	int getBlackMarketRatePassTeamCopy();
	
	
	/**
	 * Black market rate for sweeping a normal single copy.
	 */
	int  getBlackMarketRateSweepSingleCopyNormal();
	/**
	 * Black market rate for sweeping a high single copy.
	 */
	int  getBlackMarketRateSweepSingleCopyHigh();
	/**
	 * Black market rate for sweeping a nightmare single copy.
	 */
	int  getBlackMarketRateSweepSingleCopyNightMare();
	/**
	 * Black market rate for the daily copy.
	 */
	int getBlackMarketRateDailyCopy();
	
	/**
	 * Level at which the black market opens.
	 */
	int  getBlackMarketOpenLevel();
	
	/**
	 * How long the black market stays open.
	 */
	int getBlackMarketDuration();
	
	/**
	 * 添加好友AOI Map
	 */
	int getApplyFriendTimesPerMinute();
	
	/*乱斗赛*/
	String getMeleeOpenDayOfWeek();//开放星期
	/**
	 * Open time string that pairs with the open day of week above.
	 */
	String getMeleeOpenTime();//开放时间
	/*获取乱斗赛积分*/
	String getMeleeScore();
	
	/**
	 * 绝刻使用至尊器灵宠物所需其进阶等级
	 * @return
	 */
	int getEvoOrangePetNeedPetLevel();
	
	/**
	 * 绝刻使用至尊器灵宠物所需其评级等级
	 * @return
	 */
	int getEvoOrangePetNeedAdLevel();
	
	/**
	 * 释怀宠物所需最低等级
	 * @return
	 */
	int getKeepExpNeedPetLevel();
	
	/**
	 * 最大宠物友情度数量限制
	 * @return
	 */
	int getMaxChum();
	
	/**
	 * 任意友情度起始宠物信息
	 * @return
	 */
	int getChumFriendNum();
	
	/*宠物洗神魔信息*/
	String getPetStoreRefreshTimes();
	/**
	 * Pet store refresh date config as a raw string.
	 */
	String getPetStoreRefreshDate();
	/**
	 * Pet store refresh cost config as a raw string.
	 */
	String getPetStoreRefreshCost();
	
	/*宠物赠送洗神魔ID*/
    String getPetWashGiftCost();
    
    /*宠物积分物品前端显示数*/
    int getPetStoreRefreshItemNum();
    
    /*友情值飘送固定数*/
    int getChumAddPower();
    
    /*可设置的友情值飘送好友数量*/
    int getChumFightFriend();
    
    /*可设置的师徒值飘送好友数量*/
    int getMentoringFightFriend();
    
    /*可设置的情侣值飘送好友数量*/
    int getCoupleFightFriend();
    
    /**
     * Item id given when overflow experience is exchanged.
     */
    int getOverflowExpExchangeGainItemId();
    
    /**
     * Pet gift given for the first recharge.
     */
    int getFirstRechargeGainPetGift();
    
    /*任意宠物起始橙色坐骑强化等级*/
    int getUpMountQualityNeedUpgradeLv1();
    
    /*任意宠物起始橙色坐骑品阶*/
    int getUpMountQualityNeedAdvanceLv1();

    /*好友起始橙色坐骑强化等级*/
    int getUpMountQualityNeedUpgradeLv2();
    
    /*好友起始橙色坐骑品阶*/
    int getUpMountQualityNeedAdvanceLv2();
    
    /*工会起始橙色坐骑强化等级*/
    int getUpMountQualityNeedUpgradeLv3();
    
    /*工会起始橙色坐骑品阶*/
    int getUpMountQualityNeedAdvanceLv3();
    
    /*橙色强化等级上限加成*/
    int getOrangeMountLvlUpperLimitAddtion();
    
    /**橙色转紫色消耗*/
    String getOrangeEquiMoveAttrToPurpleCost();
    /*橙色转橙色消耗*/
    String getOrangeEquiMoveAttrToOrangeCost();
    
    /*觅玩家拜访获取极限次数*/
    int getSpaceGetGiftMaxTimes();

    /*公会弹劾离线时长*/
    int getGuildImpeachStageOfflineMinute();
    /*投票持续时间*/
    int getGuildImpeachVoteDurationMinute();
    /*发起弹劾的冷却时间*/
    int getGuildImpeachColdDownMinute();
    /*通过弹劾的最小人数*/
    int getGuildImpeachPassNeedNum();
    /*发起投票者需要的繁荣度*/
    int getGuildImpeachVoteNeedDonate();
    
    /*进入当前频道需要的等级*/
    int getCurrentOpenChatLevel();
    /*进入密聊需要的等级*/
    int getWhisperOpenChatLevel();
    /*进入世界频道需要的等级*/
    int getWorldOpenChatLevel();
    
    /*橙色转橙色消耗*/
    String getOrangeEquiMoveAttrCost();
    
    
//  ----------------------------------------------  三端匹配  ----------------------------------------
    /**
     * 获取三端匹配配置
     */
	String getTrioRankMatchConfig();
	
	/*是否客户端判断月卡 方案2 */
	int getLimitMonthlyCardDay();
	
	//是否客户端判断周卡间隔
	int getLimitWeeklyCardDay();
	 
	 /**
     * 获取三端匹配商店奖励配置
     */
	String getTrioRankMatchRewardConfig();
//  ----------------------------------------------  三端结束  ----------------------------------------
	
//  ----------------------------------------------  精灵赛  ----------------------------------------
    /*精灵赛时间*/
    String getPropsMatchOpenDayOfWeek();//开放星期
    /**
     * Open time string that pairs with the props match day of week.
     */
    String getPropsMatchOpenTime();//开放时间
//  ----------------------------------------------  精灵赛结束  ----------------------------------------
    
//  ----------------------------------------------  兵长赛  ----------------------------------------
    /*兵长赛时间*/
    String getCaptainMatchOpenDayOfWeek();//开放星期
    /**
     * Open time string that pairs with the captain match day of week.
     */
    String getCaptainMatchOpenTime();//开放时间
//  ----------------------------------------------  兵长赛结束  ----------------------------------------
    
   
    
	/*出局战开战时间*/
	String getWarOutTime();
	
	/*决赛开战时间*/
	String getWarFinalistTime();
	
	/*公会战开服天数*/
	int getGuildWarLevelLimit();
	/*公会战出局赢加分*/
	int getOutWarWinScore();
	/*公会战出局全部败的扣分*/
	int getOutWarLoseScore();
	/*公会战决赛赢加分*/
	int getFinalistWarWinScore();
	/*公会战决赛本场全部败选的扣分*/
	int getFinalistWarLoseScore();
	/*公会战出局赛队员中途退出扣分*/
	int getOutWarQuitScore();
	/*公会战决赛赛队员中途退出扣分*/
	int getFinalistWarQuitScore();
	/*公会战队员先后连胜加成的最大值参数*/
	int getMaxContinuousWinTimesConfigLimit();
	
	/*体级获取修真值比例*/
	int getSportExpRatio();
	/*体级获取铜币比例*/
	int getSportCoinRatio();
	/*体级修真值每周上限*/
	int getSportExpWeekLimitRatio();
	/*体级获取铜币每周上限*/
	int getSportCoinWeekLimitRatio();
	
	/*第200名荣誉头衔  阴阳三界*/
	String getTrioRankMatchSeasonChampionReward();
	
	/*阴阳三界参与条件*/
	int getTrioRankMatchAddRankNeedMatchLevel();
	
	/*工会Boss公会成员参与最大增加百分比*/
	int getGuildBossMaxHurtAdd();
	
	/*工会Boss夺者鼓舞加赠伤害百分比*/
	int getGuildBossInspireAdd();
	
	/*工会Boss鼓舞返还比率*/
	String getGuildBossInspireRebate();
	
	/*工会Boss鼓舞所需消耗*/
	int getGuildBossInspirePrice();
	
	/*工会Boss最大参与夺者次数*/
	int getGuildBossDareTimes();
	
	/*工会Boss夺者意志转化金币比例(意志转金币*1.5)*/
	int getGuildBossHurtToMoney();
	
	/*充值返利返利钻石*/
	int getReturnDiamondPerSpend();
	
	/**
     * 获取口令红包配置
     */
    String getCommandRedPacketConfig();
    
    /**
     * 获取限时红包配置
     */
    String getScheduleRedPacketConfig();
	
	/**
     * 获取跨服放鞭炮配置
     */
    String getFireworkConfig();
	
	/**
     * 放鞭炮VIP限制
     */
    int getFireworkNeedVipLevel();
    
    /*获取海沟赛时间*/
    String getTrenchMatchOpenDayOfWeek();//开放星期
    /**
     * Open time string that pairs with the trench match day of week.
     */
    String getTrenchMatchOpenTime();//开放时间
    /**
     * Skills in the trench match that have no cooldown.
     */
    String getTrenchMatchNoCDSkill();
    
    /*获取再生赛时间*/
    String getResurgenceMatchOpenDayOfWeek();//开放星期
    /**
     * Open time string that pairs with the resurgence match day of week.
     */
    String getResurgenceMatchOpenTime();//开放时间
    
    /*一键扫荡次数*/
    int getTeamRaidsTimesLimit();
    
    /*遗迹赛消耗配置*/
    List<ParamInfo> getTeamRaidsCostRollNum(int rollNum);
    
    /*一键扫荡vip限制*/
    int getTeamRaidsNeedVipLevel();
    
    /*公会战参与次数*/
    int getGuildWarNum();
    /**
     * 特殊物品
     * @return
     */
    int getOreItem();
    
    /** 许愿池全队刷新的时间 */
    int getWishingWellDurationDays();
    /**
     * 广播奖励物品
     */
    int getBroadStoneLevel();
    
    /**
     * 天赋转换
     * @return
     */
    String getBombRatio();
    /*符文店刷新格数*/
    int getRuneStoreCommodityNum();
    /*符文免费抽取的次数*/
    int getRuneFreeLotteryTime();
    /*符文钻石重复抽取的次数*/
    int getRuneDSpecialLotteryTimes();
    /*符文铜币重复抽取的次数*/
    int getRuneGSpecialLotteryTimes();
    /*符文钻石价格*/
    int getRuneDiamondLotteryPrice();
    /*符文钻石高级价格*/
    int getRuneDiamondLotteryFPrice();
    /*符文铜币价格*/
    int getRuneGoldLotteryPrice();
    /*符文铜币高级价格*/
    int getRuneGoldLotteryFPrice();
    
    /**
     * Guild war value one; the meaning comes from the config.
     */
    int getGuildWarOne();
	
    /**
     * Guild war value two.
     */
    int getGuildWarTwo();
	
	/**
	 * Guild war value three.
	 */
	int getGuildWarThree();
	
	/*骰子禁止投掷位置*/
	String getForbiddenDiceLimit();
	/*骰子自动抛掷时CD (秒)*/
	int getDiceAutoAddCd();
	/*根据物品的颜色得到额外奖励的参数*/
	int getExtraRewardRate();
	/*每天出现的物品权重*/
	String getDiceAppearWeight();
	/*红包大奖增加每分钟钻石*/
	int getBoxOpenPricePerMin();
	/*获得守护之星的星数*/
	String getNianGifeStar();
	/*年兽大概多少时间见死*/
	String getNianGifeEnd();
	/*每次放烟花赠送的春节炸弹*/
	String getYanHuaNum();
	/*烟花的购买有效时间*/
	int getFireworkLimitTime();
	//每阶段觉醒水晶对应等级
	String getawakeCrystal0();
	
	/**
	 * Awake crystal levels for stage one, in the same format as getawakeCrystal0.
	 */
	String getawakeCrystal1();
	
	/**
	 * Awake crystal levels for stage two.
	 */
	String getawakeCrystal2();
	
	/**
	 * Awake crystal levels for stage three.
	 */
	String getawakeCrystal3();  //等级 1 2 3 4 5
	
	/**
	 * Awake skin config.
	 */
	String getAwakeSkin();
	/*分享游戏奖励*/
	String getWechatFirstShareReward();
	
	/**
	 * Daily share reward config; the first-time share reward has its own getter above.
	 */
	String getWechatDailyShareReward();
	/*App store评论奖励*/
	String getAppStoreFirstCommentReward();
	/*赛季相关活动参数*/
	String getSummerActrivityConfig();
	
	/**
	 * Note text for the summer activity.
	 */
	String getSummerActivityNote();
	/*妖兽岛活动积分*/
	String getWanterMonsterScoreConfig();
	
	/**
	 * Skill slot config.
	 */
	String getSkillslot();
	
	/**
	 * Number of skill upgrade levels.
	 */
	int getUpLevelSkillNum();
	/*觉醒初始化武器技能*/
	String getInitWeaponSkill();
	//返回重设觉醒技能结晶，金币还有XP
	String getResetSkillCost();
	//刷新特权礼包时间-周
	String getRefreshVIPGifeTime();
	
	/**
	 * Second config for the VIP gift refresh time.
	 */
	String getRefreshVIPGiftTime2();
	
	/*宅邸建立需要多少金币*/
	String getHomeCreateCost();
	/*代言人活动参数*/
	String getSpokesmanActivityConfig();
	/*服务器端家园资源上限值*/
	String getHomeInitResource();
	/*圣恩催动次数上限*/
	int getDayPromotionNum();
	/*获得对应赠送比例的字符串*/
	ParamInfo getDayPromotionRebate();
	/*获得对应蓝钻抽中的信息*/
	Map<Integer,Integer> getBlueDiamondLuckDraw();
	/*获得对应红钻抽中的信息*/
	Map<Integer,Integer> getRedDiamondLuckDraw();
	/*获得幸运值抽奖的上限*/
	int getMaxLuckValue();
	/*获得一次消耗的幸运值*/
	int getLuckValueParam();
	/*拿到刚开始拥有的幸运值*/
	int getLuckNum();
	/*是否使用对应等级的抽奖券进行,如果是负数就是不使用*/
	int getIsUseTicket();
	/*金蛋是否需要消耗*/
	int getGoldenEggNeedRecharge();
	/*装备抽奖所需要的钻石数*/
	int getEquipLotteryGainGold();
	/*符石抽奖所需要的钻石数*/
	int getRuneLotteryGainGold();
	/*宠物抽奖需要钻石数*/
	int getPetLotteryGainGold();
	/*大转盘抽奖需要钻石数*/
	int getLuckyLotteryGainGold();
	/*巅峰抽奖需要钻石数*/
	int getDiamondLotteryGainGold();
	/*卡牌抽奖需要钻石数*/
	int getCardLotteryGainGold();
	/*vip对应聊天颜色开放等级 */
	int getChatChannelColorVipLimit();

	/*猎人抢劫需要对应的在药田等待的时间限制*/
	String getHomeFeedingFarmTimelimit();
	/*药田抢夺的间隔时间*/
	String getHomeFeedingFarmInterval();
	/*传送阵抢夺所需要的时间*/
	String getHomeWarpGateTimeLimit();
	/*传送阵抢夺的时间的间隔*/
	String getHomeWarpGateInterval();
	/*加速生产的消耗  每分钟消耗用的钻石*/
	String getHomeSpeedUpProduceCost();
	
	/**
	 * Discount store config.
	 */
	String getDiscountStoreConfig();
	
	/**
	 * Bribery cost config.
	 */
	String getBriberyCost();
	/*折扣商店随机发送数量上限*/
	int getDiscountNum();
	/*显示范围*/
	String getDiscountRange();
	
	/*豪华刷新*/
	String getDiscountStoreRefreshCost();
	/*是否使用月卡折扣*/
	int getMonthCardDiscountRechargeType();
	/*每阶段觉醒奖励内容*/
	String getAwakeReward();
	/*累积抽取十连的项目*/
	String getLuckyDrawTenLotteryReward();
	
	/*
	 * 逃出生天等级要求
	 */ 
	int getGreatEscapeLevel();
	/*
	 * 逃出生天开放时间
	 */
	String getGreatEscapeTime();
	/*
	 * 逃出生天铜币比例
	 */
	int getGreatEscapeCoinRatio();
	/*
	 * 逃出生天修真值周上限比例
	 */
	int getGreatEscapeCoinWeekLimitRatio();

	/**逃出生天战斗时间 */
	int getGreatEscapeBattleTime();
	/**刷新物品时间*/
	int getEscapeItemRefreshTime();
	/** 数量*/
	int getEscapeItemRefreshNum();
	/*血池战场*/
	String getEscapeBattleMap();
	/**足迹最高等级*/
	int getMaxFootmarkUpgradeLevel();
	/**足迹最高进阶等级*/
	int getMaxFootmarkAdvancedLevel();
	
	/**双修钻石消耗*/
	ParamInfo getDoublePracticeConsume();
	
	/**双修开放VIP等级*/
	int getDoublePracticeVipLimit();
	/**根据概率掉落对应的特定概率的钻石*/
	int getDress2LizuanRate(int num);
	
	/**无限时限的天数*/
	int getUnlimitDressOfDays();
	
	/**
	 * Number of raffles allowed.
	 */
	int getRaffleNum();
	
	/**
	 * Number of raffle resets allowed.
	 */
	int getRaffleResetNum();
	
	/**
	 * Raffle reward config.
	 */
	String getRaffleReward();
	/*发送对应的圣诞奖励*/
	String getChristmasGiftConfig();
	
	/**
	 * Cost of a makeup sign-in for the given day.
	 */
	ParamInfo getReplenishSignCost(int day);
	
	/*工会砍树助力间隔时间*/
	int getAssistTime();
	
	/**pw排名经验的惩罚等级*/
	String getPwPunish();
	
	
	/**
	 * Punishment map of int keys to int values.
	 */
	Map<Integer,Integer> getPunishMap();
	
	//四阶段的奖励
	String getAwake4Reward();
	
	/*获得对应的时间开启充值*/
	String getWebRechargeOpenTimeConfig();
	

	/*对应觉醒的阶段显示第几个技能*/
	int getAwakeSkill();
	
	/**
	 * 在战斗力多少以上可以报名比赛
	 * @return
	 */
	int getObtainMatchLevel();
	
	/*每天增加的属性值*/
	String getIncreaseAttribute();
	/*增加的属性值*/
	String getInitialAttribute();
	
	/**魔盒可存统请帖*/
	int getCardShopNum();
	
	
	/*开放三界仆人配置*/
	String getOpenServantConfig();
	
	/**
	 * Servant work efficiency config.
	 */
	String getServantWorkEfficiency();
	
	/**
	 * Home thief config.
	 */
	String getHomeThiefConfig();
	
	/**
	 * Dress suit config.
	 */
	String getDressSuitConfig();
	/*聊天框显示的称号*/
	List<Integer> getChatShowTitle();
	/**玩家可设置的最大黑名单数量*/
	int getMaxBlackListNum();
	
	/**
	 * Bear config.
	 */
	String getBearConfig(); 
	/*保姆活动配置*/
	String getNannyConfig();
	/*养育活动*/
	String getChildInteractConfig();
	
	/**
	 * Care buff config.
	 */
	String getCareBuffConfig();
	/**
	 * Child event config.
	 */
	String getChildEventConfig();
	/**
	 * Child fashion config.
	 */
	String getChildFashionConfig();
	/*友情副本的攻略好友数量*/
	List<ParamInfo> getRaidsDailyCost();
	
	/**
	 * The byte argument picks which default child head id is returned.
	 */
	int getDefaultChildHeadId(byte i);

	/**
	 * The byte argument picks which default child face id is returned.
	 */
	int getDefaultChildFaceId(byte i);
	
	/**
	 * The byte argument picks which default child body id is returned.
	 */
	int getDefaultChildBodyId(byte i);
	
	/*副本被杀 节操10点*/
	String getPenaltyConfig();
	
	/**
	 * Item id used for the football quiz.
	 */
	int getFootballQuizItemId();
	/**
	 * Arena open time as a raw string.
	 */
	String getArenaOpenTime();
	
	/*tasklist（竞彩足球获得玩乐币）*/
	String getWorldCupActivityConfig();
	
	/**
	 * Landlord config.
	 */
	String getLandlordConfig();
	
	/**
	 * Dating service config.
	 */
	String getDatingServiceConfig();
	/**
	 * Team world boss config.
	 */
	String getTeamWorldBossConfig();
	/**
	 * Ghost config.
	 */
	String getGhostConfig();
	
	/*天劫战*/
	String getMonsterMatchOpenDayOfWeek();//开放星期
    /**
     * Open time string that pairs with the monster match day of week.
     */
    String getMonsterMatchOpenTime();//开放时间
    /**
     * Extra open config for the monster match.
     */
    String getMonsterMatchConfig();//开放配置
    
    //异界符石转换
    String getTeamMapFlopRebate();
    /**
     * Config for the returning user activity.
     */
    String getUserBackActivityConfig();
    
    //膜拜相关
    int getTourWorshipGoldRatio();
    /**
     * PW number mode config.
     */
    String getPWNumMode();
  //花费多少钻石 增加多少魅力 获得多少蜂蜜
    String getFlowerActivityConfig();
    /*代表期望的状态是多少妻子*/
    String getShuangXiu();
    /*双修咒法*/
    String getShuangXiuChengFa();
    /*玩家每日领取仙心的法力*/
    String getDayTaskVitalityReward();
    /*点数的消耗*/
    String getIntegralreward();
	
	/*获得对应的均衡赛开放的日期*/
	String getBalanceOpenDayOfWeek();
	/*获得对应的均衡赛开放的时间*/
	String getBalanceMatchOpenTime();
	/*获得对应均衡赛的次数*/
	int getBalanceNumber();
	/*公会试炼的奖励增加百分比*/
	int getGuildBossReward();
	
	/**
	 * Reward for awake stage five; stage four has its own getter above.
	 */
	String getAwake5Reward();

}
