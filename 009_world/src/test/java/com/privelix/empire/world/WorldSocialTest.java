/*
 * Drives the world server's social features end to end through client sessions, as a game client
 * would. Each test makes fresh players through the inherited helpers, sends protocol requests with
 * dispatch, and checks either the typed reply or the state left in the services reached through
 * ServiceManager. Helpers such as befriend, win, letter, yes and adopt build the request sequences
 * that several tests share. The world is started once for the class, so service state, operation
 * parameters and the dating map are shared by every test, and a test that changes them restores or
 * removes what it set.
 */
package com.privelix.empire.world;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.privelix.empire.protocol.data.error.ProtocolError;
import com.privelix.empire.protocol.data.friend.AddFriend;
import com.privelix.empire.protocol.data.friend.AddFriendOK;
import com.privelix.empire.protocol.data.friend.AddShuangXiu;
import com.privelix.empire.protocol.data.friend.AddShuangXiuOk;
import com.privelix.empire.protocol.data.friend.Approve;
import com.privelix.empire.protocol.data.friend.ApproveOK;
import com.privelix.empire.protocol.data.friend.ApproveShuangXiu;
import com.privelix.empire.protocol.data.friend.ApproveShuangXiuOk;
import com.privelix.empire.protocol.data.friend.DeleteFriend;
import com.privelix.empire.protocol.data.friend.DeleteFriendOK;
import com.privelix.empire.protocol.data.friend.FriendInfoList;
import com.privelix.empire.protocol.data.friend.GetFriendInfoList;
import com.privelix.empire.protocol.data.guild.ApplyGuild;
import com.privelix.empire.protocol.data.guild.ApplyGuildOk;
import com.privelix.empire.protocol.data.guild.Approval;
import com.privelix.empire.protocol.data.guild.CreateGuild;
import com.privelix.empire.protocol.data.guild.CreateGuildOk;
import com.privelix.empire.protocol.data.guild.GuildSetting;
import com.privelix.empire.protocol.data.guild.GuildSettingOk;
import com.privelix.empire.protocol.data.guild.Resignations;
import com.privelix.empire.protocol.data.guild.ResignationsOk;
import com.privelix.empire.protocol.data.home.CreateHome;
import com.privelix.empire.protocol.data.home.CreateHomeOk;
import com.privelix.empire.protocol.data.mail.PushMail;
import com.privelix.empire.protocol.data.map.ChallengeSingleSuccess;
import com.privelix.empire.protocol.data.map.ChallengeSuccess;
import com.privelix.empire.protocol.data.map.GetSectionReward;
import com.privelix.empire.protocol.data.map.GetSectionRewardOk;
import com.privelix.empire.protocol.data.map.StartChallenge;
import com.privelix.empire.protocol.data.map.StartChallengeOk;
import com.privelix.empire.protocol.data.mentoring.Processing;
import com.privelix.empire.protocol.data.mentoring.ProcessingOk;
import com.privelix.empire.protocol.data.mentoring.Shoutu;
import com.privelix.empire.protocol.data.mentoring.ShoutuOk;
import com.privelix.empire.protocol.data.server.ServerLogin;
import com.privelix.empire.protocol.data.server.ServerLoginOk;
import com.privelix.empire.protocol.data.space.CrossSearchPlayer;
import com.privelix.empire.protocol.data.space.GetFlowersList;
import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.protocol.data.space.GetSpaceInfo;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
import com.privelix.empire.protocol.data.space.GiveFlowers;
import com.privelix.empire.protocol.data.space.GiveFlowersResult;
import com.privelix.empire.protocol.data.space.SearchPlayer;
import com.privelix.empire.protocol.data.space.SendMessage;
import com.privelix.empire.protocol.data.upgrade.RequestUpgradeInfoOk;
import com.privelix.empire.protocol.data.upgrade.ShuangXiuAction;
import com.privelix.empire.protocol.data.system.GetAboutGame;
import com.privelix.empire.protocol.data.system.GetAboutGameOk;
import com.privelix.empire.protocol.data.wedding.BearChild;
import com.privelix.empire.protocol.data.wedding.BearChildOk;
import com.privelix.empire.protocol.data.wedding.ChangeMarryStatus;
import com.privelix.empire.protocol.data.wedding.ChangeMarryStatusOK;
import com.privelix.empire.protocol.data.wedding.ChildInteract;
import com.privelix.empire.protocol.data.wedding.ChildInteractOk;
import com.privelix.empire.protocol.data.wedding.DatingServiceSign;
import com.privelix.empire.protocol.data.wedding.DatingServiceSignOk;
import com.privelix.empire.protocol.data.wedding.DecideChildSex;
import com.privelix.empire.protocol.data.wedding.DecideChildSexOk;
import com.privelix.empire.protocol.data.wedding.GetDatingServiceInfoList;
import com.privelix.empire.protocol.data.wedding.GetDatingServiceInfoListOk;
import com.privelix.empire.protocol.data.wedding.GetDivorceResultOk;
import com.privelix.empire.protocol.data.wedding.GetSomething;
import com.privelix.empire.protocol.data.wedding.GetSomethingOK;
import com.privelix.empire.protocol.data.wedding.JoinWedding;
import com.privelix.empire.protocol.data.wedding.JoinWeddingOK;
import com.privelix.empire.protocol.data.wedding.Operation;
import com.privelix.empire.protocol.data.wedding.OperationOK;
import com.privelix.empire.protocol.data.wedding.OperationToPlayer;
import com.privelix.empire.protocol.data.wedding.ResultCode;
import com.privelix.empire.protocol.data.wedding.SelectChild;
import com.privelix.empire.protocol.data.wedding.SendCard;
import com.privelix.empire.protocol.data.wedding.SendCardOK;
import com.privelix.empire.protocol.data.wedding.SendLoveLetter;
import com.privelix.empire.protocol.data.wedding.SendLoveLetterToCouple;
import com.privelix.empire.world.bean.OperationParam;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.common.util.CryptionUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.impl.MarryService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.wedding.DatingServiceInfo;

import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

import redis.clients.jedis.Jedis;

/**
 * The world's social jobs as game clients run them: friends, double cultivation, guilds, mentoring,
 * marriage, space, a home and a single map (base
 * data: the social and maps section of basedata.sql).
 */
public class WorldSocialTest extends WorldTestSupport {

	/**
	 * Runs once before any test, so every test in the class works against the same running world
	 * and the same service singletons.
	 */
	@BeforeClass
	public static void startWorld() throws Exception {
		start();
	}

	/** a new player entered as client sessionId */
	static WorldPlayer player(int sessionId, String prefix) throws Exception {
		// newPlayer registers and enters a player on the given client session; only its id is kept
		// from what it returns.
		int id = newPlayer(sessionId, prefix).getPlayerId();
		// The online WorldPlayer is read back from the player service so tests can change and
		// inspect server-side state directly, such as sex, couple id or guild id.
		return ServiceManager.getManager().getPlayerService().getOnlinePlayer(id);
	}

	static AddFriend addFriend(int playerId) {
		AddFriend add = new AddFriend();
		// The request takes an array of ids; these tests always ask for a single player.
		add.setPlayerId(new int[] { playerId });
		return add;
	}

	/** a applies to b, b approves: friends on both sides */
	static void befriend(int sidA, WorldPlayer a, int sidB, WorldPlayer b) throws Exception {
		// The request from a must be accepted with AddFriendOK before b has anything to approve.
		assertNotNull(dispatch.ask(addFriend(b.getId()), sidA, AddFriendOK.class));
		Approve approve = new Approve();
		approve.setPlayerId(new int[] { a.getId() });
		// Approve type 1 is the accepting answer these tests rely on; the single true in the
		// result array confirms the one id was approved.
		approve.setApproveType((byte) 1);
		assertArrayEquals(new boolean[] { true }, dispatch.ask(approve, sidB, ApproveOK.class).getResult());
	}

	@Test
	public void addApproveListAndDeleteAFriend() throws Exception {
		WorldPlayer a = player(6001, "sfa");
		WorldPlayer b = player(6002, "sfb");
		// A player cannot add itself, so this request gets a protocol error rather than
		// AddFriendOK.
		assertNotNull(dispatch.ask(addFriend(a.getId()), 6001, ProtocolError.class));
		befriend(6001, a, 6002, b);
		// After befriend each side's list holds exactly the other player, which shows that the
		// approval wrote the link both ways.
		assertArrayEquals(new int[] { b.getId() }, dispatch.ask(new GetFriendInfoList(), 6001, FriendInfoList.class).getPlayerId());
		assertArrayEquals(new int[] { a.getId() }, dispatch.ask(new GetFriendInfoList(), 6002, FriendInfoList.class).getPlayerId());
		DeleteFriend delete = new DeleteFriend();
		delete.setPlayerId(new int[] { b.getId() });
		// Deleting from a's side is enough; the next check reads b's list to show the link went on
		// both sides.
		assertNotNull(dispatch.ask(delete, 6001, DeleteFriendOK.class));
		// An empty id array, not null, is what the list holds after the only friend is gone.
		assertEquals(0, dispatch.ask(new GetFriendInfoList(), 6002, FriendInfoList.class).getPlayerId().length);
		// The same delete sent again names someone who is no longer a friend, so it is refused.
		assertNotNull(dispatch.ask(delete, 6001, ProtocolError.class));
	}

	@Test
	public void doubleCultivationIsAskedApprovedAndEnded() throws Exception {
		WorldPlayer a = player(6003, "sfc");
		WorldPlayer b = player(6004, "sfd");
		befriend(6003, a, 6004, b);
		ApproveShuangXiu approve = new ApproveShuangXiu();
		approve.setPlayerId(a.getId());
		approve.setOpType((byte) 1);
		// nobody asked yet: no answer, no pair
		dispatch.send(approve, 6004);
		// The approval was sent without a reply to wait for, so next with a 1000 ms limit returns
		// null when nothing arrives on b's session.
		assertNull(dispatch.next(6004, ApproveShuangXiuOk.class, 1000));
		// Both players are put through shuangXiuAction with op 0 directly on the service before
		// the add; the add and approve below succeed after this step.
		ServiceManager.getManager().getUpgradeAttributeService().shuangXiuAction(a, (byte) 0);
		ServiceManager.getManager().getUpgradeAttributeService().shuangXiuAction(b, (byte) 0);
		AddShuangXiu add = new AddShuangXiu();
		add.setPlayerId(b.getId());
		// Result 1 is the accepted answer to a's request for b as partner.
		assertEquals(1, dispatch.ask(add, 6003, AddShuangXiuOk.class).getResult());
		assertEquals(1, dispatch.ask(approve, 6004, ApproveShuangXiuOk.class).getResult());
		// The pairing is read from a's upgrade attributes, showing that b's approval bound b to a
		// on the server.
		assertEquals(b.getId(), ServiceManager.getManager().getUpgradeAttributeService().getPlayerUpgradeAttr(a.getId()).getShuangXiuPlayerId());
		// a ends it: b is told it is unpaired, and, barred for its minutes, cannot take a again yet
		ShuangXiuAction close = new ShuangXiuAction();
		// Op type 1 on ShuangXiuAction is the one that ends the pairing in this test.
		close.setOpType((byte) 1);
		dispatch.send(close, 6003);
		// a gets no reply to wait for; the proof is the upgrade info pushed to b's session, whose
		// status 2 marks b as unpaired.
		assertEquals(2, dispatch.next(6004, RequestUpgradeInfoOk.class).getShuangXiuStatus());
		// a's request is still accepted with result 1; only b's approval is turned down, with 4.
		assertEquals(1, dispatch.ask(add, 6003, AddShuangXiuOk.class).getResult());
		assertEquals(4, dispatch.ask(approve, 6004, ApproveShuangXiuOk.class).getResult());
	}

	@Test
	public void createApplyApproveSetAndLeaveAGuild() throws Exception {
		WorldPlayer chairman = player(6005, "sgc");
		WorldPlayer member = player(6006, "sgm");
		CreateGuild create = new CreateGuild();
		create.setName("g" + System.currentTimeMillis() % 10000000);
		// Creating a guild with nothing in the bag is refused; the item given on the next line is
		// what makes the same request succeed.
		assertNotNull(dispatch.ask(create, 6005, ProtocolError.class));
		// Gives the chairman 100 of item 1, after which the same create request is accepted.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(chairman, 1, 100, 11016, null, false, false);
		int guildId = dispatch.ask(create, 6005, CreateGuildOk.class).getId();
		// The same player sending the same create again is refused once the guild exists.
		assertNotNull(dispatch.ask(create, 6005, ProtocolError.class));
		ApplyGuild apply = new ApplyGuild();
		apply.setId(guildId);
		// Result 0 is the answer to an accepted application.
		assertEquals(0, dispatch.ask(apply, 6006, ApplyGuildOk.class).getResult());
		Approval approval = new Approval();
		approval.setId(new int[] { member.getId() });
		approval.setAction(1);
		// The approval has no reply the test waits for, so the member's guild id is polled
		// instead.
		dispatch.send(approval, 6005);
		// Polls up to 50 times at 100 ms, at most about five seconds, and stops as soon as the
		// member's guild id matches.
		for (int i = 0; i < 50 && member.getGuildId() != guildId; i++) {
			Thread.sleep(100);
		}
		assertEquals(guildId, member.getGuildId());
		GuildSetting setting = new GuildSetting();
		setting.setSetting(1);
		setting.setExamine(1);
		// Setting and examine are both set to 1; the test checks only that the chairman's change
		// is accepted.
		assertNotNull(dispatch.ask(setting, 6005, GuildSettingOk.class));
		// The member leaves with Resignations, which carries no fields.
		assertNotNull(dispatch.ask(new Resignations(), 6006, ResignationsOk.class));
		// After the member leaves, the guild counts one member, the chairman.
		assertEquals(1, ServiceManager.getManager().getGuildService().getGuild(guildId).getMemberNum());
	}

	/** a single map win as the client reports it: its battle record (units | turns), encrypted with deckey */
	static ChallengeSuccess win(int playerId, String turns) {
		// The record is JSON with verify, costTime 30 and score 0; verify joins the player's own
		// part and the turns part with a bar, and the player id is written into both.
		String record = "{\"verify\":\"" + playerId + ",0,-1,1|" + turns + "\",\"costTime\":30,\"score\":0}";
		ChallengeSuccess win = new ChallengeSuccess();
		win.setMapType(1);
		win.setPointId(1);
		// The record is encrypted with CryptionUtil under the configured deckey and Base64
		// encoded, matching the text form battleVerify carries.
		win.setBattleVerify(Base64.getEncoder().encodeToString(CryptionUtil.Encrypt(record, config.getString("deckey"))));
		return win;
	}

	@Test
	public void aSingleMapIsWonOnlyWithItsMonsterDead() throws Exception {
		WorldPlayer player = player(6007, "smp");
		// a girl: the map's gold is for either sex, so she is given it
		player.getPlayer().setSex((byte) 1);
		StartChallenge start = new StartChallenge();
		start.setMapType(1);
		start.setMapId(1);
		// A challenge must be started before a win is reported for map type 1, map 1.
		assertNotNull(dispatch.ask(start, 6007, StartChallengeOk.class));
		// the player's one turn kills nobody
		assertNotNull(dispatch.ask(win(player.getId(), player.getId() + ",10000;0;0,0;1,"), 6007, ProtocolError.class));
		// The refused win leaves the challenge unusable for the next report, so it is started
		// again before the accepted one.
		assertNotNull(dispatch.ask(start, 6007, StartChallengeOk.class));
		// The two win records differ only in the trailing -1 of the turns, and only the one that
		// has it is accepted.
		ChallengeSingleSuccess ok = dispatch.ask(win(player.getId(), player.getId() + ",10000;0;0,0;1,-1"), 6007, ChallengeSingleSuccess.class);
		// The first win of the map counts one pass, with factor 7 and the single reward id 2.
		assertEquals(1, ok.getPassTimes());
		assertEquals(7, ok.getFactor());
		assertArrayEquals(new int[] { 2 }, ok.getRewardId());
	}

	@Test
	public void aSingleMapIsWonWithTheMapCheckOff() throws Exception {
		WorldPlayer player = player(4160, "smv");
		// The operation parameter object is changed in place, so the world reads the new value at
		// once.
		OperationParam check = ServiceManager.getManager().getOperationParamService().getOperationParam("isMapVerify");
		check.setValue("false");
		// The value is put back to true in the finally block, since the world and its parameters
		// are shared with every other test in the class.
		try {
			StartChallenge start = new StartChallenge();
			start.setMapType(1);
			start.setMapId(1);
			assertNotNull(dispatch.ask(start, 4160, StartChallengeOk.class));
			// With the check off the same record still wins with factor 7, the same outcome as
			// with the check on.
			assertEquals(7, dispatch.ask(win(player.getId(), player.getId() + ",10000;0;0,0;1,-1"), 4160, ChallengeSingleSuccess.class).getFactor());
		} finally {
			check.setValue("true");
		}
	}

	@Test
	public void aSectionsStarRewardIsTakenOnceItsStarsAreWon() throws Exception {
		WorldPlayer player = player(6061, "smp");
		GetSectionReward reward = new GetSectionReward();
		reward.setSectionId(1);
		reward.setMapType(1);
		// Reward index 3 asks for the section's three-star reward.
		reward.setRewardIndex(3);
		// no star won yet
		assertEquals(text("STAR_SOUL_PARAMETER_ERROR"), dispatch.ask(reward, 6061, ProtocolError.class).getMessage());
		StartChallenge start = new StartChallenge();
		start.setMapType(1);
		start.setMapId(1);
		// The star reward can only be taken after the map is won, so a challenge is started and
		// won here.
		assertNotNull(dispatch.ask(start, 6061, StartChallengeOk.class));
		assertEquals(7, dispatch.ask(win(player.getId(), player.getId() + ",10000;0;0,0;1,-1"), 6061, ChallengeSingleSuccess.class).getFactor());
		// the section's 3 stars: 30 gold, taken once only
		assertArrayEquals(new int[] { 30 }, dispatch.ask(reward, 6061, GetSectionRewardOk.class).getRewardCount());
		// A second claim is refused with the same message as a claim made before any star was won.
		assertEquals(text("STAR_SOUL_PARAMETER_ERROR"), dispatch.ask(reward, 6061, ProtocolError.class).getMessage());
		// The player's 50 of item 2 count the section's 30 together with what the map win gave.
		assertEquals(50, items().getPlayerItemNum(player, 2));
	}

	@Test
	public void aMasterTakesAPupilWhoAccepts() throws Exception {
		WorldPlayer master = player(6008, "mtm");
		WorldPlayer pupil = player(6009, "mtp");
		Shoutu shoutu = new Shoutu();
		shoutu.setId(pupil.getId());
		shoutu.setMessage("hi");
		// below the master level (35) the request ends without an answer
		dispatch.send(shoutu, 6008);
		// next waits 1000 ms on the master's own session and gets null, as the request was dropped
		// with no answer.
		assertNull(dispatch.next(6008, ShoutuOk.class, 1000));
		// Giving 60000 of item 3 brings the master to level 35, as the next assertion checks.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(master, 3, 60000, 11016, null, false, false);
		assertEquals(35, master.getLevel());
		// At level 35 the same request is answered with a true result.
		assertEquals(true, dispatch.ask(shoutu, 6008, ShoutuOk.class).getResult());
		Processing accept = new Processing();
		accept.setAction(1);
		accept.setId(master.getId());
		// Action 1 is the pupil's acceptance, answered with result 0.
		assertEquals(0, dispatch.ask(accept, 6009, ProcessingOk.class).getResult());
		// seen from either side, a master at the master level itself
		assertEquals(true, ServiceManager.getManager().getMentoringService().isMentoring(master.getId(), pupil.getId()));
		assertEquals(true, ServiceManager.getManager().getMentoringService().isMentoring(pupil.getId(), master.getId()));
	}

	static SendLoveLetter letter(int playerId, int marryMark) {
		SendLoveLetter letter = new SendLoveLetter();
		letter.setPlayerId(playerId);
		// Mark 1 is the proposal that leads to engagement, mark 2 the one that leads to marriage,
		// as datingServiceProposalAndTheWedding shows; type and time index are fixed at 1.
		letter.setMarryMark((byte) marryMark);
		letter.setMarryType((byte) 1);
		letter.setTimeIndex((byte) 1);
		return letter;
	}

	/** the answer yes to the letter or ring the player was just sent */
	static ChangeMarryStatusOK yes(int sessionId) throws Exception {
		ChangeMarryStatus yes = new ChangeMarryStatus();
		// The record id is not known to the test, so it is taken from the letter the server pushes
		// to the receiving player's session.
		yes.setMarryRecordId(dispatch.next(sessionId, SendLoveLetterToCouple.class).getMarryRecordId());
		yes.setIsAgree(true);
		yes.setTimeIndex((byte) 1);
		// The answer that agrees also repeats time index 1, matching the letter.
		return dispatch.ask(yes, sessionId, ChangeMarryStatusOK.class);
	}

	@Test
	public void datingServiceProposalAndTheWedding() throws Exception {
		WorldPlayer man = player(6010, "wdm");
		WorldPlayer woman = player(6011, "wdw");
		// the test's players are made male
		woman.getPlayer().setSex((byte) 1);
		// The man gets 1000 of item 2 to pay for the notice and the proposals.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(man, 2, 1000, 11016, null, false, false);
		DatingServiceSign sign = new DatingServiceSign();
		sign.setMsg("");
		// An empty message is turned away with status 4, and the same request with text is taken
		// with status 1.
		assertEquals(4, dispatch.ask(sign, 6010, DatingServiceSignOk.class).getStatus());
		sign.setMsg("hello");
		assertEquals(1, dispatch.ask(sign, 6010, DatingServiceSignOk.class).getStatus());
		// not friends yet
		assertNotNull(dispatch.ask(letter(woman.getId(), 1), 6010, ProtocolError.class));
		befriend(6010, man, 6011, woman);
		// The letter goes out without a reply on the man's session; the woman's yes reads the
		// letter pushed to her.
		dispatch.send(letter(woman.getId(), 1), 6010);
		assertEquals(1, yes(6011).getMarryMark());
		// After the first yes the man counts as engaged.
		assertEquals(true, ServiceManager.getManager().getMarryService().isEngaged(man));
		dispatch.send(letter(woman.getId(), 2), 6010);
		assertEquals(2, yes(6011).getMarryMark());
		// The second yes marries them: the man's couple id is the woman and a wedding hall exists
		// for him.
		assertEquals(woman.getId(), man.getPlayer().getCoupleId());
		assertNotNull(ServiceManager.getManager().getMarryService().getWeddingHall(man));
	}

	@Test
	public void theDatingListLeavesOutANoticeWhoseDaysAreOver() throws Exception {
		WorldPlayer signed = player(3961, "wds");
		WorldPlayer expired = player(3962, "wdx");
		// The signed player gets 10 of item 2, enough for the notice sign to succeed.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(signed, 2, 10, 11016, null, false, false);
		DatingServiceSign sign = new DatingServiceSign();
		sign.setMsg("hello");
		assertEquals(1, dispatch.ask(sign, 3961, DatingServiceSignOk.class).getStatus());
		// a notice that stood its days out
		MarryService.datingServiceMap.put(expired.getId(), new DatingServiceInfo((byte) 0, 1, System.currentTimeMillis() - 1000));

		GetDatingServiceInfoList list = new GetDatingServiceInfoList();
		list.setSex((byte) 0);
		// Listing sex 0 returns the ids of notices still standing.
		int[] ids = dispatch.ask(list, 3961, GetDatingServiceInfoListOk.class).getPlayerId();
		assertEquals(true, Arrays.stream(ids).anyMatch(id -> id == signed.getId()));
		assertEquals(false, Arrays.stream(ids).anyMatch(id -> id == expired.getId()));
		// The list request also removes the expired entry from the shared static map, so it does
		// not stay behind for later tests.
		assertNull(MarryService.datingServiceMap.get(expired.getId()));
	}

	@Test
	public void aWeddingCardBringsAGuestWhoTakesTheCandy() throws Exception {
		WorldPlayer man = player(6015, "wcm");
		WorldPlayer woman = player(6016, "wcw");
		WorldPlayer guest = player(6017, "wcg");
		woman.getPlayer().setSex((byte) 1);
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(man, 2, 1000, 11016, null, false, false);
		befriend(6015, man, 6016, woman);
		befriend(6015, man, 6017, guest);
		dispatch.send(letter(woman.getId(), 1), 6015);
		yes(6016);
		dispatch.send(letter(woman.getId(), 2), 6015);
		yes(6016);
		// a card before the wedding: 10 gold
		SendCard card = new SendCard();
		card.setPlayerId(new int[] { guest.getId() });
		card.setCardType((byte) 1);
		card.setPlayerType((byte) 1);
		// Card type 1 with player type 1 invites the one guest, who is the man's friend by
		// befriend above.
		assertNotNull(dispatch.ask(card, 6015, SendCardOK.class));
		// 690 is what remains of the man's gold after the two proposals and this card.
		assertEquals(690, ServiceManager.getManager().getPlayerItemService().getPlayerItemNum(man, 2));
		// the wedding begins; the guest comes with the card (a third of its 30 gold), not with a wrong password
		int hallId = ServiceManager.getManager().getMarryService().getWeddingHall(man).getId();
		// Setting the hall's start date to now makes the wedding begin, so a guest may join.
		ServiceManager.getManager().getMarryService().getWeddingRoom().get(hallId).getWedHall().setStartDate(new Date());
		JoinWedding join = new JoinWedding();
		join.setWeddingHallId(hallId);
		join.setPassword("x");
		// A wrong password is answered with code 1 in a ResultCode, not with JoinWeddingOK.
		assertEquals(1, dispatch.ask(join, 6017, ResultCode.class).getCode());
		join.setPassword("");
		// With an empty password the guest holding the card is let in.
		assertNotNull(dispatch.ask(join, 6017, JoinWeddingOK.class));
		// The guest is sent a mail whose attachments hold item 2 and count 10.
		assertEquals("[2,10]", dispatch.next(6017, PushMail.class).getAttachments());
		// the man's candy (10 gold) holds 10 vigor the guest takes
		Operation candy = new Operation();
		candy.setWeddingHallId(hallId);
		candy.setOperation((byte) 2);
		candy.setIndex((byte) 1);
		// Operation 2 with index 1 is the candy; result 1 means the man's throw was accepted.
		assertEquals(1, dispatch.ask(candy, 6015, OperationOK.class).getResult());
		GetSomething take = new GetSomething();
		take.setWeddingHallId(hallId);
		take.setOperation((byte) 2);
		// The guest must name the operation time the server pushed to it with OperationToPlayer,
		// so the take is matched to that throw.
		take.setOperationTime(dispatch.next(6017, OperationToPlayer.class).getOperationTime());
		// The guest takes 10 from the candy.
		assertEquals(10, dispatch.ask(take, 6017, GetSomethingOK.class).getNum());
	}

	/** the player adopts a child (10 gold) and returns its answer */
	static BearChildOk adopt(WorldPlayer player, int sessionId) throws Exception {
		// The player is first given 10 of item 2, the cost of the adoption.
		items().givePlayerItem(player, 2, 10, 11016, null, false, false);
		BearChild adopt = new BearChild();
		// Action type 2 is the adoption path of BearChild.
		adopt.setActionType(2);
		return dispatch.ask(adopt, sessionId, BearChildOk.class);
	}

	@Test
	public void onlyItsParentStrokesAChild() throws Exception {
		WorldPlayer parent = player(4120, "csp");
		player(4121, "cso");
		ChildInteract stroke = new ChildInteract();
		stroke.setChildId(adopt(parent, 4120).getChildId());
		stroke.setOperatonType(1);
		// A player who is not the child's parent gets the unknown error message.
		assertEquals(text("UNKNOWN_ERROR_MESSAGE"), dispatch.ask(stroke, 4121, ProtocolError.class).getMessage());
		// The parent's first stroke raises the child's care value to 1.
		assertEquals(1, dispatch.ask(stroke, 4120, ChildInteractOk.class).getCareValue());
	}

	@Test
	public void onlyItsParentNamesAChild() throws Exception {
		WorldPlayer parent = player(4122, "cnp");
		player(4123, "cno");
		BearChildOk child = adopt(parent, 4122);
		DecideChildSex name = new DecideChildSex();
		name.setChildId(child.getChildId());
		name.setSex(child.getSex());
		// The name uses the last five digits of the parent's id, so a parent with id 1234567 names
		// its child kid34567 and names differ between parents.
		name.setName("kid" + parent.getId() % 100000);
		// For the other player the child is not found, so it gets the no-children message.
		assertEquals(text("NO_CHILDREN_FIND"), dispatch.ask(name, 4123, ProtocolError.class).getMessage());
		// Status 1 is the answer when the parent names the child.
		assertEquals(1, dispatch.ask(name, 4122, DecideChildSexOk.class).getStatus());
	}

	@Test
	public void aDivorceWaitsForTheSecondSpousesChoice() throws Exception {
		WorldPlayer man = player(4124, "dvm");
		WorldPlayer woman = player(4125, "dvw");
		woman.getPlayer().setSex((byte) 1);
		// The couple is made directly on both players, without letters or a wedding.
		man.getPlayer().setCoupleId(woman.getId());
		woman.getPlayer().setCoupleId(man.getId());
		// a grown, named child on each side
		IChildService children = ServiceManager.getManager().getChildService();
		WorldPlayer[] parents = { man, woman };
		int[] childIds = new int[2];
		for (int i = 0; i < 2; i++) {
			PlayerChildInfo child = new PlayerChildInfo();
			child.setPlayerId(parents[i].getId());
			child.setName("kid" + i);
			// Each child is stored with status 3 before the divorce.
			child.setStatus(3);
			children.addPlayerChildInfo(child);
			// Each child's id is read after addPlayerChildInfo, which gives it the id used by the
			// player and by the select requests.
			parents[i].getPlayer().setChildId(child.getId());
			childIds[i] = child.getId();
		}
		// the man divorces choosing the first, and sends that choice again before the woman chooses
		children.allotChild(man, woman, childIds[0]);
		SelectChild select = new SelectChild();
		select.setChildId(childIds[0]);
		// The man's select is sent without waiting for a reply.
		dispatch.send(select, 4124);
		// GetAboutGame is asked on the same session after the select, so the select has been
		// handled before the woman's choice is sent.
		assertNotNull(dispatch.ask(new GetAboutGame(), 4124, GetAboutGameOk.class));
		select.setChildId(childIds[1]);
		// The woman's choice of the other child completes the divorce and is answered with
		// GetDivorceResultOk.
		assertNotNull(dispatch.ask(select, 4125, GetDivorceResultOk.class));
		// Each parent keeps the child chosen for them, the man the first and the woman the second.
		assertEquals(childIds[0], man.getPlayer().getChildId());
		assertEquals(childIds[1], woman.getPlayer().getChildId());
	}

	@Test
	public void visitASpaceGiveFlowersAndWriteAMessage() throws Exception {
		WorldPlayer visitor = player(6012, "spv");
		WorldPlayer owner = player(6013, "spo");
		// The visitor is given 100 of item 2 to pay for the flowers.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(visitor, 2, 100, 11016, null, false, false);
		GetSpaceInfo info = new GetSpaceInfo();
		info.setPlayerId(owner.getId());
		// The space info answers with the owner's id, the player whose space was asked for.
		assertEquals(owner.getId(), dispatch.ask(info, 6012, GetSpaceInfoOk.class).getPlayerId());
		GiveFlowers flowers = new GiveFlowers();
		flowers.setFlowersId(1);
		flowers.setPlayerId(visitor.getId());
		// Giving flowers to oneself is answered with result 0.
		assertEquals(0, dispatch.ask(flowers, 6012, GiveFlowersResult.class).getResult());
		flowers.setPlayerId(owner.getId());
		// The same flowers given to the owner are answered with result 1.
		assertEquals(1, dispatch.ask(flowers, 6012, GiveFlowersResult.class).getResult());
		GetFlowersList list = new GetFlowersList();
		list.setPlayerId(owner.getId());
		// The owner's list shows the visitor as the only giver.
		assertArrayEquals(new int[] { visitor.getId() }, dispatch.ask(list, 6013, GetFlowersListOk.class).getPlayerId());
		SendMessage message = new SendMessage();
		message.setPlayerId(owner.getId());
		message.setMessages("nice space");
		// Sending a message is answered with the owner's message list, which holds the one text
		// written.
		assertArrayEquals(new String[] { "nice space" }, dispatch.ask(message, 6012, GetMessageListOk.class).getContent());
	}

	@Test
	public void aSpaceSearchIsForwardedOnlyForAPlayerOfTheCrossGroup() throws Exception {
		WorldPlayer player = player(4140, "sps");
		// A second connection to the world's player port stands in for the cross server that
		// forwarded searches reach.
		Dispatch link = new Dispatch(config.getString("localip"), config.getInt("playerport"));
		ServerLogin login = new ServerLogin();
		login.setId("test");
		login.setPassword(config.getString("serverpassword"));
		// The login names id test with the configured server password and is written straight to
		// the session.
		link.session.write(login);
		// The link must be logged in as a server before it receives anything forwarded.
		assertNotNull(link.next(0, ServerLoginOk.class));
		try (Jedis redis = new Jedis("127.0.0.1", 6379)) {
			// a player of server 4149, which is in another cross group
			redis.hset("PLAYER:SERVERID", "414900001", "4149");
			// The other server's cross team is set one above this world's own team, so it is not
			// in the same group.
			redis.hset("SERVICE:STATUS", "4149", String.valueOf(Server.config.getCrossTeam() + 1));
			try {
				SearchPlayer other = new SearchPlayer();
				other.setSearchPlayerId(414900001);
				dispatch.send(other, 4140);
				// No CrossSearchPlayer reaches the link within 1500 ms for the player of the other
				// group.
				assertNull(link.next(0, CrossSearchPlayer.class, 1500));
				SearchPlayer own = new SearchPlayer();
				own.setSearchPlayerId(player.getId());
				dispatch.send(own, 4140);
				// A search for the world's own player is forwarded to the link with that player's
				// id.
				assertEquals(player.getId(), link.next(0, CrossSearchPlayer.class).getSearchPlayerId());
			} finally {
				// The keys added for this test are deleted and the link closed even when an
				// assertion fails, so Redis and the world are left as they were.
				redis.hdel("PLAYER:SERVERID", "414900001");
				redis.hdel("SERVICE:STATUS", "4149");
				link.close();
			}
		}
	}

	@Test
	public void aHomeIsFoundedForItsCost() throws Exception {
		WorldPlayer player = player(6014, "hmf");
		// Without anything in the bag the home cannot be founded.
		assertNotNull(dispatch.ask(new CreateHome(), 6014, ProtocolError.class));
		// 100 of item 2 is enough for the same request to be accepted.
		ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, 100, 11016, null, false, false);
		assertNotNull(dispatch.ask(new CreateHome(), 6014, CreateHomeOk.class));
		// The founded home has a creation date set by the home service.
		assertNotNull(ServiceManager.getManager().getHomeService().getPlayerHomeInfo(player).getCreateDate());
	}
}
