/*
 * Runs the battle-manage server once for the whole class through BattleManageServer.launch and
 * drives it over real sockets with LinkedServer links. These links log in as world servers "1" to
 * "5", as "battleservice" and as "roomservice". Each test opens its own links and closes them in
 * finally, and LinkedServer.close waits briefly, so one test's sessions are gone before the next
 * test logs in under the same id. A message that travels inside another one is serialized with
 * wrap. The HTTP checks read the server ip and http port from the same configuration the server
 * loads.
 */
package com.privelix.empire.battlemanage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.battlemanage.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossKillLine;
import com.privelix.empire.protocol.data.battle.CrossSportsWeekReward;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.empire.protocol.data.battle.CrossSynPlayerData;
import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.empire.protocol.data.room.MakePairFail;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.CrossSyncBaseData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossData;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossDataOk;
import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.apache.commons.configuration.Configuration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The battle-manage server as BattleManageServer.launch starts it, with world, battle and room
 * servers logged in over real sockets.
 */
public class BattleManageServerTest {

	/**
	 * Shared by every test: started once in start and stopped once in stop, so state the server
	 * keeps (sessions, base data, boss maps) carries from one test to the next.
	 */
	private static BattleManageServer server;

	@BeforeClass
	public static void start() throws Exception {
		server = new BattleManageServer();
		server.launch();
	}

	@AfterClass
	public static void stop() throws Exception {
		server.stop();
	}

	/**
	 * serverIds must hold at least one numeric string, because the boss id is parsed from the
	 * first one. For example, battleRequest(1, 3, "1", "1") gives channel 1, boss id 1, map 3,
	 * server ids {"1","1"} and the single player 11.
	 */
	private static CrossCreateBattle battleRequest(int channel, int mapId, String... serverIds) {
		CrossCreateBattle ccb = new CrossCreateBattle();
		ccb.setBattleChannel(channel);
		ccb.setBossId(Integer.parseInt(serverIds[0]));
		ccb.setMapId(mapId);
		ccb.setServerId(serverIds);
		ccb.setPlayerId(new int[] { 11 });
		return ccb;
	}

	private static CrossSynPlayerData playerData(String serverId, int playerId) {
		CrossSynPlayerData cspd = new CrossSynPlayerData();
		cspd.setServerId(serverId);
		cspd.setPlayerId(playerId);
		return cspd;
	}

	/**
	 * Gives the serialized segment bytes that go into the data field of carrier messages such as
	 * CrossSynServerData, CrossSynBattleData and CrossSyncBaseData.
	 */
	private static byte[] wrap(AbstractData data) {
		return ProtocolManager.makeSegment(data).getByteArray();
	}

	/**
	 * The \A delimiter only matches the start of input, so next() returns the whole body as one
	 * token; an empty body makes next() throw NoSuchElementException. Try-with-resources closes
	 * the stream even when an assertion later fails.
	 */
	private static String http(String path) throws Exception {
		Configuration config = ServiceManager.getManager().getConfiguration();
		try (InputStream in = new URL("http://" + config.getString("serverip") + ":" + config.getInt("http") + path).openStream()) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		}
	}

	@Test
	public void loginWithWrongPasswordFails() throws Exception {
		// With the wrong password the link must get ServerLoginFail, and no session may be kept
		// under id "1".
		LinkedServer world = LinkedServer.login("1", "wrong");
		assertNotNull(world.next(ServerLoginFail.class));
		assertNull(ServiceManager.getManager().getSessionService().getSession("1"));
		world.close();
	}

	@Test
	public void battleIsCreatedOnBattleServerAndItsResultsGoBack() throws Exception {
		LinkedServer world = LinkedServer.loggedIn("1");
		LinkedServer room = LinkedServer.loggedIn("roomservice");
		LinkedServer battle = LinkedServer.loggedIn("battleservice");
		try {
			// The request names server "1" twice; the battle server must get the creation with a
			// positive battle id filled in by the manager and map 3 unchanged.
			world.send(battleRequest(1, 3, "1", "1"));
			CrossCreateBattle created = battle.next(CrossCreateBattle.class);
			assertTrue(created.getBattleId() > 0);
			assertEquals(3, created.getMapId());

			// the battle server's answer, with the battle id, goes once to each game server
			battle.send(created);
			// Only the first CrossCreateBattle the world receives is checked against the battle
			// id.
			assertEquals(created.getBattleId(), world.next(CrossCreateBattle.class).getBattleId());

			// A game-over result wrapped for server "1": the world gets the same bytes, and the
			// room server gets the CrossGameOver itself with the same battle id.
			CrossGameOver over = new CrossGameOver();
			over.setBattleId(created.getBattleId());
			CrossSynServerData result = new CrossSynServerData();
			result.setServerId(new String[] { "1" });
			result.setData(wrap(over));
			battle.send(result);
			assertArrayEquals(wrap(over), world.next(CrossSynServerData.class).getData());
			assertEquals(created.getBattleId(), room.next(CrossGameOver.class).getBattleId());
		} finally {
			world.close();
			room.close();
			battle.close();
		}
	}

	@Test
	public void dataIsRelayedBetweenWorldAndBattleServers() throws Exception {
		LinkedServer world = LinkedServer.loggedIn("2");
		LinkedServer battle = LinkedServer.loggedIn("battleservice");
		try {
			// Base data sent by a world server must reach the battle server that is already logged
			// in.
			CrossSynBaseData base = new CrossSynBaseData();
			base.setGhostOpenMode("1,2");
			world.send(base);
			assertEquals("1,2", battle.next(CrossSynBaseData.class).getGhostOpenMode());
			// a battle server that logs in later gets the base data too
			LinkedServer late = LinkedServer.loggedIn("battleservice");
			assertEquals("1,2", late.next(CrossSynBaseData.class).getGhostOpenMode());
			late.close();

			// The battle id is read on the battle server's side and then used to address
			// CrossSynBattleData, which must reach that same battle server.
			world.send(battleRequest(1, 1, "2"));
			int battleId = battle.next(CrossCreateBattle.class).getBattleId();
			CrossSynBattleData battleData = new CrossSynBattleData();
			battleData.setBattleId(battleId);
			battleData.setData(wrap(new CrossKillLine()));
			world.send(battleData);
			assertEquals(battleId, battle.next(CrossSynBattleData.class).getBattleId());

			// Player data addressed to server "2" goes back to that world link.
			battle.send(playerData("2", 11));
			assertEquals(11, world.next(CrossSynPlayerData.class).getPlayerId());

			CrossSynServerData toAll = new CrossSynServerData();
			// The list holds only "-1", yet the world link must still receive the message.
			toAll.setServerId(new String[] { "-1" });
			toAll.setData(wrap(new CrossKillLine()));
			battle.send(toAll);
			assertNotNull(world.next(CrossSynServerData.class));

			// team world boss: created on a battle server, then its messages go to that server
			CrossSyncBaseData create = new CrossSyncBaseData();
			// Subtype 1 carries a wrapped CrossCreateTeamWorldBoss; the battle server must receive
			// the inner bean on its own, not the carrier.
			create.setSubType1((byte) 1);
			create.setData(wrap(new CrossCreateTeamWorldBoss()));
			world.send(create);
			assertNotNull(battle.next(CrossCreateTeamWorldBoss.class));
		} finally {
			world.close();
			battle.close();
		}
	}

	@Test
	public void worldBossIsCreatedFoughtAndOverOnOneBattleServer() throws Exception {
		LinkedServer world = LinkedServer.loggedIn("3");
		LinkedServer battle = LinkedServer.loggedIn("battleservice");
		try {
			// Boss on map 8 for server "3"; a channel-4 battle on the same map must then reach
			// this battle server.
			CrossCreateBoss boss = new CrossCreateBoss();
			boss.setServerId("3");
			boss.setMapId(8);
			world.send(boss);
			assertEquals(8, battle.next(CrossCreateBoss.class).getMapId());
			world.send(battleRequest(4, 8, "3"));
			assertEquals(4, battle.next(CrossCreateBattle.class).getBattleChannel());

			// Ending the boss is forwarded to the battle server with its map id.
			CrossBossOver over = new CrossBossOver();
			over.setServerId("3");
			over.setMapId(8);
			world.send(over);
			assertEquals(8, battle.next(CrossBossOver.class).getMapId());
			// once over, a boss battle finds no battle server: the player is told the pairing failed
			world.send(battleRequest(4, 8, "3"));
			CrossSynPlayerData fail = world.next(CrossSynPlayerData.class);
			// The failure reply puts the map id 8 in sessionId and a serialized MakePairFail in
			// data.
			assertEquals(8, fail.getSessionId());
			assertTrue(ProtocolManager.makeObject(fail.getData()) instanceof MakePairFail);
		} finally {
			world.close();
			battle.close();
		}
	}

	@Test
	public void weeklySportsRewardRunsThroughTheServlets() throws Exception {
		LinkedServer world = LinkedServer.loggedIn("5");
		try {
			// Starting with the right password gives a fixed acknowledgement text, and the
			// logged-in world "5" gets code 1.
			assertEquals("收到请求，执行中...", http("/sportsreward?serverpassword=empire&type=start"));
			assertEquals(1, world.next(CrossSportsWeekReward.class).getCode());
			// When the world answers with code 2, the world gets code 2 back.
			CrossSportsWeekReward ready = new CrossSportsWeekReward();
			ready.setServerId("5");
			ready.setCode((byte) 2);
			world.send(ready);
			assertEquals(2, world.next(CrossSportsWeekReward.class).getCode());

			// the world server's "given out" answer is set by hand
			http("/change?serverpassword=empire&serverid=5&code=3");
			CrossSportsWeekReward clean = world.next(CrossSportsWeekReward.class);
			// The code-3 message also carries the server id "5" as crossServerId.
			assertEquals(3, clean.getCode());
			assertEquals("5", clean.getCrossServerId());

			// The retry with the wrong password must send nothing: a code-4 or any other reward
			// message would be returned by the next call before the code-3 one.
			http("/retry?serverpassword=wrong&serverid=5&code=4");
			http("/retry?serverpassword=empire&serverid=5&code=3");
			assertEquals(3, world.next(CrossSportsWeekReward.class).getCode());
		} finally {
			// Stopping in finally keeps a failed run from leaving the reward process running for
			// later tests.
			http("/sportsreward?serverpassword=empire&type=stop");
			world.close();
		}
	}

	@Test
	public void messagesForServersNotLoggedInAreDropped() throws Exception {
		LinkedServer world = LinkedServer.loggedIn("4");
		LinkedServer battle = LinkedServer.loggedIn("battleservice");
		try {
			// Data for server "99", which has no session, is dropped. The world's first
			// CrossSynPlayerData must therefore be player 2.
			battle.send(playerData("99", 1));
			battle.send(playerData("4", 2));
			assertEquals(2, world.next(CrossSynPlayerData.class).getPlayerId());

			// asked for team world boss data with no team world boss server: an empty answer
			GetTeamWorldBossData get = new GetTeamWorldBossData();
			get.setServerId(4);
			CrossSyncBaseData request = new CrossSyncBaseData();
			// Subtype 19 carries a wrapped GetTeamWorldBossData, here for server 4.
			request.setSubType1((byte) 19);
			request.setData(wrap(get));
			world.send(request);
			assertNotNull(world.next(GetTeamWorldBossDataOk.class));
		} finally {
			world.close();
			battle.close();
		}
	}
}
