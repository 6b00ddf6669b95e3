/*
 * Wraps the MINA IoSession of one connected server. ServerLoginHandler fills in the id and server
 * type, and closed() uses that type to remove the session from the matching registry. The load
 * counter is changed only through the synchronized addLoad and removeLoad. The created, opened and
 * idle callbacks do nothing; unhandled data and protocol errors are only logged.
 */
package com.privelix.empire.battlemanage.session;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.net.ISession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.session.Session;

import java.net.SocketAddress;

import org.apache.log4j.Logger;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;

/**
 * 与战斗管理服务器相连的一个服务器(游戏服务器、战斗服务器或房间服务器)的会话。
 * 登录前没有id；战斗服务器的id由BattleService分配，load为其上正在进行的战斗数。
 */
public class BattleSession extends Session implements ISession {

	private static final Logger log = Logger.getLogger(BattleSession.class);

	/**
	 * These are the codes that ServerLoginHandler assigns.
	 */
	public static final int WORLD_SERVER = 1;
	public static final int BATTLE_SERVER = 2;
	public static final int ROOM_SERVER = 3;

	private String id;
	/** 0 until the server has logged in */
	private int serverType;
	private int load;

	public BattleSession(IoSession ioSession) {
		super(ioSession);
	}

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setServerType(int serverType) {
		this.serverType = serverType;
	}

	public int getLoad() {
		return load;
	}

	/**
	 * The method is synchronized so that increments and decrements on the same session from
	 * different threads are not lost.
	 */
	public synchronized void addLoad() {
		load++;
	}

	public synchronized void removeLoad() {
		load--;
	}

	public SocketAddress getRemoteAddress() {
		return ioSession.getRemoteAddress();
	}

	public boolean isConnected() {
		return ioSession.isConnected();
	}

	@Override
	public void send(AbstractData data) {
		write(data);
	}

	@Override
	public void created() {
	}

	@Override
	public void opened() {
	}

	@Override
	public void closed() {
		// A session that closes before logging in still has type 0, matches no branch and leaves
		// every registry untouched.
		ServiceManager manager = ServiceManager.getManager();
		if (serverType == WORLD_SERVER) {
			manager.getSessionService().removeSession(this);
		} else if (serverType == BATTLE_SERVER) {
			manager.getBattleService().removeSession(this);
		} else if (serverType == ROOM_SERVER) {
			// The room slot is cleared without checking that this session is the one stored there.
			manager.getSessionService().setRoomSession(null);
		}
	}

	@Override
	public <T> void handle(T data) {
		// Data that reaches this point is only logged and then dropped.
		log.warn("No handler for " + data + " from server " + id);
	}

	@Override
	public void idle(IdleStatus status) {
	}

	@Override
	public void sendError(ProtocolException ex) {
		log.error("Server " + id + ": " + ex.getMessage());
	}
}
