/*
 * Runs a new player's jobs end to end through the world's client port, and a few through its admin
 * port, checking both the answers and the live server state. Each test enters players on session
 * ids of its own through the WorldTestSupport helpers newPlayer, enter and setToken. It then sends
 * requests with dispatch.ask, which returns the answer of the named type, or reads unasked pushes
 * with dispatch.next. One world started per class and the static account counter are shared by all
 * tests, so they keep apart by distinct session ids and names. Some tests change live players,
 * items or cached beans through ServiceManager before asking, so the request works from known
 * state.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.admin.SendMail;
import com.privelix.empire.protocol.data.admin.SendMailResult;
import com.privelix.empire.protocol.data.admin.Update;
import com.privelix.empire.protocol.data.admin.UpdateResult;
import com.privelix.empire.protocol.data.guildwar.GetGuildWarTask;
import com.privelix.empire.protocol.data.guildwar.GetGuildWarTaskOk;
import com.privelix.empire.protocol.data.guildwar.ObtainGuildWarTask;
import com.privelix.empire.protocol.data.guildwar.ObtainGuildWarTaskOk;
import com.privelix.empire.protocol.data.luckybox.GetPlayerCardsRecord;
import com.privelix.empire.protocol.data.luckybox.GetPlayerCardsRecordOK;
import com.privelix.empire.protocol.data.luckybox.GetSysCardsList;
import com.privelix.empire.protocol.data.luckybox.GetSysCardsListOK;
import com.privelix.empire.protocol.data.luckybox.TurnCard;
import com.privelix.empire.protocol.data.luckybox.TurnCardOK;
import com.privelix.empire.protocol.data.mail.PushMail;
import com.privelix.empire.protocol.data.mentoring.Baishi;
import com.privelix.empire.protocol.data.mentoring.BaishiOk;
import com.privelix.empire.protocol.data.mentoring.GetMyMaster;
import com.privelix.empire.protocol.data.mentoring.GetMyMasterOk;
import com.privelix.empire.protocol.data.mentoring.Processing;
import com.privelix.empire.protocol.data.mentoring.ProcessingOk;
import com.privelix.empire.protocol.data.mining.MiningBuy;
import com.privelix.empire.protocol.data.mining.MiningBuyOk;
import com.privelix.empire.protocol.data.player.UpdateRedDot;
import com.privelix.empire.protocol.data.playeritem.IncreaseDressSuitNum;
import com.privelix.empire.protocol.data.playeritem.IncreaseDressSuitNumOk;
import com.privelix.empire.protocol.data.space.GetJoinList;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.protocol.data.space.GetSpaceInfo;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
import com.privelix.empire.protocol.data.space.GetVisitorsList;
import com.privelix.empire.protocol.data.space.GetVisitorsListOk;
import com.privelix.empire.protocol.data.space.JoinPlayer;
import com.privelix.empire.protocol.data.space.JoinPlayerResult;
import com.privelix.empire.protocol.data.space.SendMessage;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.protocol.data.task.GetSignStatus;
import com.privelix.empire.protocol.data.task.GetSignStatusOk;
import com.privelix.empire.protocol.data.task.Sign;
import com.privelix.empire.protocol.data.task.SignOk;
import com.privelix.empire.protocol.data.transaction.Sales;
import com.privelix.empire.protocol.data.transaction.SalesStatus;
import com.privelix.empire.world.bean.GuildWarTask;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Arrays;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Jobs of a new player that failed on faults in the beans and the storage layer: sign-in
 * status and red dots, the trading house, the lucky box, mentoring, guild war tasks and dress suits;
 * and in added code: operator mail to several players, a login's NPC search, space dates.
 */
public class WorldFaultsTest extends WorldTestSupport {

	/** the trading house's item in the base data (can_sale 1, a mining treasure) */
	private static final int SELLABLE = 17001;
	/**
	 * Item id given as gold so the dress suit purchase can be paid.
	 */
	private static final int GOLD = 2;

	/**
	 * The world starts once for the whole class, so players and beans made by one test remain for
	 * the next.
	 */
	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/**
	 * Account ids are seeded from the clock so repeated runs against the same storage do not reuse
	 * accounts: millis mod 10,000,000, times 10, plus 800,000,000. For example, a remainder of
	 * 1,234,567 gives 812,345,670. The largest value, 899,999,990, stays below Integer.MAX_VALUE.
	 */
	private static int nextAccount = 800000000 + (int) (System.currentTimeMillis() % 10000000) * 10;

	/** has the login stand-in set the token "tok" + name for an account of its own, whose player is name */
	private static String account(String name) throws Exception {
		// Each call takes the next account id. The returned token lets a test log the same account
		// in again later with "tok" + name.
		setToken(nextAccount++, "tok" + name, name);
		return "tok" + name;
	}

	/**
	 * Returns the live WorldPlayer, which tests change directly so a following request sees the
	 * new level or items.
	 */
	private static WorldPlayer online(int playerId) {
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
	}

	@Test
	public void aNewPlayerGetsRedDotsAtLoginAndItsSignStatusBeforeAndAfterSigningIn() throws Exception {
		newPlayer(2001, "wft");
		// Login pushes the red dots unasked, so next reads them without any request; a player who
		// never signed in has type 79 among them.
		UpdateRedDot dots = dispatch.next(2001, UpdateRedDot.class);
		assertNotNull(dots);
		assertTrue(Arrays.stream(dots.getWelfareType()).anyMatch(t -> t == 79));
		assertFalse(dispatch.ask(new GetSignStatus(), 2001, GetSignStatusOk.class).getSign());
		// Sign type 0 answers a count of one day for the first sign-in. Afterwards the status
		// shows the sign flag set and the VIP sign flag still clear.
		Sign sign = new Sign();
		sign.setSignType(0);
		assertEquals(1, dispatch.ask(sign, 2001, SignOk.class).getDays());
		GetSignStatusOk status = dispatch.ask(new GetSignStatus(), 2001, GetSignStatusOk.class);
		assertTrue(status.getSign());
		assertFalse(status.getVipSign());
	}

	@Test
	public void theTradingHouseTakesASellableItemAndTheAdminPortSetsCanSale() throws Exception {
		WorldPlayer player = online(newPlayer(2002, "wft").getPlayerId());
		// Three of the sellable item are given first, so selling one at quality 1 answers status
		// 0.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, SELLABLE, 3, 11016);
		assertEquals(0, sell(2002));
		// A second connection to the admin port named in config, closed in the finally even when
		// an assertion fails.
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		try {
			// Clearing canSale makes the same sale answer 2; setting it back to 1 makes the next
			// sale answer 0 again.
			assertTrue(setCanSale(admin, "0"));
			assertEquals(2, sell(2002));
			assertTrue(setCanSale(admin, "1"));
			assertEquals(0, sell(2002));
		} finally {
			admin.close();
		}
	}

	/**
	 * Asks to sell one sellable item at quality 1 from the given session and returns the
	 * SalesStatus code: 0 when it sells, 2 while canSale is 0 in these tests.
	 */
	private static byte sell(int sessionId) throws Exception {
		Sales sales = new Sales();
		sales.setItemId(SELLABLE);
		sales.setQuality(1);
		return dispatch.ask(sales, sessionId, SalesStatus.class).getStatus();
	}

	/**
	 * Builds an admin Update of type 1 for the sellable item's id. Its key, value and type arrays
	 * are parallel, with one entry each, so they must keep the same length. It is sent as session
	 * 0 on the admin connection and returns the answer's success flag.
	 */
	private static boolean setCanSale(Dispatch admin, String value) throws Exception {
		Update update = new Update();
		update.setUpdateType(1);
		update.setId(SELLABLE);
		update.setKeys(new String[] { "canSale" });
		update.setValues(new String[] { value });
		update.setTypes(new int[] { 3 });
		return admin.ask(update, 0, UpdateResult.class).getSuccess();
	}

	@Test
	public void theLuckyBoxTurnsAFreeCard() throws Exception {
		newPlayer(2003, "wft");
		// A free turn must be left before turning. The version read from the list is sent back
		// with the turn.
		GetSysCardsListOK cards = dispatch.ask(new GetSysCardsList(), 2003, GetSysCardsListOK.class);
		assertTrue(cards.getFreeTimes() > 0);
		TurnCard turn = new TurnCard();
		turn.setIndex(1);
		turn.setVersion(cards.getVersion());
		TurnCardOK turned = dispatch.ask(turn, 2003, TurnCardOK.class);
		// Result 1 and a today count of 1 follow, and the player's card record then agrees with
		// that count.
		assertEquals(1, turned.getResult());
		assertEquals(1, turned.getTodayTurnedTimes());
		assertTrue(turned.getCardId() > 0);
		GetPlayerCardsRecordOK record = dispatch.ask(new GetPlayerCardsRecord(), 2003, GetPlayerCardsRecordOK.class);
		assertEquals(1, record.getTodayTurnedTimes());
	}

	@Test
	public void aMasterTakesAPupilAndEachKnowsTheOther() throws Exception {
		int master = newPlayer(2004, "wft").getPlayerId();
		int pupil = newPlayer(2005, "wft").getPlayerId();
		// The master's level is raised on the live player to the master level set in the operation
		// params before the pupil asks.
		online(master).getPlayer().setLevel(ServiceManager.getManager().getOperationParamService().getShiFuLevel());
		Baishi baishi = new Baishi();
		baishi.setId(master);
		baishi.setMessage("");
		// Baishi comes from the pupil's session and names the master. Processing with action 1
		// from the master's session, naming the pupil, accepts and answers 0.
		assertTrue(dispatch.ask(baishi, 2005, BaishiOk.class).getResult());
		Processing accept = new Processing();
		accept.setId(pupil);
		accept.setAction(1);
		assertEquals(0, dispatch.ask(accept, 2004, ProcessingOk.class).getResult());
		// The bond is checked on both sides: the pupil's masterId, the pupil's GetMyMaster answer,
		// and the master's pupil count in the mentoring service.
		assertEquals(master, online(pupil).getPlayer().getMasterId());
		assertEquals(master, dispatch.ask(new GetMyMaster(), 2005, GetMyMasterOk.class).getId()[0]);
		assertEquals(1, ServiceManager.getManager().getMentoringService().getMyMentoring(master).getPupils().size());
	}

	@Test
	public void aPupilReachingTheRewardLevelIsMailedItsReward() throws Exception {
		int master = newPlayer(2101, "wft").getPlayerId();
		int pupil = newPlayer(2102, "wft").getPlayerId();
		online(master).getPlayer().setLevel(ServiceManager.getManager().getOperationParamService().getShiFuLevel());
		Baishi baishi = new Baishi();
		baishi.setId(master);
		baishi.setMessage("");
		assertTrue(dispatch.ask(baishi, 2102, BaishiOk.class).getResult());
		Processing accept = new Processing();
		accept.setId(pupil);
		accept.setAction(1);
		assertEquals(0, dispatch.ask(accept, 2101, ProcessingOk.class).getResult());
		// Adding 100 experience takes the mentored pupil to the reward level in this base data.
		// The pupil's session is then pushed a mail whose attachment text is [2,100].
		ServiceManager.getManager().getPlayerService().updatePlayerEXP(online(pupil), 100);
		assertEquals("[2,100]", dispatch.next(2102, PushMail.class).getAttachments());
	}

	@Test
	public void aMinersPurchaseTakesItsCostAndGivesItsResult() throws Exception {
		WorldPlayer player = online(newPlayer(2103, "wft").getPlayerId());
		int ore = ServiceManager.getManager().getOperationParamService().getOreItem();
		// Ten of item 1 are given before buying one. Afterwards the player holds 1100 ore and none
		// of item 1, so this purchase took all ten.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 10, 11016);
		MiningBuy buy = new MiningBuy();
		buy.setNum(1);
		assertEquals(1, dispatch.ask(buy, 2103, MiningBuyOk.class).getBuyNum());
		assertEquals(1100, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(player, ore));
		assertEquals(0, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(player, 1));
	}

	@Test
	public void aGuildWarTaskIsListedAndItsRewardTaken() throws Exception {
		int player = newPlayer(2006, "wft").getPlayerId();
		GetGuildWarTaskOk tasks = dispatch.ask(new GetGuildWarTask(), 2006, GetGuildWarTaskOk.class);
		// A new player's three task counts start at zero.
		assertArrayEquals(new int[] { 0, 0, 0 }, tasks.getNum());
		// The first listed task's bean is read from the cache, and its full count is added through
		// the guild war service, so obtaining it finds the task complete.
		GuildWarTask task = ServiceManager.getManager().getCacheService().getBean(GuildWarTask.class, tasks.getTaskId()[0]);
		ServiceManager.getManager().getGuildWarService().addGuildWarTask(player, task.getType(), task.getNum());
		ObtainGuildWarTask obtain = new ObtainGuildWarTask();
		obtain.setTaskId(task.getId());
		ObtainGuildWarTaskOk ok = dispatch.ask(obtain, 2006, ObtainGuildWarTaskOk.class);
		// The reward's first item id is the key of the task's first list entry. The count array is
		// indexed by type minus one, so a type 1 task lands in index 0.
		assertEquals(task.getList().get(0).getKey(), ok.getItemId()[0]);
		assertEquals(task.getNum(), ok.getNum()[task.getType() - 1]);
	}

	@Test
	public void aPaidDressSuitIsAdded() throws Exception {
		WorldPlayer player = online(newPlayer(2007, "wft").getPlayerId());
		// 100 gold is given before asking, and the answer names suit 2.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, GOLD, 100, 11016);
		assertEquals(2, dispatch.ask(new IncreaseDressSuitNum(), 2007, IncreaseDressSuitNumOk.class).getSuitId());
	}

	@Test
	public void anOperatorMailToSeveralPlayersReachesEachAtItsNextLogin() throws Exception {
		// Names take nextAccount mod 100000 so they differ between runs; for example, 812,345,670
		// gives "wfa45670".
		String[] names = { "wfa" + nextAccount % 100000, "wfb" + nextAccount % 100000 };
		// Each player enters on a fresh account, whose token "tok" + name is reused for the second
		// login.
		int[] ids = { enter(2104, account(names[0]), names[0]).getPlayerId(), enter(2105, account(names[1]), names[1]).getPlayerId() };
		// the logins' steps, which check the bulk mails, are done before the mail is sent
		assertNotNull(dispatch.ask(new GetAboutGame(), 2104, GetAboutGameOk.class));
		assertNotNull(dispatch.ask(new GetAboutGame(), 2105, GetAboutGameOk.class));
		SendMail mail = new SendMail();
		// Mail type 1 carrying both player ids is sent as one operator mail with the reward text
		// [2,50].
		mail.setMailType(1);
		mail.setPlayerId(ids);
		mail.setTitle("bulk");
		mail.setContent("to both");
		mail.setReward("[2,50]");
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		try {
			assertTrue(admin.ask(mail, 0, SendMailResult.class).getSuccess());
		} finally {
			admin.close();
		}
		// Each player logs in again on a new session with the same token. That login delivers the
		// mail as a PushMail with the same reward text.
		for (int i = 0; i < 2; i++) {
			enter(2106 + i, "tok" + names[i], names[i]);
			assertEquals("[2,50]", dispatch.next(2106 + i, PushMail.class).getAttachments());
		}
	}

	@Test
	public void aLoginAgainWithinTheNpcSearchTimeChargesNothing() throws Exception {
		String name = "wfn" + nextAccount % 100000;
		// 200 of item 1 are given after the first login.
		int player = enter(2108, account(name), name).getPlayerId();
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(online(player), 1, 200, 11016);
		// The second login of the same account, on another session, falls within the NPC search
		// time. GetAboutGame is answered only after that login's steps have run.
		enter(2109, "tok" + name, name);
		assertNotNull(dispatch.ask(new GetAboutGame(), 2109, GetAboutGameOk.class));
		// All 200 remain, so nothing was charged.
		assertEquals(200, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(online(player), 1));
	}

	@Test
	public void aSpaceVisitMessageAndJoinAreDatedNow() throws Exception {
		// Now is taken in whole seconds before any request, so every date the server stamps must
		// be at or after it.
		int now = (int) (System.currentTimeMillis() / 1000);
		int owner = newPlayer(2110, "wft").getPlayerId();
		newPlayer(2111, "wft");
		GetSpaceInfo visit = new GetSpaceInfo();
		visit.setPlayerId(owner);
		// The visit by the second player is what later appears on the owner's visitor list.
		assertNotNull(dispatch.ask(visit, 2111, GetSpaceInfoOk.class));
		SendMessage message = new SendMessage();
		message.setPlayerId(owner);
		message.setMessages("hello");
		// The message answer's first send time must not be older than now.
		assertTrue(dispatch.ask(message, 2111, GetMessageListOk.class).getSendTime()[0] >= now);
		JoinPlayer join = new JoinPlayer();
		join.setPlayerId(owner);
		// Joining the owner answers 2, and the owner's join list then dates that join at or after
		// now.
		assertEquals(2, dispatch.ask(join, 2111, JoinPlayerResult.class).getResult());
		GetJoinList joins = new GetJoinList();
		joins.setPlayerId(owner);
		assertTrue(dispatch.ask(joins, 2110, GetJoinListOk.class).getJoinTime()[0] >= now);
		// The visitor list carries its date as yyyy-MM-dd text, so it is compared with today
		// formatted the same way.
		assertEquals(DateUtil.format(new Date(), "yyyy-MM-dd"), dispatch.ask(new GetVisitorsList(), 2110, GetVisitorsListOk.class).getInterviewTime()[0]);
	}
}
