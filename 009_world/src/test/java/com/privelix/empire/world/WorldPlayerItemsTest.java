/*
 * Drives the world's item handling end to end, the way a client would. Every test makes a player
 * with an id no other test uses, seeds holdings with items().givePlayerItem, sends protocol
 * requests through dispatch, and then checks both the reply and what the player holds afterwards.
 * A request that should succeed goes through ask, which waits for a reply of the named class. A
 * request that is refused without any reply goes through send, and then next, which is expected to
 * return null once 1500 ms pass with no reply of that class. The world is started once and shared
 * by every test, which is why the player ids must not overlap.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.advanced.AdjustGrade;
import com.privelix.empire.protocol.data.advanced.AdjustGradeOk;
import com.privelix.empire.protocol.data.advanced.MakeOrangeEqui;
import com.privelix.empire.protocol.data.advanced.MakeOrangeEquiOk;
import com.privelix.empire.protocol.data.advanced.MakePurpleEqui;
import com.privelix.empire.protocol.data.advanced.MakePurpleEquiOk;
import com.privelix.empire.protocol.data.equip.GetEquipStore;
import com.privelix.empire.protocol.data.equip.GetEquipStoreOk;
import com.privelix.empire.protocol.data.equip.LuckyDraw;
import com.privelix.empire.protocol.data.equip.LuckyDrawOk;
import com.privelix.empire.protocol.data.equip.Purchase;
import com.privelix.empire.protocol.data.equip.PurchaseOk;
import com.privelix.empire.protocol.data.footmark.UpdataFootmark;
import com.privelix.empire.protocol.data.footmark.UpgradeFootmark;
import com.privelix.empire.protocol.data.footmark.UseFootmark;
import com.privelix.empire.protocol.data.forging.Mosaic;
import com.privelix.empire.protocol.data.forging.MosaicOK;
import com.privelix.empire.protocol.data.forging.UpStarNew;
import com.privelix.empire.protocol.data.forging.UpStarNewOK;
import com.privelix.empire.protocol.data.room.GetAdditionInfo;
import com.privelix.empire.protocol.data.playeritem.ChangeEquipment;
import com.privelix.empire.protocol.data.playeritem.OpenGift;
import com.privelix.empire.protocol.data.playeritem.OpenGiftOK;
import com.privelix.empire.protocol.data.playeritem.RecycleItem;
import com.privelix.empire.protocol.data.playeritem.RecycleItemOk;
import com.privelix.empire.protocol.data.playeritem.SwitchDressSuit;
import com.privelix.empire.protocol.data.playeritem.SwitchDressSuitOk;
import com.privelix.empire.protocol.data.playeritem.UseItem;
import com.privelix.empire.protocol.data.playeritem.UseItemOK;
import com.privelix.empire.protocol.data.shape.UseItemOk;
import com.privelix.empire.protocol.data.starsoul.ActivityStar;
import com.privelix.empire.protocol.data.starsoul.ActivityStarOK;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.protocol.data.shape.UseShape;
import com.privelix.empire.protocol.data.shape.UseShapeOk;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.player.WorldPlayer;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The world's item jobs as a game client runs them: giving a stackable item, using an item,
 * equipping, switching the dress suit (base data: the player and items section of basedata.sql).
 */
public class WorldPlayerItemsTest extends WorldTestSupport {

	/** a vigor potion (stack 99, value 10) and a ring */
	static final int POTION = 2001, RING = 1002;

	/**
	 * JUnit runs this once before any test, so all tests share one running world and must not rely
	 * on each other's order or leftovers.
	 */
	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	@Test
	public void moreOfAHeldStackableItemKeepsTheCountAndTheStack() throws Exception {
		WorldPlayer player = player(4001, "pis");
		items().givePlayerItem(player, POTION, 2, 11016);
		items().givePlayerItem(player, POTION, 3, 11016);
		// 2 and then 3 potions fit under the stack limit of 99, so the second grant adds to the
		// existing entry instead of opening a new one: 5 in a single entry.
		assertEquals(1, items().getPlayerItemListByItemId(player, POTION).size());
		// 5 + 98 = 103 is more than one stack of 99 holds, so the potions must now spread over at
		// least two entries.
		items().givePlayerItem(player, POTION, 98, 11016);
		int total = 0;
		// The test does not fix how the 103 are split between entries, only that each entry holds
		// 1 to 99 and that nothing is lost or duplicated.
		for (PlayerItem entry : items().getPlayerItemListByItemId(player, POTION)) {
			assertTrue(entry.getNum() > 0 && entry.getNum() <= 99);
			total += entry.getNum();
		}
		assertEquals(103, total);
	}

	@Test
	public void aFirstGrantOverTheStackIsSplitIntoFullStacks() throws Exception {
		WorldPlayer player = player(4013, "pif");
		// 150 granted at once to a player with no potions must still respect the 99 cap, so at
		// least two entries result, for example 99 and 51. Only the per-entry bounds and the sum
		// are checked.
		items().givePlayerItem(player, POTION, 150, 11016);
		int total = 0;
		for (PlayerItem entry : items().getPlayerItemListByItemId(player, POTION)) {
			assertTrue(entry.getNum() > 0 && entry.getNum() <= 99);
			total += entry.getNum();
		}
		assertEquals(150, total);
	}

	@Test
	public void useAnItem() throws Exception {
		WorldPlayer player = player(4002, "piu");
		items().givePlayerItem(player, POTION, 3, 11016);
		PlayerItem potion = items().getPlayerItemByItemId(player.getId(), POTION);
		int vigor = player.getPlayer().getVigor();
		UseItem use = new UseItem();
		use.setPlayerItemId(potion.getPlayerItemId());
		use.setItemNum(2);
		use.setContent("");
		// Two potions of value 10 each raise vigor by 20, and 3 - 2 leaves 1 potion.
		assertEquals(1, dispatch.ask(use, 4002, UseItemOK.class).getResult());
		assertEquals(vigor + 20, player.getPlayer().getVigor());
		assertEquals(1, items().getPlayerItemNum(player, POTION));
		// more than the player holds: nothing is used
		use.setItemNum(5);
		// A refused use sends no UseItemOK, so the request is sent without waiting for a reply and
		// the absence of a reply is checked separately.
		dispatch.send(use, 4002);
		assertNull(dispatch.next(4002, UseItemOK.class, 1500));
		assertEquals(1, items().getPlayerItemNum(player, POTION));
	}

	@Test
	public void sellBackScrap() throws Exception {
		WorldPlayer player = player(4014, "pir");
		items().givePlayerItem(player, 5003, 3, 11016);
		RecycleItem recycle = new RecycleItem();
		// RecycleItem takes parallel arrays: entry i of the counts applies to entry i of the
		// player item ids.
		recycle.setPlayerItemId(new int[] { items().getPlayerItemByItemId(player.getId(), 5003).getPlayerItemId() });
		// more than the player holds: nothing is sold
		recycle.setNum(new int[] { 5 });
		dispatch.send(recycle, 4014);
		// Asking for 5 of the 3 scraps held gets no reply at all, and the holdings below show that
		// none were taken.
		assertNull(dispatch.next(4014, RecycleItemOk.class, 1500));
		// a scrap sells for 10 gold
		recycle.setNum(new int[] { 2 });
		// 2 scraps at 10 gold each give 20. getNums reports the gold per entry, and the gold
		// arrives as item 2.
		assertArrayEquals(new int[] { 20 }, dispatch.ask(recycle, 4014, RecycleItemOk.class).getNums());
		assertEquals(20, items().getPlayerItemNum(player, 2));
		// The refused request took nothing, so 3 - 2 leaves 1 scrap.
		assertEquals(1, items().getPlayerItemNum(player, 5003));
	}

	@Test
	public void inlayAStone() throws Exception {
		WorldPlayer player = player(4071, "pmo");
		items().givePlayerItem(player, RING, 1, 11016);
		items().givePlayerItem(player, 6001, 1, 11016);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), RING);
		Mosaic mosaic = new Mosaic();
		mosaic.setPlayerItemId(ring.getPlayerItemId());
		// a stone the player does not have
		mosaic.setStoneId(new int[] { -1 });
		// text looks up a message key, so the error is matched by its text rather than by a code.
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(mosaic, 4071, ProtocolError.class).getMessage());
		// the attack stone costs 10 gold
		mosaic.setStoneId(new int[] { items().getPlayerItemByItemId(player.getId(), 6001).getPlayerItemId() });
		// Exactly 10 gold is given, after the refused attempt, so once the stone is set the gold
		// falls to 0.
		items().givePlayerItem(player, 2, 10, 11016);
		assertNotNull(dispatch.ask(mosaic, 4071, MosaicOK.class));
		// ring was fetched before the request, so this passes only if the handler changes that
		// same instance.
		assertEquals(6001, ring.getAttackStone());
		assertEquals(0, items().getPlayerItemNum(player, 6001));
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void aStoneIsNotSetIntoASlotThatHoldsOne() throws Exception {
		WorldPlayer player = player(4152, "pms");
		items().givePlayerItem(player, RING, 1, 11016);
		// Two stones and 20 gold would pay for two inlays. A refusal of the second one can
		// therefore only come from the occupied slot, not from a shortage.
		items().givePlayerItem(player, 6001, 2, 11016);
		items().givePlayerItem(player, 2, 20, 11016);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), RING);
		Mosaic mosaic = new Mosaic();
		mosaic.setPlayerItemId(ring.getPlayerItemId());
		mosaic.setStoneId(new int[] { items().getPlayerItemByItemId(player.getId(), 6001).getPlayerItemId() });
		// The first inlay uses one stone and 10 gold.
		assertNotNull(dispatch.ask(mosaic, 4152, MosaicOK.class));
		// the attack slot holds a stone now: the second stone and its 10 gold stay with the player
		dispatch.send(mosaic, 4152);
		assertNull(dispatch.next(4152, MosaicOK.class, 1500));
		assertEquals(6001, ring.getAttackStone());
		// 2 - 1 = 1 stone and 20 - 10 = 10 gold, so the refused second inlay consumed nothing.
		assertEquals(1, items().getPlayerItemNum(player, 6001));
		assertEquals(10, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void openAGiftPack() throws Exception {
		WorldPlayer player = player(4072, "pog");
		items().givePlayerItem(player, 5004, 1, 11016);
		OpenGift open = new OpenGift();
		open.setPlayerItemId(items().getPlayerItemByItemId(player.getId(), 5004).getPlayerItemId());
		// more packs than the player holds
		open.setItemNum(2);
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(open, 4072, ProtocolError.class).getMessage());
		// the pack holds 100 gold and a potion
		open.setItemNum(1);
		// The reply lists the item ids inside the pack: 2 for the gold and 5001 for the potion.
		assertArrayEquals(new int[] { 2, 5001 }, dispatch.ask(open, 4072, OpenGiftOK.class).getItemId());
		// the items are given after the reply, before the client's next request is handled
		assertNotNull(dispatch.ask(new GetAboutGame(), 4072, GetAboutGameOk.class));
		assertEquals(100, items().getPlayerItemNum(player, 2));
		assertEquals(1, items().getPlayerItemNum(player, 5001));
		// The single pack was used up by opening it.
		assertEquals(0, items().getPlayerItemNum(player, 5004));
	}

	@Test
	public void useAnAdditionCard() throws Exception {
		WorldPlayer player = player(4015, "pia");
		items().givePlayerItem(player, 5006, 1, 11016);
		UseItem use = new UseItem();
		use.setPlayerItemId(items().getPlayerItemByItemId(player.getId(), 5006).getPlayerItemId());
		use.setItemNum(1);
		use.setContent("");
		// the battle card adds 10 for 3 battles (time type 0), before the trio match slot
		GetAdditionInfo info = dispatch.ask(use, 4015, GetAdditionInfo.class);
		assertEquals(10, info.getAddValue()[0]);
		assertEquals(3, info.getTimeValue()[0]);
		// The one card held is consumed.
		assertEquals(0, items().getPlayerItemNum(player, 5006));
	}

	@Test
	public void equip() throws Exception {
		WorldPlayer player = player(4003, "pie");
		items().givePlayerItem(player, RING, 1, 11016);
		items().givePlayerItem(player, POTION, 1, 11016);
		ChangeEquipment change = new ChangeEquipment();
		// a potion is no equipment: nothing is worn
		change.setPlayerItemId(new int[] { items().getPlayerItemByItemId(player.getId(), POTION).getPlayerItemId() });
		// No reply is awaited for the refused potion. The ring request sent next is handled after
		// it.
		dispatch.send(change, 4003);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), RING);
		change.setPlayerItemId(new int[] { ring.getPlayerItemId() });
		dispatch.send(change, 4003);
		// The change of equipment gets no reply here, so the test polls for up to 50 × 100 ms = 5
		// s until the ring shows as worn.
		for (int i = 0; i < 50 && player.getRing() == null; i++) {
			Thread.sleep(100);
		}
		// The worn ring must be the very PlayerItem the player holds, not a copy of it.
		assertSame(ring, player.getRing());
		assertTrue(ring.getIsUse());
	}

	@Test
	public void aRefusedChangeOfEquipmentLeavesTheDressSuitAsItWas() throws Exception {
		WorldPlayer player = player(4153, "pcs");
		items().givePlayerItem(player, 5501, 7, 11016);
		ChangeEquipment change = new ChangeEquipment();
		// a straw hat with an item the player does not have: nothing is worn, and the suit keeps no hat
		change.setPlayerItemId(new int[] { items().getPlayerItemByItemId(player.getId(), 5501).getPlayerItemId(), -1 });
		dispatch.send(change, 4153);
		// This round trip is answered only after the earlier change has been handled, so the
		// checks below see its outcome.
		assertNotNull(dispatch.ask(new GetAboutGame(), 4153, GetAboutGameOk.class));
		assertNull(player.getHead());
		// A head id of 0 means the suit in use has no hat recorded.
		assertEquals(0, items().getPlayerItemInfoByPlayer(player.getId()).getDressSuitInUse().getHeadId());
	}

	@Test
	public void switchDressSuit() throws Exception {
		WorldPlayer player = player(4004, "pid");
		SwitchDressSuit ask = new SwitchDressSuit();
		ask.setSuitId(1);
		// Suit 1 exists for a new player, so switching to it succeeds and makes it the suit in
		// use.
		assertNotNull(dispatch.ask(ask, 4004, SwitchDressSuitOk.class));
		// a suit the player does not have: refused, and the suit in use stays in use
		ask.setSuitId(99);
		assertEquals(text("DRESS_SUIT_NOT_EXIST"), dispatch.ask(ask, 4004, ProtocolError.class).getMessage());
		// After the refused switch to suit 99, suit 1 is still in use.
		assertEquals(1, items().getPlayerItemInfoByPlayer(player.getId()).getDressSuitInUse().getId());
	}

	@Test
	public void useAndUpgradeAFootmark() throws Exception {
		WorldPlayer player = player(4005, "pif");
		UseFootmark use = new UseFootmark();
		use.setItemId(2201);
		// the player has no footmark item yet: nothing happens
		dispatch.send(use, 4005);
		// With no footmark item held, the request gets no UpdataFootmark.
		assertNull(dispatch.next(4005, UpdataFootmark.class, 1500));
		items().givePlayerItem(player, 2201, 1, 11016);
		// Once the item is held, the same request is answered with UpdataFootmark for that
		// footmark at upgrade level 1.
		UpdataFootmark footmark = dispatch.ask(use, 4005, UpdataFootmark.class);
		assertEquals(2201, footmark.getFootmarkId());
		assertEquals(1, footmark.getUpgradeLevel());
		// up to the player's level (2) for 10 gold a level
		items().givePlayerItem(player, 3, 200, 11016);
		items().givePlayerItem(player, 2, 100, 11016);
		UpgradeFootmark upgrade = new UpgradeFootmark();
		upgrade.setFootmarkId(2201);
		// One level is asked for: 1 becomes 2, and the gold goes from 100 to 90.
		upgrade.setNum(1);
		assertEquals(2, dispatch.ask(upgrade, 4005, UpdataFootmark.class).getUpgradeLevel());
		assertEquals(90, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void useAndWearAShape() throws Exception {
		WorldPlayer player = player(4006, "pis");
		items().givePlayerItem(player, 2301, 1, 11016);
		// Written out in full because the playeritem UseItem, imported above, has the same simple
		// name.
		com.privelix.empire.protocol.data.shape.UseItem use = new com.privelix.empire.protocol.data.shape.UseItem();
		use.setPlayerItemId(items().getPlayerItemByItemId(player.getId(), 2301).getPlayerItemId());
		// Using the shape item grants shape 1.
		assertEquals(1, dispatch.ask(use, 4006, UseItemOk.class).getShapeId());
		UseShape wear = new UseShape();
		// a shape the player does not have is not worn
		wear.setShapeId(7);
		dispatch.send(wear, 4006);
		assertNull(dispatch.next(4006, UseShapeOk.class, 1500));
		// Shape 0 is accepted although the player was never granted a shape with that id, while
		// shape 7 was refused.
		wear.setShapeId(0);
		assertEquals(0, dispatch.ask(wear, 4006, UseShapeOk.class).getUseShapeId());
		wear.setShapeId(1);
		assertEquals(1, dispatch.ask(wear, 4006, UseShapeOk.class).getUseShapeId());
	}

	@Test
	public void activateAStarSoul() throws Exception {
		WorldPlayer player = player(4007, "pss");
		ActivityStar activate = new ActivityStar();
		activate.setId(1);
		// the soul costs 10 star soul the player does not have yet
		assertEquals(text("TRATE_ITEMENOUGH_MESSAGE"), dispatch.ask(activate, 4007, ProtocolError.class).getMessage());
		// Item 20 is given in exactly the amount the soul costs.
		items().givePlayerItem(player, 20, 10, 11016);
		ActivityStarOK ok = dispatch.ask(activate, 4007, ActivityStarOK.class);
		assertEquals(1, ok.getResult());
		// A successful activation reports result 1 and a single value of 0.
		assertEquals(0, ok.getSiglevalue());
		// Activating the same soul a second time is refused with its own message, not the shortage
		// one.
		assertEquals(text("STAR_CHONGFUJIHUO"), dispatch.ask(activate, 4007, ProtocolError.class).getMessage());
	}

	@Test
	public void upAnEquipmentsStar() throws Exception {
		WorldPlayer player = player(4008, "pus");
		// the Wooden Sword every player starts with: attack 100
		PlayerItem sword = items().getPlayerItemByItemId(player.getId(), 1001);
		UpStarNew up = new UpStarNew();
		up.setPlayerItemId(sword.getPlayerItemId());
		// An empty stone array means no stones are used for the star.
		up.setStoneId(new int[0]);
		// it costs a vigor potion and 10 gold
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(up, 4008, ProtocolError.class).getMessage());
		items().givePlayerItem(player, POTION, 1, 11016);
		items().givePlayerItem(player, 2, 10, 11016);
		assertTrue(dispatch.ask(up, 4008, UpStarNewOK.class).getResult());
		assertEquals(1, sword.getStarLevel());
		// Property 3 holds the attack: it goes from 100 to 101 at star 1, and to 102 at star 2
		// below.
		assertEquals(101, sword.getProperty((byte) 3));
		// The 10 gold given were all spent on the first star.
		assertEquals(0, items().getPlayerItemNum(player, 2));
		// the next star costs the same and adds more
		items().givePlayerItem(player, POTION, 1, 11016);
		items().givePlayerItem(player, 2, 10, 11016);
		assertTrue(dispatch.ask(up, 4008, UpStarNewOK.class).getResult());
		assertEquals(2, sword.getStarLevel());
		assertEquals(102, sword.getProperty((byte) 3));
	}

	@Test
	public void luckyDraw() throws Exception {
		WorldPlayer player = player(4009, "pld");
		LuckyDraw draw = new LuckyDraw();
		// The draw is of lottery type 1, whose only result here is the ring.
		draw.setLotteryType(1);
		// the first draw is free
		assertArrayEquals(new int[] { RING }, dispatch.ask(draw, 4009, LuckyDrawOk.class).getItemId());
		assertEquals(1, items().getPlayerItemNum(player, RING));
		// the next one costs 10 gold
		assertEquals(text("NOT_ENOUGH"), dispatch.ask(draw, 4009, ProtocolError.class).getMessage());
		items().givePlayerItem(player, 2, 10, 11016);
		assertArrayEquals(new int[] { RING }, dispatch.ask(draw, 4009, LuckyDrawOk.class).getItemId());
		// The 10 gold given were spent on the paid draw.
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void buyInTheEquipmentStore() throws Exception {
		WorldPlayer player = player(4010, "pes");
		// The store reply holds parallel arrays, so index 0 of the offer id, cost item, price and
		// item id all describe the same first offer.
		GetEquipStoreOk store = dispatch.ask(new GetEquipStore(), 4010, GetEquipStoreOk.class);
		Purchase buy = new Purchase();
		buy.setConfigId(store.getId()[0]);
		// the player cannot pay yet
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(buy, 4010, ProtocolError.class).getMessage());
		// The player is given exactly the price in the offer's cost item, so nothing of it is left
		// after buying.
		items().givePlayerItem(player, store.getCostId()[0], store.getPrice()[0], 11016);
		// The reward of the purchase is the item the offer lists.
		assertEquals(store.getItemId()[0], dispatch.ask(buy, 4010, PurchaseOk.class).getRewardId());
		assertEquals(0, items().getPlayerItemNum(player, store.getCostId()[0]));
		// each offer is sold once
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(buy, 4010, ProtocolError.class).getMessage());
	}

	@Test
	public void makePurpleAndOrangeEquipment() throws Exception {
		WorldPlayer player = player(4011, "pmp");
		items().givePlayerItem(player, 1003, 1, 11016);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), 1003);
		MakePurpleEqui purple = new MakePurpleEqui();
		purple.setPlayerItemId(ring.getPlayerItemId());
		// each step costs 50 gold
		assertEquals(text("ADVANCED_MATERIAL_NOT_ENOUGH"), dispatch.ask(purple, 4011, ProtocolError.class).getMessage());
		// 100 gold covers two steps at 50 each, so after purple and then orange the gold is 0.
		items().givePlayerItem(player, 2, 100, 11016);
		assertEquals(1, dispatch.ask(purple, 4011, MakePurpleEquiOk.class).getResult());
		// The step changes the item id of the same instance: 1003 becomes 1004 for purple, and
		// then 1005 for orange.
		assertEquals(1004, ring.getItemId());
		MakeOrangeEqui orange = new MakeOrangeEqui();
		orange.setPlayerItemId(ring.getPlayerItemId());
		assertEquals(1, dispatch.ask(orange, 4011, MakeOrangeEquiOk.class).getResult());
		assertEquals(1005, ring.getItemId());
		// A newly made orange item starts with the grade string 1|0.
		assertEquals("1|0", ring.getOrangeEquiGrade());
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void makePurpleEquipmentKeepingItsLevels() throws Exception {
		WorldPlayer player = player(3932, "pmk");
		items().givePlayerItem(player, 1003, 1, 11016);
		items().givePlayerItem(player, 2, 50, 11016);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), 1003);
		MakePurpleEqui purple = new MakePurpleEqui();
		purple.setPlayerItemId(ring.getPlayerItemId());
		// no keep-level row prices its levels: keeping them costs nothing more than the step's 50 gold
		purple.setIsKeep(true);
		assertEquals(1, dispatch.ask(purple, 3932, MakePurpleEquiOk.class).getResult());
		assertEquals(1004, ring.getItemId());
		// Only the step's 50 gold was taken, even with keeping the levels asked for.
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void adjustAGrade() throws Exception {
		WorldPlayer player = player(4012, "pag");
		items().givePlayerItem(player, 1004, 1, 11016);
		PlayerItem ring = items().getPlayerItemByItemId(player.getId(), 1004);
		AdjustGrade adjust = new AdjustGrade();
		adjust.setPlayerItemId(ring.getPlayerItemId());
		// only orange equipment has a grade
		assertEquals(text("ADJUST_GRADE_NOT_ORANGE"), dispatch.ask(adjust, 4012, ProtocolError.class).getMessage());
		// 50 gold pays exactly for the orange step. Its reply is not checked here.
		items().givePlayerItem(player, 2, 50, 11016);
		MakeOrangeEqui orange = new MakeOrangeEqui();
		orange.setPlayerItemId(ring.getPlayerItemId());
		dispatch.ask(orange, 4012, MakeOrangeEquiOk.class);
		// it costs a ring drawing and a grade box: without them result 4
		assertEquals(4, dispatch.ask(adjust, 4012, AdjustGradeOk.class).getResult());
		items().givePlayerItem(player, 2401, 1, 11016);
		items().givePlayerItem(player, 2402, 1, 11016);
		// a new grade: result 1 (lower) or 2 (higher)
		int result = dispatch.ask(adjust, 4012, AdjustGradeOk.class).getResult();
		// The new grade is not fixed, so either outcome is accepted.
		assertTrue(result == 1 || result == 2);
		// The grade box is used up by the adjustment. The test does not check the drawing.
		assertEquals(0, items().getPlayerItemNum(player, 2402));
	}
}
