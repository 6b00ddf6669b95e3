package com.privelix.empire.world.battle;

import com.privelix.empire.world.bean.Skill;

/**
 * 
 * 类描述：技能时间和技能
 * 
 */
public class CombatSkill
{
	private int skillId;// 技能ID
	/**
	 * Per-combatant cooldown, kept apart from the shared Skill definition.
	 */
	private int cdTime;// 技能时间,-1-释放,可用（但前提CTB够）, >0-还需要的时间
	private Skill skill;// 技能;

	public CombatSkill(Skill skill)
	{
		this.skillId = skill.getId();
		// The starting cooldown is taken from the skill's start CTB value, not from its cooling
		// time.
		this.cdTime = skill.getStartTime();
		this.skill = skill;
	}

	public int getSkillId()
	{
		return skillId;
	}

	public void setSkillId(int skillId)
	{
		this.skillId = skillId;
	}

	public int getCdTime()
	{
		return cdTime;
	}

	public void setCdTime(int cdTime)
	{
		this.cdTime = cdTime;
	}

	public Skill getSkill()
	{
		return skill;
	}

	public void setSkill(Skill skill)
	{
		this.skill = skill;
	}

}
