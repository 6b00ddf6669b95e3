/*
 * Assigns an integer code to each way an item can be gained or spent, so that records can carry
 * where the item came from. The class holds only public static final int fields. It has no
 * methods, instances or mutable state, so other code reads the values directly. Codes are largely
 * grouped into numeric bands by feature, and in many bands a spend code and a gain code sit next
 * to each other, as 140001 and 140002 do for activity kills. Every initializer is a constant
 * expression, and a few are written as a base plus an offset. javac therefore folds each to one
 * int at compile time and copies it into any class that reads it.
 */
package com.privelix.empire.world.server.service.impl;

/**
 * 物品来源类型
 * 每一个ORIGIN 都是一个物品来源，物品来源与背包记录中的使用和得到
 */
public class OriginType {

 
    /***************************** 邮件得到对象 **********************************/
    /** GM邮件得到物品 */
    public static final int ORIGIN_GM = 11011+5;
    /** GM后台活动邮件得到物品 */
    public static final int ORIGIN_GM_ACTIVITY = 11012+5;
    /** GM后台活动邮件得到物品 */
    public static final int ORIGIN_GM_HERO = 11025+5;
    /** 英雄商城购买 */
    public static final int ORIGIN_MALL_HERO = 11035+5;
    /** GM后台活动邮件得到物品 */
    public static final int ORIGIN_GM_ACTIVITY_1 = 11015+5;
    /** 系统邮件，未知用处 */
    public static final int ORIGIN_SYSTEM_SEND = 11002;
    /** 排行奖励 */
    public static final int ORIGIN_RANK_SEND = 11016+5;
    /** 聊天道具使用的发送消息 */
    public static final int ITEM_USE_CHAT = 52001+4;
    /** 充值奖励 */
    public static final int ORIGIN_RECH_DAY_FIRST = 11021+5;
    /**
     * Evaluates to 11018, because the compiler folds 11013 + 5 into a single constant. Its
     * neighbours work the same way: ORIGIN_RECH_DAY_FIRST gives 11026, ORIGIN_RECH_DAY gives 11025
     * (the value the later note marks as occupied), and ITEM_USE_CHAT uses +4 to give 52005. The
     * written 11013 on its own is the value ITEM_GET_BUY_LIMIT_GOLD holds. When matching stored
     * records, the sum 11018 is the value to look for, not the digits as written. Since this is a
     * compile-time constant, callers keep their own copy of 11018, and a new value here only
     * reaches classes that are compiled again.
     */
    public static final int ORIGIN_RECH = 11013+5;
    /** 充值奖励 */
    public static final int ORIGIN_RECH_DAY = 11020+5;
    /** 钻石返利 */
    public static final int ORIGIN_DIAMOND_REBATE = 11022+5;
    /** 日充钻石返利 */
    public static final int ORIGIN_RECHARGE_REBATE = 11023+5;
    /***************************** 背包物品使用消耗数据 **********************************
     * 物品 得到和使用值   51XXX 为得到    52XXX 为使用
     ***************************************************************/

    /** 使用-物品-回收得到 玩家ID为非的ID，通常是发给大于或 */
    public static final int ITEM_USE_RECYCLING = 52001;
    /** 得到-物品-回收得到 玩家ID为非的ID，通常是发给大于或 */
    public static final int ITEM_GET_RECYCLING = 51001;
    /** 使用-物品-BOSS的厌战值使用 */
    public static final int ITEM_USE_BOSS_REST = 52004;
    /** 使用-物品-道具使用 */
    public static final int ITEM_USE_USEITEM = 52012;
    /** 得到-物品-道具使用 */
    public static final int ITEM_GET_USEITEM = 51006;
    /**使用-物品-开启礼包(苹果渠道累计登陆)得到物品 */
    public static final int ITEM_USE_OPENGIFTS = 52013;
    /** 得到-物品-开启礼包(苹果渠道累计登陆)得到物品 */
    public static final int ITEM_GET_OPENGIFTS = 51007;
    /**物品扣除-交谈
     * 向另外一个玩家索取颜色
     * */
    public static final int ITEM_COLCOUR = 51108;
    /** 玩家背包满后，转化成经验值*/
    public static final int ITEM_GET_OVERFLOW_EXP_EXCHANGE = 51109;
    /** 玩家微信分享*/
    public static final int ITEM_WECHAT_SHARE = 51110;
    /** 玩家每日微信分享*/
    public static final int ITEM_WECHAT_SHARE_DAILY = 51111;
    /** 使用道具增加皮肤数量*/
    public static final int ITEM_USE_INCREASE_DRESS_NUM = 51112;
    /** 玩家使用鲜花*/
    public static final int ITEM_USE_GIVE_FLOWER = 51113;
    /** 玩家获得鲜花*/
    public static final int ITEM_GET_GIVE_FLOWER = 51114;


    /* 整点抽奖使用道具*/
    public static final int LUCKDRAW_USE_MALL = 54001;
    /* 整点抽奖得到道具*/
    public static final int LUCKDRAW_GET_MALL = 54002;

    /** 使用-物品-商城购买 */
    public static final int ITEM_USE_MALL = 52002;
    /** 得到-物品-商城购买 */
    public static final int ITEM_GET_MALL = 51002;
    /** 得到-物品-黑市购买 */
    public static final int BLACK_MARKET_PURCHASE = 51101;
    /** 乱斗和成就排行-点赞奖励 */
    public static final int MELEE_DRAW_REWARD = 53001;
    /** 乱斗和成就排行-点赞奖励 */
    public static final int MELEE_SEND_REWARD = 53002;
    /***************************************************************/
    /** 使用-物品-锻造-融合 */
    public static final int ITEM_USE_FORGING_MERGE = 82004;
    /** 使用-物品-锻造-锻造转移属性 */
    public static final int ITEM_USE_FORGING_MOVE_ATTRIBUTE = 82001;
    /** 得到-物品-被摧毁的武器 */
    public static final int ITEM_GET_FORGING_MOVE_ATTRIBUTE = 81002;
    /** 使用-物品-锻造-镶嵌 */
    public static final int ITEM_USE_FORGING_MOSAIC = 82002;
    /** 得到-物品-拆解得到的物品 */
    public static final int ITEM_GET_FORGING_DISMANTLE = 81003;
    /** 使用-物品-锻造-升星 */
    public static final int ITEM_USE_FORGING_UPSTAR = 81004;

    /** 扣除-物品-合并-被消耗材料 */
    public static final int ITEM_USE_MERGE_MERGERITEM = 82003;
    /** 得到-物品-被合并的武器 */
    public static final int ITEM_GET_MERGE_MERGERITEM = 81001;

    /** 扣除-物品-宠物抽奖 */
    public static final int ITEM_USE_PET_LOTTERY = 72001;
    /** 得到-物品-宠物抽奖 */
    public static final int ITEM_GET_PET_LOTTERY = 71001;
    /** 宠物重生 - 升级宠物*/
    public static final int ITEM_USE_PET_UPGRADE = 72003;
    /** 扣除-物品-宠物重生-资质晋升 */
    public static final int ITEM_USE_PET_ADVANCED = 72004;
    /** 扣除-物品-宠物重生-种族晋升 */
    public static final int ITEM_USE_PET_REBIRTH = 72002;
    /** 得到-物品-宠物重生-种族晋升 */
    public static final int ITEM_GET_PET_REBIRTH = 71002;
    /** 扣除-物品-宠物-重置技能 */
    public static final int ITEM_USE_PET_RESETSKILL = 72005;
    /** 得到-物品-宠物-商店购买 */
    public static final int ITEM_GET_PET_STORE_PURCHASE = 72006;
    /** 扣除-物品-宠物-商店购买 */
    public static final int ITEM_USE_PET_STORE_PURCHASE = 72007;
    /** 扣除-物品-宠物-商店刷新 */
    public static final int ITEM_USE_PET_STORE_REFRESH = 72008;
    /** 扣除-物品-玩家-宠物回收 */
    public static final int ITEM_USE_PET_RECYCLE = 72009;
    /** 得到-物品-玩家-宠物回收得到物品 */
    public static final int ITEM_GET_PET_RECYCLE = 72010;
    /** 扣除-物品-宠物-宠物解锁赠送宠物*/
    public static final int ITEM_USE_PET_WASH_GIFT = 72011;
    /** 扣除-物品-宠物-改变宠物形象*/
    public static final int ITEM_USE_PET_CHANGE_SKIN = 72012;
     /** 扣除-物品- 坐骑激活*/
     public static final int ITEM_USE_MOUNTS_ACTIVATION = 62001;
     /** 得到-物品- 坐骑激活*/
     public static final int ITEM_GET_MOUNTS_ACTIVATION = 61001;
     /** 扣除-物品- 坐骑升级*/
     public static final int ITEM_USE_MOUNTS_UPGRADE = 62002;
     /** 扣除-物品- 坐骑进阶*/
     public static final int ITEM_USE_MOUNTS_ADVANCED = 62003;
     /** 扣除-物品- 订婚*/
     public static final int ITEM_USE_MARRY_ENGAGED = 12001;
     /** 扣除-物品- 结婚*/
     public static final int ITEM_USE_MARRY_MARRY = 12002;
    /** 得到-物品- 结婚*/
    public static final int ITEM_GET_MARRY_MARRY = 11003;
     /** 扣除-物品- 解除订婚*/
     public static final int ITEM_USE_MARRY_REMOVE_ENGAGED = 12003;
     /** 扣除-物品- 协议离婚*/
     public static final int ITEM_USE_MARRY_REMOVE_MARRY = 12004;
     /** 扣除-物品- 发请帖*/
     public static final int ITEM_USE_MARRY_SEND_CARD = 12005;
    /** 得到-物品- 发请帖*/
    public static final int ITEM_GET_MARRY_SEND_CARD = 11004;
     /** 扣除-物品- 生产红包*/
     public static final int ITEM_USE_MARRY_RED = 12009;
     /** 获得-物品- 生产红包*/
     public static final int ITEM_GET_MARRY_RED = 11005;
     /** 扣除-物品- 生产喜糖*/
     public static final int ITEM_USE_MARRY_CANDY = 12010;
     /** 获得-物品- 生产喜糖*/
     public static final int ITEM_GET_MARRY_CANDY = 11006;
    /** 获得-物品- 祝福(诅咒)*/
    public static final int ITEM_GET_MARRY_BLESSING = 11007;
    /** 扣除-物品- 婚礼喊话*/
    public static final int ITEM_USE_MARRY_SALUTE = 12011;
    /** 获得-物品- 婚礼喊话*/
    public static final int ITEM_GET_MARRY_SALUTE = 11008;
    /** 获得-物品- 婚礼加成得到礼物*/
    public static final int ITEM_GET_MARRY_GIFT = 12012;

    /** 获得-物品- 参加婚礼*/
    public static final int ITEM_GET_JOINWEDDING = 11012;
    /** 扣除-物品- 怀孕生子*/
    public static final int ITEM_USE_BEAR_CHILD = 11022;
    /** 使用-物品- 变更性别*/
    public static final int ITEM_USE_CHANGE_CHILD_SEX = 11023;
    /** 使用-物品- 雇佣保姆*/
    public static final int ITEM_USE_HIRE_NANNY = 11024;
    /**  11025被占用 */
    /** 使用-物品- 带崽去兜风*/
    public static final int ITEM_USE_PLAY_CAR = 11029;
    /** 使用-物品- 安抚孩子*/
    public static final int ITEM_USE_APPEASE_CHILD = 11031;
    /** 使用-物品- 获得孩子Buff*/
    public static final int ITEM_USE_GET_CHILD_BUFF = 11032;
    /** 使用-物品- 购买建筑*/
    public static final int ITEM_USE_BUY_BUILDING = 11033;
    /** 使用-物品- 获得房屋留言区名次*/
    public static final int ITEM_GET_HOUSE_RANK = 11034;
    /** 使用-物品- 房屋商城赠送*/
    public static final int ITEM_GET_HOUSE_MALL_GIVE = 11035;
    /** 使用-物品- 约会服务签约*/
    public static final int ITEM_USE_DATE_SERVICE_SIGN = 11036;
    /** 使用-物品- 约会服务推荐*/
    public static final int ITEM_USE_DATE_SERVICE_RECOMMEND = 11037;

    /** 公会图腾使用道具*/
    public static final int GUILD_TOTEM_USE = 12006;
    /** 公会捐献使用道具*/
    public static final int GUILD_DONATE_USE = 12007;
    /** 公会技能使用道具*/
    public static final int GUILD_SKILL_USE = 12008;
    /** 公会仓库赠送*/
    public static final int GUILD_STORE_USE = 51003;
    /** 物品-得到-公会商店购买*/
    public static final int GUILD_STORE_GET = 52006;
    /**物品-使用-公会商店购买*/
    public static final int ITEM_USE = 52003;

    /**公会升级*/
    public static final int GUILD_UPGRADE_USE = 12020;
    /**公会建筑升级*/
    public static final int GUILD_BUILD_UPGRADE_USE = 12021;
    /**公会BOSS 奖励*/
    public static final int GUILD_BOSS_REWARD_ADD = 12022;
    /**公会BOSS 鼓舞*/
    public static final int GUILD_BOSS_INSPIRE_USE = 12023;
    /**公会BOSS 鼓舞*/
    public static final int GUILD_BOSS_INSPIRE_ADD = 12024;
    /**公会BOSS 挑战*/
    public static final int GUILD_BOSS_DARE_USE = 12025;
    /**公会BOSS 挑战*/
    public static final int GUILD_BOSS_DARE_ADD = 12026;


    /**排行奖励商店-使用*/
    public static final int ITEM_USE_RANK_MALL = 22003;
    /**排行奖励商店-得到*/
    public static final int ITEM_GET_RANK_MALL = 21003;
    /**排行奖励商店-刷新*/
    public static final int ITEM_USE_RANK_MALL_REFRESH = 22004;
    /**排行宝箱-得到*/
    public static final int ITEM_GET_RANK_BOX = 21004;
    /**排行膜拜-得到*/
    public static final int ITEM_GET_RANK_WORSHIP = 21005;
    /**排行一周-得到*/
    public static final int ITEM_GET_RANK_WEEK = 21007;
    /**排行升级返利-得到*/
    public static final int ITEM_GET_RANK_UP_REWARD = 21008;
    /**排行一周-刷新*/
    public static final int ITEM_USE_REFRESH_STORE = 21009;
    /**排行一周-购买*/
    public static final int ITEM_USE_BUY_STORE = 21010;
    /**赠送-排行一周-购买*/
    public static final int ITEM_GIVE_BUY_STORE = 21011;

    /** 王者竞技获得排名奖励*/
    public static final int ITEM_USE_KING_MALL = 21006;
    /** 王者竞技商城使用道具购买*/
    public static final int ITEM_GET_KING_MALL = 22005;
    /** 王者竞技商城使用道具刷新*/
    public static final int ITEM_USE_KING_MALL_REFRESH = 22006;
    /** 王者竞技商城使用道具购买战斗次数*/
    public static final int ITEM_USE_KING_BUYBATTLETIMES = 22007;



    /** 后台解锁道具*/
    public static final int ORIGIN_UNLOCK_PROPS = 12013;
    /** 后台解锁道具*/
    public static final int ORIGIN_UNLOCK_PROPSBOX = 12014;

    /***************************** 每日任务ID **********************************/
    /** 道德等级*/
    public static final int MORALITYUPLEVEL = 11009;
    /** 徒弟出师*/
    public static final int TUDICHUSHI = 11010;
    /** 徒弟升一级*/
    public static final int TUDIUPLEVEL = 11011;
    /** 徒弟明教任务*/
    public static final int TUDI_TASK_REWARD = 11012;

    /***************************** 竞技场 **********************************/
    /**竞技场奖励*/
    public static final int ITEM_GET_ARENA_REWARD = 21001;
    /** 竞技场购买使用*/
    public static final int ITEM_USE_ARENA_BUY = 22001;
    /** 竞技场购买得到*/
    public static final int ITEM_GET_ARENA_BUY = 21002;
    /** 竞技场刷新使用*/
    public static final int ITEM_USE_ARENA_REFRESH = 22002;

    /***************************** 比武场 **********************************/
    /** 比武场奖励发放*/
    public static final int ORIGIN_TOURNAMENT_RANK = 23001;
    /** 比武场目标奖励发放*/
    public static final int ORIGIN_TOURNAMENT_AIM = 23002;
    /** 比武场刷新-使用*/
    public static final int ITEM_USE_ADVENTURE_REFRESH = 23003;
    /** 比武场购买-使用*/
    public static final int ITEM_USE_ADVENTURE_BUY = 23004;
    /** 比武场购买-得到*/
    public static final int ITEM_GIVE_ADVENTURE_BUY = 23005;
    /** 比武场加成-得到*/
    public static final int ITEM_GET_TOURNAMENT_WORSHIP = 23006;

    /***************************** 兑换码 **********************************/
    /** 兑换码奖励*/
    public static final int ITEM_GET_EXCHANGE_CODE = 51004;

    /***************************** 地图 **********************************/
    /** 组队地图副本结算奖励道具*/
    public static final int ORIGIN_TEAMMAP_FIXEDREWARD = 91001;
    /** 组队地图副本宝箱奖励道具*/
    public static final int ORIGIN_TEAMMAP_RANDOMREWARD = 91002;
    /** 组队地图副本使用道具重置*/
    public static final int ITEM_USE_TEAMAP_RANDOMREWARD = 92001;
    /** 单人地图副本结算奖励道具发放*/
    public static final int ORIGIN_SINGLEMAP = 91003;
    /** 单人地图副本挑战次数重置*/
    public static final int ORIGIN_SINGLEMAP_RESET = 92005;
    /** 地图每日副本奖励道具*/
    public static final int ORIGIN_DAILYMAP = 91004;
    /** 无尽之塔结算奖励道具*/
    public static final int ORIGIN_TOWERMAP = 91005;
    /** 无尽之塔排行奖励*/
    public static final int ORIGIN_TOWERMAP_RANK = 91006;
    /** 无尽之塔重置*/
    public static final int ORIGIN_TOWERMAP_RESET = 92002;
    /** 无尽之塔扫荡-扣除*/
    public static final int ORIGIN_TOWER_RAIDS_TIME = 52015;
    /** 单人地图扫荡-扣除*/
    public static final int ORIGIN_SINGLEMAPRAIDS = 52016;
    /** 噩梦地图扫荡-扣除*/
    public static final int ORIGIN_MAP_NIGHTMARE_RAIDS = 52018;
    /** 噩梦地图入场券-扣除*/
    public static final int ORIGIN_MAP_NIGHTMARE_TICKET = 52019;
    /**怪物攻城****************************/
    /** 怪物攻城*/
    /** 刷新*/
    public static final int ORIGIN_HEROTOWER_REFLUSH = 93001;
    /** 奖励*/
    public static final int ORIGIN_HEROTOWER_REWARD = 93002;
    /**  留存邮件*/
    public static final int ORIGIN_BACK = 11019;
    /** 购买礼包*/
    public static final int ORIGIN_BUYGIFT = 12019;
    /** 购买礼包送的钻石*/
    public static final int ORIGIN_BUYGIFT_GIFT_DIAMOND = 12028;

    /** 使用-时间矿*/
    public static final int ITEM_USE_OVERTIME = 52007;
    /** 使用-爱心*/
    public static final int ITEM_USE_LOVE = 52008;
    /** 得到-爱心*/
    public static final int ITEM_GET_LOVE = 51005;
    /** 测试*/
    public static final int ORIGIN_ACTIVE = 15020;


    /** 世界boss*/
    /** boss 加速*/
    public static final int ORIGIN_WOELDBOSSACCELERATE = 92003;
    /** boss 鼓舞*/
    public static final int ORIGIN_WOELDBOSSINSPIRE = 92004;
    /** boss 伤害排行*/
    public static final int ORIGIN_WOELDBOSS_RANK = 91007;
    /** boss 击杀*/
    public static final int ORIGIN_WOELDBOSS_KILL = 91008;
    /** 组队联机时，BOSS战 鼓舞*/
    public static final int ORIGIN_TEAMWOELDBOSSINSPIRE = 92009;
    /** 组队联机时，BOSS战 世界排行 */
    public static final int ORIGIN_TEAMWOELDBOSS_RANK = 92010;
    /** 组队联机时，BOSS战 击杀奖励 */
    public static final int ORIGIN_TEAMWOELDBOSS_KILL = 92011;
    /** 组队联机时，BOSS战 闯关奖励 */
    public static final int ORIGIN_TEAMWOELDBOSS_STAGE = 92012;
    /** 组队联机时，BOSS战 伤害排行 */
    public static final int ORIGIN_TEAMWOELDBOSS_HURT = 92013;
    /** 组队联机时，BOSS战 购买挑战次数 */
    public static final int ORIGIN_TEAMWOELDBOSS_BUY_CHALLENGE = 92014;
    /** 邮件赠送 -月卡*/
    public static final int ITEM_USE_GIVE_MONTH_CARD =52017;
    /** 邮件赠送 -月卡*/
    public static final int ITEM_GET_GIVE_MONTH_CARD =51017;
    /** 邮件赠送-公会月卡*/
    public static final int ITEM_USE_GIVE_GUILD_MONTH_CARD =52009;
    /** 邮件赠送 -公会月卡*/
    public static final int ITEM_GET_GIVE_GUILD_MONTH_CARD =51010;
    /** 邮件赠送 -周卡*/
    public static final int ITEM_GET_GIVE_WEEK_CARD =51011;
    /** 邮件赠送 -至尊卡*/
    public static final int ITEM_GET_GIVE_SUPREMACY_CARD =51012;
    /** 邮件赠送 -补偿*/
    public static final int ITEM_GET_GIVE_REPARATION =51018;
    
    
    
    /** GM删除得到*/
    public static final int GM_ITEM_DELETE =12020;

    /** 买体力使用*/
    public static final int ITEM_USE_BUY_LIMIT_GOLD =12015;
    /** 买体力得到*/
    public static final int ITEM_GET_BUY_LIMIT_GOLD =11013;
    /** 买元气使用*/
    public static final int ITEM_USE_BUY_VIGOR_GOLD =52011;
    /** 成就*/
    public static final int ORIGIN_ACHIEVEMENT =61004;
    /** 称号回收*/
    public static final int ORIGIN_TILTE_RECYCLE =61005;

    /** 新任务*/
    public static final int ORIGIN_TASK =11001;
    /** 新任务*/
    public static final int ORIGIN_ADTASK =11101;
    /** 日常任务*/
    public static final int ORIGIN_TASK_DAILY_TASK_REWARD =11201;

    /** 签到*/
    public static final int ORIGIN_SIGN =11014;
    /** 竞赛婚宴升级*/
    public static final int ORIGIN_JCTDGX =12016;
    /** 竞赛私房升级*/
    public static final int ORIGIN_JCSFGX =12017;
    /** 竞赛公会排名*/
    public static final int ORIGIN_GHZGHPM =51008;
    /** 竞赛个人排名*/
    public static final int ORIGIN_GHZGRPM =51009;
    /** 得到基金钻石*/
    public static final int ORIGIN_FUNDGETDIAMOND =11015;
    /** 消耗积分得到基金钻石 */
    public static final int ORIGIN_FUNDCONSUMEDIAMOND =12018;
    /** 金币打击 */
    public static final int ITEM_GET_HIT_PROPS =99000;
    /** 比武场金币加成 */
    public static final int ITEM_GET_RANK_WORSHIP_GOLD =23003;
    /** 大尉甲升级 */
    public static final int ITEM_USE_UPGRADE_BADGE =10001;
    /** 战场光环 */
    public static final int ORIGIN_STARSOULGET =31001;
    /** 战场光环 */
    public static final int ORIGIN_STARSOULCOMSUME =31002;
    /** 洗炼石 */
    public static final int ORIGIN_WEAPONWASHINGCOMSUME =32001;
    
    /** 个人空间-送礼物购买  */
    public static final int ORIGIN_SPACE_BUYGIFT =92006;
    /** 个人空间-赠送鲜花  */
    public static final int ORIGIN_SPACE_GIVEFLOWERS =92007;
    /** 个人空间-获得魅力值  */
    public static final int ORIGIN_SPACE_DF_ADD =91009;
    /** 个人空间-获得献花值  */
    public static final int ORIGIN_SPACE_JP_ADD =91010;
    /**  赠送礼物 */
    public static final int SEND_GIFT =93001;
    /** 购买房屋的赛季排行榜  */
    public static final int ITEM_GET_RANK_BOX_SEASON =93002;
    /** 祈愿-花费  */
    public static final int PRAY_BUTTON_COST =94001;
    /** 祈愿-出售  */
    public static final int PRAY_SELL =94002;
    /** 祈愿-邀请  */
    public static final int PRAY_CALL =94003;
    /** 祈愿-碎片分解  */
    public static final int PRAY_DEBRIS =94004;
    /** 祈愿-商店购买  */
    public static final int PRAY_SHOP =94005;
    /** 祈愿-合成  */
    public static final int PRAY_MERGE =94006;
    
    /** 每日副本使用 */
    public static final int ITEM_USE_DAILY_MAP =95001;
    /** 单人副本使用 */
    public static final int ITEM_USE_SINGLE_MAP =95002;
    /** 组队副本使用 */
    public static final int ITEM_USE_TEAM_MAP =95003;
    /** 单人副本扫荡使用 */
    public static final int ITEM_USE_SINGLE_MAP_RAIDS =95004;
    /** 组队副本扫荡使用 */
    public static final int ITEM_USE_TEAM_MAP_RAIDS =95005;
    /** 每日副本扫荡使用 */
    public static final int ITEM_USE_DAILY_MAP_RAIDS =95006;
    /**  积分商城赠送 */
    public static final int MALL_GIVE =96001;
    /**  积分商城接收 */
    public static final int MALL_RECEIVE =96002;
    /**  积分商城付款 */
    public static final int MALL_PAY =96003;
    /**  公会管理-刷新商店 */
    public static final int GUILD_REFRESH_SHORE =97003;
    /**  装备抽奖得到 */
    public static final int ITEM_GET_EQUIP_LOTTERY =98001;
    /**  公会邀请奖励 */
    public static final int INVITE_REWARD =98002;
    /**  装备抽奖使用 */
    public static final int ITEM_USE_EQUIP_LOTTERY =98003;
    /**  完成任务 */
    public static final int GUILD_TASK_FINISH =98004;
    /**  刷新任务 */
    public static final int GUILD_TASK_FLUSH =98005;
    /**  装备十连抽 */
    public static final int ITEM_EQUIP_TEN_LOTTERY =98006;
    /**  钻石抽奖 */
    public static final int ITEM_GET_DIAMOND_LOTTERY =98007;
    /**  钻石抽奖 */
    public static final int ITEM_USE_DIAMOND_LOTTERY =98008;

    /**  新建组队 */
    public static final int CREATE_HERO_TEAM =99001;
    /**  三十二强 */
    public static final int THIRTY_MAIL =99002;
    /**  十六强 */
    public static final int SIXTEEM_MAIL =99003;
    /**  八强 */
    public static final int EIGHT_MAIL =99004;
    /**  四强 */
    public static final int FOUR_MAIL =99005;
    /**  三四名 */
    public static final int THREE_MAIL =99006;
    /**  冠亚军*/
    public static final int SECOND_MAIL =99007;
    /**  冠军*/
    public static final int CHAMPION_MAIL =99008;
    /**  每日奖励*/
    public static final int DAILY_MAIL =99009;
    
    /**   击杀 */
    public static final int KILL_MAIL =99010;

    /**   保底*/
    public static final int HERO_BATTLE_MAIL =99011;
    /**   32进16*/
    public static final int THIRTY_FIGHT_MAIL =99012;
    /**   16进8*/
    public static final int SIXTEEM_FIGHT_MAIL =99013;
    /**   击败败犬 */
    public static final int KICT_MAIL =99014;
    /**   名人堂 */
    public static final int AHEAD_MAIL =99015;

    /**   开启在线礼包*/
    public static final int ONLIEN_REWARD =99101;
    /**   领取日常任务*/
    public static final int TASK_REWARD =99201;
    /**   卡牌升级*/
    public static final int CARD_UPLEVEL =99301;
    /**   卡牌购买*/
    public static final int CARD_BUY =99302;
    /**   牌组开放消耗*/
    public static final int CARD_OPEN_CARDSET_USE =99303;
    /**  牌组开放获得*/
    public static final int CARD_OPEN_CARDSET_ADD =99304;
    
    /**   卡牌商店刷新消耗*/
    public static final int ITEM_USE_CARD_STORE_REFRESH =99305;
    /**   卡牌加速消耗*/
    public static final int CARD_SPEED_UP =99306;
    
    
    /**   邻居闲逛*/
    public static final int NEIGHBOR_WANDER =99401;

    /** 个人空间-自己的周排行榜 */
    public static final int PLAYER_SPACE_WEEKLY_RANK =99501;
    /** 个人空间-自己的周排行榜 前5名 */
    public static final int PLAYER_SPACE_WEEKLY_RANK_FIRST =99502;
    
    /**公会战竞猜（报名）*/
    public static final int GUILD_WAR_SIGNUP =99601;
    /**公会战排名奖励+成为盟主*/
    public static final int GUILD_WAR_REWARD =99602;
    /**公会战任务奖励*/
    public static final int GUILD_WAR_TASK_REWARD =99603;
    /**成功推荐者获得返利*/
    public static final int GUILD_WAR_REBATE =99604;
    /**竞猜成功*/
    public static final int GUILD_WAR_SIGNUP_SUC =99605;
    /**竞猜失败*/
    public static final int GUILD_WAR_SIGNUP_FAIL =99606;

    /** 玩家空间-展示奖励 */
    public static final int LBS_SEARCH_REWARD =99701;
    /** 玩家空间-展示消耗 */
    public static final int LBS_SEARCH_CONSUME =99702;
    
    /**   邻居等级上传 修改坐标*/
    public static final int NEIGHBOR_UPLOAD_PRICE =99801;
    /**   进阶制作防具*/
    public static final int ADVANCED_MAKE_EQUI =99802;
    /**   进阶 调整*/
    public static final int ADVANCED_ADJUST =99803;
    /**   进阶 调整退钻*/
    public static final int ADVANCED_ADJUST_RETURN =99804;
    /**   进阶 宠物进阶*/
    public static final int ADVANCED_PET_EVOLUTION =99805;
    /**   进阶 坐骑提品*/
    public static final int ADVANCED_UPGRADE_MOUNT_QUALITY =99806;
    /**   增加移动防具*/
    public static final int ITEM_ADD_MOVE =99807;
    /**   使用移动防具*/
    public static final int ITEM_USE_MOVE =99808;
    /**   增加制作防具*/
    public static final int ITEM_ADD_MAKE =99809;
    /**   使用制作防具*/
    public static final int ITEM_USE_MAKE =99810;

    /**   VIP特权周奖励*/
    public static final int VIP_PRIVILEGE_WEEK_REWARD =99901;
    /**   升级立即返还*/
    public static final int VIP_PRIVILEGE_LEVEL_UP_GET =99902;
    /**  聚宝猫返还*/
    public static final int PLUTUS_CAT_RETURN =99903;
    /**  元气返还*/
    public static final int BUY_VIGOR_RETURN =99904;
    /** 军令红包*/
    public static final int ACTIVITY_COMMAND_RED_PACKET =99905;
    /** 日程红包*/
    public static final int ACTIVITY_SCHEDULE_RED_PACKET =99906;
    /** 竞技经验*/
    public static final int SPORT_GET_EXP =99907;
    /** 使用普通烟花*/
    public static final int ACTIVITY_USE_FIREWORK =99908;
    /** 赛季奖励*/
    public static final int TRIO_RANK_MATCH_SEASON_CHAMPION =99909;
    /** 赛季奖励*/
    public static final int TRIO_RANK_MATCH_SEASON =99915;
    /** 新服返利抽奖获得奖励*/
    public static final int VIP_REBATE_DRAW_REWARD =99910;
    /** 使用冲榜烟花*/
    public static final int ACTIVITY_RANK_FIREWORK =99916;
    /** 升级奖励*/
    public static final int TRIO_RANK_MATCH_LEVEL_UP_REWARD =99911;
    /** 幸运宝箱翻牌*/
    public static final int LUCKY_BOX_TURN_CARD =99912;
    /** 加经验获得金币*/
    public static final int SPORT_GET_COIN =99913;

    /** 训练奖励*/
    public static final int TRAIN_REWARD =100001;

    /** 玩家离开迎新服活动回来邮件获得物品 */
    public static final int ORIGIN_GM_ACTIVITY_PALYER_BACK =100002;

    /**领取新手礼包*/
    public static final int ACTIVITY_GET_NOVICE_PACKET =99914;
    
    /**领取祈福池*/
    public static final int ACTIVITY_GET_WISHING_WELL =99920;

    /** 领取水晶赛赛季奖励 */
    public static final int ITEM_GET_TRIO_RANK_MATH_REWARD=99921;

    /** 初始矿洞 */
    public static final int ORIGIN_INITIAL_MINING=110001;
    /** 购买矿 */
    public static final int ORIGIN_MINING_BUY=110002;
    /** 开采矿 */
    public static final int ORIGIN_MINING_RECYCLING=110003;
    /** 开采矿得到 */
    public static final int ORIGIN_MINING_RECYCLING_GIVE=110004;
    /** 购买工具*/
    public static final int ORIGIN_MINING_BUY_TOOL=110005;
    /** 矿石认证*/
    public static final int ORIGIN_MINING_AUTHENTICATE_COST=110006;
    /** 矿石认证*/
    public static final int ORIGIN_MINING_AUTHENTICATE_GIVE=110007;
    /** 购买交易物品*/
    public static final int ORIGIN_TRANSACTION_BUY_USE=120001;
    /** 购买交易物品*/
    public static final int ORIGIN_TRANSACTION_BUY_ADD=120002;
    /** 出售交易物品*/
    public static final int ORIGIN_TRANSACTION_SAL_ADD=120003;
    /** 出售交易物品*/
    public static final int ORIGIN_TRANSACTION_SAL_USE=120004;
    /** 取消出售交易物品*/
    public static final int ORIGIN_TRANSACTION_UNSAL_ADD=120005;
    /** 开启符文槽位*/
    public static final int ORIGIN_RUNE_OPENPLACE_USE=121001;
    /** 回收符文 */
    public static final int ORIGIN_RUNE_RECYCLE_ADD=121002;
    /** 回收符文 */
    public static final int ORIGIN_RUNE_RECYCLE_USE=121003;
    /** 刷新符文商店 */
    public static final int ORIGIN_RUNE_REFRESH_USE=121004;
    /** 购买符文商店 */
    public static final int ORIGIN_RUNE_STOREBUY_USE=121005;
    /** 购买符文商店 */
    public static final int ORIGIN_RUNE_STOREBUY_ADD=121006;
    /** 符文抽奖 */
    public static final int ORIGIN_RUNE_LOTTERY_USE=121007;
    /** 符文抽奖 */
    public static final int ORIGIN_RUNE_LOTTERY_ADD=121008;

    /** 开启宝箱 */
    public static final int ORIGIN_SHAPE_OPEN_BOX=122001;
    /** 开启宝箱道具 */
    public static final int ORIGIN_SHAPE_USE_ITEM=122002;
    /** 升阶套装道具 */
    public static final int ORIGIN_SHAPE_UP=122003;
    /** 购买骰子道具 */
    public static final int ORIGIN_ZONE_BUY_DICE=123001;
    /** 开启番茄鱼宝箱 */
    public static final int ORIGIN_ZONE_OPEN_BOX=123002;
    /** 开启额外宝箱道具 */
    public static final int ORIGIN_ZONE_USE_EXTRA_BOX=123003;
    /** 开启额外宝箱道具 */
    public static final int ORIGIN_ZONE_GET_EXTRA_BOX=123004;
    /** 使用骰子 */
    public static final int ORIGIN_ZONE_USE_DICE=123005;
    /** 获得骰子 */
    public static final int ORIGIN_ZONE_GET_DICE=123006;
    /** 恢复骰子 */
    public static final int ORIGIN_ZONE_RESET_DICE=123007;
    /** 事件奖励 */
    public static final int ORIGIN_ZONE_EVENT_REWARD=123008;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_SOUL_USE_TRAIN=123009;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_SOUL_GET_TRAIN=123010;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_USE_AWAKE=123011;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_GET_DRAW_SUIT=123012;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_USE_EXTRACT=123013;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_GET_EXTRACT=123014;
    /** 评论获得 */
    public static final int ORIGIN_GET_APP_STORE_COMMENT=123015;
    /** 使用觉醒 */
    public static final int ORIGIN_AWAKE_TALENT_USE=123019;
    /** 领取通缉金币 */
    public static final int ORIGIN_AWAKE_REWARD=123018;
    /** 满技能领取100虚空结晶 */
    public static final int ORIGIN_AWAKE_SKILL_UP=123020;
    /** 领取天赋重置 */
    public static final int ORIGIN_AWAKE_TALENT_RESET_GET=123021;
    /** 消耗骰子重置天赋 */
    public static final int ORIGIN_AWAKE_TALENT_RESET_USE=123022;
    /** 进化 */
    public static final int AWAKE_EVOLVE_USE=123023;
    /** 进化领取点星碎片 */
    public static final int AWAKE_EVOLVE_REWARD=123024;
    /** 领取杀怪经验 */
    public static final int ORIGIN_GET_WANTED_MONSTER_KILL=123016;
    /** 领取杀怪通缉积分 */
    public static final int ORIGIN_GET_WANTED_MONSTER_SCORE=123017;
    /** 激活技能 */
    public static final int ORIGIN_ACTIVITION_WEAPON_SKILL=124001;
    /** 升级技能 */
    public static final int ORIGIN_UPGRADE_WEAPON_SKILL=124002;
    /** 重置技能 */
    public static final int ORIGIN_RESET_SKILL=124003;
    /** 赠送技能 */
    public static final int ORIGIN_GIVE_SKILL=124004;

    /** 建造场地 */
    public static final int ORIGIN_USE_HOME_CREATE=125000;
    /** 建造场地 */
    public static final int ORIGIN_USE_HOME_ADD_BUILDING=125001;
    /** 场地加速 */
    public static final int ORIGIN_USE_HOME_SPEED_UP=125002;
    /** 场地升级获得 */
    public static final int ORIGIN_GET_HOME_LEVEL_UP=125003;
    /** 场地建造获得 */
    public static final int ORIGIN_GET_HOME_BUILD=125004;
    /** 场地拆除获得 */
    public static final int ORIGIN_GET_HOME_REMOVE=125005;
    /** 场地收集获得 */
    public static final int ORIGIN_GET_HOME_COLLECT=125006;
    /** 取消建造返还 */
    public static final int ORIGIN_GET_HOME_CANCEL_BUILD=125007;
    /** 取消升级返还 */
    public static final int ORIGIN_GET_HOME_CANCEL_UPGRADE=125008;
    /** 取消拆除返还 */
    public static final int ORIGIN_GET_HOME_CANCEL_REMOVE=125009;
    /** 场地升级消耗 */
    public static final int ORIGIN_USE_HOME_UPGRADE=125010;
    /** 场地购买获得 */
    public static final int ORIGIN_GET_HOME_PURCHASE=125011;
    /** 场地购买消耗 */
    public static final int ORIGIN_USE_HOME_PURCHASE=125012;
    /** 场地拆除消耗 */
    public static final int ORIGIN_USE_HOME_REMOVE=125013;
    /** 场地奖励1 */
    public static final int ORIGIN_GET_HOME_REWARD_1=125014;
    /** 场地奖励2 */
    public static final int ORIGIN_GET_HOME_REWARD_2=125015;
    /** 场地杂物消耗 */
    public static final int ORIGIN_USE_HOME_SUNDRIES=125016;
    /** 饲养场 */
    public static final int ORIGIN_HOME_FEEDING_FARM=125017;
    /** 饲养场加速 */
    public static final int ORIGIN_HOME_FEEDING_FARM_SPEED=125018;
    /** 饲养场领取 */
    public static final int ORIGIN_HOME_FEEDING_FARM_DRAW=125019;
    /** 添加仆人 */
    public static final int ORIGIN_USE_HOME_ADD_SERVRANT=125020;
    /** 刷新效率 */
    public static final int ORIGIN_USE_REFRESH_EFFICIENCY=125021;
    /** 仆人工作获得 */
    public static final int ORIGIN_GET_SERVRANT_WORK=125022;
    /** 喂养守护兽 */
    public static final int ORIGIN_USE_FEED_GUARDROMON=125023;
    /** 场地偷取获得 */
    public static final int ORIGIN_GET_HOME_STEAL=125024;
    /** 场地治疗消耗 */
    public static final int ORIGIN_USE_HOME_CURE=125025;

    /**  助威 */
    public static final int ORIGIN_FIGHTING_WORSHIP =126000;
    /**  排行榜-战斗力 */
    public static final int ORIGIN_FIGHTING_RANK =126001;
    /**  活动砸蛋 */
    public static final int ORIGIN_EGG_SMASH =126002;

    /**  每日折扣 */
    public static final int ORIGIN_DAILY_DISCOUNT =126003;
    /**  装备商城 */
    public static final int ORIGIN_EQUIP_STORE =126004;
    /**  抽卡 */
    public static final int ORIGIN_CARD_LOTTERY =126005;
    /**  充值三倍返利 */
    public static final int ORIGIN_RECHARGE_TRIPLE_REBATE =126006;

    /**  折扣商店 */
    public static final int ORIGIN_DISCOUNT_STORE =127001;
    /**  折扣商店刷新 */
    public static final int ORIGIN_DISCOUNT_STORE_REFRESH =127002;
    /**  成长基金 */
    public static final int ORIGIN_GROWDFUNFING =126007;
    // 成长基金奖励
    public static final int ORIGIN_GROWDFUNFING_REWARD =126008;
    // 购买基金购买
    public static final int ORIGIN_GROWDFUNFING_JOIN =126009;

    /**幸运奖励*/
    public static final int ORIGIN_LUCK_REWARD =126010;
    /**周卡双倍*/
    public static final int ORIGIN_WEEKCARD_DOUBLE =126011;

    /** vip礼包*/
    public static final int ORIGIN_VIP_GIFT_COST =128001;
    /** vip礼包*/
    public static final int ORIGIN_VIP_GIFT_GIVE =128002;

    /** 双修经验卡*/
    public static final int ORIGIN_USE_DOUBLE_PRACTICE =128003;

    /** 一键变装*/
    public static final int ORIGIN_GET_SAME_DRESS =128004;
    /**  每日挑战*/
    public static final int ORIGIN_USE_DAILY_MAP =128005;
    /** 圣诞礼物*/
    public static final int ORIGIN_USE_CHRISTMAS_GIFT =128006;
    /** 圣诞礼物*/
    public static final int ORIGIN_GET_CHRISTMAS_GIFT =128007;
    /** 每日双修奖励*/
    public static final int ORIGIN_USE_SHUANGXIU =128008;
    /** 足迹*/
    public static final int ORIGIN_FOOTMARK_USE =129001;
    /** 足迹赠送*/
    public static final int ORIGIN_FOOTMARK_GIVE =129002;
    /** 足迹升级*/
    public static final int ORIGIN_USE_FOOTMARK_UPGRADE =129003;
    /** 足迹进阶*/
    public static final int ORIGIN_USE_FOOTMARK_ADVANCE =129004;
    /** 抽奖*/
    public static final int ORIGIN_USE_RAFFLE =130001;
    /** 抽奖重置*/
    public static final int ORIGIN_USE_RAFFLE_RESET =130002;
    /** 抽奖获得*/
    public static final int ORIGIN_USE_RAFFLE_GIVE =130003;
    /** 升到13级*/
    public static final int ORIGIN_UP_LEVEL_13 =130004;
    /**活动任务获得 **/
    public static final int ORIGIN_ACTIVITY_TASK_GIVE =130005;

    /**  活动杀怪  **/
    public static final int ORIGIN_ACTIVITY_KILL_USE =140001;
    /**
     * The gain side of the activity kill pair, one step above ORIGIN_ACTIVITY_KILL_USE: 140001
     * tags items spent and 140002 tags items handed out. A record tells the two sides apart only
     * by this int, so the two values must stay different. If they were equal, spend and gain
     * entries would fall under one code. No constant in the class uses 140003 to 140099, so this
     * pair is the whole of that stretch.
     */
    public static final int ORIGIN_ACTIVITY_KILL_GIVE =140002;

    /**  补签道具使用  **/
    public static final int ORIGIN_REPLENISH_SIGN_USE =140100;
    /**
     * The gain side of the make-up sign-in flow, one above ORIGIN_REPLENISH_SIGN_USE at 140100,
     * starting a 1401xx run inside the 140000 band. It is separate from the plain sign-in code
     * ORIGIN_SIGN, 11014, which sits in the 11xxx band. Keeping them apart lets a record show
     * whether an item came from ordinary sign-in or from a make-up sign-in.
     */
    public static final int ORIGIN_REPLENISH_SIGN_GET =140101;
    /**
     * The monthly sign-in reward code, 140102, the third value in the 1401xx run after the make-up
     * pair. It differs from ORIGIN_SIGN at 11014 and from the make-up codes 140100 and 140101. Any
     * code that picks out sign-in sources by value therefore has to test for each of these numbers
     * and cannot rely on one of them alone.
     */
    public static final int ORIGIN_SIGN_MONTH_REWARD =140102;


    /**  开服活动  **/
    public static final int ORIGIN_OPEN_SERVER_GIVE =150001;
    /**
     * The spend side of the open-server shop at 150002. ORIGIN_OPEN_SERVER_SHOP_GIVE at 150003 is
     * its gain side. Having two values lets the cost of a purchase and what it delivers be
     * recorded under different codes. Both follow ORIGIN_OPEN_SERVER_GIVE at 150001, the first
     * code in the 150000 band.
     */
    public static final int ORIGIN_OPEN_SERVER_SHOP_USE =150002;
    /**
     * The gain side of the open-server shop at 150003, directly after the spend code 150002. In
     * this band the spend code comes first and the gain code second. Elsewhere the order varies:
     * the penalty pair at 160001 and 160002 puts the gain code first. So an odd or even value
     * cannot be used to tell a spend code from a gain code across the class.
     */
    public static final int ORIGIN_OPEN_SERVER_SHOP_GIVE =150003;
    /**
     * Tags items that arrive through open-server mail with 150004, apart from
     * ORIGIN_OPEN_SERVER_GIVE at 150001. Code that matches on value can therefore tell mailed
     * items from ones given directly. The 150000 run continues without a gap through 150005 to
     * 150008, where the chat item, chat bubble and background purchase codes are declared under
     * their own comments. A new open-server code added after 150004 would therefore clash with one
     * of those.
     */
    public static final int ORIGIN_OPEN_SERVER_MAIL_GIVE =150004;
    /** 聊天道具活跃**/
    public static final int ORIGIN_CHAT_ACTIVATE_ITEM =150005;
    /** 聊天气泡**/
    public static final int ORIGIN_CHAT_BUBBLE =150006;
    /** 购买背景**/
    public static final int ORIGIN_BUY_BACKGROUND =150007;
    /** 购买聊天气泡**/
    public static final int ORIGIN_BUY_CHAT_BUBBLE =150008;

    /** 点球大战**/
    public static final int ORIGIN_PENALTY_GET =160001;
    /**
     * The spend side of the penalty feature at 160002, after ORIGIN_PENALTY_GET at 160001. Here
     * the gain code is the lower of the two, the reverse of the activity kill and open-server shop
     * pairs. Within the 160000 band the penalty codes take 160001 and 160002, the quiz codes take
     * 160003 to 160007, and LANDLORD_GET takes 160008, so the values run without a gap.
     */
    public static final int ORIGIN_PENALTY_USE =160002;
    /** 竞猜**/
    public static final int FOOTBALL_QUIZ_USE =160003;
    /**
     * The quiz gain code, 160004, one above FOOTBALL_QUIZ_USE at 160003. In this group, unlike the
     * penalty pair just above it, the spend code comes first. The value is a compile-time constant
     * like the others, so it can appear as a case label in a switch over record codes. Java
     * rejects two case labels in one switch that have equal values.
     */
    public static final int FOOTBALL_QUIZ_GET =160004;
    /**
     * A second quiz gain code at 160005, set apart from FOOTBALL_QUIZ_GET at 160004. Records
     * tagged with it can be told apart from those carrying the plain quiz gain code. Code that
     * sums all quiz gains by value has to include both 160004 and 160005.
     */
    public static final int FOOTBALL_QUIZ_RANK_GET =160005;
    /** 球员合成**/
    public static final int FOOTBALL_QUIZ_MARKET_GET =160006;
    /**
     * The spend side of the market group at 160007, one above FOOTBALL_QUIZ_MARKET_GET at 160006.
     * It sits under the comment placed above the gain code. Here the gain code comes first again,
     * unlike the quiz pair at 160003 and 160004. The next value, 160008, belongs to LANDLORD_GET,
     * so the market group cannot grow upward without moving that code.
     */
    public static final int FOOTBALL_QUIZ_MARKET_USE =160007;
    /** 斗地主**/
    public static final int LANDLORD_GET =160008;

    /** 月订阅**/
    public static final int SUBSCRIOTION_MONTH_CARD = 170000;

    /** 孩子成长与照料****/
    public static final int CHILD_GROWTH_BIRTH = 180000;
    /**
     * The second of eight child codes that run without a gap from 180000 to 180007. The growth
     * names take 180000 to 180003 and the care names take 180004 to 180007. These values are
     * separate from the older child codes in the 11xxx band, such as ITEM_USE_BEAR_CHILD at 11022.
     * A record tagged 180001 therefore never matches a test against those older values.
     */
    public static final int CHILD_GROWTH_ABNORMAL = 180001;
    /**
     * The growth code for nannies, 180002. It differs from ITEM_USE_HIRE_NANNY at 11024, declared
     * earlier in the 11xxx band. Code that has to find every nanny-related record by value needs
     * to check both numbers.
     */
    public static final int CHILD_GROWTH_NANNY = 180002;
    /**
     * The growth code for appeasing, 180003, the last of the growth names. It differs from
     * ITEM_USE_APPEASE_CHILD at 11031 in the 11xxx band, so the two are matched separately. The
     * care names begin at the next value, 180004.
     */
    public static final int CHILD_GROWTH_APPEASE = 180003;
    /**
     * The first care code, 180004, directly after the growth codes. The run has no gap, so placing
     * a new growth code in 180004 or above would collide with a care code. The whole band is far
     * below Integer.MAX_VALUE, 2147483647, so the six-digit values fit in an int.
     */
    public static final int CHILD_CARE_INTERACT = 180004;
    /**
     * The care code for fashion at 180005, between the interact and marry codes in the unbroken
     * 180004 to 180007 care run. As with every field here, it is a public static final int with a
     * constant initializer. Readers receive it inlined, and stored records keep the value that was
     * current when they were written.
     */
    public static final int CHILD_CARE_FASHION = 180005;
    /**
     * The care code for marrying at 180006. It is separate from the marriage codes in the older
     * bands, ITEM_USE_MARRY_MARRY at 12002 and ITEM_GET_MARRY_MARRY at 11003. Records from this
     * care action therefore never match a test against those two values.
     */
    public static final int CHILD_CARE_MARRY = 180006;
    /**
     * The care code for birth, 180007, which ends the child band. Although the name ends like
     * CHILD_GROWTH_BIRTH, the two values differ (180000 and 180007), so the two names cannot be
     * used in place of each other. The next band starts at 190001 with ORIGIN_MARK_TASK, leaving
     * 180008 onward unused by any constant in the class.
     */
    public static final int CHILD_CARE_BIRTH = 180007;

    /** 活动任务得到 **/
    public static final int ORIGIN_MARK_TASK = 190001;

}
