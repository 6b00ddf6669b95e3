package com.privelix.empire.world.battle;

import com.privelix.empire.world.server.service.base.IEffectService;
import com.privelix.empire.world.server.service.base.impl.EffectService;
import com.privelix.empire.world.bean.Monster;
import com.privelix.empire.world.buff.BuffInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One fighter in a battle: a player (or a robot standing in for one) built from its WorldPlayer
 * snapshot, or a monster built from its Monster row. Holds the live state of the fight: HP, anger
 * (SP), the charge time bar (CTB) that orders the turns, the temporary attribute changes of
 * effects and buffs, skills, items and the statistics reported at game over.
 */
public class Combat {

	/** upper limit of anger (SP) and of PH */
	public static final int MAX_SP = 100;

	/** monsters get negative ids, so they never meet a player id */
	private static final AtomicInteger MONSTER_ID = new AtomicInteger();

	private int id;
	private WorldPlayer player;
	private Monster monster;
	private String name;
	private int level;
	private int camp;
	private boolean robot;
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
	private float hurtRatio;
	private int hurtAppend;
	/**
	 * Starts at 1, so the damage formula is unchanged until an effect sets another multiplier.
	 */
	private double hurtRatioB = 1D;
	private int bFixedHurt;
	private int bHurtRatio;
	private int bHurtAppend;
	private float petHurtRatio;
	private int bombNum;
	private int attackTimes;
	private int fzProbability;
	private int fzhAddition;
	private byte hurtFilter;
	private int scope;
	/**
	 * Starts at 100, so damage is not scaled until initHurtFloat picks the float for the turn.
	 */
	private int hurtFloat = 100;
	private int nowCTB;
	private int freezeCTB;
	private int actionTimes;
	private int usedSkill;
	private int usedProps;
	private int status;
	private boolean noCTB;
	private boolean dead;
	private boolean lost;
	private boolean firstKill;
	private int totalHurt;
	private int totalBeHurt;
	private List<Integer> propsId = new ArrayList<Integer>();
	private List<Integer> skillList = new ArrayList<Integer>();
	/** 宠物技能 */
	private List<Integer> petSkillList = new ArrayList<Integer>();
	/**
	 * Copy-on-write, so a buff can be removed while the list is being iterated without a
	 * ConcurrentModificationException. The iteration works on a snapshot.
	 */
	private List<BuffInfo> buffList = new CopyOnWriteArrayList<BuffInfo>();
	private List<EffectInfo> atkEffect = new ArrayList<EffectInfo>();
	private List<EffectInfo> petAtkEffect = new ArrayList<EffectInfo>();
	private List<EffectInfo> blastEffect = new ArrayList<EffectInfo>();
	private Set<Integer> batkPlayers = new HashSet<Integer>();
	private Set<Integer> immunityBuff = new HashSet<Integer>();

	/**
	 * A player's fighter built from the online player's attributes; props maps the prop ids the
	 * player brought to their counts.
	 */
	public Combat(WorldPlayer player, int camp, Map<Integer, Integer> props) {
		this.player = player;
		this.id = player.getId();
		this.name = player.getName();
		this.level = player.getLevel();
		this.camp = camp;
		this.attack = player.getAttack();
		this.defense = player.getDefend();
		this.crit = player.getCrit();
		this.reduceCrit = player.getReduceCrit();
		this.maxHP = player.getMaxHP();
		this.nowHP = maxHP;
		// Only the prop ids are kept and the counts are dropped. checkProps tests whether a prop
		// is present, not how many are left.
		propsId.addAll(props.keySet());
		if (null != player.getPlayerPet()) {
			// Each run of non-digits acts as a separator. For example "12,34" gives 12 and 34,
			// while ",12" gives an empty first element, which is skipped. A digit run too long for
			// an int throws a NumberFormatException.
			for (String s : player.getPlayerPet().getSkill().split("[^0-9]+")) {
				if (!s.isEmpty()) {
					petSkillList.add(Integer.parseInt(s));
				}
			}
		}
		if (null != player.getSkillStr()) {
			for (String s : player.getSkillStr().split("[^0-9]+")) {
				if (s.isEmpty()) {
					continue;
				}
				skillList.add(Integer.parseInt(s));
			}
		}
	}

	/**
	 * A monster's fighter; monsters take the next free negative id.
	 */
	public Combat(Monster monster, int camp) {
		this.monster = monster;
		// A counter shared by every battle gives -1, -2, and so on, so no two monsters ever get
		// the same id, even across threads.
		this.id = -MONSTER_ID.incrementAndGet();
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

	public int getMaxHP() {
		// The flat bonus is added first, then the percent is applied. For example (1000 + 200) *
		// (100 + 50) / 100 = 1800. The result is truncated to an int.
		return (int) ((maxHP + baseCHP) * (100 + baseAHP) / 100);
	}

	public int getAttack() {
		// The sum is widened to a long before the multiplication so the product cannot overflow an
		// int. inspire adds to the percent. For example (500 + 100) * (100 + 20 + 0) / 100 = 720.
		return (int) ((long) (attack + baseCATK) * (100 + baseAATK + inspire) / 100);
	}

	public int getDefense() {
		// Flat bonus first, then percent, computed in long like getAttack.
		return (int) ((long) (defense + baseCDF) * (100 + baseADF) / 100);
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
		if (null == player || null == player.getWeapon() || null == player.getWeapon().getItem()) {
			return false;
		}
		String powerSkill = player.getWeapon().getItem().getPowerSkill();
		// The weapon's power skill is compared as trimmed text, so " 3001 " matches skillId 3001.
		return null != powerSkill && String.valueOf(skillId).equals(powerSkill.trim());
	}

	/** the damage float of the turn, 90 to 110 percent */
	public void initHurtFloat() {
		// Math.random() lies in [0, 1), so the added part runs from 0 to 20 and hurtFloat from 90
		// to 110, both ends included.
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
		// The changes are reverted only if the buff was actually in the list, so removing the same
		// buff twice does not undo its effects twice.
		if (buffList.remove(buffInfo)) {
			for (BattleEffect be : buffInfo.getBoutEffect()) {
				revert(be);
			}
		}
	}

	/**
	 * Records an attribute change that lasts a while; those of buffs are undone when their buff
	 * goes.
	 */
	public BattleEffect addBoutEffect(int timeType, int time, int effect, int value) {
		// This only builds the record. It neither changes any attribute nor stores the record
		// anywhere.
		BattleEffect be = new BattleEffect();
		be.setType(timeType);
		be.setTime(time);
		be.setEffect(effect);
		be.setValue(value);
		return be;
	}

	private void revert(BattleEffect be) {
		// Additive changes are subtracted by their value. BOMBNUM, ATTACKTIMES and REVERSION are
		// reset to 0 whatever their value, so ending one such effect also clears any others of the
		// same kind.
		int v = be.getValue();
		switch (be.getEffect()) {
			case BattleEffect.BASECHP: baseCHP -= v; break;
			case BattleEffect.BASEAHP: baseAHP -= v; break;
			case BattleEffect.BASECATK: baseCATK -= v; break;
			case BattleEffect.BASEAATK: baseAATK -= v; break;
			case BattleEffect.BASECDF: baseCDF -= v; break;
			case BattleEffect.BASEADF: baseADF -= v; break;
			case BattleEffect.CRITRATE: critRateAdd -= v; break;
			case BattleEffect.ASP: ASP -= v; break;
			case BattleEffect.BASECSCOPE: baseCScope -= v; break;
			case BattleEffect.BASEASCOPE: baseAScope -= v; break;
			case BattleEffect.FIXEDHURT: fixedHurt -= v; break;
			case BattleEffect.HURTRATIO: hurtRatio -= v; break;
			case BattleEffect.HURTAPPEND: hurtAppend -= v; break;
			case BattleEffect.BFIXEDHURT: bFixedHurt -= v; break;
			case BattleEffect.BHURTRATIO: bHurtRatio -= v; break;
			case BattleEffect.BHURTAPPEND: bHurtAppend -= v; break;
			case BattleEffect.BOMBNUM: bombNum = 0; break;
			case BattleEffect.ATTACKTIMES: attackTimes = 0; break;
			case BattleEffect.REVERSION: fzProbability = 0; fzhAddition = 0; break;
			case BattleEffect.PETHURTRATIO: petHurtRatio -= v; break;
			// On a Set, remove takes an Object, so v is boxed and removed as an element.
			case BattleEffect.IMMUNITYBUFF: immunityBuff.remove(v); break;
			default: break;
		}
	}

	/**
	 * Applies one effect entry cast by myCombat on this fighter, by the entry's effect type.
	 * Returns the timed change it made, if any.
	 */
	public BattleEffect addEffect(BattleTeam battleTeam, Combat myCombat, EffectInfo info, int timeType, int timeValue, int param) {
		// Effects that make no timed change (freeze, add buff, disperse) return null, and so do
		// unknown types.
		IEffectService es = ServiceManager.getManager().getEffectService();
		switch (info.getType()) {
			case EffectService.EFFECT_TYPE_CA:
				return es.changeAttributes(battleTeam, myCombat, this, info, timeType, timeValue, param);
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
				return es.callMonster(myCombat, info, battleTeam.getBattleId());
			case EffectService.EFFECT_TYPE_CB:
				return es.petHurtRatio(this, info);
			case EffectService.EFFECT_TYPE_MY:
				return es.immunityBuff(this, info);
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
	public int getHurtValue(Combat target, int distance, int[] battleRand, int hurtValue) {
		return getHurtValue(target, distance, battleRand, hurtValue, false);
	}

	/** the full-power damage of this fighter's pet on target */
	public int getPetHurtValue(Combat target, int[] battleRand) {
		return getHurtValue(target, 0, battleRand, 100, true);
	}

	private int getHurtValue(Combat target, int distance, int[] battleRand, int hurtValue, boolean isPet) {
		// The reach is a flat bonus plus a percent. For example (100 + 20) * (100 + 50) / 100 =
		// 180. A reach of 0 or less means the shot has no distance limit.
		int range = (scope + baseCScope) * (100 + baseAScope) / 100;
		if (range > 0 && distance > range) {
			return 0;
		}
		// For example 720 attack * 80 / 100 * 105 / 100 gives 604.8.
		double value = (double) getAttack() * hurtValue / 100D * hurtFloat / 100D;
		// crit and reduceCrit are on the 0..10000 scale of the random numbers. The effect rates
		// are in percent, so they are multiplied by 100. For example 1500 + 5 * 100 gives 2000, a
		// 20% chance.
		int critRate = crit + critRateAdd * 100 + target.getBeCritRateAdd() * 100 - target.getReduceCrit();
		// Without at least two random numbers there is no critical hit.
		if (null != battleRand && battleRand.length > 1 && battleRand[1] < critRate) {
			// A critical hit starts at 150% of the value, raised by both sides' critical hurt
			// rates, and then the flat critical additions are added.
			value = value * (150 + critHurtRate + target.getBeCritHurtRate()) / 100D + critHurtAdd + target.getBeCritHurtAdd();
		}
		value = value * (100 + hurtRatio + (isPet ? petHurtRatio : 0)) / 100D * hurtRatioB + hurtAppend + fixedHurt;
		// Defence reduces damage with diminishing returns. A defence of 500 keeps 1000 / 1500, so
		// 604.8 becomes 403.2.
		value = value * 1000D / (1000D + target.getDefense());
		value = value * (100 + target.getbHurtRatio()) / 100D + target.getbHurtAppend();
		// The result is rounded up, and any non-positive result becomes 0.
		return value > 0 ? (int) Math.ceil(value) : 0;
	}

	/**
	 * Takes hurt from shooter and returns the HP actually lost. A fixed-hurt effect (invincible)
	 * replaces the amount; a filter set by an effect turns away shots (1) or effect damage (2)
	 * unless ignoreFilter. At 0 HP the fighter dies and joins deadList, unless its revive chance
	 * (fzProbability percent, against rand 0..10000) brings it back with fzhAddition percent HP.
	 */
	public int hurt(Combat shooter, int hurt, int rand, List<Combat> deadList, boolean isEffect, boolean ignoreFilter) {
		// Hits on the dead and hits of zero or less do nothing and report 0.
		if (dead || hurt <= 0) {
			return 0;
		}
		if (!ignoreFilter && ((hurtFilter == 1 && !isEffect) || (hurtFilter == 2 && isEffect))) {
			return 0;
		}
		// The filter is checked before the amount is replaced, so a turned-away hit never gets the
		// fixed value.
		if (bFixedHurt > 0) {
			hurt = bFixedHurt;
		}
		// The comparison is strict, so a hit equal to the remaining HP takes the death path.
		if (nowHP > hurt) {
			nowHP -= hurt;
			return hurt;
		}
		// The reported loss is capped at the HP that was left, whether the fighter revives or
		// dies.
		int realHurt = (int) nowHP;
		// The percent is scaled to the 0..10000 range, so 30 succeeds when rand is below 3000. The
		// chance is cleared, so a fighter revives at most once per grant. For example 20% of a max
		// HP of 1800 brings it back at 360 HP, and never at less than 1.
		if (fzProbability > 0 && rand < fzProbability * 100) {
			fzProbability = 0;
			nowHP = Math.max(1, getMaxHP() * fzhAddition / 100);
			return realHurt;
		}
		// The fighter is marked dead before it joins deadList, so anything reading the list sees
		// it as dead.
		combatDead();
		deadList.add(this);
		return realHurt;
	}

	/** death: HP gone */
	public void combatDead() {
		dead = true;
		nowHP = 0;
	}

	/** heals, raised by healing effects, up to the HP limit */
	public void addHP(int hp) {
		if (dead) {
			return;
		}
		// Healing is raised by curingAdd before the cap. For example 200 with a curingAdd of 50
		// heals 300, but never above getMaxHP(). The product is computed as a long.
		nowHP = Math.min(getMaxHP(), nowHP + (long) hp * (100 + curingAdd) / 100);
	}

	/** adds (or with a negative value drains) anger, kept within 0..maxSP */
	public void addSP(int sp) {
		// The result is clamped to the range 0 to maxSP, so large gains or drains cannot push
		// anger out of that range.
		nowSP = Math.max(0, Math.min(maxSP, nowSP + sp));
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

	public String getName() {
		return name;
	}

	public int getLevel() {
		return level;
	}

	public int getCamp() {
		return camp;
	}

	public boolean isRobot() {
		return robot;
	}

	public long getNowHP() {
		return nowHP;
	}

	public int getNowSP() {
		return nowSP;
	}

	public void setNowSP(int nowSP) {
		this.nowSP = nowSP;
	}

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

	public int getReduceCrit() {
		return reduceCrit;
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

	public int getBeCritRateAdd() {
		return beCritRateAdd;
	}

	public int getBeCritHurtRate() {
		return beCritHurtRate;
	}

	public int getBeCritHurtAdd() {
		return beCritHurtAdd;
	}

	public int getFixedHurt() {
		return fixedHurt;
	}

	public void setFixedHurt(int fixedHurt) {
		this.fixedHurt = fixedHurt;
	}

	public float getHurtRatio() {
		return hurtRatio;
	}

	public void setHurtRatio(float hurtRatio) {
		this.hurtRatio = hurtRatio;
	}

	public int getHurtAppend() {
		return hurtAppend;
	}

	public void setHurtAppend(int hurtAppend) {
		this.hurtAppend = hurtAppend;
	}

	public float getPetHurtRatio() {
		return petHurtRatio;
	}

	public void setPetHurtRatio(float petHurtRatio) {
		this.petHurtRatio = petHurtRatio;
	}

	public void setBombNum(int bombNum) {
		this.bombNum = bombNum;
	}

	public void setAttackTimes(int attackTimes) {
		this.attackTimes = attackTimes;
	}

	public void setFzProbability(int fzProbability) {
		this.fzProbability = fzProbability;
	}

	public void setFzhAddition(int fzhAddition) {
		this.fzhAddition = fzhAddition;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public int getNowCTB() {
		return nowCTB;
	}

	public void setNowCTB(int nowCTB) {
		this.nowCTB = nowCTB;
	}

	public int getFreezeCTB() {
		return freezeCTB;
	}

	public void setFreezeCTB(int freezeCTB) {
		this.freezeCTB = freezeCTB;
	}

	public int getActionTimes() {
		return actionTimes;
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

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isNoCTB() {
		return noCTB;
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isLost() {
		return lost;
	}

	public void setFirstKill(boolean firstKill) {
		this.firstKill = firstKill;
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

	public List<Integer> getPetSkillList() {
		return petSkillList;
	}

	/** critical rate added by effects (percent) */
	public int getCritRate() {
		return critRateAdd;
	}

	public void setCritRate(int critRate) {
		this.critRateAdd = critRate;
	}
}
