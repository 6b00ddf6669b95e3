/*
 * Holds the live state of one battle: its combatants, round and timing flags, wind, kill
 * statistics, and a record of the messages sent during the fight. Combats join through enter(),
 * which indexes every combat by id but adds only turn-order combats to combatList, so the list
 * drives broadcasts, counts and action selection. Outgoing protocol data passes through addData,
 * which keeps the replay history and buffers messages for watchers; the buffer is flushed through
 * sendWatchMes when a round starts or the game ends. Reconnecting combats are queued with
 * addWaitData and get a full state snapshot from sendData. Wind weights are built lazily by
 * getMinLevel and then used by createWind.
 */
package com.privelix.empire.battle.bean;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.utils.JsonUtil;
import com.privelix.empire.battle.util.ServiceUtils;
import com.privelix.empire.protocol.data.battle.CanStartCurRound;
import com.privelix.empire.protocol.data.battle.ChangeAngryValue;
import com.privelix.empire.protocol.data.battle.ComeBackBattleInfoOk;
import com.privelix.empire.protocol.data.battle.CrossSynchronousBattleFail;
import com.privelix.empire.protocol.data.battle.DeadNotify;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.protocol.data.battle.OtherPlayerMove;
import com.privelix.empire.protocol.data.battle.PostionsForPlayers;
import com.privelix.empire.protocol.data.battle.SomeOneDead;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfoOk;
import com.privelix.empire.protocol.data.battle.UpdateMedal;
import com.privelix.empire.protocol.data.hero.CrossWatchMes;
import com.privelix.empire.protocol.data.system.TopHands;
import com.privelix.empire.protocol.data.teamworldboss.BattleHurtInfo;
import com.privelix.empire.protocol.data.teamworldboss.CrossKillTeamWorldBoss;
import com.privelix.empire.protocol.data.worldboss.CrossKillBoss;
import com.privelix.protocol.data.AbstractData;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 战斗组
 */
public class BattleTeam {

	// 风力模数
	private static int[] windModulus = { 3000, 2500, 2000, 1500, 1000, 500, 0 };

	/** 为 开始中 */
	public static final int BATTLE_STATUS_LOAD = 0;
	/** 为 战斗中 */
	public static final int BATTLE_STATUS_FING = 1;

	/** 竞技 */
	public static final int BATTLE_MODE_JJ = 1;

	/** 非弘 */
	public static final int BATTLE_MODE_FH = 2;

	/** 乱斗 */
	public static final int BATTLE_MODE_LD = 3;

	/** 对战 */
	public static final int BATTLE_MODE_DZ = 4;

	/** 挖矿 */
	public static final int BATTLE_MODE_WK = 5;

	/** 夺旗 */
	public static final int BATTLE_MODE_DJ = 6;

	/** 副本 */
	public static final int BATTLE_MODE_FB = 7;

	/** 公会 */
	public static final int BATTLE_MODE_GS = 8;

	/** 精弘 */
	public static final int BATTLE_MODE_JH = 9;

	/** 所有人数类型 */
	public static final int PEMODE_ANY = -1;

	/** 1v1 */
	public static final int PEMODE_1V1 = 1;

	/** 2v2 */
	public static final int PEMODE_2V2 = 2;

	/** 3v3 */
	public static final int PEMODE_3V3 = 3;

	/** 组队 */
	public static final int BATTLE_CHANNEL_DZ = 1;

	/** 娱乐赛 */
	public static final int BATTLE_CHANNEL_YL = 2;

	/** 巅峰赛 */
	public static final int BATTLE_CHANNEL_PW = 3;

	/** 世界boss */
	public static final int BATTLE_CHANNEL_SJ = 4;

	/** 战佛 */
	public static final int BATTLE_CHANNEL_ZF = 5;

	/** 灞波尔 */
	public static final int BATTLE_CHANNEL_FF = 6;

	/** 公会争霸 */
	public static final int BATTLE_CHANNEL_GF = 7;

	/** 骑士团战斗 */
	public static final int BATTLE_CHANNEL_GZ = 8;

	/** 拉斯 */
	public static final int BATTLE_CHANNEL_LS = 9;

	/** 联赛 */
	public static final int BATTLE_CHANNEL_LX = 10;

	/** 投手 */
	public static final int BATTLE_CHANNEL_TS = 11;

	/** 组队世界boss */
	public static final int BATTLE_CHANNEL_ZDSJ = 12;

	/** 养玉堂*/
	public static final int BATTLE_CHANNEL_YYT = 13;
	
	/** 公会战法场1*/
	public static final int SCHEDULE_GW_1 = 1;
	
	/** 公会战法场2*/
	public static final int SCHEDULE_GW_2 = 2;
	
	/** 公会战法场3*/
	public static final int SCHEDULE_GW_3 = 3;	
	
	/** 拉斯第1轮*/
	public static final int SCHEDULE_LS_1 = 1;
	
	/** 拉斯第2轮*/
	public static final int SCHEDULE_LS_2 = 2;
	
	/** 拉斯第3轮*/
	public static final int SCHEDULE_LS_3 = 3;
	
	/** 拉斯第4轮*/
	public static final int SCHEDULE_LS_4 = 4;
	
	/** 拉斯第5轮*/
	public static final int SCHEDULE_LS_5 = 5;
	
	/** 拉斯第6轮*/
	public static final int SCHEDULE_LS_6 = 6;
	
	/** 拉斯第7轮*/
	public static final int SCHEDULE_LS_7 = 7;
	
	/** 拉斯第8轮*/
	public static final int SCHEDULE_LS_8 = 8;
	
	/** 拉斯第9轮*/
	public static final int SCHEDULE_LS_9 = 9;
	
	/** 拉斯第10轮*/
	public static final int SCHEDULE_LS_10 = 10;
	
	/** 拉斯第11轮*/
	public static final int SCHEDULE_LS_11 = 11;
	
	/** 拉斯第12轮*/
	public static final int SCHEDULE_LS_12 = 12;
	
	/** 拉斯第13轮*/
	public static final int SCHEDULE_LS_13 = 13;
	
	/** 拉斯第14轮*/
	public static final int SCHEDULE_LS_14 = 14;
	
	/** 拉斯第15轮*/
	public static final int SCHEDULE_LS_15 = 15;
	
	/** 拉斯16轮*/
	public static final int SCHEDULE_LS_16 = 16;
	
	/** 战斗ID */
	private int battleId;

	/** 战斗类型 */
	private int battleMode;

	/** 战斗渠道 */
	private int battleChannel;
	
	/** 比赛人数*/
	private int playerNumMode;

	/** 是否为新手 */
	private boolean isNovice;
	
	/** 精弘赛赛程*/
	private int schedule;

	/** 开始战斗时间 */
	private long startTime;

	/** 人工智能序号计数器 */
	private int aicounter = 0;

	/** 参战象列表 */
	private List<Combat> combatList;
	
	/** 参战象Map */
	private Map<Integer, Combat> combatMap;

	/** 是否为 我的攻击回合 */
	private boolean curRound = false;

	/** 回合时间 */
	private long roundTime = 0;

	/** 第一次击杀角色ID */
	private int firstKillPlayerId = 0;

	/** 第一次死亡角色ID */
	private int firstDeadPlayerId = 0;

	/** 死亡人数 */
	private int deadPlayerCount = 0;

	/** 风向 */
	private int wind = 0;

	/** 阵营击败人数 */
	private Map<Integer, Integer> campBeKillCountMap;

	/** 动作ID */
	private int actionId = 0;

	/** 为 战斗准备状态 */
	private int status = BATTLE_STATUS_LOAD;

	/** 人物坐标对象 */
	private PostionsForPlayers postionsInfo;

	/** 是否结束 */
	private boolean over = false;

	/** 地图ID */
	private int mapId;

	/** 地图中走的数量 */
	private int mapNum;

	/** 棋盘标识 */
	private int[] roomId;

	/** 随机数 以及生成的元素 */
	private int[] battleRand;

	/** CTB 最小时间间隔。 */
	private int minCTBTime = 0;

	/** 比赛结束时的时间点 */
	private long failTime = 0;

	/** 最小等级 */
	private int minLevel = 0;

	/** 风属性总概率 */
	private int totalWindPro = 0;

	/** 风属性数组 */
	private int[] windPro = new int[7];

	/** 使用道具队列 */
	private Map<Integer, Integer> propsMap = new HashMap<Integer, Integer>();

	/** 总战斗消息 */
	private List<BattleRecordMes> recordMes = new ArrayList<>();

	/** 爆炸坐标 */
	private List<ExplodeMes> explodeMess = new ArrayList<>();

	/** 等待向客户端发送的数据 */
	private List<Combat> waitSendData = new ArrayList<>();

	/** 同步消息回合号 */
	private Set<Integer> mesRoundNum = new HashSet<>();

	/** 观战消息 */
	private List<BattleRecordMes> concurrentMes = new ArrayList<>();

	/** 观战玩家列表 */
	private Map<Integer, Integer> watchMap = new ConcurrentHashMap<>();

	/** 上限人数 */
	private int playerNum;

	/** 房间标识 */
	private Map<Integer, Integer> pidAndRid = new HashMap<>();

	/** 服务器标识 */
	private String serverId;

	/** 将死玩家 ID 集合 */
	private List<Integer> killedPlayerIds = new ArrayList<Integer>(8);

	/** 武林大会 MvpID */
	private int mvpId;

	/** 助威索引 */
	private int guildWarIndex;

	/** 是否 机器人 */
	private boolean hasRoobot = false;

	/** 奔跑刷新道具 */
	private long escapeItemRefreshTime = 0;

	/** 第几次刷新 */
	private int escapeItemRefreshNum = 0;

	/** 组队世界BOSS 玩家id 玩家名称 服务器名称*/
	private String battleInfo = "";
	
	/** 已发送死亡通知的玩家*/	
	private Set<Integer> deadset  = new HashSet<>();

	/** 场景外的子弹列表 */
	private List<Integer> outOfSceneList = new ArrayList<>();

	/** 场景外的子弹HashMap key：子弹id value:发射者的id */
	private Map<Integer, Integer> outOfSceneShootMap = new ConcurrentHashMap<>();

	/** 限制同步set集合 */
	private Set<Integer> limitSynchronousSet = new HashSet<Integer>();
	/** 鬼怪 {怪物玩家id,怪物技能} 防止在map中更新的时候修改两次*/
	private Map<Integer, Integer> ghostSkillMap = new ConcurrentHashMap<>();
	
	/** 强制出局，需要用到这个时间来判断*/
	private long lastCheckTime;

	/** 唯一id的标志位 */
	private int uniqueIdFlag = 0;

	/**
	 * The combat map and camp kill counts are concurrent maps, while combatList is a plain list.
	 */
	public BattleTeam(int battleId) {
		this.battleId = battleId;
		combatList = new ArrayList<>();
		combatMap = new ConcurrentHashMap<Integer, Combat>();
		campBeKillCountMap = new ConcurrentHashMap<Integer, Integer>();
		// The starting wind is the difference of two random draws, so it can be negative, zero or
		// positive; createWind later replaces it.
		this.wind = ServiceUtils.getRandomNum(0, 7) - ServiceUtils.getRandomNum(0, 7);
	}

	public int getBattleId() {
		return battleId;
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

	public List<Combat> getCombatList() {
		return combatList;
	}

	/**
	 * Returns the map's live values view. Unlike getCombatList, it includes combats flagged noCTB,
	 * in the map's own iteration order.
	 */
	public Collection<Combat> getAllCombatList() {
		return combatMap.values();
	}

	public Combat getCombat(int playerId) {
		return combatMap.get(playerId);
	}

	/**
	 * Every combat is indexed by id in combatMap, but only combats taking part in the turn order
	 * (not noCTB) join combatList, so list-based counts, broadcasts and getActionPlayer ignore the
	 * rest. A robot sets hasRoobot, and no shown code resets it, so the flag stays set for the
	 * rest of the battle.
	 */
	public void enter(Combat combat) {
		if (!combat.isNoCTB()) {
			combatList.add(combat);
		}
		combatMap.put(combat.getId(), combat);
		if (combat.isRobot()) {
			this.hasRoobot = true;
		}
	}

	public int getAicounter() {
		return aicounter;
	}

	public void setAicounter(int aicounter) {
		this.aicounter = aicounter;
	}

	public void ready(int playerId) {
		// The player must already have entered the battle, because the lookup result is used
		// without a check.
		Combat combat = combatMap.get(playerId);
		combat.setStatus(2);
	}

	public int getPlayerCount() {
		int i = 0;
		// Counts only connected humans in the turn-order list; robots, lost combats and noCTB
		// combats are not counted.
		for (Combat combat : combatList) {
			if (!combat.isRobot() && !combat.isLost()) {
				i++;
			}
		}
		return i;
	}

	public boolean isCurRound() {
		// Once over is set, this reports false even if curRound is still true, so a finished
		// battle never looks like it has an open round.
		return curRound && !over;
	}

	public void setCurRound(boolean curRound) {
		this.curRound = curRound;
	}

	/**
	 * 比较回合 是否超时
	 */
	public boolean isRoundTimeOut() {
		// A roundTime of 0 means no round timer is running. Otherwise the round times out when
		// more than 40000 ms have passed, e.g. a round started at t is out at t+40001 but not at
		// t+40000.
		if (this.roundTime > 0) {
			long outTime = System.currentTimeMillis() - roundTime;
			if (outTime > 40000) {
				return true;
			}
		}
		return false;
	}

	public long getRoundTime() {
		return roundTime;
	}

	public void setRoundTime(long roundTime) {
		this.roundTime = roundTime;
	}

	public int getFirstKillPlayerId() {
		return firstKillPlayerId;
	}

	public boolean setFirstKillPlayerId(Combat fkPlayer) {
		// A first kill is recorded only when the turn-order list holds more than two combats. In a
		// battle with two entries this returns false and the shooter gets no firstKill flag, so
		// synDeadInfo reports no first blood.
		if (combatList.size() > 2) {
			this.firstKillPlayerId = fkPlayer.getId();
			fkPlayer.setFirstKill(true);
			return true;
		}
		return false;
	}

	public int getFirstDeadPlayerId() {
		return firstDeadPlayerId;
	}

	public void setFirstDeadPlayerId(int firstDeadPlayerId) {
		this.firstDeadPlayerId = firstDeadPlayerId;
	}

	public int getNumMode() {
		return playerNumMode;
	}

	public void setNumMode(int numMode) {
		this.playerNumMode = numMode;
	}

	public boolean isNovice() {
		return isNovice;
	}

	public void setNovice(boolean isNovice) {
		this.isNovice = isNovice;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	/**
	 * 求 战斗时长
	 * 
	 * @return
	 */
	public long getPileTime() {
		// Gives the elapsed milliseconds since startBattle. Before startBattle runs, startTime is
		// 0 and the result equals the current clock value.
		return System.currentTimeMillis() - startTime;
	}

	public int getPlayerNum() {
		return playerNum;
	}

	public void setPlayerNum(int playerNum) {
		this.playerNum = playerNum;
	}

	/**
	 * 开始战斗
	 */
	public void startBattle() {
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * 获得风力
	 * 
	 * @return
	 */
	public int getWind() {
		// Wind is forced to 0 while the lowest combat level is below 10. Calling getMinLevel here
		// also builds the wind weights on its first successful run.
		if (getMinLevel() < 10) {
			return 0;
		}
		return wind;
	}

	/**
	 * 获得阵营的 击败数量
	 * 
	 * @param camp
	 * @return
	 */
	public int getCampBeKillCount(int camp) {
		// A camp with no recorded deaths counts as 0.
		if (campBeKillCountMap.containsKey(camp)) {
			return campBeKillCountMap.get(camp);
		}
		return 0;
	}

	/**
	 * 阵营击败 +1
	 * 
	 * @param camp
	 */
	public void addCampBeKillCount(int camp) {
		// Reads the current count and writes it back plus one, e.g. camp 2 at 3 becomes 4; a
		// missing camp starts at 1.
		campBeKillCountMap.put(camp, getCampBeKillCount(camp) + 1);
	}

	/**
	 * 阵营 玩家都 掉线了
	 * 
	 * @return
	 */
	public boolean isCampAllLost() {
		// Returns true as soon as no connected human remains in the turn-order list, which also
		// holds for an empty list or a list of robots only.
		for (Combat combat : combatList) {
			if (!combat.isLost() && !combat.isRobot()) {
				return false;
			}
		}
		return true;
	}

	public int getActionId() {
		return actionId;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public Combat getActionPlayer() {
		Combat combat = null;
		for (Combat c : combatList) {
			// Picks the first combat in list order that is alive, connected and not frozen
			// (freezeCTB 0), and resets its hurt float before returning it. Returns null when no
			// combat qualifies.
			if (!c.isDead() && !c.isLost() && c.getFreezeCTB() == 0) {
				combat = c;
				combat.initHurtFloat();
				break;
			}
		}
		return combat;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public PostionsForPlayers getPostionsInfo() {
		return postionsInfo;
	}

	public void setPostionsInfo(PostionsForPlayers postionsInfo) {
		this.postionsInfo = postionsInfo;
	}

	public boolean isOver() {
		return over;
	}

	public void setOver(boolean over) {
		this.over = over;
	}

	/**
	 * 给所有玩家发送一个空消息，保持与客户端的连接
	 * 
	 * @param thh
	 */
	public void sendEmptMessage(TopHands thh) {
		// Sends the keep-alive only to connected humans that have a player object; robots and lost
		// combats are skipped.
		for (Combat combat : combatList) {
			if (!combat.isRobot() && !combat.isLost()) {
				if (null != combat.getPlayer()) {
					combat.getPlayer().sendData(thh);
				}
			}
		}
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}

	public int[] getRoomId() {
		return roomId;
	}

	public void setRoomId(int[] roomId) {
		this.roomId = roomId;
	}

	public int[] getBattleRand() {
		return battleRand;
	}

	public void setBattleRand(int[] battleRand) {
		this.battleRand = battleRand;
	}

	/**
	 * 随机风向和 风力
	 */
	public void createWind() {
		// Without an active wind buff, the wind comes from a weighted draw over seven strengths.
		// With a buff, it is drawn uniformly from the buff's min and max wind levels.
		if (getWindBuffCTB() <= 0) {
			// 确保风属性概率已初始化
			getMinLevel();
			// Example: with min level 20 the weights are 3200, 2700, 2200, 1700, 1200, 700 and 200
			// (total 11900). A draw of 3300 passes the first sum of 3200 and stops at the second,
			// 5900, so index 1 is chosen.
			int randomNum = ServiceUtils.getRandomNum(0, totalWindPro);
			int tNum = 0;
			for (int index = 0; index < 7; index++) {
				tNum += windPro[index];
				if (randomNum <= tNum) {
					// The sign comes from the parity of the same draw: 3300 is even, so the wind
					// is +1, while 3301 would give -1.
					if(randomNum%2 == 0) {
						wind = index;
					} else {
						wind = -index;
					}
					break;
				}
			}
		}else {
			// maxWindLevel + 1 is passed as the upper bound, and a second draw decides the sign:
			// an even value negates the wind.
			int randomWind = ServiceUtils.getRandomNum(minWindLevel, maxWindLevel + 1);
			if(ServiceUtils.getRandomNum(1, 3) % 2 == 0) {
				randomWind = randomWind * -1;
			}
			wind = randomWind;
		}
	}

	/**
	 * 求最小等级
	 * 
	 * @return
	 */
	public int getMinLevel() {
		// The result is cached in minLevel once it is nonzero, so combats that enter later do not
		// change it. Each weight adds minLevel*10 to windModulus, which raises the weak-wind
		// weights relative to the strong ones as the level grows.
		if (minLevel == 0) {
			for (Combat combat : combatList) {
				if (minLevel == 0 || minLevel > combat.getLevel()) {
					minLevel = combat.getLevel();
				}
			}
			for (int index = 0; index < 7; index++) {
				// Example: at min level 5, index 0 gets 3000+50=3050 and index 6 gets 0+50=50, and
				// totalWindPro accumulates the seven values.
				windPro[index] = windModulus[index] + minLevel * 10;
				totalWindPro += windPro[index];
			}
		}
		return minLevel;
	}

	public int getMinCTBTime() {
		return minCTBTime;
	}

	public void setMinCTBTime(int minCTBTime) {
		this.minCTBTime = minCTBTime;
	}

	public long getFailTime() {
		return failTime;
	}

	public void setFailTime(long failTime) {
		this.failTime = failTime;
	}

	/**
	 * 是否已超过比赛结束时间
	 * 
	 * @return
	 */
	public boolean isTimeOver() {
		// A failTime of 0 means the match has no end time and never times out here.
		if (failTime > 0) {
			return System.currentTimeMillis() > failTime;
		}
		return false;
	}

	/**
	 * 更新 怒气值
	 * 
	 * @param playerId
	 *            抢角色ID
	 * @param value
	 *            新更的值
	 */
	public void updateAngryValue(int playerId, int value, boolean useBigKill) {
		Combat combat = getCombat(playerId);
		// When a big kill is used, 0 is added instead of value. Either way, the combat's resulting
		// SP is broadcast to every connected human in the list.
		if (useBigKill) {
			combat.addSP(0);
		} else {
			combat.addSP(value);
		}
		ChangeAngryValue changeAngryValue = new ChangeAngryValue();
		changeAngryValue.setBattleId(battleId);
		changeAngryValue.setPlayerId(playerId);
		changeAngryValue.setAngryValue(combat.getNowSP());
		for (Combat cb : combatList) {
			if (!cb.isRobot() && !cb.isLost()) {
				if (null != cb.getPlayer()) {
					cb.getPlayer().sendData(changeAngryValue);
				}
			}
		}
	}

	/**
	 * 同步 杀人信息 并更新 杀敌数 死亡数等信息
	 * 
	 * @param shooter
	 *            杀人者
	 * @param deadList
	 *            死亡的参战对象
	 */
	public void synDeadInfo(Combat shooter, List<Combat> deadList) {
		// An empty death list returns early, so no statistics change and nothing is sent.
		if (deadList.size() < 1) {
			return;
		}
		boolean firstBlood = false;
		// deadPlayer receives every dead id, including noCTB combats, which are then skipped for
		// all statistics, tasks and records below.
		int[] deadPlayer = new int[deadList.size()];
		int intdex = 0;
		for (Combat combat : deadList) {
			deadPlayer[intdex] = combat.getId();
			intdex++;
			if (combat.isNoCTB()) {
				continue;
			}
			// A combat killed by its own shot is marked as a suicide. It still counts as a death,
			// but because the camps match it is not a kill.
			if (shooter.getId() == combat.getId()) {
				combat.setSuicide(true);
			}
			// Only deaths in another camp raise the shooter's kill count and can set first kill
			// and first death.
			if (shooter.getCamp() != combat.getCamp()) {
				shooter.setKillCount((shooter.getKillCount() + 1));
				if (0 == getFirstKillPlayerId()) {
					firstBlood = setFirstKillPlayerId(shooter);
				}
				if (0 == getFirstDeadPlayerId()) {
					setFirstDeadPlayerId(combat.getId());
				}
			}
			// deadPlayerCount numbers the deaths across the battle, e.g. the third non-noCTB death
			// gets sequence 3.
			deadPlayerCount++;
			combat.setDeadSequence(deadPlayerCount);
			combat.setBeKilledCount(combat.getBeKilledCount() + 1);
			addCampBeKillCount(combat.getCamp());
			// 杀死后 记录。
			if(battleChannel == BattleTeam.BATTLE_CHANNEL_SJ) {
				if (combat.isWorldBoss() && shooter.getPlayer() != null) {
					CrossKillBoss ckb = new CrossKillBoss();
					ckb.setPlayerId(shooter.getId());
					ckb.setMapId(this.getMapId());
					ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { serverId }, ckb);
				}
			}else if(battleChannel == BattleTeam.BATTLE_CHANNEL_ZDSJ) {
				if (combat.isTeamWorldBoss() && shooter.getPlayer() != null) {
					// In the team world boss channel, the kill credits every non-monster,
					// non-robot combat in the list, not just the shooter. The same three aligned
					// lists go in the cross message and in the shared TeamWorldBoss killer lists.
					List<Integer> playerIds = new ArrayList<>();
					List<String> playerNames = new ArrayList<>();
					List<String> serverIds = new ArrayList<>();
					for (Combat cb : this.getCombatList()) {
						if (!cb.isMonster() && !cb.isRobot()) {
							playerIds.add(cb.getPlayer().getId());
							playerNames.add(cb.getPlayer().getName());
							serverIds.add(cb.getPlayer().getServerId());
						}
					}
					CrossKillTeamWorldBoss ckb = new CrossKillTeamWorldBoss();
					ckb.setPlayerId(ServiceUtils.getInts(playerIds.toArray()));
					ckb.setPlayerName(ServiceUtils.getStrings(playerNames.toArray()));
					ckb.setServerId(ServiceUtils.getStrings(serverIds.toArray()));
					// The cross message goes to the server target "-1", and the killer lists are
					// appended in place on the service's TeamWorldBoss object.
					ServiceManager.getManager().getBattleSkeleton().sendToServers(new String[] { "-1" }, ckb);
					TeamWorldBoss teamWorldBoss = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBoss();
					teamWorldBoss.getKillerId().addAll(playerIds);
					teamWorldBoss.getKillerName().addAll(playerNames);
					teamWorldBoss.getKillerServerId().addAll(serverIds);
				}
			}
			// Every non-noCTB death is appended here, so a combat killed twice appears twice.
			killedPlayerIds.add(combat.getId());
			// Task progress is skipped in the league channel and for robot shooters. A dead
			// monster advances the shooter's monster task; any other death advances both the death
			// task and the kill task.
			if (battleChannel != BATTLE_CHANNEL_LX) {
				if (!shooter.isRobot()) {// 玩家
					// 击败 怪物任务
					if (combat.isMonster()) {
						ServiceManager.getManager().getTaskService().battleKillMonsterTask(shooter,
								combat.getMonsterId());
					} else {
						// 死亡任务
						ServiceManager.getManager().getTaskService().battleDeadTask(combat, battleMode);
						// 击杀任务
						ServiceManager.getManager().getTaskService().battleKillTask(shooter, combat.getCamp(),
								combat.getSex(), combat.isSuicide(), battleChannel, battleMode);
					}
				}
			}
		}

		// In FH mode each connected human gets the per-camp death counts. The camp count sent is
		// fixed at 2.
		if (battleMode == BATTLE_MODE_FH) {
			UpdateMedal updateMedal = new UpdateMedal();
			updateMedal.setBattleId(battleId);
			updateMedal.setCampCount(2);
			List<Integer> campList = new ArrayList<>();
			List<Integer> countList = new ArrayList<>();
			// Both lists are filled from one pass over the map, so campId[i] and campMedalNum[i]
			// stay paired.
			for (Map.Entry<Integer, Integer> entry : campBeKillCountMap.entrySet()) {
				campList.add(entry.getKey());
				countList.add(entry.getValue());
			}
			updateMedal.setCampId(ServiceUtils.getInts(campList.toArray()));
			updateMedal.setCampMedalNum(ServiceUtils.getInts(countList.toArray()));

			for (Combat cb : this.getCombatList()) {
				if (!cb.isLost() && !cb.isRobot()) {
					// A single UpdateMedal object is reused, with playerId overwritten before each
					// send.
					updateMedal.setPlayerId(cb.getId());
					cb.getPlayer().sendData(updateMedal);
				}
			}
		}

		SomeOneDead someOneDead = new SomeOneDead();
		someOneDead.setBattleId(battleId);
		someOneDead.setPlayerId(shooter.getId());
		someOneDead.setDeadPlayer(deadPlayer);
		someOneDead.setFirstBlood(firstBlood);
		someOneDead.setKillNum(shooter.getKillCount());
		// The death is recorded in the history and watcher buffer before it is broadcast to the
		// connected humans in the list.
		addData(someOneDead);
		for (Combat cb : this.getCombatList()) {
			if (!cb.isLost() && !cb.isRobot()) {
				cb.getPlayer().sendData(someOneDead);
			}
		}

	}

	public Map<Integer, Integer> getPropsMap() {
		return propsMap;
	}

	public long getStarTime() {
		return startTime;
	}

	public List<BattleRecordMes> getRecordMes() {
		return recordMes;
	}

	public void setRecordMes(List<BattleRecordMes> recordMes) {
		this.recordMes = recordMes;
	}

	/**
	 * Synchronized, so history merging and watcher flushing stay consistent across threads. A null
	 * history is rebuilt rather than failing.
	 */
	public synchronized void addData(AbstractData data) {
		if (recordMes == null) {
			recordMes = new ArrayList<>();
		}
		// Once the history holds more than 1000 records, further data is dropped entirely: it is
		// not recorded, not buffered for watchers, and a round start or game over no longer
		// flushes the buffer.
		if (recordMes.size() > 1000) {
			return;
		}
		BattleRecordMes brMes = new BattleRecordMes(data);
		boolean change = false;
		// Back-to-back movement messages are merged: the new steps are appended to the last
		// OtherPlayerMove record instead of adding a new record.
		if (data instanceof OtherPlayerMove && recordMes.size() > 0
				&& recordMes.get(recordMes.size() - 1).getData() instanceof OtherPlayerMove) {
			OtherPlayerMove newopm = (OtherPlayerMove) data;
			OtherPlayerMove oldopm = (OtherPlayerMove) recordMes.get(recordMes.size() - 1).getData();
			oldopm.setMovecount(oldopm.getMovecount() + newopm.getMovecount());
			// Example: an old record with movecount 3 and steps [a,b,c], plus a new one with count
			// 2 and steps [d,e], becomes count 5 with [a,b,c,d,e].
			byte[] movestep = new byte[oldopm.getMovecount()];
			int i = 0;
			for (; i < oldopm.getMovestep().length; i++) {
				movestep[i] = oldopm.getMovestep()[i];
			}
			for (int j = 0; j < newopm.getMovestep().length; j++) {
				movestep[i] = newopm.getMovestep()[j];
				i++;
			}
			oldopm.setMovestep(movestep);
			change = true;
		} else {
			recordMes.add(brMes);
		}
		// concurrentMes starts non-null, and no shown code sets it to null, so buffering runs
		// whether or not anyone is watching.
		if (!watchMap.isEmpty() || concurrentMes != null) {
			if (concurrentMes == null) {
				concurrentMes = new ArrayList<BattleRecordMes>();
			}
			// A round start or the game over flushes the buffer to watchers. The game over is sent
			// within the flushed batch, while a round start is sent only in the next batch. Either
			// way the buffer is then restarted with this message.
			if (data instanceof CanStartCurRound || data instanceof GameOver) {
				if (data instanceof GameOver) {
					concurrentMes.add(brMes);
				}
				sendWatchMes(concurrentMes);
				concurrentMes.clear();
				concurrentMes.add(brMes);
			} else {
				// A merged move is not buffered again, because its steps went into the earlier
				// move record's data object.
				if (!change) {
					concurrentMes.add(brMes);
				}
			}
		}
	}

	/**
	 * 发送观战消息
	 * 
	 * @param msgList
	 */
	private void sendWatchMes(List<BattleRecordMes> msgList) {
		// Turns each buffered message into a JSON map with proType, time and param, then sends one
		// batch to every server that hosts a watcher.
		CrossWatchMes mes = new CrossWatchMes();
		mes.setBattleId(this.battleId);
		String[] s = new String[msgList.size()];
		int i = 0;
		for (BattleRecordMes brs : msgList) {
			AbstractData data = brs.getData();
			Map<String, String> map = new HashMap<>();
			// proType joins type and subtype as text, e.g. type 5 and subtype 12 give "512".
			map.put("proType", String.valueOf(data.getType()) + String.valueOf(data.getSubType()));
			map.put("time", String.valueOf(brs.getTime()));
			map.put("param", brs.getMes());
			try {
				// If serialization fails, that slot stays null and the rest of the batch is still
				// sent.
				s[i] = JsonUtil.getJsonString(map);
			} catch (JsonProcessingException e) {
				e.printStackTrace();
			}
			i++;
		}
		mes.setWatchMes(s);
		List<Integer> serverIdList = new ArrayList<>();
		List<Integer> playerIdList = new ArrayList<>();
		Set<String> serverIdSet = new HashSet<>();
		// watchMap maps watcher player id to server id. The player and server lists stay
		// index-aligned, while the destination set removes duplicate servers, so two watchers on
		// one server cause a single send.
		Iterator<Map.Entry<Integer, Integer>> iter = watchMap.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<Integer, Integer> entry = iter.next();
			serverIdSet.add(entry.getValue().toString());
			serverIdList.add(entry.getValue());
			playerIdList.add(entry.getKey());
		}
		mes.setServerId(ServiceUtils.getInts(serverIdList.toArray()));
		mes.setPlayerId(ServiceUtils.getInts(playerIdList.toArray()));
		ServiceManager.getManager().getBattleSkeleton().sendToServers(ServiceUtils.getStrings(serverIdSet.toArray()),
				mes);
	}

	public List<ExplodeMes> getExplodeMess() {
		return explodeMess;
	}

	public void setExplodeMess(List<ExplodeMes> explodeMess) {
		this.explodeMess = explodeMess;
	}

	public void addExplodeMes(ExplodeMes mes) {
		// The list is recreated if it was set to null, so later snapshots can iterate it.
		if(explodeMess == null) {
			explodeMess = new ArrayList<ExplodeMes>();
		}
		explodeMess.add(mes);
	}

	/**
	 * 添加发送 玩家
	 * 
	 * @param c
	 */
	public void addWaitData(Combat c) {
		// Queues a combat to receive a full snapshot on the next sendData call.
		waitSendData.add(c);
	}

	/**
	 * 移除发送 玩家
	 * 
	 * @param c
	 */
	public synchronized void remWaitData(Combat c) {
		// Synchronized with sendData, so a removal cannot interleave with the queue swap there.
		waitSendData.remove(c);
	}

	/**
	 * 发送 进度信息
	 */
	public synchronized void sendData() {		
		// 先处理死亡通知
		sendDead();
		// Death notices go out even when no snapshot is pending.
		if (waitSendData.isEmpty()) {
			return;
		}
		// Swaps in a fresh queue before iterating, so combats queued during the sends wait for the
		// next call. Entries skipped below are dropped rather than re-queued.
		List<Combat> list = waitSendData;
		waitSendData = new ArrayList<Combat>();

		for (Combat key : list) {
			// Forced-quit combats, combats without a player and robots get no snapshot.
			if (!key.isEnforceQuit() && null != key.getPlayer() && !key.isRobot()) {
				List<Integer> playerIds = new ArrayList<>();
				List<Integer> dataIds = new ArrayList<>();
				List<Integer> masterId = new ArrayList<>();
				List<Integer> camp = new ArrayList<>();
				List<String> hp = new ArrayList<>();
				List<Integer> sp = new ArrayList<>();
				List<Integer> CTB = new ArrayList<>();
				List<String> propsIds = new ArrayList<>();
				List<Integer> postionX = new ArrayList<>();
				List<Integer> postionY = new ArrayList<>();
				List<Integer> angle = new ArrayList<>();
				List<Integer> face = new ArrayList<>();
				List<Integer> buffCount = new ArrayList<>();
				List<Integer> buffId = new ArrayList<>();
				List<Integer> buffPassCtb = new ArrayList<>();
				List<Integer> buffPlayerId = new ArrayList<>();
				List<Integer> explodePlayerId = new ArrayList<>();
				List<Integer> explodeSkillId = new ArrayList<>();
				List<Integer> explodePosNum = new ArrayList<>();
				List<Integer> explodePosX = new ArrayList<>();
				List<Integer> explodePosY = new ArrayList<>();
				List<Integer> beKilledCount = new ArrayList<>();
				List<Integer> onlineStatus = new ArrayList<>();
				
				// The snapshot covers combatMap, so noCTB combats are included. Each per-combat
				// list holds one entry per combat at the same index, and the whole snapshot is
				// rebuilt for every waiting combat.
				for (Combat combat : combatMap.values()) {					
					playerIds.add(combat.getId());
					dataIds.add(combat.getMonster() == null ? 0 : combat.getMonster().getId());
					masterId.add(combat.getCreateId());
					camp.add(combat.getCamp());
					hp.add(String.valueOf(combat.getNowHP()));
					sp.add(combat.getNowSP());
					CTB.add(combat.getNowCTB());
					propsIds.add(combat.getPropsIdStr());
					postionX.add(combat.getX());
					postionY.add(combat.getY());
					angle.add(combat.getAngle());
					face.add(combat.getFace());
					List<BuffInfo> buffList = combat.getBuffList();
					// Buffs are flattened: buffCount tells how many entries each combat owns. For
					// example, counts [2,0,1] mean buffId holds three entries, two for the first
					// combat and one for the third.
					buffCount.add(buffList.size());
					for (BuffInfo buffInfo : buffList) {
						buffId.add(buffInfo.getBuffId());
						buffPassCtb.add(buffInfo.getDuration());
						buffPlayerId.add(buffInfo.getShootCombat().getId());
					}
					beKilledCount.add(combat.getBeKilledCount());
					// Online status codes: 2 for forced quit, which takes priority over 1 for
					// lost, and 0 for connected.
					if (combat.isEnforceQuit()) {
						onlineStatus.add(2);
					} else if (combat.isLost()) {
						onlineStatus.add(1);
					} else {
						onlineStatus.add(0);
					}
				}
				List<ExplodeMes> explodeMess = this.getExplodeMess();
				// Explosion points are flattened the same way, with explodePosNum giving each
				// explosion's point count taken from its X array length.
				for (ExplodeMes explodeMes : explodeMess) {
					explodePlayerId.add(explodeMes.getExplodePlayerId());
					explodeSkillId.add(explodeMes.getExplodeSkillId());
					int[] explodePosX2 = explodeMes.getExplodePosX();
					int[] explodePosY2 = explodeMes.getExplodePosY();
					explodePosNum.add(explodePosX2.length);
					for (int i = 0; i < explodePosX2.length; i++) {
						explodePosX.add(explodePosX2[i]);
						explodePosY.add(explodePosY2[i]);
					}
				}
				SynchronousBattleInfoOk ok = new SynchronousBattleInfoOk();
				ok.setBattleId(battleId);
				ok.setPlayerId(ServiceUtils.getInts(playerIds.toArray()));
				ok.setDataIds(ServiceUtils.getInts(dataIds.toArray()));
				ok.setMasterId(ServiceUtils.getInts(masterId.toArray()));
				ok.setCamp(ServiceUtils.getInts(camp.toArray()));
				ok.setHp(ServiceUtils.getStrings(hp.toArray()));
				ok.setSp(ServiceUtils.getInts(sp.toArray()));
				ok.setCTB(ServiceUtils.getInts(CTB.toArray()));
				ok.setPropsIds(ServiceUtils.getStrings(propsIds.toArray()));
				ok.setPostionX(ServiceUtils.getInts(postionX.toArray()));
				ok.setPostionY(ServiceUtils.getInts(postionY.toArray()));
				ok.setAngle(ServiceUtils.getInts(angle.toArray()));
				ok.setFace(ServiceUtils.getInts(face.toArray()));
				ok.setBuffCount(ServiceUtils.getInts(buffCount.toArray()));
				ok.setBuffId(ServiceUtils.getInts(buffId.toArray()));
				ok.setBuffPassCtb(ServiceUtils.getInts(buffPassCtb.toArray()));
				ok.setBuffPlayerId(ServiceUtils.getInts(buffPlayerId.toArray()));
				ok.setExplodePlayerId(ServiceUtils.getInts(explodePlayerId.toArray()));
				ok.setExplodeSkillId(ServiceUtils.getInts(explodeSkillId.toArray()));
				ok.setExplodePosNum(ServiceUtils.getInts(explodePosNum.toArray()));
				ok.setExplodePosX(ServiceUtils.getInts(explodePosX.toArray()));
				ok.setExplodePosY(ServiceUtils.getInts(explodePosY.toArray()));
				// Completion percent is per receiver. The round number is the count of distinct
				// round numbers in mesRoundNum.
				ok.setFinishPercent(key.getPercent());
				ok.setRoundNum(mesRoundNum.size());
				ok.setBeKilledCount(ServiceUtils.getInts(beKilledCount.toArray()));
				ok.setOnlineStatus(ServiceUtils.getInts(onlineStatus.toArray()));
				ok.setBattleInfo(battleInfo);
				//玩家回来的通知
				ComeBackBattleInfoOk comeBackBattleInfoOk = new ComeBackBattleInfoOk();
				comeBackBattleInfoOk.setBattleId(battleId);
				comeBackBattleInfoOk.setPlayerId(key.getPlayer().getId());
				// Other connected humans are told this player is back before the returning player
				// receives the snapshot.
				for (Combat combat : this.getCombatList()) {
					if (!combat.isLost() && !combat.isRobot() && combat.getPlayer() !=null && combat.getPlayer().getId() !=key.getPlayer().getId()) {
						combat.getPlayer().sendData(comeBackBattleInfoOk);
						}
				}
				key.getPlayer().sendData(ok);
				// After the snapshot is sent, the combat is marked connected again, its shake time
				// is set to now, and its background time is cleared.
				key.setLost(false);
				key.setShakeTime(System.currentTimeMillis());
				key.setBackgTime(0);
				// 掉线重连之后检查人工智能控制
				ServiceManager.getManager().getBattleTeamService().sendAIControlCommon(battleId);
			}
		}

	}

	/**
	 * 向已死亡的玩家发送死亡通知，每人一次
	 */
	private void sendDead() {
		try {	
			// Death notices are sent only in the PW channel.
			if(battleChannel != BattleTeam.BATTLE_CHANNEL_PW) {
				return;
			}
			List<Combat> list = combatList;
			for (Combat combat : list) {			
				// deadset is keyed by player id and never cleared here, so each dead, connected,
				// non-quit human gets DeadNotify at most once per battle.
				if(combat.getPlayer() != null && !combat.isRobot() && !deadset.contains(combat.getPlayer().getId())) {
					if(combat.isDead() && !combat.isLost() && !combat.isEnforceQuit()) {
						DeadNotify deadNotify = new DeadNotify();
						deadNotify.setPlayerId(combat.getPlayer().getId());
						combat.getPlayer().sendData(deadNotify);
						deadset.add(combat.getPlayer().getId());
					}
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送错误信息
	 */
	public synchronized void sendFailData() {
		try {
			// The queue is read but not cleared. Each waiting combat with a player gets code 1
			// sent to its own player's server.
			List<Combat> list = waitSendData;
			for (Combat key : list) {
				if (null != key.getPlayer()) {
					CrossSynchronousBattleFail csbf = new CrossSynchronousBattleFail();
					csbf.setPlayerId(key.getId());
					csbf.setCode((byte) 1);
					ServiceManager.getManager().getBattleSkeleton()
							.sendToServers(new String[] { key.getPlayer().getServerId() }, csbf);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Set<Integer> getMesRoundNum() {
		// Returns the live set; its size is the round number reported in snapshots.
		return mesRoundNum;
	}

	/**
	 * 所有玩家是否都已掉线
	 * 
	 * @return
	 */
	public boolean isLoadAllLost() {
		// A lost human keeps the battle alive for 20000 ms after losing connection. The result is
		// true only when every human has been lost for at least that long, or when no humans are
		// present.
		for (Combat combat : combatList) {
			if (!combat.isLost() && !combat.isRobot()) {
				return false;
			} else if (combat.isLost() && !combat.isRobot()) {
				if (System.currentTimeMillis() - combat.getLostTime() < 20000) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 阵营 平均等级
	 * 
	 * @param camp
	 * @return
	 */
	public int getFoeAvgLevel(int camp) {
		// Averages the sports level of every combat outside the given camp, using integer
		// division, e.g. foes at 30 and 25 give 27. Returns 0 when there are no foes.
		int tootalLevel = 0;
		int count = 0;
		for (Combat combat : combatList) {
			if (combat.getCamp() != camp) {
				tootalLevel += combat.getPlayer().getSportsLevel();
				count++;
			}
		}
		if (count == 0) {
			return 0;
		}
		return tootalLevel / count;
	}

	public void addWatcher(int playerId, int serviceId) {
		// Re-adding a watcher only updates its server. The watch count stored in the Redis battle
		// hash is refreshed only when that battle's entry exists, and errors are printed without
		// being rethrown.
		watchMap.put(playerId, serviceId);
		IRedisService redisService = ServiceManager.getManager().getRedisService();
		String battleStr = redisService.getHashValue("HERO:TEAMID:BATTLEING", String.valueOf(battleId));
		if (null != battleStr) {
			try {
				BattleInfo battleInfo = JsonUtil.readValue(battleStr, BattleInfo.class);
				battleInfo.setWatchNum(watchMap.size());
				redisService.addHash("HERO:TEAMID:BATTLEING", String.valueOf(battleId), JsonUtil.getJsonString(battleInfo));
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	public void remWatcher(int playerId) {
		// Only a watcher that is present triggers the Redis count refresh; unknown ids change
		// nothing.
		if (watchMap.containsKey(playerId)) {
			watchMap.remove(playerId);
			IRedisService redisService = ServiceManager.getManager().getRedisService();
			String battleStr = redisService.getHashValue("HERO:TEAMID:BATTLEING", String.valueOf(battleId));
			if (null != battleStr) {
				try {
					BattleInfo battleInfo = JsonUtil.readValue(battleStr, BattleInfo.class);
					battleInfo.setWatchNum(watchMap.size());
					redisService.addHash("HERO:TEAMID:BATTLEING", String.valueOf(battleId),
							JsonUtil.getJsonString(battleInfo));
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public Map<Integer, Integer> getPidAndRid() {
		return pidAndRid;
	}

	public void setPidAndRid(Map<Integer, Integer> pidAndRid) {
		this.pidAndRid = pidAndRid;
	}

	public boolean isNPCOver() {
		// Returns true as soon as any NPC combat, including a noCTB one, is dead.
		for (Combat combat : getAllCombatList()) {
			if (combat.isNPC()) {
				if (combat.isDead()) {
					return true;
				}
			}
		}
		return false;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public List<Integer> getKilledPlayerIds() {
		return killedPlayerIds;
	}

	public void setKilledPlayerIds(List<Integer> killedPlayerIds) {
		this.killedPlayerIds = killedPlayerIds;
	}

	public int getMvpId() {
		return mvpId;
	}

	public void setMvpId(int mvpId) {
		this.mvpId = mvpId;
	}

	public int getGuildWarIndex() {
		return guildWarIndex;
	}

	public void setGuildWarIndex(int guildWarIndex) {
		this.guildWarIndex = guildWarIndex;
	}

	public boolean isHasRoobot() {
		return hasRoobot;
	}

	public long getEscapeItemRefreshTime() {
		return escapeItemRefreshTime;
	}

	public void setEscapeItemRefreshTime(long escapeItemRefreshTime) {
		this.escapeItemRefreshTime = escapeItemRefreshTime;
	}

	public int getEscapeItemRefreshNum() {
		// Reading this decrements it first while above 1, e.g. 3 returns 2, then 1, and stays 1
		// after that; 0 and 1 are returned unchanged.
		if (escapeItemRefreshNum > 1) {
			escapeItemRefreshNum--;
		}
		return escapeItemRefreshNum;
	}

	public void setEscapeItemRefreshNum(int escapeItemRefreshNum) {
		this.escapeItemRefreshNum = escapeItemRefreshNum;
	}

	public String getBattleInfoList() {
		return battleInfo;
	}

	public void setBattleInfo(String battleInfoList) {
		this.battleInfo = battleInfoList;
	}

	public int getDeadPlayerCount() {
		return deadPlayerCount;
	}

	/**
	 * 获取ghostSkillMap 怪物玩家信息
	 * 
	 * @return
	 */
	public Map<Integer, Integer> getGhostSkillMap() {
		return ghostSkillMap;
	}

	/**
	 * 设置ghostSkillMap 怪物玩家信息
	 * 
	 * @param ghostSkillMap
	 */
	public void setGhostSkillMap(Map<Integer, Integer> ghostSkillMap) {
		this.ghostSkillMap = ghostSkillMap;
	}
	
	/**获取场次的上次退场检测时间*/
	public long getLastCheckTime() {
		return lastCheckTime;
	}
	
	/**设置场次的上次退场检测时间*/
	public void setLastCheckTime(long lastCheckTime) {
		this.lastCheckTime = lastCheckTime;
	}

	/**
	 * 返回唯一id的标志
	 * 
	 * @return
	 */
	public int getUniqueIdFlag() {
		// Pre-increments, so the first call returns 1 and each later call returns the next
		// integer.
		return ++this.uniqueIdFlag;
	}

	/**
	 * 组队boss战 同步伤害信息
	 */
	public void syncBattleInfo(){		
		// Runs only in the team world boss channel. It sends each non-robot combat's total hurt,
		// in aligned lists, to those same combats.
		if (this.getBattleChannel() != BattleTeam.BATTLE_CHANNEL_ZDSJ) {
			return;
		}
		BattleHurtInfo battleHurtInfo = new BattleHurtInfo();
		List<Integer> playerIdList = new ArrayList<>();
		List<Integer> hurtList = new ArrayList<>();
		for (Combat cb : this.getCombatList()) {
			if (!cb.isRobot()) {
				playerIdList.add(cb.getId());
				hurtList.add(cb.getTotalHurt());
			}
		}
		battleHurtInfo.setPlayerId(ServiceUtils.getInts(playerIdList));
		battleHurtInfo.setHurt(ServiceUtils.getInts(hurtList));
		for (Combat cb : this.getCombatList()) {
			if (!cb.isRobot()) {
				cb.getPlayer().sendData(battleHurtInfo);
			}
		}
	}
	
	public List<Integer> getOutOfSceneList() {
		return outOfSceneList;
	}

	public void setOutOfSceneMap(List<Integer> outOfSceneList) {
		this.outOfSceneList = outOfSceneList;
	}
	
	public Set<Integer> getLimitSynchronousSet() {
		return limitSynchronousSet;
	}

	public void setLimitSynchronousSet(Set<Integer> limitSynchronousSet) {
		this.limitSynchronousSet = limitSynchronousSet;
	}
	
	public void addShootId(int currentId,int playerId) {
		// Records which combat fired an out-of-scene bullet, keyed by the bullet id.
		outOfSceneShootMap.put(currentId,playerId);
	}

	public int getShootId(int currentId) {
		// Looks up the shooter id stored by addShootId for the given bullet id.
		return outOfSceneShootMap.get(currentId);
	}
	
	// 最小风力
	private int minWindLevel = 0;
	// 最大风力
	private int maxWindLevel = 0;
	// 风力增强BuffCTB
	private int windBuffCTB = 0;
	
	/** 风buff技能ID */
	private int windSkillId;
	
	public int getMinWindLevel() {
		return minWindLevel;
	}

	public void setMinWindLevel(int minWindLevel) {
		this.minWindLevel = minWindLevel;
	}

	public int getMaxWindLevel() {
		return maxWindLevel;
	}

	public void setMaxWindLevel(int maxWindLevel) {
		this.maxWindLevel = maxWindLevel;
	}

	public int getWindBuffCTB() {
		return windBuffCTB;
	}

	/**
	 * 设置风力Buff CTB
	 * 
	 * @param windBuffCTB
	 */
	public void setWindBuffCTB(int windBuffCTB) {
		// Negative values are clamped to 0, which marks the wind buff as inactive.
		if (windBuffCTB < 0) {
			windBuffCTB = 0;
		}
		this.windBuffCTB = windBuffCTB;
	}

	/**
	 * 移除风力Buff CTB
	 */
	public void removeWindBuffCTB(int ctbTime) {
		// Example: a remaining buff of 300 reduced by 500 becomes 0 rather than -200.
		setWindBuffCTB(this.windBuffCTB - ctbTime);
	}
	
	public int getWindSkillId() {
		// While the wind buff is inactive the skill id reads as 0, whatever value was last set.
		if (getWindBuffCTB() <= 0) {
			return 0;
		}
		return windSkillId;
	}

	public void setWindSkillId(int windSkillId) {
		this.windSkillId = windSkillId;
	}
}
