/*
 * Sends rune, mall, guild, hero and map requests to one world started once for the class, each
 * test entering a new player under its own session id. Each test grants a known count of an item
 * through items(), sends requests the world charges for, and checks what is left. Every balance
 * asserted is therefore a grant minus the costs of the requests before it. Replies come through
 * dispatch.ask. Where the world should send nothing, dispatch.send is followed by dispatch.next,
 * which must return null within one second. Guilds are created and joined through the guild
 * service directly, with a clock-based suffix on each guild name.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.guild.GuildDonate;
import com.privelix.empire.protocol.data.guild.GuildDonateOk;
import com.privelix.empire.protocol.data.guild.LeaveMsg;
import com.privelix.empire.protocol.data.guild.LeaveMsgOk;
import com.privelix.empire.protocol.data.guild.PublishTask;
import com.privelix.empire.protocol.data.guild.PublishTaskOk;
import com.privelix.empire.protocol.data.guild.RequestFlushTask;
import com.privelix.empire.protocol.data.guild.RequestFlushTaskOk;
import com.privelix.empire.protocol.data.guild.RequestFundReward;
import com.privelix.empire.protocol.data.guild.RequestFundRewardOk;
import com.privelix.empire.protocol.data.guild.RequestGuildTask;
import com.privelix.empire.protocol.data.guild.RequestGuildTaskOk;
import com.privelix.empire.protocol.data.guild.TotemPay;
import com.privelix.empire.protocol.data.guild.TotemPayOk;
import com.privelix.empire.protocol.data.hero.FirstSelectRank;
import com.privelix.empire.protocol.data.hero.FirstSelectRankOk;
import com.privelix.empire.protocol.data.hero.Team16SelectStatus;
import com.privelix.empire.protocol.data.hero.Team16SelectStatusOk;
import com.privelix.empire.protocol.data.mall.GetMallList;
import com.privelix.empire.protocol.data.mall.GetVipGift;
import com.privelix.empire.protocol.data.mall.GetVipGiftOk;
import com.privelix.empire.protocol.data.mall.LuckDraw;
import com.privelix.empire.protocol.data.mall.LuckDrawResult;
import com.privelix.empire.protocol.data.mall.MallList;
import com.privelix.empire.protocol.data.map.ChangeHeroTowerEnemy;
import com.privelix.empire.protocol.data.map.ChangeHeroTowerEnemyOk;
import com.privelix.empire.protocol.data.map.GetDailyMapOk;
import com.privelix.empire.protocol.data.map.GetHeroTowerData;
import com.privelix.empire.protocol.data.map.GetHeroTowerDataOk;
import com.privelix.empire.protocol.data.map.GetSingleMapList;
import com.privelix.empire.protocol.data.map.GetSingleMapListOk;
import com.privelix.empire.protocol.data.map.ResetDailyMap;
import com.privelix.empire.protocol.data.rune.GetRuneList;
import com.privelix.empire.protocol.data.rune.GetRuneListOk;
import com.privelix.empire.protocol.data.rune.Lottery;
import com.privelix.empire.protocol.data.rune.LotteryStatus;
import com.privelix.empire.protocol.data.rune.OpenPlace;
import com.privelix.empire.protocol.data.rune.OpenPlaceStatus;
import com.privelix.empire.protocol.data.rune.SellRune;
import com.privelix.empire.protocol.data.rune.SellRuneStatus;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests the world's services already served, joined by their handlers (runes, the mall, guilds,
 * heroes, maps), each service's group run from a new player entering the world.
 */
public class WorldShopGuildAndMapJoinsTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/**
	 * Turns a login reply into the online player, which items() and the services take as their
	 * target.
	 */
	private static WorldPlayer online(RoleActorLoginOk ok) {
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(ok.getPlayerId());
	}

	@Test
	public void runeDrawListAndGrid() throws Exception {
		WorldPlayer player = online(newPlayer(7001, "ja"));
		// Grants 1000 of item 2 with source 11016 to pay for the draw and the grid.
		items().givePlayerItem(player, 2, 1000, 11016);
		Lottery lottery = new Lottery();
		lottery.setLotteryType((byte) 1);
		lottery.setTimes(1);
		// Lottery type 1, drawn once, answers status 0 with rune 18001, and the rune list then
		// holds it.
		LotteryStatus drawn = dispatch.ask(lottery, 7001, LotteryStatus.class);
		assertEquals(0, drawn.getStatus());
		assertArrayEquals(new int[] { 18001 }, drawn.getItemIds());
		assertArrayEquals(new int[] { 18001 }, dispatch.ask(new GetRuneList(), 7001, GetRuneListOk.class).getItemIds());
		OpenPlace open = new OpenPlace();
		open.setPlaceId(2);
		// Opening grid 2 answers 0 the first time.
		assertEquals(0, dispatch.ask(open, 7001, OpenPlaceStatus.class).getStatus());
		// an open grid is not opened again
		assertEquals(2, dispatch.ask(open, 7001, OpenPlaceStatus.class).getStatus());
		// 1000 - 800: the draw and the grid together cost 200 of item 2.
		assertEquals(800, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void runeSaleCountsEveryEntryOfTheSameRune() throws Exception {
		WorldPlayer player = online(newPlayer(3980, "jr"));
		// Three of rune 18001 given through the item service are what the rune service counts as
		// held.
		items().givePlayerItem(player, 18001, 3, 11016);
		SellRune sell = new SellRune();
		sell.setItemIds(new int[] { 18001, 18001 });
		// two entries of 2 ask for 4 of the 3 held: refused, nothing sold or paid
		sell.setSellNums(new int[] { 2, 2 });
		// Status 2 means refused here: both entries are summed per rune before the check against
		// the 3 held.
		assertEquals(2, dispatch.ask(sell, 3980, SellRuneStatus.class).getStatus());
		assertEquals(3, ServiceManager.getManager().getRuneService().getPlayerRune(player.getId()).getItemNum(18001));
		assertEquals(0, items().getPlayerItemNum(player, 2));
		// 1 and 2 make the 3 held: sold, 10 gold each
		sell.setSellNums(new int[] { 1, 2 });
		assertEquals(0, dispatch.ask(sell, 3980, SellRuneStatus.class).getStatus());
		assertEquals(0, ServiceManager.getManager().getRuneService().getPlayerRune(player.getId()).getItemNum(18001));
		// 3 runes × 10 gold = 30 of item 2.
		assertEquals(30, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void mallListLuckDrawAndVipGifts() throws Exception {
		WorldPlayer player = online(newPlayer(7002, "ja"));
		// Grants 100 of item 1 for the draw.
		items().givePlayerItem(player, 1, 100, 11016);
		MallList list = dispatch.ask(new GetMallList(), 7002, MallList.class);
		// The mall list has to include item 1001.
		assertTrue(Arrays.stream(list.getItemId()).anyMatch(id -> id == 1001));
		LuckDraw draw = new LuckDraw();
		draw.setDrawType(1);
		draw.setDrawNum(1);
		// Draw type 1, once, gives 100 of its item and luck 1, and costs 10 of item 1 (100 - 10 =
		// 90).
		LuckDrawResult result = dispatch.ask(draw, 7002, LuckDrawResult.class);
		assertArrayEquals(new int[] { 100 }, result.getItemNum());
		assertEquals(1, result.getLuckValue());
		assertEquals(90, items().getPlayerItemNum(player, 1));
		// A new player is offered one VIP gift.
		assertEquals(1, dispatch.ask(new GetVipGift(), 7002, GetVipGiftOk.class).getGiftId().length);
	}

	@Test
	public void guildDonationTotemFundAndMessages() throws Exception {
		WorldPlayer player = online(newPlayer(7003, "ja"));
		// The clock suffix keeps the guild name apart from guilds left by earlier runs or tests.
		ServiceManager.getManager().getGuildService().createGuild(player, "jag" + (System.currentTimeMillis() % 100000));
		WorldPlayer member = online(newPlayer(7006, "ja"));
		ServiceManager.getManager().getGuildService().joinGuild(member.getPlayer(), player.getGuildId());
		LeaveMsg msg = new LeaveMsg();
		msg.setMsg("hello");
		// The member who joined leaves a message with success 1.
		assertEquals(1, dispatch.ask(msg, 7006, LeaveMsgOk.class).getSuccess());
		// the chairman (post 4) leaves no messages
		assertEquals(0, dispatch.ask(msg, 7003, LeaveMsgOk.class).getSuccess());
		// 200 of item 2 pays for the donation and the totem.
		items().givePlayerItem(player, 2, 200, 11016);
		GuildDonate donate = new GuildDonate();
		donate.setId(1);
		assertNotNull(dispatch.ask(donate, 7003, GuildDonateOk.class));
		assertNotNull(dispatch.ask(new TotemPay(), 7003, TotemPayOk.class));
		// respects are paid once a day
		assertNotNull(dispatch.ask(new TotemPay(), 7003, ProtocolError.class));
		// 200 - 50: donation 1 and one totem pay together cost 150.
		assertEquals(50, items().getPlayerItemNum(player, 2));
		// The fund reward is claimable, with success 1.
		assertEquals(1, dispatch.ask(new RequestFundReward(), 7003, RequestFundRewardOk.class).getSuccess());
	}

	@Test
	public void guildTasksRequestedFlushedPublishedAndFinished() throws Exception {
		WorldPlayer player = online(newPlayer(7007, "ja"));
		ServiceManager.getManager().getGuildService().createGuild(player, "jat" + (System.currentTimeMillis() % 100000));
		// a new guild (level 0) is shown its two pending tasks
		RequestGuildTaskOk tasks = dispatch.ask(new RequestGuildTask(), 7007, RequestGuildTaskOk.class);
		// Both pending tasks are of type -1.
		assertArrayEquals(new int[] { -1, -1 }, tasks.getTaskType());
		RequestFlushTask flush = new RequestFlushTask();
		// No locked tasks. Before items are given the flush cannot be paid and gets no reply
		// within one second.
		flush.setLockIdList(new int[0]);
		// a flush the player can't pay is not answered
		dispatch.send(flush, 7007);
		assertNull(dispatch.next(7007, RequestFlushTaskOk.class, 1000));
		items().givePlayerItem(player, 1, 10, 11016);
		// A paid flush first answers the new task list with two ids, then a RequestFlushTaskOk
		// with success 1; ask and next read them in that order.
		assertEquals(2, dispatch.ask(flush, 7007, RequestGuildTaskOk.class).getIdList().length);
		assertEquals(1, dispatch.next(7007, RequestFlushTaskOk.class).getSuccess());
		// The flush took all 10 of item 1.
		assertEquals(0, items().getPlayerItemNum(player, 1));
		PublishTask publish = new PublishTask();
		// Publishes the ids from the task list read before the flush.
		publish.setTaskIds(tasks.getIdList());
		assertEquals(1, dispatch.ask(publish, 7007, PublishTaskOk.class).getSuccess());
		// one donation (10 contribution) finishes the published donation task, which pays 100 guild fund
		items().givePlayerItem(player, 2, 100, 11016);
		GuildDonate donate = new GuildDonate();
		donate.setId(1);
		assertNotNull(dispatch.ask(donate, 7007, GuildDonateOk.class));
		// The finished donation task leaves the guild fund at 100.
		assertEquals(100, dispatch.ask(new RequestFundReward(), 7007, RequestFundRewardOk.class).getCurrFund());
	}

	@Test
	public void heroSelectRanks() throws Exception {
		newPlayer(7004, "ja");
		// a player with no team is shown no rank of his own
		assertEquals(0, dispatch.ask(new FirstSelectRank(), 7004, FirstSelectRankOk.class).getMyTeamRank());
		// The team-16 select status is answered even for a player with no team.
		assertNotNull(dispatch.ask(new Team16SelectStatus(), 7004, Team16SelectStatusOk.class));
	}

	@Test
	public void singleMapListAndDailyMapReset() throws Exception {
		WorldPlayer player = online(newPlayer(7005, "ja"));
		// A new player has no single maps listed.
		assertEquals(0, dispatch.ask(new GetSingleMapList(), 7005, GetSingleMapListOk.class).getMapId().length);
		items().givePlayerItem(player, 2, 100, 11016);
		ResetDailyMap reset = new ResetDailyMap();
		reset.setSectionId(1);
		GetDailyMapOk maps = dispatch.ask(reset, 7005, GetDailyMapOk.class);
		// binarySearch only holds if the section array comes back in ascending order.
		int section = Arrays.binarySearch(maps.getSection(), 1);
		assertEquals(1, maps.getResetCount()[section]);
		// 100 - 50: resetting section 1 costs 50 of item 2 and sets its reset count to 1.
		assertEquals(50, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void heroTowerFloorsHoldRankedPlayersAndAFloorsEnemyIsChangedForGold() throws Exception {
		// a player who enters is ranked by its fighting power: ten more are enough for the ten floors
		for (int i = 0; i < 10; i++) {
			newPlayer(7010 + i, "jh");
		}
		// The player under test enters last, after the ten made above, so the floors can be filled
		// with others.
		WorldPlayer player = online(newPlayer(7020, "jh"));
		GetHeroTowerDataOk tower = dispatch.ask(new GetHeroTowerData(), 7020, GetHeroTowerDataOk.class);
		for (String enemy : tower.getEnemy()) {
			// Each floor's enemy is JSON naming a playerId that is not the asker's. The trailing
			// comma stops id 12 matching an enemy with id 123.
			assertTrue(enemy.contains("\"playerId\":") && !enemy.contains("\"playerId\":" + player.getId() + ","));
		}
		// 10 of item 2 pays exactly for the first change of floor 10.
		items().givePlayerItem(player, 2, 10, 11016);
		ChangeHeroTowerEnemy change = new ChangeHeroTowerEnemy();
		change.setFloor(10);
		assertEquals(10, dispatch.ask(change, 7020, ChangeHeroTowerEnemyOk.class).getFloor());
		assertEquals(0, items().getPlayerItemNum(player, 2));
		// the second change of the floor costs 20 gold, the third needs VIP 1
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(change, 7020, ProtocolError.class).getMessage());
		// 20 more pays the second change; the third is refused with the VIP limit message.
		items().givePlayerItem(player, 2, 20, 11016);
		assertEquals(10, dispatch.ask(change, 7020, ChangeHeroTowerEnemyOk.class).getFloor());
		assertEquals(text("VIPLIMIT_COMMON"), dispatch.ask(change, 7020, ProtocolError.class).getMessage());
	}
}
