/*
 * Holds the state of one battle: its combatants, mode and channel, timing, wind, per-camp kill
 * counts, and a replay record of protocol messages. enter adds every combatant to a concurrent map
 * keyed by id. Only combatants that take part in CTB turns also go into a copy-on-write list, and
 * the list drives turn selection, player counts, loss checks and broadcasts. getMinLevel lazily
 * finds the lowest level and fills the wind weights that createWind draws from and that getWind
 * checks. addData is synchronized and folds consecutive move messages into one record.
 */
package com.privelix.empire.world.battle;

import com.privelix.empire.protocol.data.battle.ChangeAngryValue;
import com.privelix.empire.protocol.data.battle.OtherPlayerMove;
import com.privelix.empire.protocol.data.battle.PostionsForPlayers;
import com.privelix.empire.protocol.data.system.TopHands;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.protocol.data.AbstractData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 战斗队伍:提供给战斗使用的玩家信息
 * 
 */
public class BattleTeam {
	/**
	 * Base weights for wind strengths 0 to 6, dropping by 500 per step; getMinLevel adds
	 * minLevel*10 to each to form windPro.
	 */
	private static int[] windModulus = new int[] { 3000, 2500, 2000, 1500, 1000, 500, 0 };
	/** 战报状态 未初始化 */
	public static final int BATTLE_STATUS_LOAD = 0;
	/** 战报状态 战斗中 */
	public static final int BATTLE_STATUS_FING = 1;
	/** 位置分配模式-随机 */
	public static final int START_MODE_RANDOM = 1;
	/** 位置分配模式-自由 */
	public static final int START_MODE_LIBERTY = 2;

	/** 普通闯关 **/
	public static final int BATTLE_MODE_JJ = 1;
	/** 守关 **/
	public static final int BATTLE_MODE_FH = 2;
	/** 龙岛PVP **/
	public static final int BATTLE_MODE_LD = 3;
	/** 灯神 **/
	public static final int BATTLE_MODE_DZ = 4;
	/** 挖矿 **/
	public static final int BATTLE_MODE_WK = 5;
	/** 对决 **/
	public static final int BATTLE_MODE_DJ = 6;
	/** 副本 **/
	public static final int BATTLE_MODE_FB = 7;
	/** 巨兽 **/
	public static final int BATTLE_MODE_GS = 8;
	/** 军衔升级 **/
	public static final int BATTLE_MODE_JH = 9;

	/** 任意类型 **/
	public static final int PEMODE_ANY = -1;
	/** 1v1 **/
	public static final int PEMODE_1V1 = 1;
	/** 2v2 **/
	public static final int PEMODE_2V2 = 2;
	/** 3v3 **/
	public static final int PEMODE_3V3 = 3;

	/** 战斗服:1 **/
	public static final int BATTLE_CHANNEL_DZ = 1;
	/** 战斗服:2 **/
	public static final int BATTLE_CHANNEL_YL = 2;
	/** 战斗服:3 **/
	public static final int BATTLE_CHANNEL_PW = 3;
	/** 战斗服:4 **/
	public static final int BATTLE_CHANNEL_SJ = 4;
	/** 战斗服:5 **/
	public static final int BATTLE_CHANNEL_ZF = 5;
	/** 战斗服:6 **/
	public static final int BATTLE_CHANNEL_FF = 6;
	/** 战斗服:7 **/
	public static final int BATTLE_CHANNEL_GF = 7;
	/** 战斗服:8 **/
	public static final int BATTLE_CHANNEL_GZ = 8;
	/** 战斗服:9--吕布 **/
	public static final int BATTLE_CHANNEL_LS = 9;
	/** 战斗服:10--吕布 **/
	public static final int BATTLE_CHANNEL_LX = 10;
	/** 战斗服:11--貂蝉 **/
	public static final int BATTLE_CHANNEL_TS = 11;
	/** 战斗服:12--赵子龙 **/
	public static final int BATTLE_CHANNEL_ZDSJ = 12;
	/** 战斗服:13 **/
	public static final int BATTLE_CHANNEL_YYT = 13;

	/** 龙王战开战时段-1 **/
	public static final int SCHEDULE_GW_1 = 1;
	/** 龙王战开战时段-2 **/
	public static final int SCHEDULE_GW_2 = 2;
	/** 龙王战开战时段-3 **/
	public static final int SCHEDULE_GW_3 = 3;

	/** 英灵战开战时段-1 **/
	public static final int SCHEDULE_LS_1 = 1;
	/** 英灵战开战时段-2 **/
	public static final int SCHEDULE_LS_2 = 2;
	/** 英灵战开战时段-3 **/
	public static final int SCHEDULE_LS_3 = 3;
	/** 英灵战开战时段-4 **/
	public static final int SCHEDULE_LS_4 = 4;
	/** 英灵战开战时段-5 **/
	public static final int SCHEDULE_LS_5 = 5;
	/** 英灵战开战时段-6 **/
	public static final int SCHEDULE_LS_6 = 6;
	/** 英灵战开战时段-7 **/
	public static final int SCHEDULE_LS_7 = 7;
	/** 英灵战开战时段-8 **/
	public static final int SCHEDULE_LS_8 = 8;
	/** 英灵战开战时段-9 **/
	public static final int SCHEDULE_LS_9 = 9;
	/** 英灵战开战时段-10 **/
	public static final int SCHEDULE_LS_10 = 10;
	/** 英灵战开战时段-11 **/
	public static final int SCHEDULE_LS_11 = 11;
	/** 英灵战开战时段-12 **/
	public static final int SCHEDULE_LS_12 = 12;
	/** 英灵战开战时段-13 **/
	public static final int SCHEDULE_LS_13 = 13;
	/** 英灵战开战时段-14 **/
	public static final int SCHEDULE_LS_14 = 14;
	/** 英灵战开战时段-15 **/
	public static final int SCHEDULE_LS_15 = 15;
	/** 英灵战开战时段-16 **/
	public static final int SCHEDULE_LS_16 = 16;

	public static final String EMPTY_PASSWORD = "-1";
	/** 战场ID */
	private int battleId;
	/** 战场模式 */
	private int battleMode;
	/** 战斗服频道 */
	private int battleChannel;
	/** 人数模式 1VS1 2VS2 3VS3 */
	private int numMode;
	/** 开始时间 */
	private long startTime;
	/** 机器人数目 */
	private int aicounter = 0;
	/**
	 * Combatants taking CTB turns, in entry order; copy-on-write lets loops here iterate while
	 * combatants are added.
	 */
	private List<Combat> combatList;
	/** 全部对战对象，包含冻结状态，CTB值为0的玩家 */
	private Map<Integer, Combat> combatMap;
	/** 当前回合 */
	private boolean curRound = false;
	/** 第一个击杀的人 **/
	private int firstKillPlayerId = 0;
	/** 第一个死亡的人 **/
	private int firstDeadPlayerId = 0;
	/** 风向 */
	private int wind = 0;
	/**
	 * Kills suffered per camp, keyed by camp; a missing key reads as 0.
	 */
	private Map<Integer, Integer> campBeKillCountMap;
	/** 执行动画玩家Id */
	private int actionId = 0;
	/** 战斗状态 */
	private int status = 0;
	/** 位置信息 */
	private PostionsForPlayers postionsInfo;
	/** 结束标记 */
	private boolean over = false;

	/** 地图ID **/
	private int mapId;

	/** 随机数 */
	private int[] battleRand;
	/** 被冻结后，最低的冻结时长 */
	private int minCTBTime = 0;

	/** 战斗失败倒计时 */
	private long failTime = 0;

	/** 随机化风向时 使用 */
	private int minLevel = 0;
	/**
	 * Filled by getMinLevel: windPro holds the seven wind weights and totalWindPro their sum,
	 * which is the range createWind draws from.
	 */
	private int totalWindPro = 0;
	private int[] windPro = new int[7];
	/** 需要加怒气的战斗使用道具,注意是否需要重置 end 是战斗结束清空 begin是战斗开始清空 */
	private Set<Integer> propsSet = new HashSet<Integer>();
	/** 战报 */
	private List<BattleRecordMes> recordMes = new ArrayList<BattleRecordMes>();
	/** 爆炸伤害 **/
	private List<ExplodeMes> explodeMess = new ArrayList<ExplodeMes>();
	/** 坚战房间ID */
    private int roomId;

    /** 在系统繁忙时待发送的数据 */
    private List<Combat> waitSendData = new ArrayList<Combat>();

    /** 需要发送消息的玩家最后一条血ID **/
    private Set<Integer> mesRoundNum = new HashSet<Integer>();
	public BattleTeam() {
		// battleId is this object's hashCode, which this class does not override, so it is the
		// identity hash.
		battleId = this.hashCode();
		combatList = new CopyOnWriteArrayList<Combat>();
		combatMap = new ConcurrentHashMap<Integer, Combat>();
		campBeKillCountMap = new ConcurrentHashMap<Integer, Integer>();
		// The starting wind is the difference of two draws from the same range, so it may be
		// negative, zero or positive; createWind later replaces it.
		wind = ServiceUtils.getRandomNum(0, 7) - ServiceUtils.getRandomNum(0, 7);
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
	 * 全部对战对象，包含冻结状态，CTB值为0的玩家
	 * 
	 * @return
	 */
	public Collection<Combat> getAllCombatList() {
		// Returns a live view of the map, so it includes combatants with no CTB that combatList
		// leaves out.
		return combatMap.values();
	}

	public Combat getCombat(int playerId) {
		return combatMap.get(playerId);
	}

	/**
	 * 加入
	 * 
	 * @param combat
	 */
	public void enter(Combat combat) {
		// Combatants with no CTB go only into the map, so they never act or receive the broadcasts
		// that loop over combatList. Entering the same id twice replaces the map entry but adds a
		// second list entry.
		if (!combat.isNoCTB()) {
			combatList.add(combat);
		}
		combatMap.put(combat.getId(), combat);
	}

	public int getAicounter() {
		return aicounter;
	}

	public void setAicounter(int aicounter) {
		this.aicounter = aicounter;
	}

	/**
	 * 准备
	 * 
	 * @param playerId
	 */
	public void ready(int playerId) {
		// An id that was never entered gives null here and a NullPointerException on the next
		// line.
		Combat combat = combatMap.get(playerId);
		combat.setStatus(2);
	}

	/**
	 * 真实玩家数量
	 * 
	 * @return
	 */
	public int getPlayerCount() {
		// Counts combatants in the turn list that are neither robots nor lost; those with no CTB
		// are never counted.
		int i = 0;
		for (Combat combat : combatList) {
			if (combat.isRobot() || combat.isLost()) {
				continue;
			}
			i++;
		}
		return i;
	}

	public boolean isCurRound() {
		// Once the battle is over this reports false whatever curRound holds.
		return curRound && !over;
	}

	public void setCurRound(boolean curRound) {
		this.curRound = curRound;
	}

	public int getFirstKillPlayerId() {
		return firstKillPlayerId;
	}

	/**
	 * 战斗人数大于2时记录首杀玩家
	 * 
	 * @param fkPlayer
	 * @return 是否记录
	 */
	public boolean setFirstKillPlayerId(Combat fkPlayer) {
		// Records only when more than two combatants are in the turn list. In a 1v1 with two
		// entries it returns false and firstKillPlayerId stays 0. Each qualifying call overwrites
		// the previous id.
		if (combatList.size() > 2) {
			this.firstKillPlayerId = fkPlayer.getId();
			fkPlayer.setFirstKill(true);
			return true;
		} else {
			return false;
		}

	}

	public int getFirstDeadPlayerId() {
		return firstDeadPlayerId;
	}

	public void setFirstDeadPlayerId(int firstDeadPlayerId) {
		this.firstDeadPlayerId = firstDeadPlayerId;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	/**
	 * 获取战场时间
	 * 
	 * @return
	 */
	public long getPileTime() {
		// Milliseconds since startBattle; before startBattle, startTime is 0, so this returns the
		// current epoch time.
		return System.currentTimeMillis() - startTime;
	}

	/**
	 * 战斗开始
	 */
	public void startBattle() {
		startTime = System.currentTimeMillis();
	}

	public int getWind() {
		// Below minimum level 10 the wind reads as 0 while the stored value is kept. This call
		// also triggers the lazy weight setup in getMinLevel.
		if (this.getMinLevel() < 10) {
			return 0;
		}
		return wind;
	}

	public int getCampBeKillCount(int camp) {
		if (campBeKillCountMap.containsKey(camp)) {
			return campBeKillCountMap.get(camp);
		} else {
			return 0;
		}
	}

	public void addCampBeKillCount(int camp) {
		// For example, the first kill suffered by camp 3 stores 1 and the next stores 2.
		campBeKillCountMap.put(camp, getCampBeKillCount(camp) + 1);
	}

	/**
	 * 是否阵营全灭
	 * 
	 * @return
	 */
	public boolean isCampAllLost() {
		// True when every turn-list combatant is lost or a robot, and also when the list is empty.
		for (Combat combat : combatList) {
			if (combat.isLost() || combat.isRobot()) {
				continue;
			}
			return false;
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
		// Picks the first combatant in list order that is alive, connected and not frozen, and
		// resets its hurt float before returning it; returns null if none qualifies.
		for (Combat c : combatList) {
			// 跳过死亡、掉线或被冻结的玩家
			if (c.isDead() || c.isLost() || c.getFreezeCTB() != 0)
				continue;
			combat = c;
			combat.initHurtFloat();
			break;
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
	 * 发送空信息
	 */
	public void sendEmptMessage(TopHands tradingHouse) {
		for (Combat combat : combatList) {
			// Sends only to connected human players that have a player object; robots, lost
			// combatants and those outside combatList get nothing.
			if (combat.isRobot() || combat.isLost() || null == combat.getPlayer())
				continue;
			combat.getPlayer().sendData(tradingHouse);
		}
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int[] getBattleRand() {
		return battleRand;
	}

	public void setBattleRand(int[] battleRand) {
		this.battleRand = battleRand;
	}

	public void createWind() {
		// Called for its side effect, so that windPro and totalWindPro are filled before the draw.
		this.getMinLevel();
		int randomNum = ServiceUtils.getRandomNum(0, this.totalWindPro);
		int tNum = 0;
		for (int ii = 0; ii < 7; ii++) {
			tNum += windPro[ii];
			// Walks the running sum of weights until it reaches the draw; a draw equal to a
			// running sum stops at that index. With minLevel 20 the weights are 3200, 2700, 2200,
			// 1700, 1200, 700 and 200, for a total of 11900. A draw of 4000 passes 3200 and stops
			// at 5900 with ii=1.
			if (randomNum > tNum) {
				continue;
			}
			// The draw's parity picks the sign: even gives +ii and odd gives -ii. The draw of 4000
			// therefore gives wind 1, and ii=0 gives 0 either way.
			if (randomNum % 2 == 0) {
				this.wind = ii;
			} else {
				this.wind = -ii;
			}
			break;
		}
	}

	public int getMinLevel() {
		// Computes the cache only while minLevel is 0. With no combatants, or all of them at level
		// 0, each call repeats the loop and adds the weights to totalWindPro again.
		if (minLevel == 0) {
			for (Combat c : this.combatList) {
				if (minLevel == 0 || minLevel > c.getLevel()) {
					minLevel = c.getLevel();
				}
			}
			for (int ii = 0; ii < 7; ii++) {
				// Adds minLevel*10 to each base weight; at minLevel 20, strength 0 gets 3200 and
				// strength 6 gets 200, so higher levels make strong winds relatively likelier.
				windPro[ii] = windModulus[ii] + minLevel * 10;
				totalWindPro += windPro[ii];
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

	public boolean isTimeOver() {
		// With failTime left at 0 this is always true.
		return System.currentTimeMillis() > this.failTime;
	}

	/**
	 * 当怒气值不为0时且有玩家使用了需要怒气支持的技能 则重置怒气值,通知客户端.
	 */
	public void updateAngryValue(int playerId, int pro, boolean isBig) {
		Combat com = this.getCombat(playerId);
		// When isBig is set, addSP receives 0 instead of pro; either way the combatant's resulting
		// getNowSP is what gets broadcast.
		if (isBig) {
			com.addSP(0);
		} else {
			com.addSP(pro);
		}
		ChangeAngryValue tradingHouse = new ChangeAngryValue();
		tradingHouse.setBattleId(battleId);
		tradingHouse.setPlayerId(playerId);
		tradingHouse.setAngryValue(com.getNowSP());
		// Uses the same recipients as sendEmptMessage, so the acting player also gets the update
		// if it is in the turn list.
		for (Combat combat : combatList) {
			if (combat.isRobot() || combat.isLost() || null == combat.getPlayer())
				continue;
			combat.getPlayer().sendData(tradingHouse);
		}
	}

	// ------------战报begin:增加战报信息----------------------------------------------

	public Set<Integer> getPropsSet() {
		return propsSet;
	}

	public void setPropsSet(Set<Integer> propsSet) {
		this.propsSet = propsSet;
	}

	public long getStarTime() {
		return startTime;
	}

	/**
	 * @return the recordMes
	 */
	public List<BattleRecordMes> getRecordMes() {
		return recordMes;
	}

	/**
	 * @param recordMes
	 *            the recordMes to set
	 */
	public void setRecordMes(List<BattleRecordMes> recordMes) {
		this.recordMes = recordMes;
	}

	/**
	 * 添加战报信息
	 * 
	 * @param te
	 */
	public synchronized void addData(AbstractData te) {
		// Recreates the list if setRecordMes was given null.
		if (this.recordMes == null) {
			this.recordMes = new ArrayList<BattleRecordMes>();
		}
		// Recording stops once the list holds more than 2000 entries, so it can reach 2001. After
		// that, new messages are neither added nor merged.
		if(this.recordMes.size() > 2000) {
			return;
		}
		// 如果是连续的移动 则合并
		if (te instanceof OtherPlayerMove && recordMes.size() > 0 && recordMes.get(recordMes.size() - 1).getData() instanceof OtherPlayerMove) {
			OtherPlayerMove newopm = (OtherPlayerMove) te;
			OtherPlayerMove oldopm = (OtherPlayerMove) recordMes.get(recordMes.size() - 1).getData();
			oldopm.setMovecount(oldopm.getMovecount() + newopm.getMovecount());
			// Sizes the merged array by the summed movecount, which relies on each message's
			// movestep length matching its count. Old steps 3 and new steps 2 give a 5-byte array
			// with the old steps first.
			byte[] movestep = new byte[oldopm.getMovecount()];
			int i = 0;
			for (i = 0; i < oldopm.getMovestep().length; i++) {
				movestep[i] = oldopm.getMovestep()[i];
			}
			int j = 0;
			// i carries on from the end of the old steps, so the new steps land directly after
			// them.
			for (j = 0; j < newopm.getMovestep().length; j++, i++) {
				movestep[i] = newopm.getMovestep()[j];
			}
			oldopm.setMovestep(movestep);
		} else {
			this.recordMes.add(new BattleRecordMes(te));
		}

	}
}
