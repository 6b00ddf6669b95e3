/*
 * Starts the player server pieces in-process: protocol registration, the service manager's init,
 * then SessionStub on the configured port. Two WorldLink clients, for server ids 1 and 2 with
 * password "empire", stay logged in for the whole class. Most tests send a message from one link
 * and use relay to check that it reaches the other unchanged, with a server-id field naming the
 * target. Other tests check answers the player server works out itself: recommendations, search,
 * crowdfunding, football quiz and fireworks. All tests share the same server state, so each uses
 * its own player ids (1101, 1201, 1301, 1401, 3914) to stay apart.
 */
package com.privelix.empire.player;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.stub.SessionStub;
import com.privelix.empire.protocol.Protocol;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatch;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatchOk;
import com.privelix.empire.protocol.data.activity.CrossCheckPushFirework;
import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoList;
import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoListOk;
import com.privelix.empire.protocol.data.activity.CrossGetGrowdfunding;
import com.privelix.empire.protocol.data.activity.CrossGetGrowdfundingOk;
import com.privelix.empire.protocol.data.activity.CrossGiveFlower;
import com.privelix.empire.protocol.data.activity.CrossGiveFlowerOk;
import com.privelix.empire.protocol.data.activity.CrossGrowdfunding;
import com.privelix.empire.protocol.data.activity.CrossGrowdfundingOk;
import com.privelix.empire.protocol.data.activity.CrossPushFirework;
import com.privelix.empire.protocol.data.activity.CrossPushFireworkResult;
import com.privelix.empire.protocol.data.activity.CrossSendRandomReward;
import com.privelix.empire.protocol.data.activity.CrossSynData;
import com.privelix.empire.protocol.data.activity.CrossSyncFootballBetInfo;
import com.privelix.empire.protocol.data.activity.CrossSyncQuizData;
import com.privelix.empire.protocol.data.activity.CrossUpdateQuiz;
import com.privelix.empire.protocol.data.activity.CrossUpdateQuizOk;
import com.privelix.empire.protocol.data.battle.CrossThumbUp;
import com.privelix.empire.protocol.data.battle.CrossThumbUpOk;
import com.privelix.empire.protocol.data.guild.CrossGuildInfo;
import com.privelix.empire.protocol.data.guild.CrossGuildInfoOk;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeam;
import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeamOk;
import com.privelix.empire.protocol.data.home.CrossGetHomeInfo;
import com.privelix.empire.protocol.data.home.CrossGetHomeInfoOk;
import com.privelix.empire.protocol.data.home.CrossSearch;
import com.privelix.empire.protocol.data.home.CrossSearchOk;
import com.privelix.empire.protocol.data.home.CrossStealWorkReward;
import com.privelix.empire.protocol.data.home.CrossStealWorkRewardOk;
import com.privelix.empire.protocol.data.player.CrossBeInvite;
import com.privelix.empire.protocol.data.player.CrossBeInviteFail;
import com.privelix.empire.protocol.data.player.CrossBeInviteOk;
import com.privelix.empire.protocol.data.player.CrossInitSocialInfo;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriend;
import com.privelix.empire.protocol.data.player.CrossInviteAddFriendFail;
import com.privelix.empire.protocol.data.player.CrossPlayerInfo;
import com.privelix.empire.protocol.data.player.CrossPlayerInfoOk;
import com.privelix.empire.protocol.data.player.CrossSynOnlieId;
import com.privelix.empire.protocol.data.player.CrossSynOnlieIdOk;
import com.privelix.empire.protocol.data.server.ServerLoginFail;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.space.AddCrossRecommentInfo;
import com.privelix.empire.protocol.data.space.CrossGetFlowersList;
import com.privelix.empire.protocol.data.space.CrossGetFlowersListOk;
import com.privelix.empire.protocol.data.space.CrossGetJoinList;
import com.privelix.empire.protocol.data.space.CrossGetJoinListOk;
import com.privelix.empire.protocol.data.space.CrossGetMessageList;
import com.privelix.empire.protocol.data.space.CrossGetMessageListOk;
import com.privelix.empire.protocol.data.space.CrossGetPhotoList;
import com.privelix.empire.protocol.data.space.CrossGetPhotoListOk;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfo;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfoOk;
import com.privelix.empire.protocol.data.space.CrossGiveFlowers;
import com.privelix.empire.protocol.data.space.CrossJoinPlayer;
import com.privelix.empire.protocol.data.space.CrossJoinPlayerOk;
import com.privelix.empire.protocol.data.space.CrossRecommentInfo;
import com.privelix.empire.protocol.data.space.CrossRecommentInfoOk;
import com.privelix.empire.protocol.data.space.CrossSearchPlayer;
import com.privelix.empire.protocol.data.space.CrossSearchPlayerOk;
import com.privelix.empire.protocol.data.space.CrossSendMessage;
import com.privelix.empire.protocol.data.space.CrossSpaceError;
import com.privelix.empire.protocol.data.space.RemoveCrossRecomment;
import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfo;
import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfoOk;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.HashSet;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The player server wired as PlayerServer.launch wires it, with two fake world servers (ids 1
 * and 2) logged in over real sockets.
 */
public class PlayerServerTest {

	/**
	 * Accepts the links; started in start and stopped last in stop.
	 */
	private static SessionStub stub;
	private static int port;
	/**
	 * Linked as world server 1 for every test.
	 */
	private static WorldLink a;
	/**
	 * Linked as world server 2 for every test.
	 */
	private static WorldLink b;

	@BeforeClass
	public static void start() throws Exception {
		// Registers the protocol class with the data and handler packages before the stub binds,
		// so they are set up before the first message arrives.
		ProtocolFactory.init(Protocol.class, "com.privelix.empire.protocol.data", "com.privelix.empire.player.handler");
		// Starts the player service before any link connects.
		ServiceManager.getManager().init();
		stub = new SessionStub(ServiceManager.getManager().getConfiguration());
		stub.start();
		port = ServiceManager.getManager().getConfiguration().getInt("port");
		a = new WorldLink(port, "1", "empire");
		b = new WorldLink(port, "2", "empire");
		// Both logins must be answered with ServerLoginOk, or no test can route between the two
		// servers.
		assertNotNull(a.expect(ServerLoginOk.class));
		assertNotNull(b.expect(ServerLoginOk.class));
	}

	@AfterClass
	public static void stop() {
		// The links close before the acceptor is unbound.
		a.close();
		b.close();
		stub.stop();
	}

	/** sends the message and checks that it reaches the other link unchanged */
	private static void relay(WorldLink from, AbstractData sent, WorldLink to) throws Exception {
		from.send(sent);
		AbstractData got = to.expect(sent.getClass());
		assertNotNull(sent.getClass().getSimpleName() + " not relayed", got);
		assertArrayEquals(ProtocolManager.makeSegment(sent).getByteArray(), ProtocolManager.makeSegment(got).getByteArray());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		WorldLink link = new WorldLink(port, "3", "wrong");
		try {
			assertNotNull(link.expect(ServerLoginFail.class));
		} finally {
			link.close();
		}
	}

	@Test
	public void playerInfoAcrossServers() throws Exception {
		CrossPlayerInfo info = new CrossPlayerInfo();
		// serverId names the destination: sent by link a with serverId 2, it must reach b. The Ok
		// with serverId 1 must then come back to a.
		info.setServerId(2);
		info.setTargetId(2001);
		info.setPlayerId(1001);
		info.setPlayerServerId(1);
		info.setIsFriend(true);
		relay(a, info, b);
		CrossPlayerInfoOk infoOk = new CrossPlayerInfoOk();
		infoOk.setServerId(1);
		infoOk.setTargetId(1001);
		infoOk.setInfoData(new byte[] { 1, 2, 3 });
		relay(b, infoOk, a);
		// The trio package has classes with the same simple names as the player ones, hence the
		// fully qualified names.
		com.privelix.empire.protocol.data.trio.CrossPlayerInfo trio = new com.privelix.empire.protocol.data.trio.CrossPlayerInfo();
		trio.setServerId(2);
		trio.setRank(3);
		relay(a, trio, b);
		com.privelix.empire.protocol.data.trio.CrossPlayerInfoOk trioOk = new com.privelix.empire.protocol.data.trio.CrossPlayerInfoOk();
		trioOk.setServerId(1);
		trioOk.setInfoData(new byte[] { 4 });
		relay(b, trioOk, a);
		// Social info is routed by serverId 2 to link b.
		CrossInitSocialInfo social = new CrossInitSocialInfo();
		social.setPlayerId(2001);
		social.setServerId(2);
		relay(a, social, b);

		// online ids are broadcast to every server every 5 seconds
		CrossSynOnlieId online = new CrossSynOnlieId();
		online.setServerId(1);
		online.setPlayerId(new int[] { 1001, 1002 });
		a.send(online);
		Set<Integer> ids = new HashSet<Integer>();
		// Up to three broadcasts are read, each waited for up to 6000 ms, since the first may have
		// gone out before a's ids were taken in. The loop stops as soon as 1001 is seen.
		for (int i = 0; i < 3 && !ids.contains(1001); i++) {
			CrossSynOnlieIdOk ok = b.expect(CrossSynOnlieIdOk.class, 6000);
			// The ids come as 4-byte big-endian ints read until the bytes run out; for example, 8
			// bytes give two ids.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(ok.getPlayerId()));
			while (in.available() > 0) {
				ids.add(in.readInt());
			}
		}
		// Both ids must show up in the broadcasts read, not necessarily in the same one.
		assertTrue(ids.contains(1001) && ids.contains(1002));
	}

	@Test
	public void invitations() throws Exception {
		CrossBeInvite invite = new CrossBeInvite();
		// Invitations carry string server ids, routed to "2" and back to "1".
		invite.setServerId("2");
		invite.setTargeId(2001);
		invite.setName("inviter");
		relay(a, invite, b);
		CrossBeInviteOk inviteOk = new CrossBeInviteOk();
		inviteOk.setServerId("1");
		inviteOk.setTargeId(1001);
		relay(b, inviteOk, a);
		// A refusal travels back to the inviting server like the acceptance.
		CrossBeInviteFail inviteFail = new CrossBeInviteFail();
		inviteFail.setServerId("1");
		inviteFail.setErrorCode(2);
		relay(b, inviteFail, a);
		// Friend requests are routed by targetServerId, both the request and its failure.
		CrossInviteAddFriend addFriend = new CrossInviteAddFriend();
		addFriend.setPlayerId(1001);
		addFriend.setTargetId(2001);
		addFriend.setTargetServerId(2);
		relay(a, addFriend, b);
		CrossInviteAddFriendFail addFriendFail = new CrossInviteAddFriendFail();
		addFriendFail.setTargetServerId(1);
		relay(b, addFriendFail, a);
	}

	@Test
	public void personalSpace() throws Exception {
		CrossGetSpaceInfo spaceInfo = new CrossGetSpaceInfo();
		// Requests in this group name the target with targetServerId, and answers name the asker
		// with serverId. The join answer uses playerServerId instead.
		spaceInfo.setTargetServerId(2);
		spaceInfo.setPlayerServerId(1);
		relay(a, spaceInfo, b);
		CrossGetSpaceInfoOk spaceInfoOk = new CrossGetSpaceInfoOk();
		spaceInfoOk.setServerId(1);
		relay(b, spaceInfoOk, a);
		CrossGetMessageList messages = new CrossGetMessageList();
		messages.setTargetServerId(2);
		relay(a, messages, b);
		CrossSendMessage message = new CrossSendMessage();
		message.setTargetServerId(2);
		message.setMessages("hello");
		relay(a, message, b);
		CrossGetMessageListOk messagesOk = new CrossGetMessageListOk();
		messagesOk.setServerId(1);
		relay(b, messagesOk, a);
		CrossGetPhotoList photos = new CrossGetPhotoList();
		photos.setTargetServerId(2);
		relay(a, photos, b);
		CrossGetPhotoListOk photosOk = new CrossGetPhotoListOk();
		photosOk.setServerId(1);
		relay(b, photosOk, a);
		CrossGetFlowersList flowers = new CrossGetFlowersList();
		flowers.setTargetServerId(2);
		relay(a, flowers, b);
		CrossGiveFlowers giveFlowers = new CrossGiveFlowers();
		giveFlowers.setTargetServerId(2);
		relay(a, giveFlowers, b);
		CrossGetFlowersListOk flowersOk = new CrossGetFlowersListOk();
		flowersOk.setServerId(1);
		relay(b, flowersOk, a);
		CrossGetJoinList joins = new CrossGetJoinList();
		joins.setTargetServerId(2);
		relay(a, joins, b);
		CrossGetJoinListOk joinsOk = new CrossGetJoinListOk();
		joinsOk.setServerId(1);
		relay(b, joinsOk, a);
		CrossJoinPlayer join = new CrossJoinPlayer();
		join.setTargetServerId(2);
		relay(a, join, b);
		CrossJoinPlayerOk joinOk = new CrossJoinPlayerOk();
		joinOk.setPlayerServerId(1);
		relay(b, joinOk, a);
	}

	@Test
	public void recommendationsAndSearch() throws Exception {
		// Sent from link a although it describes player 2101 of server 2: the server id in the
		// bean is what is stored.
		AddCrossRecommentInfo add = new AddCrossRecommentInfo();
		add.setServerId(2);
		add.setPlayerId(2101);
		add.setPlayerName("b");
		add.setPhotoUrl("");
		add.setSex((byte) 1);
		add.setLevel(30);
		add.setWeight(5);
		a.send(add);
		// Player 1101 of server 1 with sex 1 and isCross true must get exactly player 2101 of
		// server 2 back on link a.
		CrossRecommentInfo recomment = new CrossRecommentInfo();
		recomment.setServerId(1);
		recomment.setPlayerId(1101);
		recomment.setSex((byte) 1);
		recomment.setIsCross(true);
		a.send(recomment);
		CrossRecommentInfoOk recommentOk = a.expect(CrossRecommentInfoOk.class);
		assertArrayEquals(new int[] { 2101 }, recommentOk.getPlayerIds());
		assertArrayEquals(new int[] { 2 }, recommentOk.getServerIds());
		// Searching by id 2101 answers with the level 30 and server 2 given in the add.
		CrossSearchPlayer search = new CrossSearchPlayer();
		search.setServerId(1);
		search.setPlayerId(1101);
		search.setSearchPlayerId(2101);
		a.send(search);
		CrossSearchPlayerOk found = a.expect(CrossSearchPlayerOk.class);
		assertEquals(2101, found.getPlayerId());
		assertEquals(2, found.getServerId());
		assertEquals(30, found.getLevel());

		// After removing 2101 under sex 1, the same request must return no ids.
		RemoveCrossRecomment remove = new RemoveCrossRecomment();
		remove.setServerId(2);
		remove.setPlayerId(2101);
		remove.setSex((byte) 1);
		a.send(remove);
		a.send(recomment);
		assertEquals(0, a.expect(CrossRecommentInfoOk.class).getPlayerIds().length);
	}

	@Test
	public void recommendationsStillAnswerAfterAPlayerChangedSex() throws Exception {
		// Player 3914 is added under sex 0 and then removed under sex 1.
		AddCrossRecommentInfo add = new AddCrossRecommentInfo();
		add.setServerId(1);
		add.setPlayerId(3914);
		add.setPlayerName("c");
		add.setPhotoUrl("");
		add.setSex((byte) 0);
		add.setLevel(30);
		add.setWeight(5);
		a.send(add);
		// the world takes the player out under the new sex; the old sex list still holds the id
		RemoveCrossRecomment remove = new RemoveCrossRecomment();
		remove.setServerId(1);
		remove.setPlayerId(3914);
		remove.setSex((byte) 1);
		a.send(remove);
		// Player 3915 of server 1, sex 0 and not cross, must still get an answer, and it must hold
		// no ids.
		CrossRecommentInfo recomment = new CrossRecommentInfo();
		recomment.setServerId(1);
		recomment.setPlayerId(3915);
		recomment.setSex((byte) 0);
		recomment.setIsCross(false);
		a.send(recomment);
		CrossRecommentInfoOk recommentOk = a.expect(CrossRecommentInfoOk.class);
		assertNotNull(recommentOk);
		assertEquals(0, recommentOk.getPlayerIds().length);
	}

	@Test
	public void homeAcrossServers() throws Exception {
		CrossGetHomeInfo homeInfo = new CrossGetHomeInfo();
		// Home messages use string server ids and these setter names exactly as given, in both
		// directions.
		homeInfo.setSearchServerId("2");
		relay(a, homeInfo, b);
		CrossGetHomeInfoOk homeInfoOk = new CrossGetHomeInfoOk();
		homeInfoOk.setTargatServerIdStr("1");
		relay(b, homeInfoOk, a);
		CrossSearch search = new CrossSearch();
		search.setSearchServerId("2");
		relay(a, search, b);
		CrossSearchOk searchOk = new CrossSearchOk();
		searchOk.setTargatServerIdStr("1");
		relay(b, searchOk, a);
		CrossStealWorkReward steal = new CrossStealWorkReward();
		steal.setTargetServerId("2");
		relay(a, steal, b);
		CrossStealWorkRewardOk stealOk = new CrossStealWorkRewardOk();
		stealOk.setTargetServerId("1");
		relay(b, stealOk, a);
	}

	@Test
	public void heroTeamGuildThumbUpAndWeddingHouse() throws Exception {
		CrossSearchHeroTeam team = new CrossSearchHeroTeam();
		// serverId 2 is the target and nowServerId 1 the asker.
		team.setServerId(2);
		team.setNowServerId(1);
		relay(a, team, b);
		CrossSearchHeroTeamOk teamOk = new CrossSearchHeroTeamOk();
		teamOk.setServerId(1);
		relay(b, teamOk, a);
		CrossGuildInfo guild = new CrossGuildInfo();
		guild.setServerId(2);
		relay(a, guild, b);
		CrossGuildInfoOk guildOk = new CrossGuildInfoOk();
		guildOk.setServerId(1);
		relay(b, guildOk, a);
		CrossThumbUp thumbUp = new CrossThumbUp();
		// Thumb-up requests go by targetServerId, answers by serverId.
		thumbUp.setTargetServerId(2);
		relay(a, thumbUp, b);
		CrossThumbUpOk thumbUpOk = new CrossThumbUpOk();
		thumbUpOk.setServerId(1);
		relay(b, thumbUpOk, a);
		GetCrossHouseInfo house = new GetCrossHouseInfo();
		// Wedding house requests follow the same targetServerId and serverId routing.
		house.setTargetServerId(2);
		relay(a, house, b);
		GetCrossHouseInfoOk houseOk = new GetCrossHouseInfoOk();
		houseOk.setServerId(1);
		relay(b, houseOk, a);
	}

	@Test
	public void crowdfunding() throws Exception {
		// one config: joined once per player, target 10
		a.send(CrossSynData.valueOf(new int[] { 501 }, new int[] { 0 }, new int[] { 10 }, 1));
		// The state lists config 501 with current 0 and a verify key that a join must send back.
		CrossGetGrowdfunding get = new CrossGetGrowdfunding();
		get.setPlayerId(1201);
		get.setServerId(1);
		a.send(get);
		CrossGetGrowdfundingOk state = a.expect(CrossGetGrowdfundingOk.class);
		assertArrayEquals(new int[] { 501 }, state.getConfigId());
		assertArrayEquals(new int[] { 0 }, state.getCurrent());

		CrossGrowdfunding join = new CrossGrowdfunding();
		join.setPlayerId(1201);
		join.setServerId(1);
		join.setConfigId(501);
		// Echoes the key of the first and only config.
		join.setVerifyKey(state.getVerifyKey()[0]);
		join.setNum(4);
		a.send(join);
		CrossGrowdfundingOk ok = a.expect(CrossGrowdfundingOk.class);
		// Result 0 accepts all 4. The same player joining again gets result 2, as the config
		// allows one join per player.
		assertEquals(0, ok.getResult());
		assertEquals(4, ok.getNum());
		a.send(join);
		assertEquals(2, a.expect(CrossGrowdfundingOk.class).getResult());

		// a player of server 2 fills the rest: the amount is cut to 6, a winner is drawn for all
		join.setPlayerId(2201);
		join.setServerId(2);
		join.setNum(20);
		a.send(join);
		// The answer goes to link b because the bean names server 2, though a sent it. num is cut
		// to 10 - 4 = 6, while num0 keeps the 20 asked for.
		CrossGrowdfundingOk last = b.expect(CrossGrowdfundingOk.class);
		assertEquals(6, last.getNum());
		assertEquals(20, last.getNum0());
		// Filling the target makes the server send a reward message for config 501 to both
		// servers.
		CrossSendRandomReward reward = a.expect(CrossSendRandomReward.class);
		assertEquals(501, reward.getConfigId());
		// The winner must be one of the two players who joined.
		assertTrue(reward.getPlayerId() == 1201 || reward.getPlayerId() == 2201);
		assertNotNull(b.expect(CrossSendRandomReward.class));
	}

	@Test
	public void footballQuiz() throws Exception {
		CrossSyncQuizData matches = new CrossSyncQuizData();
		// Resets the quiz to the single match 7.
		matches.setReset(true);
		matches.setMatchIds(new int[] { 7 });
		a.send(matches);
		CrossBetOnFootballMatch bet = new CrossBetOnFootballMatch();
		bet.setPlayerId(1301);
		bet.setServerId(1);
		bet.setMatchId(7);
		bet.setActionType(1);
		bet.setNum(3);
		a.send(bet);
		// A bet of 3 with action type 1 makes the win count 3.
		assertEquals(3, a.expect(CrossBetOnFootballMatchOk.class).getWinNum());

		// the stored tallies are added once after start
		CrossSyncFootballBetInfo stored = new CrossSyncFootballBetInfo();
		// Sent twice with win 2 and lose 1. The list must show win 5 (3 from the bet plus 2 once)
		// and lose 1, so the second send adds nothing.
		stored.setInfoData("[{\"id\":7,\"win\":2,\"lose\":1,\"draw\":0}]");
		a.send(stored);
		a.send(stored);
		CrossGetFootballQuizInfoList list = new CrossGetFootballQuizInfoList();
		list.setPlayerId(1301);
		list.setServerId(1);
		a.send(list);
		CrossGetFootballQuizInfoListOk listOk = a.expect(CrossGetFootballQuizInfoListOk.class);
		assertArrayEquals(new int[] { 7 }, listOk.getMatchId());
		assertArrayEquals(new int[] { 5 }, listOk.getWin());
		assertArrayEquals(new int[] { 1 }, listOk.getLose());

		// An update sent by a must be answered on both links.
		a.send(new CrossUpdateQuiz());
		assertNotNull(a.expect(CrossUpdateQuizOk.class));
		assertNotNull(b.expect(CrossUpdateQuizOk.class));
	}

	@Test
	public void flowersAndFireworks() throws Exception {
		CrossGiveFlower flower = new CrossGiveFlower();
		// Flowers go by targetServerId and the answer by serverId, like the space messages.
		flower.setTargetServerId(2);
		flower.setPlayerName("giver");
		flower.setNum(99);
		relay(a, flower, b);
		CrossGiveFlowerOk flowerOk = new CrossGiveFlowerOk();
		flowerOk.setServerId(1);
		flowerOk.setResult(true);
		relay(b, flowerOk, a);

		// one firework slot per cooldown for all servers
		CrossCheckPushFirework check = new CrossCheckPushFirework();
		// The first check with 60 seconds gets result 1 and a next check time. A second check gets
		// 0 with the same time, so a refusal does not push the time further.
		check.setServerId(1);
		check.setPlayerId(1401);
		check.setAddSecond(60);
		a.send(check);
		CrossPushFireworkResult granted = a.expect(CrossPushFireworkResult.class);
		assertEquals(1, granted.getResultType());
		a.send(check);
		CrossPushFireworkResult refused = a.expect(CrossPushFireworkResult.class);
		assertEquals(0, refused.getResultType());
		assertEquals(granted.getNextChecktime(), refused.getNextChecktime());
		// The push is broadcast to both links, each carrying the granted next check time as the
		// next use timestamp.
		a.send(new CrossPushFirework());
		assertEquals(granted.getNextChecktime(), a.expect(CrossPushFirework.class).getNextUseTimestamp());
		assertEquals(granted.getNextChecktime(), b.expect(CrossPushFirework.class).getNextUseTimestamp());
	}

	@Test
	public void errorRepliesOnMissingTarget() throws Exception {
		CrossPlayerInfo info = new CrossPlayerInfo();
		// Server 99 is not logged in: the request comes back to link a marked with
		// targetServerState 1.
		info.setServerId(99);
		info.setPlayerServerId(1);
		a.send(info);
		assertEquals(1, a.expect(CrossPlayerInfo.class).getTargetServerState());
		CrossGetSpaceInfo spaceInfo = new CrossGetSpaceInfo();
		spaceInfo.setTargetServerId(99);
		spaceInfo.setPlayerServerId(1);
		a.send(spaceInfo);
		// Space requests to a missing server come back with serverState 1.
		assertEquals(1, a.expect(CrossGetSpaceInfo.class).getServerState());
		// The error goes back to link a by playerServerId.
		CrossSpaceError error = new CrossSpaceError();
		error.setPlayerServerId(1);
		error.setTip("no such player");
		relay(b, error, a);

		CrossSearchPlayer search = new CrossSearchPlayer();
		search.setServerId(1);
		search.setSearchPlayerId(999999);
		a.send(search);
		// Searching an unknown player id still answers, with player id 0.
		assertEquals(0, a.expect(CrossSearchPlayerOk.class).getPlayerId());
		CrossGrowdfunding join = new CrossGrowdfunding();
		join.setServerId(1);
		join.setConfigId(999);
		join.setNum(1);
		a.send(join);
		// Joining unknown config 999 is answered with result 1.
		assertEquals(1, a.expect(CrossGrowdfundingOk.class).getResult());
	}
}
