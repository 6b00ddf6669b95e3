/*
 * Drives the world's economy requests end to end. Each test logs in a new client session through
 * the support class's player helper and gives it stock through the item service. It then sends
 * protocol messages with dispatch.ask or send and checks both the reply and the item counts read
 * back with num. In the tests' own arithmetic, item 1 counts as diamonds and item 2 as gold. Every
 * test uses session ids no other test here uses, so balances start empty and do not mix. Answers
 * from other servers are delivered by calling the receiving handlers directly.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.activity.DiamondLottery;
import com.privelix.empire.protocol.data.activity.DiamondLotteryOk;
import com.privelix.empire.protocol.data.hero.Agree;
import com.privelix.empire.protocol.data.hero.AgreeOk;
import com.privelix.empire.protocol.data.hero.ApplyHeroTeam;
import com.privelix.empire.protocol.data.hero.ApplyHeroTeamOk;
import com.privelix.empire.protocol.data.hero.CreateTeam;
import com.privelix.empire.protocol.data.hero.CreateTeamOk;
import com.privelix.empire.protocol.data.hero.GetApplyList;
import com.privelix.empire.protocol.data.hero.GetApplyListOk;
import com.privelix.empire.protocol.data.hero.Invitation;
import com.privelix.empire.protocol.data.hero.InvitationOk;
import com.privelix.empire.protocol.data.hero.OutTeam;
import com.privelix.empire.protocol.data.hero.OutTeamOk;
import com.privelix.empire.protocol.data.hero.Ready;
import com.privelix.empire.protocol.data.hero.ReadyFight;
import com.privelix.empire.protocol.data.hero.ReadyFightOk;
import com.privelix.empire.protocol.data.hero.RecordList;
import com.privelix.empire.protocol.data.hero.RecordListOk;
import com.privelix.empire.protocol.data.hero.Reviewed;
import com.privelix.empire.protocol.data.hero.ReviewedOk;
import com.privelix.empire.protocol.data.activity.GetActivityListInfo;
import com.privelix.empire.protocol.data.activity.GetActivityListInfoOK;
import com.privelix.empire.protocol.data.lottery.ReceiveReward;
import com.privelix.empire.protocol.data.lottery.ReceiveRewardOk;
import com.privelix.empire.protocol.data.activity.GetSummerActivityStatus;
import com.privelix.empire.protocol.data.activity.GetSummerActivityStatusOk;
import com.privelix.empire.protocol.data.activity.DrawWantedMonsterReward;
import com.privelix.empire.protocol.data.activity.DrawWantedMonsterRewardOk;
import com.privelix.empire.protocol.data.activity.GetWantedMonsterInfo;
import com.privelix.empire.protocol.data.activity.GetWantedMonsterInfoOk;
import com.privelix.empire.protocol.data.activity.GetWishingWell;
import com.privelix.empire.protocol.data.activity.GetWishingWellOk;
import com.privelix.empire.protocol.data.activity.MakeWish;
import com.privelix.empire.protocol.data.activity.MakeWishOk;
import com.privelix.empire.protocol.data.activity.ReceiveActivityReward;
import com.privelix.empire.protocol.data.activity.ReceiveActivityRewardOK;
import com.privelix.empire.protocol.data.card.BuyCard;
import com.privelix.empire.protocol.data.card.BuyCardOk;
import com.privelix.empire.protocol.data.card.GetCardMes;
import com.privelix.empire.protocol.data.card.GetCardMesOk;
import com.privelix.empire.protocol.data.card.OpenCardSet;
import com.privelix.empire.protocol.data.card.OpenCardSetOk;
import com.privelix.empire.protocol.data.card.RefreshCardStore;
import com.privelix.empire.protocol.data.card.SpeedUp;
import com.privelix.empire.protocol.data.card.SpeedUpOk;
import com.privelix.empire.protocol.data.card.UpCard;
import com.privelix.empire.protocol.data.card.UpCardOk;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.fundgrow.BuyFundgrow;
import com.privelix.empire.protocol.data.fundgrow.BuyFundgrowOk;
import com.privelix.empire.protocol.data.fundgrow.GetFundAward;
import com.privelix.empire.protocol.data.fundgrow.GetFundAwardOk;
import com.privelix.empire.protocol.data.luckybox.GetSysCardsList;
import com.privelix.empire.protocol.data.luckybox.GetSysCardsListOK;
import com.privelix.empire.protocol.data.luckybox.TurnCard;
import com.privelix.empire.protocol.data.luckybox.TurnCardOK;
import com.privelix.empire.protocol.data.mail.PushMail;
import com.privelix.empire.protocol.data.merge.MergeItem;
import com.privelix.empire.protocol.data.merge.MergeItemOK;
import com.privelix.empire.protocol.data.monthcard.GiveMonthCard;
import com.privelix.empire.protocol.data.monthcard.GiveMonthCardOK;
import com.privelix.empire.protocol.data.purchase.GetProductIdList;
import com.privelix.empire.protocol.data.purchase.GetProductIdListOK;
import com.privelix.empire.protocol.data.purchase.IOSSendProductCheckInfo;
import com.privelix.empire.protocol.data.map.ChallengeSingleSuccess;
import com.privelix.empire.protocol.data.map.StartChallenge;
import com.privelix.empire.protocol.data.map.StartChallengeOk;
import com.privelix.empire.protocol.data.mall.BuyAdventureStore;
import com.privelix.empire.protocol.data.mall.BuyAdventureStoreOk;
import com.privelix.empire.protocol.data.mall.BuyItems;
import com.privelix.empire.protocol.data.mall.BuyResult;
import com.privelix.empire.protocol.data.mall.GetAdventureStore;
import com.privelix.empire.protocol.data.mall.GetAdventureStoreOk;
import com.privelix.empire.protocol.data.mall.GetHotMallList;
import com.privelix.empire.protocol.data.mall.GetHotMallListOk;
import com.privelix.empire.protocol.data.pet.GetPetStoreOk;
import com.privelix.empire.protocol.data.pet.Lottery;
import com.privelix.empire.protocol.data.pet.LotteryOK;
import com.privelix.empire.protocol.data.pet.PetInfoOK;
import com.privelix.empire.protocol.data.pet.PurchasePet;
import com.privelix.empire.protocol.data.pet.PurchasePetOk;
import com.privelix.empire.protocol.data.pet.RecyclePet;
import com.privelix.empire.protocol.data.pet.RecyclePetOk;
import com.privelix.empire.protocol.data.pet.RefreshStore;
import com.privelix.empire.protocol.data.pet.Upgrade;
import com.privelix.empire.protocol.data.pray.Buy;
import com.privelix.empire.protocol.data.pray.BuyOk;
import com.privelix.empire.protocol.data.pray.GetPrayShop;
import com.privelix.empire.protocol.data.pray.GetPrayShopOk;
import com.privelix.empire.protocol.data.pray.GiveRaffleReward;
import com.privelix.empire.protocol.data.pray.GiveRaffleRewardOk;
import com.privelix.empire.protocol.data.pray.Pray;
import com.privelix.empire.protocol.data.pray.PrayOk;
import com.privelix.empire.protocol.data.pray.Raffle;
import com.privelix.empire.protocol.data.pray.RaffleOk;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.protocol.data.transaction.CrossSaleSuccess;
import com.privelix.empire.protocol.data.transaction.GetSaleList;
import com.privelix.empire.protocol.data.transaction.GetSaleListOk;
import com.privelix.empire.protocol.data.transaction.Sales;
import com.privelix.empire.protocol.data.transaction.SalesStatus;
import com.privelix.empire.protocol.data.transaction.UnSales;
import com.privelix.empire.protocol.data.transaction.UnSalesStatus;
import com.privelix.empire.world.bean.Mall;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.Recharge;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.handler.transaction.CrossSaleSuccessHandler;
import com.privelix.empire.world.server.handler.transaction.UnSalesStatusHandler;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.base.IWelfareActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The economy jobs (cards, mall, pray, trading house) of new players, with the base data of
 * basedata.sql, each run with good input and once with a mistake its code checks.
 */
public class WorldEconomyTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		// start() from the support class runs once, before any test of this class; dispatch and
		// every service reached below rely on it.
		start();
	}

	/** a new player entered as client sessionId, given items (id, count pairs) through the item service */
	private static WorldPlayer player(int sessionId, int... items) throws Exception {
		// after the login's steps, so the items given do not race them
		WorldPlayer player = player(sessionId, "eco");
		// Reads the varargs as id and count pairs: player(5001, 2, 1000) gives 1000 of item 2. An
		// odd number of values throws ArrayIndexOutOfBoundsException when items[i + 1] is read for
		// the last id.
		for (int i = 0; i < items.length; i += 2) {
			ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, items[i], items[i + 1], 11016);
		}
		return player;
	}

	/**
	 * Returns the current count of one item in the player's stock. The tests call it after each
	 * request to see exactly what was paid or given.
	 */
	private static int num(WorldPlayer player, int itemId) {
		return ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(player, itemId);
	}

	@Test
	public void viewTheCardShopAndBuyAnOfferedCard() throws Exception {
		// Starts with 1000 gold; the fire card's offer costs 100, so 900 must remain.
		WorldPlayer player = player(5001, 2, 1000);
		// The reply holds parallel arrays, with the shop id and the item text of one offer at the
		// same index.
		GetCardMesOk shop = dispatch.ask(new GetCardMes(), 5001, GetCardMesOk.class);
		// Exactly two offers are listed, which the two-way index pick below relies on.
		assertEquals(2, shop.getShopId().length);

		BuyCard buy = new BuyCard();
		// No offer has the id -1, so the buy is refused with CARDSHOP_NOT_EXIST. The later 900
		// check shows this refusal charged nothing.
		buy.setShopId(-1);
		assertEquals(text("CARDSHOP_NOT_EXIST"), dispatch.ask(buy, 5001, ProtocolError.class).getMessage());

		// the fire card's offer
		buy.setShopId(shop.getShopId()["8001,1".equals(shop.getShopItem()[0]) ? 0 : 1]);
		// The index is chosen by the item text "8001,1", so the test does not depend on the order
		// in which the shop lists its two offers.
		assertNotNull(dispatch.ask(buy, 5001, BuyCardOk.class));
		assertEquals(900, num(player, 2));
		// checkCard with 8001 and 1 confirms that the card itself reached the card service, not
		// only that gold was taken.
		assertTrue(ServiceManager.getManager().getCardService().checkCard(player.getId(), 8001, 1));
	}

	@Test
	public void aCardOfferThePlayerCannotPayForIsRefused() throws Exception {
		// No items are given, so the player's gold is 0.
		WorldPlayer player = player(3930);
		GetCardMesOk shop = dispatch.ask(new GetCardMes(), 3930, GetCardMesOk.class);
		BuyCard buy = new BuyCard();
		buy.setShopId(shop.getShopId()["8001,1".equals(shop.getShopItem()[0]) ? 0 : 1]);
		// the fire card's offer costs 100 gold, which the player does not have
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(buy, 3930, ProtocolError.class).getMessage());
		// The refused buy must not hand out the card either.
		assertFalse(ServiceManager.getManager().getCardService().checkCard(player.getId(), 8001, 1));
	}

	@Test
	public void upgradeACardRefreshTheShopAndOpenACardSet() throws Exception {
		// Gives 1000 gold, 100 diamonds, card 8001 to upgrade and one card set 16001 to open.
		WorldPlayer player = player(5002, 2, 1000, 1, 100, 8001, 1, 16001, 1);
		UpCard up = new UpCard();
		up.setItemId(8001);
		assertNotNull(dispatch.ask(up, 5002, UpCardOk.class));
		// dispatch.next reads the shop message pushed after the upgrade without sending anything;
		// its first level entry has gone up to 2.
		assertEquals(2, dispatch.next(5002, GetCardMesOk.class).getLevel()[0]);
		// The drop from 1000 to 950 means the upgrade cost 50 gold.
		assertEquals(950, num(player, 2));

		// the first manual refresh costs 10 diamonds; there is no second one
		assertEquals(1, dispatch.ask(new RefreshCardStore(), 5002, GetCardMesOk.class).getRefreshCount());
		assertEquals(90, num(player, 1));
		// The second refresh is answered rather than refused, but the count stays 1 and the
		// diamonds stay at 90.
		assertEquals(1, dispatch.ask(new RefreshCardStore(), 5002, GetCardMesOk.class).getRefreshCount());
		assertEquals(90, num(player, 1));

		OpenCardSet open = new OpenCardSet();
		open.setCardSetId(16001);
		OpenCardSetOk opened = dispatch.ask(open, 5002, OpenCardSetOk.class);
		assertEquals(0, opened.getCode());
		assertEquals(8001, opened.getItemId()[0]);
		// Code 0 means the set opened with card 8001 inside. The player held one 16001, and
		// opening it again answers code 1 instead.
		assertEquals(1, dispatch.ask(open, 5002, OpenCardSetOk.class).getCode());
	}

	@Test
	public void speedUpACardSetsCoolDownAndOpenTheNext() throws Exception {
		WorldPlayer player = player(5020, 1, 100, 16002, 2);
		OpenCardSet open = new OpenCardSet();
		open.setCardSetId(16002);
		// Two sets 16002 and 100 diamonds are given; opening the first starts a 600-second
		// cooldown before the next.
		assertEquals(600, dispatch.ask(open, 5020, OpenCardSetOk.class).getCdTime());

		// 10 minutes left at 2 diamonds a minute; the second set opens at once
		SpeedUp speedUp = new SpeedUp();
		speedUp.setCardSetId(16002);
		assertEquals(2, dispatch.ask(speedUp, 5020, SpeedUpOk.class).getCode());
		assertEquals(0, dispatch.next(5020, OpenCardSetOk.class).getCode());
		// The speed-up answers code 2, and the open it triggers is pushed as an OpenCardSetOk with
		// code 0. Ten minutes at 2 diamonds each is 20, so 100 - 20 = 80 remain.
		assertEquals(80, num(player, 1));
	}

	@Test
	public void buyInTheMallTheHotListAndTheAdventureStore() throws Exception {
		// Finds the mall row whose first item is 5001. If several rows match, the last one wins;
		// if none does, potion stays 0.
		int potion = 0;
		for (Mall mall : ServiceManager.getManager().getMallService().getAllMalls()) {
			potion = mall.getItemId1() == 5001 ? mall.getId() : potion;
		}
		BuyItems buy = new BuyItems();
		buy.setMallId(new int[] { potion });
		buy.setCount(new int[] { 1 });
		// Pay type 1 is paid in diamonds, as the later drop from 100 to 55 shows.
		buy.setPayType(1);
		// This player has nothing, so the buy is refused with NOT_ENOUGH; the player is kept so
		// the end of the test can check the refusal gave no 5001.
		WorldPlayer poor = player(5003);
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(buy, 5003, ProtocolError.class).getMessage());

		WorldPlayer player = player(5004, 1, 100, 2, 100);
		assertTrue(dispatch.ask(buy, 5004, BuyResult.class).getBuyResult());
		// The drop from 100 to 55 means the row cost 45 diamonds, and one unit of it gave 5 of
		// item 5001.
		assertEquals(55, num(player, 1));
		assertEquals(5, num(player, 5001));
		// potion is reassigned in the loop, so the lambda needs this effectively final copy; the
		// bought row must appear among the hot list's ids.
		int hot = potion;
		assertTrue(Arrays.stream(dispatch.ask(new GetHotMallList(), 5004, GetHotMallListOk.class).getId()).anyMatch(id -> id == hot));

		GetAdventureStoreOk adventure = dispatch.ask(new GetAdventureStore(), 5004, GetAdventureStoreOk.class);
		// The adventure store lists eight offers; buying the first costs 10 gold, from 100 to 90.
		assertEquals(8, adventure.getStoreId().length);
		BuyAdventureStore store = new BuyAdventureStore();
		store.setStoreId(adventure.getStoreId()[0]);
		assertNotNull(dispatch.ask(store, 5004, BuyAdventureStoreOk.class));
		assertEquals(90, num(player, 2));
		assertEquals(0, num(poor, 5001));
	}

	@Test
	public void prayThePrayShopAndTheRaffle() throws Exception {
		// With no gold, a pray of type 1 is refused with COMMUNITY_PRAY_NOT_ENOUGH.
		WorldPlayer player = player(5005);
		Pray pray = new Pray();
		pray.setTypeId(1);
		assertEquals(text("COMMUNITY_PRAY_NOT_ENOUGH"), dispatch.ask(pray, 5005, ProtocolError.class).getMessage());

		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 1000, 11016);
		// One pray returns pray id 1 and costs 10 gold, from 1000 to 990.
		assertArrayEquals(new int[] { 1 }, dispatch.ask(pray, 5005, PrayOk.class).getPrayId());
		assertEquals(990, num(player, 2));

		GetPrayShopOk shop = dispatch.ask(new GetPrayShop(), 5005, GetPrayShopOk.class);
		Buy buy = new Buy();
		// The offer is found by the position of its store text "[1,2]" and bought. Two pray ids
		// come back and 50 gold is paid, from 990 to 940.
		buy.setShopId(shop.getShopId()[Arrays.asList(shop.getStore()).indexOf("[1,2]")]);
		assertEquals(2, dispatch.ask(buy, 5005, BuyOk.class).getBuyPrayId().length);
		assertEquals(940, num(player, 2));

		// A raffle shows five marks, and its reward is collected before the next try.
		assertEquals(5, dispatch.ask(new Raffle(), 5005, RaffleOk.class).getRaffleMark().length);
		assertNotNull(dispatch.ask(new GiveRaffleReward(), 5005, GiveRaffleRewardOk.class));
		// the one free raffle a day is used and no vip row sells another
		assertEquals(text("FUND_VIPLIMIT"), dispatch.ask(new Raffle(), 5005, ProtocolError.class).getMessage());
	}

	@Test
	public void putATreasureOnSaleAndTheSellerGetsNinetyPercent() throws Exception {
		// Three of item 17002 and one of item 5001 are given for listing.
		WorldPlayer seller = player(5006, 17002, 3, 5001, 1);
		Sales sales = new Sales();
		sales.setItemId(5001);
		sales.setQuality(1);
		// Listing item 5001 answers status 2, a refusal; listing 17002 answers 0 and becomes the
		// only item on the sale list.
		assertEquals(2, dispatch.ask(sales, 5006, SalesStatus.class).getStatus());

		sales.setItemId(17002);
		sales.setQuality(2);
		assertEquals(0, dispatch.ask(sales, 5006, SalesStatus.class).getStatus());
		GetSaleListOk list = dispatch.ask(new GetSaleList(), 5006, GetSaleListOk.class);
		assertArrayEquals(new int[] { 17002 }, list.getItemIds());

		// the transaction server reports one sold (its link is faked here): 100 diamonds less 10%
		CrossSaleSuccess sold = new CrossSaleSuccess();
		sold.setCommodityId(list.getCommodityIds()[0]);
		sold.setQuality(1);
		// The handler is called directly, as the transaction server's message would reach it.
		new CrossSaleSuccessHandler().handle(sold);
		// The seller started with no diamonds, so all 90 counted here come from the sale.
		assertEquals(90, num(seller, 1));

		UnSales unSales = new UnSales();
		// An unknown commodity id gets status 2 when withdrawn.
		unSales.setCommodityId(-1);
		assertEquals(2, dispatch.ask(unSales, 5006, UnSalesStatus.class).getStatus());
	}

	@Test
	public void aSellerWithdrawsAListingAndGetsItBackWithAnAnswer() throws Exception {
		WorldPlayer seller = player(3960, 17002, 3);
		Sales sales = new Sales();
		sales.setItemId(17002);
		sales.setQuality(2);
		// Status 0 means the three 17002 are now listed.
		assertEquals(0, dispatch.ask(sales, 3960, SalesStatus.class).getStatus());
		int commodityId = dispatch.ask(new GetSaleList(), 3960, GetSaleListOk.class).getCommodityIds()[0];

		// the withdrawal goes to the transaction server, whose answer carries the request's serial back
		// (its link is faked here)
		UnSales unSales = new UnSales();
		unSales.setCommodityId(commodityId);
		// unSales sends the request out. The handler call below delivers the answer the
		// transaction server would send, carrying the serial the request was given.
		ServiceManager.getManager().getTransactionService().unSales(seller, unSales);
		new UnSalesStatusHandler().handle(new UnSalesStatus(commodityId, unSales.getSerial()));
		UnSalesStatus back = dispatch.next(3960, UnSalesStatus.class);
		// The answer reaches the seller with status 0 and names the item and quality that were put
		// back.
		assertEquals(0, back.getStatus());
		assertEquals(17002, back.getItemId());
		assertEquals(2, back.getQuality());
		// canRemoveItem for 3 of 17002 checks that all three items came back to the seller's
		// stock.
		assertTrue(ServiceManager.getManager().getMiningService().canRemoveItem(seller.getId(), Collections.singletonMap(17002, 3)));

		// a second answer for the listing, now gone, still reaches the seller
		new UnSalesStatusHandler().handle(new UnSalesStatus(commodityId, unSales.getSerial()));
		// This time the status is 1, because the listing has already been withdrawn.
		assertEquals(1, dispatch.next(3960, UnSalesStatus.class).getStatus());
	}

	@Test
	public void theProductListAndAReceiptTheStoreAnswersUnpaid() throws Exception {
		WorldPlayer player = player(5007);
		GetProductIdList list = new GetProductIdList();
		// The product list must include the pay code diamond60.
		assertTrue(Arrays.asList(dispatch.ask(list, 5007, GetProductIdListOK.class).getPayCodeId()).contains("diamond60"));

		IOSSendProductCheckInfo receipt = new IOSSendProductCheckInfo();
		// Building the order number from the player id keeps it distinct for each player.
		receipt.setOrderNum("o" + player.getId());
		receipt.setKey("receipt");
		// A made-up receipt fails with RECHARGE_FAIL and leaves the player's diamonds at 0.
		assertEquals(text("RECHARGE_FAIL"), dispatch.ask(receipt, 5007, ProtocolError.class).getMessage());
		assertEquals(0, num(player, 1));
	}

	@Test
	public void giveAMonthCard() throws Exception {
		WorldPlayer player = player(5008);
		GiveMonthCard give = new GiveMonthCard();
		give.setPlayerId(new int[] { player.getId() });
		// no month card gift (item 51): nothing happens
		dispatch.send(give, 5008);
		// next, given 1000 as its wait, returns null when no GiveMonthCardOK arrives within that
		// time.
		assertNull(dispatch.next(5008, GiveMonthCardOK.class, 1000));

		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 51, 1, 11016);
		assertNotNull(dispatch.ask(give, 5008, GiveMonthCardOK.class));
		// The gift item 51 is used up, and the player now holds item 50 with days left on it.
		assertEquals(0, num(player, 51));
		assertTrue(ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(player.getId(), 50).getLaveDay() > 0);
	}

	@Test
	public void buyTheFundAndClaimALevel() throws Exception {
		WorldPlayer player = player(5009, 1, 500);
		// The player has 500 diamonds but no item 16, and the fund is refused with FUND_VIPLIMIT.
		assertEquals(text("FUND_VIPLIMIT"), dispatch.ask(new BuyFundgrow(), 5009, ProtocolError.class).getMessage());

		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 16, 100, 11016);
		assertEquals(1, dispatch.ask(new BuyFundgrow(), 5009, BuyFundgrowOk.class).getStatus());
		assertEquals(400, num(player, 1));
		GetFundAward claim = new GetFundAward();
		claim.setLevel(1);
		assertEquals(1, dispatch.ask(claim, 5009, GetFundAwardOk.class).getStatus());
		// Buying the fund costs 100 diamonds (500 to 400). Claiming level 1 returns 200 (400 to
		// 600), and a second claim of the same level is refused with FUND_HASRECEIVE.
		assertEquals(600, num(player, 1));
		assertEquals(text("FUND_HASRECEIVE"), dispatch.ask(claim, 5009, ProtocolError.class).getMessage());
	}

	@Test
	public void mergeScraps() throws Exception {
		WorldPlayer player = player(5010, 2, 100, 5002, 20);
		MergeItem merge = new MergeItem();
		merge.setMergeNum(1);
		// Player item id -1 matches nothing and is refused with NOT_ENOUGH.
		merge.setPlayerItemId(-1);
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(merge, 5010, ProtocolError.class).getMessage());

		merge.setPlayerItemId(ServiceManager.getManager().getPlayerItemService().getPlayerItemByItemId(player.getId(), 5002).getPlayerItemId());
		assertNotNull(dispatch.ask(merge, 5010, MergeItemOK.class));
		// One merge takes 10 scraps (20 to 10) and 10 gold (100 to 90) and makes one 5001.
		assertEquals(10, num(player, 5002));
		assertEquals(90, num(player, 2));
		assertEquals(1, num(player, 5001));
	}

	@Test
	public void turnALuckyBoxCard() throws Exception {
		WorldPlayer player = player(5011);
		TurnCard turn = new TurnCard();
		// The turn carries the version that the card list reported; the next test covers a
		// mismatched version.
		turn.setVersion(dispatch.ask(new GetSysCardsList(), 5011, GetSysCardsListOK.class).getVersion());
		TurnCardOK free = dispatch.ask(turn, 5011, TurnCardOK.class);
		// The first turn is sent without setting an index, is free, and its card gives 100 gold.
		assertEquals(1, free.getResult());
		assertEquals(100, num(player, 2));
		// the second turn costs 10 diamonds the player lacks
		turn.setIndex(1);
		// Result 2 reports that the turn could not be paid for, and nothing is charged.
		assertEquals(2, dispatch.ask(turn, 5011, TurnCardOK.class).getResult());
		// paid, it turns a card of the second turn's row: 100 experience
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 10, 11016);
		assertEquals(3, dispatch.ask(turn, 5011, TurnCardOK.class).getCardId());
		// The 10 diamonds given are spent, leaving 0.
		assertEquals(0, num(player, 1));
	}

	@Test
	public void aPaidTurnThatTurnsNoCardChargesNothing() throws Exception {
		WorldPlayer player = player(3940);
		TurnCard turn = new TurnCard();
		int version = dispatch.ask(new GetSysCardsList(), 3940, GetSysCardsListOK.class).getVersion();
		turn.setVersion(version);
		assertEquals(1, dispatch.ask(turn, 3940, TurnCardOK.class).getResult());
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 10, 11016);
		// an outdated version only resets the client's cards
		turn.setIndex(1);
		turn.setVersion(version + 1);
		// version + 1 does not match, so only resetState 1 comes back and the 10 diamonds stay.
		assertEquals(1, dispatch.ask(turn, 3940, TurnCardOK.class).getResetState());
		assertEquals(10, num(player, 1));
		turn.setVersion(version);
		// With the right version, the same paid turn goes through and yields card 3.
		assertEquals(3, dispatch.ask(turn, 3940, TurnCardOK.class).getCardId());
		// the base data has two rows of rewards, so a third turn finds the box empty
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 10, 11016);
		turn.setIndex(2);
		assertEquals(text("LUCKY_BOX_HAS_NOTHING"), dispatch.ask(turn, 3940, ProtocolError.class).getMessage());
		// The empty box is refused before any payment. Twenty diamonds were given in all and 10
		// were spent on the second turn, so 10 remain.
		assertEquals(10, num(player, 1));
	}

	@Test
	public void refreshThePetStoreBuyAPetDrawOneAndFeedItToTheOther() throws Exception {
		WorldPlayer player = player(5012);
		// Refreshing the pet store with no gold is refused with PET_STORE_COST_NO_ENOUGH.
		assertEquals(text("PET_STORE_COST_NO_ENOUGH"), dispatch.ask(new RefreshStore(), 5012, ProtocolError.class).getMessage());
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 1000, 11016);
		GetPetStoreOk store = dispatch.ask(new RefreshStore(), 5012, GetPetStoreOk.class);
		// A refresh costs 10 gold, from 1000 to 990.
		assertEquals(990, num(player, 2));

		// the fox pet's offer: the pet is given and paid, its icon and animation read
		PurchasePet purchase = new PurchasePet();
		// Picks the offer of item 9001 from the first two store entries; buying it costs 200 gold,
		// from 990 to 790.
		purchase.setItemId(store.getId()[store.getItemId()[0] == 9001 ? 0 : 1]);
		assertNotNull(dispatch.ask(purchase, 5012, PurchasePetOk.class));
		assertEquals(790, num(player, 2));

		Lottery lottery = new Lottery();
		lottery.setLotteryType((byte) 1);
		assertArrayEquals(new int[] { 9001 }, dispatch.ask(lottery, 5012, LotteryOK.class).getItemId());
		lottery.setLotteryType((byte) 2);
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(lottery, 5012, ProtocolError.class).getMessage());

		// The player now holds two pets, the bought one and the drawn one; the pet at index 1 is
		// fed to the pet at index 0.
		List<PlayerPet> pets = ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId()).getPlayerPetList();
		Upgrade upgrade = new Upgrade();
		// Target -1 does not exist, so the feed is refused with PET_EXISTS_NOT.
		upgrade.setPlayerPetId(-1);
		upgrade.setPlayerPetIdArr(new int[] { pets.get(1).getPlayerPetId() });
		upgrade.setNum(new int[] { 1 });
		assertEquals(text("PET_EXISTS_NOT"), dispatch.ask(upgrade, 5012, ProtocolError.class).getMessage());
		upgrade.setPlayerPetId(pets.get(0).getPlayerPetId());
		// the fed pet's experience (10) is added, paid in gold
		assertArrayEquals(new int[] { 10 }, dispatch.ask(upgrade, 5012, PetInfoOK.class).getPetExp());
		assertEquals(780, num(player, 2));
		// The fed pet is removed, leaving one.
		assertEquals(1, ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId()).getPlayerPetList().size());
	}

	@Test
	public void aPetIsNotFedToItself() throws Exception {
		// Gives 100 gold and one pet 10001.
		WorldPlayer player = player(3981, 2, 100, 10001, 1);
		int petId = ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId()).getPlayerPetList().get(0).getPlayerPetId();
		Upgrade upgrade = new Upgrade();
		upgrade.setPlayerPetId(petId);
		upgrade.setPlayerPetIdArr(new int[] { petId });
		upgrade.setNum(new int[] { 1 });
		// The same pet is both the target and the food. send waits for no reply, which is why a
		// fence request follows.
		dispatch.send(upgrade, 3981);
		// the client's next request is handled after the feed: the pet is kept and no gold is paid
		assertNotNull(dispatch.ask(new GetAboutGame(), 3981, GetAboutGameOk.class));
		assertEquals(1, ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId()).getPlayerPetList().size());
		assertEquals(100, num(player, 2));
	}

	@Test
	public void theActivityListAndALuckyDraw() throws Exception {
		WorldPlayer player = player(5013);
		GetActivityListInfoOK list = dispatch.ask(new GetActivityListInfo(), 5013, GetActivityListInfoOK.class);
		// Activity type 3008 must be listed for the draw below to run.
		assertTrue(Arrays.stream(list.getTypes()).anyMatch(type -> type == 3008));

		ReceiveReward draw = new ReceiveReward();
		// With no diamonds, the draw is refused with TRATE_ITEMENOUGH_MESSAGE.
		assertEquals(text("TRATE_ITEMENOUGH_MESSAGE"), dispatch.ask(draw, 5013, ProtocolError.class).getMessage());
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 100, 11016);
		ReceiveRewardOk ok = dispatch.ask(draw, 5013, ReceiveRewardOk.class);
		assertArrayEquals(new int[] { 2 }, ok.getItemId());
		assertEquals(90, num(player, 1));
		// 100 gold drawn, 10 more for a draw paid in diamonds
		assertEquals(110, num(player, 2));
		// a ten-draw: its luck mails the 500 gold bonus
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 10, 11016);
		draw.setLotteryType((byte) 1);
		assertEquals(10, dispatch.ask(draw, 5013, ReceiveRewardOk.class).getItemId().length);
		assertEquals("[2,500]", dispatch.next(5013, PushMail.class).getAttachments());
		// Diamonds 90 + 10 = 100 pay for the ten-draw. Gold is 110 + 10 × 110 = 1210, and the 500
		// bonus is not counted yet because it arrives as a mail attachment.
		assertEquals(1210, num(player, 2));
	}

	@Test
	public void theDiamondLotteryOnceADay() throws Exception {
		WorldPlayer player = player(5014);
		// With no diamonds, the lottery answers UNKNOWN_ERROR_MESSAGE.
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(new DiamondLottery(), 5014, ProtocolError.class).getMessage());
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 1, 100, 11016);
		assertArrayEquals(new int[] { 50 }, dispatch.ask(new DiamondLottery(), 5014, DiamondLotteryOk.class).getItemNum());
		assertEquals(90, num(player, 1));
		assertEquals(50, num(player, 2));
		// One play costs 10 diamonds (100 to 90) and gives 50 gold; a second play on the same day
		// is refused with FUND_VIPLIMIT.
		assertEquals(text("FUND_VIPLIMIT"), dispatch.ask(new DiamondLottery(), 5014, ProtocolError.class).getMessage());
	}

	@Test
	public void createAHeroTeamAnApplicantJoinsAndLeavesAnInvitedPlayerJoinsAndReadies() throws Exception {
		WorldPlayer captain = player(5015);
		// The applicant gets 100 gold, so its own create attempt below fails on the name and not
		// on gold.
		WorldPlayer applicant = player(5016, 2, 100);
		WorldPlayer invited = player(5017);
		CreateTeam create = new CreateTeam();
		// team names stay taken in Redis across runs
		create.setTeamName("T" + System.currentTimeMillis() % 1000000000L);
		create.setDeclaration("");
		create.setPotoUrl("");
		// Creating a team needs 100 gold, and the captain has none yet.
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(create, 5015, ProtocolError.class).getMessage());
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(captain, 2, 100, 11016);
		int team = dispatch.ask(create, 5015, CreateTeamOk.class).getTeamId();
		// All 100 of the captain's gold went on the team.
		assertEquals(0, num(captain, 2));
		// the name is taken
		assertEquals(text("SAME_TEAM_NAME"), dispatch.ask(create, 5016, ProtocolError.class).getMessage());

		ApplyHeroTeam apply = new ApplyHeroTeam();
		apply.setTeamId(team);
		assertNotNull(dispatch.ask(apply, 5016, ApplyHeroTeamOk.class));
		// The captain's apply list holds exactly the applicant's id, and type 1 accepts it.
		assertArrayEquals(new int[] { applicant.getId() }, dispatch.ask(new GetApplyList(), 5015, GetApplyListOk.class).getPlayerId());
		Reviewed accept = new Reviewed();
		accept.setReviewedId(new int[] { applicant.getId() });
		accept.setTypeId(1);
		assertNotNull(dispatch.ask(accept, 5015, ReviewedOk.class));
		// The acceptance is checked on the applicant's player record, which now carries the team
		// id.
		assertEquals(team, applicant.getPlayer().getHeroTeamId());

		Invitation invitation = new Invitation();
		invitation.setPlayerId(new int[] { invited.getId() });
		dispatch.send(invitation, 5015);
		// The invitation is pushed to the invited client and read there with next.
		assertEquals(team, dispatch.next(5017, InvitationOk.class).getTeamId());
		Agree agree = new Agree();
		agree.setTeamId(team);
		// Agree returns three members: the captain, the applicant and the invited player.
		assertEquals(3, dispatch.ask(agree, 5017, AgreeOk.class).getPlayerId().length);

		assertNotNull(dispatch.ask(new OutTeam(), 5016, OutTeamOk.class));
		// Leaving resets the applicant's team id to 0.
		assertEquals(0, applicant.getPlayer().getHeroTeamId());

		// ready: only a member in the team's hero room
		assertEquals(text("NOT_INT_HERO_FIGHT"), dispatch.ask(new Ready(), 5016, ProtocolError.class).getMessage());
		// ReadyFight puts the invited member into the hero room, after which Ready lists it among
		// the ready ids.
		assertNotNull(dispatch.ask(new ReadyFight(), 5017, ReadyFightOk.class));
		ReadyFightOk ready = dispatch.ask(new Ready(), 5017, ReadyFightOk.class);
		assertTrue(Arrays.stream(ready.getReadyPlayerId()).anyMatch(id -> id == invited.getId()));
		// The captain can read the team's record list.
		assertNotNull(dispatch.ask(new RecordList(), 5015, RecordListOk.class));
	}

	@Test
	public void anExchangeActivitysReward() throws Exception {
		WorldPlayer player = player(5018);
		ReceiveActivityReward reward = new ReceiveActivityReward();
		// The id of channel activity 3011 is taken from the player's activity map.
		reward.setActivityId(ServiceManager.getManager().getActivitiesInfoService().getPlayerChannelActivityInfoMap(player).get(3011).getId());
		reward.setNum(1);
		// Without 10 of item 5002, the reward answers -1 instead of an error.
		assertArrayEquals(new int[] { -1 }, dispatch.ask(reward, 5018, ReceiveActivityRewardOK.class).getRewardItems());

		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 5002, 10, 11016);
		assertArrayEquals(new int[] { 5001 }, dispatch.ask(reward, 5018, ReceiveActivityRewardOK.class).getRewardItems());
		assertEquals(0, num(player, 5002));
		// Ten of item 5002 are exchanged for one 5001.
		assertEquals(1, num(player, 5001));
	}

	@Test
	public void theSummerActivityRunsInItsConfiguredTimes() throws Exception {
		// Only a session is needed, because the activity times come from configuration.
		player(5061);
		GetSummerActivityStatusOk summer = dispatch.ask(new GetSummerActivityStatus(), 5061, GetSummerActivityStatusOk.class);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamps are compared in seconds, and the pattern is parsed in the JVM's default
		// time zone.
		assertEquals(format.parse("2020-01-01 00:00:00").getTime() / 1000, summer.getStartTimestamp());
		assertEquals(format.parse("2037-12-31 00:00:00").getTime() / 1000, summer.getEndTimestamp());
		// in progress (3)
		assertEquals(3, summer.getStatus());
	}

	@Test
	public void theSummerBountysTargetIsPaidOnceItsScoreIsReached() throws Exception {
		// the bounty goes by the room server's clock (NOW:TIME), which the README start runs; the day's
		// wanted monster is drawn afresh, the world's score starting at 0
		IRedisService redis = ServiceManager.getManager().getRedisService();
		// clock records whether this test is the one creating NOW:TIME, so that the finally block
		// deletes the key only in that case.
		boolean clock = redis.getValue("NOW:TIME") == null;
		// monsters keeps any existing wanted monster map so it can be put back afterwards.
		String monsters = redis.getValue("WANTED_MONSTER:1");
		// NOW:TIME is written in seconds.
		redis.setVal("NOW:TIME", String.valueOf(System.currentTimeMillis() / 1000));
		ISummerActivityService bounty = ServiceManager.getManager().getSummerActivityService();
		bounty.writeMonsterMap2Redis(1);
		try {
			WorldPlayer player = player(5062);
			player.getPlayer().setSex((byte) 1);
			DrawWantedMonsterReward target = new DrawWantedMonsterReward();
			target.setRewardType((byte) 2);
			target.setParam(100);
			StartChallenge start = new StartChallenge();
			start.setMapType(1);
			start.setMapId(1);
			// each win of single map 1 kills its Slime, the wanted monster: 50 points; 100 are needed
			for (int points = 50; points <= 100; points += 50) {
				// The loop runs twice, for points 50 and then 100; after the first win, the target
				// of 100 is still refused.
				assertNotNull(dispatch.ask(start, 5062, StartChallengeOk.class));
				assertNotNull(dispatch.ask(WorldSocialTest.win(player.getId(), player.getId() + ",10000;0;0,0;1,-1"), 5062, ChallengeSingleSuccess.class));
				assertEquals(points, dispatch.ask(new GetWantedMonsterInfo(), 5062, GetWantedMonsterInfoOk.class).getScore());
				if (points < 100) {
					assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(target, 5062, ProtocolError.class).getMessage());
				}
			}
			// Reward type 2 with param 100 claims the score target, and its reward text names 100
			// gold.
			assertEquals("[2,100]", dispatch.ask(target, 5062, DrawWantedMonsterRewardOk.class).getRewardStr());
			// the two wins' 40 gold and the target's 100; the target shown drawn (3)
			assertEquals(140, num(player, 2));
			assertArrayEquals(new int[] { 3 }, dispatch.ask(new GetWantedMonsterInfo(), 5062, GetWantedMonsterInfoOk.class).getDrawStatus());
		} finally {
			// Runs even when an assertion fails: the score key is dropped, and the other two keys
			// are restored to their earlier state.
			redis.delKeys("WANTED_SCORE_KEY:1");
			if (monsters != null) {
				redis.setVal("WANTED_MONSTER:1", monsters);
			} else {
				redis.delKeys("WANTED_MONSTER:1");
			}
			if (clock) {
				redis.delKeys("NOW:TIME");
			}
		}
	}

	@Test
	public void aWishInTheWishingWellFromLevelTwo() throws Exception {
		WorldPlayer player = player(5019);
		// A new player is below level 2, so a wish is refused with LEVEL_INSUFFICIENT.
		assertEquals(text("LEVEL_INSUFFICIENT"), dispatch.ask(new MakeWish(), 5019, ProtocolError.class).getMessage());

		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 3, 100, 11016);
		// 100 of item 3 lifts the player to level 2. One wish is left, and using it sets a config
		// id.
		assertEquals(2, player.getLevel());
		assertEquals(1, dispatch.ask(new GetWishingWell(), 5019, GetWishingWellOk.class).getLeftWishTimes());
		assertNotNull(dispatch.ask(new MakeWish(), 5019, MakeWishOk.class));
		GetWishingWellOk well = dispatch.ask(new GetWishingWell(), 5019, GetWishingWellOk.class);
		assertEquals(0, well.getLeftWishTimes());
		assertTrue(well.getConfigId() > 0);
	}

	@Test
	public void aWishedOfferIsGivenWithARechargeOfItsPriceAndItem() throws Exception {
		// the login's steps done first, then experience for level 2
		WorldPlayer player = player(5519, "eco");
		// items() is the support class's item service.
		items().givePlayerItem(player, 3, 100, 11016);
		assertNotNull(dispatch.ask(new MakeWish(), 5519, MakeWishOk.class));
		// the payment callback's call once its sign is checked: another recharge gives no offer
		IWelfareActivityService well = ServiceManager.getManager().getWelfareActivityService();
		// The diamond60 row is the recharge that the wished offer names.
		Recharge diamonds = ServiceManager.getManager().getRechargeService().getRechargeByPayCodeId("diamond60");
		// An id one above that row's id is not the offer's recharge, so the call returns false and
		// one purchase stays open.
		assertFalse(well.checkWishingWell(player, diamonds.getId() + 1, false));
		assertEquals(1, dispatch.ask(new GetWishingWell(), 5519, GetWishingWellOk.class).getLeftPurchaseTimes());
		// the recharge of the offer's price and item (6, diamonds) mails its 100 gold
		assertTrue(well.checkWishingWell(player, diamonds.getId(), false));
		assertEquals("[2,100]", dispatch.next(5519, PushMail.class).getAttachments());
		// The matching recharge uses up the single purchase.
		assertEquals(0, dispatch.ask(new GetWishingWell(), 5519, GetWishingWellOk.class).getLeftPurchaseTimes());
	}

	@Test
	public void recycledCubsPayForEachCopy() throws Exception {
		// Gives three cubs of item 10002, which sit stacked in one pet row.
		WorldPlayer player = player(3950, 10002, 3);
		PlayerPet cub = ServiceManager.getManager().getPlayerPetService().getPlayerPetByItemId(
				ServiceManager.getManager().getPlayerPetService().getAllPetByPlayer(player.getId()), 10002);
		assertEquals(3, cub.getNum());
		RecyclePet recycle = new RecyclePet();
		recycle.setPlayerPetId(new int[] { cub.getPlayerPetId() });
		recycle.setRecycleNum(new int[] { 2 });
		// two of the three cubs, 10 gold each
		assertArrayEquals(new int[] { 20 }, dispatch.ask(recycle, 3950, RecyclePetOk.class).getGainItemNum());
		assertEquals(20, num(player, 2));
		// The pet object read before the recycle is expected to show the new count, 3 - 2 = 1.
		assertEquals(1, cub.getNum());
	}
}
