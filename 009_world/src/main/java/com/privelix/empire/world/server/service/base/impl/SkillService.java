/*
 * Keeps skill definitions and each player's equipped skills, and applies skills in battle.
 * Definitions are read from the shared cache, and the PlayerSkill and PlayerWeaponSkill records
 * are created on first lookup. Each record has five slots, and every slot or unlock change is
 * saved with cacheService.update. Weapon skill changes are copied onto the player's weapon items
 * as a pipe-joined string from getWeaponSkill, then pushed to an online client. useSkill, hitSkill
 * and the pet-skill methods turn skill definitions into effects on a Combat inside a BattleTeam.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.player.GetPlayerSkillOk;
import com.privelix.empire.protocol.data.player.GetShapeSkillListOk;
import com.privelix.empire.protocol.data.player.GetSkillListOk;
import com.privelix.empire.protocol.data.player.GetWeaponSkillListOk;
import com.privelix.empire.world.annotation.Event;
import com.privelix.empire.world.battle.BattleTeam;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.PlayerShape;
import com.privelix.empire.world.bean.PlayerShapeInfo;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.PlayerWeaponSkill;
import com.privelix.empire.world.bean.RandomSkill;
import com.privelix.empire.world.bean.ShapeSkins;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.bean.WeaponSkillLog;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IShapeService;
import com.privelix.empire.world.server.service.base.ISkillService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

/**
 * 技能服务接口实现类
 */
@Service("com.privelix.empire.world.server.service.base.impl.SkillService")
public class SkillService implements ISkillService {

	private Logger log = Logger.getLogger(SkillService.class);
	public static final int CONSUME_TYPE_PF = 0;
	/** 技能类型:普通 */
	public static final int SKILL_TYPE_GENER = 0;

	/** 技能类型:道具 */
	public static final int SKILL_TYPE_PROPS = 1;

	/** 技能类型:怒气 */
	public static final int SKILL_TYPE_ANGER = 2;

	/** 技能类型:觉醒技 */
	public static final int SKILL_TYPE_AWAKE = 5;

	/** 开启道具条件:等级 */
	public static final int ACT_TYPE_LEVEL = 1;

	/** 开启道具条件:道具 */
	public static final int ACT_TYPE_ITEM = 2;

	/** 飞行技能 */
	public static final int SKILL_ID_FLY = 62;

	/** 远程普通攻击id */
	public static final int SKILL_ID_SHOOT = 1001;

	/** 跳过 */
	public static final int SKILL_ID_PASS = 1002;
	public static final int SKILL_ID_THREE_SINGLE_T = 70005;
	public static final int SKILL_ID_THREE_GROUP_T = 70006;
	public static final int SKILL_ID_THREE_SHIELD = 70007;

	/**
	 * Shared store for skill definitions and per-player records; each mutating method here writes
	 * its record back through update after changing it.
	 */
	@Autowired
	@Qualifier("com.privelix.cache.service.impl.CacheService")
	ICacheService cacheService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.TaskService")
	ITaskService taskService;
	@Autowired
	@Qualifier("com.privelix.empire.world.server.service.base.impl.ShapeService")
	IShapeService shapeService;

	/**
	 * Returns null both when the cache throws and when no skill has this id, so every caller below
	 * null-checks the result before using it.
	 */
	@Override
	public Skill getSkillById(int skillId) {
		try {
			return cacheService.getBean(Skill.class, skillId);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;
	}

	/**
	 * Walks from the end so that removing index i never shifts an element still to be visited. For
	 * example, types [0,1,0] with skillType 1 removes index 2, keeps index 1, removes index 0, and
	 * leaves the type-1 skill. Returns null when the cache throws.
	 */
	@Override
	public List<Skill> getSkillListByType(int skillType) {

		try {
			List<Skill> skillList = cacheService.getAll(Skill.class);
			for (int i = skillList.size() - 1; i >= 0; i--) {
				Skill skill = skillList.get(i);
				if (skill.getSkillType() != skillType) {
					skillList.remove(i);
				}
			}
			return skillList;
		} catch (Throwable e) {
			log.error("", e);
		}

		return null;
	}

	/**
	 * Lazily creates an empty record keyed by playerId and uses the instance returned by
	 * addBeanByPlayerOnly. The result is null only when the cache throws.
	 */
	@Override
	public PlayerSkill getPlayerSkill(int playerId) {
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("playerId", playerId);
		PlayerSkill playerSkill = null;
		try {

			playerSkill = cacheService.getBean(PlayerSkill.class, keys);
			if (null == playerSkill) {
				playerSkill = new PlayerSkill();
				playerSkill.setPlayerId(playerId);
				playerSkill = (PlayerSkill) cacheService.addBeanByPlayerOnly(playerSkill, playerId);
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return playerSkill;
	}

	/**
	 * flag is true only when the record was just created. The seeding block below therefore runs
	 * once, for a new record belonging to a player at level 1 or below.
	 */
	@Override
	public PlayerWeaponSkill getPlayerWeaponSkill(int playerId) {
		Map<String, Object> keys = new HashMap<String, Object>();
		keys.put("playerId", playerId);
		PlayerWeaponSkill playerWeaponSkill = null;
		try {
			boolean flag = false;
			playerWeaponSkill = cacheService.getBean(PlayerWeaponSkill.class, keys);
			if (null == playerWeaponSkill) {
				playerWeaponSkill = new PlayerWeaponSkill();
				playerWeaponSkill.setPlayerId(playerId);
				playerWeaponSkill = (PlayerWeaponSkill) cacheService.addBeanByPlayerOnly(playerWeaponSkill, playerId);
				flag = true;
			}

			// The player is loaded even for existing records, but the && short-circuits, so
			// player.getLevel() is only read when flag is true.
			Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
			if (flag && player.getLevel() <= 1) {
				try {
					// Must run before the initial slots are filled, because changeWeaponProps
					// rejects any skill that is not already in the unlock set.
					checkWeaponSkill(playerWeaponSkill, player.getLevel());
					// 初始武器技能
					String initWeaponSkill = ServiceManager.getManager().getOperationParamService().getInitWeaponSkill();
					if (initWeaponSkill != null && !"".equals(initWeaponSkill)) {
						// Full-width commas are turned into ASCII commas before splitting, so
						// "11，12" becomes slots 0 and 1 holding 11 and 12. Only the outer
						// whitespace is trimmed, so an entry like " 12" fails Integer.valueOf and
						// is caught below.
						initWeaponSkill = initWeaponSkill.replaceAll("，", ",").trim();// 去掉空格
						String[] split = initWeaponSkill.split(",");
						for (int i = 0; i < split.length; i++) {
							changeWeaponProps(playerId, Integer.valueOf(split[i]), i, player.getLevel());
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Saves the unlocks added by checkWeaponSkill even if the slot seeding threw
				// partway through.
				cacheService.update(playerWeaponSkill);

			}

		} catch (Throwable e) {
			log.error("", e);
		}
		return playerWeaponSkill;
	}

	/**
	 * A propsId of 0 clears the slot, and a negative or unknown id is rejected. An index outside
	 * 0..4 changes no slot, yet the record is still saved. Unlike the weapon variant, there is no
	 * unlock, duplicate or slot-level check here.
	 */
	@Override
	public void changeProps(int playerId, int propsId, int index) {
		PlayerSkill playerSkill = getPlayerSkill(playerId);
		if (propsId < 0 || (propsId > 0 && null == getSkillById(propsId))) {
			return;
		}
		if (0 == index) {
			playerSkill.setProps_1(propsId);
		} else if (1 == index) {
			playerSkill.setProps_2(propsId);
		} else if (2 == index) {
			playerSkill.setProps_3(propsId);
		} else if (3 == index) {
			playerSkill.setProps_4(propsId);
		} else if (4 == index) {
			playerSkill.setProps_5(propsId);
		}

		try {
			cacheService.update(playerSkill);
		} catch (Throwable e) {
			log.error("", e);
		}

		// Equipping is logged by the skill's subType only when the id resolves to a definition.
		Skill skillById = getSkillById(propsId);
		if (skillById != null) {
			/** 道具装备 */
			GameLogService.propEqip(playerId, skillById.getSubType());
		}

	}

	/**
	 * Loads the record and delegates with sendUpdate true, so an online player receives item and
	 * room refreshes.
	 */
	@Override
	public void changeWeaponProps(int playerId, int propsId, int index, int level) {
		PlayerWeaponSkill playerWeaponSkill = getPlayerWeaponSkill(playerId);
		changeWeaponProps(playerWeaponSkill, propsId, index, level, true);

	}

	/**
	 * The guards run in order: the skill must be unlocked, must not already sit in any of the five
	 * slots, must exist, and the slot must be open at this level. A propsId of 0 skips the first
	 * three, so it clears any open slot.
	 */
	@Override
	public void changeWeaponProps(PlayerWeaponSkill playerWeaponSkill, int propsId, int index, int level,
			boolean sendUpdate) {
		Set<Integer> unlockProps = playerWeaponSkill.getUnlockProps();
		if (propsId > 0 && !unlockProps.contains(propsId)) {
			return;
		}
		if (propsId > 0 && (playerWeaponSkill.getProps_1() == propsId || playerWeaponSkill.getProps_2() == propsId
				|| playerWeaponSkill.getProps_3() == propsId || playerWeaponSkill.getProps_4() == propsId
				|| playerWeaponSkill.getProps_5() == propsId)) {
			return;
		}

		if (propsId < 0 || (propsId > 0 && null == getSkillById(propsId))) {
			return;
		}
		// For example, with skillslot "1,10,20,30,40", slot index 2 needs level 20, so a level-15
		// player is refused and nothing changes.
		if (!openProps(index, level)) {
			return;
		}
		if (0 == index) {
			playerWeaponSkill.setProps_1(propsId);
		} else if (1 == index) {
			playerWeaponSkill.setProps_2(propsId);
		} else if (2 == index) {
			playerWeaponSkill.setProps_3(propsId);
		} else if (3 == index) {
			playerWeaponSkill.setProps_4(propsId);
		} else if (4 == index) {
			playerWeaponSkill.setProps_5(propsId);
		}

		try {
			cacheService.update(playerWeaponSkill);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}

		// After saving the slots, the new pipe-joined skill string is written onto every weapon
		// item: the equipped weapon gets it and unequipped weapons get "".
		try {
			// 武器如果在使用,更新玩家武器
			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService()
					.getOnlinePlayer(playerWeaponSkill.getPlayerId());
			// 玩家的武器技能
			String weaponSkill = this.getWeaponSkill(playerWeaponSkill.getPlayerId());
			PlayerItemInfo playerItemInfo = ServiceManager.getManager().getPlayerItemService()
					.getPlayerItemInfoByPlayer(playerWeaponSkill.getPlayerId());
			List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
			for (PlayerItem playerItem : playerItemList) {
				if (playerItem.getItem().isWeapon()) {
					playerItem.getWeaponSkill();
					if (playerItem.getIsUse()) {
						playerItem.setWeaponSkill(weaponSkill);
					} else {
						playerItem.setWeaponSkill("");
					}
					// With sendUpdate false the client sees no item, room or hero-team refresh,
					// but the item info is still saved at the end of the loop.
					if (onlinePlayer != null && sendUpdate) {
						// 发送信息给客户端，此物品已经被改变
						ServiceManager.getManager().getPlayerItemService().sendUpdateItem(onlinePlayer, playerItem);
						// 重新加载武器技能加成值
						if (playerItem.getIsUse()) {
							// Room info is resynced only when the player is in a room. Hero team
							// readiness is resent only when this player is among the team's
							// in-room heroes.
							if (onlinePlayer.getRoomId() > 0) {
								ServiceManager.getManager().getRoomService().synRoomInfo(onlinePlayer);
							}
							HeroTeam team = ServiceManager.getManager().getHeroService().getTeam(onlinePlayer.getPlayer().getHeroTeamId());
							if (team != null && team.getInRoomHero().contains(onlinePlayer.getId())) {
									ServiceManager.getManager().getHeroService().sendReady(team);
							}
						}
					}
				}
			}
			// The item info is saved once, after every weapon has been rewritten.
			cacheService.update(playerItemInfo);

		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}
	}

	/**
	 * Collects the passive skills of all permanent shapes the player owns. The choice is stored
	 * and announced only when skillId is among them. The list is resent in every case, so a
	 * rejected choice still refreshes the client.
	 */
	@Override
	public void changeShapeSkill(WorldPlayer wPlayer, int skillId) {
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(wPlayer.getId());
		Map<Integer, PlayerShape> playerShapeMap = playerShapeInfo.getShapeMap();
		Set<Integer> skillList = new HashSet<Integer>();
		for (PlayerShape playerShape : playerShapeMap.values()) {
			if (playerShape.isPermanent()) {
				try {
					// A failure on one shape's configuration is logged and skipped, so the other
					// shapes still contribute their skills.
					ShapeSkins shapeSkins = cacheService.getBean(ShapeSkins.class, playerShape.getShapeId());
					String[] shapeSkills = ServiceUtils.getNumberList(shapeSkins.getPassiveSkill().trim());
					for (String skill : shapeSkills) {
						skillList.add(Integer.parseInt(skill));
					}
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		}
		if (skillList.contains(skillId)) {
			playerShapeInfo.setUsedShapeSkillId(skillId);
			shapeService.updatePlayerShapeInfo(playerShapeInfo);
			// 更新玩家信息
			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			Map<String, String> info = new HashMap<String, String>();
			info.put("shapeSkillId", String.valueOf(skillId));
			playerService.sendUpdatePlayer(info, wPlayer);
		}
		sendShapeSkillList(wPlayer);// 同步主动技列表
	}

	/**
	 * Keeps at most 30 entries by dropping the oldest before appending. With 30 entries, index 0
	 * is removed and the new one becomes the 30th. A failed save is only printed.
	 */
	@Override
	public void addSkillLog(int playerId, int type, int skill, String mes) {
		PlayerWeaponSkill playerWeaponSkill = getPlayerWeaponSkill(playerId);
		List<WeaponSkillLog> list = playerWeaponSkill.getList();
		if (list.size() >= 30) {
			list.remove(0);
		}
		WeaponSkillLog wsl = new WeaponSkillLog();
		wsl.setMes(mes);
		wsl.setType(type);
		wsl.setSkillId(skill);
		list.add(wsl);
		playerWeaponSkill.setList(list);
		try {
			cacheService.update(playerWeaponSkill);
		} catch (Throwable e) {
			e.printStackTrace();
		}

	}

	/**
	 * skillslot is a comma list of required levels, one per slot. A missing config, a list shorter
	 * than index+1, or an unparsable entry keeps the slot closed.
	 */
	public boolean openProps(int index, int level) {
		try {
			String skillslot = ServiceManager.getManager().getOperationParamService().getSkillslot();
			if (skillslot == null || "".equals(skillslot)) {
				return false;
			}
			String[] split = skillslot.split(",");
			if (split.length <= index) {
				return false;
			}
			int olevel = Integer.valueOf(split[index]);
			return olevel <= level;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetches the record through the service manager rather than this instance, unlocks the id,
	 * and saves.
	 */
	@Override
	public void unlockProps(int playerId, int propsId) {
		PlayerSkill playerSkill = ServiceManager.getManager().getSkillService().getPlayerSkill(playerId);
		playerSkill.unlockProps(propsId);
		try {
			cacheService.update(playerSkill);
		} catch (Throwable e) {
			log.error("", e);
		}
	}

	/**
	 * Returns true only when the skill is accepted and its effects have been queued. A combatant
	 * that already used a props skill this turn may follow it only with one of that skill's
	 * sub-skills, and the same rule applies to other skills through usedSkill.
	 */
	@Override
	public boolean useSkill(Combat myCombat, BattleTeam battleTeam, int skillId, int[] tagetId) {
		ISkillService skillService = ServiceManager.getManager().getSkillService();
		Skill skill = skillService.getSkillById(skillId);
		if (null != skill && null != myCombat) {
			boolean isSubSkill = false;
			// The pass skill and monsters skip the sub-skill chaining check entirely.
			if (skill.getId() != SkillService.SKILL_ID_PASS && !myCombat.isMonster()) {
				// 子技能判断
				if (skill.getSkillType() == SKILL_TYPE_PROPS) {
					if (myCombat.getUsedProps() > 0) {
						Skill pSkill = skillService.getSkillById(myCombat.getUsedProps());
						if (!pSkill.isSubSkill(skillId)) {
							System.out.println(myCombat.getName() + " UsedProps:" + myCombat.getUsedProps()
									+ " skillId:" + skillId);
							return false;
						}
						isSubSkill = true;
					}
				} else {
					if (myCombat.getUsedSkill() > 0) {
						Skill pSkill = skillService.getSkillById(myCombat.getUsedSkill());
						if (!pSkill.isSubSkill(skillId)) {
							System.out.println(myCombat.getName() + " UsedSkill:" + myCombat.getUsedSkill() + " skillId:"
									+ skillId);
							return false;
						}
						isSubSkill = true;
					}
				}
			}
			// 消费CTB
			myCombat.setNowCTB(myCombat.getNowCTB() - skill.getConsume());
			// An anger skill needs nowSP at least maxSP, and non-monsters must also pass
			// checkBigSkill. Anger is then reset to 0 and the skill is recorded as usedSkill.
			if (skill.getSkillType() == SKILL_TYPE_ANGER) {
				if (skill.getId() != SkillService.SKILL_ID_PASS && !myCombat.isMonster()) {
					if (!myCombat.checkBigSkill(skillId)) {
						System.out.println(myCombat.getName() + " CheckBigSkill skillId:" + skillId);
						return false;
					}
				}
				if (myCombat.getNowSP() < myCombat.getMaxSP()) {
					System.out.println(myCombat.getName() + " CheckBigSkill NowSP:" + myCombat.getNowSP()
							+ " MaxSP:" + myCombat.getMaxSP());
					return false;
				}
				// 消耗怒气
				battleTeam.updateAngryValue(myCombat.getId(), 0, true);
				// Task progress counts only for real players (neither robot nor monster) in a
				// battle whose channel is 1.
				if (!myCombat.isRobot() && !myCombat.isMonster() && battleTeam.getBattleChannel() == 1) {
					taskService.addKeyTask(myCombat.getId(), "bigskill");
				}
				myCombat.setUsedSkill(skillId);
			} else {
				// A chained sub-skill bypasses checkProps and checkSkill, so it does not have to
				// be equipped by the combatant itself.
				if (!myCombat.isMonster()) {
					if (skill.getSkillType() == SKILL_TYPE_PROPS) {
						if (!isSubSkill && !myCombat.checkProps(skillId)) {
							System.out.println(myCombat.getName() + " CheckProps isSubSkill:" + isSubSkill + " skillId:"
									+ skillId);
							return false;
						}
						myCombat.setUsedProps(skillId);
					} else {
						if (!isSubSkill && !myCombat.checkSkill(skillId)) {
							System.out.println(myCombat.getName() + " CheckSkill isSubSkill:" + isSubSkill + " skillId:"
									+ skillId);
							return false;
						}
						myCombat.setUsedSkill(skillId);
					}
				}
				if (!myCombat.isRobot() && !myCombat.isMonster() && battleTeam.getBattleChannel() == 1) {
					// 增加特殊子任务，使用某个技能
					taskService.addKeyTask(myCombat.getId(), "sydj", skillId);
				}
			}
			// Scope is overwritten only by a positive value; otherwise the combatant keeps its
			// previous scope.
			if (skill.getScope() > 0) {
				myCombat.setScope(skill.getScope());
			}

			// 技能使用增加buff
			for (int effId : skill.getEffectIdList()) {
				ServiceManager.getManager().getEffectService().addEffect(myCombat, battleTeam, effId, tagetId,
						skill.getSkillType());
			}
			return true;
		}
		return false;
	}

	/**
	 * Reapplies scope and effects with no cost or ownership checks. Anger skills are ignored here.
	 */
	@Override
	public void hitSkill(Combat myCombat, BattleTeam battleTeam, int skillId, int[] tagetId) {
		Skill skill = ServiceManager.getManager().getSkillService().getSkillById(skillId);
		if (null != skill && null != myCombat) {
			if (skill.getSkillType() == SKILL_TYPE_ANGER) {
				return;
			}
			if (skill.getScope() > 0) {
				myCombat.setScope(skill.getScope());
			}
			// 技能使用增加buff
			for (int effId : skill.getEffectIdList()) {
				ServiceManager.getManager().getEffectService().addEffect(myCombat, battleTeam, effId, tagetId,
						skill.getSkillType());
			}
		}

	}

	/**
	 * Returns null when the cache throws.
	 */
	@Override
	public List<Skill> getAllSkill() {

		try {
			return cacheService.getAll(Skill.class);
		} catch (Throwable e) {
			log.error("", e);
		}
		return null;

	}

	/**
	 * Before listing, props skills whose hdtj is 1 are unlocked when hdtjcs, parsed as a number,
	 * is at most the player's level. A non-numeric hdtjcs throws here.
	 */
	@Override
	public void sendSkillList(WorldPlayer player) {
		if (null == player) {
			return;
		}
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		List<Skill> skillList = getSkillListByType(SkillService.SKILL_TYPE_PROPS);
		PlayerSkill playerSkill = ServiceManager.getManager().getSkillService().getPlayerSkill(player.getId());
		// 等级默认解锁技能
		for (Skill skill : skillList) {
			if (!playerSkill.isUnlock(skill.getId())) {
				if (skill.getHdtj() == 1) {
					if (Integer.parseInt(skill.getHdtjcs()) <= player.getLevel()) {
						playerSkill.unlockProps(skill.getId());
					}
				}
			}
		}

		// Both arrays are sized to the unlock count, and the same position i is used for each. An
		// id with no definition leaves 0 at its position. propsExp is overwritten for each
		// upgradeMap entry, so with several keys the last one iterated wins.
		int propsCount = playerSkill.getUnlockProps().size();
		int[] propsId = new int[propsCount];
		int[] propsExp = new int[propsCount];
		int i = 0;
		for (int skillId : playerSkill.getUnlockProps()) {
			Skill skill = getSkillById(skillId);
			if (null != skill) {
				propsId[i] = skillId;
				Map<Integer, Integer> upgradeMap = skill.getUpgradeMap();
				for (Map.Entry<Integer, Integer> entry : upgradeMap.entrySet()) {
					propsExp[i] = playerItemService.getPlayerItemNum(player, entry.getKey());
				}
			}
			++i;
		}
		GetSkillListOk gslo = new GetSkillListOk();
		gslo.setItemId(propsId);
		gslo.setItemExp(propsExp);
		player.sendData(gslo);
	}

	/**
	 * Sends unlocked ids, the skill point count, the five slot contents, the per-slot open levels
	 * and the skill log in one message.
	 */
	@Override
	public void sendWeaponSkillList(WorldPlayer player) {
		if (null == player) {
			return;
		}
		ISkillService skillService = ServiceManager.getManager().getSkillService();
		PlayerWeaponSkill playerSkill = skillService.getPlayerWeaponSkill(player.getId());
		int propsCount = playerSkill.getUnlockProps().size();
		int[] propsId = new int[propsCount];
		int i = 0;
		for (int skillId : playerSkill.getUnlockProps()) {
			Skill skill = getSkillById(skillId);
			if (null != skill) {
				propsId[i] = skillId;
			}
			++i;
		}
		
		int[] useSkill = new int[5];
		int[] openLevel = new int[5];
		String skillslot = ServiceManager.getManager().getOperationParamService().getSkillslot();

		useSkill[0] = playerSkill.getProps_1();
		useSkill[1] = playerSkill.getProps_2();
		useSkill[2] = playerSkill.getProps_3();
		useSkill[3] = playerSkill.getProps_4();
		useSkill[4] = playerSkill.getProps_5();

		// openLevel stays 0 for slots missing from skillslot. A parse error keeps the levels
		// already filled and leaves the rest at 0.
		if (skillslot != null) {
			try {
				String[] split = skillslot.split(",");
				if (split.length > 0) {
					openLevel[0] = Integer.valueOf(split[0]);
				}
				if (split.length > 1) {
					openLevel[1] = Integer.valueOf(split[1]);
				}
				if (split.length > 2) {
					openLevel[2] = Integer.valueOf(split[2]);
				}
				if (split.length > 3) {
					openLevel[3] = Integer.valueOf(split[3]);
				}
				if (split.length > 4) {
					openLevel[4] = Integer.valueOf(split[4]);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Log entries are flattened into three parallel arrays indexed the same way.
		List<WeaponSkillLog> list = playerSkill.getList();
		int[] logtype = new int[list.size()];
		int[] logskillId = new int[list.size()];
		String[] mes = new String[list.size()];
		for (int n = 0; n < list.size(); n++) {
			WeaponSkillLog weaponSkillLog = list.get(n);
			logtype[n] = weaponSkillLog.getType();
			logskillId[n] = weaponSkillLog.getSkillId();
			mes[n] = weaponSkillLog.getMes();
		}

		GetWeaponSkillListOk ok = new GetWeaponSkillListOk();
		ok.setUnlockSkill(propsId);
		ok.setSkillNum(playerSkill.getSkillNum());
		ok.setUseSkill(useSkill);
		ok.setOpenLevel(openLevel);
		
		ok.setLogtype(logtype);
		ok.setLogskillId(logskillId);
		ok.setMes(mes);
		
		player.sendData(ok);
	}

	/**
	 * Passive skills are collected only while some shape is worn (useShapeId > 0). If no main
	 * skill is set and the worn shape is permanent, the first passive skill of that shape becomes
	 * the default, is saved and is pushed.
	 */
	@Override
	public void sendShapeSkillList(WorldPlayer wPlayer) {
		PlayerShapeInfo playerShapeInfo = shapeService.getPlayerShapeInfo(wPlayer.getId());
		Map<Integer, PlayerShape> playerShapeMap = playerShapeInfo.getShapeMap();
		Set<Integer> skillList = new HashSet<Integer>();
		for (PlayerShape playerShape : playerShapeMap.values()) {
			if (playerShape.isPermanent() && playerShapeInfo.getUseShapeId() > 0) {
				try {
					ShapeSkins shapeSkins = cacheService.getBean(ShapeSkins.class, playerShape.getShapeId());
					String[] shapeSkills = ServiceUtils.getNumberList(shapeSkins.getPassiveSkill().trim());
					for (String skill : shapeSkills) {
						skillList.add(Integer.parseInt(skill));
					}
				} catch (Throwable e) {
					log.error("", e);
				}
			}
		}
		// 如果配置表配错了就把主能技设置成第一个
		PlayerShape usedShape = playerShapeInfo.getShapeMap().get(playerShapeInfo.getUseShapeId());
		if (playerShapeInfo.noneUsedShapeSkillId() && usedShape != null && usedShape.isPermanent()) { // 如果没有指定主能技
			// 且佩戴皮肤
			ShapeSkins shapeSkins = null;
			try {
				shapeSkins = cacheService.getBean(ShapeSkins.class, playerShapeInfo.getUseShapeId());
				if (shapeSkins != null) {
					String[] skills = ServiceUtils.getNumberList(shapeSkins.getPassiveSkill().trim());
					if (skills.length > 0 && StringUtils.isNotEmpty(skills[0])) {
						try {
							playerShapeInfo.setUsedShapeSkillId(Integer.parseInt(skills[0]));
							shapeService.updatePlayerShapeInfo(playerShapeInfo);
							// 更新玩家信息
							PlayerService playerService = ServiceManager.getManager().getPlayerService();
							Map<String, String> info = new HashMap<String, String>();
							info.put("shapeSkillId", String.valueOf(Integer.parseInt(skills[0])));
							playerService.sendUpdatePlayer(info, wPlayer);
						} catch (Exception e) {
							log.error("皮肤配置错误" + shapeSkins.getId(), e);
						}
					}
				}
			} catch (Throwable e) {
				log.error(e);
			}

		}
		GetShapeSkillListOk resp = new GetShapeSkillListOk();
		// The collected set has no fixed order, so the client list order is not guaranteed.
		resp.setSkillList(ServiceUtils.getInts(skillList.toArray(new Object[] {})));
		resp.setUseSkill(playerShapeInfo.getUsedShapeSkillId());
		wPlayer.sendData(resp);

	}

	/**
	 * Unlocks general skills with hdtj 1, isNotSync not 1 and a numeric threshold at most level. A
	 * skill is skipped when any unlocked skill already has its subType, so at most one skill per
	 * subType line is added this way. For example, if a subType-3 skill is already unlocked,
	 * another subType-3 candidate is passed over. Each unlock is logged with type 2. The caller is
	 * responsible for saving the record.
	 */
	@Override
	public void checkWeaponSkill(PlayerWeaponSkill playerSkill, int level) {
		ISkillService skillService = ServiceManager.getManager().getSkillService();
		List<Skill> skillList = getSkillListByType(SkillService.SKILL_TYPE_GENER);
		// 等级默认解锁技能
		for (Skill skill : skillList) {
			if (!playerSkill.getUnlockProps().contains(skill.getId())) {
				if (skill.getIsNotSync() != 1 && skill.getHdtj() == 1) {

					if (Integer.parseInt(skill.getHdtjcs()) <= level) {
						// 再校验一遍
						boolean flag = true;
						Set<Integer> unlockProps = playerSkill.getUnlockProps();
						for (int skillId : unlockProps) {
							Skill s = skillService.getSkillById(skillId);
							if (s != null && s.getSubType() == skill.getSubType()) {
								flag = false;
								break;
							}
						}
						if (flag) {
							playerSkill.getUnlockProps().add(skill.getId());
							/** 增加技能日志 */
							addSkillLog(playerSkill.getPlayerId(), 2, skill.getId(), "");
						}
					}
				}
			}
		}
	}

	/** 直接登录 */
	@Event(eventId = 6)
	public void login(WorldPlayer player) {
		try {
			PlayerWeaponSkill playerWeaponSkill = getPlayerWeaponSkill(player.getId());
			checkWeaponSkill(playerWeaponSkill, player.getLevel());
			this.sendWeaponSkillList(player);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Slots are read with the player's level, and slot 5 with the VIP level. Any slot holding an
	 * unknown or not-unlocked id is cleared, and the record is saved only when something was
	 * cleared.
	 */
	@Override
	public void sendPlayerSkills(WorldPlayer player) {
		PlayerSkill playerSkill = getPlayerSkill(player.getId());
		Set<Integer> unlockProps = playerSkill.getUnlockProps();
		int[] itemId = new int[5];
		String[] remark = new String[5];
		itemId[0] = playerSkill.getProps_1(player.getLevel());
		itemId[1] = playerSkill.getProps_2(player.getLevel());
		itemId[2] = playerSkill.getProps_3(player.getLevel());
		itemId[3] = playerSkill.getProps_4(player.getLevel());
		itemId[4] = playerSkill.getProps_5(player.getVIPLevel());

		remark[0] = GameMessageService.getGameMessage(player.getLanguage(), "PROPS_BOX1_REMARK");
		remark[1] = GameMessageService.getGameMessage(player.getLanguage(), "PROPS_BOX2_REMARK");
		remark[2] = GameMessageService.getGameMessage(player.getLanguage(), "PROPS_BOX3_REMARK");
		remark[3] = GameMessageService.getGameMessage(player.getLanguage(), "PROPS_BOX4_REMARK");
		remark[4] = GameMessageService.getGameMessage(player.getLanguage(), "PROPS_BOX5_REMARK");

		boolean update = false;
		if (itemId[0] > 0 && (null == getSkillById(itemId[0]) || !unlockProps.contains(itemId[0]))) {
			itemId[0] = 0;
			playerSkill.setProps_1(0);
			update = true;
		}
		if (itemId[1] > 0 && (null == getSkillById(itemId[1]) || !unlockProps.contains(itemId[1]))) {
			itemId[1] = 0;
			playerSkill.setProps_2(0);
			update = true;
		}
		if (itemId[2] > 0 && (null == getSkillById(itemId[2]) || !unlockProps.contains(itemId[2]))) {
			itemId[2] = 0;
			playerSkill.setProps_3(0);
			update = true;
		}
		if (itemId[3] > 0 && (null == getSkillById(itemId[3]) || !unlockProps.contains(itemId[3]))) {
			itemId[3] = 0;
			playerSkill.setProps_4(0);
			update = true;
		}
		if (itemId[4] > 0 && (null == getSkillById(itemId[4]) || !unlockProps.contains(itemId[4]))) {
			itemId[4] = 0;
			playerSkill.setProps_5(0);
			update = true;
		}

		if (update) {
			try {
				cacheService.update(playerSkill);
			} catch (Throwable e) {
				log.error("", e);
			}
		}

		GetPlayerSkillOk gso = new GetPlayerSkillOk();
		gso.setItemId(itemId);
		gso.setRemark(remark);
		player.sendData(gso);
	}

	/**
	 * Resending recomputes the level-gated slots for the new level.
	 */
	@Override
	public void upLevel(WorldPlayer player) {
		sendPlayerSkills(player);
	}

	/**
	 * Slot 5 depends on VIP level, so a VIP change triggers the same resend.
	 */
	@Override
	public void upVipLevel(WorldPlayer player) {
		sendPlayerSkills(player);
	}

	/**
	 * Random values are read round-robin from a ring of 10 starting at |id % 10|, so randomNums
	 * needs at least 10 entries. For example, id 23 starts at index 3 and reads 3, 4, …, wraps
	 * after 9 to 0. The index advances even for unknown skills. A subType-0 skill fires when its
	 * value is at most its rate, and its effects target the combatant itself.
	 */
	@Override
	public void petSkill0(Combat myCombat, BattleTeam battleTeam, int[] randomNums) {
		List<Integer> petSkillSet = myCombat.getPetSkillList();
		int i = Math.abs(myCombat.getId() % 10);
		for (int skillId : petSkillSet) {
			Skill skill = getSkillById(skillId);
			int randomNum = randomNums[i];
			i = i < 9 ? (i + 1) : 0;
			if (null != skill && skill.getSubType() == 0 && randomNum <= skill.getRate()) {
				for (int effId : skill.getEffectIdList()) {
					ServiceManager.getManager().getEffectService().addEffect(myCombat, battleTeam, effId,
							new int[] { myCombat.getId() }, skill.getSkillType());
				}
			}
		}
	}

	/**
	 * Same ring walk as petSkill0, but only subType-1 pet skills can fire.
	 */
	@Override
	public void petSkill1(Combat myCombat, BattleTeam battleTeam, int[] randomNums) {
		List<Integer> petSkillSet = myCombat.getPetSkillList();
		int i = Math.abs(myCombat.getId() % 10);
		for (int skillId : petSkillSet) {
			Skill skill = getSkillById(skillId);
			int randomNum = randomNums[i];
			i = i < 9 ? (i + 1) : 0;
			if (null != skill && skill.getSubType() == 1 && randomNum <= skill.getRate()) {
				for (int effId : skill.getEffectIdList()) {
					ServiceManager.getManager().getEffectService().addEffect(myCombat, battleTeam, effId,
							new int[] { myCombat.getId() }, skill.getSkillType());
				}
			}
		}
	}

	/**
	 * Adds a possibly negative delta and clamps the result at 0: 3 + (-5) gives 0. The list push
	 * is skipped for the two origins named below.
	 */
	@Override
	public void changeSkillNum(int playerId, int skillNum, int origin) {
		PlayerWeaponSkill playerWeaponSkill = getPlayerWeaponSkill(playerId);
		int sn = playerWeaponSkill.getSkillNum() + skillNum;
		playerWeaponSkill.setSkillNum(sn > 0 ? sn : 0);
		try {
			cacheService.update(playerWeaponSkill);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		// 来源为124001、124002时不推送
		if (onlinePlayer != null && origin != 124001 && origin != 124002) {
			// 更新天赋列表
			this.sendWeaponSkillList(onlinePlayer);
		}
	}

	/**
	 * Joins the positive slots in slot order with "|" and skips empty slots. Slots 11,0,12,0,0
	 * give "11|12", and all-empty slots give "".
	 */
	@Override
	public String getWeaponSkill(int playeId) {

		StringBuilder sb = new StringBuilder();
		PlayerWeaponSkill playerWeaponSkill = ServiceManager.getManager().getSkillService().getPlayerWeaponSkill(playeId);
		if (playerWeaponSkill.getProps_1() > 0) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(playerWeaponSkill.getProps_1());
		}
		if (playerWeaponSkill.getProps_2() > 0) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(playerWeaponSkill.getProps_2());
		}
		if (playerWeaponSkill.getProps_3() > 0) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(playerWeaponSkill.getProps_3());
		}
		if (playerWeaponSkill.getProps_4() > 0) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(playerWeaponSkill.getProps_4());
		}
		if (playerWeaponSkill.getProps_5() > 0) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(playerWeaponSkill.getProps_5());
		}
		return sb.toString();

	}

	@Event(eventId = 9)
	public void levelUp(Player player) {
		try {
			PlayerWeaponSkill playerWeaponSkill = getPlayerWeaponSkill(player.getId());
			int upLevelSkillNum = ServiceManager.getManager().getOperationParamService().getUpLevelSkillNum();
			synchronized (playerWeaponSkill) {
				playerWeaponSkill.setSkillNum(playerWeaponSkill.getSkillNum() + upLevelSkillNum);
			}

			this.checkWeaponSkill(playerWeaponSkill, player.getLevel());

			cacheService.update(playerWeaponSkill);

			WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(player.getId());
			if (onlinePlayer != null) {
				this.sendWeaponSkillList(onlinePlayer);
			}

		} catch (Exception e) {
			e.printStackTrace();
			log.error("", e);
		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}
	}

	/**
	 * Rebuilds the weapon skills from scratch while holding the record's lock. For each unlocked
	 * skill, the points of every same-line general skill not reachable from it by upgrading are
	 * refunded. Each subType keeps the level-unlocked skill found last, and any slot whose line
	 * has no kept skill is cleared. The unlock set is replaced by the kept skills.
	 */
	@Override
	public void resetSkill(int playerId) {
		PlayerWeaponSkill playerWeaponSkill = this.getPlayerWeaponSkill(playerId);

		synchronized (playerWeaponSkill) {// 所有在这里修改的这个字段的地方都要加锁，注意有可能有异步线程

			Map<Integer, Integer> newSkill = new HashMap<Integer, Integer>();
			int newSkillNum = playerWeaponSkill.getSkillNum();
			Set<Integer> unlockProps = playerWeaponSkill.getUnlockProps();
			for (int sid : unlockProps) {
				try {
					Skill skill = this.getSkillById(sid);
					if (skill == null) {
						continue;
					}
					List<Skill> skillList = cacheService.getAll(Skill.class);
					for (int i = skillList.size() - 1; i >= 0; i--) {
						Skill s = skillList.get(i);
						// For example, with chain 1→2→3 and 3 unlocked, skills 1, 2 and 3 all pass
						// the filter. The first upgrade values of 1 and 2 are refunded, but not of
						// 3 itself, and if skill 1 has hdtj 1 it becomes the kept skill.
						if (s.getSubType() == skill.getSubType() && s.getSkillType() == SKILL_TYPE_GENER) {
							if (s.getIsNotSync() != 1 && !isUpLevel(sid, s.getId())) {
								if (sid != s.getId()) {
									List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(s.getUpgrade());

									if (parseParam.size() >= 1) {
										newSkillNum = newSkillNum + parseParam.get(0).getValue();
									}
								}

								if (s.getHdtj() == 1) {
									newSkill.put(s.getSubType(), s.getId());
								} else if (s.getHdtj() == 2) {
									List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(s.getHdtjcs());
									if (parseParam.size() >= 1) {
										newSkillNum = newSkillNum + parseParam.get(0).getValue();
									}
								}
							}
						}
					}
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
			Skill skillById = null;

			int props1 = playerWeaponSkill.getProps_1();
			skillById = this.getSkillById(props1);
			if (skillById != null && newSkill.containsKey(skillById.getSubType())) {
				playerWeaponSkill.setProps_1(newSkill.get(skillById.getSubType()));
			} else {
				playerWeaponSkill.setProps_1(0);
			}

			int props2 = playerWeaponSkill.getProps_2();
			skillById = this.getSkillById(props2);
			if (skillById != null && newSkill.containsKey(skillById.getSubType())) {
				playerWeaponSkill.setProps_2(newSkill.get(skillById.getSubType()));
			} else {
				playerWeaponSkill.setProps_2(0);
			}

			int props3 = playerWeaponSkill.getProps_3();
			skillById = this.getSkillById(props3);
			if (skillById != null && newSkill.containsKey(skillById.getSubType())) {
				playerWeaponSkill.setProps_3(newSkill.get(skillById.getSubType()));
			} else {
				playerWeaponSkill.setProps_3(0);
			}

			int props4 = playerWeaponSkill.getProps_4();
			skillById = this.getSkillById(props4);
			if (skillById != null && newSkill.containsKey(skillById.getSubType())) {
				playerWeaponSkill.setProps_4(newSkill.get(skillById.getSubType()));
			} else {
				playerWeaponSkill.setProps_4(0);
			}

			int props5 = playerWeaponSkill.getProps_5();
			skillById = this.getSkillById(props5);
			if (skillById != null && newSkill.containsKey(skillById.getSubType())) {
				playerWeaponSkill.setProps_5(newSkill.get(skillById.getSubType()));
			} else {
				playerWeaponSkill.setProps_5(0);
			}

			playerWeaponSkill.setSkillNum(newSkillNum);

			Set<Integer> set = new HashSet<Integer>();
			set.addAll(newSkill.values());
			playerWeaponSkill.setUnlockProps(set);
		}
		try {
			cacheService.update(playerWeaponSkill);
		} catch (Throwable e) {
			e.printStackTrace();
		}

		// The Player is loaded so that the skill task check at the end can use its id.
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);

		if (onlinePlayer != null) {
			this.sendWeaponSkillList(onlinePlayer);
		}

		try {

			// 玩家的武器技能 变更
			String weaponSkill = this.getWeaponSkill(playerWeaponSkill.getPlayerId());
			PlayerItemInfo playerItemInfo = ServiceManager.getManager().getPlayerItemService()
					.getPlayerItemInfoByPlayer(playerWeaponSkill.getPlayerId());
			List<PlayerItem> playerItemList = playerItemInfo.getPlayerItemList();
			for (PlayerItem playerItem : playerItemList) {
				if (playerItem.getItem().isWeapon()) {
					if (playerItem.getIsUse()) {
						playerItem.setWeaponSkill(weaponSkill);
					} else {
						playerItem.setWeaponSkill("");
					}
					if (onlinePlayer != null) {
						// 发送信息给客户端，此物品已经被改变
						ServiceManager.getManager().getPlayerItemService().sendUpdateItem(onlinePlayer, playerItem);
						// 重新加载武器技能加成值
						if (playerItem.getIsUse() && onlinePlayer.getRoomId() > 0) {
							ServiceManager.getManager().getRoomService().synRoomInfo(onlinePlayer);
						}

						// Unlike the room sync, the hero team readiness is resent for every weapon
						// item while the player is online, whether or not that item is equipped.
						HeroTeam team = ServiceManager.getManager().getHeroService().getTeam(onlinePlayer.getPlayer().getHeroTeamId());
						if (team != null && team.getInRoomHero().contains(player.getId())) {
							ServiceManager.getManager().getHeroService().sendReady(team);
						}
					}
				}
			}
			cacheService.update(playerItemInfo);

		} catch (Throwable e) {
			e.printStackTrace();
			log.error("", e);
		}

		// Recomputes skill-level task progress from the reduced unlock set.
		this.checkSkillTask(player, playerWeaponSkill);

	}

	/**
	 * Follows upgradeId from skillId for at most 50 steps and reports whether upSkill is reached.
	 * The same id, or a broken chain, gives false. For chain 1→2→3, isUpLevel(1,3) moves 1 to 2,
	 * then finds upgradeId 3 on skill 2 and returns true.
	 */
	public boolean isUpLevel(int skillId, int upSkill) {
		boolean flag = false;
		int num = 0;
		if (skillId == upSkill) {
			return false;
		}

		while (num < 50) {// 最多升50级
			num++;
			Skill skillById = this.getSkillById(skillId);
			if (skillById == null) {
				break;
			}
			if (skillById.getUpgradeId() == upSkill) {
				flag = true;
				break;
			} else {
				skillId = skillById.getUpgradeId();
			}

		}
		return flag;

	}

	/**
	 * Each unlocked skill with a positive level parameter L is counted once for every level from L
	 * down to 1, at most 100 times. Unlocked skills with L=3 and L=2 give {3:1, 2:2, 1:2}, which
	 * is passed on to addJNDJ.
	 */
	@Override
	public void checkSkillTask(Player player, PlayerWeaponSkill playerSkill) {
		Set<Integer> unlockProps = playerSkill.getUnlockProps();
		Map<Integer, Integer> map = new HashMap<Integer, Integer>();
		for (int sid : unlockProps) {
			Skill skillById = this.getSkillById(sid);
			if(skillById!=null&&skillById.getSpecialAttackParam()>0){
				int i=0;
				int level=skillById.getSpecialAttackParam();
				while(i<100&&level>0){
					i++;
					map.put(level, MapUtils.getInteger(map, level,0)+1);
					level--;
				}
			}
		}
		ServiceManager.getManager().getTaskService().addJNDJ(player.getId(), map);
		
	}

	/**
	 * Weighted pick: sums the weights, draws from getRandomNum(1, total+1), and returns the first
	 * skill whose running total reaches the draw. With weights 2, 3, 5 and a draw of 4, the
	 * running totals are 2 then 5, so the second skill is picked. Returns null on an empty list or
	 * an error.
	 */
	@Override
	public RandomSkill getRandomSkill() {
		try {
			List<RandomSkill> randomSkillList = cacheService.getAll(RandomSkill.class);
			int totalPrecent = 0;
			for (RandomSkill randomSkill : randomSkillList) {
				totalPrecent = totalPrecent + randomSkill.getWeight();
			}
			int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
			int precent = 0;
			for (RandomSkill randomSkill : randomSkillList) {
				precent = precent + randomSkill.getWeight();
				if (precent >= random) {
					return randomSkill;
				}
			}
		} catch (Throwable e) {
			log.error(e, e);
		}
		return null;

	}

	/**
	 * For each positive id, finds the first skill with the same type and subType whose level
	 * parameter equals level, and appends it followed by "|". Ids with no match add nothing. The
	 * trailing "|" is removed once at the end.
	 */
	@Override
	public String getFixLevelSkillBySameType(int level, int... skillIds) {
		// 5|8|44
		StringBuilder sb = new StringBuilder();
		try {
			List<Skill> skillList = cacheService.getAll(Skill.class);
			for (int skillId : skillIds) {
				if (skillId > 0) {
					Skill skill = this.getSkillById(skillId);
					for (Skill tmp : skillList) {
						if (tmp.getSkillType() == skill.getSkillType() && tmp.getSubType() == skill.getSubType() && tmp.getSpecialAttackParam() == level) {
							sb.append(tmp.getId()).append("|");
							break;

						}
					}
				}
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
		} catch (Throwable e) {
			log.error("", e);
		}

		return sb.toString();
	}

	/**
	 * Keeps slot positions: each positive id is replaced by its same-line skill at the given
	 * level, or 0 if none exists. Non-positive entries are copied as they are.
	 */
	@Override
	public int[] getFixLevelPropsBySameType(int level, int[] props) {
		// 返回长度为5的数组，索引对应技能槽
		int[] newProps = new int[5];
		try {
			List<Skill> skillList = cacheService.getAll(Skill.class);
			for (int i = 0; i < props.length; i++) {
				int sid = props[i];
				if (sid > 0) {
					Skill skill = this.getSkillById(sid);
					for (Skill tmp : skillList) {
						if (tmp.getSkillType() == skill.getSkillType() && tmp.getSubType() == skill.getSubType() && tmp.getSpecialAttackParam() == level) {
							newProps[i] = tmp.getId();
							break;
						}
					}
				} else {
					newProps[i] = sid;
				}
			}
		} catch (Throwable e) {
			log.error("", e);
		}
		return newProps;
	}

	/**
	 * Always returns five "|"-separated values, zeros included, for example "5|0|0|8|0". Slot 5 is
	 * read with the VIP level.
	 */
	@Override
	public String getPlayerProps(Player player) {
		PlayerSkill playerSkill = this.getPlayerSkill(player.getId());
		StringBuffer sb = new StringBuffer();
		sb.append(playerSkill.getProps_1(player.getLevel()));
		sb.append("|");
		sb.append(playerSkill.getProps_2(player.getLevel()));
		sb.append("|");
		sb.append(playerSkill.getProps_3(player.getLevel()));
		sb.append("|");
		sb.append(playerSkill.getProps_4(player.getLevel()));
		sb.append("|");
		sb.append(playerSkill.getProps_5(player.getVipLevel()));
		return sb.toString();
	}
	
}
