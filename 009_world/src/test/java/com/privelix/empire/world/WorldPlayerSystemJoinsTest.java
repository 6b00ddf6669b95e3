/*
 * Checks that requests many services already serve reach their handlers and answer as a new player
 * expects, each test entering a fresh player on a session id of its own. Most checks ask once and
 * read one answer. Some send a request and then read several pushes in order with next, since one
 * request can answer with more than one message. Some change live player, item or attribute state
 * first so the answer has known numbers. One test reads what a login listener pushes with no
 * request sent at all.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.account.RoleActorLoginOk;
import com.privelix.empire.protocol.data.activity.GetMarkTaskInfo;
import com.privelix.empire.protocol.data.activity.GetMarkTaskInfoOk;
import com.privelix.empire.protocol.data.activity.GetOpenServerTask;
import com.privelix.empire.protocol.data.activity.GetOpenServerTaskOk;
import com.privelix.empire.protocol.data.activity.GetSpokesmanActivityStatus;
import com.privelix.empire.protocol.data.activity.GetSpokesmanActivityStatusOk;
import com.privelix.empire.protocol.data.activity.OutActivitiesShop;
import com.privelix.empire.protocol.data.activity.OutActivitiesShopOk;
import com.privelix.empire.protocol.data.commonpush.GetDirectionalPush;
import com.privelix.empire.protocol.data.commonpush.GetDirectionalPushOk;
import com.privelix.empire.protocol.data.commonpush.LoginDirectionalPush;
import com.privelix.empire.protocol.data.commonpush.LoginDirectionalPushOk;
import com.privelix.empire.protocol.data.invite.InviteInfoListOk;
import com.privelix.empire.protocol.data.invite.RequestInviteInfoList;
import com.privelix.empire.protocol.data.mail.GetMailList;
import com.privelix.empire.protocol.data.mail.GetMailListOk;
import com.privelix.empire.protocol.data.mining.GetMining;
import com.privelix.empire.protocol.data.mining.GetMiningOk;
import com.privelix.empire.protocol.data.neighbor.SearchNpcNearBy;
import com.privelix.empire.protocol.data.neighbor.SearchNpcNearByOk;
import com.privelix.empire.protocol.data.pet.Advanced;
import com.privelix.empire.protocol.data.pet.ChangeState;
import com.privelix.empire.protocol.data.pet.ChangeStateOK;
import com.privelix.empire.protocol.data.pet.DeletePet;
import com.privelix.empire.protocol.data.pet.GetAllPetList;
import com.privelix.empire.protocol.data.pet.GetPetStore;
import com.privelix.empire.protocol.data.pet.GetPetStoreOk;
import com.privelix.empire.protocol.data.pet.PetInfoOK;
import com.privelix.empire.protocol.data.player.ChangeShapeSkill;
import com.privelix.empire.protocol.data.player.GetShapeSkillList;
import com.privelix.empire.protocol.data.player.GetShapeSkillListOk;
import com.privelix.empire.protocol.data.player.GetUpdateRedDot;
import com.privelix.empire.protocol.data.player.GetWeaponSkillList;
import com.privelix.empire.protocol.data.player.GetWeaponSkillListOk;
import com.privelix.empire.protocol.data.player.UpdateRedDot;
import com.privelix.empire.protocol.data.playeritem.ExchangeExp;
import com.privelix.empire.protocol.data.playeritem.ExchangeExpOk;
import com.privelix.empire.protocol.data.playeritem.GetOverflowedExpExchange;
import com.privelix.empire.protocol.data.playeritem.GetOverflowedExpExchangeOk;
import com.privelix.empire.protocol.data.rank.Worship;
import com.privelix.empire.protocol.data.rank.WorshipOK;
import com.privelix.empire.protocol.data.room.CheckPwPunish;
import com.privelix.empire.protocol.data.room.CheckPwPunishOk;
import com.privelix.empire.protocol.data.room.GetAdditionInfo;
import com.privelix.empire.protocol.data.room.GetArenaStoreOk;
import com.privelix.empire.protocol.data.room.RefreshArenaStore;
import com.privelix.empire.protocol.data.shape.GetShapeInfo;
import com.privelix.empire.protocol.data.shape.GetShapeInfoOk;
import com.privelix.empire.protocol.data.title.GetTitleList;
import com.privelix.empire.protocol.data.title.GetTitleListOk;
import com.privelix.empire.protocol.data.trio.GetMatchInfo;
import com.privelix.empire.protocol.data.trio.GetMatchRankOk;
import com.privelix.empire.protocol.data.trio.GetRecord;
import com.privelix.empire.protocol.data.trio.GetRecordOk;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfo;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfoOk;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandom;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandomOk;
import com.privelix.empire.protocol.data.upgrade.ShuangXiuAction;
import com.privelix.empire.protocol.data.upgrade.ShuangXiuActionOk;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Requests the world's services already served, joined by their handlers (skills, pushes, pets,
 * ranked matches, lists), each group run from a new player entering the world; and the login event
 * (6) its listeners wait for.
 */
public class WorldPlayerSystemJoinsTest extends WorldTestSupport {

	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/**
	 * Maps a login answer to the live player so tests can change its level, items or attributes.
	 */
	private static WorldPlayer online(RoleActorLoginOk ok) {
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(ok.getPlayerId());
	}

	@Test
	public void loginRaisesTheLoginEventItsListenersAnswer() throws Exception {
		// No request is sent here; the login alone must push GetMarkTaskInfoOk to this session.
		newPlayer(8001, "jb");
		// MarkTaskService.sendVOList listens to event 6
		assertNotNull(dispatch.next(8001, GetMarkTaskInfoOk.class));
	}

	@Test
	public void skillListsAndRedDots() throws Exception {
		newPlayer(8002, "jb");
		// A new player's shape skill list answers useSkill -1.
		assertEquals(-1, dispatch.ask(new GetShapeSkillList(), 8002, GetShapeSkillListOk.class).getUseSkill());
		// a skill of no permanent shape is not taken; the list comes back unchanged
		ChangeShapeSkill change = new ChangeShapeSkill();
		change.setSkillId(12345);
		assertEquals(-1, dispatch.ask(change, 8002, GetShapeSkillListOk.class).getUseSkill());
		// The weapon skill list carries five use entries.
		assertEquals(5, dispatch.ask(new GetWeaponSkillList(), 8002, GetWeaponSkillListOk.class).getUseSkill().length);
		// a player who never signed in is shown the sign-in red dot (79)
		UpdateRedDot redDot = dispatch.ask(new GetUpdateRedDot(), 8002, UpdateRedDot.class);
		assertTrue(java.util.Arrays.stream(redDot.getWelfareType()).anyMatch(t -> t == 79));
	}

	@Test
	public void directionalPushes() throws Exception {
		newPlayer(8003, "jb");
		// The login push is asked first. A directional push request then echoes back its pushType
		// 2 and funcId 5.
		assertNotNull(dispatch.ask(new LoginDirectionalPush(), 8003, LoginDirectionalPushOk.class));
		GetDirectionalPush push = new GetDirectionalPush();
		push.setPushType(2);
		push.setFuncId(5);
		GetDirectionalPushOk ok = dispatch.ask(push, 8003, GetDirectionalPushOk.class);
		assertEquals(2, ok.getPushType());
		assertEquals(5, ok.getFuncId());
	}

	@Test
	public void cultivationInfoPracticeAndDoubleCultivation() throws Exception {
		WorldPlayer player = online(newPlayer(8004, "jb"));
		// The starting value is read first so the checks do not rest on it. Adding 100 raises it
		// by exactly 100, and the next cost is 50.
		int value = dispatch.ask(new RequestUpgradeInfo(), 8004, RequestUpgradeInfoOk.class).getValue();
		ServiceManager.getManager().getUpgradeAttributeService().addAttrValue(100, player);
		RequestUpgradeInfoOk info = dispatch.ask(new RequestUpgradeInfo(), 8004, RequestUpgradeInfoOk.class);
		assertEquals(value + 100, info.getValue());
		assertEquals(50, info.getNextValue());
		// two practices at 50 each
		RequestUpgradeRandom practice = new RequestUpgradeRandom();
		practice.setNum(2);
		RequestUpgradeRandomOk ok = dispatch.ask(practice, 8004, RequestUpgradeRandomOk.class);
		// Trace: two practices at 50 take 100, bringing the value back to the starting one, with
		// itime reporting 2.
		assertEquals(2, ok.getItime());
		assertEquals(value, ok.getValue());
		ShuangXiuAction open = new ShuangXiuAction();
		// Opening double cultivation with opType 0 answers true.
		open.setOpType((byte) 0);
		assertTrue(dispatch.ask(open, 8004, ShuangXiuActionOk.class).isResult());
	}

	@Test
	public void petListStateAdvanceAndStore() throws Exception {
		WorldPlayer player = online(newPlayer(8005, "jb"));
		// 100 gold and two of item 10001 are given. The give pushes a PetInfoOK, which is read
		// before the full list is asked.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 100, 0);
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 10001, 2, 0);
		assertNotNull(dispatch.next(8005, PetInfoOK.class));
		PetInfoOK all = dispatch.ask(new GetAllPetList(), 8005, PetInfoOK.class);
		assertEquals(0, all.getOperType());
		// The list answers operType 0 and both pets.
		assertEquals(2, all.getPlayerPetId().length);
		ChangeState change = new ChangeState();
		change.setPlayerPetId(all.getPlayerPetId()[0]);
		// Changing the first pet's state answers it in use.
		assertTrue(dispatch.ask(change, 8005, ChangeStateOK.class).getIsInUsed()[0]);
		// the first advance takes the other pet and 100 gold
		Advanced advanced = new Advanced();
		advanced.setPlayerPetId(all.getPlayerPetId()[0]);
		advanced.setPlayerPetIdArr(new int[] { all.getPlayerPetId()[1] });
		// Advanced is sent without ask because it answers with two pushes, read in order:
		// DeletePet for the consumed pet, then PetInfoOK with advanced level 1.
		dispatch.send(advanced, 8005);
		assertEquals(all.getPlayerPetId()[1], dispatch.next(8005, DeletePet.class).getPlayerPetId()[0]);
		assertEquals(1, dispatch.next(8005, PetInfoOK.class).getAdvancedLevel()[0]);
		// The pet store then shows 3 total refresh times.
		assertEquals(3, dispatch.ask(new GetPetStore(), 8005, GetPetStoreOk.class).getTotalRefreshTimes());
	}

	@Test
	public void overflowExpExchangeAtTheTopLevel() throws Exception {
		WorldPlayer player = online(newPlayer(8006, "jb"));
		// Below the top level the exchange status is 0.
		assertEquals(0, dispatch.ask(new GetOverflowedExpExchange(), 8006, GetOverflowedExpExchangeOk.class).getStatus());
		// At level 60 with 150 overflow exp, the status is 1, the cost is 100 exp and the reward
		// is 10.
		player.getPlayer().setLevel(60);
		PlayerItemInfo items = ServiceManager.getManager().getPlayerItemService().getPlayerItemInfoByPlayer(player.getId());
		items.setOverflowExp(150);
		GetOverflowedExpExchangeOk info = dispatch.ask(new GetOverflowedExpExchange(), 8006, GetOverflowedExpExchangeOk.class);
		assertEquals(1, info.getStatus());
		assertEquals(100, info.getCostExp());
		assertEquals(10, info.getGainReward());
		ExchangeExp once = new ExchangeExp();
		once.setExchangeType((byte) 0);
		// Trace: one exchange of type 0 gains 10, and a push reports the remaining overflow, 150 -
		// 100 = 50.
		assertEquals(10, dispatch.ask(once, 8006, ExchangeExpOk.class).getGainNum());
		assertEquals(50, dispatch.next(8006, GetOverflowedExpExchangeOk.class).getOverflowExp());
	}

	@Test
	public void inviteListCarriesTheInviteCode() throws Exception {
		RoleActorLoginOk player = newPlayer(8007, "jb");
		InviteInfoListOk ok = dispatch.ask(new RequestInviteInfoList(), 8007, InviteInfoListOk.class);
		// The invite code is the player id in lower-case hex; for example, id 255 gives "ff".
		assertEquals(Integer.toHexString(player.getPlayerId()), ok.getMyInviteCode());
	}

	@Test
	public void rankedMatchRecordRankAndPunishment() throws Exception {
		newPlayer(8008, "jb");
		// A new player has joined no ranked matches.
		assertEquals(0, dispatch.ask(new GetRecord(), 8008, GetRecordOk.class).getJoinTimes());
		// GetMatchInfo is sent, and its two answers, the record and then the rank, are read in
		// that order.
		dispatch.send(new GetMatchInfo(), 8008);
		assertNotNull(dispatch.next(8008, GetRecordOk.class));
		assertNotNull(dispatch.next(8008, GetMatchRankOk.class));
		// A new player carries no punishment time.
		assertEquals(0, dispatch.ask(new CheckPwPunish(), 8008, CheckPwPunishOk.class).getTime());
	}

	@Test
	public void listsWorshipStoreRefreshMiningNpcsAndAdditions() throws Exception {
		WorldPlayer player = online(newPlayer(8009, "jb"));
		RoleActorLoginOk other = newPlayer(8010, "jb");
		assertNotNull(dispatch.ask(new GetMailList(), 8009, GetMailListOk.class));
		assertNotNull(dispatch.ask(new GetShapeInfo(), 8009, GetShapeInfoOk.class));
		assertNotNull(dispatch.ask(new GetTitleList(), 8009, GetTitleListOk.class));
		Worship worship = new Worship();
		worship.setPlayerId(other.getPlayerId());
		// The first worship of the other player answers 0.
		assertEquals(0, dispatch.ask(worship, 8009, WorshipOK.class).getResult());
		// once a day
		assertEquals(1, dispatch.ask(worship, 8009, WorshipOK.class).getResult());
		// the first refresh costs 100 gold; the first NPC search is free
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 100, 0);
		// After the paid refresh the store reports a refresh count of 1.
		assertEquals(1, dispatch.ask(new RefreshArenaStore(), 8009, GetArenaStoreOk.class).getRefreshCount());
		assertNotNull(dispatch.ask(new SearchNpcNearBy(), 8009, SearchNpcNearByOk.class));
		assertNotNull(dispatch.ask(new GetMining(), 8009, GetMiningOk.class));
		// The first addition's time type is 2.
		assertEquals(2, dispatch.ask(new GetAdditionInfo(), 8009, GetAdditionInfo.class).getTimeType()[0]);
	}

	@Test
	public void activityInfoAndLeavingTheShop() throws Exception {
		newPlayer(8011, "jb");
		// Each activity request must answer its own Ok type, leaving the shop included.
		assertNotNull(dispatch.ask(new GetMarkTaskInfo(), 8011, GetMarkTaskInfoOk.class));
		assertNotNull(dispatch.ask(new GetOpenServerTask(), 8011, GetOpenServerTaskOk.class));
		assertNotNull(dispatch.ask(new GetSpokesmanActivityStatus(), 8011, GetSpokesmanActivityStatusOk.class));
		assertNotNull(dispatch.ask(new OutActivitiesShop(), 8011, OutActivitiesShopOk.class));
	}
}
