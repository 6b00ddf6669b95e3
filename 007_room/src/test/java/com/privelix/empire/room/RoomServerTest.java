/*
 * Starts the room server through RoomTestSupport and connects three FakeWorld links for the whole
 * class. It drives each room job by sending cross messages and waiting with expect, which picks a
 * reply by class and either a player id or a predicate. The tests cover ordinary rooms (create,
 * join, seats, ready, change of owner, invites, chat, kick, quit), pairing (make pair, quick game,
 * team pair, robot and novice matches), hero rooms read from a Redis list, guild-war rooms,
 * back-to-room for several room kinds, forwarding and the guild war update servlet. Battles the
 * server creates are caught through RoomTestSupport.battleManage, and room state is read straight
 * from the shared RoomService.
 */
package com.privelix.empire.room;

import static com.privelix.empire.room.RoomTestSupport.createRoom;
import static com.privelix.empire.room.RoomTestSupport.selectRoom;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.bossmaproom.CrossGetRoomMap;
import com.privelix.empire.protocol.data.guildwar.CrossUpdateGuildWar;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossCreateWarRoom;
import com.privelix.empire.protocol.data.room.CrossEndHeroPair;
import com.privelix.empire.protocol.data.room.CrossEndHeroPairOk;
import com.privelix.empire.protocol.data.room.CrossEndPair;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossGameReady;
import com.privelix.empire.protocol.data.room.CrossInvite;
import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.protocol.data.room.CrossMakePairTeam;
import com.privelix.empire.protocol.data.room.CrossOtherReward;
import com.privelix.empire.protocol.data.room.CrossOutMemberRoom;
import com.privelix.empire.protocol.data.room.CrossClearPlayer;
import com.privelix.empire.protocol.data.room.CrossOutWarRoom;
import com.privelix.empire.protocol.data.room.CrossOutWarRoomMes;
import com.privelix.empire.protocol.data.room.CrossQuickGame;
import com.privelix.empire.protocol.data.room.CrossQuitRoom;
import com.privelix.empire.protocol.data.room.CrossRemoveWarRoom;
import com.privelix.empire.protocol.data.room.CrossSelectHeroRoom;
import com.privelix.empire.protocol.data.room.CrossSelectWarRoom;
import com.privelix.empire.protocol.data.room.CrossSendMessage;
import com.privelix.empire.protocol.data.room.CrossSynRobotOk;
import com.privelix.empire.protocol.data.room.CrossSynRoomInfo;
import com.privelix.empire.protocol.data.room.CrossTurnOffSeat;
import com.privelix.empire.protocol.data.room.CrossTurnOnSeat;
import com.privelix.empire.protocol.data.room.CrossUpdateRoom;
import com.privelix.empire.protocol.data.room.CrossUpdateSeat;
import com.privelix.empire.protocol.data.room.CrossUpdateWarRoom;
import com.privelix.empire.protocol.data.room.EndPairOk;
import com.privelix.empire.protocol.data.room.EnterRoomOk;
import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.teamworldboss.BackToRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.empire.room.servlet.SendWarUpdateServlet;
import com.privelix.redis.service.base.IRedisService;

import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mortbay.jetty.Server;
import org.mortbay.jetty.nio.SelectChannelConnector;
import org.mortbay.jetty.servlet.Context;
import org.mortbay.jetty.servlet.ServletHolder;

/**
 * The room server's jobs, driven over real links by stand-in world servers: worlds 1 and 3 are in
 * cross team 1, world 2 in cross team 2. Each test uses its own player ids.
 */
public class RoomServerTest {

	private static FakeWorld world1;
	private static FakeWorld world2;
	private static FakeWorld world3;
	/**
	 * Read directly to check a room's battle status or whether it still exists after a message.
	 */
	private static RoomService roomService;

	@BeforeClass
	public static void startServer() throws Exception {
		RoomTestSupport.start();
		world1 = new FakeWorld(1).connect(1);
		world2 = new FakeWorld(2).connect(2);
		// World 3 joins the same cross team as world 1, which lets a server-3 player enter a room
		// opened on server 1.
		world3 = new FakeWorld(3).connect(1);
		roomService = ServiceManager.getManager().getRoomService();
	}

	@AfterClass
	public static void stopServer() {
		world1.close();
		world2.close();
		world3.close();
		RoomTestSupport.stop();
	}

	private static boolean has(int[] values, int value) {
		return Arrays.stream(values).anyMatch(v -> v == value);
	}

	/** creates a room of channel 1, battle mode 1 for the player on world 1; returns its id */
	private static int openRoom(int playerId, int numMode, int startMode) throws Exception {
		world1.send(createRoom(playerId, 1, 1, numMode, startMode));
		// getWnersId is the room owner's id; the creator must own the new room.
		EnterRoomOk ok = world1.expect(EnterRoomOk.class, playerId);
		assertEquals(playerId, ok.getWnersId());
		return ok.getRoomId();
	}

	private static int join(FakeWorld world, int playerId, int roomId) throws Exception {
		world.send(selectRoom(playerId, roomId, 1));
		EnterRoomOk ok = world.expect(EnterRoomOk.class, playerId);
		// The seat is the player's index in the room's player id array, or -1 if the player is not
		// there.
		return Arrays.asList(Arrays.stream(ok.getPlayerId()).boxed().toArray()).indexOf(playerId);
	}

	private static CrossQuickGame quickGame(int playerId, int channel, int level) {
		CrossQuickGame cqg = new CrossQuickGame();
		cqg.setPlayerId(playerId);
		cqg.setName("p" + playerId);
		cqg.setLevel(level);
		cqg.setBattlePalyNum(10);
		cqg.setFighting(1000);
		cqg.setRoomChannel(channel);
		cqg.setBattleMode(1);
		cqg.setRoomName("quick");
		return cqg;
	}

	private static CrossEndPair endPair(int roomId, int playerId) {
		CrossEndPair cep = new CrossEndPair();
		cep.setRoomId(roomId);
		cep.setPlayerId(playerId);
		return cep;
	}

	@Test
	public void serverLoginIsAnsweredOkOrFail() throws Exception {
		FakeWorld refused = new FakeWorld(9);
		// A wrong password is answered with ServerLoginFail; a new link is then opened for the
		// accepted login.
		assertTrue(refused.login("wrong") instanceof ServerLoginFail);
		refused.close();
		FakeWorld accepted = new FakeWorld(9);
		assertTrue(accepted.login("empire") instanceof ServerLoginOk);
		assertNotNull(RoomTestSupport.sessionService().getSession("9"));
		accepted.close();
		// The session for "9" goes away only after the server sees the close, so the test polls
		// instead of checking at once.
		RoomTestSupport.waitFor(() -> RoomTestSupport.sessionService().getSession("9") == null);
		assertNull(RoomTestSupport.sessionService().getSession("9"));
	}

	@Test
	public void playersOfOneCrossTeamCreateAndSelectARoom() throws Exception {
		int roomId = openRoom(1001, 2, 2);
		// The first player to join after the owner takes seat 1.
		assertEquals(1, join(world3, 1002, roomId));
		EnterRoomOk ok = world1.expect(EnterRoomOk.class, 1001);
		assertEquals(2, ok.getPlayerNum());
		// The owner is sent the refreshed room: two players, and seat 1's service id 3 shows that
		// player came from world 3.
		assertEquals(3, ok.getServiceId()[1]);
	}

	@Test
	public void ownerTurnsSeatsAndUpdatesRoomAndPlayersMoveAndGetReady() throws Exception {
		int roomId = openRoom(1011, 2, 2);
		CrossTurnOffSeat off = new CrossTurnOffSeat();
		off.setRoomId(roomId);
		off.setPlayerId(1011);
		off.setSeatIndex(1);
		world1.send(off);
		// In this room, turning seat 1 off also shows seat 4 unused, and turning it on again
		// restores both.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> !d.getSeatUsed()[1] && !d.getSeatUsed()[4]));
		CrossTurnOnSeat on = new CrossTurnOnSeat();
		on.setRoomId(roomId);
		on.setPlayerId(1011);
		on.setSeatIndex(1);
		world1.send(on);
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSeatUsed()[1] && d.getSeatUsed()[4]));

		assertEquals(1, join(world1, 1012, roomId));
		CrossUpdateSeat cus = new CrossUpdateSeat();
		cus.setRoomId(roomId);
		cus.setPlayerId(1012);
		cus.setOldSeat(1);
		cus.setNewSeat(3);
		world1.send(cus);
		// The reply whose session id is 1012 shows the move: 1012 is now in seat 3.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1012 && d.getPlayerId()[3] == 1012));
		CrossGameReady ready = new CrossGameReady();
		ready.setRoomId(roomId);
		ready.setPlayerId(1012);
		ready.setOldSeat(3);
		ready.setReady(true);
		world1.send(ready);
		// Ready is given with the seat the player now holds, 3, and the room shows that seat
		// ready.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1012 && d.getPlayerReady()[3]));

		CrossUpdateRoom cur = new CrossUpdateRoom();
		cur.setRoomId(roomId);
		cur.setPlayerId(1011);
		cur.setRoomName("renamed");
		cur.setPassWord("");
		cur.setMapId(3);
		cur.setBattleMode(-1);
		cur.setNumMode(-1);
		cur.setStartMode(-1);
		cur.setRoomChannel(1);
		world1.send(cur);
		// Only the new name and map 3 are checked after the update.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> "renamed".equals(d.getRoomName()) && d.getMapId() == 3));
	}

	@Test
	public void invitesChatKickAndQuitGoThroughTheRoom() throws Exception {
		int roomId = openRoom(1021, 2, 2);
		int seat = join(world3, 1022, roomId);
		CrossInvite ci = new CrossInvite();
		ci.setRoomId(roomId);
		ci.setPlayerId(1023);
		ci.setPlayerName("p1021");
		world1.send(ci);
		// The invite comes back to world 1 for the room, carrying its empty password and channel
		// 1.
		CrossInvite invite = world1.expect(CrossInvite.class, d -> d.getRoomId() == roomId);
		assertEquals("", invite.getPassWord());
		assertEquals(1, invite.getRoomChannel());

		CrossSendMessage chat = new CrossSendMessage();
		chat.setRoomId(roomId);
		chat.setPlayerId(1021);
		chat.setMessage("hello");
		world1.send(chat);
		// Chat from the owner reaches the other member on world 3 and the owner on world 1.
		assertEquals("hello", world3.expect(CrossSendMessage.class, 1022).getMessage());
		assertNotNull(world1.expect(CrossSendMessage.class, 1021));

		CrossQuitRoom kick = new CrossQuitRoom();
		kick.setRoomId(roomId);
		kick.setPlayerId(1021);
		kick.setOldSeat(seat);
		// The owner quits with the other player's seat, which removes that player: they get mark
		// true, and the owner sees one player left.
		world1.send(kick);
		assertTrue(world3.expect(QuitRoomOk.class, 1022).getMark());
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1021 && d.getPlayerNum() == 1));

		CrossQuitRoom quit = new CrossQuitRoom();
		quit.setRoomId(roomId);
		quit.setPlayerId(1021);
		quit.setOldSeat(0);
		world1.send(quit);
		// The owner leaving their own seat 0 with nobody else there gets mark false and the room
		// is removed.
		assertFalse(world1.expect(QuitRoomOk.class, 1021).getMark());
		assertNull(roomService.getRoom(roomId));
	}

	@Test
	public void whenTheOwnerQuitsOnlyTheFirstSeatedPlayerTakesOverAndGetsReady() throws Exception {
		int roomId = openRoom(3911, 2, 2);
		int seatA = join(world1, 3912, roomId);
		int seatB = join(world1, 3913, roomId);
		CrossQuitRoom quit = new CrossQuitRoom();
		quit.setRoomId(roomId);
		quit.setPlayerId(3911);
		quit.setOldSeat(0);
		world1.send(quit);
		assertFalse(world1.expect(QuitRoomOk.class, 3911).getMark());
		// After the owner leaves, the room update names a new owner who is not 3911.
		EnterRoomOk after = world1.expect(EnterRoomOk.class, d -> d.getRoomId() == roomId && d.getWnersId() != 3911);
		assertNotNull(after);
		assertEquals(2, after.getPlayerNum());
		int first = Math.min(seatA, seatB);
		int other = Math.max(seatA, seatB);
		// Of the two seated players, the one at the lower seat index becomes owner and is made
		// ready; the other stays not ready.
		assertEquals(after.getPlayerId()[first], after.getWnersId());
		assertTrue(after.getPlayerReady()[first]);
		assertFalse(after.getPlayerReady()[other]);
	}

	@Test
	public void aPlayerWhoLogsOutLeavesTheRoom() throws Exception {
		int roomId = openRoom(1191, 1, 2);
		join(world1, 1192, roomId);
		CrossClearPlayer clear = new CrossClearPlayer();
		clear.setRoomId(roomId);
		clear.setPlayerId(1192);
		world1.send(clear);
		// Clearing a player removes them from the room, and the owner sees the count drop to 1.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1191 && d.getPlayerNum() == 1));
	}

	@Test
	public void makePairOfAReadyTeamRoomCreatesTheBattle() throws Exception {
		int roomId = openRoom(1031, 1, 2);
		int seat = join(world1, 1032, roomId);
		CrossGameReady ready = new CrossGameReady();
		ready.setRoomId(roomId);
		ready.setPlayerId(1032);
		ready.setOldSeat(seat);
		ready.setReady(true);
		world1.send(ready);
		// Pairing needs the other player ready, so the test waits until the owner sees that seat
		// ready.
		world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1031 && d.getPlayerReady()[seat]);
		CrossMakePair cmp = new CrossMakePair();
		cmp.setRoomId(roomId);
		cmp.setPlayerId(1031);
		cmp.setRoomChannel(1);
		world1.send(cmp);
		// The other member is told of the pairing with CrossMakePair.
		assertNotNull(world1.expect(CrossMakePair.class, 1032));
		CrossCreateBattle battle = RoomTestSupport.battleManage.expect(b -> has(b.getPlayerId(), 1031));
		assertArrayEquals(new int[] { 1031, 1032 }, battle.getPlayerId());
		// The owner and the joined player are put on opposite camps, 0 and 1, in one battle for
		// this room, and the room moves to BATTLE status.
		assertArrayEquals(new int[] { 0, 1 }, battle.getCamp());
		assertArrayEquals(new int[] { roomId }, battle.getRoomId());
		assertTrue(battle.getMapId() == 2 || battle.getMapId() == 3);
		assertEquals(Room.BATTLE_STATUS_BATTLE, roomService.getRoom(roomId).getBattleStatus());
	}

	@Test
	public void makePairIsRefusedWhileAPlayerIsNotReady() throws Exception {
		int roomId = openRoom(1041, 1, 2);
		join(world1, 1042, roomId);
		CrossMakePair cmp = new CrossMakePair();
		cmp.setRoomId(roomId);
		cmp.setPlayerId(1041);
		cmp.setRoomChannel(1);
		world1.send(cmp);
		CrossErrorMessage error = world1.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 1041);
		// Pairing with a player not ready is refused with code -5 and sub type 18, and the room
		// stays in WAIT.
		assertEquals(-5, error.getCode());
		assertEquals(18, error.getMsgSubType());
		assertEquals(Room.BATTLE_STATUS_WAIT, roomService.getRoom(roomId).getBattleStatus());
	}

	@Test
	public void quickGameMatchesHallPlayersOfOneCrossTeamOnly() throws Exception {
		// Three players ask for a quick game on channel 2 from worlds 1, 2 and 3.
		world1.send(quickGame(1051, 2, 30));
		world2.send(quickGame(1052, 2, 30));
		world3.send(quickGame(1053, 2, 30));
		CrossCreateBattle battle = RoomTestSupport.battleManage.expect(b -> has(b.getPlayerId(), 1051));
		assertNotNull(battle);
		// Only the two from cross team 1 are matched; 1052 from world 2 is not in the battle.
		assertTrue(has(battle.getPlayerId(), 1053));
		assertFalse(has(battle.getPlayerId(), 1052));
		assertEquals(2, battle.getBattleChannel());
		// the player left over leaves the hall
		world2.send(endPair(0, 1052));
		assertNotNull(world2.expect(EndPairOk.class, 1052));
	}

	@Test
	public void quickGameOnAChannelWithoutRoomsIsAnsweredRoomNotFound() throws Exception {
		world1.send(quickGame(4140, 4, 30));
		// Channel 4 has no rooms, so the quick game gets code -1.
		assertEquals(-1, world1.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 4140).getCode());
	}

	@Test
	public void endPairTakesARoomOutOfThePool() throws Exception {
		world1.send(createRoom(1061, 1, 7, 1, 1));
		int roomId = world1.expect(EnterRoomOk.class, 1061).getRoomId();
		CrossMakePair cmp = new CrossMakePair();
		cmp.setRoomId(roomId);
		cmp.setPlayerId(1061);
		cmp.setRoomChannel(1);
		world1.send(cmp);
		// Pairing alone sends this room no reply, so the test polls its status until it is PAIR.
		RoomTestSupport.waitFor(() -> roomService.getRoom(roomId).getBattleStatus() == Room.BATTLE_STATUS_PAIR);
		world1.send(endPair(roomId, 1061));
		assertEquals(roomId, world1.expect(EndPairOk.class, 1061).getRoomId());
		// Ending the pair answers with the room id and puts the room back to WAIT.
		assertEquals(Room.BATTLE_STATUS_WAIT, roomService.getRoom(roomId).getBattleStatus());
	}

	@Test
	public void teamPairMatchesRoomsOfOneCrossTeamWithCloseLevels() throws Exception {
		int[] owners = { 1071, 1072, 1073, 1074 };
		FakeWorld[] worlds = { world1, world3, world2, world1 };
		// Rooms 1 and 2 are in team 1 at level 30, room 3 is in team 2 at level 30, and room 4 is
		// in team 1 at level 90.
		int[] levels = { 30, 30, 30, 90 };
		int[] roomIds = new int[4];
		for (int i = 0; i < 4; i++) {
			com.privelix.empire.protocol.data.room.CrossCreateRoom ccr = createRoom(owners[i], 1, 1, 1, 1);
			ccr.setLevel(levels[i]);
			worlds[i].send(ccr);
			roomIds[i] = worlds[i].expect(EnterRoomOk.class, owners[i]).getRoomId();
		}
		for (int i = 0; i < 4; i++) {
			CrossMakePairTeam cmpt = new CrossMakePairTeam();
			cmpt.setRoomId(roomIds[i]);
			worlds[i].send(cmpt);
		}
		CrossCreateBattle battle = RoomTestSupport.battleManage.expect(b -> has(b.getPlayerId(), 1071));
		assertNotNull(battle);
		// Player ids are sorted before comparing, since the test does not depend on their order in
		// the battle; only 1071 and 1072 are matched.
		assertArrayEquals(new int[] { 1071, 1072 }, Arrays.stream(battle.getPlayerId()).sorted().toArray());
		// another cross team's room and a room far off in level stay in the pool until ended
		for (int i = 2; i < 4; i++) {
			worlds[i].send(endPair(roomIds[i], owners[i]));
			assertNotNull(worlds[i].expect(EndPairOk.class, owners[i]));
		}
	}

	@Test
	public void aRoomRefusesPlayersWhenFullOnWrongPasswordOrFromAnotherCrossTeam() throws Exception {
		int full = openRoom(1081, 1, 1);
		world3.send(selectRoom(1082, full, 1));
		// A room created with these modes is full with its owner alone, so joining is refused with
		// code -3.
		assertEquals(-3, world3.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 1082).getCode());

		com.privelix.empire.protocol.data.room.CrossCreateRoom locked = createRoom(1083, 1, 1, 2, 2);
		locked.setPassWord("secret");
		world1.send(locked);
		int roomId = world1.expect(EnterRoomOk.class, 1083).getRoomId();
		world3.send(selectRoom(1084, roomId, 1));
		// Joining a room that has a password without giving it is refused with code -4.
		assertEquals(-4, world3.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 1084).getCode());
		com.privelix.empire.protocol.data.room.CrossSelectRoom other = selectRoom(1085, roomId, 1);
		other.setPassWord("secret");
		world2.send(other);
		// The right password from world 2, in the other cross team, is still refused, with code
		// -1.
		assertEquals(-1, world2.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 1085).getCode());
	}

	@Test
	public void heroTeamsShareTheirPairedRoomUntilEndHeroPair() throws Exception {
		IRedisService redis = ServiceManager.getManager().getRedisService();
		String key = "THIRTYTWO:BATTLE:KEY";
		// The test is skipped rather than run if the key already holds data, so an existing list
		// is not overwritten or deleted.
		assumeTrue(redis.getList(key, 0, -1).isEmpty());
		String[] teams = new String[32];
		for (int i = 0; i < 32; i++) {
			teams[i] = String.valueOf(i + 1);
		}
		// Team ids "1" to "32" are pushed to the list the hero room pairing reads.
		redis.addList(key, teams);
		try {
			CrossSelectHeroRoom cshr = new CrossSelectHeroRoom();
			cshr.setPlayerId(new int[] { 1091 });
			cshr.setName(new String[] { "p1091" });
			cshr.setSex(new byte[1]);
			cshr.setLevel(new int[] { 30 });
			cshr.setSportsLevel(new int[1]);
			cshr.setSportsExp(new int[1]);
			cshr.setBattlePalyNum(new int[1]);
			cshr.setBattleWinNum(new int[1]);
			cshr.setHas1V1(new boolean[1]);
			cshr.setHeadId(new int[1]);
			cshr.setFaceId(new int[1]);
			cshr.setBodyId(new int[1]);
			cshr.setWeaponId(new int[1]);
			cshr.setWingId(new int[1]);
			cshr.setWeaponJson(new String[] { "{}" });
			cshr.setWeaponLevel(new int[1]);
			cshr.setVipLevel(new int[1]);
			cshr.setTitle(new String[] { "" });
			cshr.setFighting(new int[1]);
			cshr.setPetJson(new String[] { "{}" });
			cshr.setMatchId(new int[1]);
			cshr.setHeadColour(new int[1]);
			cshr.setBodyColour(new int[1]);
			cshr.setMatchLevel(new int[1]);
			// The player asks for a room under hero team 2 on channel 9, schedule 2; every
			// per-player array has one entry.
			cshr.setHeroTeam(2);
			cshr.setChannel(9);
			cshr.setSchedule(2);
			cshr.setBattleMode(1);
			cshr.setStartMode(2);
			cshr.setNumMode(3);
			world1.send(cshr);
			// teams 1 and 2 are paired, so their room is keyed by the smaller team id
			assertEquals(1, world1.expect(EnterRoomOk.class, 1091).getRoomId());
			CrossEndHeroPair cehp = new CrossEndHeroPair();
			// Ended with team id 2, the one the player asked under, not room id 1; the owner still
			// gets CrossEndHeroPairOk.
			cehp.setRoomId(2);
			cehp.setChannel(9);
			cehp.setSchedule(2);
			world1.send(cehp);
			assertNotNull(world1.expect(CrossEndHeroPairOk.class, 1091));
		} finally {
			// The key is removed even if an assertion fails, so later runs pass the assumption
			// above.
			redis.delKeys(key);
		}
	}

	/** robots at one level as world 1 sends them (CrossSynRobotOk) when the room server asks for them */
	private static CrossSynRobotOk robots(int level, int... ids) {
		// Every array is sized for two robots, and both get the given level.
		CrossSynRobotOk robots = new CrossSynRobotOk();
		robots.setServerId(1);
		robots.setPlayerId(ids);
		robots.setName(new String[] { "r1", "r2" });
		robots.setSex(new byte[2]);
		robots.setLevel(new int[] { level, level });
		robots.setSportsLevel(new int[2]);
		robots.setSportsExp(new int[2]);
		robots.setBattlePalyNum(new int[2]);
		robots.setBattleWinNum(new int[2]);
		robots.setHas1V1(new boolean[2]);
		robots.setHeadId(new int[2]);
		robots.setFaceId(new int[2]);
		robots.setBodyId(new int[2]);
		robots.setWeaponId(new int[2]);
		robots.setWingId(new int[2]);
		robots.setWeaponJson(new String[] { "{}", "{}" });
		robots.setWeaponLevel(new int[2]);
		robots.setVipLevel(new int[2]);
		robots.setTitle(new String[] { "", "" });
		robots.setFighting(new int[2]);
		robots.setPetJson(new String[] { "{}", "{}" });
		robots.setMatchId(new int[2]);
		robots.setMatchLevel(new int[2]);
		return robots;
	}

	@Test
	public void robotsSentByAWorldFillTheBossGuideRoom() throws Exception {
		CrossSynRobotOk robots = robots(15, 90001, 90002);
		world1.send(robots);
		// Robots are registered after the message is handled, so the test waits until the second
		// id counts as a robot.
		RoomTestSupport.waitFor(() -> ServiceManager.getManager().getRobotService().isRobot(90002));

		CrossQuickGame cqg = quickGame(1101, 5, 15);
		cqg.setBossGuide(true);
		cqg.setMapNum(1);
		cqg.setTopMapId(1);
		// A boss-guide quick game on channel 5 for a level 15 player.
		world1.send(cqg);
		com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk ok = world1.expect(
				com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk.class, 1101);
		assertTrue(has(ok.getPlayerId(), 90001) && has(ok.getPlayerId(), 90002) && has(ok.getPlayerId(), 1101));
		// The room holds both robots and the player: three in all.
		assertEquals(3, ok.getPlayerNum());
	}

	@Test
	public void aNovicesRoomInThePoolIsPairedWithARobotOfItsLevel() throws Exception {
		world1.send(robots(30, 90011));
		RoomTestSupport.waitFor(() -> ServiceManager.getManager().getRobotService().isRobot(90011));
		CrossCreateRoom ccr = createRoom(1401, 1, 1, 1, 1);
		// No battles played, so the room counts as a novice's.
		ccr.setBattlePalyNum(0);
		world1.send(ccr);
		int roomId = world1.expect(EnterRoomOk.class, 1401).getRoomId();
		CrossMakePair cmp = new CrossMakePair();
		cmp.setRoomId(roomId);
		cmp.setPlayerId(1401);
		cmp.setRoomChannel(1);
		world1.send(cmp);
		CrossCreateBattle battle = RoomTestSupport.battleManage.expect(b -> has(b.getPlayerId(), 1401));
		assertArrayEquals(new int[] { 1401, 90011 }, battle.getPlayerId());
		assertArrayEquals(new boolean[] { false, true }, battle.getRobot());
		assertArrayEquals(new int[] { 0, 1 }, battle.getCamp());
		// The novice is matched with robot 90011 at level 30, flagged as robot, on the other camp,
		// and the battle is marked novice.
		assertTrue(battle.getIsNovice());
	}

	@Test
	public void guildWarRoomsAreCreatedJoinedLeftAndRemoved() throws Exception {
		CrossCreateWarRoom ccwr = new CrossCreateWarRoom();
		ccwr.setChairman(1111);
		ccwr.setPlayerId(1111);
		ccwr.setName("p1111");
		ccwr.setRoomName("war");
		ccwr.setPassWord("");
		ccwr.setRoomChannel(8);
		ccwr.setBattleMode(1);
		ccwr.setStartMode(1);
		ccwr.setGuildId(77);
		world1.send(ccwr);
		CrossUpdateWarRoom created = world1.expect(CrossUpdateWarRoom.class, d -> d.getPid() == 1111);
		// The war room has three seats, and the chairman takes the first.
		assertArrayEquals(new int[] { 1111, 0, 0 }, created.getSeatPid());
		int roomId = created.getRoomId();

		CrossSelectWarRoom cswr = new CrossSelectWarRoom();
		cswr.setChairman(1111);
		cswr.setRoomId(roomId);
		cswr.setPlayerId(1112);
		cswr.setName("p1112");
		world1.send(cswr);
		// The joining player takes the next free seat.
		assertArrayEquals(new int[] { 1111, 1112, 0 },
				world1.expect(CrossUpdateWarRoom.class, d -> d.getRoomId() == roomId).getSeatPid());

		CrossOutMemberRoom comr = new CrossOutMemberRoom();
		comr.setRoomId(roomId);
		comr.setPid(1112);
		world1.send(comr);
		CrossUpdateWarRoom left = world1.expect(CrossUpdateWarRoom.class, d -> d.getPid() == 1112);
		assertArrayEquals(new int[] { 1111, 0, 0 }, left.getSeatPid());
		// Leaving clears the seat back to 0, and isremove 0 shows the room was kept.
		assertEquals(0, left.getIsremove());

		CrossRemoveWarRoom crwr = new CrossRemoveWarRoom();
		crwr.setRoomId(roomId);
		world1.send(crwr);
		// Removal gives no reply, so the test polls until the guild war room service no longer has
		// the room.
		RoomTestSupport.waitFor(() -> ServiceManager.getManager().getGuildWarRoomService().getRoom(roomId) == null);
		assertNull(ServiceManager.getManager().getGuildWarRoomService().getRoom(roomId));
	}

	@Test
	public void aGuildWarPlayerRefusedByAFullRoomStaysInTheirOwn() throws Exception {
		int[] rooms = new int[2];
		for (int i = 0; i < 2; i++) {
			int pid = 4141 + i;
			CrossCreateWarRoom ccwr = new CrossCreateWarRoom();
			ccwr.setChairman(pid);
			ccwr.setPlayerId(pid);
			ccwr.setName("p" + pid);
			ccwr.setRoomName("war");
			ccwr.setPassWord("");
			ccwr.setRoomChannel(8);
			ccwr.setBattleMode(1);
			ccwr.setStartMode(1);
			world1.send(ccwr);
			rooms[i] = world1.expect(CrossUpdateWarRoom.class, d -> d.getPid() == pid).getRoomId();
		}
		// two players fill the second room, then the first room's player asks to move into it
		for (int pid : new int[] { 4143, 4144, 4141 }) {
			CrossSelectWarRoom cswr = new CrossSelectWarRoom();
			cswr.setChairman(pid);
			cswr.setRoomId(rooms[1]);
			cswr.setPlayerId(pid);
			cswr.setName("p" + pid);
			// Only 4141 names a room to leave, rooms[0]; the others pass -1.
			cswr.setOutRoomId(pid == 4141 ? rooms[0] : -1);
			world1.send(cswr);
			assertNotNull(world1.expect(CrossUpdateWarRoom.class, d -> d.getPid() == pid && d.getRoomId() == rooms[1]));
		}
		Room from = ServiceManager.getManager().getGuildWarRoomService().getRoom(rooms[0]);
		assertNotNull(from);
		// The second room already holds its creator and two joiners, so 4141 is still in seat 0 of
		// the first room.
		assertEquals(4141, from.getSeatList().get(0).getPlayer().getId());
	}

	@Test
	public void outWarRoomSendsEveryPlayerOut() throws Exception {
		int roomId = openRoom(1121, 2, 2);
		join(world3, 1122, roomId);
		CrossOutWarRoom cowr = new CrossOutWarRoom();
		cowr.setRoomId(roomId);
		world1.send(cowr);
		assertNotNull(world1.expect(CrossOutWarRoomMes.class, 1121));
		// Both members, on worlds 1 and 3, are told to leave, and the room is removed.
		assertNotNull(world3.expect(CrossOutWarRoomMes.class, 1122));
		assertNull(roomService.getRoom(roomId));
	}

	@Test
	public void sendWarUpdateServletPushesTheGuildWarUpdate() throws Exception {
		Server http = new Server();
		SelectChannelConnector connector = new SelectChannelConnector();
		connector.setHost(RoomTestSupport.config().getString("serverip"));
		connector.setPort(RoomTestSupport.config().getInt("http"));
		http.addConnector(connector);
		// A Jetty server on the configured host and http port serves only this servlet.
		new Context(http, "/", Context.SESSIONS).addServlet(new ServletHolder(new SendWarUpdateServlet()), "/sendWarUpdateServlet/*");
		http.start();
		try {
			// Server 3 is asked first with a wrong password, then with "empire".
			String url = "http://127.0.0.1:" + RoomTestSupport.config().getInt("http") + "/sendWarUpdateServlet/?serverid=3&serverpassword=";
			try (InputStream in = new URL(url + "wrong").openStream()) {
				in.readAllBytes();
			}
			try (InputStream in = new URL(url + "empire").openStream()) {
				in.readAllBytes();
			}
			assertNotNull(world3.expect(CrossUpdateGuildWar.class, d -> true));
			// World 3 gets exactly one update: the wrong password pushed nothing, and expect
			// returns null when no further update arrives.
			assertNull(world3.expect(CrossUpdateGuildWar.class, d -> true));
		} finally {
			http.stop();
		}
	}

	@Test
	public void synRoomInfoRefreshesTheSeatedPlayer() throws Exception {
		int roomId = openRoom(1131, 2, 2);
		CrossSynRoomInfo csri = new CrossSynRoomInfo();
		csri.setRoomId(roomId);
		csri.setPlayerId(1131);
		csri.setName("p1131");
		csri.setLevel(55);
		world1.send(csri);
		// The seated player's level in seat 0 becomes 55.
		assertNotNull(world1.expect(EnterRoomOk.class, d -> d.getSessionId() == 1131 && d.getPlayerLevel()[0] == 55));
	}

	@Test
	public void otherRewardIsForwardedToTheNamedServer() throws Exception {
		CrossOtherReward cor = new CrossOtherReward();
		cor.setServerId("2");
		cor.setPlayerId(1141);
		cor.setReceiveId(1142);
		world1.send(cor);
		// The server id is given as the string "2", and the reward reaches world 2 with the
		// receiver kept.
		assertEquals(1142, world2.expect(CrossOtherReward.class, d -> d.getPlayerId() == 1141).getReceiveId());
	}

	@Test
	public void backToRoomReopensATeamWorldBossRoomAfterBattle() throws Exception {
		world1.send(createRoom(1151, 12, 1, 2, 2));
		// This room answers with the team world boss EnterRoomOk, not the plain room one.
		int roomId = world1.expect(com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk.class, 1151).getRoomId();
		// The status is set straight to BATTLE, so BackToRoom is tested without running a battle.
		roomService.changBattleStatus(roomService.getRoom(roomId), Room.BATTLE_STATUS_BATTLE);
		BackToRoom btr = new BackToRoom();
		btr.setRoomId(roomId);
		btr.setPlayerId(1151);
		btr.setMapId(7);
		world1.send(btr);
		com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk ok = world1.expect(
				com.privelix.empire.protocol.data.teamworldboss.EnterRoomOk.class, 1151);
		assertEquals(7, ok.getMapId());
		// The map from BackToRoom becomes the room's map, and the room goes back to WAIT.
		assertEquals(Room.BATTLE_STATUS_WAIT, roomService.getRoom(roomId).getBattleStatus());
	}

	@Test
	public void getRoomMapAnswersTheWorldWithTheRoomsMapOrRefusesAnUnknownRoom() throws Exception {
		int roomId = openRoom(1301, 1, 2);
		CrossGetRoomMap cgrm = new CrossGetRoomMap();
		cgrm.setServerId(1);
		cgrm.setPlayerId(1302);
		cgrm.setRoomId(roomId);
		cgrm.setPassWord("");
		world1.send(cgrm);
		// A room opened as in openRoom reports map 2 to the asking player.
		assertEquals(2, world1.expect(CrossGetRoomMap.class, d -> d.getPlayerId() == 1302).getMapId());
		cgrm.setRoomId(-1);
		world1.send(cgrm);
		// An unknown room id, -1, gets code -1.
		assertEquals(-1, world1.expect(CrossErrorMessage.class, d -> d.getPlayerId() == 1302).getCode());
	}

	@Test
	public void backToRoomEndsTheRoomsBattleAndShowsItsPlayersTheRoom() throws Exception {
		int roomId = openRoom(1311, 1, 2);
		join(world1, 1312, roomId);
		roomService.changBattleStatus(roomService.getRoom(roomId), Room.BATTLE_STATUS_BATTLE);
		com.privelix.empire.protocol.data.room.BackToRoom btr = new com.privelix.empire.protocol.data.room.BackToRoom();
		btr.setRoomId(roomId);
		world1.send(btr);
		EnterRoomOk ok = world1.expect(EnterRoomOk.class, 1312);
		assertEquals(Room.BATTLE_STATUS_WAIT, roomService.getRoom(roomId).getBattleStatus());
		// After the battle ends, the joined player sees the room in WAIT, with seat 0 ready and
		// seat 3 not ready.
		assertTrue(ok.getPlayerReady()[0]);
		assertFalse(ok.getPlayerReady()[3]);
	}

	@Test
	public void backToRoomReopensABossMapRoomOnTheMapItsOwnerBringsBackAndOthersJoinIt() throws Exception {
		CrossCreateRoom ccr = createRoom(1321, 5, 1, 3, 2);
		// A boss map room opened with top map 2.
		ccr.setTopMapId(2);
		world1.send(ccr);
		int roomId = world1.expect(com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk.class, 1321).getRoomId();
		roomService.changBattleStatus(roomService.getRoom(roomId), Room.BATTLE_STATUS_BATTLE);
		com.privelix.empire.protocol.data.bossmaproom.BackToRoom btr = new com.privelix.empire.protocol.data.bossmaproom.BackToRoom();
		btr.setRoomId(roomId);
		btr.setPlayerId(1321);
		btr.setMapId(3);
		world1.send(btr);
		// The owner brings back map 3, and the room reopens on it in WAIT.
		assertEquals(3, world1.expect(com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk.class, 1321).getMapId());
		assertEquals(Room.BATTLE_STATUS_WAIT, roomService.getRoom(roomId).getBattleStatus());
		com.privelix.empire.protocol.data.room.CrossSelectRoom csr = selectRoom(1322, roomId, 5);
		// A joining player gives top map 3, the map the room was reopened on, and gets the boss
		// map EnterRoomOk.
		csr.setTopMapId(3);
		world1.send(csr);
		assertNotNull(world1.expect(com.privelix.empire.protocol.data.bossmaproom.EnterRoomOk.class, 1322));
	}
}
