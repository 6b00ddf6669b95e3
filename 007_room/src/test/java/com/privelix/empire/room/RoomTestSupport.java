/*
 * Boots the room server for tests and stops it again. start() runs the steps in order: protocol
 * tables, FakeBattleManage listening on the configured battle-manage address, a BattleSkeleton
 * logged in to it, the SessionStub that FakeWorld links reach, then the services. config() and
 * sessionService() read the ServiceManager singleton, so every test shares one server and its
 * state.
 */
package com.privelix.empire.room;

import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossSelectRoom;
import com.privelix.empire.room.service.ISessionService;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.skeleton.BattleSkeleton;
import com.privelix.empire.room.stub.SessionStub;
import com.privelix.net.ProtocolFactory;

import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import org.apache.commons.configuration.Configuration;
import org.apache.mina.core.session.IoSession;

/**
 * Starts the room server's parts as RoomServer.launch wires them (protocol, battle-manage link,
 * SessionStub, services), against a stand-in battle-manage, and stops them again.
 */
public class RoomTestSupport {

	static FakeBattleManage battleManage;
	private static TestBattleSkeleton skeleton;
	private static SessionStub sessionStub;

	/** the battle-manage link, without the reconnect once the test closes it */
	private static class TestBattleSkeleton extends BattleSkeleton {
		TestBattleSkeleton(InetSocketAddress address) {
			super("BattleSkeleton", address);
		}

		@Override
		public void sessionClosed(IoSession ioSession) {
		}

		/**
		 * connector is inherited from BattleSkeleton; dispose(true) blocks until the connector's
		 * executor has terminated.
		 */
		void close() {
			connector.dispose(true);
		}
	}

	static Configuration config() {
		return ServiceManager.getManager().getConfiguration();
	}

	static ISessionService sessionService() {
		return ServiceManager.getManager().getSessionService();
	}

	static void start() throws Exception {
		// Runs first, before any link is opened or bound; the handler package named here is the
		// room server's.
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.room.handler");
		Configuration config = config();
		battleManage = new FakeBattleManage();
		// The listener starts before the skeleton connects, because the skeleton dials this same
		// ip and port.
		battleManage.start(config.getString("battlemanageip"), config.getInt("battlemanageport"));
		skeleton = new TestBattleSkeleton(new InetSocketAddress(config.getString("battlemanageip"), config.getInt("battlemanageport")));
		skeleton.setUserName("roomservice");
		skeleton.setPassword(config.getString("serverpassword"));
		skeleton.connect();
		// Registered before init() runs below, so the skeleton is already in place when the
		// services start.
		ServiceManager.getManager().setBattleSkeleton(skeleton);
		sessionStub = new SessionStub(config);
		sessionStub.start();
		// the services' threads are made from a daemon thread, so they are daemons too
		Thread t = new Thread(() -> ServiceManager.getManager().init());
		t.setDaemon(true);
		t.start();
		t.join();
		// waitFor gives up silently after five seconds, so start() can return before the login is
		// seen.
		waitFor(skeleton::isLogin);
	}

	static void stop() {
		// World links stop first, then the battle-manage link, whose empty sessionClosed keeps it
		// from reconnecting, and last the listener it was connected to.
		sessionStub.stop();
		skeleton.close();
		battleManage.stop();
	}

	/**
	 * Polls every 20 ms until the condition holds or five seconds pass, about 250 checks at most,
	 * and returns either way without telling which.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	/** a create-room request as the world's RoomService sends it */
	static CrossCreateRoom createRoom(int playerId, int channel, int battleMode, int numMode, int startMode) {
		// mapId 2 is one of the maps FakeWorld.connect syncs ({2, 3}); for playerId 5 the name is
		// p5 and the room name room5.
		CrossCreateRoom ccr = new CrossCreateRoom();
		ccr.setPlayerId(playerId);
		ccr.setName("p" + playerId);
		ccr.setLevel(30);
		ccr.setBattlePalyNum(10);
		ccr.setFighting(1000);
		ccr.setWeaponJson("{}");
		ccr.setPetJson("{}");
		ccr.setTitle("");
		ccr.setLoveNum("");
		ccr.setRoomName("room" + playerId);
		ccr.setPassWord("");
		ccr.setRoomChannel(channel);
		ccr.setBattleMode(battleMode);
		ccr.setNumMode(numMode);
		ccr.setStartMode(startMode);
		ccr.setMapId(2);
		return ccr;
	}

	/** a select-room request as the world's RoomService sends it */
	static CrossSelectRoom selectRoom(int playerId, int roomId, int channel) {
		CrossSelectRoom csr = new CrossSelectRoom();
		csr.setPlayerId(playerId);
		csr.setName("p" + playerId);
		csr.setLevel(30);
		csr.setBattlePalyNum(10);
		csr.setFighting(1000);
		csr.setWeaponJson("{}");
		csr.setPetJson("{}");
		csr.setTitle("");
		csr.setLoveNum("");
		csr.setRoomId(roomId);
		csr.setRoomChannel(channel);
		csr.setPassWord("");
		return csr;
	}
}
