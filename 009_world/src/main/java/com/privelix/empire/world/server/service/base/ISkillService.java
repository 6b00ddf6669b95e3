package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.battle.BattleTeam;
import com.privelix.empire.world.battle.Combat;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerSkill;
import com.privelix.empire.world.bean.PlayerWeaponSkill;
import com.privelix.empire.world.bean.RandomSkill;
import com.privelix.empire.world.bean.Skill;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * Skill service covering property, weapon and pet skills, plus the skill effects used in combat.
 */
public interface ISkillService {

	/**
	 * Looks up a skill definition by its id.
	 */
	public Skill getSkillById(int id);

	public List<Skill> getSkillListByType(int type);

	public PlayerSkill getPlayerSkill(int playerId);

	/**
	 * 升级属性技能
	 * 
	 * @param playerId
	 * @param propId
	 * @param type
	 */
	public void changeProps(int playerId, int propId, int type);

	/**
	 * 升级武器技能
	 * 
	 * @param playerId
	 * @param index 位置
	 * @param skill 技能
	 * @param unLockNum 解锁的格子数
	 */
	public void changeWeaponProps(int playerId, int index, int skill, int unLockNum);

	/**
	 * 变化神兵属性
	 * 
	 * @param wp
	 * @param modelId
	 */
	public void changeShapeSkill(WorldPlayer wp, int modelId);

	/**
	 * 升级武器技能
	 * 
	 * @param pws 武器对象
	 * @param index 位置
	 * @param skill 技能
	 * @param unLockNum 解锁的格子数
	 * @param isSendBag
	 */
	public void changeWeaponProps(PlayerWeaponSkill pws, int index, int skill, int unLockNum, boolean isSendBag);

	/**
	 * 解锁属性技能
	 * 
	 * @param playerId
	 * @param unLockNum 解锁数量
	 */
	public void unlockProps(int playerId, int unLockNum);

	/**
	 * Uses the skill for the battle team on the given target indexes; the boolean result reports
	 * whether it was used.
	 */
	public boolean useSkill(Combat combat, BattleTeam battleTeam, int skillId, int[] indexs);

	public List<Skill> getAllSkill();

	/**
	 * Applies the hit effect of a skill to the targets at the given indexes.
	 */
	public void hitSkill(Combat combat, BattleTeam battleTeam, int skillId, int[] indexs);
	
	public void sendSkillList(WorldPlayer wp);
	
	public void sendWeaponSkillList(WorldPlayer wp);
	
	public void sendShapeSkillList(WorldPlayer wp);
	
	public void sendPlayerSkills(WorldPlayer wp);
	
	/**
	 * Updates the player's skills after a level up.
	 */
	public void upLevel(WorldPlayer wp);

	/**
	 * Updates the player's skills after a VIP level change.
	 */
	public void upVipLevel(WorldPlayer wp);

	/**
	 * 出场宠物全体暴击
	 * 
	 * @param combat
	 * @param battleTeam
	 * @param indexs
	 */
	public void petSkill0(Combat combat, BattleTeam battleTeam, int[] indexs);

	/**
	 * 出场宠物全体被暴击
	 * 
	 * @param combat
	 * @param battleTeam
	 * @param indexs
	 */
	public void petSkill1(Combat combat, BattleTeam battleTeam, int[] indexs);
	
	/**
	 * Returns the player's weapon skill record, which the overload of changeWeaponProps that takes
	 * a record also accepts.
	 */
	public PlayerWeaponSkill getPlayerWeaponSkill(int playerId);

	/**
	 * Writes a skill log entry for the player under the given type and key.
	 */
	public void addSkillLog(int playerId, int skillId, int type, String key);

	public void changeSkillNum(int playerId, int type, int level);
	
	public String getWeaponSkill(int playerId);

	/**
	 * 重置技能信息
	 * @param playerId
	 */
	public void resetSkill(int playerId);
	
	/**
	 * Updates task progress based on the player's weapon skills.
	 */
	public void checkSkillTask(Player player, PlayerWeaponSkill pws);
	
	public void checkWeaponSkill(PlayerWeaponSkill playerWeaponSkill, int level);

	/**
	 * Returns a random skill entry.
	 */
	public RandomSkill getRandomSkill();

	/**
	 * 相同类型的技能，总等级不变，具体的分配，通过随机获得
	 * 格式1：宠物属性技能id-宠物属性技能等级-召唤技能id-召唤技能等级-进阶属性技能id-进阶属性技能等级-主角技能id-主角技能等级
	 * @param callSkillId	召唤技能id
	 * @param petSkills 	宠物技能等级
	 * @return
	 * 格式2：所有宠物前鼓舞技能id_总等级|所有宠物进阶后鼓舞技能id_总等级|主角技能id_总等级
	 */
	public String getFixLevelSkillBySameType(int callSkillId, int ...petSkills);
	
	/**
	 * 获得调整前技能等级
	 * @param callSkill
	 * @param petSkills
	 * @return
	 */
	public int[] getFixLevelPropsBySameType(int callSkill, int[] petSkills);
	
	/**
	 * 把珍兽的技能属性展示出来
	 * @param player
	 * @return
	 */
	public String getPlayerProps(Player player);
	
}
