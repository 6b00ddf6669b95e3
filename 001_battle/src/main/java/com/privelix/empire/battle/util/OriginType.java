/*
 * Holds the integer codes that tag how an item was gained or used, as plain int constants rather
 * than an enum, so nothing checks that a value passed around is one of them. Being static final
 * ints set by constant expressions, they are copied into each class that uses them when that class
 * is compiled, so a changed value takes effect there only after recompiling it. Three values are
 * shared by two names each: 23001 by ITEM_GET_RANK_WEEK and ORIGIN_Tournament_RANK, 23002 by
 * ITEM_GET_RANK_UP_REWARD and ORIGIN_Tournament_AiM, and 12020 by GUILD_UPGRADE_USE and
 * GM_ITEM_DELETE. A stored code of such a value cannot show which name was meant, and one switch
 * cannot list both names as cases. ITEM_GET＿OPENGIFTS is spelled with a full-width low line, which
 * Java accepts, so references must use that exact character.
 */
package com.privelix.empire.battle.util;

/**
 * 物品获得/使用类型
 */

public class OriginType {
	/** GM获得物品 */
	public static final int ORIGIN_GM = 11016;
	
	/** GM运营活动获得物品 */
	public static final int ORIGIN_GM_ACTIVITY = 11017;
	
	/** 系统发送获得物品 */
	public static final int ORIGIN_SYSTEM_SEND = 11002;
	
	/** 聊天使用物品 */
	public static final int ITEM_USE_CHAT = 52005;
	
	/** 充值获得物品*/
	public static final int ORIGIN_RECH=11018;
	
	/** 回收消耗物品 */
	public static final int ITEM_USE_RECYCLING = 52001;
	
	/** 回收获得物品 */
	public static final int ITEM_GET_RECYCLING = 51001;
	
	/** boss复活丹使用 */
	public static final int ITEM_USE_BOSS_REST = 52004;
	
	/** 使用物品消耗 */
	public static final int ITEM_USE_USEITEM = 52012;
	
	/** 使用物品获得 */
	public static final int ITEM_GET_USEITEM = 51006;
	/** 开礼包消耗 */
	public static final int ITEM_USE_OPENGIFTS = 52013;
	/** 开礼包获得 */
	public static final int ITEM_GET＿OPENGIFTS = 51007;
	
	/** 商城消耗 */
	public static final int ITEM_USE_MALL = 52002;
	
	/** 商城获得物品 */
	public static final int ITEM_GET_MALL = 51002;
	
	/** 锻造合成*/
	public static final int ITEM_USE_FORGING_MERGE = 82004;
	
	/** 锻造属性转移消耗*/
	public static final int ITEM_USE_FORGING_MOVE_ATTRIBUTE = 82001; 
	
	/** 锻造属性转移获得*/
	public static final int ITEM_GET_FORGING_MOVE_ATTRIBUTE = 81002;  
	
	/** 锻造镶嵌*/
	public static final int ITEM_USE_FORGING_MOSAIC = 82002; 
	
	/** 锻造拆卸获得*/
	public static final int ITEM_GET_FORGING_DISMANTLE = 81003;
	/** 锻造升星*/
	public static final int ITEM_USE_FORGING_UPSTAR = 81004;
	
	/** 融合消耗物品*/
	public static final int ITEM_USE_MERGE_MERGERITEM = 82003;
	
	/** 融合获得物品*/
	public static final int ITEM_GET_MERGE_MERGERITEM = 81001;
	/**抽卡消耗*/
	public static final int ITEM_USE_PET_LOTTERY = 72001;
	
	/**抽卡获得物品*/
	public static final int ITEM_GET_PET_LOTTERY = 71001;
	
	/**卡牌强化*/
	public static final int ITEM_USE_PET_UPGRADE = 72003;
	
	/**卡牌培养*/
	public static final int ITEM_USE_PET_ADVANCED = 72004;
	
	/**卡牌置换*/
	public static final int ITEM_USE_PET_REBIRTH = 72002;
	/**卡牌置换*/
	public static final int ITEM_GET_PET_REBIRTH = 71002;
	
	/**卡牌洗练*/
	public static final int ITEM_USE_PET_RESETSKILL = 72005;
	
	/**坐骑激活*/
	public static final int ITEM_USE_MOUNTS_ACTIVATION = 62001;
	
	/**坐骑激活*/
	public static final int ITEM_GET_MOUNTS_ACTIVATION = 61001;
	
	/**坐骑强化*/
	public static final int ITEM_USE_MOUNTS_UPGRADE = 62002;
	
	/**坐骑培养*/
	public static final int ITEM_USE_MOUNTS_ADVANCED = 62003;
	
	/** 订婚消耗*/
	public static final int ITEM_USE_MARRY_ENGAGED = 12001;
	
	/**结婚消耗*/
	public static final int ITEM_USE_MARRY_MARRY = 12002;
	/**结婚获得物品*/
	public static final int ITEM_GET_MARRY_MARRY = 11003;
	
	/** 解除订婚消耗*/
	public static final int ITEM_USE_MARRY_REMOVE_ENGAGED = 12003;
	
	/**消耗离婚证*/
	public static final int ITEM_USE_MARRY_REMOVE_MARRY = 12004;
	
	/**发送喜帖消耗*/
	public static final int ITEM_USE_MARRY_SEND_CARD = 12005;
	/**发送喜帖获得*/
	public static final int ITEM_GET_MARRY_SEND_CARD = 11004;
	
	/**婚礼红包消耗*/
	public static final int ITEM_USE_MARRY_RED = 12009;
	/**婚礼红包获得*/
	public static final int ITEM_GET_MARRY_RED = 11005;
	
	/**婚礼喜糖消耗*/
	public static final int ITEM_USE_MARRY_CANDY = 12010;
	/**婚礼喜糖获得*/
	public static final int ITEM_GET_MARRY_CANDY = 11006;
	
	/**婚礼祝福获得*/
	public static final int ITEM_GET_MARRY_BLESSING = 11007;
	
	/**婚礼礼炮消耗*/
	public static final int ITEM_USE_MARRY_SALUTE = 12011;
	/**婚礼礼炮获得*/
	public static final int ITEM_GET_MARRY_SALUTE = 11008;
	
	/**婚礼礼物*/
	public static final int ITEM_GET_MARRY_GIFT = 12012;
		
	/**参加婚礼获得*/
	public static final int ITEM_GET_JOINWEDDING = 11012;
	
	/** 消耗公会图腾*/
	public static final int GUILD_TOTEM_USE = 12006;
	
	/** 消耗公会献祭*/
	public static final int GUILD_DONATE_USE = 12007;
	
	/** 消耗公会技能*/
	public static final int GUILD_SKILL_USE = 12008;
	
	/** 公会商店获得 */
	public static final int GUILD_STORE_USE = 51003;
	/** 公会商店消耗 */
	public static final int GUILD_STORE_GET = 52006;
	/** 公会商店刷新 */
	public static final int GUILD_STORE_REFRESH = 12022;
	/** vip商店获得 */
	public static final int ITEM_USE = 52003;
	
	/*************公会系统***************/
	/** 公会升级消耗 */
	public static final int GUILD_UPGRADE_USE = 12020;
	/** 公会建设升级消耗 */
	public static final int GUILD_BUILD_UPGRADE_USE = 12021;
	
	/********************排行商店***************************************/
	/** 排行竞技场商店消耗 */
	public static final int ITEM_USE_RANK_MALL = 22003;
	/** 排行竞技场商店获得 */
	public static final int ITEM_GET_RANK_MALL = 21003;
	/** 排行竞技场商店刷新 消耗*/
	public static final int ITEM_USE_RANK_MALL_REFRESH = 22004;
	/** 排行竞技场排行获得宝箱*/
	public static final int ITEM_GET_RANK_BOX = 21004;
	/** 排行竞技场获得星魂*/
	public static final int ITEM_GET_RANK_WORSHIP = 21005;
	
	/** 排行竞技场周奖励获得*/
	public static final int ITEM_GET_RANK_WEEK = 23001;
	/** 排行竞技场获得升级的排名星币*/
	public static final int ITEM_GET_RANK_UP_REWARD = 23002;
	
	/** 王者商店消耗 */
	public static final int ITEM_USE_KING_MALL = 21006;
	/** 王者竞技场商店获得 */
	public static final int ITEM_GET_KING_MALL = 22005;
	/** 王者竞技场商店刷新 消耗*/
	public static final int ITEM_USE_KING_MALL_REFRESH = 22006;
	/** 王者购买 */
	public static final int ITEM_USE_KING_BUYBATTLETIMES = 22007;
	/**  解锁装备*/
	public static final int ORIGIN_UNLOCK_PROPS=12013;
	/**  解锁装备栏*/
	public static final int ORIGIN_UNLOCK_PROPSBOX=12014;
	/** 德行升级*/
	public static final int MORALITYUPLEVEL=11009;
	/** 土地出售*/
	public static final int TUDICHUSHI=11010;
	
	/** 土地升级*/
	public static final int TUDIUPLEVEL = 11011;
	
	/** 夺宝大奖获得 */
	public static final int ITEM_GET_ARENA_REWARD = 21001;
	
	/** 夺宝购买消费 */
	public static final int ITEM_USE_ARENA_BUY = 22001;
	
	/** 夺宝购买获得 */
	public static final int ITEM_GET_ARENA_BUY = 21002;
	
	/** 夺宝刷新消费 */
	public static final int ITEM_USE_ARENA_REFRESH = 22002;
	/** 排行赛排名获得 */
	public static final int ORIGIN_Tournament_RANK = 23001;
	/** 排行赛AIM获得 */
	public static final int ORIGIN_Tournament_AiM = 23002;
	
	/** 兑换码 奖励获得 */
	public static final int ITEM_GET_EXCHANGE_CODE = 51004;
	
	/** 组队地图通关奖励 */
	public static final int ORIGIN_TEAMMAP_FIXEDREWARD = 91001;
	/** 组队地图通关奖励 */
	public static final int ORIGIN_TEAMMAP_RANDOMREWARD = 91002;
	/** 组队地图使用奖励 */
	public static final int ITEM_USE_TEAMAP_RANDOMREWARD = 92001;
	/** 单人地图通关获得 */
	public static final int ORIGIN_SINGLEMAP = 91003;
	/** 单人地图重置 */
	public static final int ORIGIN_SINGLEMAP_RESET = 92005;
	/** 挑战地图通关获得 */
	public static final int ORIGIN_DAILYMAP = 91004;
	/** 爬塔地图通关获得 */
	public static final int ORIGIN_TOWERMAP = 91005;
	/** 爬塔地图结算获得 */
	public static final int ORIGIN_TOWERMAP_RANK = 91006;
	/** 爬塔地图重置*/
	public static final int ORIGIN_TOWERMAP_RESET=92002;
	/** 爬塔扫荡时间*/
	public static final int ORIGIN_TOWER_RAIDS_TIME=52015;
	/**普通副本扫荡*/
	public static final int ORIGIN_SINGLEMAPRAIDS=52016;
	/**购买礼包*/
	public static final int ORIGIN_BUYGIFT=12019;
	
	public static final int ORIGIN_BACK = 11019;
	
	/** 加速卡*/
	public static final int ITEM_USE_OVERTIME = 52007;
	/** 爱心消耗*/
	public static final int ITEM_USE_LOVE = 52008;
	/** 爱心获得*/
	public static final int ITEM_GET_LOVE = 51005;
	/**活跃度获得*/
	public static final int ORIGIN_ACTIVE=15020;
	/** 世界boss加速*/
	public static final int ORIGIN_WOELDBOSSACCELERATE=92003;
	
	/** 世界boss助威*/
	public static final int ORIGIN_WOELDBOSSINSPIRE=92004;
	
	/**
	 * 91007 and 91008 each appear once in this class. The compiler accepts repeated values, so a
	 * new code has to be checked by hand against every value here.
	 */
	public static final int ORIGIN_WOELDBOSS_RANK=91007;
	
	public static final int ORIGIN_WOELDBOSS_KILL=91008;
	
	/** 赠送月卡 */
	public static final int ITEM_USE_GIVE_MONTH_CARD = 52017;
	
	/** 赠送月卡 */
	public static final int ITEM_GET_GIVE_MONTH_CARD = 51017;
	
	/** 赠送公会月卡 */
	public static final int ITEM_USE_GIVE_GUILD_MONTH_CARD = 52009;
	
	/** 赠送公会月卡 */
	public static final int ITEM_GET_GIVE_GUILD_MONTH_CARD = 51010;
	
	/** 补偿获得 */
	public static final int ITEM_GET_GIVE_REPARATION = 51018;
	/** GM删除物品*/
	public static final int GM_ITEM_DELETE=12020;
	
	/** 购买限定藏宝图*/
	public static final int ITEM_USE_BUY_LIMIT_GOLD = 12015;
	/** 购买限定藏宝图*/
	public static final int ITEM_GET_BUY_LIMIT_GOLD = 11013;
	
	/** 购买精力*/
	public static final int ITEM_USE_BUY_VIGOR_GOLD = 52011;
	/** 成就*/
	public static final int ORIGIN_ACHIEVEMENT=61004;
	/** 任务*/
	public static final int ORIGIN_TASK=11001;
	
	/** 签到*/
	public static final int ORIGIN_SIGN=11014;
	
	/*聚财天地贡献 */
	public static final int ORIGIN_JCTDGX = 12016;
	
	/*聚财七日贡献 */
	public static final int ORIGIN_JCSFGX = 12017;
	
	/*公会守护者排名获得*/
	public static final int ORIGIN_GHZGHPM = 51008;
	
	/*公会守护者袭击获得*/
	public static final int ORIGIN_GHZGRPM = 51009;
	
	/**充值基金*/
	public static final int ORIGIN_FUNDGETDIAMOND = 11015;
	
	/**基金消耗钻石*/
	public static final int ORIGIN_FUNDCONSUMEDIAMOND = 12018;
	
	/**击中即得*/
	public static final int ITEM_GET_HIT_PROPS = 99000;
	
	public static final int ITEM_GET_RANK_WORSHIP_GOLD = 23003;
	
	public static final int ITEM_USE_UPGRADE_BADGE = 10001;
	
	/**星魂获得*/
	public static final int ORIGIN_STARSOULGET = 31001;
	/** 星魂消耗 */
	public static final int ORIGIN_STARSOULCOMSUME = 31002;
	/** 武器洗练 */
	public static final int ORIGIN_WEAPONWASHINGCOMSUME = 32001;
	
	/** 空间购买礼包 消耗*/
	public static final int ORIGIN_SPACE_BUYGIFT = 92006;
	/** 空间送花消耗*/
	public static final int ORIGIN_SPACE_GIVEFLOWERS = 92007;
	
	/** 空间 大富豪获得 */
	public static final int ORIGIN_SPACE_DF_ADD = 91009;
	/** 空间 奖励池获得 */
	public static final int ORIGIN_SPACE_JP_ADD	= 91010;
	
	/** 祝福赠送 */
	public static final int SEND_GIFT = 93001;
	/**	赛季奖励获得*/
	public static final int ITEM_GET_RANK_BOX_SEASON = 93002;
	
	/**祈祷神殿消耗*/
	public static final int PRAY_BUTTON_COST = 94001;
	/** 祈祷神殿出售 */
	public static final int PRAY_SELL = 94002;
	/** 祈祷神殿召唤 */
	public static final int PRAY_CALL = 94003;
	/** 祈祷神殿碎片 */
	public static final int PRAY_DEBRIS = 94004;
	/** 祈祷神殿商店  + 刷新 */
	public static final int PRAY_SHOP = 94005;
	
	/** 挑战地图扫荡  */
	public static final int ITEM_USE_DAILY_MAP = 95001;
	/** 单人地图扫荡  */
	public static final int ITEM_USE_SINGLE_MAP = 95002;
	/** 组队地图扫荡  */
	public static final int ITEM_USE_TEAM_MAP = 95003;
	/** 单人地图扫荡管理 */
	public static final int ITEM_USE_SINGLE_MAP_RAIDS = 95004;
	
	/** 赠送物品 */
	public static final int MALL_GIVE = 96001;
	/** 受赠物品 */
	public static final int MALL_RECEIVE = 96002;
	/** 付款  */
	public static final int MALL_PAY = 96003;
}
