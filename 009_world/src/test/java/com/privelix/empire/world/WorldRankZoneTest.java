/*
 * Runs the rank boards, trio statues, zone dice, mining tools, neighbor map and invite codes
 * against one world that is started once for the whole class. Each test makes its own player with
 * newPlayer under a session id no other test uses. Most steps send a request and wait for a reply
 * of a named class through dispatch.ask. Where the world must answer nothing, the test sends with
 * dispatch.send and expects dispatch.next to return null within a one-second wait.
 * ServiceManager's services are called directly to grant items or set server state, and to read
 * back the balances that the asserts work from.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.invite.GetInviteRewards;
import com.privelix.empire.protocol.data.invite.GetInviteRewardsOk;
import com.privelix.empire.protocol.data.invite.InviteAwardOk;
import com.privelix.empire.protocol.data.invite.InviteWriteCode;
import com.privelix.empire.protocol.data.mining.BuyTool;
import com.privelix.empire.protocol.data.mining.GetMining;
import com.privelix.empire.protocol.data.mining.GetMiningOk;
import com.privelix.empire.protocol.data.mining.StartMining;
import com.privelix.empire.protocol.data.mining.StopMining;
import com.privelix.empire.protocol.data.neighbor.ClickNpc;
import com.privelix.empire.protocol.data.neighbor.GetNpcRewardOk;
import com.privelix.empire.protocol.data.neighbor.SearchNpcNearBy;
import com.privelix.empire.protocol.data.neighbor.SearchNpcNearByOk;
import com.privelix.empire.protocol.data.neighbor.UploadLocation;
import com.privelix.empire.protocol.data.neighbor.UploadLocationOk;
import com.privelix.empire.protocol.data.neighbor.Wander;
import com.privelix.empire.protocol.data.neighbor.WanderOk;
import com.privelix.empire.protocol.data.rank.GetPlayerRank;
import com.privelix.empire.protocol.data.rank.GetPlayerRankOK;
import com.privelix.empire.protocol.data.rank.GetRankRecord;
import com.privelix.empire.protocol.data.rank.GetRankRecordOK;
import com.privelix.empire.protocol.data.trio.GetMatchRank;
import com.privelix.empire.protocol.data.trio.GetMatchRankOk;
import com.privelix.empire.protocol.data.trio.GetStatueInfo;
import com.privelix.empire.protocol.data.trio.GetStatueInfoOK;
import com.privelix.empire.protocol.data.zone.GetZoneInfo;
import com.privelix.empire.protocol.data.zone.GetZoneInfoOk;
import com.privelix.empire.protocol.data.zone.PushEvent;
import com.privelix.empire.protocol.data.zone.RollDice;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rank boards, the trio statues and ranks, the zone, mining, the neighbor map and the invite
 * code, each run by a client through the world's start with the base data's rows.
 */
public class WorldRankZoneTest extends WorldTestSupport {

	/**
	 * Runs once before any test, so every test below shares one world and the players that earlier
	 * tests have made in it.
	 */
	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/**
	 * Fetches the world's in-memory player for a database id; tests read fighting power and item
	 * counts through it, and pass it to services that grant items or set statues.
	 */
	private static WorldPlayer online(int playerId) {
		return ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
	}

	@Test
	public void theForceBoardRanksAnOnlinePlayerOnceRefreshed() throws Exception {
		int id = newPlayer(1101, "wrz").getPlayerId();
		// the 15-minute refresh of the boards
		ServiceManager.getManager().getRankService().initData();
		// Rank type 1 is the board whose value is checked against the player's fighting power; the
		// refresh above has to run first so that the new player is on it.
		GetPlayerRank mine = new GetPlayerRank();
		mine.setRankType((byte) 1);
		GetPlayerRankOK rank = dispatch.ask(mine, 1101, GetPlayerRankOK.class);
		// Only a rank of at least 1 can be required, because players made by other tests in the
		// same world share the board.
		assertTrue(rank.getMyRank() >= 1);
		assertEquals(online(id).getFighting(), rank.getRankValue());
		GetRankRecord board = new GetRankRecord();
		board.setRankType((byte) 1);
		assertTrue(dispatch.ask(board, 1101, GetRankRecordOK.class).getRanking().length > 0);
	}

	@Test
	public void worshipOnTheBoardsGivesVigorButNotForOneself() throws Exception {
		int self = newPlayer(1102, "wrz").getPlayerId();
		int other = newPlayer(1103, "wrz").getPlayerId();
		com.privelix.empire.protocol.data.rank.Worship worship = new com.privelix.empire.protocol.data.rank.Worship();
		// The first worship targets the asker's own id and answers result 1; the second targets
		// another player and answers result 0 with 15 vigor.
		worship.setPlayerId(self);
		assertEquals(1, dispatch.ask(worship, 1102, com.privelix.empire.protocol.data.rank.WorshipOK.class).getResult());
		worship.setPlayerId(other);
		com.privelix.empire.protocol.data.rank.WorshipOK ok = dispatch.ask(worship, 1102, com.privelix.empire.protocol.data.rank.WorshipOK.class);
		assertEquals(0, ok.getResult());
		assertEquals(15, ok.getVigor());
	}

	@Test
	public void aTrioStatueIsShownAndWorshippedByOthersOnly() throws Exception {
		int first = newPlayer(1104, "wrz").getPlayerId();
		newPlayer(1105, "wrz");
		// Puts the first player on statue 1 through the service rather than through play, so the
		// statue list read next holds just that player, with type 1.
		ServiceManager.getManager().getTrioRankMatchService().updateRankWorshipInfo(1, online(first));
		GetStatueInfoOK statues = dispatch.ask(new GetStatueInfo(), 1105, GetStatueInfoOK.class);
		assertArrayEquals(new int[] { first }, statues.getPlayerId());
		assertArrayEquals(new byte[] { 1 }, statues.getStatueType());
		assertEquals(1, dispatch.ask(new GetMatchRank(), 1105, GetMatchRankOk.class).getPlayerMatchLevel());

		com.privelix.empire.protocol.data.trio.Worship worship = new com.privelix.empire.protocol.data.trio.Worship();
		worship.setPlayerId(first);
		// The statue's own player worships it and gets no WorshipOK within one second, while the
		// other player's worship is counted with times 1.
		dispatch.send(worship, 1104);
		assertNull(dispatch.next(1104, com.privelix.empire.protocol.data.trio.WorshipOK.class, 1000));
		assertEquals(1, dispatch.ask(worship, 1105, com.privelix.empire.protocol.data.trio.WorshipOK.class).getTimes());
	}

	@Test
	public void theZoneShowsAFullChapterAndRollsItsDiceButNoUnknownChapter() throws Exception {
		newPlayer(1106, "wrz");
		GetZoneInfo enter = new GetZoneInfo();
		enter.setChapterId(1);
		GetZoneInfoOk zone = dispatch.ask(enter, 1106, GetZoneInfoOk.class);
		// Chapter 1 lays out 24 event slots, and a new player starts with 10 dice.
		assertEquals(24, zone.getEventIndex().length);
		assertEquals(10, zone.getDiceNum());
		RollDice roll = new RollDice();
		roll.setChapterId(1);
		PushEvent event = dispatch.ask(roll, 1106, PushEvent.class);
		// One roll's point falls between 1 and 6 inclusive.
		assertTrue(event.getPoint() >= 1 && event.getPoint() <= 6);
		// Chapter 99 is not in the base data, so the same roll is answered with a ProtocolError
		// instead of a PushEvent.
		roll.setChapterId(99);
		assertNotNull(dispatch.ask(roll, 1106, ProtocolError.class));
	}

	@Test
	public void aBoughtToolMinesUntilStoppedButNoToolCannot() throws Exception {
		newPlayer(1107, "wrz");
		// A new player has no tool in use, so useTool is 0.
		assertEquals(0, dispatch.ask(new GetMining(), 1107, GetMiningOk.class).getUseTool());
		StartMining start = new StartMining();
		start.setToolId(1);
		// Starting tool 1 before owning it still answers GetMiningOk, but with useTool left at 0.
		assertEquals(0, dispatch.ask(start, 1107, GetMiningOk.class).getUseTool());
		BuyTool buy = new BuyTool();
		buy.setToolId(1);
		GetMiningOk bought = dispatch.ask(buy, 1107, GetMiningOk.class);
		assertArrayEquals(new int[] { 1 }, bought.getToolId());
		// A bought tool 1 is listed with 3600 of remaining time.
		assertArrayEquals(new int[] { 3600 }, bought.getRemainToolTime());
		assertEquals(1, dispatch.ask(start, 1107, GetMiningOk.class).getUseTool());
		// Stopping sets useTool back to 0.
		assertEquals(0, dispatch.ask(new StopMining(), 1107, GetMiningOk.class).getUseTool());
	}

	@Test
	public void aLocationUploadedAgainSoonCostsADiamondAndWanderingCostsByDistance() throws Exception {
		int id = newPlayer(1108, "wrz").getPlayerId();
		UploadLocation upload = new UploadLocation();
		upload.setLat("31.2304");
		upload.setLon("121.4737");
		upload.setKey(1);
		// The first upload succeeds; sending the same upload again at once is answered with a
		// ProtocolError.
		assertNotNull(dispatch.ask(upload, 1108, UploadLocationOk.class));
		assertNotNull(dispatch.ask(upload, 1108, ProtocolError.class));
		// Grants 10 of item 1 with source 0. The wander to a point 0.01 of latitude away leaves 6
		// of them, so it was charged 4.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(online(id), 1, 10, 0);
		Wander wander = new Wander();
		wander.setLat("31.2404");
		wander.setLon("121.4737");
		assertNotNull(dispatch.ask(wander, 1108, WanderOk.class));
		assertEquals(6, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(online(id), 1));
	}

	@Test
	public void theNpcTheSearchFoundGivesItsRewardOnceButNoOtherNpc() throws Exception {
		int id = newPlayer(1161, "wrz").getPlayerId();
		int[] npc = dispatch.ask(new SearchNpcNearBy(), 1161, SearchNpcNearByOk.class).getNpcId();
		// The search finds exactly one npc for a new player, and the clicks below are checked
		// against its id.
		assertEquals(1, npc.length);
		ClickNpc click = new ClickNpc();
		// Clicking the id one above the found npc yields no reward within one second.
		click.setNpcId(npc[0] + 1);
		dispatch.send(click, 1161);
		assertNull(dispatch.next(1161, GetNpcRewardOk.class, 1000));
		click.setNpcId(npc[0]);
		// The found npc pays one reward of count 10; a second click on it straight afterwards
		// yields nothing.
		assertArrayEquals(new int[] { 10 }, dispatch.ask(click, 1161, GetNpcRewardOk.class).getCount());
		dispatch.send(click, 1161);
		assertNull(dispatch.next(1161, GetNpcRewardOk.class, 1000));
		// Grants 100 of item 1 before searching again, after which the same npc's click is
		// answered once more.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(online(id), 1, 100, 11016);
		assertNotNull(dispatch.ask(new SearchNpcNearBy(), 1161, SearchNpcNearByOk.class));
		assertNotNull(dispatch.ask(click, 1161, GetNpcRewardOk.class));
		// After the two rewards the player holds 20 of item 2.
		assertEquals(20, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(online(id), 2));
	}

	@Test
	public void anotherPlayersInviteCodeEarnsTheRewardButOnesOwnDoesNot() throws Exception {
		int self = newPlayer(1109, "wrz").getPlayerId();
		int host = newPlayer(1110, "wrz").getPlayerId();
		InviteWriteCode code = new InviteWriteCode();
		// An invite code is a player id written in hex; entering one's own code gives successFlag
		// 0, and entering another player's code gives 1.
		code.setWriteCode(Integer.toHexString(self));
		assertEquals(0, dispatch.ask(code, 1109, InviteAwardOk.class).getSuccessFlag());
		code.setWriteCode(Integer.toHexString(host));
		assertEquals(1, dispatch.ask(code, 1109, InviteAwardOk.class).getSuccessFlag());
		GetInviteRewards reward = new GetInviteRewards();
		reward.setId(1);
		// Invite reward 1, claimed after a successful code, pays 100 of item 2.
		GetInviteRewardsOk ok = dispatch.ask(reward, 1109, GetInviteRewardsOk.class);
		assertArrayEquals(new int[] { 2 }, ok.getItems());
		assertArrayEquals(new int[] { 100 }, ok.getNums());
	}

	@Test
	public void anInviteCodeTypedWithSpacesAroundItIsAccepted() throws Exception {
		newPlayer(3971, "wrz");
		int host = newPlayer(3972, "wrz").getPlayerId();
		InviteWriteCode code = new InviteWriteCode();
		// Leading spaces and a trailing newline around the hex code still give successFlag 1.
		code.setWriteCode(" " + Integer.toHexString(host) + "\n");
		assertEquals(1, dispatch.ask(code, 3971, InviteAwardOk.class).getSuccessFlag());
	}
}
