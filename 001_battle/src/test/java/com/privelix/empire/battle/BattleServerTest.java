/*
 * Runs the real battle server in this JVM against a BattleManageDouble bound to the configured
 * battle-manage port and feeds it base data once. Each test then drives battles only through the
 * messages a player's server or battle-manage would send, reads replies with take, and checks live
 * state through ServiceManager. Every test makes new battle ids with nextId and derives its player
 * ids from them, so battles left over from other tests do not clash. Their messages still share
 * the double's list, so helpers such as winCamp skip other battles' messages. The class setup must
 * finish, logged in and with base data applied, before any test runs.
 */
package com.privelix.empire.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.BossGameOver;
import com.privelix.empire.protocol.data.battle.CanStartCurRound;
import com.privelix.empire.protocol.data.battle.CrossBattleShake;
import com.privelix.empire.protocol.data.battle.CrossCreateBattle;
import com.privelix.empire.protocol.data.battle.CrossEnteBattle;
import com.privelix.empire.protocol.data.battle.CrossFromBackGround;
import com.privelix.empire.protocol.data.battle.CrossGameOver;
import com.privelix.empire.protocol.data.battle.CrossPlayerLost;
import com.privelix.empire.protocol.data.battle.CrossSynBaseData;
import com.privelix.empire.protocol.data.battle.CrossSynchronousBattleFail;
import com.privelix.empire.protocol.data.battle.CrossToBackGround;
import com.privelix.empire.protocol.data.battle.EndCurRound;
import com.privelix.empire.protocol.data.battle.FinishLoading;
import com.privelix.empire.protocol.data.battle.GetGhostSkill;
import com.privelix.empire.protocol.data.battle.GetGhostSkillOk;
import com.privelix.empire.protocol.data.battle.GhostMove;
import com.privelix.empire.protocol.data.battle.GotoBattle;
import com.privelix.empire.protocol.data.battle.Hurt;
import com.privelix.empire.protocol.data.battle.LoadingPercent;
import com.privelix.empire.protocol.data.battle.OtherGhostMove;
import com.privelix.empire.protocol.data.battle.OtherLoadingPercent;
import com.privelix.empire.protocol.data.battle.OtherSkillEquip;
import com.privelix.empire.protocol.data.battle.OtherSynPosition;
import com.privelix.empire.protocol.data.battle.OutOfScene;
import com.privelix.empire.protocol.data.battle.Pass;
import com.privelix.empire.protocol.data.battle.PetAttack;
import com.privelix.empire.protocol.data.battle.PlayerLose;
import com.privelix.empire.protocol.data.battle.QuitBattle;
import com.privelix.empire.protocol.data.battle.RemoveGhostSkill;
import com.privelix.empire.protocol.data.battle.RemoveGhostSkillOk;
import com.privelix.empire.protocol.data.battle.SendCurRoundInfo;
import com.privelix.empire.protocol.data.battle.SendCurRoundInfoOk;
import com.privelix.empire.protocol.data.battle.SkillEquip;
import com.privelix.empire.protocol.data.battle.SomeOneDead;
import com.privelix.empire.protocol.data.battle.SynPosition;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfo;
import com.privelix.empire.protocol.data.battle.SynchronousBattleInfoOk;
import com.privelix.empire.protocol.data.hero.CrossWatchMes;
import com.privelix.empire.protocol.data.hero.EndWatch;
import com.privelix.empire.protocol.data.hero.StartWatch;
import com.privelix.empire.protocol.data.hero.StartWatchOk;
import com.privelix.empire.protocol.data.hero.SynchronousWatch;
import com.privelix.empire.protocol.data.hero.SynchronousWatchOk;
import com.privelix.empire.protocol.data.room.MakePairOk;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.CrossSynTeamWorldBossHP;
import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossDataOk;
import com.privelix.empire.protocol.data.worldboss.CrossBossOver;
import com.privelix.empire.protocol.data.worldboss.CrossCreateBoss;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.configuration.PropertiesConfiguration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The battle server's jobs, from its start, on messages battle-manage relays to it over the link.
 */
public class BattleServerTest {

	/**
	 * Server id given to every fighter and boss; some messages take it as an int, hence the
	 * parseInt calls.
	 */
	private static final String SERVER = "1";
	/**
	 * Ids of the boss map and team map rows in the base data sent at setup; tests place battles on
	 * these maps.
	 */
	private static final int BOSS_MAP = 50;
	private static final int TEAM_MAP = 70;
	private static BattleManageDouble manage;
	/**
	 * nextId pre-increments this, so the first battle is 900001 and its fighters a and b are
	 * 9000011 and 9000012.
	 */
	private static int lastBattleId = 900000;

	@BeforeClass
	public static void start() throws Exception {
		manage = new BattleManageDouble();
		// The double is bound before the server starts, so the server's ServerLogin reaches it and
		// is answered with ServerLoginOk.
		manage.start(new PropertiesConfiguration("config.properties").getInt("battlemanageport"));
		BattleServer.main(new String[0]);
		// Waits, about 5 s at most, until the server's link counts as logged in; a send before
		// that would find no session in the double.
		waitFor(() -> ServiceManager.getManager().getBattleSkeleton().isLogin());
		CrossSynBaseData base = new CrossSynBaseData();
		// Tables that no test needs are sent as empty JSON arrays, and the two score tables as
		// empty objects.
		String none = "[]";
		base.setBuffData(gzip(none));
		base.setEffectData(gzip(none));
		// Monster 9001 is the one monster that the boss maps and team map 70 refer to.
		base.setMonsterData(gzip("[{\"id\":9001,\"name\":\"boss\",\"level\":10,\"hp\":100000,\"attack\":500}]"));
		base.setIntegralData(gzip(none));
		base.setPropsData(gzip(none));
		// Skill 1001 is the only skill; every fighter enters with it, and the skill and ghost
		// skill tests use its id.
		base.setSkillData(gzip("[{\"id\":1001,\"skillType\":0,\"subType\":0,\"effectId\":\"[-1]\",\"coolingTime\":0,\"consume\":0,"
				+ "\"hdtj\":0,\"hdtjcs\":\"\",\"scope\":0,\"upgrade\":\"-1\",\"upgradeId\":0,\"subSkillId\":\"\",\"rate\":0,\"startTime\":0}]"));
		base.setPropData(gzip(none));
		base.setYxrankData(gzip(none));
		base.setMeleeScore(gzip("{}"));
		// Team map 70's monsterData lists monster 9001, the foe in the boss map fight test.
		base.setTeamMap(gzip("[{\"id\":" + TEAM_MAP + ",\"mapNum\":1,\"difficulty\":1,\"mapName\":\"m\",\"mapLevel\":1,\"preMapId\":0,"
				+ "\"challengeNum\":-1,\"passConsume\":0,\"playConsume\":0,\"monsterData\":\"[9001,100,50]\",\"completeTime\":10,"
				+ "\"fixedReward\":\"\",\"drawId\":\"\"}]"));
		base.setBossMap(gzip("[{\"id\":" + BOSS_MAP + ",\"monsterPos\":[{\"id\":9001,\"posX\":100,\"posY\":50}]}]"));
		base.setTeamWorldBossMap(gzip("[{\"id\":60,\"monsterPos\":[{\"id\":9001,\"posX\":100,\"posY\":50}]}]"));
		base.setTrioRankMatchConfig(gzip(none));
		base.setBattleAttribute(gzip(none));
		base.setGuildWarScore(gzip("{}"));
		base.setEscapeBattleMaps("1");
		// dead players of channel 1, mode 2 battles fight on as ghosts
		base.setGhostOpenMode("[1,2]");
		manage.send(base);
		// Base data is applied after the message arrives, so setup waits until boss map 50 can be
		// looked up before any test starts.
		waitFor(() -> null != ServiceManager.getManager().getMapService().getBossMapById(BOSS_MAP));
	}

	@AfterClass
	public static void stop() {
		// Only the double's acceptor is disposed; the battle server started by main is not stopped
		// here.
		manage.stop();
	}

	@Test
	public void battleIsCreatedAndItsFightersEnterAndLoad() throws Exception {
		int id = create(1, 1);
		// create returns at once; the server echoes the CrossCreateBattle, whose id must match.
		assertEquals(id, manage.take(CrossCreateBattle.class, 0).getBattleId());
		enter(id, a(id), 0, 200);
		enter(id, b(id), 1, 100);
		// MakePairOk reaches each fighter once both fighters have entered.
		assertEquals(id, manage.take(MakePairOk.class, a(id)).getBattleId());
		assertNotNull(manage.take(MakePairOk.class, b(id)));
		LoadingPercent lp = new LoadingPercent();
		lp.setBattleId(id);
		lp.setPlayerId(a(id));
		lp.setPercent(50);
		// a's loading progress is relayed to b as OtherLoadingPercent, with the same 50.
		manage.toBattle(id, lp);
		assertEquals(50, manage.take(OtherLoadingPercent.class, b(id)).getPercent());
		finishLoading(id, a(id));
		finishLoading(id, b(id));
		// GotoBattle is sent to both fighters only after both have sent FinishLoading.
		assertNotNull(manage.take(GotoBattle.class, a(id)));
		assertNotNull(manage.take(GotoBattle.class, b(id)));
	}

	@Test
	public void theWorldsKeepAliveKeepsAFighterInTheBattle() throws Exception {
		int id = create(1, 1);
		assertEquals(id, manage.take(CrossCreateBattle.class, 0).getBattleId());
		enter(id, a(id), 0, 200);
		enter(id, b(id), 1, 100);
		assertNotNull(manage.take(MakePairOk.class, a(id)));
		Combat combat = ServiceManager.getManager().getBattleTeamService().getBattleTeam(id).getCombat(a(id));
		// Shake time is zeroed first, so any positive value afterwards can only come from the
		// shake handler's setShakeTime.
		combat.setShakeTime(0);
		CrossBattleShake shake = new CrossBattleShake();
		shake.setBattleId(id);
		shake.setPlayerId(a(id));
		manage.toBattle(id, shake);
		// waitFor is needed because toBattle returns before the server has handled the message.
		waitFor(() -> combat.getShakeTime() > 0);
	}

	@Test
	public void roundMovesAndAHitKillsAndEndsTheBattle() throws Exception {
		int id = startedBattle();
		// Both fighters ending the round lets the first round start; CanStartCurRound names the
		// fighter who acts.
		endRound(id, a(id));
		endRound(id, b(id));
		// a has the higher agility, so it acts first
		assertEquals(a(id), manage.take(CanStartCurRound.class, b(id)).getPlayerId());
		SynPosition sp = new SynPosition();
		sp.setBattleId(id);
		sp.setCombatId(a(id));
		sp.setPositionX(300);
		sp.setSessionId(a(id));
		manage.toBattle(id, sp);
		// b sees a's new x of 300 through OtherSynPosition.
		assertEquals(300, manage.take(OtherSynPosition.class, b(id)).getPositionX());
		SkillEquip shoot = new SkillEquip();
		shoot.setBattleId(id);
		shoot.setPlayerId(a(id));
		shoot.setItmeId(1001);
		manage.toBattle(id, shoot);
		assertEquals(1001, manage.take(OtherSkillEquip.class, b(id)).getItmeId());
		// 100000 far exceeds b's maxHP of 1000, so b dies, SomeOneDead names b, and camp 0, a's
		// camp, wins.
		manage.toBattle(id, hurt(id, 100000));
		assertEquals(b(id), manage.take(SomeOneDead.class, a(id)).getDeadPlayer()[0]);
		assertEquals(0, winCamp(id));
	}

	@Test
	public void aFighterWhoPassesHasDoneItsPartOfTheRound() throws Exception {
		int id = startedBattle();
		Pass pass = new Pass();
		pass.setBattleId(id);
		pass.setPlayerId(a(id));
		// a's Pass stands in for its EndCurRound; b's EndCurRound then completes the pair and the
		// round starts.
		manage.toBattle(id, pass);
		endRound(id, b(id));
		assertEquals(a(id), manage.take(CanStartCurRound.class, b(id)).getPlayerId());
	}

	@Test
	public void aPetStrikesTwiceATurnAndAFighterKnockedOutOfTheSceneDies() throws Exception {
		int id = startedBattle();
		endRound(id, a(id));
		endRound(id, b(id));
		manage.take(CanStartCurRound.class, b(id));
		// A hurt of 100 comes off b's 1000 HP; waitFor catches the value actually applied.
		manage.toBattle(id, hurt(id, 100));
		waitFor(() -> hp(id) < 1000);
		// hit is b's HP after that hurt, the base for measuring pet damage.
		long hit = hp(id);
		// a's hit lets its pet strike b
		PetAttack pet = new PetAttack();
		pet.setBattleId(id);
		pet.setCurrentId(a(id));
		pet.setHurtPlayer(new int[] { b(id) });
		pet.setHurtValue(new int[] { 50 });
		manage.toBattle(id, pet);
		waitFor(() -> hp(id) < hit);
		// strike is measured, not assumed to be 50, so the final check holds whatever the server
		// makes of the pet's value.
		long strike = hit - hp(id);
		manage.toBattle(id, pet);
		manage.toBattle(id, pet);
		// The round info moves b to x 20; its reply is taken before the HP check, which relies on
		// the pet messages having been handled by then.
		SendCurRoundInfo info = new SendCurRoundInfo();
		info.setBattleId(id);
		info.setPlayerId(a(id));
		info.setRoundCount(1);
		info.setPlayerIds(new int[] { b(id) });
		info.setPostionX(new int[] { 20 });
		info.setPostionY(new int[] { 21 });
		info.setAngle(new int[] { 30 });
		info.setFace(new int[] { 1 });
		info.setExplodePosX(new int[0]);
		info.setExplodePosY(new int[0]);
		manage.toBattle(id, info);
		assertEquals(20, manage.take(SendCurRoundInfoOk.class, b(id)).getPostionX()[0]);
		assertEquals(20, team(id).getCombat(b(id)).getX());
		// the third strike of the turn was refused
		assertEquals(hit - 2 * strike, hp(id));
		// a reports b knocked out of the scene; b's death is announced only after both fighters
		// end the round.
		OutOfScene out = new OutOfScene();
		out.setBattleId(id);
		out.setPlayerId(a(id));
		out.setCurrentId(b(id));
		out.setOperationId(a(id));
		manage.toBattle(id, out);
		endRound(id, a(id));
		endRound(id, b(id));
		assertEquals(b(id), manage.take(SomeOneDead.class, a(id)).getDeadPlayer()[0]);
		assertEquals(0, winCamp(id));
	}

	@Test
	public void aDeadFighterFightsOnAsAGhost() throws Exception {
		int id = nextId();
		// A third fighter c, with id battleId*10+3, joins a and b.
		int c = b(id) + 1;
		// Camp 0 has a alone and camp 1 has b and c, who share room 2.
		CrossCreateBattle ccb = battle(id, 1, 2, new int[] { a(id), b(id), c });
		ccb.setServerId(new String[] { SERVER, SERVER, SERVER });
		ccb.setRoomId(new int[] { 1, 2, 2 });
		ccb.setCamp(new int[] { 0, 1, 1 });
		ccb.setRobot(new boolean[] { false, false, false });
		manage.send(ccb);
		manage.take(CrossCreateBattle.class, 0);
		enter(id, a(id), 0, 200);
		enter(id, b(id), 1, 100);
		enter(id, c, 1, 50);
		// All three fighters load and then all three end the round; their agilities are 200, 100
		// and 50.
		for (int p : ccb.getPlayerId()) {
			finishLoading(id, p);
		}
		for (int p : ccb.getPlayerId()) {
			endRound(id, p);
		}
		manage.take(CanStartCurRound.class, b(id));
		// a's hurt of 100000 kills b, who from now on acts as a ghost.
		manage.toBattle(id, hurt(id, 100000));
		assertNotNull(manage.take(SomeOneDead.class, a(id)));
		GhostMove move = new GhostMove();
		move.setBattleId(id);
		move.setPlayerId(b(id));
		move.setMovestep(new byte[0]);
		move.setMoveYStep(new byte[0]);
		move.setCurPositionX(77);
		// Dead b's ghost move reaches c as OtherGhostMove, with x 77.
		manage.toBattle(id, move);
		assertEquals(77, manage.take(OtherGhostMove.class, c).getCurPositionX());
		// A ghost skill with unique id 5 and skill 1001 is put straight into the team's map, so b
		// has one to pick up.
		team(id).getGhostSkillMap().put(5, 1001);
		GetGhostSkill get = new GetGhostSkill();
		get.setBattleId(id);
		get.setPlayerId(b(id));
		get.setUniqueId(5);
		manage.toBattle(id, get);
		// b's pick-up is announced to a as well, with skill 1001.
		assertEquals(1001, manage.take(GetGhostSkillOk.class, a(id)).getSkillId());
		RemoveGhostSkill remove = new RemoveGhostSkill();
		remove.setBattleId(id);
		remove.setPlayerId(b(id));
		remove.setUniqueId(5);
		// Removing unique id 5 answers b and leaves b's own ghost skill map empty.
		manage.toBattle(id, remove);
		assertEquals(5, manage.take(RemoveGhostSkillOk.class, b(id)).getUniqueId());
		assertTrue(team(id).getCombat(b(id)).getGhostSkillMap().isEmpty());
	}

	@Test
	public void aFighterGoesToBackgroundComesBackAndQuits() throws Exception {
		int id = startedBattle();
		toBackground(id);
		SynchronousBattleInfo sbi = new SynchronousBattleInfo();
		sbi.setBattleId(id);
		sbi.setPlayerId(b(id));
		sbi.setServerId(Integer.parseInt(SERVER));
		sbi.setScene(1);
		// b asks for a snapshot, on server 1 and scene 1, while it is in the background.
		manage.toBattle(id, sbi);
		// the snapshot goes out when the round ends
		endRound(id, a(id));
		endRound(id, b(id));
		assertEquals(id, manage.take(SynchronousBattleInfoOk.class, b(id)).getBattleId());
		QuitBattle quit = new QuitBattle();
		quit.setBattleId(id);
		quit.setPlayerId(b(id));
		// b quits, which ends the 1v1 with a's camp 0 winning.
		manage.toBattle(id, quit);
		assertEquals(0, winCamp(id));
		sbi.setPlayerId(a(id));
		manage.toBattle(id, sbi);
		// A snapshot asked for the ended battle is refused with a CrossSynchronousBattleFail of
		// code 1.
		assertEquals(1, manage.take(CrossSynchronousBattleFail.class, 0).getCode());
	}

	@Test
	public void aFighterBackFromTheBackgroundHasNoBackgroundTimeToBeKickedFor() throws Exception {
		int id = startedBattle();
		toBackground(id);
		CrossFromBackGround cfbg = new CrossFromBackGround();
		cfbg.setBattleId(id);
		cfbg.setPlayerId(b(id));
		// The return message zeroes b's backgTime, which toBackground left above 0.
		manage.toBattle(id, cfbg);
		waitFor(() -> team(id).getCombat(b(id)).getBackgTime() == 0);
	}

	@Test
	public void aFighterTheWorldReportsLostIsMarkedLost() throws Exception {
		int id = startedBattle();
		CrossPlayerLost lost = new CrossPlayerLost();
		lost.setBattleId(id);
		lost.setPlayerId(b(id));
		// The world's report goes into the battle like a player's message, and a hears that b is
		// lost.
		manage.toBattle(id, lost);
		assertEquals(b(id), manage.take(PlayerLose.class, a(id)).getCurrentPlayerId());
		// the fighter is only marked lost: in a 1v1 the battle goes on until someone dies
		assertTrue(team(id).getCombat(b(id)).isLost());
	}

	@Test
	public void aBattleIsWatched() throws Exception {
		int id = startedBattle();
		StartWatch sw = new StartWatch();
		sw.setBattleId(id);
		// 777 is a watcher's id, not a fighter of this battle.
		sw.setPlayerId(777);
		sw.setServerId(Integer.parseInt(SERVER));
		manage.toBattle(id, sw);
		assertEquals(id, manage.take(StartWatchOk.class, 777).getBattleId());
		SynchronousWatch snapshot = new SynchronousWatch();
		snapshot.setBattleId(id);
		snapshot.setPlayerId(777);
		snapshot.setServerId(Integer.parseInt(SERVER));
		manage.toBattle(id, snapshot);
		// The watch snapshot holds two HP entries, one per fighter of this 1v1.
		assertEquals(2, manage.take(SynchronousWatchOk.class, 777).getHp().length);
		// the watcher gets the battle's messages when a new round starts
		endRound(id, a(id));
		endRound(id, b(id));
		CrossWatchMes mes = manage.take(CrossWatchMes.class, 0);
		// other tests' battles start rounds too
		while (mes.getBattleId() != id) {
			mes = manage.take(CrossWatchMes.class, 0);
		}
		EndWatch ew = new EndWatch();
		ew.setBattleId(id);
		ew.setPlayerId(777);
		// EndWatch is sent without any reply being checked.
		manage.toBattle(id, ew);
	}

	@Test
	public void worldBossAndTeamWorldBossBattles() throws Exception {
		CrossCreateBoss ccb = new CrossCreateBoss();
		ccb.setServerId(SERVER);
		ccb.setMapId(BOSS_MAP);
		ccb.setBossMaxHP(50000);
		ccb.setBossATK(300);
		ccb.setBossLevel(5);
		ccb.setOverTime(1);
		// Boss for server 1 on map 50 with 50000 HP and an overTime of 1, so its time runs out
		// within the wait below.
		manage.send(ccb);
		waitFor(() -> null != ServiceManager.getManager().getBossService().getWorldBoss(SERVER, BOSS_MAP));
		int id = nextId();
		// Channel 4, mode 7, one player on the boss map.
		CrossCreateBattle battle = battle(id, 4, 7, new int[] { a(id) });
		battle.setMapId(BOSS_MAP);
		manage.send(battle);
		manage.take(CrossCreateBattle.class, 0);
		enter(id, a(id), 0, 100);
		// The world boss MakePairOk is a different class from the imported room one, hence the
		// full name.
		com.privelix.empire.protocol.data.worldboss.MakePairOk pair = manage.take(
				com.privelix.empire.protocol.data.worldboss.MakePairOk.class, a(id));
		// The monster id comes from map 50's monsterPos and the max HP from the CrossCreateBoss,
		// not from the monster row's 100000.
		assertEquals(9001, pair.getGuaiId()[0]);
		assertEquals(50000, pair.getGuaiMaxHP()[0]);
		// the boss's time runs out
		waitFor(() -> team(id).isTimeOver());
		CrossBossOver over = new CrossBossOver();
		over.setServerId(SERVER);
		over.setMapId(BOSS_MAP);
		// Ending the boss is echoed back with the map id and removes the battle, for which team
		// then returns null.
		manage.send(over);
		assertEquals(BOSS_MAP, manage.take(CrossBossOver.class, 0).getMapId());
		waitFor(() -> null == team(id));

		CrossCreateTeamWorldBoss twb = new CrossCreateTeamWorldBoss();
		twb.setMapId(60);
		twb.setBossMaxHp(80000);
		twb.setBossNowHp(80000);
		twb.setMaxRound(30);
		manage.send(twb);
		// Creating a team world boss on map 60 is answered with its data, max HP 80000.
		assertEquals(80000, manage.take(GetTeamWorldBossDataOk.class, 0).getBossMaxHp());
	}

	@Test
	public void aWorldBossKilledInOneFightIsDeadInItsOthersAndItsEndEndsThem() throws Exception {
		CrossCreateBoss ccb = new CrossCreateBoss();
		// Server 7 keeps this boss apart from the one server 1 has on the same map, and an
		// overTime of 600 keeps it from running out during the test.
		ccb.setServerId("7");
		ccb.setMapId(BOSS_MAP);
		ccb.setBossMaxHP(50000);
		ccb.setOverTime(600);
		manage.send(ccb);
		waitFor(() -> null != ServiceManager.getManager().getBossService().getWorldBoss("7", BOSS_MAP));
		int[] ids = new int[2];
		for (int i = 0; i < 2; i++) {
			// Both fights share the one boss of server 7 on map 50.
			int id = ids[i] = nextId();
			CrossCreateBattle battle = battle(id, 4, 7, new int[] { a(id) });
			battle.setMapId(BOSS_MAP);
			battle.setServerId(new String[] { "7" });
			startSoloFight(battle);
		}
		Hurt hurt = hurt(ids[0], 1000000);
		// The hurt is aimed at the fight's world boss Combat, found by isWorldBoss, instead of b,
		// who is not in a solo fight.
		hurt.setHurtPlayer(new int[] { team(ids[0]).getCombatList().stream().filter(Combat::isWorldBoss).findFirst().get().getId() });
		manage.toBattle(ids[0], hurt);
		// A hurt of 1000000 against 50000 HP kills the boss and closes the first fight.
		waitFor(() -> null == team(ids[0]));
		// the HP the fights share is gone, so the world closes the boss, whose end ends the other fight
		assertEquals(0, ServiceManager.getManager().getBossService().getBossNowHP("7", BOSS_MAP));
		CrossBossOver over = new CrossBossOver();
		over.setServerId("7");
		over.setMapId(BOSS_MAP);
		manage.send(over);
		waitFor(() -> null == team(ids[1]));
	}

	@Test
	public void aTeamWorldBossIsOneBossForAllItsFightsAndItsHPReachesTheWorlds() throws Exception {
		CrossCreateTeamWorldBoss twb = new CrossCreateTeamWorldBoss();
		twb.setMapId(60);
		twb.setBossMaxHp(50000);
		twb.setBossNowHp(50000);
		// Creates on map 60, as another test also does, now with 50000 HP; overTime 600 keeps it
		// alive through the test.
		twb.setOverTime(600);
		twb.setMaxRound(30);
		manage.send(twb);
		manage.take(GetTeamWorldBossDataOk.class, 0);
		// the boss's HP reaches the worlds at most once a second, its creation's included
		Thread.sleep(1100);
		Combat[] boss = new Combat[2];
		for (int i = 0; i < 2; i++) {
			int id = nextId();
			// Channel 12, mode 7, one player on the team world boss map.
			CrossCreateBattle battle = battle(id, 12, 7, new int[] { a(id) });
			battle.setMapId(60);
			startSoloFight(battle);
			Combat hit = boss[i] = team(id).getCombatList().stream().filter(Combat::isTeamWorldBoss).findFirst().get();
			Hurt hurt = hurt(id, 1000);
			hurt.setHurtPlayer(new int[] { hit.getId() });
			// Each fight's hurt of 1000 goes to its team world boss Combat.
			manage.toBattle(id, hurt);
			// hit is captured on each pass of the loop, so each wait checks that fight's own boss.
			waitFor(() -> hit.getNowHP() < 50000);
		}
		// the second fight's hit took from what the first left, and the worlds heard of the first
		assertTrue(boss[1].getNowHP() < boss[0].getNowHP());
		// If each hit takes its full 1000, the first fight's boss reads 49000 and the second's
		// 48000, the HP the service holds.
		assertEquals(boss[1].getNowHP(), ServiceManager.getManager().getTeamWorldBossService().getBossNowHP());
		CrossSynTeamWorldBossHP syn;
		// HP syncs are taken until one reports the first fight's HP; if none comes, take returns
		// null after 5 s and the loop fails on it.
		do {
			syn = manage.take(CrossSynTeamWorldBossHP.class, 0);
		} while (syn.getBossNowHP() != boss[0].getNowHP());
	}

	@Test
	public void aBossMapFightGoesOnUntilItsMonsterIsDead() throws Exception {
		int id = nextId();
		CrossCreateBattle ccb = battle(id, 5, 7, new int[] { a(id), b(id) });
		ccb.setMapId(TEAM_MAP);
		// Both players are in camp 0; their foe is the monster that team map 70 lists.
		ccb.setCamp(new int[] { 0, 0 });
		manage.send(ccb);
		manage.take(CrossCreateBattle.class, 0);
		enter(id, a(id), 0, 200);
		enter(id, b(id), 0, 100);
		finishLoading(id, a(id));
		finishLoading(id, b(id));
		assertNotNull(manage.take(GotoBattle.class, b(id)));
		endRound(id, a(id));
		endRound(id, b(id));
		manage.take(CanStartCurRound.class, b(id));
		// With only the monster against them, the battle is still not over after the first round
		// starts.
		assertTrue(!team(id).isOver());
		int monster = team(id).getCombatList().stream().filter(Combat::isMonster).findFirst().get().getId();
		Hurt hurt = hurt(id, 1000000);
		hurt.setHurtPlayer(new int[] { monster });
		// Killing the monster is reported to b, then BossGameOver names camp 0 the winner.
		manage.toBattle(id, hurt);
		assertEquals(monster, manage.take(SomeOneDead.class, b(id)).getDeadPlayer()[0]);
		assertEquals(0, manage.take(BossGameOver.class, b(id)).getWinCamp());
	}

	@Test
	public void theCampWithMoreHPLeftWinsWhenTimeRunsOut() throws Exception {
		int id = startedBattle();
		BattleTeam team = team(id);
		Combat fighterA = team.getCombat(a(id));
		// Combat.hurt is called on a with b's combat and 400; the expected result, camp 1 winning,
		// is the camp left with more HP.
		fighterA.hurt(team.getCombat(b(id)), 400, 0, new java.util.ArrayList<Combat>(), false, false);
		team.setFailTime(1);
		// gameOver is called directly instead of waiting on a timer; it returns true, the players'
		// servers get CrossGameOver, and the team is removed.
		assertTrue(ServiceManager.getManager().getBattleTeamService().gameOver(team));
		assertEquals(1, winCamp(id));
		assertNull(team(id));
	}

	private static int nextId() {
		// Pre-increment keeps each battle id unique for the run.
		return ++lastBattleId;
	}

	/**
	 * Fighter ids are derived from the battle id, so battle 900003 has a 9000031 and b 9000032,
	 * and no two battles share a fighter.
	 */
	private static int a(int battleId) {
		return battleId * 10 + 1;
	}

	private static int b(int battleId) {
		return battleId * 10 + 2;
	}

	private static BattleTeam team(int battleId) {
		// Returns null once the battle has been removed, which tests wait for to see a battle end.
		return ServiceManager.getManager().getBattleTeamService().getBattleTeam(battleId);
	}

	private static CrossCreateBattle battle(int id, int channel, int mode, int[] playerIds) {
		// Defaults are map 1, numMode 2, both fighters on server 1, rooms 1 and 2, camps 0 and 1
		// and no robots; these per-player arrays always have two entries, and the three-player
		// test sets its own.
		CrossCreateBattle ccb = new CrossCreateBattle();
		ccb.setBattleId(id);
		ccb.setMapId(1);
		ccb.setBattleChannel(channel);
		ccb.setBattleMode(mode);
		ccb.setNumMode(2);
		ccb.setPlayerId(playerIds);
		ccb.setServerId(new String[] { SERVER, SERVER });
		ccb.setRoomId(new int[] { 1, 2 });
		ccb.setCamp(new int[] { 0, 1 });
		ccb.setRobot(new boolean[] { false, false });
		return ccb;
	}

	/** a two-player battle of the given channel and mode, as battle-manage hands it over */
	private static int create(int channel, int mode) {
		// Sends without waiting; the caller takes the echoed CrossCreateBattle.
		int id = nextId();
		manage.send(battle(id, channel, mode, new int[] { a(id), b(id) }));
		return id;
	}

	private static void enter(int id, int playerId, int camp, int agility) {
		// Every fighter gets level 30, attack 100, 1000 max HP and skill 1001; only camp and
		// agility differ.
		CrossEnteBattle ceb = new CrossEnteBattle();
		ceb.setBattleId(id);
		ceb.setPlayerId(playerId);
		ceb.setServerId(SERVER);
		ceb.setCamp(camp);
		ceb.setName("p" + playerId);
		ceb.setLevel(30);
		ceb.setAttack(100);
		ceb.setMaxHP(1000);
		ceb.setAgility(agility);
		ceb.setSkillId("1001");
		// Three prop slots of 0, and empty arrays for the list fields.
		ceb.setPropsId(new int[] { 0, 0, 0 });
		ceb.setMarryBuffId(new int[0]);
		ceb.setRewardId(new int[0]);
		ceb.setRewardCount(new int[0]);
		ceb.setFlopId(new int[0]);
		ceb.setFlopCount(new int[0]);
		manage.toBattle(id, ceb);
	}

	/** a's shot striking b */
	private static Hurt hurt(int id, int value) {
		Hurt hurt = new Hurt();
		hurt.setBattleId(id);
		hurt.setCurrentId(a(id));
		hurt.setHurtPlayer(new int[] { b(id) });
		hurt.setHurtValue(new int[] { value });
		// One target, one damage value and a distance of 0; tests retarget hurtPlayer at bosses
		// and monsters.
		hurt.setDistance(new int[] { 0 });
		return hurt;
	}

	/** b's HP */
	private static long hp(int id) {
		// Reads b's HP live from the in-process Combat, so the value changes as messages are
		// handled.
		return team(id).getCombat(b(id)).getNowHP();
	}

	private static void finishLoading(int id, int playerId) {
		FinishLoading fl = new FinishLoading();
		fl.setBattleId(id);
		fl.setPlayerId(playerId);
		manage.toBattle(id, fl);
	}

	private static void endRound(int id, int playerId) {
		EndCurRound ecr = new EndCurRound();
		ecr.setBattleId(id);
		ecr.setPlayerId(playerId);
		manage.toBattle(id, ecr);
	}

	/** a 1v1 battle, loaded and running */
	/** fighter b of the battle goes to the background */
	private static void toBackground(int id) throws Exception {
		CrossToBackGround ctbg = new CrossToBackGround();
		ctbg.setBattleId(id);
		ctbg.setPlayerId(b(id));
		manage.toBattle(id, ctbg);
		// Waits until b's backgTime is above 0, so later steps start from a fighter in the
		// background.
		waitFor(() -> team(id).getCombat(b(id)).getBackgTime() > 0);
	}

	/**
	 * A channel 1, mode 1 battle with a in camp 0 at agility 200 and b in camp 1 at 100; it
	 * returns once GotoBattle reaches b, before any round has started.
	 */
	private static int startedBattle() throws Exception {
		int id = create(1, 1);
		manage.take(CrossCreateBattle.class, 0);
		enter(id, a(id), 0, 200);
		enter(id, b(id), 1, 100);
		finishLoading(id, a(id));
		finishLoading(id, b(id));
		assertNotNull(manage.take(GotoBattle.class, b(id)));
		return id;
	}

	/** a boss fight of one player, created, entered, loaded and at its first round */
	private static void startSoloFight(CrossCreateBattle battle) throws Exception {
		int id = battle.getBattleId();
		manage.send(battle);
		manage.take(CrossCreateBattle.class, 0);
		enter(id, a(id), 0, 100);
		finishLoading(id, a(id));
		endRound(id, a(id));
		// Returns once a's CanStartCurRound arrives, so the round is running before the caller
		// hurts the boss.
		manage.take(CanStartCurRound.class, a(id));
	}

	/** the winning camp of the battle's results, as sent to the players' servers */
	private static int winCamp(int id) throws InterruptedException {
		CrossGameOver cgo = manage.take(CrossGameOver.class, 0);
		// CrossGameOver messages of other battles are taken and dropped; if none comes for this
		// battle, take returns null and the loop throws.
		while (cgo.getBattleId() != id) {
			cgo = manage.take(CrossGameOver.class, 0);
		}
		return cgo.getWinCamp();
	}

	private static void waitFor(Callable<Boolean> condition) throws Exception {
		// Tries 50 times, 100 ms apart, about 5 s in all; a NullPointerException counts as not
		// yet, so conditions may go through a team or combat that does not exist yet.
		for (int i = 0; i < 50; i++) {
			try {
				if (condition.call()) {
					return;
				}
			} catch (NullPointerException e) {
				// not there yet
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	private static byte[] gzip(String text) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The GZIP stream is closed before toByteArray so its trailer is written; this is the form
		// StringUtil.decompress reads back.
		try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
			zip.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return out.toByteArray();
	}
}
