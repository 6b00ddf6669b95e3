/*
 * Runs one world boss fight on a given map. The constructor scales the boss from the stored kill
 * count and the average stats of the top-ranked players, then clears the damage ranking. Player
 * state lives in memory in playerMap and challenge cooldowns, while damage ranking and kill count
 * live in Redis under keys built from the server id and map id. Rankings are read from the Redis
 * sorted set and mapped back to in-memory entries. Damage is only recorded while the room is open.
 */
package com.privelix.empire.world.worldboss;

import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuaiService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

import redis.clients.jedis.Tuple;

public class WorldBossRoom {
	private static final Logger log = Logger.getLogger(WorldBossRoom.class);
	/**
	 * Key fragments joined as serverId + fragment + mapId, so each server and map has its own hurt
	 * ranking and kill counter.
	 */
	private static final String RANK_WORLDBOSS_HURT = ":RANK:WORLDBOSS:HURT:";
	private static final String WORLDBOSS_KILLTIMES = ":WORLDBOSS:KILLTIMES:";

	/** 活动地图id */
	private int mapId;
	/** 参加玩家 */
	private Map<Integer, PlayerWBInfo> playerMap;
	/** boss怪物 */
	private Monster boss;
	/** boss等级 */
	private int bossLevel;
	/** boss hp */
	private int bossMaxHP;
	private int bossNowHP;
	/** boss atk */
	private int bossATK;
	/** 击杀者 */
	private WorldPlayer killer = null;
	/** 挑战玩家cd时间 */
	private Map<Integer, Long> playerCDTimes;
	private long openTime;
	private long closeTime;
	/** 1存活 2被击杀 3退散 */
	private int bossState = 1;
	/** 是否开启 */
	private boolean open;

	private IRedisService redisService = null;

	public WorldBossRoom(int mapId) {
		this.playerMap = new ConcurrentHashMap<Integer, PlayerWBInfo>();
		playerCDTimes = new ConcurrentHashMap<Integer, Long>();
		redisService = ServiceManager.getManager().getRedisService();
		this.mapId = mapId;
		this.openTime = System.currentTimeMillis();

		// 生成Boss等级
		IGuaiService guaiService = ServiceManager.getManager().getGuaiService();
		// The boss template comes from the first monster position on the map, so the map needs at
		// least one position.
		List<Map<String, Integer>> bossPosList = getMap().getMonsterPos();
		Map<String, Integer> bossPos = bossPosList.get(0);
		boss = guaiService.getGuaiById(bossPos.get("id"));
		// The level rises by one for each recorded kill, so earlier kills make later spawns
		// stronger.
		this.bossLevel = boss.getLevel() + redisService.getInt(getKillTimesKey());

		// 生成Boss血量
		Set<Tuple> rankSet = ServiceManager.getManager().getRankService()
				.getRank(RankService.RANK_HALL_FORCE, 0, 29);
		// Stats are averaged over entries 0 to 29 of the hall-force ranking, and only players that
		// can be loaded are counted.
		float totalATK = 0.0f;
		float totalHP = 0.0f;
		int playerCount = 0;
		for (Tuple t : rankSet) {
			WorldPlayer player = ServiceManager.getManager().getPlayerService()
					.getWorldPlayerById(Integer.parseInt(t.getElement()));
			if (null != player) {
				totalATK += player.getAttack();
				totalHP += player.getMaxHP();
				playerCount++;
			}
		}

		int modulus = ServiceManager.getManager().getOperationParamService().getWorldBossHPModulus();
		if (playerCount > 0) {
			// Example: an average attack of 2000 at boss level 10 gives (2000+1000)*3000*1.5 =
			// 13,500,000, and a modulus of 2 makes 27,000,000; the float part is cut to int before
			// the long multiply.
			long hp = (long) modulus * (int) ((totalATK / playerCount + 1000.0f) * 3000.0f * (1 + bossLevel * 0.05f));
			bossMaxHP = (int) hp;
			// A result above Integer.MAX_VALUE, or a negative one, is clamped to Integer.MAX_VALUE.
			if (hp < 0 || hp > Integer.MAX_VALUE) {
				System.err.println("世界boss血量:" + hp + "超越 int max value");
				bossMaxHP = Integer.MAX_VALUE;
			}
			bossNowHP = bossMaxHP;
			// Example: an average max HP of 40000 gives a boss attack of 10000.
			bossATK = (int) ((totalHP / playerCount) * 0.25f);
		} else {
			// With no players loaded, the template monster's own HP (times the modulus) and attack
			// are used.
			bossMaxHP = modulus * boss.getHp();
			bossNowHP = bossMaxHP;
			bossATK = boss.getAttack();
		}

		System.out.println("生成世界BOSS playerCount:" + playerCount + " totalATK:" + totalATK + " totalHP:" + totalHP
				+ " bossMaxHP:" + bossMaxHP + " bossATK:" + bossATK);
		log.info("生成世界BOSS playerCount:" + playerCount + " totalATK:" + totalATK + " totalHP:" + totalHP
				+ " bossMaxHP:" + bossMaxHP + " bossATK:" + bossATK);
		// 清理伤害榜
		redisService.delKeys(getCatchKey());
	}

	public int getId() {
		// The room has no id field, so this comes from the object's own hash code.
		return this.hashCode();
	}

	public String getCatchKey() {
		return Server.config.getServerId() + RANK_WORLDBOSS_HURT + mapId;
	}

	public String getKillTimesKey() {
		return Server.config.getServerId() + WORLDBOSS_KILLTIMES + mapId;
	}

	public int getBossMaxHP() {
		return bossMaxHP;
	}

	public int getBossNowHP() {
		return bossNowHP;
	}

	public void setBossNowHP(int nowHP) {
		this.bossNowHP = nowHP;
	}

	/** 增加boss 被击杀次数 */
	public void addKillTimes() {
		redisService.setVal(getKillTimesKey(), String.valueOf(redisService.getInt(getKillTimesKey()) + 1));
	}

	public void remKillTimes() {
		// The count is floored at 0, so it never goes negative.
		int killTimes = redisService.getInt(getKillTimesKey()) - 1;
		killTimes = killTimes < 0 ? 0 : killTimes;
		redisService.setVal(getKillTimesKey(), String.valueOf(killTimes));
	}

	public WorldBossMap getMap() {
		return ServiceManager.getManager().getMapService().getWorldMap(mapId);
	}

	public List<PlayerWBInfo> getPlayerList() {
		List<PlayerWBInfo> playerList = new ArrayList<PlayerWBInfo>();
		// Each member of the Redis hurt set is looked up in memory, and members with no in-memory
		// entry are skipped.
		Set<Tuple> tupleList = redisService.getSortedSet(getCatchKey(), 0, -1);
		PlayerWBInfo playerWBInfo = null;
		for (Tuple t : tupleList) {
			playerWBInfo = playerMap.get(Integer.parseInt(t.getElement()));
			if (null != playerWBInfo) {
				playerList.add(playerWBInfo);
			}
		}
		return playerList;
	}

	public PlayerWBInfo enterRoom(WorldPlayer wPlayer) {
		// Setting the cooldown to now lets a new player challenge at once.
		playerCDTimes.put(wPlayer.getId(), System.currentTimeMillis());
		PlayerWBInfo info = new PlayerWBInfo();
		info.setPlayerId(wPlayer.getId());
		info.setPlayerName(wPlayer.getName());
		Player player = wPlayer.getPlayer();
		info.setHeadId(player.getHeadId());
		info.setHeadColor(player.getHeadcolour());
		info.setFaceId(player.getFaceId());
		info.setSex(player.getSex());
		info.setVipLevel(player.getVipLevel());
		info.setLevel(player.getLevel());
		playerMap.put(player.getId(), info);
		// The player enters the ranking with a score of 0, so countPlayer includes players who
		// have dealt no damage yet.
		redisService.addSortedSet(getCatchKey(), 0.0, player.getId() + "");
		return info;
	}

	public List<PlayerWBInfo> hurtTop(int max) {
		List<PlayerWBInfo> hurtRankList = new ArrayList<PlayerWBInfo>();
		Set<Tuple> tupleList = redisService.getSortedSet(getCatchKey(), 0, max);
		PlayerWBInfo playerWBInfo = null;
		for (Tuple t : tupleList) {
			playerWBInfo = playerMap.get(Integer.parseInt(t.getElement()));
			if (null != playerWBInfo) {
				hurtRankList.add(playerWBInfo);
			}
		}
		return hurtRankList;
	}

	public void updateHurt(int playerId, int hurt) {
		if (!isOpen()) {
			return;
		}
		PlayerWBInfo playerInfo = playerMap.get(playerId);
		if (null != playerInfo) {
			playerInfo.setTotalHurt(playerInfo.getTotalHurt() + hurt);
			// The score is overwritten with the running total, not incremented, so Redis mirrors
			// totalHurt.
			redisService.addSortedSet(getCatchKey(), playerInfo.getTotalHurt(), playerId + "");
		}
	}

	public int countPlayer() {
		return (int) redisService.getSortedSetCount(getCatchKey());
	}

	public PlayerWBInfo findPlayer(WorldPlayer player) {
		PlayerWBInfo info = playerMap.get(player.getId());
		if (null != info) {
			return info;
		}
		// Only unknown players go through enterRoom, because entering again would replace their
		// entry and reset their damage to 0.
		return enterRoom(player);
	}

	public int getPlayerRank(int playerId) {
		// The reverse rank is 0-based and is shifted to 1-based, so the top damage dealer is rank
		// 1.
		return redisService.getSortedSetRevrank(getCatchKey(), String.valueOf(playerId)) + 1;
	}

	/** 获取cd时间 */
	public int getPlayerCDTime(int playerId) {
		// The player must have entered the room first, because the stored value is unboxed. The
		// result is in milliseconds, not seconds.
		long cdTime = playerCDTimes.get(playerId);
		int t = (int) (cdTime - System.currentTimeMillis());
		return t < 0 ? 0 : t;
	}

	/** 设置cd时间 */
	public void setPlayerCDTime(int playerId) {
		PlayerWBInfo info = playerMap.get(playerId);
		if (null != info) {
			info.setDareTimes(info.getDareTimes() + 1);
			// The challenge count is incremented first, so the third challenge gives 30000 +
			// 3*2000 = 36000 ms.
			setPlayerCDTime(playerId, 30000L + (info.getDareTimes() * 2000));
		}
	}

	public void setPlayerCDTime(int playerId, long cdTime) {
		cdTime = System.currentTimeMillis() + cdTime;
		playerCDTimes.put(playerId, cdTime);
	}

	public WorldPlayer getKiller() {
		return killer;
	}

	public void setKiller(WorldPlayer killer) {
		this.killer = killer;
		// Recording a killer also moves the boss to state 2.
		this.bossState = 2;
	}

	public long getOpenTime() {
		return openTime;
	}

	public void setOpenTime(long openTime) {
		this.openTime = openTime;
	}

	public long getCloseTime() {
		if (closeTime == 0L) {
			// The map's over time is read on the first call and then cached.
			closeTime = getMap().getOverTime();
		}
		return closeTime;
	}

	public boolean isBossBeKill() {
		return null != killer;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public int getBossLevel() {
		return bossLevel;
	}

	public int getBossATK() {
		return bossATK;
	}

	public String getBossName() {
		return boss.getName();
	}

	/** 1存活 2被击杀 3退散 */
	public int getBossState() {
		// Only a living boss changes here, to state 3 once the close time has passed, so a killed
		// boss stays in state 2.
		if (1 == this.bossState) {
			if (System.currentTimeMillis() >= getCloseTime()) {
				this.bossState = 3;
			}
		}
		return bossState;
	}

	/** 1存活 2被击杀 3退散 */
	public void setBossState(int bossState) {
		this.bossState = bossState;
	}
}
