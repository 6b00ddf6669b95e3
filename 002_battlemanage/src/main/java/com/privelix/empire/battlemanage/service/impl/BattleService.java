/*
 * Manages the pool of battle server sessions and places each new battle on one of them. It hands
 * out battle ids from a fixed slot table and maps each id to its session, adding that session's
 * load. World boss keys get their own fixed session binding. Normal battles go to the least-loaded
 * session, world boss battles (channel 4) to the session bound for their key, and team world boss
 * battles (channel 12) to the session under TEAM_WORLDBOSS_SESSION_KEY. When no session is found,
 * every player is sent a MakePairFail through their game server.
 */
package com.privelix.empire.battlemanage.service.impl;

import com.privelix.empire.battlemanage.service.IBattleService;
import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.battlemanage.session.BattleSession;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.empire.protocol.data.room.MakePairFail;
import com.privelix.net.ISession;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;

import java.net.InetSocketAddress;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

/**
 * 战斗服务，管理与游戏战斗服务器之间的连接。
 */
public class BattleService implements IBattleService {

	private final static Logger log = Logger.getLogger(BattleService.class);

	/**
	 * Index is the battle id and true means in use. Slot 0 is never handed out, so 0 can signal
	 * "no id".
	 */
	private static boolean[] battleIds = new boolean[1000000];

	/**
	 * Latest base data broadcast to the battle servers, kept in a static field.
	 */
	public static CrossSynBaseData baseData;

	/**
	 * Next battle session id, used only inside the synchronized addSession.
	 */
	private static int sessionId = 1;

	/** 战斗服务器会话 */
	protected Map<String, BattleSession> name2sessions = new ConcurrentHashMap<String, BattleSession>();
	/**
	 * Battle id to the session running that battle. It is filled by createBattle and cleared by
	 * gameOver.
	 */
	protected Map<Integer, BattleSession> battle2session = new ConcurrentHashMap<Integer, BattleSession>();
	/**
	 * World boss key ("a-b" or TEAM_WORLDBOSS_SESSION_KEY) to its fixed session.
	 */
	protected Map<String, BattleSession> server2session = new ConcurrentHashMap<String, BattleSession>();

	public static final String TEAM_WORLDBOSS_SESSION_KEY = "TEAM_WORLDBOSS_SESSION";

	/**
	 * Overwrites any id the session already carried. Synchronization keeps ids unique: 1, 2, 3 and
	 * so on.
	 */
	@Override
	public synchronized void addSession(BattleSession session) {
		session.setId(String.valueOf(sessionId));
		sessionId++;
		name2sessions.put(session.getId(), session);
		log.info("Add battle Session ID:" + session.getId());
	}

	@Override
	public void removeSession(ISession session) {
		name2sessions.remove(session.getId());
		log.info("Remove battle Session ID:" + session.getId());
	}

	@Override
	public BattleSession getSessionByServer(String server) {
		return server2session.get(server);
	}

	/**
	 * Returns null when no session is registered. Because the comparison is strict "<", ties keep
	 * the first one seen; for loads 3, 1, 1 the first load-1 session wins.
	 */
	private BattleSession getLowLoadSession() {
		Iterator<Map.Entry<String, BattleSession>> iter = name2sessions.entrySet()
				.iterator();
		int loadCount = 1999999999;
		BattleSession session = null;
		while (iter.hasNext()) {
			Map.Entry<String, BattleSession> entry = iter.next();
			if (entry.getValue().getLoad() < loadCount) {
				loadCount = entry.getValue().getLoad();
				session = entry.getValue();
			}
		}
		return session;
	}

	/**
	 * Linear scan for the first free slot, which is marked used before returning. With ids 1 and 2
	 * taken and 3 free, it returns 3. When all slots are taken it returns 0.
	 */
	private synchronized int getBattleId() {
		for (int i = 1; i < battleIds.length; i++) {
			if (!battleIds[i]) {
				battleIds[i] = true;
				return i;
			}
		}
		return 0;
	}

	private void resetBattleId(int id) {
		battleIds[id] = false;
	}

	/**
	 * A battle id of 0 means a new battle: allocate an id, pick a session and send the data there.
	 * Any other id forwards the data to the battle's game servers instead.
	 */
	@Override
	public void createBattle(CrossCreateBattle data) {
		if (data.getBattleId() == 0) {
			int battleId = getBattleId();
			data.setBattleId(battleId);
			BattleSession session = null;
			if (data.getBattleChannel() == 4) {
				// 世界boss战斗
				session = getBossSession(data.getBossId(), data.getMapId());
			}else if(data.getBattleChannel() == 12){
				//组队世界boss战斗
				session = getTeamWorldBossSession();
			} else {
				session = getLowLoadSession();
			}

			if (null != session) {
				session.addLoad();
				battle2session.put(battleId, session);
				session.send(data);
				saveLog();
			} else {
				// 匹配失败
				MakePairFail makePairFail = new MakePairFail();
				CrossSynPlayerData cspd = new CrossSynPlayerData();
				// Only for world boss battles, the failure message carries the map id as its
				// session id.
				if (data.getBattleChannel() == 4) {
					// 世界boss战斗
					cspd.setSessionId(data.getMapId());
				}
				cspd.setData(ProtocolManager.makeSegment(makePairFail)
						.getByteArray());
				// The segment is built once and reused. Only server and player ids change per
				// player, and serverId and playerId are read as parallel arrays.
				for (int i = 0; i < data.getServerId().length; i++) {
					String serverId = data.getServerId()[i];
					int playerId = data.getPlayerId()[i];
					cspd.setServerId(serverId);
					cspd.setPlayerId(playerId);
					ServiceManager.getManager().getSessionService()
							.sendMessageToServer(cspd, serverId);
				}
				log.info("未找到可用的战斗服务！");
			}
		} else {
			// Removes duplicate servers so each game server gets the data once; ids [a, a, b] send
			// to a and b.
			Set<String> serviceIds = new HashSet<String>();
			for (String serviceId : data.getServerId()) {
				serviceIds.add(serviceId);
			}
			for (String serviceId : serviceIds) {
				ServiceManager.getManager().getSessionService()
						.sendMessageToServer(data, serviceId);
			}
		}
	}

	/**
	 * Frees the id slot even when no session was bound, so a stray id is still released.
	 */
	@Override
	public void gameOver(int battleId) {
		BattleSession session = battle2session.remove(battleId);
		if (null != session) {
			session.removeLoad();
		}
		resetBattleId(battleId);
	}

	/**
	 * Binds the key to whichever session is least loaded right now. The binding does not add load,
	 * and it persists until bossOver.
	 */
	@Override
	public void createBoss(String serverIndex) {
		BattleSession session = getLowLoadSession();
		server2session.put(serverIndex, session);
		InetSocketAddress address = null;
		// The address lookup is only for the log line. A failure there is logged and leaves the
		// binding in place.
		try {
			address = (InetSocketAddress) session.getRemoteAddress();
			String info = address.getAddress().getHostAddress() + ":"
					+ address.getPort();
			log.info("CreateBoss:" + serverIndex + " session:" + info);
		} catch (Exception e) {
			log.error(e, e);
		}
	}
	
	@Override
	public void createTeamWorldBoss() {
		BattleSession session = getLowLoadSession();
		server2session.put(TEAM_WORLDBOSS_SESSION_KEY, session);
		InetSocketAddress address = null;
		try {
			address = (InetSocketAddress) session.getRemoteAddress();
			String info = address.getAddress().getHostAddress() + ":"
					+ address.getPort();
			log.info("CreateTeamWorldBoss:" + info);
		} catch (Exception e) {
			log.error(e, e);
		}
	}

	/**
	 * Builds the key in the same "a-b" form the handlers use; createBattle passes the boss id and
	 * map id.
	 */
	private BattleSession getBossSession(int serverIndex, int mapId) {
		String key = serverIndex + "-" + mapId;
		return server2session.get(key);
	}
	
	private BattleSession getTeamWorldBossSession(){
		return server2session.get(TEAM_WORLDBOSS_SESSION_KEY);
	}

	@Override
	public void bossOver(String serverIndex) {
		server2session.remove(serverIndex);
		log.info("bossOver:" + serverIndex);
	}

	@Override
	public void sendDataToBattleServer(int battleIndex, AbstractData data) {
		BattleSession session = battle2session.get(battleIndex);
		if (null != session) {
			session.send(data);
		}
	}

	@Override
	public void sendDataToBattleServer(String serverIndex, AbstractData data) {
		BattleSession session = server2session.get(serverIndex);
		if (null != session) {
			session.send(data);
		}
	}

	/**
	 * Stores the data and then sends it to every currently registered battle session.
	 */
	@Override
	public void synBaseData(CrossSynBaseData data) {
		baseData = data;
		for (BattleSession session : name2sessions.values()) {
			session.send(data);
		}
	}

	/**
	 * Logs how many battles are currently bound to a session.
	 */
	public void saveLog() {
		log.info("当前总战斗场数:" + battle2session.size());
	}
}
