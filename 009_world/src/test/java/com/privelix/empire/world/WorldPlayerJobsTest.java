/*
 * Runs one player's world jobs end to end, as a game client would: each test makes a fresh player
 * under its own session id, sends requests through the shared dispatch link with send or ask, and
 * checks the reply and the player's item counts through items(). A refusal shows up in one of two
 * ways: a ProtocolError whose message equals text(key), or no reply of the success type within a
 * 1500 ms wait, which next reports as null. Some tests reach past the protocol into ServiceManager
 * services to seed mail, VIP progress, cache entries or activities, and undo shared changes in
 * finally blocks. Two tests open a second Dispatch on the admin port and close it again.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.protocol.data.activity.GetOpenServerReward;
import com.privelix.empire.protocol.data.activity.GetOpenServerRewardOk;
import com.privelix.empire.protocol.data.activity.GetOpenServerTask;
import com.privelix.empire.protocol.data.activity.GetOpenServerTaskOk;
import com.privelix.empire.protocol.data.awake.Awake;
import com.privelix.empire.protocol.data.awake.AwakeOk;
import com.privelix.empire.protocol.data.awake.GetAwakeInfo;
import com.privelix.empire.protocol.data.admin.Update;
import com.privelix.empire.protocol.data.admin.UpdateByJson;
import com.privelix.empire.protocol.data.admin.UpdateByJsonResult;
import com.privelix.empire.protocol.data.admin.UpdateResult;
import com.privelix.empire.protocol.data.awake.GetAwakeInfoOk;
import com.privelix.empire.protocol.data.badge.UpgradeBadge;
import com.privelix.empire.protocol.data.badge.UpgradeBadgeOK;
import com.privelix.empire.protocol.data.chat.BuyChatBubble;
import com.privelix.empire.protocol.data.chat.BuyChatBubbleOk;
import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.chat.SendMessage;
import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.mail.DeleteMail;
import com.privelix.empire.protocol.data.mail.DeleteMailOk;
import com.privelix.empire.protocol.data.mail.GetMailContent;
import com.privelix.empire.protocol.data.mail.GetMailContentOk;
import com.privelix.empire.protocol.data.mail.GetMailReward;
import com.privelix.empire.protocol.data.mail.GetMailRewardOk;
import com.privelix.empire.protocol.data.mail.MallMail;
import com.privelix.empire.protocol.data.mail.MallMailOk;
import com.privelix.empire.protocol.data.mounts.Activation;
import com.privelix.empire.protocol.data.mounts.MountsInfoOK;
import com.privelix.empire.protocol.data.mounts.Upgrade;
import com.privelix.empire.protocol.data.player.GetPlayerInfo;
import com.privelix.empire.protocol.data.player.GetPlayerInfoOk;
import com.privelix.empire.protocol.data.player.GetSkillListOk;
import com.privelix.empire.protocol.data.player.GetWeaponSkillListOk;
import com.privelix.empire.protocol.data.player.ResetWeaponSkill;
import com.privelix.empire.protocol.data.player.SetBackgroundShow;
import com.privelix.empire.protocol.data.player.SetBackgroundShowOk;
import com.privelix.empire.protocol.data.player.UpgradeSkill;
import com.privelix.empire.protocol.data.player.UpgradeWeaponSkill;
import com.privelix.empire.protocol.data.server.BroadCast;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.protocol.data.task.GetSignStatus;
import com.privelix.empire.protocol.data.task.GetSignStatusOk;
import com.privelix.empire.protocol.data.task.GetTaskListOk;
import com.privelix.empire.protocol.data.title.SetTitle;
import com.privelix.empire.protocol.data.title.SetTitleOk;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfo;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfoOk;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandom;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeRandomOk;
import com.privelix.empire.protocol.data.task.GetTaskReward;
import com.privelix.empire.protocol.data.task.Sign;
import com.privelix.empire.protocol.data.task.SignOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Mail;
import com.privelix.empire.protocol.data.vip.DrawVipRebate;
import com.privelix.empire.protocol.data.vip.DrawVipRebateOk;
import com.privelix.empire.protocol.data.vip.GetVipPrivilegeGift;
import com.privelix.empire.protocol.data.vip.GetVipPrivilegeGiftOk;
import com.privelix.empire.world.bean.OperationParam;
import com.privelix.empire.world.bean.Task;
import com.privelix.empire.world.bean.VipRebate;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The world's jobs of one player as a game client runs them: mail, task, chat, skills and the
 * player's systems (base data: the player and items section of basedata.sql).
 */
public class WorldPlayerJobsTest extends WorldTestSupport {

	/**
	 * runs once before any test; all the tests share the one world it starts, which is why each
	 * test takes its own session id and player name, so no test sees another's items or mail.
	 */
	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	@Test
	public void readTakeTheAttachmentAndDeleteAMail() throws Exception {
		WorldPlayer player = player(4101, "jml");
		// the mail goes in through the service rather than the protocol; its attachment "[2,100]"
		// is item 2, count 100, which the item count checked after the take bears out.
		ServiceManager.getManager().getMailService().sendMail(player.getId(), "hello", "gift", "[2,100]", 11016);
		// the new mail's id is found by its theme; the last match wins, and if no mail matches, id
		// stays 0.
		int id = 0;
		for (Mail mail : ServiceManager.getManager().getMailService().getMailList(player.getId())) {
			if ("gift".equals(mail.getTheme())) {
				id = mail.getId();
			}
		}
		GetMailContent read = new GetMailContent();
		read.setId(id);
		assertNotNull(dispatch.ask(read, 4101, GetMailContentOk.class));
		GetMailReward take = new GetMailReward();
		take.setId(id);
		// the reply carries the attachment string as stored, and the player's count of item 2 goes
		// from 0 to 100.
		assertEquals("[2,100]", dispatch.ask(take, 4101, GetMailRewardOk.class).getReward());
		assertEquals(100, items().getPlayerItemNum(player, 2));
		// the attachment is taken once only
		assertEquals(text("MAIL_NO_REWARD"), dispatch.ask(take, 4101, ProtocolError.class).getMessage());
		// still 100, so the refused second take paid nothing.
		assertEquals(100, items().getPlayerItemNum(player, 2));
		DeleteMail delete = new DeleteMail();
		delete.setId(new int[] { id });
		assertNotNull(dispatch.ask(delete, 4101, DeleteMailOk.class));
		// after the delete, the service no longer finds the mail by its id.
		assertNull(ServiceManager.getManager().getMailService().getMail(id));
		// an empty id array is refused, with the message key spelled as it stands.
		delete.setId(new int[0]);
		assertEquals(text("MAIL_DETELE_MESSAGE"), dispatch.ask(delete, 4101, ProtocolError.class).getMessage());
	}

	@Test
	public void theMallMailListCarriesThePlayersMallMails() throws Exception {
		WorldPlayer player = player(4151, "pmm");
		// Map.of(2, 10) is the attachment, item 2 with count 10; the listing renders it as
		// "[2,10]", the same "[id,count]" form as ordinary mail.
		ServiceManager.getManager().getMailService().addMallMail(player.getId(), 3, 0, "friend", "a gift", "for you", "hi",
				Map.of(2, 10), new HashMap<Integer, Integer>(), false);
		MallMailOk list = dispatch.ask(new MallMail(), 4151, MallMailOk.class);
		// the player is new, so the single mall mail added above is the only entry.
		assertEquals(1, list.getMailid().length);
		assertEquals("a gift", list.getTheme()[0]);
		assertEquals("[2,10]", list.getAttachments()[0]);
	}

	@Test
	public void signInOnceADayAndTakeTheTaskReward() throws Exception {
		WorldPlayer player = player(4102, "jsi");
		// a new player has not signed in today.
		assertFalse(dispatch.ask(new GetSignStatus(), 4102, GetSignStatusOk.class).getSign());
		Sign sign = new Sign();
		sign.setSignType(0);
		// the first sign-in counts as day 1 and pays 100 of item 2, as the check two steps on
		// shows.
		assertEquals(1, dispatch.ask(sign, 4102, SignOk.class).getDays());
		assertTrue(dispatch.ask(new GetSignStatus(), 4102, GetSignStatusOk.class).getSign());
		assertEquals(100, items().getPlayerItemNum(player, 2));
		// the second sign-in of the day is refused
		dispatch.send(sign, 4102);
		// next waits up to 1500 ms and returns null when no SignOk comes, which is how a refusal
		// without an error message is checked.
		assertNull(dispatch.next(4102, SignOk.class, 1500));
		// the count stays at 100, so the refused sign-in paid nothing.
		assertEquals(100, items().getPlayerItemNum(player, 2));

		// the daily task "sign in once" (target qd=1) is done: its reward is taken once
		int task = 0;
		// the task is found by its target string; if several match, the last one wins.
		for (Task t : ServiceManager.getManager().getTaskService().getAllTasks()) {
			if ("qd=1".equals(t.getTarget())) {
				task = t.getId();
			}
		}
		GetTaskReward reward = new GetTaskReward();
		reward.setId(task);
		// the reward is answered with the refreshed task list rather than a reward message.
		assertNotNull(dispatch.ask(reward, 4102, GetTaskListOk.class));
		// 100 from the sign-in plus 50 from the task makes 150.
		assertEquals(150, items().getPlayerItemNum(player, 2));
		dispatch.send(reward, 4102);
		assertNull(dispatch.next(4102, GetTaskListOk.class, 1500));
		// the second take got no list back and paid nothing.
		assertEquals(150, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void aNewRolesOpenServerTaskIsDoneBySigningInAndItsRewardTakenOnce() throws Exception {
		WorldPlayer player = player(4161, "jos");
		// a new role's open-server list holds exactly one task, with status 0 (not done).
		GetOpenServerTaskOk list = dispatch.ask(new GetOpenServerTask(), 4161, GetOpenServerTaskOk.class);
		assertArrayEquals(new int[] { 0 }, list.getStatus());
		GetOpenServerReward reward = new GetOpenServerReward();
		// the reward request names that task by the id at the same index as its status.
		reward.setId(list.getId()[0]);
		// not done yet
		dispatch.send(reward, 4161);
		assertNull(dispatch.next(4161, GetOpenServerRewardOk.class, 1500));
		Sign sign = new Sign();
		sign.setSignType(0);
		assertNotNull(dispatch.ask(sign, 4161, SignOk.class));
		// after the sign-in the same task's status turns to 1.
		assertArrayEquals(new int[] { 1 }, dispatch.ask(new GetOpenServerTask(), 4161, GetOpenServerTaskOk.class).getStatus());
		// the sign-in's 100 gold and the task's 100, taken once only
		assertNotNull(dispatch.ask(reward, 4161, GetOpenServerRewardOk.class));
		dispatch.send(reward, 4161);
		assertNull(dispatch.next(4161, GetOpenServerRewardOk.class, 1500));
		// 100 from the sign-in plus 100 from the task's one payment makes 200; a second payment
		// would have made 300.
		assertEquals(200, items().getPlayerItemNum(player, 2));
	}

	/**
	 * builds a chat request; the channel is narrowed to a byte, and to is the receiver's player
	 * id, 0 where the channel has no single receiver. The tests use channel 4 for a whisper, 0 for
	 * a world message and 6 for a world scroll.
	 */
	static SendMessage chat(int channel, int to, String text) {
		SendMessage message = new SendMessage();
		message.setChannel((byte) channel);
		message.setPlayerId(to);
		message.setMessage(text);
		return message;
	}

	@Test
	public void whisperAndAWorldMessagePaidWithAHorn() throws Exception {
		WorldPlayer player = player(4103, "jca");
		WorldPlayer other = player(4104, "jcb");
		// a whisper on channel 4 goes to the other player's session, 4104, and names the sender by
		// player id.
		dispatch.send(chat(4, other.getId(), "hi"), 4103);
		ReceiveMessage whisper = dispatch.next(4104, ReceiveMessage.class);
		assertEquals("hi", whisper.getMessage());
		assertEquals(player.getId(), whisper.getSendId());

		// without a horn the world message is not sent: the sender is told so
		dispatch.send(chat(0, 0, "hello"), 4103);
		// the refusal comes back to the sender as an ordinary ReceiveMessage carrying the
		// CHAT_LABA text, not as a ProtocolError.
		assertEquals(text("CHAT_LABA"), dispatch.next(4103, ReceiveMessage.class).getMessage());
		Thread.sleep(2100);
		// item 114 is the horn the test name speaks of; one is given so the next world message can
		// be paid for.
		items().givePlayerItem(player, 114, 1, 11016);
		dispatch.send(chat(0, 0, "hello"), 4103);
		// the world message is read from session 0 as a broadcast on the "WORLD" channel.
		assertEquals("WORLD", dispatch.next(0, BroadCast.class).getChannel());
		// the horn is used up, from 1 to 0.
		assertEquals(0, items().getPlayerItemNum(player, 114));
	}

	@Test
	public void aWorldMessageWhileTheCommandPacketsConfigDoesNotReadIsLeftAlone() throws Exception {
		WorldPlayer player = player(4162, "jcp");
		// "{countDown:" is JSON cut short, so the command red-packet config cannot be parsed when
		// the check reads it.
		OperationParam config = new OperationParam();
		config.setName("commandRedPacketConfig");
		config.setValue("{countDown:");
		ServiceManager.getManager().getCacheService().add(config);
		Map<Integer, ActivityInfo> activities = ServiceManager.getManager().getActivitiesInfoService().getActivitiesInfoMap();
		// an activity entry under id 3021 is put into the service's own map, so the check goes on
		// to read the config.
		activities.put(3021, new ActivityInfo());
		try {
			// the test passes as long as this call throws nothing.
			ServiceManager.getManager().getNewYearActivityService().checkCommandRedPacketMsg(player, "hello");
		} finally {
			// both changes are undone in finally, so later tests see the shared activity map and
			// cache as before, even if the call throws.
			activities.remove(3021);
			ServiceManager.getManager().getCacheService().delete(config);
		}
	}

	@Test
	public void aWorldScrollPaidWithAScrollHornGoesThroughTheChatServer() throws Exception {
		WorldPlayer player = player(4116, "jcs");
		// the world scroll (channel 6) takes VIP 1
		assertNotNull(dispatch.ask(chat(6, 0, "hello"), 4116, ProtocolError.class));
		items().givePlayerItem(player, 16, 100, 11016);
		items().givePlayerItem(player, 115, 1, 11016);
		Thread.sleep(2100);
		// the items given above let the request through; its result shows only after the chat
		// server relays it.
		dispatch.send(chat(6, 0, "hello"), 4116);
		// the world sends it to the chat server only; the chat server's relay comes back as the world broadcast
		BroadCast broadCast;
		// other broadcasts on session 0 are skipped until a "WORLD" one comes; if the wait ends
		// first, next returns null and the check below fails.
		do {
			broadCast = dispatch.next(0, BroadCast.class);
		} while (broadCast != null && !"WORLD".equals(broadCast.getChannel()));
		assertNotNull(broadCast);
		// the scroll horn, item 115, is used up, from 1 to 0.
		assertEquals(0, items().getPlayerItemNum(player, 115));
	}

	@Test
	public void buyAChatBubbleAndNoOtherItemAtTheBubbleShop() throws Exception {
		WorldPlayer player = player(4150, "pcb");
		// the 10 gold (item 2) is exactly the bubble's price, so the count ends at 0 after the
		// buy.
		items().givePlayerItem(player, 2, 10, 11016);
		BuyChatBubble buy = new BuyChatBubble();
		// a vigor potion is no chat bubble: nothing is given
		buy.setItemId(2001);
		dispatch.send(buy, 4150);
		// no BuyChatBubbleOk comes, and no potion is given for the gold.
		assertNull(dispatch.next(4150, BuyChatBubbleOk.class, 1500));
		assertEquals(0, items().getPlayerItemNum(player, 2001));
		// the bubble its card names costs 10 gold
		buy.setItemId(2501);
		// the reply names the bought bubble, 2501; one is held and the 10 gold are spent.
		assertEquals(2501, dispatch.ask(buy, 4150, BuyChatBubbleOk.class).getItemId());
		assertEquals(1, items().getPlayerItemNum(player, 2501));
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void unlockAndEvolveASkill() throws Exception {
		WorldPlayer player = player(4105, "jsk");
		UpgradeSkill upgrade = new UpgradeSkill();
		upgrade.setSkillId(3001);
		// the same request first unlocks skill 3001 and later evolves it; consumeId names item
		// 2001, the vigor potion.
		upgrade.setConsumeId(2001);
		// unlocking costs a vigor potion the player does not have yet
		assertEquals(text("TRATE_ITEMENOUGH_MESSAGE"), dispatch.ask(upgrade, 4105, ProtocolError.class).getMessage());
		items().givePlayerItem(player, 2001, 1, 11016);
		// the reply lists the skill now held, 3001, and the potion is used up.
		assertArrayEquals(new int[] { 3001 }, dispatch.ask(upgrade, 4105, GetSkillListOk.class).getItemId());
		assertEquals(0, items().getPlayerItemNum(player, 2001));
		// evolving costs 100 gold
		assertEquals(text("TRATE_ITEMENOUGH_MESSAGE"), dispatch.ask(upgrade, 4105, ProtocolError.class).getMessage());
		items().givePlayerItem(player, 2, 100, 11016);
		// evolving turns 3001 into 3002 and spends all 100 gold.
		assertArrayEquals(new int[] { 3002 }, dispatch.ask(upgrade, 4105, GetSkillListOk.class).getItemId());
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void viewAnotherPlayer() throws Exception {
		player(4106, "jva");
		WorldPlayer other = player(4107, "jvb");
		GetPlayerInfo view = new GetPlayerInfo();
		view.setPlayerId(other.getId());
		// the reply carries the viewed player's id, not the asker's.
		assertEquals(other.getId(), dispatch.ask(view, 4106, GetPlayerInfoOk.class).getId());
		// an id that no player holds is answered with a ProtocolError.
		view.setPlayerId(999999999);
		assertNotNull(dispatch.ask(view, 4106, ProtocolError.class));
	}

	@Test
	public void backgroundShow() throws Exception {
		WorldPlayer player = player(4108, "jbg");
		SetBackgroundShow show = new SetBackgroundShow();
		show.setShow(1);
		show.setBackgroundId(830);
		// show and background are written straight onto the player's data, which the next two
		// checks read.
		assertNotNull(dispatch.ask(show, 4108, SetBackgroundShowOk.class));
		assertEquals(1, player.getPlayer().getShowMes());
		assertEquals(830, player.getPlayer().getBackground());
		// a background the player does not hold is not set
		show.setBackgroundId(9999);
		// the request is still answered with SetBackgroundShowOk, but background 9999 is not held,
		// so the stored value stays 830.
		assertNotNull(dispatch.ask(show, 4108, SetBackgroundShowOk.class));
		assertEquals(830, player.getPlayer().getBackground());
	}

	@Test
	public void aboutTheGame() throws Exception {
		player(4109, "jab");
		// the expected text is the game description held in the base data.
		assertEquals("Empire: a game of islands", dispatch.ask(new GetAboutGame(), 4109, GetAboutGameOk.class).getMessage());
	}

	@Test
	public void drawAVipRebateOnceItsRechargeIsReached() throws Exception {
		WorldPlayer player = player(4110, "jvr");
		DrawVipRebate draw = new DrawVipRebate();
		// the rebate with a recharge threshold of 60 is picked; if none matches, rebateId keeps
		// its default and every draw below is refused.
		for (VipRebate rebate : ServiceManager.getManager().getCacheService().getAll(VipRebate.class)) {
			if (rebate.getRechargeNum() == 60) {
				draw.setRebateId(rebate.getId());
			}
		}
		// before any recharge progress the draw is refused with the generic unknown-error text.
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(draw, 4110, ProtocolError.class).getMessage());
		// progress is added through the service directly, exactly the 60 the rebate needs.
		ServiceManager.getManager().getVipService().addPlayerVipRechargeProgress(player, 60);
		assertNotNull(dispatch.ask(draw, 4110, DrawVipRebateOk.class));
		// the draw pays 100 of item 2.
		assertEquals(100, items().getPlayerItemNum(player, 2));
		// drawn once only
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(draw, 4110, ProtocolError.class).getMessage());
		// the refused second draw leaves the count at 100.
		assertEquals(100, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void vipPrivilegeGift() throws Exception {
		player(4111, "jvp");
		GetVipPrivilegeGiftOk gift = dispatch.ask(new GetVipPrivilegeGift(), 4111, GetVipPrivilegeGiftOk.class);
		// the first listed gift belongs to VIP level 1 and holds 100 of item 2, in the
		// "[id,count]" form.
		assertEquals(1, gift.getVipLevel()[0]);
		assertEquals("[2,100]", gift.getGift()[0]);
	}

	@Test
	public void activateAndUpgradeAMount() throws Exception {
		WorldPlayer player = player(4112, "jmo");
		Activation activate = new Activation();
		activate.setMountsId(1);
		// the mount costs a vigor potion
		dispatch.send(activate, 4112);
		// without the potion the activation gets no reply at all, not an error.
		assertNull(dispatch.next(4112, MountsInfoOK.class, 1500));
		items().givePlayerItem(player, 2001, 1, 11016);
		// the activation uses up the potion and starts the mount at upgrade level 1.
		assertEquals(1, dispatch.ask(activate, 4112, MountsInfoOK.class).getUpgradeLevel());
		// up to the player's level (2) for 10 gold a level
		items().givePlayerItem(player, 3, 200, 11016);
		items().givePlayerItem(player, 2, 100, 11016);
		Upgrade upgrade = new Upgrade();
		upgrade.setMountsId(1);
		upgrade.setNum(1);
		// num 1 raises one level, from 1 to 2, and the gold goes from 100 to 90.
		assertEquals(2, dispatch.ask(upgrade, 4112, MountsInfoOK.class).getUpgradeLevel());
		assertEquals(90, items().getPlayerItemNum(player, 2));
		upgrade.setMountsId(9);
		// a mount id the player does not hold is refused with MOUNTS_EXISTS_NOT.
		assertEquals(text("MOUNTS_EXISTS_NOT"), dispatch.ask(upgrade, 4112, ProtocolError.class).getMessage());
	}

	@Test
	public void setATitle() throws Exception {
		WorldPlayer player = player(4113, "jti");
		SetTitle set = new SetTitle();
		set.setId(100);
		// the achievement of title 100 is not done yet: no title is set
		assertNotNull(dispatch.ask(set, 4113, SetTitleOk.class));
		assertEquals("", player.getPlayerTitle());
		// signing in does it
		Sign sign = new Sign();
		sign.setSignType(0);
		assertNotNull(dispatch.ask(sign, 4113, SignOk.class));
		assertNotNull(dispatch.ask(set, 4113, SetTitleOk.class));
		// after the sign-in the same request sets the title text "Early Bird".
		assertEquals("Early Bird", player.getPlayerTitle());
	}

	@Test
	public void upgradeABadge() throws Exception {
		WorldPlayer player = player(4114, "jbd");
		// a girl: gold is for either sex, so it is her cost too
		player.getPlayer().setSex((byte) 1);
		UpgradeBadge upgrade = new UpgradeBadge();
		upgrade.setGenre((byte) 1);
		upgrade.setLevel(1);
		// level 1 to 2 costs 10 gold
		dispatch.send(upgrade, 4114);
		// with no gold yet the upgrade gets no reply.
		assertNull(dispatch.next(4114, UpgradeBadgeOK.class, 1500));
		items().givePlayerItem(player, 2, 10, 11016);
		// the level the client names must be the badge's level
		upgrade.setLevel(5);
		dispatch.send(upgrade, 4114);
		// even with the 10 gold held, a level that differs from the badge's real level (1) gets no
		// reply.
		assertNull(dispatch.next(4114, UpgradeBadgeOK.class, 1500));
		upgrade.setLevel(1);
		// it reports the achievement points she holds
		items().givePlayerItem(player, 19, 5, 11016);
		UpgradeBadgeOK ok = dispatch.ask(upgrade, 4114, UpgradeBadgeOK.class);
		// the badge goes from level 1 to level 2, reports 5 points and spends all 10 gold.
		assertEquals(2, ok.getLevel());
		assertEquals(5, ok.getAchievementPort());
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void viewAndAwake() throws Exception {
		WorldPlayer player = player(4115, "jaw");
		// the first awakening's one task (reach level 1) is done: it can be activated (status 3)
		GetAwakeInfoOk info = dispatch.ask(new GetAwakeInfo(), 4115, GetAwakeInfoOk.class);
		// the list holds one awakening, config id 1, and its status is 3.
		assertArrayEquals(new int[] { 1 }, info.getAwakeConfigId());
		assertEquals(3, info.getStatus()[0]);
		Awake awake = new Awake();
		awake.setAwakeId(1);
		// it costs 100 gold
		assertEquals(text("ITEM_NOT_ENOUGHT"), dispatch.ask(awake, 4115, ProtocolError.class).getMessage());
		items().givePlayerItem(player, 2, 100, 11016);
		// the awakening is named in the reply and spends all 100 gold.
		assertEquals(1, dispatch.ask(awake, 4115, AwakeOk.class).getAwakeId());
		assertEquals(0, items().getPlayerItemNum(player, 2));
		// a second awakening of the same id is refused with the generic unknown-error text.
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(awake, 4115, ProtocolError.class).getMessage());
	}

	@Test
	public void activateEvolveAndResetAWeaponSkill() throws Exception {
		WorldPlayer player = player(4117, "jws");
		UpgradeWeaponSkill upgrade = new UpgradeWeaponSkill();
		upgrade.setSkillId(4001);
		// activating weapon skill 4001 costs a skill point the player does not have yet
		assertEquals(text("TRATE_ITEMENOUGH_MESSAGE"), dispatch.ask(upgrade, 4117, ProtocolError.class).getMessage());
		// giving 2 of item 63 makes the world push a weapon-skill list on its own, so it is read
		// with next and no request; it shows 2 points.
		items().givePlayerItem(player, 63, 2, 11016);
		assertEquals(2, dispatch.next(4117, GetWeaponSkillListOk.class).getSkillNum());
		// activation lists 4001 as unlocked; it uses one of the two points.
		assertArrayEquals(new int[] { 4001 }, dispatch.ask(upgrade, 4117, GetWeaponSkillListOk.class).getUnlockSkill());
		// evolving it costs the other point
		GetWeaponSkillListOk evolved = dispatch.ask(upgrade, 4117, GetWeaponSkillListOk.class);
		// evolving with the second point turns 4001 into 4002 and leaves 0 points.
		assertArrayEquals(new int[] { 4002 }, evolved.getUnlockSkill());
		assertEquals(0, evolved.getSkillNum());
		// a reset (10 gold) gives both points back
		items().givePlayerItem(player, 2, 10, 11016);
		// the reset gets no reply of its own; the world pushes the list again with both points
		// back, and the 10 gold are spent.
		dispatch.send(new ResetWeaponSkill(), 4117);
		assertEquals(2, dispatch.next(4117, GetWeaponSkillListOk.class).getSkillNum());
		assertEquals(0, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void theAdminPortRaisesVigorUpToTheLevelsMost() throws Exception {
		WorldPlayer player = player(4118, "jvg");
		// a second link, to the admin port, is closed in finally even when the ask fails.
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		try {
			UpdateByJson vigor = new UpdateByJson();
			// update type 38 takes JSON content naming the player and the vigor to set; the ask
			// goes out under session 0.
			vigor.setUpdateType(38);
			// 500 is more than level 1 allows, so the stored vigor is capped at 120.
			vigor.setContent("{\"playerId\":" + player.getId() + ",\"vigor\":500}");
			assertTrue(admin.ask(vigor, 0, UpdateByJsonResult.class).getSuccess());
		} finally {
			admin.close();
		}
		// level 1's most vigor is 120
		assertEquals(120, player.getPlayer().getVigor());
	}

	@Test
	public void theAdminPortSetsALevelAndLeavesTheVipLevel() throws Exception {
		WorldPlayer player = player(3931, "jal");
		Dispatch admin = new Dispatch(config.getString("localip"), config.getInt("adminport"));
		try {
			Update update = new Update();
			// keys, values and types are parallel arrays, one entry per field to set; here the
			// single field "level" is set to "2".
			update.setUpdateType(0);
			update.setId(player.getId());
			update.setKeys(new String[] { "level" });
			update.setValues(new String[] { "2" });
			update.setTypes(new int[] { 2 });
			assertTrue(admin.ask(update, 0, UpdateResult.class).getSuccess());
		} finally {
			admin.close();
		}
		assertEquals(2, player.getPlayer().getLevel());
		// setting the level leaves the VIP level at 0.
		assertEquals(0, player.getPlayer().getVipLevel());
	}

	@Test
	public void attributeUpgradePaidAppliedAndRefused() throws Exception {
		player(4201, "jua");
		RequestUpgradeInfoOk info = dispatch.ask(new RequestUpgradeInfo(), 4201, RequestUpgradeInfoOk.class);
		// a new player's one attribute starts at level 0.
		assertArrayEquals(new int[] { 0 }, info.getLevelList());
		// a new player holds 1000 cultivation value and a practice costs 50: 20 of the 21 asked are paid
		RequestUpgradeRandom practice = new RequestUpgradeRandom();
		practice.setNum(21);
		RequestUpgradeRandomOk ok = dispatch.ask(practice, 4201, RequestUpgradeRandomOk.class);
		assertEquals(20, ok.getItime());
		// 20 practices at 50 each use up all 1000 of the cultivation value, so 0 is left.
		assertEquals(0, ok.getValue());
		// the roll [1,1,1] raised attribute 1 to level 1, which adds 20
		assertArrayEquals(new int[] { 20 }, ok.getAttrList());
		practice.setNum(1);
		dispatch.send(practice, 4201);
		// with nothing left, a single further practice gets no reply.
		assertNull(dispatch.next(4201, RequestUpgradeRandomOk.class, 1500));
		// the level list now shows attribute 1 at level 1, raised by the first batch.
		assertArrayEquals(new int[] { 1 }, dispatch.ask(new RequestUpgradeInfo(), 4201, RequestUpgradeInfoOk.class).getLevelList());
	}
}
