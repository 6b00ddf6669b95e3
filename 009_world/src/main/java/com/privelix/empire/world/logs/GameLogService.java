package com.privelix.empire.world.logs;

import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.StringUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.log4j.Logger;

/**
 * This class holds static logging helpers. Each helper formats one tab-separated record with a
 * numeric mark and queues it for the writer thread.
 */
public class GameLogService implements Runnable {
	/**
	 * Records go to the "gamedata" log4j logger.
	 */
	private static Logger log = Logger.getLogger("gamedata");
	/**
	 * 0 服务启动<br>
	 * 1 玩家创建<br>
	 * 2 玩家登录<br>
	 * 3 玩家退出<br>
	 * 4 玩家付费<br>
	 * 5 在线数量<br>
	 * 6 角色升级<br>
	 * 7 VIP升级<br>
	 * 8 创建公会<br>
	 * 9 公会升级<br>
	 * 10 加入公会<br>
	 * 11 退出公会<br>
	 * 12 结婚<br>
	 * 13 离婚<br>
	 * 14 新手引导<br>
	 * 15 接取任务<br>
	 * 16 完成任务<br>
	 * 17 挑战单人副本<br>
	 * 18 通过单人副本<br>
	 * 19 道具流向<br>
	 * 20 挑战组队副本<br>
	 * 21 组队副本抽奖<br>
	 * 22 重置组队副本<br>
	 * 23 战斗日志<br>
	 * 24 聊天日志<br>
	 * 25 装备强化<br>
	 * 26 装备升星<br>
	 * 27 装备继承<br>
	 * 28 成就完成<br>
	 * 29 召唤宠物<br>
	 * 30 宠物升级<br>
	 * 31 宠物进阶<br>
	 * 32 宠物融合<br>
	 * 33 坐骑升级<br>
	 * 34 坐骑进阶<br>
	 * 35 宠物加锁<br>
	 * 36 宠物成长提升<br>
	 * 37 玩家反馈<br>
	 * 38 玩家匹配<br>
	 * 39 装备锻造<br>
	 * 40 符阵助战<br>
	 * 41 公会助战<br>
	 * 42 玩家禁言<br>
	 * 43 玩家解禁<br>
	 * 44 祈福<br>
	 * 45 吞噬祭器<br>
	 * 46 公会任务发布<br>
	 * 47 公会任务完成<br>
	 * 48 允许配对<br>
	 * 49 配对成功<br>
	 * 50 爬塔开始<br>
	 * 51 爬塔结束<br>
	 * 52 缉拿开始<br>
	 * 53 缉拿结束<br>
	 * 54 战神殿开始<br>
	 * 55 灵魂鼓舞<br>
	 * 56 血污重置<br>
	 * 57 混战记录<br>
	 * 58 活动完成<br>
	 * 59 技能升级<br>
	 * 60 卡牌升级<br>
	 * 61 组队寻宝<br>
	 * 62 组队寻宝清空神匣<br>
	 * 63 好友<br>
	 * 64 装备穿戴<br>
	 * 65 狂暴提升<br>
	 * 66 轮回塔重置<br>
	 * 67 宠物出战<br>
	 * 68 领取排位奖励<br>
	 * 69 装备强化<br>
	 * 70 技能激活<br>
	 * 71 宠物休息<br>
	 * 72 合成通过<br>
	 * 75 合成返还<br>
	 * 73 橙装调整<br>
	 * 74 融合通过<br>
	 * 76 扫荡副本<br>
	 * 77 宠物筑巢<br>
	 * 78 橙宠进阶<br>
	 * 79 开启箱子<br>
	 * 80 道具装备<br>
	 * 81 用点金手<br>
	 * 82 用合成卡<br>
	 * 83 道具再生<br>
	 * 84 融合<br>
	 * 85 踢出仙盟<br>
	 * 86 认领<br>
	 * 87 结拜<br>
	 * 88 激活贸易巴巴<br>
	 * 89 坐骑进阶<br>
	 * 90 轮回塔升级<br>
	 * 91 轮回塔通过<br>
	 * 92 获得寻宝道具<br>
	 * 93 移除寻宝道具<br>
	 * 94 增加寻宝道具<br>
	 * 95 许愿<br>
	 * 96 购买道具<br>
	 * 97 鉴宝 <br>
	 * 98 排位赛炫耀<br>
	 * 99 语音聊天上限<br>
	 * 100 增加变身卡<br>
	 * 101 赠送/回收<br>
	 * 102 同步订单ID<br>
	 * 103 唤醒/领取钻石数量<br>
	 * 104 宠物洗点<br>
	 * 105 武器技能激活<br>
	 * 106 武器技能升级<br>
	 * 107 自建筑升级<br>
	 * 108 自建筑建造<br>
	 * 109 畜牧/捕猎开始<br>
	 * 110 畜牧/捕猎结束<br>
	 * 111 获取vip礼包<br>
	 * 112 宝石转钻石<br>
	 * 113 地图重置<br>
	 * 114 足迹进阶<br>
	 * 115 足迹增加<br>
	 * 116 足迹升级<br>
	 * 117 招财/元宝抽奖<br>
	 * 118 招财/元宝抽奖重置<br>
	 * 119 完成活动任务<br>
	 * 120   角色信息备份、秒杀商店购买<br>
	 * 121  登录推送<br>
	 * 122  使用技能<br>
	 * 123  玩家性别<br>
	 * 124  坐骑进度<br>
	 * 125  日主播-记录<br>
	 * 126  子女成长值变化<br>
	 * 127  子女护养值变化<br>
	 * 128  封天地使用技能<br>
	 * 129 记录加入跨服全服<br>
	 * 130 封天地玩家数据统计<br>
	 * 131 封天地战场数据获取<br>
	 * 132 天道神器双修开启/关闭<br>
	 * 133 狱魔塔日志记录<br>
	 */
	private static final int MARKNUM_START = 0;
	private static final int MARKNUM_CREATE = 1;
	private static final int MARKNUM_LOGIN = 2;
	private static final int MARKNUM_LOGOUT = 3;
	private static final int MARKNUM_RECHARGE = 4;
	private static final int MARKNUM_ONLINENUM = 5;
	private static final int MARKNUM_PLAYERUPGRADE = 6;
	private static final int MARKNUM_VIPUPGRADE = 7;
	private static final int MARKNUM_CREATEGUILD = 8;
	private static final int MARKNUM_GUILDUPGRADE = 9;
	private static final int MARKNUM_JOINGUILD = 10;
	private static final int MARKNUM_QUITGUILD = 11;
	private static final int MARKNUM_MARRY = 12;
	private static final int MARKNUM_DIVORCE = 13;
	private static final int MARKNUM_NOVICE = 14;
	private static final int MARKNUM_GETTASK = 15;
	private static final int MARKNUM_ENDTASK = 16;
	private static final int MARKNUM_DARESINGLE = 17;
	private static final int MARKNUM_PASSSINGLE = 18;
	private static final int MARKNUM_ITEMLOG = 19;
	private static final int MARKNUM_DARETEAMMAP = 20;
	private static final int MARKNUM_TEAMMAPLOTTERY = 21;
	private static final int MARKNUM_TEAMMAPRESET = 22;
	private static final int MARKNUM_BATTLELOG = 23;
	private static final int MARKNUM_CHATLOG = 24;
	private static final int MARKNUM_STRENGTH = 25;
	private static final int MARKNUM_UPSTAR = 26;
	private static final int MARKNUM_MOVEATTRIBUTE = 27;
	private static final int MARKNUM_ACHIEVEMENT = 28;
	private static final int MARKNUM_GETPET = 29;
	private static final int MARKNUM_PETUPGRADE = 30;
	private static final int MARKNUM_PETADVANCE = 31;
	private static final int MARKNUM_PETREBIRTH = 32;
	private static final int MARKNUM_MOUNTSUPGRADE = 33;
	private static final int MARKNUM_MOUNTSADVANCE = 34;
	private static final int MARKNUM_WASH = 35;
	private static final int MARKNUM_WICTORY_UPGRADE = 36;
	private static final int MARKNUM_SUGGESTION = 37;
	private static final int MARKNUM_MATCH = 38;
	private static final int MARKNUM_GETEQUIP = 39;
	private static final int MARKNUM_FQZD = 40;
	private static final int MARKNUM_GUILDZD = 41;
	private static final int MARKNUM_GAGY = 42;
	private static final int MARKNUM_GAGN = 43;
	private static final int MARKNUM_BLESS_GET = 44;
	private static final int MARKNUM_BLESS_DEVOUR = 45;
	private static final int MARKNUM_GUILD_TASK_PUBLISH = 46;
	private static final int MARKNUM_GUILD_TASK_FINISH = 47;
	private static final int HERO_MAKE_PAIR = 48;
	private static final int HERO_MAKE_PAIR_OK = 49;
	private static final int MARKNUM_TOWER_START = 50;
	private static final int MARKNUM_TOWER_FINISH = 51;
	private static final int MARKNUM_SECRET_START =52;
	private static final int MARKNUM_SECRET_FINISH=53;
	private static final int MARKNUM_BOSS_START = 54;
	private static final int MARKNUM_BOSS_INSPIRE = 55;
	private static final int MARKNUM_BOSS_RESET = 56;
	private static final int MARKNUM_BATTLE_ARENA = 57;
	private static final int MARKNUM_ACTIVITY = 58;
	private static final int MARKNUM_UPGRADE =59;
	private static final int MARKNUM_CARD =60;
	private static final int MARKNUM_TEAMMAPLOTTERY_ITEM = 61;
	private static final int MARKNUM_TEAMMAPRESET_ITEM = 62;
	private static final int MARKNUM_FRIEND = 63;
	private static final int MARKNUM_EQUIPMENT_WEAR = 64;
	private static final int MARKNUM_PROP_UPGRADE = 65;
	private static final int MARKNUM_TOWER_RESET = 66;
	private static final int MARKNUM_PET_FIGHT = 67;
	private static final int MARKNUM_QUALIFYING = 68;
	private static final int MARKNUM_EQUIPMENT_STRENGTH = 69;
	private static final int MARKNUM_PROP_ACTIVATE = 70;
	private static final int MARKNUM_PET_REST = 71;
	private static final int MARKNUM_ADVANCED_MAKEPURPLE = 72;
	private static final int MARKNUM_ADJUST = 73;
	private static final int MARKNUM_ADVANCED_MAKEORANGE = 74;
	private static final int MARKNUM_ADJUST_BACK = 75;
	private static final int MARKNUM_SAODANG = 76;
	private static final int MARKNUM_CHUM = 77;
	private static final int MARKNUM_ADVANCED_EVO_PET = 78;
	private static final int MARKNUM_OPENBOX = 79;
	private static final int MARKNUM_PROP_EQUIP = 80;
	private static final int MARKNUM_HAND_MIDAS = 81;
	private static final int MARKNUM_CARD_SET = 82;
	private static final int MARKNUM_RENEW = 83;
	private static final int MARKNUM_FUSE = 84;
	private static final int MARKNUM_KICK_GUILD = 85;
	private static final int MARKNUM_CLAIM = 86;
	private static final int MARKNUM_WORSHIP = 87;
	private static final int MARKNUM_ACTIVATE_TRADER = 88;
	private static final int MARKNUM_UPGRADE_MOUNTS_QUALITY = 89;
	private static final int TRAIN_STAR = 90;
	private static final int TRAIN_PASS = 91;
	private static final int MINING_ITEM = 92;
	private static final int REMOVE_MINING_ITEM = 93;
	private static final int ADD_MINING_ITEM = 94;
	private static final int WISHING_WELL = 95;
	private static final int BUY_TOOL = 96;
	private static final int AUTHENTICATE_MINING = 97;
	private static final int RANK_MATCH = 98;
	private static final int VOICE_CHAT = 99;
	private static final int ADD_SHAPE = 100;
	private static final int MALL_GIVE_RECEIVE = 101;
	private static final int REQUEST_SERIAL_ID = 102;
	private static final int AWAKE_ENABLE = 103;
	private static final int PET_WASHING = 104;
	private static final int WEAPONSKILL_ACTIVITION =105;
	private static final int WEAPONSKILL_UPGRADE =106;
	private static final int BUILDING_UPGRADE =107;
	private static final int BUILDING_CREATE =108;
	private static final int BUILDING_FEEDING_FARM_0 =109;
	private static final int BUILDING_FEEDING_FARM_1 =110;
	private static final int MALL_VIP_GIFT =111;
	private static final int DRESS2Lizuan =112;
	private static final int RESET_DAILY_MAP =113;
	private static final int FOOTMARK_ADVANCE =114;
	private static final int FOOTMARK_ADD =115;
	private static final int FOOTMARK_UPGRADE =116;
	/**
	 * This has the same value as BUY_KILL_SHOP, so both kinds of record share mark 120.
	 */
	private static final int LOGIN_OTHER = 120;//当前登录的信息备份
	private static final int RAFFLE =117;
	private static final int RAFFLE_RESET =118;
	private static final int COMPLETE_ACTIVITY_TASK =119;
	private static final int BUY_KILL_SHOP =120;
	private static final int LOGIN_DIRECTION_PUSH =121;
	private static final int SKILL_EQUIP = 122;
	private static final int CHANGE_SEX = 123;
	private static final int MOUNTS_LOG = 124;
	private static final int LANDLORD_LOG = 125;// 主播打怪记录
	private static final int CHILD_GROWTH_CHANGE = 126;
	private static final int CHILD_CARE_CHANGE = 127;
	private static final int PW_SKILL_EQUIP = 128; // 使用技能
	private static final int TEAM_WORLDBOSS = 129; // 请求加入组队跨服战
	private static final int GS_MODE_USER_LOG = 130; // 封天地玩家数据统计
	private static final int GS_MODE_BATTLE_LOG = 131; // 封天地战场数据获取
	private static final int SHUANGXIU_OPEN = 132;// 双修开启与关闭
	private static final int HEROTOWER = 133;// 狱魔塔日志记录

	/**
	 * 第三方的定义
	 */
	private static final int FACEBOOK_BD = 1000;
	/**
	 * 记录日志队列
	 */
	private static Queue<String> logInfoList = new ConcurrentLinkedQueue<String>();

	/**
	 * 进入房间
	 */
	public static final int RANK_ENTER_ROOM = 1;

	/**
	 * 房间语音状态变化
	 */
	public static final int RANK_CHANGE_VOICE_STATUS = 2;

	/**
	 * 进入战斗
	 */
	public static final int RANK_ENTER_BATTLE = 3;

	/**
	 * 进入房间
	 */
	public static final int TYPE_RANK_ENTER_ROOM = 1;

	/**
	 * 房间语音状态变化
	 */
	public static final int TYPE_RANK_ROOM_CHANGE_VOICE_STATUS = 2;

	/**
	 * 进入战斗
	 */
	public static final int TYPE_RANK_ENTER_BATTLE = 3;

	/**
	 * 战斗中语音状态变化
	 */
	public static final int TYPE_RANK_BATTLE_CHANGE_VOICE_STATUS = 4;

	/**
	 * 游戏语音类型-上限开启
	 */
	public static final int LOG_TYPE_CHAT_ENABLE = 1;

	/**
	 * 游戏语音类型-上限用户
	 */
	public static final int LOG_TYPE_CHAT_USE = 2;

	/**
	 * 游戏视野类型1
	 */
	public static final int OPERATION_TYPE_1 = 1;
	/**
	 * 游戏视野类型2
	 */
	public static final int OPERATION_TYPE_2 = 2;

	static{
		// Loading the class starts one background writer thread, so the first call to any logging
		// method also starts the writer. The thread is not a daemon and its loop never exits, so
		// it keeps the JVM alive.
		Thread thread = new Thread(new GameLogService());
		thread.setName("GameLogService-Thread");
		thread.start();
	}
	@Override
	public void run() {
		// The outer loop restarts the drain loop after any exception, so one failing write never
		// stops logging for the rest of the process.
		while(true){
			try {
				while(true){
					// poll returns null only when the queue is empty. Each queued line is written
					// once, in the order it was queued.
					String logInfo = logInfoList.poll();
					if(null != logInfo){
						log.info(logInfo);
					}else{
						// An empty queue makes the writer sleep 10 ms before polling again. A line
						// queued during the pause waits at most about that long.
						Thread.sleep(10);
					}
				}
			} catch (Exception e) {
					e.printStackTrace();
			}
		}
	}

	/**
	 * Every record goes through here to the lock-free queue, so game threads never block on log
	 * output.
	 */
	private static void save(String logInfo){
		logInfoList.add(logInfo);
	}

	/**
	 * 爬塔开始
	 * @param playerId
	 * @param playerLevel
	 * @param mapId
	 */
	public static void towerStart(int playerId,int playerLevel,int mapId){
		// The record is playerId, playerLevel, mapId.
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(playerLevel);
		sb.append("\t");
		sb.append(mapId);
		saveData(MARKNUM_TOWER_START, sb.toString());
	}

	/**
	 * 爬塔结束
	 * @param playerId
	 * @param mapId
	 */
	public static void towerFinish(int playerId,int mapId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		saveData(MARKNUM_TOWER_FINISH, sb.toString());
	}

	/**
	 * 缉拿开始
	 * @param playerId
	 * @param mapId
	 */
	public static void secretStart(int playerId,int mapId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		saveData(MARKNUM_SECRET_START, sb.toString());
	}

	/**
	 * 缉拿结束
	 * @param playerId
	 * @param mapId
	 */
	public static void secretFinish(int playerId,int mapId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		saveData(MARKNUM_SECRET_FINISH, sb.toString());
	}

	/**
	 * 战神殿开始
	 * @param playerId
	 */
	public static void bossStart(int playerId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		saveData(MARKNUM_BOSS_START, sb.toString());
	}

	/**
	 * 血污鼓舞
	 * @param playerId
	 * @param type
	 * @param consumeNum
	 */
	public static void bossInspire(int playerId,int type,int consumeNum){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(consumeNum);
		saveData(MARKNUM_BOSS_INSPIRE, sb.toString());
	}

	/**
	 * 血污重置
	 * @param playerId
	 * @param consumeNum
	 */
	public static void bossReset(int playerId,int consumeNum){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(consumeNum);
		saveData(MARKNUM_BOSS_RESET, sb.toString());
	}

	/**
	 * 保存日志方法
	 * @param markNum
	 * @param data
	 */
	private static void saveData(int markNum,String data){
		// Each record line has the form mark, tab, epoch milliseconds, tab, fields. For example,
		// towerFinish(7, 3) gives "51\t<millis>\t7\t3". The time is taken when the record is
		// queued, not when it is written.
		StringBuffer sb = new StringBuffer();
		sb.append(markNum);
		sb.append("\t");
		sb.append(System.currentTimeMillis());
		sb.append("\t");
		sb.append(data);
		save(sb.toString());
	}

	/**
	 * 服务启动
	 */
	public static void serviceStart(){
		// An empty line goes straight to the logger, ahead of the queued start record. It skips
		// the queue, so it can appear before records that are still waiting there.
		log.info("");
		saveData(MARKNUM_START, "");
	}

	/**
	 * 角色创建
	 * @param serviceId
	 * @param channelId
	 * @param accountId
	 * @param deviceMac
	 * @param deviceName
	 * @param systemName
	 * @param systemVersion
	 * @param appVersion
	 * @param userName
	 * @param passWord
	 * @param playerId
	 * @param playerName
	 * @param playerSex
	 * @param oppoChannel
	 * @param oppoAdid
	 */
	public static void createPlayer(int serviceId,int channelId,int accountId,String deviceMac,String deviceName,String systemName,String systemVersion,String appVersion,String userName,String passWord,int playerId,String playerName,int playerSex,String oppoChannel,String oppoAdid){
		StringBuffer sb = new StringBuffer();
		sb.append(serviceId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(accountId);
		sb.append("\t");
		sb.append(deviceMac);
		sb.append("\t");
		sb.append(deviceName);
		sb.append("\t");
		sb.append(systemName);
		sb.append("\t");
		sb.append(systemVersion);
		sb.append("\t");
		sb.append(appVersion);
		sb.append("\t");
		sb.append(userName);
		sb.append("\t");
		// 密码不写入日志，仅保留占位列
		sb.append("******");
		sb.append("\t");
		sb.append(playerId);
		sb.append("\t");
		sb.append(playerName);
		sb.append("\t");
		sb.append(playerSex);
		sb.append("\t");
		sb.append(oppoChannel);
		sb.append("\t");
		sb.append(oppoAdid);
		saveData(MARKNUM_CREATE, sb.toString());
	}

	/**
	 * 一键祈福
	 * @param playerId
	 * @param type
	 * @param cost
	 * @param getItems
	 */
	public static void bless(int playerId,int type,String cost,String getItems){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(getItems);
		saveData(MARKNUM_BLESS_GET, sb.toString());
	}

	/**
	 * 祭器吞噬
	 * @param playerId
	 * @param type
	 * @param costItemId
	 * @param beforeTotaLevel
	 * @param afterTotaLevel
	 */
	public static void blessDevour(int playerId,int type,String costItemId,int beforeTotaLevel,int afterTotaLevel){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(costItemId);
		sb.append("\t");
		sb.append(beforeTotaLevel);
		sb.append("\t");
		sb.append(afterTotaLevel);
		saveData(MARKNUM_BLESS_DEVOUR, sb.toString());
	}

	/**
	 * 公会任务发布通知
	 * @param guildId 公会id
	 * @param taskId 公会任务id
	 */
	public static void guildTaskPublish(int guildId, int taskId){
		StringBuffer sb = new StringBuffer();
		sb.append(guildId);
		sb.append("\t");
		sb.append(taskId);
		saveData(MARKNUM_GUILD_TASK_PUBLISH, sb.toString());
	}

	/**
	 * 公会任务完成通知
	 * @param guildId
	 * @param taskId
	 * @param time
	 */
	public static void guildTaskFinish(int guildId, final int taskId, int time){
		StringBuffer sb = new StringBuffer();
		sb.append(guildId);
		sb.append("\t");
		sb.append(taskId);
		sb.append("\t");
		sb.append(time);
		saveData(MARKNUM_GUILD_TASK_FINISH, sb.toString());
	}

	/**
	 * 角色登录
	 * @param serviceId
	 * @param channelId
	 * @param accountId
	 * @param playerId
	 * @param deviceMac
	 * @param deviceName
	 * @param systemName
	 * @param systemVersion
	 * @param appVersion
	 * @param loginIP
	 * @param diamond
	 * @param gold
	 * @param vigor
	 * @param playerSex
	 * @param mounts
	 */
	public static void login(int serviceId,int channelId,int accountId,int playerId,String deviceMac,String deviceName,String systemName,String systemVersion,String appVersion,String loginIP,int diamond,int gold,int vigor,int playerSex,String mounts){
		StringBuffer sb = new StringBuffer();
		sb.append(serviceId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(accountId);
		sb.append("\t");
		sb.append(playerId);
		sb.append("\t");
		sb.append(deviceMac);
		sb.append("\t");
		sb.append(deviceName);
		sb.append("\t");
		sb.append(systemName);
		sb.append("\t");
		sb.append(systemVersion);
		sb.append("\t");
		sb.append(appVersion);
		sb.append("\t");
		sb.append(loginIP);
		sb.append("\t");
		sb.append(diamond);
		sb.append("\t");
		sb.append(gold);
		sb.append("\t");
		sb.append(vigor);
		sb.append("\t");
		sb.append(playerSex);
		sb.append("\t");
		sb.append(mounts);
		saveData(MARKNUM_LOGIN, sb.toString());
	}

	/**
	 * 角色登出
	 * @param playerId
	 * @param onlineTime
	 */
	public static void logout(int playerId,long onlineTime){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(onlineTime);
		saveData(MARKNUM_LOGOUT, sb.toString());
	}

	/**
	 * 充值
	 * @param playerId
	 * @param payChannel
	 * @param playerChannel
	 * @param productId
	 * @param rechargeMoney
	 * @param orderNum
	 * @param getDiamond
	 * @param afterRechargeDiamondNum
	 * @param productName
	 * @param remark
	 */
	public static void recharge(String playerId,int payChannel,int playerChannel,int productId,float rechargeMoney,String orderNum,int getDiamond,int afterRechargeDiamondNum,String productName, String remark){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(payChannel);
		sb.append("\t");
		sb.append(playerChannel);
		sb.append("\t");
		sb.append(productId);
		sb.append("\t");
		// rechargeMoney is a float, so it is written with a decimal point, for example 30.0.
		sb.append(rechargeMoney);
		sb.append("\t");
		sb.append(orderNum);
		sb.append("\t");
		sb.append(getDiamond);
		sb.append("\t");
		sb.append(afterRechargeDiamondNum);
		sb.append("\t");
		sb.append(productName);
		sb.append("\t");
		sb.append(remark);
		saveData(MARKNUM_RECHARGE, sb.toString());
	}

	/**
	 * 在线人数
	 * @param serviceId
	 * @param num
	 * @param channelId
	 */
	public static void onlineNum(int serviceId,int num,int channelId){
		StringBuffer sb = new StringBuffer();
		sb.append(serviceId);
		sb.append("\t");
		sb.append(num);
		sb.append("\t");
		sb.append(channelId);
		saveData(MARKNUM_ONLINENUM, sb.toString());
	}

	/**
	 * 角色升级
	 * @param playerId
	 * @param level
	 * @param pileTime
	 * @param beforeExp
	 * @param afterExp
	 */
	public static void upgrade(int playerId,int level,long pileTime,int beforeExp,int afterExp){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(level);
		sb.append("\t");
		sb.append(pileTime);
		sb.append("\t");
		sb.append(beforeExp);
		sb.append("\t");
		sb.append(afterExp);
		saveData(MARKNUM_PLAYERUPGRADE, sb.toString());
	}

	/**
	 * VIP升级
	 * @param playerId
	 * @param vipLevel
	 */
	public static void vipUpgrade(int playerId,int vipLevel){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(vipLevel);
		saveData(MARKNUM_VIPUPGRADE, sb.toString());
	}

	/**
	 * 创建公会
	 * @param playerId
	 * @param giildId
	 */
	public static void createGuild(int playerId,int giildId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(giildId);
		saveData(MARKNUM_CREATEGUILD, sb.toString());
	}

	/**
	 * 公会升级
	 * @param giildId
	 * @param giildLevel
	 */
	public static void guildUpgrade(int giildId,int giildLevel){
		StringBuffer sb = new StringBuffer();
		sb.append(giildId);
		sb.append("\t");
		sb.append(giildLevel);
		saveData(MARKNUM_GUILDUPGRADE, sb.toString());
	}

	/**
	 * 加入公会
	 * @param playerId
	 * @param giildId
	 */
	public static void joinGuild(int playerId,int giildId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(giildId);
		saveData(MARKNUM_JOINGUILD, sb.toString());
	}

	/**
	 * 退出公会
	 * @param playerId
	 * @param giildId
	 */
	public static void quitGuild(int playerId,int giildId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(giildId);
		saveData(MARKNUM_QUITGUILD, sb.toString());
	}

	/**
	 * 结婚
	 * @param groomId
	 * @param brideId
	 * @param marryMark
	 * @param marryType
	 */
	public static void marry(int groomId,int brideId,byte marryMark,byte marryType){
		StringBuffer sb = new StringBuffer();
		sb.append(groomId);
		sb.append("\t");
		sb.append(brideId);
		sb.append("\t");
		// Byte values are written as decimal numbers.
		sb.append(marryMark);
		sb.append("\t");
		sb.append(marryType);
		saveData(MARKNUM_MARRY, sb.toString());
	}

	/**
	 * 离婚
	 * @param groomId
	 * @param brideId
	 * @param marryMark
	 */
	public static void divorce(int groomId,int brideId,byte marryMark){
		StringBuffer sb = new StringBuffer();
		sb.append(groomId);
		sb.append("\t");
		sb.append(brideId);
		sb.append("\t");
		sb.append(marryMark);
		saveData(MARKNUM_DIVORCE, sb.toString());
	}

	/**
	 * 新手引导
	 * @param playerId
	 * @param courseId
	 * @param step
	 */
	public static void novice(int playerId,int courseId,int step){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(courseId);
		sb.append("\t");
		sb.append(step);
		saveData(MARKNUM_NOVICE, sb.toString());
	}

	/**
	 * 接取任务
	 * @param playerId
	 * @param taskId
	 * @param taskType
	 */
	public static void getTask(int playerId,int taskId,int taskType){
		// Only task type 1 starts a timer, keyed "TASK"+taskId per player. endTask reads the same
		// key.
		if(taskType==1){
			ServiceManager.getManager().getPlayerTimeService().startTiming(playerId, "TASK"+taskId);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(taskId);
		sb.append("\t");
		sb.append(taskType);
		saveData(MARKNUM_GETTASK, sb.toString());
	}

	/**
	 * 完成任务
	 * @param playerId
	 * @param taskId
	 * @param taskType
	 */
	public static void endTask(int playerId,int taskId,int taskType){
		// Task types other than 1 always log a duration of 0.
		long pileTime = 0;
		if(taskType==1){
			// This ends the timer started in getTask under the same "TASK"+taskId key.
			pileTime = ServiceManager.getManager().getPlayerTimeService().endTiming(playerId, "TASK"+taskId);
		}
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(taskId);
		sb.append("\t");
		sb.append(taskType);
		sb.append("\t");
		sb.append(pileTime);
		saveData(MARKNUM_ENDTASK, sb.toString());
	}

	/**
	 * 挑战单人副本（开始战斗）
	 * @param playerId
	 * @param mapId
	 * @param type
	 */
	public static void dareSingle(int playerId,int mapId,int type){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		sb.append("\t");
		sb.append(type);
		saveData(MARKNUM_DARESINGLE, sb.toString());
	}

	/**
	 * 通过单人副本（战胜）
	 * @param playerId
	 * @param mapId
	 * @param star
	 * @param pileTime
	 * @param type
	 */
	public static void passSingle(int playerId,int mapId,int star,long pileTime,int type){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		sb.append("\t");
		sb.append(star);
		sb.append("\t");
		// pileTime is divided by 1000 with integer division, so 2500 is logged as 2.
		sb.append(pileTime/1000);
		sb.append("\t");
		sb.append(type);
		saveData(MARKNUM_PASSSINGLE, sb.toString());
	}

	/**
	 * 道具流向日志
	 * @param playerId				玩家id
	 * @param itemId				材料
	 * @param changeOrigin			流向途径
	 * @param changeType			1.获得，2.使用
	 * @param changeNum				改变的道具数量
	 * @param mainType				道具主类型
	 * @param subType				道具子类型
	 * @param useType				使用方式（模式）
	 * @param remark				备注信息
	 * @param name					玩家名称
	 * @param accountId				账号id
	 * @param beforeNum				变化前数量
	 * @param afterNum				变化后数量
	 */
	public static void itemLog(int playerId,int itemId,int changeOrigin,int changeType,int changeNum,int mainType,int subType,int useType,String remark,String name,int accountId,long beforeNum,long afterNum){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);//玩家id
		sb.append("\t");
		sb.append(itemId);//材料
		sb.append("\t");
		sb.append(changeOrigin);//流向途径 
		sb.append("\t");
		sb.append(changeType);//1.获得，2.使用
		sb.append("\t");
		sb.append(changeNum);//改变的道具数量
		sb.append("\t");
		sb.append(mainType);//道具主类型
		sb.append("\t");
		sb.append(subType);//道具子类型
		sb.append("\t");
		sb.append(useType);//使用方式（模式）
		sb.append("\t");
		// A null remark is logged as "-1". Tabs are stripped from the remark so it cannot split
		// into extra columns.
		if(remark==null){
			remark = "-1";
		}
		sb.append(remark.replace("\t", ""));//备注信息
		sb.append("\t");
		sb.append(name);
		sb.append("\t");
		sb.append(accountId);
		sb.append("\t");
		sb.append(beforeNum);
		sb.append("\t");
		sb.append(afterNum);
		saveData(MARKNUM_ITEMLOG, sb.toString());
	}

	/**
	 * 挑战组队副本
	 * @param mapId
	 * @param difficulty
	 * @param isWin
	 * @param playerIdList
	 * @param pileTime
	 */
	public static void dareTeammap(int mapId,int difficulty,boolean isWin,int[] playerIdList,long pileTime){
		StringBuffer sb = new StringBuffer();
		sb.append(mapId);
		sb.append("\t");
		sb.append(difficulty);
		sb.append("\t");
		// A win is written as 1 and a loss as 0.
		if(isWin){
			sb.append(1);
			sb.append("\t");
		}else{
			sb.append(0);
			sb.append("\t");
		}
		// Player ids are joined with commas and the trailing comma is removed. {4,9} becomes
		// "4,9". An empty array leaves this column empty.
		if(playerIdList.length>0){
			for (int playerId : playerIdList) {
				sb.append(playerId);
				sb.append(",");
			}
			// The comma is only deleted when at least one id was appended. Otherwise this would
			// remove the tab after the win flag.
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("\t");
		sb.append(pileTime);
		saveData(MARKNUM_DARETEAMMAP, sb.toString());
	}

	/**
	 * 组队副本抽奖
	 * @param sectionId
	 * @param difficulty
	 * @param deplete
	 */
	public static void teammapLottery(int sectionId,int difficulty,int deplete){
		StringBuffer sb = new StringBuffer();
		sb.append(sectionId);
		sb.append("\t");
		sb.append(difficulty);
		sb.append("\t");
		sb.append(deplete);
		saveData(MARKNUM_TEAMMAPLOTTERY, sb.toString());
	}

	/**
	 * 重置组队副本
	 * @param sectionId
	 * @param deplete
	 */
	public static void teammapReset(int sectionId,int deplete){
		StringBuffer sb = new StringBuffer();
		sb.append(sectionId);
		sb.append("\t");
		sb.append(deplete);
		saveData(MARKNUM_TEAMMAPRESET, sb.toString());
	}

	/**
	 * 战斗日志
	 * @param gameOver
	 */
	public static void battleLog(CrossGameOver gameOver){
		int battleMode = gameOver.getBattleMode();
		int battleChannel = gameOver.getChannel();
		// playerNum counts the combat ids, not the entries of the robot array.
		int playerNum = gameOver.getCombatIds().length;
		long pileTime = gameOver.getPileTime();
		boolean isRobot = false;
		boolean[] robot = gameOver.getRobot();
		// One robot among the participants is enough to mark the whole battle as a robot battle.
		for(int i=0;i<robot.length;i++){
			if(robot[i]){
				isRobot = true;
				break;
			}
		}
		StringBuffer sb = new StringBuffer();
		sb.append(battleMode);
		sb.append("\t");
		sb.append(battleChannel);
		sb.append("\t");
		// The third column is always the literal false.
		sb.append(false);
		sb.append("\t");
		sb.append(isRobot);
		sb.append("\t");
		sb.append(playerNum);
		sb.append("\t");
		sb.append(pileTime);
		saveData(MARKNUM_BATTLELOG, sb.toString());
	}

	/**
	 * 聊天日志记录
	 * @param sendId
	 * @param reveId
	 * @param chantType
	 * @param message
	 */
	public static void chatlog(int sendId, int reveId, int chantType,
			String message) {
		StringBuffer sb = new StringBuffer();
		sb.append(sendId);
		sb.append("\t");
		sb.append(reveId);
		sb.append("\t");
		sb.append(chantType);
		sb.append("\t");
		// Four-byte UTF-8 characters are filtered out of the message. If that leaves an empty
		// string, a single space is logged so the column is never empty.
		String mess = StringUtil.filterOffUtf8Mb4(message);
		sb.append(mess.equals("")?" ":mess);
		saveData(MARKNUM_CHATLOG, sb.toString());

	}

	/**
	 * 装备/祭器/圣器 强化
	 * @param playerId		玩家ID
	 * @param itemId		装备ID
	 * @param beforeLevel	强化前等级
	 * @param afterLevel	强化后等级
	 * @param costGoldNum	消费的金币数量
	 */
	public static void strength(int playerId,int itemId,int beforeLevel,int afterLevel,int costGoldNum){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		// The column order is cost before afterLevel, which differs from the order of the
		// parameters.
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(MARKNUM_STRENGTH, sb.toString());
	}

	/**
	 * 装备/祭器/圣器 升星
	 * @param playerId
	 * @param itemId
	 * @param beforeLevel
	 * @param afterLevel
	 * @param isSuccess
	 * @param costGoldNum
	 * @param costStoneNum
	 * @param costHolyStone
	 * @param itemId1
	 * @param num1
	 */
	public static void upstar(int playerId,int itemId,int beforeLevel,int afterLevel,boolean isSuccess,int costGoldNum,String costStoneNum,int costHolyStone,int itemId1,int num1){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		// Columns are written in this order: cost gold, stone, holy stone, success, then
		// afterLevel. This differs from the parameter order.
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(costStoneNum);
		sb.append("\t");
		sb.append(costHolyStone);
		sb.append("\t");
		// A boolean is written as the text true or false.
		sb.append(isSuccess);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		sb.append(itemId1);
		sb.append("\t");
		sb.append(num1);
		saveData(MARKNUM_UPSTAR, sb.toString());
	}

	/**
	 * 转移属性
	 * @param playerId
	 * @param sourceItemId
	 * @param targetItemId
	 * @param strengthLevel
	 * @param starLevel
	 * @param weaponSkill
	 * @param costGoldNum
	 * @param costStoneNum
	 * @param paramList
	 */
	public static void moveAttribute(int playerId,int sourceItemId,int targetItemId,int strengthLevel,int starLevel,String weaponSkill,int costGoldNum,int costStoneNum,List<ServiceUtils.ParamInfo> paramList){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(sourceItemId);
		sb.append("\t");
		sb.append(targetItemId);
		sb.append("\t");
		sb.append(strengthLevel);
		sb.append("\t");
		sb.append(starLevel);
		sb.append("\t");
		sb.append(weaponSkill);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(costStoneNum);
		// Each ParamInfo adds two more columns, key and value, so the column count depends on the
		// list size. A null list adds none.
		if(paramList!=null){
			for (ServiceUtils.ParamInfo paramInfo : paramList) {
				sb.append("\t");
				sb.append(paramInfo.getKey());
				sb.append("\t");
				sb.append(paramInfo.getValue());
			}
		}
		saveData(MARKNUM_MOVEATTRIBUTE, sb.toString());
	}

	/**
	 * 成就完成
	 * @param playerId
	 * @param achievementId
	 * @param getDiamond
	 * @param getAchievementPoint
	 */
	public static void achievement(int playerId,int achievementId,int getDiamond,int getAchievementPoint){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(achievementId);
		sb.append("\t");
		sb.append(getDiamond);
		sb.append("\t");
		sb.append(getAchievementPoint);
		saveData(MARKNUM_ACHIEVEMENT, sb.toString());
	}

	/**
	 * 召唤宠物
	 * @param playerId
	 * @param type
	 * @param cost
	 * @param getPetIds
	 */
	public static void getPet(int playerId,int type,String cost,String getPetIds){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(getPetIds);
		saveData(MARKNUM_GETPET, sb.toString());
	}

	/**
	 * 装备锻造
	 * @param playerId
	 * @param type
	 * @param cost
	 * @param getEquipIds
	 */
	public static void getEquip(int playerId,int type,String cost,String getEquipIds){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(getEquipIds);
		saveData(MARKNUM_GETEQUIP, sb.toString());
	}

	/**
	 * 宠物升级
	 * @param playerId
	 * @param petItemId
	 * @param beforeLevel
	 * @param costPetIds
	 * @param costGoldNum
	 * @param addExp
	 * @param afterLevel
	 * @param petId
	 */
	public static void petUpgrade(int playerId,int petItemId,int beforeLevel,String costPetIds,int costGoldNum,int addExp,int afterLevel,int petId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(petItemId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costPetIds);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(addExp);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		sb.append(petId);
		saveData(MARKNUM_PETUPGRADE, sb.toString());
	}

	/**
	 * 宠物进阶
	 * @param playerId
	 * @param petItemId
	 * @param beforeLevel
	 * @param costPetIds
	 * @param costGoldNum
	 * @param cost
	 * @param afterLevel
	 * @param petId
	 */
	public static void petAdvance(int playerId,int petItemId,int beforeLevel,String costPetIds,int costGoldNum,String cost,int afterLevel,int petId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(petItemId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costPetIds);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		sb.append(petId);
		saveData(MARKNUM_PETADVANCE, sb.toString());
	}

	/**
	 * 宠物融合
	 * @param playerId
	 * @param petId
	 * @param petLevel
	 * @param petAdvanceLevel
	 * @param costDiamondNum
	 * @param getPets
	 */
	public static void petRebirth(int playerId,int petId,int petLevel,int petAdvanceLevel,int costDiamondNum,String getPets){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(petId);
		sb.append("\t");
		sb.append(petLevel);
		sb.append("\t");
		sb.append(petAdvanceLevel);
		sb.append("\t");
		sb.append(costDiamondNum);
		sb.append("\t");
		sb.append(getPets);
		saveData(MARKNUM_PETREBIRTH, sb.toString());
	}

	/**
	 * 坐骑升级
	 * @param playerId
	 * @param mountsId
	 * @param beforeLevel
	 * @param costGoldNum
	 * @param isSuccess
	 * @param afterLevel
	 */
	public static void mountsUpgrade(int playerId,int mountsId,int beforeLevel,int costGoldNum,boolean isSuccess,int afterLevel){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mountsId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		// A boolean is written as the text true or false.
		sb.append(isSuccess);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(MARKNUM_MOUNTSUPGRADE, sb.toString());
	}

	/**
	 * 坐骑进阶
	 * @param playerId
	 * @param mountsId
	 * @param beforeLevel
	 * @param costGoldNum
	 * @param costNum
	 * @param isSuccess
	 * @param afterLevel
	 */
	public static void mountsAdvance(int playerId,int mountsId,int beforeLevel,int costGoldNum,int costNum,boolean isSuccess,int afterLevel){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mountsId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(costNum);
		sb.append("\t");
		sb.append(isSuccess);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(MARKNUM_MOUNTSADVANCE, sb.toString());
	}

	/**
	 * 宠物加锁
	 * @param playerId
	 * @param itemId
	 * @param beforeSkill
	 * @param cost
	 * @param costwashskilllock
	 * @param afterSkill
	 */
	public static void wash(int playerId,int itemId,String beforeSkill,String cost,int costwashskilllock,String afterSkill){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(beforeSkill);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(costwashskilllock);
		sb.append("\t");
		sb.append(afterSkill);
		saveData(MARKNUM_WASH, sb.toString());
	}

	/**
	 * 宠物成长提升
	 * @param playerId
	 * @param type		0封天地 1天谥纷争
	 * @param playerNum
	 * @param getExp
	 * @param beforeLevel
	 * @param afterLevel
	 * @param isbattleMull  true代表混战
	 */
	public static void wictoryUpgrade(int playerId,int type,int playerNum,int getExp,int beforeLevel,int afterLevel,boolean isbattleMull){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		// A free-for-all battle is logged as "<n>人混战". Otherwise the size is logged as "<n>V<n>",
		// so 3 gives "3V3".
		if(isbattleMull){
			sb.append(playerNum);
			sb.append("人混战");
		}else{
			sb.append(playerNum);
			sb.append("V");
			sb.append(playerNum);
		}
		sb.append("\t");
		sb.append(getExp);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		// The record ends with a trailing tab, which gives an empty last column.
		saveData(MARKNUM_WICTORY_UPGRADE, sb.toString());
	}

	/**
	 * 玩家反馈
	 * @param playerId			  玩家id
	 * @param type				0用户反馈1玩家申诉2社团申诉3意见建议4技术支持
	 * @param suggestion		玩家提出的意见
	 * @param gmName			GM回复的账号
	 * @param reply				回复内容
	 */
	public static void suggestion(int playerId,int type,String suggestion,String gmName,String reply){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		// Newlines are removed so each feedback record stays on one log line. A null suggestion or
		// reply throws here and nothing is queued.
		sb.append(suggestion.replaceAll("\n", ""));
		sb.append("\t");
		sb.append(gmName);
		sb.append("\t");
		sb.append(reply.replaceAll("\n", ""));
		saveData(MARKNUM_SUGGESTION, sb.toString());
	}

	/**
	 * 玩家匹配
	 * @param playerId          玩家id
	 * @param mode				跨服模式编号
	 * @param type				1跨服平台 2跨服公会战 3跨服剑皇对决
	 * @param time				比赛匹配开始时间
	 */
	public static void rankmacth(int playerId,int mode,int type,int time){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mode);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(time);
		saveData(MARKNUM_MATCH, sb.toString());
	}

	/**
	 * 符阵战斗
	 * @param playerId
	 * @param win       1代表胜利 0代表失败
	 */
	public static void fqzd(int playerId,int win){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(win);
		saveData(MARKNUM_FQZD, sb.toString());
	}

	/**
	 * 公会战斗
	 * @param playerId
	 * @param win
	 */
	public static void guildzd(int playerId,int win){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(win);
		saveData(MARKNUM_GUILDZD, sb.toString());
	}

	/**
	 * 玩家禁言
	 * @param playerId
	 * @param time 时间
	 * @param reason
	 */
	public static void gagy(int playerId,long time,String reason){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(time);
		sb.append("\t");
		// A null reason is logged as "-1" rather than "null".
		if(reason==null){
			sb.append("-1");
		}else{
			sb.append(reason);
		}
		saveData(MARKNUM_GAGY, sb.toString());
	}

	/**
	 * 玩家解禁
	 * @param playerId
	 */
	public static void gagn(int playerId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		saveData(MARKNUM_GAGN, sb.toString());
	}

	/**
	 * 允许配对
	 * @param playerId
	 * @param teamId
	 */
	public static void heroMakePair(int playerId,int teamId){
		StringBuffer sb = new StringBuffer();
		// The record is playerId and teamId. heroMakePairOk writes the same layout under mark 49.
		sb.append(playerId).append("\t").append(teamId);
		saveData(HERO_MAKE_PAIR, sb.toString());
	}

	/**
	 * 配对成功
	 * @param playerId
	 * @param teamId
	 */
	public static void heroMakePairOk(int playerId,int teamId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId).append("\t").append(teamId);
		saveData(HERO_MAKE_PAIR_OK, sb.toString());
	}

	/**
	 * 系统匹配赛
	 * @param playerId	玩家id
	 * @param battleChannel 战斗区别 0:普攻；1:光耀
	 * @param battleMode 战斗模式 1:单排；2:双排
	 * @param roomType 房间类型 1:普通房间；2:好友房间(暂无用)
	 * @param playerNum 进入匹配人数
	 * @param mapId 执行地图
	 * @param isWin 是否获胜 0:失败；1:成功
	 * @param killCount 击杀
	 * @param hiteRate 命中
	 */
	public static void battleArena(int playerId, int battleChannel, int battleMode, int roomType,
								   int playerNum, int mapId, int isWin, int killCount, int hiteRate) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(battleChannel);
		sb.append("\t");
		sb.append(battleMode);
		sb.append("\t");
		sb.append(roomType);
		sb.append("\t");
		sb.append(playerNum);
		sb.append("\t");
		sb.append(mapId);
		sb.append("\t");
		sb.append(isWin);
		sb.append("\t");
		sb.append(killCount);
		sb.append("\t");
		sb.append(hiteRate);
		saveData(MARKNUM_BATTLE_ARENA, sb.toString());
	}

	/**
	 * 活动完成
	 * @param playerId
	 * @param activityId
	 * @param reward
	 * @param childId
	 */
	public static void activityFinish(int playerId, int activityId,
			String reward, int childId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(activityId);
		sb.append("\t");
		sb.append(reward);
		sb.append("\t");
		sb.append(childId);
		saveData(MARKNUM_ACTIVITY, sb.toString());
	}

	/**
	 * This overload writes mark 59. The five-int upgrade overload writes mark 6.
	 */
	public static void upgrade(int playerId, int skillId, String consume,
			int beforeLevel, int afterLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(skillId);
		sb.append("\t");
		sb.append(consume);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(MARKNUM_UPGRADE, sb.toString());
	}

	public static void card(int playerId, int cardId, String consume,
			int beforeLevel, int afterLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(cardId);
		sb.append("\t");
		sb.append(consume);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(MARKNUM_CARD, sb.toString());
	}

	/**
	 * 组队寻宝
	 * @param playerId
	 * @param sectionId
	 * @param difficulty
	 * @param deplete
	 */
	public static void teammapLotteryItem(int playerId,int sectionId, int difficulty, int deplete) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(sectionId);
		sb.append("\t");
		sb.append(difficulty);
		sb.append("\t");
		sb.append(deplete);
		saveData(MARKNUM_TEAMMAPLOTTERY_ITEM, sb.toString());
	}
	/**
	 * 组队寻宝清空神匣
	 * @param playerId
	 * @param sectionId
	 * @param deplete
	 */
	public static void teammapResetItem(int playerId,int sectionId, int deplete) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(sectionId);
		sb.append("\t");
		sb.append(deplete);
		saveData(MARKNUM_TEAMMAPRESET_ITEM, sb.toString());
	}


	/**
	 * 好友
	 * @param playerId
	 * @param status
	 * @param friendNum
	 */
	public static void friend(int playerId, int status, int friendNum) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(status);
		sb.append("\t");
		sb.append(friendNum);
		saveData(MARKNUM_FRIEND, sb.toString());
	}

	/**
	 * 装备穿戴
	 * @param playerId
	 * @param type
	 * @param status
	 * @param itemId
	 * @param equipmentId
	 * @param equipmentlevel
	 */
	public static void equipmentWear(int playerId,int type ,int status, int itemId, int equipmentId, int equipmentlevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(status);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(equipmentlevel);
		saveData(MARKNUM_EQUIPMENT_WEAR , sb.toString());
	}


	/**
	 * 狂暴提升
	 * @param playerId
	 * @param type
	 * @param upgradeId
	 */
	public static void furyUpgrade(int playerId, int type, int upgradeId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(upgradeId);
		saveData(MARKNUM_PROP_UPGRADE, sb.toString());
	}

	/**
	 * 轮回塔日志
	 * @param playerId
	 */
	public static void towerReset(int playerId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		saveData(MARKNUM_TOWER_RESET, sb.toString());
	}

	/**
	 * 宠物出战
	 * @param playerId
	 * @param petId
	 * @param itemId
	 * @param level
	 */
	public static void petFight(int playerId, int petId, int itemId, int level) {
	StringBuffer sb = new StringBuffer();
	sb.append(playerId);
	sb.append("\t");
	sb.append(petId);
	sb.append("\t");
	sb.append(itemId);
	sb.append("\t");
	sb.append(level);
	saveData(MARKNUM_PET_FIGHT, sb.toString());
	}
	/**
	 * 领取排位赛奖励
	 * @param playerId
	 */
	public static void qualifying(int playerId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		saveData(MARKNUM_QUALIFYING, sb.toString());
	}

	/**
	 * 装备强化
	 * @param playerId
	 * @param equipmentId
	 * @param afterLevel
	 * @param type
	 */
	public static void strengthEquipment(int playerId ,int equipmentId, int afterLevel, int type) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		sb.append(type);
		saveData(MARKNUM_EQUIPMENT_STRENGTH, sb.toString());
	}

	/**
	 * 技能激活
	 * @param playerId
	 * @param type
	 */
	public static void activate(int playerId, int type) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(type);
		saveData(MARKNUM_PROP_ACTIVATE, sb.toString());
	}

	/**
	 * 宠物休息
	 * @param playerId
	 * @param petId
	 * @param itemId
	 */
	public static void petRest(int playerId, int petId, int itemId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(petId);
		sb.append("\t");
		sb.append(itemId);
		saveData(MARKNUM_PET_REST, sb.toString());
	}
	/**
	 * 合成通过
	 * @param playerId
	 * @param equipmentId
	 * @param beforeItemId
	 * @param afterItemId
	 * @param afterStrongLevel
	 * @param afterStarLevel
	 * @param costDiamondNum
	 */
	public static void makePurpleEqui(int playerId, int equipmentId,
			int beforeItemId, int afterItemId, int afterStrongLevel,
			int afterStarLevel, int costDiamondNum) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(beforeItemId);
		sb.append("\t");
		sb.append(afterItemId);
		sb.append("\t");
		sb.append(afterStrongLevel);
		sb.append("\t");
		sb.append(afterStarLevel);
		sb.append("\t");
		sb.append(costDiamondNum);
		saveData(MARKNUM_ADVANCED_MAKEPURPLE, sb.toString());
	}
	/**
	 * 融合通过
	 * @param playerId 玩家id
	 * @param equipmentId 橙装id
	 * @param beforeItemId 合成前的itemId
	 * @param afterItemId 合成后的itemId
	 * @param afterStrongLevel 合成后的强化等级
	 * @param afterStarLevel 合成后的升级等级
	 */
	public static void makeOrangeEqui(int playerId, int equipmentId,
			int beforeItemId, int afterItemId, int afterStrongLevel,
			int afterStarLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(beforeItemId);
		sb.append("\t");
		sb.append(afterItemId);
		sb.append("\t");
		sb.append(afterStrongLevel);
		sb.append("\t");
		sb.append(afterStarLevel);
		saveData(MARKNUM_ADVANCED_MAKEORANGE, sb.toString());
	}
	/**
	 * 橙装调整
	 * @param playerId
	 * @param equipmentId
	 * @param itemId
	 * @param beforeOeg
	 * @param afterOeg
	 * @param cost
	 */
	public static void adjustOrangeEqui(int playerId, int equipmentId,
			int itemId, String beforeOeg, String afterOeg, String cost) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(beforeOeg);
		sb.append("\t");
		sb.append(afterOeg);
		sb.append("\t");
		sb.append(cost);
		saveData(MARKNUM_ADJUST, sb.toString());
	}

	/**
	 * 橙装调整返还
	 * @param playerId
	 * @param equipmentId
	 * @param itemId
	 * @param beforeOeg
	 * @param afterOeg
	 * @param cost
	 */
	public static void adjustReturn(int playerId, int equipmentId,
			int itemId, String beforeOeg, String afterOeg, String cost) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(equipmentId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(beforeOeg);
		sb.append("\t");
		sb.append(afterOeg);
		sb.append("\t");
		sb.append(cost);
		saveData(MARKNUM_ADJUST_BACK, sb.toString());
	}

	/**
	 * Facebook 绑定信息
	 * @param playerId
	 * @param mailMes
	 */
	public static void FacebookBD(int playerId, String mailMes) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mailMes);
		// The mark is 1000, outside the 0-133 range used for the game event marks.
		saveData(FACEBOOK_BD, sb.toString());
	}

	/**
	 * 扫荡副本
	 * @param playerId
	 * @param mapId
	 * @param num
	 */
	public static void saodan(int playerId, int mapId, int num) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		sb.append("\t");
		sb.append(num);
		saveData(MARKNUM_SAODANG, sb.toString());
	}

	/**
	 * 宠物筑巢
	 *
	 * @param playerId
	 * @param status
	 * @param friendId
	 */
	public static void chum(int playerId, int status, int friendId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(status);
		sb.append("\t");
		sb.append(friendId);
		saveData(MARKNUM_CHUM, sb.toString());
	}

    /**
     * 紫宠进阶橙宠
     * @param playerId
     * @param beforPetId
     * @param afterPetId
     * @param costPetNums
     */
    public static void advanceEvoOrangePet(int playerId, int beforPetId, int afterPetId, String costPetNums) {
        StringBuffer sb = new StringBuffer();
        sb.append(playerId);
        sb.append("\t");
        sb.append(beforPetId);
        sb.append("\t");
        sb.append(afterPetId);
        sb.append("\t");
        sb.append(costPetNums);
        saveData(MARKNUM_ADVANCED_EVO_PET, sb.toString());
    }

	/**
	 * 开启宝箱（不记录）
	 * @param playerId
	 * @param num
	 * @param getItems
	 */
	public static void openBox(int playerId, int num, String getItems) {
	}

	/**
	 * 道具激活（不记录）
	 * @param playerId
	 * @param useSkill
	 */
	public static void propEqip(int playerId, int useSkill) {
	}

	/**
	 * 点金手（不记录）
	 * @param playerId
	 * @param num
	 */
	public static void useHandOfMidas(int playerId, int num) {
	}

	/**
	 * 合成卡
	 * @param playerId
	 * @param consume
	 * @param targetGetItem
	 * @param coupons
	 */
	public static void useCardSet(int playerId, String consume,
			String targetGetItem, int coupons) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(consume);
		sb.append("\t");
		sb.append(targetGetItem);
		sb.append("\t");
		sb.append(coupons);
		saveData(MARKNUM_CARD_SET, sb.toString());
	}

	/**
	 * 再生术（不记录）
	 * @param playerId
	 * @param consume
	 */
	public static void renew(int playerId, String consume) {
	}

	/**
	 * This method does nothing, so no record is written for mark 84. The same holds for kickGuild,
	 * claim and worship below.
	 */
	public static void fuse(int playerId, String costItems, String getItems) {
	}

	public static void kickGuild(int playerId, String guildId) {
	}

	public static void claim(int gmPlayerId, String itemId, int toPlayerId) {
	}

	public static void worship(int playerId, int worPlayerId) {
	}

	/**
	 * 激活贸易巴巴（不记录）
	 * @param playerId
	 * @param witchBuyFront
	 *            0代表初始,1代表中级
	 */
	public static void activateTrader(int playerId, byte witchBuyFront) {
	}

	/**
	 * 坐骑进阶
	 * @param playerId
	 * @param beforeMountItemId
	 * @param afterMountItemId
	 */
	public static void upgradeMountsQuality(int playerId,
			int beforeMountItemId, int afterMountItemId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId); // 玩家id
		sb.append("\t");
		sb.append(beforeMountItemId); // 进阶前坐骑
		sb.append("\t");
		sb.append(afterMountItemId); // 进阶后坐骑
		saveData(MARKNUM_UPGRADE_MOUNTS_QUALITY, sb.toString());
	}

	/**
	 * 关卡升级
	 * @param playerId
	 * @param level
	 * @param mapId
	 */
	public static void trainStar(int playerId,int level,int mapId){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(level);
		sb.append("\t");
		sb.append(mapId);
		saveData(TRAIN_STAR, sb.toString());
	}

	/**
	 * 轮回塔通过
	 * @param playerId
	 * @param mapId
	 * @param pileTime
	 */
	public static void passTrain(int playerId,int mapId,long pileTime) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mapId);
		sb.append("\t");
		// Integer division: 1999 is logged as 1.
		sb.append(pileTime/1000);
		saveData(TRAIN_PASS, sb.toString());
	}

	public static void giveMiningItem(int playerId, int item, int num) {
		// The record is playerId, item, num.
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(item);
		sb.append("\t");
		sb.append(num);
		saveData(MINING_ITEM,sb.toString());
	}

	public static void removeMiningItem(int playerId, int item, int num,
			int originType) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		// originType is written before item and num, which differs from the parameter order.
		// addMiningItem uses the same layout.
		sb.append(originType);
		sb.append("\t");
		sb.append(item);
		sb.append("\t");
		sb.append(num);
		saveData(REMOVE_MINING_ITEM, sb.toString());
	}
	public static void addMiningItem(int playerId, int item, int num,
			int originType) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(originType);
		sb.append("\t");
		sb.append(item);
		sb.append("\t");
		sb.append(num);
		saveData(ADD_MINING_ITEM, sb.toString());
	}

	/**
	 * The record is playerId, type, wishId. The byte type is written as a number.
	 */
	public static void addWishingWellLog(int playerId, byte type, int wishId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId)
		.append("\t").append(type).append("\t").append(wishId);
	saveData(WISHING_WELL,sb.toString());
	}

	public static void buyTool(int playerId, int toolId, int itemId, int num) {
		StringBuffer sb = new StringBuffer();
		// The record is playerId, toolId, itemId, num.
		sb.append(playerId) .append("\t").append(toolId).append("\t")
		.append(itemId).append("\t").append(num);
		saveData(BUY_TOOL,sb.toString());
	}

	public static void authenticate(int playerId, int treasure, int itemId, int num) {
		StringBuffer sb = new StringBuffer();
		// The record is playerId, treasure, itemId, num.
		sb.append(playerId) .append("\t").append(treasure).append("\t")
		.append(itemId).append("\t").append(num);
		saveData(AUTHENTICATE_MINING,sb.toString());
	}

	public static void rankMatch(WorldPlayer wPlayer, int type) {
		// A null wPlayer throws here, before anything is queued.
		int playerId = wPlayer.getId();
		int logType = 0;
		// A voice-status change is classified only in scene 141 or scene 4. In any other scene
		// logType stays 0 but a record is still written.
		if(type == RANK_CHANGE_VOICE_STATUS){//房间状态改变
			int mainSceneId = wPlayer.getMainSceneId();
			if(mainSceneId == 141){//准备场景广播
				logType = TYPE_RANK_ROOM_CHANGE_VOICE_STATUS;
			}else if(mainSceneId == 4){//战斗场景广播战斗语音主状态改变
				logType = TYPE_RANK_BATTLE_CHANGE_VOICE_STATUS;
			}
		}else if(type == RANK_ENTER_ROOM){//进入房间
			logType = TYPE_RANK_ENTER_ROOM;
		}else if(type == RANK_ENTER_BATTLE && wPlayer.isOnline()){
			logType = TYPE_RANK_ENTER_BATTLE;
		}
		StringBuffer sb = new StringBuffer();
		// The record is playerId and the derived logType, not the raw type argument.
		sb.append(playerId) .append("\t").append(logType);
		saveData(RANK_MATCH,sb.toString());
	}

	/**
	 * 语音聊天日志
	 * @param wPlayer
	 * @param type
	 */
	public static void addVoiceChatLog(WorldPlayer wPlayer, int type) {
		int playerId = wPlayer.getId();
		// An enable record is written only when the player's level has reached the current
		// open-chat level. Type values other than 1 and 2 write nothing.
		if(type == LOG_TYPE_CHAT_ENABLE){
			//上限开启
			ServiceManager manager = ServiceManager.getManager();
			IOperationParamService operationParamService = manager.getOperationParamService();
			if(wPlayer.getLevel() >= operationParamService.getCurrentOpenChatLevel()){
				StringBuffer sb = new StringBuffer();
				sb.append(playerId) .append("\t").append(type);
				saveData(VOICE_CHAT,sb.toString());
			}
		}
		else if(type == LOG_TYPE_CHAT_USE){
			StringBuffer sb = new StringBuffer();
			sb.append(playerId) .append("\t").append(type);
			saveData(VOICE_CHAT,sb.toString());
		}

	}

	/**
	 * 增加变身卡
	 * @param playerId
	 * @param shapeId
	 * @param itemId
	 * @param origin
	 */
	public static void addShape(int playerId, int shapeId, int itemId,
			int origin) {
		StringBuffer sb = new StringBuffer();
		// The record is playerId, shapeId, itemId, origin.
		sb.append(playerId).append("\t")
		.append(shapeId).append("\t")
		.append(itemId).append("\t")
		.append(origin);
		saveData(ADD_SHAPE,sb.toString());

	}

	/**
	 * 赠送/回收
	 * @param giveId
	 * @param receiveId
	 * @param useItems
	 * @param addItems
	 */
	public static void mallGiveReceive(int giveId, int receiveId,Map<Integer,Integer> useItems,Map<Integer,Integer> addItems) {
		StringBuffer sb = new StringBuffer();
		// The giver and receiver ids come first, then the used-items column and the added-items
		// column.
		sb.append(giveId).append("\t").append(receiveId).append("\t");
		// Each map is written as key,value pairs separated by semicolons, for example {3=2, 8=1}
		// gives "3,2;8,1". The final semicolon is dropped only when the map has entries, so an
		// empty map leaves the tab before it intact.
		for(Map.Entry<Integer,Integer> entry:useItems.entrySet()){
			sb.append(entry.getKey());
			sb.append(",");
			sb.append(entry.getValue());
			sb.append(";");
		}
		if(useItems.size() > 0){
			sb.deleteCharAt(sb.length()-1);
		}
		sb.append("\t");
		for(Map.Entry<Integer,Integer> entry:addItems.entrySet()){
			sb.append(entry.getKey());
			sb.append(",");
			sb.append(entry.getValue());
			sb.append(";");
		}
		if(addItems.size() > 0){
			sb.deleteCharAt(sb.length()-1);
		}
		saveData(MALL_GIVE_RECEIVE,sb.toString());
	}

	/**
	 * 同步订单Id
	 * @param playerId
	 * @param channelId
	 * @param rechargeId
	 * @param serialId
	 * @param price
	 */
	public static void requestSerialId(int playerId, String channelId,int rechargeId,String serialId,float price) {
		StringBuffer sb = new StringBuffer();
		// price is a float, so it is written with a decimal point, for example 6.0.
		sb.append(playerId).append("\t").append(channelId).append("\t")
		.append(rechargeId).append("\t").append(serialId).append("\t").append(price);
		saveData(REQUEST_SERIAL_ID,sb.toString());
	}

	/**
	 * 增加唤醒领取次数
	 * @param playerId
	 * @param playerLevel
	 * @param awakeType
	 */
	public static void addAwakeLog(int playerId, int playerLevel, int awakeType) {
		StringBuffer sb = new StringBuffer();
		// The record is playerId, playerLevel, awakeType.
		sb.append(playerId).append("\t").append(playerLevel).append("\t")
		.append(awakeType);
		saveData(AWAKE_ENABLE,sb.toString());

	}
	/**
	 * 宠物洗点
	 * @param playerId
	 * @param petId
	 * @param beforeSkill
	 * @param cost
	 * @param washSkill
	 */
	public static void petWashing(int playerId,int petId,String beforeSkill,String cost,String washSkill){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId).append("\t").append(petId).append("\t")
		.append(beforeSkill).append("\t").append(washSkill).append("\t").append(cost);
		saveData(PET_WASHING,sb.toString());

	}

	/**
	 * 武器技能激活
	 * @param playerId
	 * @param weaponSkillId
	 */
	public static void weaponSkillActivate(int playerId,
			int weaponSkillId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(weaponSkillId);
		saveData(WEAPONSKILL_ACTIVITION, sb.toString());
	}

	/**
	 * 武器技能升级
	 * @param playerId
	 * @param beforeSkillId
	 * @param afterSkillId
	 * @param cost
	 */
	public static void weaponSkillUpgrade(int playerId,
			int beforeSkillId, int afterSkillId, String cost) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(beforeSkillId);
		sb.append("\t");
		sb.append(afterSkillId);
		sb.append("\t");
		sb.append(cost);
		saveData(WEAPONSKILL_UPGRADE, sb.toString());
	}

	/**
	 * 自建筑升级
	 * @param playerId
	 * @param buildingId
	 * @param beforeLevel
	 * @param afterLevel
	 * @param cost
	 */
	public static void buildingUpgrade(int playerId, int buildingId,
			int beforeLevel, int afterLevel, String cost) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(buildingId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(afterLevel);
		sb.append("\t");
		sb.append(cost);
		saveData(BUILDING_UPGRADE, sb.toString());
	}

	/**
	 * 自建筑建造
	 * @param playerId
	 * @param buildingId
	 * @param cityType
	 * @param cost
	 */
	public static void buildingCreate(int playerId, int buildingId,
			int cityType, String cost) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(buildingId);
		sb.append("\t");
		sb.append(cityType);
		sb.append("\t");
		sb.append(cost);
		saveData(BUILDING_CREATE, sb.toString());
	}

	/**
	 * 畜牧/捕猎存在状态
	 * @param playerId
	 * @param channelId
	 * @param type
	 * @param buildingId
	 * @param optTimeLimit
	 */
	public static void buildingFeedingFarmExists(int playerId,int channelId,int type,int buildingId,int optTimeLimit){
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(buildingId);
		sb.append("\t");
		sb.append(optTimeLimit);
		// This writes mark 110, while buildingFeedingFarm writes 109 with the same column layout.
		saveData(BUILDING_FEEDING_FARM_1, sb.toString());
	}

	/**
	 * 畜牧/捕猎
	 * @param playerId
	 * @param channelId
	 * @param type
	 * @param buildingId
	 * @param operType
	 */
	public static void buildingFeedingFarm(int playerId,int channelId,int type,int buildingId,int operType) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(type);
		sb.append("\t");
		sb.append(buildingId);
		sb.append("\t");
		sb.append(operType);
		saveData(BUILDING_FEEDING_FARM_0, sb.toString());

	}

	/**
	 * 获取vip礼包
	 * @param playerId
	 * @param vipGiftId
	 * @param cost
	 * @param giveItem
	 * @param num
	 */
	public static void buyVipGift(int playerId, int vipGiftId, String cost,String giveItem,int num) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(vipGiftId);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(giveItem);
		sb.append("\t");
		sb.append(num);
		// This record is written under mark 111, the VIP gift mark.
		saveData(MALL_VIP_GIFT, sb.toString());

	}

	/**
	 * 添加足迹
	 * @param playerId
	 * @param footmarkId
	 * @param itemId
	 * @param originType
	 */
	public static void footmarkAdd(int playerId, int footmarkId, int itemId,
			int originType) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(footmarkId);
		sb.append("\t");
		sb.append(itemId);
		sb.append("\t");
		sb.append(originType);
		saveData(FOOTMARK_ADD, sb.toString());
	}

	/**
	 * 足迹培养
	 * @param playerId
	 * @param footmarkId
	 * @param beforeLevel
	 * @param costGoldNum
	 * @param isSuccess
	 * @param afterLevel
	 */
	public static void footmarkUpgrade(int playerId, int footmarkId,
			int beforeLevel, int costGoldNum, boolean isSuccess, int afterLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(footmarkId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		// A boolean is written as the text true or false.
		sb.append(isSuccess);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(FOOTMARK_UPGRADE, sb.toString());
	}

	/**
	 * 足迹进阶
	 * @param playerId
	 * @param footmarkId
	 * @param beforeLevel
	 * @param costGoldNum
	 * @param isSuccess
	 * @param afterLevel
	 */
	public static void footmarkAdvance(int playerId, int footmarkId,
			int beforeLevel, int costGoldNum, boolean isSuccess, int afterLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(footmarkId);
		sb.append("\t");
		sb.append(beforeLevel);
		sb.append("\t");
		sb.append(costGoldNum);
		sb.append("\t");
		sb.append(isSuccess);
		sb.append("\t");
		sb.append(afterLevel);
		saveData(FOOTMARK_ADVANCE, sb.toString());
	}

	/**
	 * 宝石转钻石
	 * @param playerId
	 * @param itemIdBefore
	 * @param itemNumBrefore
	 * @param itemIdAfter
	 * @param itemNumAfter
	 */
	public static void dress2Lizuan(int playerId, int itemIdBefore,
			int itemNumBrefore, int itemIdAfter, int itemNumAfter) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(itemIdBefore);
		sb.append("\t");
		sb.append(itemNumBrefore);
		sb.append("\t");
		sb.append(itemIdAfter);
		sb.append("\t");
		sb.append(itemNumAfter);
		saveData(DRESS2Lizuan, sb.toString());
	}

	/**
	 * 日常关卡重置
	 * @param playerId
	 * @param totalChanlengeNum
	 */
	public static void resetDailyMap(int playerId, int totalChanlengeNum) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(totalChanlengeNum);
		saveData(RESET_DAILY_MAP, sb.toString());
	}

	/**
	 * All fields go on one line in groups of id, itemId and level for each slot, followed by
	 * mountsNum and lidiamon, for 34 columns in total.
	 */
	public static void attachInfo(int playerId, int danId, int weaponId, int weaponItemId, int weaponLevel, int necklaceId, int necklaceItemId, int necklaceLevel, int ringId, int ringItemId, int ringLevel, int braceletId, int braceletItemId, int braceletLevel, int talismanId, int talismanItemId, int talismanLevel, int medalId, int medalItemId, int medalLevel, int eardropId, int eardropItemId, int eardropLevel, int assistantId, int assistantItemId, int assistantLevel, int petId, int petItemId, int petLevel, int mountsId, int mountsItemId, int mountsLevel, int mountsNum, int lidiamon) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId).append("\t").append(danId).append("\t").append(weaponId).append("\t").append(weaponItemId)
				.append("\t").append(weaponLevel);
		sb.append("\t").append(necklaceId).append("\t").append(necklaceItemId).append("\t").append(necklaceLevel);
		sb.append("\t").append(ringId).append("\t").append(ringItemId).append("\t").append(ringLevel);
		sb.append("\t").append(braceletId).append("\t").append(braceletItemId).append("\t").append(braceletLevel);
		sb.append("\t").append(talismanId).append("\t").append(talismanItemId).append("\t").append(talismanLevel);
		sb.append("\t").append(medalId).append("\t").append(medalItemId).append("\t").append(medalLevel);
		sb.append("\t").append(eardropId).append("\t").append(eardropItemId).append("\t").append(eardropLevel);
		sb.append("\t").append(assistantId).append("\t").append(assistantItemId).append("\t").append(assistantLevel);
		sb.append("\t").append(petId).append("\t").append(petItemId).append("\t").append(petLevel);
		sb.append("\t").append(mountsId).append("\t").append(mountsItemId).append("\t").append(mountsLevel);
		sb.append("\t").append(mountsNum).append("\t").append(lidiamon);
		// This record carries mark 120, the same number that buyKillShop uses. Readers tell the
		// two apart by their fields.
		saveData(LOGIN_OTHER, sb.toString());
	}
	public static void raffle(int playerId, int num) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(num);
		saveData(RAFFLE, sb.toString());
	}
	public static void raffleReset(int playerId, int num) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(num);
		saveData(RAFFLE_RESET, sb.toString());
	}
	public static void endActivityTask(int playerId, int taskId) {
		// The duration column is always 0 here.
		long pileTime = 0;
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(taskId);
		sb.append("\t");
		sb.append(pileTime);
		saveData(COMPLETE_ACTIVITY_TASK, sb.toString());
	}
	public static void buyKillShop(int playerId, int killShopId, String cost,String getItem,int isKill) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(killShopId);
		sb.append("\t");
		sb.append(cost);
		sb.append("\t");
		sb.append(getItem);
		sb.append("\t");
		sb.append(isKill);
		saveData(BUY_KILL_SHOP, sb.toString());
	}
	public static void loginDirectionPush(int playerId, int pushId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(pushId);
		saveData(LOGIN_DIRECTION_PUSH, sb.toString());
	}

	public static void useSkill(int playerId, int channel,int skillId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channel);
		sb.append("\t");
		sb.append(skillId);
		saveData(SKILL_EQUIP, sb.toString());
	}
	public static void changeSex(int playerId, int playerSex) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(playerSex);
		saveData(CHANGE_SEX, sb.toString());
	}
	public static void mountsLog(int playerId, int mountsId,int itemId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(mountsId);
		sb.append("\t");
		sb.append(itemId);
		saveData(MOUNTS_LOG, sb.toString());
	}

	/**
	 * 主播打怪记录
	 * @param playerId
	 * @param mapId
	 * @param channelId
     */
	public static void landlordLog(int playerId, int mapId, int channelId) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		// channelId is written before mapId, which differs from the parameter order.
		sb.append(channelId);
		sb.append("\t");
		sb.append(mapId);
		saveData(LANDLORD_LOG, sb.toString());
	}

	/**
	 * 子女成长值变化日志
	 * @param fatherId
	 * @param motherId
	 * @param childId
	 * @param changeOrigin
	 * @param changeNum
	 * @param oldGrowthValue
	 * @param newGrowthValue
	 */
	public static void childGrowthLog(int fatherId,int motherId,int childId,int changeOrigin,int changeNum,int oldGrowthValue,int newGrowthValue) {
		StringBuffer sb = new StringBuffer();
		sb.append(fatherId);
		sb.append("\t");
		sb.append(motherId);
		sb.append("\t");
		sb.append(childId);
		sb.append("\t");
		sb.append(changeOrigin);
		sb.append("\t");
		sb.append(changeNum);
		sb.append("\t");
		sb.append(oldGrowthValue);
		sb.append("\t");
		sb.append(newGrowthValue);
		saveData(CHILD_GROWTH_CHANGE, sb.toString());
	}

	/**
	 * 子女护养值变化日志
	 * @param playerId
	 * @param childId
	 * @param changeOrigin
	 * @param changeNum
	 * @param oldCareValue
	 * @param newCareValue
	 */
	public static void childCareLog(int playerId,int childId,int changeOrigin,int changeNum,int oldCareValue,int newCareValue) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		// changeOrigin is written before childId, which differs from the parameter order.
		sb.append(changeOrigin);
		sb.append("\t");
		sb.append(childId);
		sb.append("\t");
		sb.append(changeNum);
		sb.append("\t");
		sb.append(oldCareValue);
		sb.append("\t");
		sb.append(newCareValue);
		saveData(CHILD_CARE_CHANGE, sb.toString());
	}

	/**
	 * 封天地使用技能
	 * @param playerId
	 * @param channelId
	 * @param skillSubType
     */
	public static void pwUseSkill(int playerId, int channelId, int skillSubType) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(skillSubType);
		saveData(PW_SKILL_EQUIP, sb.toString());
	}

	/**
	 * 记录加入跨服全服
	 * @param playerId
	 * @param channelId
	 * @param playerLevel
     */
	public static void joinTeamWorldBoss(int playerId, int channelId, int playerLevel) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(playerLevel);
		saveData(TEAM_WORLDBOSS, sb.toString());
	}

	/**
	 * 封天地玩家战斗数据统计
	 * @param playerId
	 * @param channelId
	 * @param win
     */
	public static void gsModeUserLog(int playerId, int channelId ,int win) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(channelId);
		sb.append("\t");
		sb.append(win);
		saveData(GS_MODE_USER_LOG, sb.toString());
	}

	/**
	 * 封天地战场统计
	 * @param winCamp
     */
	public static void gsModeBattleLog(int winCamp) {
		StringBuffer sb = new StringBuffer();
		sb.append(winCamp);
		saveData(GS_MODE_BATTLE_LOG, sb.toString());
	}

	/**
	 * 天道神器双修
	 * @param playerId
	 * @param flag
     */
	public static void openShuangXiu(int playerId,byte flag) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		// flag is a byte and is written as a decimal number.
		sb.append(flag);
		saveData(SHUANGXIU_OPEN, sb.toString());
	}
	//狱魔塔日志
	public static void heroTowerBattleLog(int playerId,int floor,int win) {
		StringBuffer sb = new StringBuffer();
		sb.append(playerId);
		sb.append("\t");
		sb.append(floor);
		sb.append("\t");
		sb.append(win);
		saveData(HEROTOWER, sb.toString());
	}


}
