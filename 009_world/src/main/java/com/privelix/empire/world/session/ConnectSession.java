/*
 * Keeps one server-side connection over which many player clients are multiplexed, each client
 * identified by a sub-session id carried on every message. Four concurrent maps index the same
 * clients by sub-session id, account id and player id, plus player id to sub-session id.
 * loginPlayer fills the player maps and registers the player with PlayerService; removeClient and
 * closed() undo this and log players out. setConnectService and setPlayerService must be called
 * before created(), closed(), removeClient or loginPlayer, which all dereference those fields. A
 * per-sub-session counter also tracks long-running asynchronous offline tasks.
 */
package com.privelix.empire.world.session;

import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.server.Kick;
import com.privelix.empire.protocol.data.server.NotifyMaintance;
import com.privelix.empire.protocol.data.server.NotifyMaxPlayer;
import com.privelix.empire.protocol.data.server.ShutDown;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.thread.ConnectThread;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

public class ConnectSession extends Session {

	private static final Logger log = Logger.getLogger(ConnectSession.class);

	public static final String SERVERPASSWORD = "serverpassword";

	/**
	 * 延长离线经验领取限制（3天）
	 */
	public static final long GETEXP_TIME_LIMIT = 3 * 24 * 60 * 60 * 1000L;

	private int id;

	private int maxPlayer;

	/**
	 * Player id to sub-session id; its size is the online player count used by getPlayerCount,
	 * sessionSize, isFull and notifyMaxPlayer, and write(seg, playerId) routes through it.
	 */
	private ConcurrentHashMap<Integer, Integer> playerid2sessionid = new ConcurrentHashMap<Integer, Integer>();

	/**
	 * Filled by registerClientWithAccountId and cleared in removeClient when the client's account
	 * id is not -1.
	 */
	private ConcurrentHashMap<Integer, Client> accountId2Clients = new ConcurrentHashMap<Integer, Client>();

	/**
	 * Clients are created lazily here by getAndCreateClient, and getPlayer resolves its lookups
	 * through this map.
	 */
	private ConcurrentHashMap<Integer, Client> sessionId2Clients = new ConcurrentHashMap<Integer, Client>();

	/**
	 * Kept in step with playerid2sessionid by registry and unRegistry; kick resolves a player to
	 * its client through it.
	 */
	private ConcurrentHashMap<Integer, Client> playerId2Clients = new ConcurrentHashMap<Integer, Client>();

	/**
	 * 存储所有的长时间异步离线任务.key：sessionId,value：数量
	 */
	private ConcurrentHashMap<Integer, Integer> longTimeAbstractSize = new ConcurrentHashMap<Integer, Integer>();

	private ConnectThread connectService;

	private PlayerService playerService;

	/**
	 * Set by shutdown(); once true, closed() skips all cleanup, so players are not logged out by
	 * the close callback.
	 */
	private boolean shutdown = false;

	public ConnectSession(IoSession session) {
		super(session);
	}

	@Override
	public void created() {
		this.connectService.addConnect(this);
	}

	@Override
	public void opened() {
		// do nothing
	}

	@Override
	public void closed() {
		if (!shutdown) {
			this.connectService.removeConnect(this);
			// Each registered player is handled in its own try block, so one failing save does not
			// stop the rest; the task key joins the inherited sessionId with the player's
			// sub-session id, e.g. "5-12".
			Set<Entry<Integer, Integer>> entrySet = playerid2sessionid.entrySet();
			for (Entry<Integer, Integer> entry : entrySet) {
				try {
					// 删除该玩家所有的长时间异步离线任务
					ServiceManager.getManager().getAbstractService()
							.removeAllAbstractInfoById(sessionId + "-" + entry.getValue());

					// 保存离线个人数据
					loginOut(playerService.getOnlinePlayer(entry.getKey()));
					System.out.println("连接关闭保存玩家信息：id=" + entry.getKey());
				} catch (Exception e) {
					log.error(e, e);
				}
			}

			String info = "dispatch " + id + " closed";
			log.info(info);
			System.out.println(info);
		}

	}

	@Override
	public <T> void handle(T arg0) {
		// do nothing
	}

	@Override
	public void idle(IdleStatus arg0) {
		// do nothing
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public void write(AbstractData seg, int playerId) {
		// Players not registered on this connection get nothing written. Example: player 7 mapped
		// to sub-session 12 gets seg.setSessionId(12) before the write.
		Integer sessionId = this.playerid2sessionid.get(playerId);
		if (sessionId != null) {
			seg.setSessionId(sessionId);
			write(seg);
		}
	}

	@Override
	public void write(AbstractData seg) {
		super.write(seg);
	}

	public void notifyMaxPlayer(int current) {
		// A maxPlayer of 0 suppresses the notification; the current count comes from the
		// registered players, and current is passed through as the time field.
		if (maxPlayer != 0) {
			NotifyMaxPlayer seg = new NotifyMaxPlayer();
			seg.setCurrentCount(getPlayerCount());
			seg.setMaxCount(maxPlayer);
			seg.setCurrentTime(current);
			seg.setCrossStuts(Server.config.getCrossTeam());
			write(seg);
		}
	}

	public int getPlayerCount() {
		return playerid2sessionid.size();
	}

	/**
	 * Only tells the far side to drop that sub-session; no local map is changed here.
	 */
	public void killSession(int sessionId) {
		System.out.println("kill sessionId:" + sessionId);
		Kick kick = new Kick();
		kick.setSession(sessionId);
		write(kick);

	}

	protected void loginOut(WorldPlayer player) {
		// A null player (not online) is ignored; otherwise it is marked offline and handed back to
		// PlayerService.
		if (null == player)
			return;
		player.setState(false);
		playerService.release(player);
	}

	public void shutdown() {
		// The flag is set before ShutDown is written so that the later closed() callback skips
		// per-player cleanup.
		this.shutdown = true;
		write(new ShutDown());
	}

	public void loginOnline() {
		log.info("ONLINE[" + id + "][" + playerid2sessionid.size() + "]");
	}

	public int sessionSize() {
		return playerid2sessionid.size();
	}

	public void kick(int playerId) {
		// An unknown player id is a no-op; otherwise the kick uses the sub-session id stored on
		// the client.
		Client client = this.playerId2Clients.get(playerId);
		if (client != null) {
			killSession(client.getSessionId());
		}
	}

	public void removeClient(Client client) {
		// -1 marks an id the client never received, so each index is cleared only for ids it
		// actually has; the long-task counter goes with the sub-session id.
		if (client.getSessionId() != -1) {
			sessionId2Clients.remove(client.getSessionId());
			// 客户端断开时，清理掉对应的长时间离线接口
			deleteLongTimeAbstract(client.getSessionId());
		}
		if (client.getAccountId() != -1) {
			accountId2Clients.remove(client.getAccountId());
		}
		if (client.getPlayerId() != -1) {
			// The player leaves the routing maps before logout, so no further writes reach it by
			// player id.
			unRegistry(client.getPlayerId());
			loginOut(playerService.getOnlinePlayer(client.getPlayerId()));
		}
	}

	public void setConnectService(ConnectThread connectService) {
		this.connectService = connectService;
	}

	public void setPlayerService(PlayerService playerService) {
		this.playerService = playerService;
	}

	public void setMaxPlayer(int max) {
		this.maxPlayer = max;
	}

	public void notifyMaintanceStatus() {
		if (this.maxPlayer != 0) {
			NotifyMaintance seg = new NotifyMaintance();
			seg.setMaintance(Server.config.isMaintance());
			write(seg);
		}
	}

	public Client getAndCreateClient(int sessionId) {
		Client client = sessionId2Clients.get(sessionId);
		if (client == null) {
			client = new Client(sessionId);
			sessionId2Clients.put(sessionId, client);
		}
		return client;
	}

	public Client getClient(int sessionId) {
		return sessionId2Clients.get(sessionId);
	}

	public boolean containsClient(int sessionId) {
		return sessionId2Clients.containsKey(sessionId);
	}

	public WorldPlayer getPlayer(int sessionId) throws ProtocolException {
		// Returns null both when no client exists and when the client has not reached player
		// login.
		Client client = sessionId2Clients.get(sessionId);
		if (client == null) {
			return null;
		} else {
			if (client.isPlayerLogin()) {
				return playerService.getOnlinePlayer(client.getPlayerId());
			} else {
				return null;
			}
		}
	}

	public Client getClientByAccountId(int accountId) {
		return accountId2Clients.get(accountId);
	}

	public void registerClientWithAccountId(Client client) {
		this.accountId2Clients.put(client.getAccountId(), client);
	}

	public boolean isFull() {
		// Example: maxPlayer 500 with 500 registered players gives true.
		return getPlayerCount() >= maxPlayer;
	}

	public RoleActorLoginOk loginPlayer(WorldPlayer player, AbstractData data, Client client) throws Exception {

		// The closed check and the registration run under the client's monitor, so code locking
		// the same client cannot close it in between; a closed client throws and nothing is
		// registered.
		synchronized (client) {
			if (client.getStatus() == Client.STATUS.CLOSED) {
				throw new Exception("连接已关闭!");
			}
			this.playerService.registry(player);
			this.registry(client, player.getId(), data.getSessionId());
		}
		client.setStatus(Client.STATUS.PLAYERLOGIN);
		client.setPlayerId(player.getId());

		player.setState(true);

		player.setAccountClient(client);
		// The reply path comes from the message's handler source, which must be a ConnectSession
		// or the cast throws.
		player.setConnectSession((ConnectSession) data.getHandlerSource());

		// The reply echoes the request's sub-session id and serial so the client can match it.
		RoleActorLoginOk playerLoginOk = new RoleActorLoginOk(data.getSessionId(), data.getSerial());

		playerLoginOk.setPlayerId(player.getId());
		playerLoginOk.setPlayerName(player.getName());
		playerLoginOk.setMaxLevel(99);
		playerLoginOk.setPlayerSex(player.getPlayer().getSex().byteValue());
		playerLoginOk.setLevel(player.getLevel());
		playerLoginOk.setExp(player.getPlayer().getExp());
		playerLoginOk.setGuildName(player.getGuildName());
		// Experience needed for the next level is looked up from the current level narrowed to
		// short.
		playerLoginOk.setUpgradeexp(
				ServiceManager.getManager().getPlayerUpgradeService().getUpgradeExp((short) player.getLevel()));
		playerLoginOk.setGuideLevel(9);// 当前引导等级
		playerLoginOk.setBlastLevel(0);// 当前排爆等级

		playerLoginOk.setVipLevel(player.getVIPLevel());// VIP等级
		playerLoginOk.setHonor(99);// 荣耀值
		String markStr[] = new String[0];
		// 更新玩家的头衔信息
		playerLoginOk.setPlayer_title("");
		Map<String, String> map = new HashMap<String, String>();
		for (String string : markStr) {
			String[] str = string.split("=");
			map.put(str[0], str[1]);
		}

		playerLoginOk.setWbUserId(new String[0]);
		playerLoginOk.setQualifyingLevel(99);
		playerLoginOk.setZsleve(99);
		playerLoginOk.setDoubleCard(false);
		playerLoginOk.setFighting(player.getFighting());
		playerLoginOk.setGuildId(player.getGuildId());
		playerLoginOk.setSteps(player.getPlayer().getSteps());
		playerLoginOk.setVipMark(0);// 主动领取vip奖励(加速用)（1领取，0否）
		playerLoginOk.setVipLastDay(0);// 详情界面每日vip奖励的最后领取时间(加速用)
		playerLoginOk.setProperty(player.getPlayer().getPropertyJson());

		return playerLoginOk;
	}

	private void registry(Client client, int playerId, int sessionId) {
		this.playerId2Clients.put(playerId, client);
		this.playerid2sessionid.put(playerId, sessionId);
	}

	private void unRegistry(int playerId) {
		this.playerId2Clients.remove(playerId);
		this.playerid2sessionid.remove(playerId);
	}

	public int getPlayerSessionId(int playerId) {
		// -1 means the player is not registered on this connection.
		Integer sessionId = this.playerid2sessionid.get(playerId);
		if (sessionId != null) {
			return sessionId;
		}
		return -1;
	}

	@Override
	public void sendError(ProtocolException ex) {
		ProtocolError seg = new ProtocolError(ex);
		write(seg);
	}

	public int getMaxPlayer() {
		return maxPlayer;
	}

	public boolean isHaveLongTimeAbstract(int sessionId) {
		// A missing entry counts as zero tasks.
		Integer size = longTimeAbstractSize.get(sessionId);
		if (null != size) {
			return size > 0;
		}
		return false;
	}

	public void addLongTimeAbstract(int sessionId) {
		// Example: no entry becomes 1, and 1 becomes 2.
		Integer size = longTimeAbstractSize.get(sessionId);
		if (null != size) {
			size++;
			longTimeAbstractSize.put(sessionId, size);
		} else {
			longTimeAbstractSize.put(sessionId, 1);
		}

	}

	public void removeLongTimeAbstract(int sessionId) {
		// Entries never hold zero: a count of 1 is removed, 3 becomes 2, and a missing entry is
		// left alone.
		Integer size = longTimeAbstractSize.get(sessionId);
		if (null != size) {
			if (size > 1) {
				size--;
				longTimeAbstractSize.put(sessionId, size);
			} else {
				longTimeAbstractSize.remove(sessionId);
			}

		}
	}

	public void deleteLongTimeAbstract(int sessionId) {
		// Drops the whole count regardless of its value.
		longTimeAbstractSize.remove(sessionId);

	}

}
