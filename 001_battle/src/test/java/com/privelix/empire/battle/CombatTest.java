/*
 * Tests the fight rules through Combat, BattleTeam and the services reached from ServiceManager's
 * shared manager. Every fighter comes from one helper with 1000 max HP, so damage, death and bar
 * order can be traced from attack, defence and agility alone. The tests check how hurt is capped
 * at the HP left, how sorting picks the next actor, how an HP-lowering effect meets invincibility,
 * and how a refused anger skill leaves the action bar alone.
 */
package com.privelix.empire.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.privelix.empire.battle.bean.BattleTeam;
import com.privelix.empire.battle.bean.Combat;
import com.privelix.empire.battle.bean.EffectInfo;
import com.privelix.empire.battle.bean.WorldPlayer;
import com.privelix.empire.battle.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * The fight rules: damage and death, and the order in which fighters act.
 */
public class CombatTest {

	/**
	 * Builds a fighter on server "1" with 1000 max HP; camp puts it on a side, and the tests give
	 * opponents camps 0 and 1. Attack, defence and agility are the only stats that differ between
	 * fighters.
	 */
	private static Combat fighter(int id, int camp, int attack, int defend, int agility) {
		WorldPlayer player = new WorldPlayer();
		player.setId(id);
		player.setServerId("1");
		player.setAttack(attack);
		player.setDefend(defend);
		player.setMaxHP(1000);
		player.setAgility(agility);
		return new Combat(player, camp, 1, 1, false);
	}

	@Test
	public void damageIsCutByDefenceAndKillsAtZeroHP() {
		Combat shooter = fighter(1, 0, 200, 0, 0);
		Combat target = fighter(2, 1, 100, 1000, 0);
		// full power: 200 attack x 1000 / (1000 + 1000 defence); no critical with the roll at 10000
		int hurt = shooter.getHurtValue(target, 0, new int[] { 0, 10000 }, 100, false);
		assertEquals(100, hurt);
		List<Combat> dead = new ArrayList<Combat>();
		// Hurt returns the HP actually lost: 100 out of 1000 leaves 900.
		assertEquals(100, target.hurt(shooter, hurt, 0, dead, false, false));
		assertEquals(900, target.getNowHP());
		// Asking for 5000 with only 900 left takes just 900 and no more, drops HP to 0 and adds
		// the target to the dead list.
		assertEquals(900, target.hurt(shooter, 5000, 0, dead, false, false));
		assertTrue(target.isDead());
		assertEquals(0, target.getNowHP());
		assertSame(target, dead.get(0));
		// A dead fighter takes nothing more: the same call now returns 0.
		assertEquals(0, target.hurt(shooter, 100, 0, dead, false, false));
	}

	@Test
	public void theFasterBarFillsFirstAndTheOtherActsNext() {
		BattleTeam team = new BattleTeam(1);
		Combat slow = fighter(1, 0, 100, 0, 0);
		// Agility 500 against 0 makes this fighter's bar fill first, so sorting puts it first to
		// act.
		Combat fast = fighter(2, 1, 100, 0, 500);
		team.enter(slow);
		team.enter(fast);
		ServiceManager.getManager().getBattleTeamService().sort(team);
		assertSame(fast, team.getActionPlayer());
		// acting spends the bar; the slow fighter, two thirds along, is now first to fill it
		fast.setNowCTB(0);
		ServiceManager.getManager().getBattleTeamService().sort(team);
		assertSame(slow, team.getActionPlayer());
	}

	@Test
	public void aDamagingHPEffectOnAnInvincibleFighterTakesTheFixedHurt() {
		BattleTeam team = new BattleTeam(1);
		team.setBattleRand(new int[] { 10000, 10000 });
		Combat shooter = fighter(1, 0, 100, 0, 0);
		Combat target = fighter(2, 1, 100, 0, 0);
		team.enter(shooter);
		team.enter(target);
		// The first hit brings the target to 900, so the effect's result shows as a change from
		// 900.
		target.hurt(shooter, 100, 10000, new ArrayList<Combat>(), false, false);
		EffectInfo invincible = new EffectInfo();
		invincible.setSubtype(1);
		// Invincibility is put on before the effect, so the effect meets an invincible target.
		ServiceManager.getManager().getEffectService().invincible(target, invincible, 0, 1);
		EffectInfo damage = new EffectInfo();
		damage.setSubtype(1);
		damage.setParameters(new int[] { 1, -500 });
		ServiceManager.getManager().getEffectService().changeAttributes(team, shooter, target, damage, 0, 1, 0);
		// the 500 damage is cut to the fixed hurt of 1, not turned into a heal of 1
		assertEquals(899, target.getNowHP());
	}

	@Test
	public void anAngerSkillRefusedForWantOfAngerCostsNoTurnTime() {
		ServiceManager.getManager().getSkillService().setSkillMap("[{\"id\":4130,\"skillType\":2,\"subType\":0,\"effectId\":\"[-1]\",\"coolingTime\":0,"
				+ "\"consume\":300,\"hdtj\":0,\"hdtjcs\":\"\",\"scope\":0,\"upgrade\":\"-1\",\"upgradeId\":0,\"subSkillId\":\"\",\"rate\":0,\"startTime\":0}]");
		BattleTeam team = new BattleTeam(1);
		Combat fighter = fighter(4130, 0, 100, 0, 0);
		fighter.getPlayer().setPowerSkill(4130);
		team.enter(fighter);
		// The bar is set full at 10000, so any turn time charged for the refused skill would show
		// as a lower value.
		fighter.setNowCTB(10000);
		// the skill is the fighter's own, but its anger bar is empty
		assertFalse(ServiceManager.getManager().getSkillService().useSkill(fighter, team, 4130, new int[0]));
		assertEquals(10000, fighter.getNowCTB());
	}
}
