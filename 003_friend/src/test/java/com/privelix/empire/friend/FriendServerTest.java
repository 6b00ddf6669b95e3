/*
 * Runs the friend server through SessionStub on the configured port and checks that cross-server
 * friend and double-cultivation messages reach the server each one names. World links for servers
 * 1 and 2 log in once for the whole class and are shared by every test. A message for a server
 * that is not logged in waits in the friend service's delay list. When that server logs in, the
 * message is delivered and the list empties. At shutdown the list is saved to Redis and read back
 * by initDelayMsgFromRedis. Tests that fill the list expect it drained, or clear it themselves.
 */
package com.privelix.empire.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.friend.service.factory.ServiceManager;
import com.privelix.empire.friend.service.impl.FriendService;
import com.privelix.empire.friend.stub.SessionStub;
import com.privelix.empire.friend.thread.ShutDowmThread;
import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.protocol.data.friend.CrossAddFriend;
import com.privelix.empire.protocol.data.friend.CrossAddShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossApproveFriend;
import com.privelix.empire.protocol.data.friend.CrossApproveFriendOk;
import com.privelix.empire.protocol.data.friend.CrossApproveShuangXiu;
import com.privelix.empire.protocol.data.friend.CrossDeleteApproveFriend;
import com.privelix.empire.protocol.data.friend.CrossDeleteFriend;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuAddValue;
import com.privelix.empire.protocol.data.upgrade.CrossShuangXiuClose;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * World servers 1 and 2 linked to the friend server as FriendServer starts it; each message goes
 * to the server it names.
 */
public class FriendServerTest {

	/**
	 * Holds the running friend server for the whole class; stop shuts it down after the links
	 * close.
	 */
	private static SessionStub stub;
	/**
	 * Read from the same configuration the stub starts with, so the links reach the server the
	 * stub opened.
	 */
	private static int port;
	private static WorldLink world1;
	private static WorldLink world2;

	@BeforeClass
	public static void start() throws Exception {
		// Registers the message classes and handler package with ProtocolFactory before the server
		// starts or any message is built.
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.friend.handler");
		stub = new SessionStub(ServiceManager.getManager().getConfiguration());
		stub.start();
		port = ServiceManager.getManager().getConfiguration().getInt("port");
		world1 = new WorldLink();
		// Each server logs in with its id as a string and the password "empire"; anything but
		// ServerLoginOk stops the class here.
		assertTrue(world1.login(port, "1", "empire") instanceof ServerLoginOk);
		world2 = new WorldLink();
		assertTrue(world2.login(port, "2", "empire") instanceof ServerLoginOk);
	}

	@AfterClass
	public static void stop() {
		world1.close();
		world2.close();
		stub.stop();
	}

	/**
	 * The server routes this message by targetServerId, so the caller picks the receiving world
	 * with the last argument.
	 */
	private static CrossAddFriend addFriend(int playerId, int targetId, int targetServerId) {
		CrossAddFriend add = new CrossAddFriend();
		add.setPlayerId(playerId);
		add.setTargetId(targetId);
		add.setTargetServerId(targetServerId);
		return add;
	}

	/** waits until the messages sent to an offline server are in the delay list */
	private static void waitForSize(List<AbstractData> delayList, int size) throws InterruptedException {
		// Polls at most 50 times, 100 ms apart, so the list has about five seconds to reach the
		// size before the assertion fails.
		for (int i = 0; i < 50 && delayList.size() < size; i++) {
			Thread.sleep(100);
		}
		assertEquals(size, delayList.size());
	}

	@Test
	public void addFriendMessagesReachTheTargetServer() throws Exception {
		// Player 101 on server 1 asks player 202 on server 2; the message arrives on world 2 with
		// both ids unchanged.
		world1.send(addFriend(101, 202, 2));
		CrossAddFriend add = (CrossAddFriend) world2.next();
		assertEquals(101, add.getPlayerId());
		assertEquals(202, add.getTargetId());

		CrossApproveFriend approve = new CrossApproveFriend();
		approve.setPlayerId(202);
		approve.setTargetId(101);
		approve.setPlayerServerId(2);
		// The approval goes back the other way, from server 2 to targetServerId 1.
		approve.setTargetServerId(1);
		world2.send(approve);
		assertEquals(202, ((CrossApproveFriend) world1.next()).getPlayerId());

		CrossApproveFriendOk ok = new CrossApproveFriendOk();
		ok.setPlayerId(202);
		ok.setTargetId(101);
		ok.setPlayerServerId(2);
		// Only playerServerId 2 is set here, and it is world 2 that receives the result.
		ok.setResult(1);
		world1.send(ok);
		assertEquals(1, ((CrossApproveFriendOk) world2.next()).getResult());

		CrossDeleteApproveFriend full = new CrossDeleteApproveFriend();
		full.setPlayerId(202);
		full.setTargetId(101);
		// Also routed by targetServerId; world 1 receives it with target 101 kept.
		full.setTargetServerId(1);
		world2.send(full);
		assertEquals(101, ((CrossDeleteApproveFriend) world1.next()).getTargetId());
	}

	@Test
	public void addFriendWaitsInDelayListUntilTargetServerLogsIn() throws Exception {
		List<AbstractData> delayList = ServiceManager.getManager().getFriendService().getCrossfrienddelayeventlist();
		// No server 3 is logged in, so the add-friend message is held in the delay list instead of
		// being delivered.
		world1.send(addFriend(103, 303, 3));
		waitForSize(delayList, 1);
		WorldLink world3 = new WorldLink();
		try {
			// Logging server 3 in delivers the held message to it and empties the list.
			assertTrue(world3.login(port, "3", "empire") instanceof ServerLoginOk);
			assertEquals(303, ((CrossAddFriend) world3.next()).getTargetId());
			assertTrue(delayList.isEmpty());
		} finally {
			world3.close();
		}
	}

	@Test
	public void doubleCultivationWaitsInDelayListUntilItsServerLogsIn() throws Exception {
		List<AbstractData> delayList = ServiceManager.getManager().getFriendService().getCrossfrienddelayeventlist();
		CrossAddShuangXiu add = new CrossAddShuangXiu();
		// Double cultivation is routed by serverId; server 5 is offline, so this also waits in the
		// delay list.
		add.setServerId(5);
		add.setFromPlayerId(4130);
		add.setToPlayerId(4131);
		world1.send(add);
		waitForSize(delayList, 1);
		WorldLink world5 = new WorldLink();
		try {
			assertTrue(world5.login(port, "5", "empire") instanceof ServerLoginOk);
			assertEquals(4131, ((CrossAddShuangXiu) world5.next()).getToPlayerId());
			assertTrue(delayList.isEmpty());
		} finally {
			world5.close();
		}
	}

	@Test
	public void deleteFriendReachesTheTargetServer() throws Exception {
		CrossDeleteFriend delete = new CrossDeleteFriend();
		delete.setPlayerId(104);
		delete.setTargetId(204);
		delete.setTargetServerId(2);
		world1.send(delete);
		CrossDeleteFriend got = (CrossDeleteFriend) world2.next();
		assertEquals(104, got.getPlayerId());
		assertEquals(204, got.getTargetId());
	}

	@Test
	public void doubleCultivationMessagesReachTheirServers() throws Exception {
		CrossAddShuangXiu add = new CrossAddShuangXiu();
		add.setServerId(2);
		add.setFromPlayerId(105);
		add.setToPlayerId(205);
		world1.send(add);
		assertEquals(205, ((CrossAddShuangXiu) world2.next()).getToPlayerId());

		CrossApproveShuangXiu approve = new CrossApproveShuangXiu();
		approve.setFromServerId(2);
		// The approval carries both server ids and reaches toServerId 1.
		approve.setToServerId(1);
		approve.setFromId(205);
		approve.setToId(105);
		approve.setOpType((byte) 1);
		world2.send(approve);
		assertEquals(1, ((CrossApproveShuangXiu) world1.next()).getOpType());

		CrossShuangXiuAddValue value = new CrossShuangXiuAddValue();
		value.setToServerId(2);
		value.setFromPlayerId(105);
		value.setToPlayerId(205);
		// A negative value is passed through unchanged.
		value.setValue(-7);
		world1.send(value);
		assertEquals(-7, ((CrossShuangXiuAddValue) world2.next()).getValue());

		CrossShuangXiuClose close = new CrossShuangXiuClose();
		close.setToServerId(1);
		close.setFromPlayerId(205);
		close.setToPlayerId(105);
		world2.send(close);
		assertEquals(105, ((CrossShuangXiuClose) world1.next()).getToPlayerId());
	}

	@Test
	public void delayListIsSavedToRedisAtShutdownAndLoadedAtStart() throws Exception {
		FriendService friendService = ServiceManager.getManager().getFriendService();
		List<AbstractData> delayList = friendService.getCrossfrienddelayeventlist();
		try {
			// One add and one delete to the absent server 9, so the order of the two kinds can be
			// checked after the reload.
			world1.send(addFriend(106, 906, 9));
			CrossDeleteFriend delete = new CrossDeleteFriend();
			delete.setPlayerId(107);
			delete.setTargetId(907);
			delete.setTargetServerId(9);
			world1.send(delete);
			waitForSize(delayList, 2);
			// Calls run directly rather than start, so the save to Redis is finished before the
			// next line clears the list.
			new ShutDowmThread().run();
			// Emptying the list in memory means only the Redis copy can refill it.
			delayList.clear();

			friendService.initDelayMsgFromRedis();
			// The reload keeps the order: the add with target 906 first, then the delete with
			// target 907, and the add key in Redis is left empty.
			assertEquals(2, delayList.size());
			assertEquals(906, ((CrossAddFriend) delayList.get(0)).getTargetId());
			assertEquals(907, ((CrossDeleteFriend) delayList.get(1)).getTargetId());
			assertTrue(ServiceManager.getManager().getRedisService().getList(FriendService.FRIEND_DELAY_MSG_ADD, 0, -1).isEmpty());
		} finally {
			// Clearing the list and both Redis keys keeps these messages from reaching servers in
			// later tests.
			delayList.clear();
			ServiceManager.getManager().getRedisService().delKeys(FriendService.FRIEND_DELAY_MSG_ADD, FriendService.FRIEND_DELAY_MSG_DELETE);
		}
	}

	@Test
	public void wrongServerPasswordIsRefused() throws Exception {
		WorldLink intruder = new WorldLink();
		try {
			// The wrong password gets ServerLoginFail, and no session is kept under server id "4".
			assertTrue(intruder.login(port, "4", "wrong") instanceof ServerLoginFail);
			assertNull(ServiceManager.getManager().getSessionService().getSession("4"));
		} finally {
			intruder.close();
		}
	}
}
