/*
 * Skill table row made of plain fields plus parsed views of its string columns. setEffectId and
 * setSubSkillId parse eagerly into effectIdList and subSkillSet as each value is set.
 * getUpgradeMap and getActParameMap parse lazily on their first call and cache the map. The
 * derived collections are marked JsonIgnore, so they are left out of JSON.
 */
package com.privelix.empire.battle.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 类描述：技能表
 * 
 */
public class Skill
{
	private int id;
	private int skillType;// 释放条件(0-技能帝好了之后自动释放,1-技能IcdTime好了后需要手动控制释放时机,2-进入战斗时无CD)
	private int subType;// 子类型(战士,法师,猎人,自然法师)
	private String effectId;// 效果ID(格式[1,2,3,4])
	private int coolingTime;// 冷却时间(回合数)
	private int consume;// 消耗怒气
	private int hdtj;// 触发类型(0-无条件,1-收到普通攻击时,2-怒气达到Y时,3-被暴击时,4-对方无怒时（预留提供）)
	private String hdtjcs;// 触发参数
	private int scope;// 影响范围
	private String upgrade;// 升级消耗(格式[道具ID,数量])
	private int upgradeId;// 升级前一技能（不能有多个，）,除正常的6，9,-1,8的技能ID
	private String subSkillId;// 子技能集合
	private int rate;//触发概率0.00-100.00
	private int startTime;// 开始CTB值 英雄,双方0; 有优秀之类的影响为500;双方无
	@JsonIgnore
	private Set<Integer> subSkillSet = new HashSet<Integer>();
	@JsonIgnore
	private List<Integer> effectIdList = new ArrayList<Integer>();
	@JsonIgnore
	private Map<Integer, Integer> upgradeMap;
	@JsonIgnore
	private Map<Integer,Integer> actParameMap;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public int getSkillType()
	{
		return skillType;
	}

	public void setSkillType(int skillType)
	{
		this.skillType = skillType;
	}

	public int getSubType()
	{
		return subType;
	}

	public void setSubType(int subType)
	{
		this.subType = subType;
	}

	public String getEffectId()
	{
		return effectId;
	}

	public void setEffectId(String effectId)
	{
		this.effectId = effectId;
		// Example: "[1,-1,3]" adds 1 and 3 to effectIdList; "-1" entries are skipped.
		String[] effIds = effectId.replace("[", "").replace("]", "").split(",");
		for(String effId : effIds)
		{
			if(!effId.equals("-1"))
			{
				effectIdList.add(Integer.parseInt(effId));
			}
		}
	}

	public int getCoolingTime()
	{
		return coolingTime;
	}

	public void setCoolingTime(int coolingTime)
	{
		this.coolingTime = coolingTime;
	}

	public int getConsume()
	{
		return consume;
	}

	public void setConsume(int consume)
	{
		this.consume = consume;
	}

	public int getHdtj()
	{
		return hdtj;
	}

	public void setHdtj(int hdtj)
	{
		this.hdtj = hdtj;
	}

	public String getHdtjcs()
	{
		return hdtjcs;
	}

	public void setHdtjcs(String hdtjcs)
	{
		this.hdtjcs = hdtjcs;
	}

	public int getScope()
	{
		return scope;
	}

	public void setScope(int scope)
	{
		this.scope = scope;
	}

	public String getUpgrade()
	{
		return upgrade;
	}

	public void setUpgrade(String upgrade)
	{
		this.upgrade = upgrade;
	}

	public int getUpgradeId()
	{
		return upgradeId;
	}

	public void setUpgradeId(int upgradeId)
	{
		this.upgradeId = upgradeId;
	}

	public String getSubSkillId()
	{
		return subSkillId;
	}

	public int getRate()
	{
		return rate;
	}

	public void setRate(int rate)
	{
		this.rate = rate;
	}

	public int getStartTime()
	{
		return startTime;
	}

	public void setStartTime(int startTime)
	{
		this.startTime = startTime;
	}

	public void setSubSkillId(String subSkillId)
	{
		this.subSkillId = subSkillId;
		// Null or empty input leaves the set as it is. "101,102" adds both ids; brackets are not
		// stripped here.
		if (null != this.subSkillId && this.subSkillId.length() > 0)
		{
			String[] datas = this.subSkillId.split(",");
			for (String skillId : datas)
			{
				subSkillSet.add(Integer.parseInt(skillId));
			}
		}
	}

	public List<Integer> getEffectIdList()
	{
		return effectIdList;
	}
	
	/**
	 * 方法描述：获取升级技能的map
	 */
	public Map<Integer, Integer> getUpgradeMap()
	{
		// Built once and cached, so later changes to upgrade are not reflected.
		if(null == upgradeMap)
		{
			upgradeMap = new HashMap<Integer, Integer>();
			// "-1" yields an empty map, and "[5001,3]" yields {5001=3}; only the first pair is
			// read.
			if(!upgrade.equals("-1"))
			{
				String[] upgradeInfo = upgrade.replace("[", "").replace("]", "").split(",");
				upgradeMap.put(Integer.parseInt(upgradeInfo[0]), Integer.parseInt(upgradeInfo[1]));
			}
		}
		return upgradeMap;
	}
	
	/**
	 * 方法描述：获取触发条件的参数map
	 */
	public Map<Integer, Integer> getActParameMap()
	{
		// Cached after the first call, so hdtj or hdtjcs set later are ignored.
		if(null == actParameMap)
		{
			actParameMap = new HashMap<Integer, Integer>();
			// Parameters are parsed only for trigger type 2; any other hdtj gives an empty map.
			if(hdtj == 2)
			{
				// "[1,50&2,80]" gives {1=50, 2=80}, and a repeated key keeps the later value.
				String[] datas =  hdtjcs.replace("[", "").replace("]", "").split("&");
				for(String data:datas)
				{
					String[] parameInfo = data.split(",");
					actParameMap.put(Integer.parseInt(parameInfo[0]), Integer.parseInt(parameInfo[1]));
				}
			}
		}
		return actParameMap;
	}

	/**
	 * Answers from subSkillSet, so it returns false for every id until setSubSkillId has filled
	 * the set.
	 */
	public boolean isSubSkill(int skillId)
	{
		return subSkillSet.contains(skillId);
	}

}
