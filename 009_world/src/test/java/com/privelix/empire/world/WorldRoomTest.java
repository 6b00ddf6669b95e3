package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossEnteBattle;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.empire.protocol.data.battle.CrossSynBattleData;
import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.empire.protocol.data.battle.FinishLoading;
import com.privelix.empire.protocol.data.battle.GameOver;
import com.privelix.empire.protocol.data.battle.Hurt;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfo;
import com.privelix.empire.protocol.data.hero.EndWatch;
import com.privelix.empire.protocol.data.hero.GetWatchList;
import com.privelix.empire.protocol.data.hero.GetWatchListOk;
import com.privelix.empire.protocol.data.hero.SynchronousWatch;
import com.privelix.empire.protocol.data.player.ChangeSkill;
import com.privelix.empire.protocol.data.player.GetPlayerSkillOk;
import com.privelix.empire.protocol.data.player.GetSkillListOk;
import com.privelix.empire.protocol.data.player.UpgradeSkill;
import com.privelix.empire.protocol.data.room.CreateRoom;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossGameReady;
import com.privelix.empire.protocol.data.room.CrossMakePair;
import com.privelix.empire.protocol.data.room.CrossQuickGame;
import com.privelix.empire.protocol.data.room.CrossSelectRoom;
import com.privelix.empire.protocol.data.room.GameReady;
import com.privelix.empire.protocol.data.room.GetRoomList;
import com.privelix.empire.protocol.data.room.GetRoomListOk;
import com.privelix.empire.protocol.data.room.MakePair;
import com.privelix.empire.protocol.data.room.MakePairFail;
import com.privelix.empire.protocol.data.room.QuitRoomOk;
import com.privelix.empire.protocol.data.room.SelectRoom;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.bossmaproom.ResetMap;
import com.privelix.empire.protocol.data.bossmaproom.ResetMapOk;
import com.privelix.empire.protocol.data.server.SessionClosed;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.trio.GetMatchRank;
import com.privelix.empire.protocol.data.trio.GetMatchRankOk;
import com.privelix.empire.world.bean.IntegralRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.impl.IntegralService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.utils.JsonUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;
import java.util.zip.GZIPInputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * Rooms and battles from the world's side: the room and battle-manage links are the chat stand-in, on which the
 * test sits as the room server (and battle-manage) does.
 */
public class WorldRoomTest extends WorldTestSupport {

	/**
	 * shared by all the tests for the whole class, so a read can meet messages that other tests or
	 * timers caused; several tests skip past them in loops.
	 */
	private static Dispatch room;
	private static Dispatch battle;

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
		room = link("roomport");
		battle = link("battleport");
	}

	@AfterClass
	public static void closeLinks() {
		room.close();
		battle.close();
	}

	private static Dispatch link(String port) throws Exception {
		// logs in with ServerLogin, id "test" and the configured server password, written straight
		// onto the session; it returns only after ServerLoginOk arrives on session 0, and a
		// missing answer fails the assertion.
		Dispatch link = new Dispatch(config.getString("localip"), config.getInt(port));
		ServerLogin login = new ServerLogin();
		login.setId("test");
		login.setPassword(config.getString("serverpassword"));
		link.session.write(login);
		assertNotNull(link.next(0, ServerLoginOk.class));
		return link;
	}

	private static WorldPlayer player(int sessionId) throws Exception {
		// makes a new player named "room" on that session and returns its online WorldPlayer,
		// looked up by the player id that newPlayer reports.
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(newPlayer(sessionId, "room").getPlayerId());
	}

	@Test
	public void aPlayerInTheHallGetsTheRoomListTheRoomServerSent() throws Exception {
		player(3001);
		// the test plays the room server and sends the world the room list for channel 71, holding
		// one room, 5.
		GetRoomListOk list = new GetRoomListOk();
		list.setChannel(71);
		list.setRoomId(new int[] { 5 });
		list.setRoomName(new String[] { "r5" });
		list.setBattleStatus(new int[] { 0 });
		list.setBattleMode(new int[] { 1 });
		list.setPlayerNumMode(new int[] { 2 });
		list.setPassWord(new String[] { "" });
		list.setPlayerNum(new int[] { 1 });
		list.setStartMode(new int[] { 2 });
		list.setRoomStaus(new boolean[] { false });
		room.session.write(list);
		// gives the world time to store the list before the player asks for it.
		Thread.sleep(500);
		GetRoomList get = new GetRoomList();
		get.setRoomChannel(71);
		// the player is answered from the list the world stored, not by a new request to the room
		// server.
		assertArrayEquals(new int[] { 5 }, dispatch.ask(get, 3001, GetRoomListOk.class).getRoomId());
	}

	@Test
	public void enteringARoomSendsItsPasswordToTheRoomServer() throws Exception {
		WorldPlayer player = player(3002);
		SelectRoom select = new SelectRoom();
		select.setRoomId(7);
		select.setPassWord("pw");
		select.setChannel(1);
		dispatch.send(select, 3002);
		// the forward comes out on the room link under this world's server id and carries the
		// player id, room and password unchanged.
		CrossSelectRoom cross = room.next(Server.config.getServerId(), CrossSelectRoom.class);
		assertEquals(player.getId(), cross.getPlayerId());
		assertEquals(7, cross.getRoomId());
		assertEquals("pw", cross.getPassWord());
	}

	@Test
	public void gettingReadyGoesToTheRoomServer() throws Exception {
		WorldPlayer player = player(3003);
		GameReady ready = new GameReady();
		ready.setRoomId(8);
		ready.setOldSeat(3);
		ready.setReady(true);
		ready.setChannel(1);
		dispatch.send(ready, 3003);
		// the forward carries the player id, the old seat and the ready flag as the client sent
		// them.
		CrossGameReady cross = room.next(Server.config.getServerId(), CrossGameReady.class);
		assertEquals(player.getId(), cross.getPlayerId());
		assertEquals(3, cross.getOldSeat());
		assertEquals(true, cross.getReady());
	}

	@Test
	public void leavingTheRoomReachesThePlayerAndClearsItsRoom() throws Exception {
		WorldPlayer player = player(3004);
		// the room id is set straight on the player, so there is a room to clear.
		player.setRoomId(9);
		QuitRoomOk ok = new QuitRoomOk();
		// the room server addresses its answer by player id in the session field; the world passes
		// it to session 3004 and sets the room id back to 0.
		ok.setSessionId(player.getId());
		room.session.write(ok);
		assertNotNull(dispatch.next(3004, QuitRoomOk.class));
		assertEquals(0, player.getRoomId());
	}

	@Test
	public void aRoomServersUnknownErrorReachesThePlayerAsSuch() throws Exception {
		WorldPlayer player = player(3951);
		// sub type 12, code 2: the room server's unknown error, not its room-open error (code 3)
		CrossErrorMessage error = new CrossErrorMessage();
		error.setPlayerId(player.getId());
		error.setMsgType((byte) 60);
		error.setMsgSubType((byte) 12);
		error.setCode(2);
		room.session.write(error);
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.next(3951, ProtocolError.class).getMessage());
	}

	@Test
	public void makePairGoesToTheRoomServerAndItsFailureReachesThePlayer() throws Exception {
		WorldPlayer player = player(3005);
		MakePair pair = new MakePair();
		pair.setRoomId(10);
		pair.setChannel(1);
		dispatch.send(pair, 3005);
		// the pair request is forwarded under this world's server id with the player id and room
		// 10.
		CrossMakePair cross = room.next(Server.config.getServerId(), CrossMakePair.class);
		assertEquals(player.getId(), cross.getPlayerId());
		assertEquals(10, cross.getRoomId());
		MakePairFail fail = new MakePairFail();
		// the failure is addressed by player id, as with QuitRoomOk, and reaches the player's
		// session unchanged.
		fail.setSessionId(player.getId());
		room.session.write(fail);
		assertNotNull(dispatch.next(3005, MakePairFail.class));
	}

	@Test
	public void aPlayerInARoomKeepsItsSeatWithTheKeepAlive() throws Exception {
		WorldPlayer player = player(3006);
		// a room id on the player is what makes the world send keep-alives for them.
		player.setRoomId(11);
		try {
			// keep-alives come on a timer, so the loop waits up to 12 seconds in 1-second reads
			// and skips shakes for other players.
			long end = System.currentTimeMillis() + 12000;
			CrossBattleShake shake = null;
			while (shake == null && System.currentTimeMillis() < end) {
				CrossBattleShake next = room.next(0, CrossBattleShake.class, 1000);
				if (next != null && next.getPlayerId() == player.getId()) {
					shake = next;
				}
			}
			assertNotNull(shake);
			// the keep-alive carries the room id, 11, in its battle id field.
			assertEquals(11, shake.getBattleId());
		} finally {
			// cleared in finally so the player does not stay in room 11 after the test.
			player.setRoomId(0);
		}
	}

	@Test
	public void finishLoadingGoesToThePlayersBattle() throws Exception {
		WorldPlayer player = player(3007);
		// the battle id is set straight on the player, so the request has a battle to go to.
		player.setBattleId(12);
		FinishLoading finish = new FinishLoading();
		finish.setBattleId(12);
		finish.setPlayerId(player.getId());
		dispatch.send(finish, 3007);
		// battle messages come wrapped; the inner message is rebuilt from the bytes with
		// ProtocolManager.makeObject.
		CrossSynBattleData cross = battle.next(0, CrossSynBattleData.class);
		// the players' keep-alives go to their battles the same way
		while (!(ProtocolManager.makeObject(cross.getData()) instanceof FinishLoading)) {
			cross = battle.next(0, CrossSynBattleData.class);
		}
		// the wrapper names battle 12, and the inner FinishLoading still names the player.
		assertEquals(12, cross.getBattleId());
		assertEquals(player.getId(), ((FinishLoading) ProtocolManager.makeObject(cross.getData())).getPlayerId());
	}

	@Test
	public void aShotsHurtGoesToThePlayersBattle() throws Exception {
		WorldPlayer player = player(3101);
		player.setBattleId(13);
		Hurt hurt = new Hurt();
		hurt.setBattleId(13);
		hurt.setCurrentId(player.getId());
		hurt.setHurtPlayer(new int[] { -1 });
		hurt.setHurtValue(new int[] { 100 });
		hurt.setDistance(new int[] { 0 });
		try {
			dispatch.send(hurt, 3101);
			// relayed skips the keep-alives and messages for other battles until a Hurt for battle
			// 13 comes.
			assertArrayEquals(new int[] { -1 }, relayed(13, Hurt.class).getHurtPlayer());
		} finally {
			player.setBattleId(0);
		}
	}

	@Test
	public void aNewPlayersFighterCarriesItsDefaultWeaponsAttack() throws Exception {
		WorldPlayer player = player(3102);
		try {
			// the test plays battle-manage and orders battle 14 with this player alone; the world
			// answers by entering the player's fighter into it.
			battle.session.write(soloBattle(14, player));
			// a battle's hit does attack x its hurt value: the default weapon's attack makes a new player's hits hurt
			assertEquals(100, relayed(14, CrossEnteBattle.class).getAttack());
		} finally {
			player.setBattleId(0);
		}
	}

	@Test
	public void aSkillThePlayerLearntAndEquippedGoesWithItsFighter() throws Exception {
		WorldPlayer player = player(3103);
		// the potion lets skill 3001 be unlocked as in the player-jobs test, and ChangeSkill then
		// equips it; both asks wait for their replies, so the skill is set before the battle is
		// created.
		items().givePlayerItem(player, 2001, 1, 11016);
		UpgradeSkill learn = new UpgradeSkill();
		learn.setSkillId(3001);
		learn.setConsumeId(2001);
		dispatch.ask(learn, 3103, GetSkillListOk.class);
		ChangeSkill equip = new ChangeSkill();
		equip.setItemId(3001);
		dispatch.ask(equip, 3103, GetPlayerSkillOk.class);
		try {
			battle.session.write(soloBattle(15, player));
			// the battle lets a fighter use only the prop skills it carries
			assertEquals(3001, relayed(15, CrossEnteBattle.class).getPropsId()[0]);
		} finally {
			player.setBattleId(0);
		}
	}

	@Test
	public void aPlayerWhoDropsOutOfABattleAndLogsInAgainIsSentBackToIt() throws Exception {
		WorldPlayer player = player(3104);
		int account = player.getPlayer().getAccountId();
		try {
			// the player's fighter enters battle 16 first, so the world has a battle to send them
			// back to.
			battle.session.write(soloBattle(16, player));
			relayed(16, CrossEnteBattle.class);
			SessionClosed closed = new SessionClosed();
			// the world is told that session 3104 closed, as the gateway would tell it; the
			// message goes out under session 0.
			closed.setSession(3104);
			dispatch.send(closed, 0);
			// waits up to 50 times 100 ms, 5 seconds, for the world to mark the player offline
			// before logging in again.
			for (int i = 0; i < 50 && player.isOnline(); i++) {
				Thread.sleep(100);
			}
			// a new token is stored for the account and the player enters again on the same
			// session.
			setToken(account, "tok" + account, player.getName());
			enter(3104, "tok" + account, player.getName());
			SynchronousBattleInfo sync = new SynchronousBattleInfo();
			sync.setBattleId(16);
			sync.setPlayerId(player.getId());
			sync.setScene(1);
			dispatch.send(sync, 3104);
			// the world sends the request on to battle 16, which shows it still links the player
			// to that battle after logging in again.
			assertEquals(player.getId(), relayed(16, SynchronousBattleInfo.class).getPlayerId());
		} finally {
			player.setBattleId(0);
		}
	}

	@Test
	public void theWorldBossOfTheDayStandsInItsRoomAndAnUnknownMapIsRefused() throws Exception {
		newPlayer(3110, "room");
		// a new player on session 3110 asks for the world boss room of map 1.
		com.privelix.empire.protocol.data.worldboss.GetRoomState state = new com.privelix.empire.protocol.data.worldboss.GetRoomState();
		state.setMapId(1);
		com.privelix.empire.protocol.data.worldboss.GetRoomStateOk boss = dispatch.ask(state, 3110,
				com.privelix.empire.protocol.data.worldboss.GetRoomStateOk.class);
		assertTrue(boss.getBossBloodMax() > 0);
		// the boss of the day starts at full blood: its current blood equals its most.
		assertEquals(boss.getBossBloodMax(), boss.getBossBloodCurrent());
		state.setMapId(99);
		// map 99 has no boss room and is refused with WORLDBOSS_FAIL_MESSAGE.
		assertEquals(text("WORLDBOSS_FAIL_MESSAGE"), dispatch.ask(state, 3110, ProtocolError.class).getMessage());
	}

	@Test
	public void aBossMapQuickGameGoesToTheRoomServerOnItsChannelWithThePlayersTopMap() throws Exception {
		WorldPlayer player = player(3201);
		com.privelix.empire.protocol.data.bossmaproom.QuickGame quick = new com.privelix.empire.protocol.data.bossmaproom.QuickGame();
		quick.setMapNum(1);
		dispatch.send(quick, 3201);
		// the world adds what the client did not send: channel 5 and the player's top map, 101,
		// which the client never sends.
		CrossQuickGame cross = room.next(Server.config.getServerId(), CrossQuickGame.class);
		assertEquals(player.getId(), cross.getPlayerId());
		assertEquals(5, cross.getRoomChannel());
		assertEquals(1, cross.getMapNum());
		assertEquals(101, cross.getTopMapId());
	}

	@Test
	public void aRankedRoomGoesToTheRoomServerAsAThreePlayerMatchButNotWhilePunished() throws Exception {
		WorldPlayer player = player(3203);
		CreateRoom create = new CreateRoom();
		create.setRoomName("rank");
		create.setPassWord("");
		create.setBattleMode(1);
		// the client asks for numMode 1 on channel 3; the world forwards numMode 3 and startMode 1
		// instead.
		create.setNumMode(1);
		create.setChannel(3);
		dispatch.send(create, 3203);
		CrossCreateRoom cross = room.next(Server.config.getServerId(), CrossCreateRoom.class);
		assertEquals(player.getId(), cross.getPlayerId());
		assertEquals(3, cross.getRoomChannel());
		assertEquals(3, cross.getNumMode());
		assertEquals(1, cross.getStartMode());
		// a punishment ending a minute from now is set on the player's rank-match info through the
		// service.
		ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player.getId()).setPunishOverTime(new Date(System.currentTimeMillis() + 60000));
		dispatch.send(create, 3203);
		// while the player is punished the request is not forwarded; room.next returns null after
		// 1000 ms.
		assertNull(room.next(Server.config.getServerId(), CrossCreateRoom.class, 1000));
	}

	@Test
	public void theBattleServersGetTheRankScoresOfARankedPlayersLevel() throws Exception {
		WorldPlayer player = player(3205);
		// the player's level row in the rank-match config is named by this id.
		int configId = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player).getConfigId();
		// as at battle-manage's login: the battle servers score a ranked battle's end by the fighter's level row
		ServiceManager.getManager().getBattleSkeleton().synBaseData();
		// the rank-match config comes gzip-compressed: it is unpacked to UTF-8 JSON, a list of
		// rows, each a map of field name to value.
		byte[] levels = battle.next(0, CrossSynBaseData.class).getTrioRankMatchConfig();
		List<Map<String, Object>> rows = JsonUtil.readValue(new String(new GZIPInputStream(new ByteArrayInputStream(levels)).readAllBytes(),
				StandardCharsets.UTF_8), List.class);
		// the row whose id equals the player's config id; get() throws if no row matches.
		Map<String, Object> level = rows.stream().filter(row -> configId == (Integer) row.get("id")).findFirst().get();
		// each of these six scores must be above zero in the player's row.
		for (String score : new String[] { "continuousWinScore", "firstKillScore", "killOneScore", "killTwoScore", "killThreeScore", "mvpScore" }) {
			assertTrue(score, (Integer) level.get(score) > 0);
		}
	}

	@Test
	public void aRankedWinTakesTheWinnerToTheNextLevelAndTheRankListButALossThereTakesItBack() throws Exception {
		WorldPlayer winner = player(3206);
		WorldPlayer loser = player(3207);
		ITrioRankMatchService trio = ServiceManager.getManager().getTrioRankMatchService();
		// the rank list's redis key for the current season, which the finally block cleans up.
		String rankKey = trio.getRankKey(trio.getCurrentSeason());
		try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
			try {
				// battle 31 ends with the winner's camp ahead; see rankedEnd for the arrays.
				battle.session.write(rankedEnd(31, winner, loser));
				// the world answers the battle's end after it has moved the rank levels
				dispatch.next(3206, GameOver.class);
				GetMatchRankOk rank = dispatch.ask(new GetMatchRank(), 3207, GetMatchRankOk.class);
				// finds the winner's index in the list, and throws if the winner is not listed.
				int listed = IntStream.range(0, rank.getPlayerId().length).filter(i -> rank.getPlayerId()[i] == winner.getId()).findFirst().getAsInt();
				assertEquals(2, rank.getMatchLevel()[listed]);
				// the 60 rank points the battle end gave the winner show as their score, at level
				// 2.
				assertEquals(60, rank.getMatchScore()[listed]);
				assertTrue(Arrays.stream(rank.getPlayerId()).noneMatch(id -> id == loser.getId()));
				// the loser is not on the list; their own level stays 1 and their rank reads 0.
				assertEquals(1, rank.getPlayerMatchLevel());
				assertEquals(0, rank.getPlayerRank());
				battle.session.write(rankedEnd(32, loser, winner));
				dispatch.next(3206, GameOver.class);
				// battle 32 reverses the result, and the winner drops back to level 1.
				assertEquals(1, dispatch.ask(new GetMatchRank(), 3206, GetMatchRankOk.class).getPlayerMatchLevel());
			} finally {
				// both players are taken out of the season's rank list and the player-info hash,
				// so reruns start from no rank data.
				redis.zrem(rankKey, String.valueOf(winner.getId()), String.valueOf(loser.getId()));
				redis.hdel("TRIO:RANK:MATCH:PLAYER:INFO", String.valueOf(winner.getId()), String.valueOf(loser.getId()));
			}
		}
	}

	@Test
	public void aRankedRecordInRedisIsReadByTheRecordTimer() throws Exception {
		IntegralService integral = (IntegralService) ServiceManager.getManager().getIntegralService();
		IntegralRecord record = new IntegralRecord();
		record.setId(4163);
		try {
			// stores the record in redis under key "99"; initRecord then reads the records back
			// into the service.
			integral.record("99", Arrays.asList(record));
			ServiceManager.getManager().getTimerService().initRecord();
			assertEquals(4163, integral.getRecord(99).get(0).getId());
		} finally {
			try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
				// the stored record is removed, win or lose, so no later run finds it.
				redis.hdel(IntegralService.RECORD_INTEGRAL, "99");
			}
		}
	}

	@Test
	public void aBossMapsFirstResetCostsTenDiamonds() throws Exception {
		WorldPlayer player = player(3204);
		ResetMap reset = new ResetMap();
		reset.setMapId(101);
		// without item 1 the reset is refused with TRATE_LOWTICKETNUM_MESSAGE.
		assertEquals(text("TRATE_LOWTICKETNUM_MESSAGE"), dispatch.ask(reset, 3204, ProtocolError.class).getMessage());
		items().givePlayerItem(player, 1, 10, 11016);
		// the first reset is counted as 1 and spends all 10 of item 1.
		assertEquals(1, dispatch.ask(reset, 3204, ResetMapOk.class).getResetTime());
		assertEquals(0, items().getPlayerItemNum(player, 1));
	}

	@Test
	public void aThirdPlayerListsAHeroLeagueBattleAndItsWatchRequestsGoToTheBattle() throws Exception {
		WorldPlayer player = player(3202);
		try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
			// as the battle server enters a hero league battle past schedule 1
			redis.hset("TEAM:MES:KEY", "990001", "{\"name\":\"wa\",\"url\":\"\"}");
			redis.hset("TEAM:MES:KEY", "990002", "{\"name\":\"wb\",\"url\":\"\"}");
			redis.hset("HERO:TEAMID:BATTLEING", "990", "{\"teamId1\":990001,\"teamId2\":990002,\"schedule\":2}");
			try {
				GetWatchListOk list = dispatch.ask(new GetWatchList(), 3202, GetWatchListOk.class);
				// the watch list read from redis includes battle 990.
				assertTrue(java.util.Arrays.stream(list.getId()).anyMatch(id -> id == 990));
				SynchronousWatch watch = new SynchronousWatch();
				watch.setBattleId(990);
				dispatch.send(watch, 3202);
				SynchronousWatch relayed = relayed(990, SynchronousWatch.class);
				assertEquals(player.getId(), relayed.getPlayerId());
				// the world adds the player id and its own server id to the forwarded watch
				// request.
				assertEquals(Server.config.getServerId(), relayed.getServerId());
				EndWatch end = new EndWatch();
				end.setBattleId(990);
				dispatch.send(end, 3202);
				assertEquals(player.getId(), relayed(990, EndWatch.class).getPlayerId());
			} finally {
				// the seeded keys are removed even if a check fails, so later runs see no battle
				// 990.
				redis.hdel("HERO:TEAMID:BATTLEING", "990");
				redis.hdel("TEAM:MES:KEY", "990001", "990002");
			}
		}
	}

	/** battle-manage's order to create a channel 1 battle of that player alone */
	private static CrossCreateBattle soloBattle(int battleId, WorldPlayer player) {
		// the arrays are parallel, one entry for each fighter; here there is one: this player in
		// camp 0, not a robot, with no assist.
		CrossCreateBattle create = new CrossCreateBattle();
		create.setBattleId(battleId);
		create.setBattleChannel(1);
		create.setPlayerId(new int[] { player.getId() });
		// server ids go as strings, unlike the int server ids in CrossGameOver.
		create.setServerId(new String[] { String.valueOf(Server.config.getServerId()) });
		create.setCamp(new int[] { 0 });
		create.setRobot(new boolean[] { false });
		create.setAssist(new int[] { 0 });
		return create;
	}

	/** a ranked (channel 3) one-against-one battle's end as battle-manage relays it from the battle server: the winner's camp won */
	private static CrossSynServerData rankedEnd(int battleId, WorldPlayer winner, WorldPlayer loser) {
		// none and no fill the fields the ranked checks do not read, two entries each for the two
		// fighters; the same array objects are passed to many setters.
		int[] none = new int[2];
		boolean[] no = new boolean[2];
		CrossGameOver over = new CrossGameOver();
		over.setBattleId(battleId);
		over.setChannel(3);
		// index 0 is the winner in camp 0 and index 1 the loser in camp 1, so winCamp 0 makes
		// index 0 win.
		over.setWinCamp(0);
		over.setMvpId(winner.getId());
		over.setFirstKilled(loser.getId());
		over.setCombatIds(new int[] { winner.getId(), loser.getId() });
		over.setNames(new String[] { winner.getName(), loser.getName() });
		over.setServerIds(new int[] { Server.config.getServerId(), Server.config.getServerId() });
		over.setCamps(new int[] { 0, 1 });
		over.setRobot(no);
		over.setIsLost(no);
		over.setIsQuit(no);
		over.setIsDead(new boolean[] { false, true });
		over.setKillCount(new int[] { 1, 0 });
		// the winner's 60 points are the score the rank list later shows; the loser gets 0.
		over.setRankMatchAddScore(new int[] { 60, 0 });
		over.setTotalHurt(none);
		over.setTotalBeHurt(none);
		over.setDeadSequence(none);
		over.setIntegral(none);
		over.setActionTimes(none);
		over.setRankLevel(none);
		over.setRoomId(none);
		over.setHiteRate(none);
		over.setRecordmes(new String[] { "", "" });
		over.setRewardNum(none);
		over.setRewardId(none);
		over.setRewardCount(none);
		over.setFlopNum(none);
		over.setFlopId(none);
		over.setFlopCount(none);
		over.setBuryNum(none);
		over.setIntegralAdds(none);
		over.setAssist(none);
		over.setFlopRebate(none);
		over.setHp(none);
		over.setPower(none);
		// the game over is turned into bytes with ProtocolManager.makeSegment and wrapped for this
		// world's server id, as battle-manage would relay it.
		CrossSynServerData relayed = new CrossSynServerData();
		relayed.setServerId(new String[] { String.valueOf(Server.config.getServerId()) });
		relayed.setData(ProtocolManager.makeSegment(over).getByteArray());
		return relayed;
	}

	/** the next message of that type the world sent to that battle (the players' keep-alives go between) */
	private static <T extends AbstractData> T relayed(int battleId, Class<T> type) throws Exception {
		// reads battle messages, rebuilding each inner message, and skips any that are for another
		// battle or of another type; it has no time limit beyond each battle.next wait.
		while (true) {
			CrossSynBattleData cross = battle.next(0, CrossSynBattleData.class);
			AbstractData data = ProtocolManager.makeObject(cross.getData());
			if (cross.getBattleId() == battleId && type.isInstance(data)) {
				return type.cast(data);
			}
		}
	}
}
