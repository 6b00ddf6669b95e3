package com.privelix.empire.battle.bean;

import com.privelix.empire.battle.service.EffectService;
import com.privelix.empire.battle.service.SkillService;
import com.privelix.empire.battle.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One fighter in a battle: a player (or a robot standing in for one) built from its WorldPlayer
 * snapshot, or a monster built from its Monster row. Holds the live state of the fight: HP, anger
 * (SP), the charge time bar (CTB) that orders the turns, the temporary attribute changes of
 * effects and buffs, skills, items and the statistics reported at game over.
 */
public class Combat {

	/** CTB value a fighter must reach to act */
	public static final int CTB_FULL = 10000;
	/** CTB points gained per second before agility and speed effects */
	public static final int BASE_CTB_SPEED = 1000;
	/** upper limit of anger (SP) and of PH */
	public static final int MAX_SP = 100;
	/** hits one shot may land, per bomb and per extra attack */
	public static final int HITS_PER_BOMB = 10;
	/** shortest turn a player can take in a world boss fight, in ms */
	public static final int MIN_ACTION_TIME = 1000;

	/** monsters get negative ids, so they never meet a player id */
	private static final AtomicInteger MONSTER_ID = new AtomicInteger();

	/**
	 * A player's id, or a negative id for a monster.
	 */
	private int id;
	private WorldPlayer player;
	private Monster monster;
	private int monsterId;
	private int createId;
	private String name;
	private String title;
	private String guildName;
	private int level;
	private byte sex;
	private int camp;
	private int battleChannel;
	private int battleMode;
	private boolean captain;
	private boolean robot;
	private boolean worldBoss;
	private boolean teamWorldBoss;
	private int bossMapId;
	private String monsterServer;
	/**
	 * The base limit only; getMaxHP adds the effect changes on top.
	 */
	private long maxHP;
	private long nowHP;
	private int nowSP;
	private int maxSP = MAX_SP;
	private int nowPH;
	private int maxPH = MAX_SP;
	private int attack;
	private int defense;
	private int crit;
	private int reduceCrit;
	private int injuryFree;
	private int wreckDefense;
	private int force;
	private int armor;
	private int physique;
	private int agility;
	private int luck;
	private int fighting;
	private int inspire;
	private int baseCHP;
	private int baseAHP;
	private int baseCATK;
	private int baseAATK;
	private int baseCDF;
	private int baseADF;
	private int baseCScope;
	private int baseAScope;
	private int ASP;
	private int critRateAdd;
	private int beCritRateAdd;
	private int critHurtRate;
	private int beCritHurtRate;
	private int critHurtAdd;
	private int beCritHurtAdd;
	private int curingAdd;
	private int fixedHurt;
	private int hurtRatio;
	private int hurtAppend;
	/**
	 * A multiplier, not a percent. A revert divides it by v/100, so an effect that multiplied it
	 * by 1.2 (v = 120) is undone by dividing by 1.2.
	 */
	private double hurtRatioB = 1D;
	private int bFixedHurt;
	private int bHurtRatio;
	private int bHurtAppend;
	private int petHurtRatio;
	private int bombNum;
	private int attackTimes;
	private int fzProbability;
	private int fzhAddition;
	private byte hurtFilter;
	private int scope;
	/**
	 * Stays 100 (no float) until initHurtFloat runs.
	 */
	private int hurtFloat = 100;
	private int nowCTB;
	private int oldCTB;
	private int freezeCTB;
	private boolean freezeRun;
	private boolean action;
	private long actionTime;
	private int actionTimes;
	private boolean curRound;
	private boolean hit;
	/**
	 * hurtTimes and petAtkTimes count per turn and initRound resets them. huntTimes and
	 * actionTimes run for the whole battle and feed getShootRate.
	 */
	private int hurtTimes;
	private int huntTimes;
	private int petAtkTimes;
	private boolean petCanAtk;
	private int usedSkill;
	private int usedProps;
	private int spotterNum;
	private int status;
	private int percent;
	private int x;
	private int y;
	private int angle;
	private int face;
	private boolean noCTB;
	private boolean dead;
	private boolean ghost;
	private boolean lost;
	private long lostTime;
	private int lostAllTime;
	private long backgTime;
	private long shakeTime;
	private boolean enforceQuit;
	private boolean killLine;
	private boolean suicide;
	private boolean firstKill;
	private boolean win;
	private int totalHurt;
	private int totalBeHurt;
	private int killCount;
	private int deadSequence;
	private int beKilledCount;
	private int buryNum;
	private int integral;
	private int integralAdd;
	private int rankMatchScore;
	private List<Integer> propsId = new ArrayList<Integer>();
	private List<Integer> skillList = new ArrayList<Integer>();
	private Map<Integer, CombatSkill> combatSkills = new HashMap<Integer, CombatSkill>();
	private Map<Integer, Integer> ghostSkillMap = new ConcurrentHashMap<Integer, Integer>();
	/**
	 * Iterators of this list work on a snapshot, so revertBuffTime can remove buffs while it loops
	 * over them.
	 */
	private List<BuffInfo> buffList = new CopyOnWriteArrayList<BuffInfo>();
	private List<BattleEffect> boutEffects = new ArrayList<BattleEffect>();
	private List<EffectInfo> atkEffect = new ArrayList<EffectInfo>();
	private List<EffectInfo> petAtkEffect = new ArrayList<EffectInfo>();
	private List<EffectInfo> blastEffect = new ArrayList<EffectInfo>();
	/**
	 * Ids already hit by this turn's shot; cleared each turn.
	 */
	private Set<Integer> batkPlayers = new HashSet<Integer>();
	private Set<Integer> immunityBuff = new HashSet<Integer>();

	/**
	 * A player's fighter, with the battle's channel and mode (they decide the ghost mode at
	 * death) and, in captain mode, whether it leads its camp.
	 */
	public Combat(WorldPlayer player, int camp, int battleChannel, int battleMode, boolean captain) {
		this.player = player;
		this.id = player.getId();
		this.name = player.getName();
		this.title = player.getTitle();
		this.guildName = player.getGuildName();
		this.level = player.getLevel();
		this.sex = player.getSex();
		this.camp = camp;
		this.battleChannel = battleChannel;
		this.battleMode = battleMode;
		this.captain = captain;
		this.attack = player.getAttack();
		this.defense = player.getDefend();
		this.crit = player.getCrit();
		this.reduceCrit = player.getReduceCrit();
		this.injuryFree = player.getInjuryFree();
		this.wreckDefense = player.getWreckDefense();
		this.force = player.getPower();
		this.armor = player.getArmor();
		this.physique = player.getPhysique();
		this.agility = player.getAgility();
		this.luck = player.getLuck();
		this.fighting = player.getFighting();
		this.maxHP = player.getMaxHP();
		// A stored HP (hero tower) starts the fighter wounded; otherwise it starts full.
		this.nowHP = player.getHp() > 0 ? Math.min(player.getHp(), maxHP) : maxHP;
		// A stored SP above the cap is cut to maxSP (100).
		this.nowSP = Math.min(player.getSp(), maxSP);
		// A player with no items or skills gets empty lists, never null.
		if (null != player.getPropsId()) {
			for (int pId : player.getPropsId()) {
				propsId.add(pId);
			}
		}
		if (null != player.getSkillId()) {
			SkillService skillService = ServiceManager.getManager().getSkillService();
			// Any run of non-digits separates ids, so "12,35;7" gives 12, 35 and 7. A leading
			// separator gives an empty first token, which is skipped below. A digit run too long
			// for an int throws NumberFormatException.
			for (String s : player.getSkillId().split("[^0-9]+")) {
				if (s.isEmpty()) {
					continue;
				}
				int skillId = Integer.parseInt(s);
				skillList.add(skillId);
				// An id with no Skill row stays in skillList, so checkSkill is true for it, but
				// getCombatSkill returns null.
				Skill skill = skillService.getSkillById(skillId);
				if (null != skill) {
					combatSkills.put(skillId, new CombatSkill(skill));
				}
			}
		}
	}

	/**
	 * A monster's fighter; monsters take the next free negative id.
	 */
	public Combat(Monster monster, int camp) {
		this.monster = monster;
		// Shared by every battle in the process and atomic, since battles may build monsters at
		// the same time. The first monster gets -1, then -2, and so on. Ids stay negative only for
		// the first Integer.MAX_VALUE monsters.
		this.id = -MONSTER_ID.incrementAndGet();
		// Only attack and HP come from the monster row; defence, crit, agility and the rest stay
		// 0.
		this.monsterId = monster.getId();
		this.name = monster.getName();
		this.level = monster.getLevel();
		this.camp = camp;
		this.attack = monster.getAttack();
		this.maxHP = monster.getHp();
		this.nowHP = maxHP;
	}

	public boolean isMonster() {
		return null != monster;
	}

	public boolean isPlayer() {
		return null != player;
	}

	/** a monster of the monsters' camp: world and team world bosses, a boss map's and a guild's monsters */
	public boolean isBoss() {
		return isMonster() && !isNPC();
	}

	/** a monster on the players' side (camp 1 is the monsters' camp) */
	public boolean isNPC() {
		return isMonster() && camp != 1;
	}

	/** ids of the fighter that called this one up, 0 for none */
	public void setCreateId(int createId) {
		this.createId = createId;
	}

	/**
	 * Replaces the raw attack; the effect additions in baseCATK and baseAATK still apply on top.
	 */
	public void setBaseATK(int attack) {
		this.attack = attack;
	}

	/** sets the fighter's HP limit and fills it */
	public void setBaseHP(long hp) {
		this.maxHP = hp;
		this.nowHP = hp;
	}

	public long getMaxHP() {
		// Example: maxHP 1000, baseCHP 200, baseAHP 10 gives 1200 * 110 / 100 = 1320.
		return (maxHP + baseCHP) * (100 + baseAHP) / 100;
	}

	public int getAttack() {
		// The long cast keeps the product from overflowing an int. Example: attack 500, baseCATK
		// 100, baseAATK 20, inspire 10 gives 600 * 130 / 100 = 780. Integer division truncates.
		return (int) ((long) (attack + baseCATK) * (100 + baseAATK + inspire) / 100);
	}

	public int getDefense() {
		return (int) ((long) (defense + baseCDF) * (100 + baseADF) / 100);
	}

	/** CTB points gained per second */
	public int getCTBSpeed() {
		// The floor of 1 keeps a large negative ASP from stopping or reversing the bar. Example:
		// agility 200, ASP -300 gives 900.
		return Math.max(1, BASE_CTB_SPEED + agility + ASP);
	}

	/** hits this shot may still land this turn */
	public int getABNum() {
		// Example: bombNum 1 and attackTimes 0 give 10 * 2 * 1 = 20 hits.
		return HITS_PER_BOMB * (1 + bombNum) * (1 + attackTimes);
	}

	/** percent of turns in which the fighter hit someone */
	public int getShootRate() {
		// A fighter that never acted gets 0 instead of a division by zero. Integer percent: 3 hits
		// in 7 turns gives 42.
		return actionTimes == 0 ? 0 : huntTimes * 100 / actionTimes;
	}

	public void setAction(boolean action) {
		this.action = action;
		if (action) {
			// Turn start time, read by chackTime.
			this.actionTime = System.currentTimeMillis();
		}
	}

	/**
	 * False when a player's turn in a world boss fight ended sooner than a person can play it.
	 */
	public boolean chackTime() {
		// Monsters, and every channel except 4, always pass.
		if (battleChannel != 4 || isMonster()) {
			return true;
		}
		return System.currentTimeMillis() - actionTime >= MIN_ACTION_TIME;
	}

	public void setLost(boolean lost) {
		this.lost = lost;
		if (lost) {
			// Clearing lost keeps the last lostTime.
			this.lostTime = System.currentTimeMillis();
		}
	}

	public void addLostAllTime(int seconds) {
		this.lostAllTime += seconds;
	}

	public void addBuryNum() {
		this.buryNum++;
	}

	/**
	 * Ids joined by commas, for example "3,8"; an empty string when the fighter carries none.
	 */
	public String getPropsIdStr() {
		StringBuilder sb = new StringBuilder();
		for (Integer pId : propsId) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(pId);
		}
		return sb.toString();
	}

	/** whether the fighter carries the item */
	public boolean checkProps(int pId) {
		return propsId.contains(pId);
	}

	/** whether the fighter owns the skill */
	public boolean checkSkill(int skillId) {
		return skillList.contains(skillId);
	}

	/** whether the skill is the ultimate skill of the fighter's weapon */
	public boolean checkBigSkill(int skillId) {
		return null != player && player.getPowerSkill() == skillId;
	}

	public CombatSkill getCombatSkill(int skillId) {
		return combatSkills.get(skillId);
	}

	/**
	 * Cools the skills down by the CTB points the fighter gains in the given milliseconds.
	 */
	public void reduceSkillTime(int time) {
		// Cooldowns are counted in CTB points. Example: 1500 ms at a speed of 1200 gives
		// ceil(1800.0) = 1800 points; any fraction rounds up. Cooldowns never go below 0, and
		// skills already at 0 are left alone.
		int ctb = (int) Math.ceil(time * getCTBSpeed() / 1000D);
		for (CombatSkill cs : combatSkills.values()) {
			if (cs.getCdTime() > 0) {
				cs.setCdTime(Math.max(0, cs.getCdTime() - ctb));
			}
		}
	}

	/**
	 * Clears what one turn gathers: hits, used skill and item, and the effects the turn's skills
	 * put on the shot.
	 */
	public void initRound() {
		// Battle-long counters (huntTimes, actionTimes, the totals, hit) are not reset here.
		hurtTimes = 0;
		petAtkTimes = 0;
		usedSkill = 0;
		usedProps = 0;
		scope = 0;
		spotterNum = 0;
		atkEffect.clear();
		petAtkEffect.clear();
		blastEffect.clear();
		batkPlayers.clear();
	}

	/** the damage float of the turn, 90 to 110 percent */
	public void initHurtFloat() {
		// Math.random() * 21 gives 0 to 20, so the float is 90 to 110 with both ends included.
		this.hurtFloat = 90 + (int) (Math.random() * 21);
	}

	public void addAtkEffect(EffectInfo info) {
		atkEffect.add(info);
	}

	public void addPetAtkEffect(EffectInfo info) {
		petAtkEffect.add(info);
	}

	public void addBlastEffect(EffectInfo info) {
		blastEffect.add(info);
	}

	public boolean isBatkPlayer(int playerId) {
		return batkPlayers.contains(playerId);
	}

	public void addBatkPlayer(int playerId) {
		batkPlayers.add(playerId);
	}

	public boolean isImmunityBuff(int buffType) {
		return immunityBuff.contains(buffType);
	}

	public void addImmunityBuff(int buffType) {
		immunityBuff.add(buffType);
	}

	public void addBuff(BuffInfo buffInfo) {
		buffList.add(buffInfo);
	}

	/** removes the buff and undoes the attribute changes it made */
	public void removeBuff(BuffInfo buffInfo) {
		// remove returns false for a buff already gone, so its changes are undone at most once,
		// even if this is called twice.
		if (buffList.remove(buffInfo)) {
			for (BattleEffect be : buffInfo.getBoutEffect()) {
				revert(be);
			}
		}
	}

	/**
	 * Lets the given time pass on the buffs: interval buffs fire once per interval passed, and
	 * spent buffs are removed.
	 */
	public void revertBuffTime(BattleTeam battleTeam, int time) {
		EffectService effectService = ServiceManager.getManager().getEffectService();
		// Works on the snapshot taken when the loop starts: a buff added by addBuffEffect during
		// the loop waits for the next call.
		for (BuffInfo bi : buffList) {
			int times = bi.remTime(time);
			for (int i = 0; i < times; i++) {
				effectService.addBuffEffect(battleTeam, this, bi);
			}
			if (bi.getDuration() <= 0) {
				removeBuff(bi);
			}
		}
	}

	/**
	 * Records an attribute change that lasts a while. Changes timed in rounds are kept here and
	 * undone by revertBoutEffect; others (those of buffs) are undone when their buff goes.
	 */
	public BattleEffect addBoutEffect(int timeType, int time, int effect, int value) {
		BattleEffect be = new BattleEffect();
		be.setType(timeType);
		be.setTime(time);
		be.setEffect(effect);
		be.setValue(value);
		// Other timing types are only returned. Whoever holds them must undo them, as removeBuff
		// does through the buff's bout effects.
		if (timeType == BattleEffect.TIMING_TYPE_ROUND) {
			boutEffects.add(be);
		}
		return be;
	}

	/** lets rounds pass on the round-timed changes and undoes those that ran out */
	public void revertBoutEffect(int time) {
		// Walks backwards so that remove(i) does not skip the next entry.
		for (int i = boutEffects.size() - 1; i >= 0; i--) {
			BattleEffect be = boutEffects.get(i);
			be.remTime(time);
			if (be.getTime() <= 0) {
				boutEffects.remove(i);
				// Undone after removal, so a revert runs once per effect.
				revert(be);
			}
		}
	}

	private void revert(BattleEffect be) {
		int v = be.getValue();
		switch (be.getEffect()) {
			// Additive changes are undone by subtracting the same value. An effect not listed here
			// has nothing to undo.
			case BattleEffect.BASECHP: baseCHP -= v; break;
			case BattleEffect.BASEAHP: baseAHP -= v; break;
			case BattleEffect.BASECATK: baseCATK -= v; break;
			case BattleEffect.BASEAATK: baseAATK -= v; break;
			case BattleEffect.BASECDF: baseCDF -= v; break;
			case BattleEffect.BASEADF: baseADF -= v; break;
			case BattleEffect.CRITRATEADD: critRateAdd -= v; break;
			case BattleEffect.ASP: ASP -= v; break;
			case BattleEffect.BASECSCOPE: baseCScope -= v; break;
			case BattleEffect.BASEASCOPE: baseAScope -= v; break;
			case BattleEffect.FIXEDHURT: fixedHurt -= v; break;
			case BattleEffect.HURTRATIO: hurtRatio -= v; break;
			case BattleEffect.HURTAPPEND: hurtAppend -= v; break;
			case BattleEffect.BFIXEDHURT: bFixedHurt -= v; break;
			case BattleEffect.BHURTRATIO: bHurtRatio -= v; break;
			case BattleEffect.BHURTAPPEND: bHurtAppend -= v; break;
			// These are set rather than summed, so ending the effect resets them to 0.
			case BattleEffect.BOMBNUM: bombNum = 0; break;
			case BattleEffect.ATTACKTIMES: attackTimes = 0; break;
			case BattleEffect.REVERSION: fzProbability = 0; fzhAddition = 0; break;
			case BattleEffect.PETHURTRATIO: petHurtRatio -= v; break;
			case BattleEffect.IMMUNITYBUFF: immunityBuff.remove(v); break;
			case BattleEffect.BECRITRATEADD: beCritRateAdd -= v; break;
			case BattleEffect.CRITHURTRATE: critHurtRate -= v; break;
			case BattleEffect.BECRITHURTRATE: beCritHurtRate -= v; break;
			case BattleEffect.CRITHURTADD: critHurtAdd -= v; break;
			case BattleEffect.BECRITHURTADD: beCritHurtAdd -= v; break;
			case BattleEffect.CURINGADD: curingAdd -= v; break;
			// A value of 0 is skipped, so the division never goes by zero.
			case BattleEffect.HURTRATIOB: if (v != 0) { hurtRatioB = hurtRatioB * 100D / v; } break;
			default: break;
		}
	}

	/**
	 * Applies one effect entry cast by myCombat on this fighter, by the entry's effect type.
	 * Returns the timed change it made, if any.
	 */
	public BattleEffect addEffect(BattleTeam battleTeam, Combat myCombat, EffectInfo info, int timeType, int timeValue, int param) {
		// battleTeam may be needed: CA, AB and ZH all use it, and ZH reads its battle id. FR, AB
		// and DB leave nothing timed to undo, so they return null.
		EffectService es = ServiceManager.getManager().getEffectService();
		switch (info.getType()) {
			case EffectService.EFFECT_TYPE_CA:
				return es.changeAttributes(battleTeam, myCombat, this, info, timeType, timeValue, param);
			case EffectService.EFFECT_TYPE_BC:
				return es.changeHP(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_CD:
				return es.changeDamage(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_FR:
				es.freeze(this, info, timeValue);
				return null;
			case EffectService.EFFECT_TYPE_AB:
				es.addBuff(battleTeam, myCombat, this, info);
				return null;
			case EffectService.EFFECT_TYPE_DB:
				es.disperseBuff(this, info);
				return null;
			case EffectService.EFFECT_TYPE_SS:
				return es.radiation(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_LJ:
				return es.bursts(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_WD:
				return es.invincible(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_FZ:
				return es.reversion(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_JS:
				return es.jianshe(this, info, timeType, timeValue);
			case EffectService.EFFECT_TYPE_ZH:
				return es.callMonster(myCombat, this, info, battleTeam.getBattleId());
			case EffectService.EFFECT_TYPE_CB:
				return es.petHurtRatio(this, info);
			case EffectService.EFFECT_TYPE_MY:
				return es.immunityBuff(this, info);
			case EffectService.EFFECT_TYPE_GL:
				return es.hurtFilter(this, info);
			default:
				return null;
		}
	}

	/**
	 * Damage this fighter's shot does to target. hurtValue is the share of full power (percent)
	 * the shot kept where it struck, distance how far from the target it burst; battleRand holds
	 * the round's random numbers (0..10000), the second one decides a critical hit. The shot's
	 * power is attack x hurtValue x the turn's float, raised by criticals and damage effects, then
	 * cut by the target's defence: x 1000 / (1000 + defence). A burst beyond a set scope misses.
	 */
	public int getHurtValue(Combat target, int distance, int[] battleRand, int hurtValue, boolean isPet) {
		// Counted before the range test, so a burst out of scope still counts as a hit.
		if (isPet) {
			petAtkTimes++;
		} else {
			hurtTimes++;
		}
		// Example: scope 50, baseCScope 10, baseAScope 20 gives 60 * 120 / 100 = 72. A range of 0
		// or less means no limit.
		int range = (scope + baseCScope) * (100 + baseAScope) / 100;
		if (range > 0 && distance > range) {
			return 0;
		}
		// Example: attack 1000, hurtValue 80, float 105 gives 1000 * 0.8 * 1.05 = 840.
		double value = (double) getAttack() * hurtValue / 100D * hurtFloat / 100D;
		// crit and reduceCrit are on the 0..10000 scale; critRateAdd and beCritRateAdd are whole
		// percents, hence the * 100. Example: crit 1500 with critRateAdd 5 gives 2000, a 20%
		// chance.
		int critRate = crit + critRateAdd * 100 + target.getBeCritRateAdd() * 100 - target.getReduceCrit();
		// A null or short battleRand never crits.
		if (null != battleRand && battleRand.length > 1 && battleRand[1] < critRate) {
			// A critical hit does 150% plus the rate changes, then the flat additions. Example:
			// 840 * 150 / 100 = 1260.
			value = value * (150 + critHurtRate + target.getBeCritHurtRate()) / 100D + critHurtAdd + target.getBeCritHurtAdd();
		}
		// The pet ratio only applies to pet shots. Flat additions come after the ratios, so they
		// are not scaled by them.
		value = value * (100 + hurtRatio + (isPet ? petHurtRatio : 0)) / 100D * hurtRatioB + hurtAppend + fixedHurt;
		// Defence 0 leaves the value as it is; defence 1000 halves it.
		value = value * 1000D / (1000D + target.getDefense());
		value = value * (100 + target.getbHurtRatio()) / 100D + target.getbHurtAppend();
		// Rounds up; a value of 0 or less does no damage.
		return value > 0 ? (int) Math.ceil(value) : 0;
	}

	/**
	 * Takes hurt from shooter and returns the HP actually lost. A fixed-hurt effect (invincible)
	 * replaces the amount; a filter set by an effect turns away shots (1) or effect damage (2)
	 * unless ignoreFilter. At 0 HP the fighter dies and joins deadList, unless its revive chance
	 * (fzProbability percent, against rand 0..10000) brings it back with fzhAddition percent HP.
	 */
	public int hurt(Combat shooter, int hurt, int rand, List<Combat> deadList, boolean isEffect, boolean ignoreFilter) {
		// A dead fighter takes nothing, so it can never be added to deadList twice.
		if (dead || hurt <= 0) {
			return 0;
		}
		// ignoreFilter lets the caller bypass a filter set by an effect.
		if (!ignoreFilter && ((hurtFilter == 1 && !isEffect) || (hurtFilter == 2 && isEffect))) {
			return 0;
		}
		// Replaces whatever came in, critical hits included.
		if (bFixedHurt > 0) {
			hurt = bFixedHurt;
		}
		if (worldBoss) {
			// a world boss is one boss for all the fights on its server's map: a hit takes from the HP they share
			synchronized (ServiceManager.getManager().getBossService()) {
				nowHP = ServiceManager.getManager().getBossService().getBossNowHP(monsterServer, bossMapId);
				ServiceManager.getManager().getBossService().setBossNowHP(monsterServer, bossMapId, (int) Math.max(0, nowHP - hurt));
			}
		}
		if (teamWorldBoss) {
			// the team world boss is one boss for all the team fights: a hit takes from the HP they share, which syncs it to the worlds
			synchronized (ServiceManager.getManager().getTeamWorldBossService()) {
				// Same pattern as the world boss, on the team boss service.
				nowHP = ServiceManager.getManager().getTeamWorldBossService().getBossNowHP();
				ServiceManager.getManager().getTeamWorldBossService().setBossNowHP(Math.max(0, nowHP - hurt));
			}
		}
		// Strictly greater: a hit equal to the remaining HP kills.
		if (nowHP > hurt) {
			nowHP -= hurt;
			return hurt;
		}
		// The HP that was left, so the reported damage never exceeds it.
		int realHurt = (int) nowHP;
		// fzProbability is a percent against rand on the 0..10000 scale; 30 means rand < 3000. The
		// chance is used up once it triggers. A revived fighter has at least 1 HP and is not added
		// to deadList.
		if (fzProbability > 0 && rand < fzProbability * 100) {
			fzProbability = 0;
			nowHP = Math.max(1, getMaxHP() * fzhAddition / 100);
			return realHurt;
		}
		combatDead();
		// The caller gathers the battle's deaths from deadList.
		deadList.add(this);
		return realHurt;
	}

	/** death: HP gone, and in a ghost mode a player fights on as a ghost */
	public void combatDead() {
		dead = true;
		nowHP = 0;
		// Only players can become ghosts; a monster is simply dead.
		ghost = isPlayer() && ServiceManager.getManager().getBattleTeamService().isInGhostMode(battleChannel, battleMode);
	}

	/** heals, raised by healing effects, up to the HP limit */
	public void addHP(int hp) {
		// Ghosts count as dead, so they cannot be healed either.
		if (dead) {
			return;
		}
		// Example: hp 200 with curingAdd 50 gives 300, capped at getMaxHP. The long cast keeps the
		// product from overflowing.
		nowHP = Math.min(getMaxHP(), nowHP + (long) hp * (100 + curingAdd) / 100);
	}

	/** adds (or with a negative value drains) anger, kept within 0..maxSP */
	public void addSP(int sp) {
		nowSP = Math.max(0, Math.min(maxSP, nowSP + sp));
	}

	/** whether a hit from shooter counts as an attack on this fighter (not an ally's shot) */
	public boolean isHurt(Combat shooter) {
		// A fighter's own shot counts as an attack on itself; shots from the same camp do not.
		return shooter == this || shooter.getCamp() != camp;
	}

	public int getbFixedHurt() {
		return bFixedHurt;
	}

	public void setbFixedHurt(int bFixedHurt) {
		this.bFixedHurt = bFixedHurt;
	}

	public int getbHurtRatio() {
		return bHurtRatio;
	}

	public void setbHurtRatio(int bHurtRatio) {
		this.bHurtRatio = bHurtRatio;
	}

	public int getbHurtAppend() {
		return bHurtAppend;
	}

	public void setbHurtAppend(int bHurtAppend) {
		this.bHurtAppend = bHurtAppend;
	}


	public int getId() {
		return id;
	}

	public WorldPlayer getPlayer() {
		return player;
	}

	public Monster getMonster() {
		return monster;
	}

	public int getMonsterId() {
		return monsterId;
	}

	public int getCreateId() {
		return createId;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getGuildName() {
		return guildName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public byte getSex() {
		return sex;
	}

	public int getCamp() {
		return camp;
	}

	public boolean isCaptain() {
		return captain;
	}

	public boolean isRobot() {
		return robot;
	}

	public void setRobot(boolean robot) {
		this.robot = robot;
	}

	public boolean isWorldBoss() {
		return worldBoss;
	}

	public void setWorldBoss(boolean worldBoss) {
		this.worldBoss = worldBoss;
	}

	public boolean isTeamWorldBoss() {
		return teamWorldBoss;
	}

	public void setTeamWorldBoss(boolean teamWorldBoss) {
		this.teamWorldBoss = teamWorldBoss;
	}

	public void setBossMapId(int bossMapId) {
		this.bossMapId = bossMapId;
	}

	public void setMonsterServer(String monsterServer) {
		this.monsterServer = monsterServer;
	}

	public long getNowHP() {
		return nowHP;
	}

	public void setNowHP(long nowHP) {
		this.nowHP = nowHP;
	}

	public int getNowSP() {
		return nowSP;
	}

	public void setNowSP(int nowSP) {
		this.nowSP = nowSP;
	}

	/**
	 * Always MAX_SP; nothing here changes it.
	 */
	public int getMaxSP() {
		return maxSP;
	}

	public int getNowPH() {
		return nowPH;
	}

	public void setNowPH(int nowPH) {
		this.nowPH = nowPH;
	}

	public int getMaxPH() {
		return maxPH;
	}

	public int getCrit() {
		return crit;
	}

	public int getReduceCrit() {
		return reduceCrit;
	}

	public int getInjuryFree() {
		return injuryFree;
	}

	public int getWreckDefense() {
		return wreckDefense;
	}

	public int getForce() {
		return force;
	}

	public int getArmor() {
		return armor;
	}

	public int getPhysique() {
		return physique;
	}

	public int getAgility() {
		return agility;
	}

	public int getLuck() {
		return luck;
	}

	public int getFighting() {
		return fighting;
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		this.inspire = inspire;
	}

	public int getBaseCHP() {
		return baseCHP;
	}

	public void setBaseCHP(int baseCHP) {
		this.baseCHP = baseCHP;
	}

	public int getBaseAHP() {
		return baseAHP;
	}

	public void setBaseAHP(int baseAHP) {
		this.baseAHP = baseAHP;
	}

	public int getBaseCATK() {
		return baseCATK;
	}

	public void setBaseCATK(int baseCATK) {
		this.baseCATK = baseCATK;
	}

	public int getBaseAATK() {
		return baseAATK;
	}

	public void setBaseAATK(int baseAATK) {
		this.baseAATK = baseAATK;
	}

	public int getBaseCDF() {
		return baseCDF;
	}

	public void setBaseCDF(int baseCDF) {
		this.baseCDF = baseCDF;
	}

	public int getBaseADF() {
		return baseADF;
	}

	public void setBaseADF(int baseADF) {
		this.baseADF = baseADF;
	}

	public int getBaseCScope() {
		return baseCScope;
	}

	public void setBaseCScope(int baseCScope) {
		this.baseCScope = baseCScope;
	}

	public int getBaseAScope() {
		return baseAScope;
	}

	public void setBaseAScope(int baseAScope) {
		this.baseAScope = baseAScope;
	}

	public int getASP() {
		return ASP;
	}

	public void setASP(int ASP) {
		this.ASP = ASP;
	}

	public int getCritRateAdd() {
		return critRateAdd;
	}

	public void setCritRateAdd(int critRateAdd) {
		this.critRateAdd = critRateAdd;
	}

	public int getBeCritRateAdd() {
		return beCritRateAdd;
	}

	public void setBeCritRateAdd(int beCritRateAdd) {
		this.beCritRateAdd = beCritRateAdd;
	}

	public int getCritHurtRate() {
		return critHurtRate;
	}

	public void setCritHurtRate(int critHurtRate) {
		this.critHurtRate = critHurtRate;
	}

	public int getBeCritHurtRate() {
		return beCritHurtRate;
	}

	public void setBeCritHurtRate(int beCritHurtRate) {
		this.beCritHurtRate = beCritHurtRate;
	}

	public int getCritHurtAdd() {
		return critHurtAdd;
	}

	public void setCritHurtAdd(int critHurtAdd) {
		this.critHurtAdd = critHurtAdd;
	}

	public int getBeCritHurtAdd() {
		return beCritHurtAdd;
	}

	public void setBeCritHurtAdd(int beCritHurtAdd) {
		this.beCritHurtAdd = beCritHurtAdd;
	}

	public int getCuringAdd() {
		return curingAdd;
	}

	public void setCuringAdd(int curingAdd) {
		this.curingAdd = curingAdd;
	}

	public int getFixedHurt() {
		return fixedHurt;
	}

	public void setFixedHurt(int fixedHurt) {
		this.fixedHurt = fixedHurt;
	}

	public int getHurtRatio() {
		return hurtRatio;
	}

	public void setHurtRatio(int hurtRatio) {
		this.hurtRatio = hurtRatio;
	}

	public int getHurtAppend() {
		return hurtAppend;
	}

	public void setHurtAppend(int hurtAppend) {
		this.hurtAppend = hurtAppend;
	}

	public double getHurtRatioB() {
		return hurtRatioB;
	}

	public void setHurtRatioB(double hurtRatioB) {
		this.hurtRatioB = hurtRatioB;
	}

	public int getPetHurtRatio() {
		return petHurtRatio;
	}

	public void setPetHurtRatio(int petHurtRatio) {
		this.petHurtRatio = petHurtRatio;
	}

	public int getBombNum() {
		return bombNum;
	}

	public void setBombNum(int bombNum) {
		this.bombNum = bombNum;
	}

	public int getAttackTimes() {
		return attackTimes;
	}

	public void setAttackTimes(int attackTimes) {
		this.attackTimes = attackTimes;
	}

	public int getFzProbability() {
		return fzProbability;
	}

	public void setFzProbability(int fzProbability) {
		this.fzProbability = fzProbability;
	}

	public int getFzhAddition() {
		return fzhAddition;
	}

	public void setFzhAddition(int fzhAddition) {
		this.fzhAddition = fzhAddition;
	}

	public byte getHurtFilter() {
		return hurtFilter;
	}

	public void setHurtFilter(byte hurtFilter) {
		this.hurtFilter = hurtFilter;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public int getHurtFloat() {
		return hurtFloat;
	}

	public int getNowCTB() {
		return nowCTB;
	}

	public void setNowCTB(int nowCTB) {
		this.nowCTB = nowCTB;
	}

	public int getOldCTB() {
		return oldCTB;
	}

	public void setOldCTB(int oldCTB) {
		this.oldCTB = oldCTB;
	}

	public int getFreezeCTB() {
		return freezeCTB;
	}

	public void setFreezeCTB(int freezeCTB) {
		this.freezeCTB = freezeCTB;
	}

	public boolean isFreezeRun() {
		return freezeRun;
	}

	public void setFreezeRun(boolean freezeRun) {
		this.freezeRun = freezeRun;
	}

	public boolean isAction() {
		return action;
	}

	public long getActionTime() {
		return actionTime;
	}

	public int getActionTimes() {
		return actionTimes;
	}

	public void setActionTimes(int actionTimes) {
		this.actionTimes = actionTimes;
	}

	public boolean isCurRound() {
		return curRound;
	}

	public void setCurRound(boolean curRound) {
		this.curRound = curRound;
	}

	public boolean isHit() {
		return hit;
	}

	public void setHit(boolean hit) {
		this.hit = hit;
	}

	public int getHurtTimes() {
		return hurtTimes;
	}

	public void setHurtTimes(int hurtTimes) {
		this.hurtTimes = hurtTimes;
	}

	public int getHuntTimes() {
		return huntTimes;
	}

	public void setHuntTimes(int huntTimes) {
		this.huntTimes = huntTimes;
	}

	public int getPetAtkTimes() {
		return petAtkTimes;
	}

	public void setPetAtkTimes(int petAtkTimes) {
		this.petAtkTimes = petAtkTimes;
	}

	public boolean isPetCanAtk() {
		return petCanAtk;
	}

	public void setPetCanAtk(boolean petCanAtk) {
		this.petCanAtk = petCanAtk;
	}

	public int getUsedSkill() {
		return usedSkill;
	}

	public void setUsedSkill(int usedSkill) {
		this.usedSkill = usedSkill;
	}

	public int getUsedProps() {
		return usedProps;
	}

	public void setUsedProps(int usedProps) {
		this.usedProps = usedProps;
	}

	public int getSpotterNum() {
		return spotterNum;
	}

	public void setSpotterNum(int spotterNum) {
		this.spotterNum = spotterNum;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getAngle() {
		return angle;
	}

	public void setAngle(int angle) {
		this.angle = angle;
	}

	public int getFace() {
		return face;
	}

	public void setFace(int face) {
		this.face = face;
	}

	public boolean isNoCTB() {
		return noCTB;
	}

	public boolean isDead() {
		return dead;
	}

	public void setDead(boolean dead) {
		this.dead = dead;
	}

	public boolean isGhost() {
		return ghost;
	}

	public boolean isLost() {
		return lost;
	}

	public long getLostTime() {
		return lostTime;
	}

	public int getLostAllTime() {
		return lostAllTime;
	}

	public long getBackgTime() {
		return backgTime;
	}

	public void setBackgTime(long backgTime) {
		this.backgTime = backgTime;
	}

	public long getShakeTime() {
		return shakeTime;
	}

	public void setShakeTime(long shakeTime) {
		this.shakeTime = shakeTime;
	}

	public boolean isEnforceQuit() {
		return enforceQuit;
	}

	public void setEnforceQuit(boolean enforceQuit) {
		this.enforceQuit = enforceQuit;
	}

	public boolean isKillLine() {
		return killLine;
	}

	public void setKillLine(boolean killLine) {
		this.killLine = killLine;
	}

	public boolean isSuicide() {
		return suicide;
	}

	public void setSuicide(boolean suicide) {
		this.suicide = suicide;
	}

	public boolean isFirstKill() {
		return firstKill;
	}

	public void setFirstKill(boolean firstKill) {
		this.firstKill = firstKill;
	}

	public boolean isWin() {
		return win;
	}

	public void setWin(boolean win) {
		this.win = win;
	}

	public int getTotalHurt() {
		return totalHurt;
	}

	public void setTotalHurt(int totalHurt) {
		this.totalHurt = totalHurt;
	}

	public int getTotalBeHurt() {
		return totalBeHurt;
	}

	public void setTotalBeHurt(int totalBeHurt) {
		this.totalBeHurt = totalBeHurt;
	}

	public int getKillCount() {
		return killCount;
	}

	public void setKillCount(int killCount) {
		this.killCount = killCount;
	}

	public int getDeadSequence() {
		return deadSequence;
	}

	public void setDeadSequence(int deadSequence) {
		this.deadSequence = deadSequence;
	}

	public int getBeKilledCount() {
		return beKilledCount;
	}

	public void setBeKilledCount(int beKilledCount) {
		this.beKilledCount = beKilledCount;
	}

	public int getBuryNum() {
		return buryNum;
	}

	public int getIntegral() {
		return integral;
	}

	public void setIntegral(int integral) {
		this.integral = integral;
	}

	public int getIntegralAdd() {
		return integralAdd;
	}

	public void setIntegralAdd(int integralAdd) {
		this.integralAdd = integralAdd;
	}

	public int getRankMatchScore() {
		return rankMatchScore;
	}

	public void setRankMatchScore(int rankMatchScore) {
		this.rankMatchScore = rankMatchScore;
	}

	public List<Integer> getPropsId() {
		return propsId;
	}

	public List<Integer> getSkillList() {
		return skillList;
	}

	public Map<Integer, Integer> getGhostSkillMap() {
		return ghostSkillMap;
	}

	public List<BuffInfo> getBuffList() {
		return buffList;
	}

	public List<EffectInfo> getAtkEffect() {
		return atkEffect;
	}

	public List<EffectInfo> getPetAtkEffect() {
		return petAtkEffect;
	}

	public List<EffectInfo> getBlastEffect() {
		return blastEffect;
	}
}
