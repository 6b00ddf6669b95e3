/*
 * Runtime copy of a Buff attached to a combatant. The constructor snapshots the table values, and
 * remTime advances the buff and reports how many interval ticks fell due. The object also holds
 * the per-round effects list and the caster.
 */
package com.privelix.empire.battle.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类描述：combat上的buff
 * 
 */
public class BuffInfo
{
	private int buffId;// buffId
	private int buffType;// 状态类型(比如中毒类,buff类,控制类)
	private int buffLevel;// 状态优先级(优先级高的会把优先级底的同类型状态覆盖)
	private int onsetType;// 触发类型(0-立即触发 1-概率触发(epp显示概率),2-概率触发(实际概率))
	private int effectId;// 效果Id
	private int disperse;// 驱散类型(0-免驱散,1-命中时驱散,2-必驱散)
	private int interval;// 触发时间间隔
	private int duration;// 持续回合/次
	/**
	 * Progress toward the next tick, kept below interval after each remTime call that fires.
	 */
	private int time;// 已过时间

	private List<BattleEffect> boutEffect = new ArrayList<BattleEffect>();// 每回合效果(转换成boutEffect)
	private Combat shootCombat;// 施法者;

	/**
	 * time starts at 0, boutEffect starts empty and shootCombat stays null until it is set.
	 */
	public BuffInfo(Buff buff)
	{
		this.buffId = buff.getId();
		this.buffType = buff.getBuffType();
		this.buffLevel = buff.getBuffLevel();
		this.onsetType = buff.getOnsetType();
		this.effectId = buff.getEffectId();
		this.disperse = buff.getDisperse();
		this.interval = buff.getInterval();
		this.duration = buff.getDuration();

	}

	public int getBuffId()
	{
		return buffId;
	}

	public void setBuffId(int buffId)
	{
		this.buffId = buffId;
	}

	public int getBuffType()
	{
		return buffType;
	}

	public void setBuffType(int buffType)
	{
		this.buffType = buffType;
	}

	public int getBuffLevel()
	{
		return buffLevel;
	}

	public void setBuffLevel(int buffLevel)
	{
		this.buffLevel = buffLevel;
	}

	public int getOnsetType()
	{
		return onsetType;
	}

	public void setOnsetType(int onsetType)
	{
		this.onsetType = onsetType;
	}

	public int getEffectId()
	{
		return effectId;
	}

	public void setEffectId(int effectId)
	{
		this.effectId = effectId;
	}

	public int getDisperse()
	{
		return disperse;
	}

	public void setDisperse(int disperse)
	{
		this.disperse = disperse;
	}

	public int getInterval()
	{
		return interval;
	}

	public void setInterval(int interval)
	{
		this.interval = interval;
	}

	public int getDuration()
	{
		return duration;
	}

	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public List<BattleEffect> getBoutEffect()
	{
		return boutEffect;
	}

	public void setBoutEffect(List<BattleEffect> boutEffect)
	{
		this.boutEffect = boutEffect;
	}

	public int getTime()
	{
		return time;
	}

	/**
	 * 方法描述：time已过时间/duration可用回合(次)数/interval触发间隔, 返回本次触发次数
	 */
	public int remTime(int time)
	{
		// Elapsed time is capped by the remaining duration: a buff with 1 left that is given 5
		// only advances by 1, and duration stops at 0.
		if (duration >= time)
		{
			duration -= time;
		}
		else
		{
			time = duration;
			duration = 0;
		}

		this.time += time;
		// An interval below 1 means no ticks are ever reported, though duration still runs down.
		if(interval >= 1)
		{
			if (this.time >= interval)
			{
				// Example: with interval 2, time 1 and enough duration, remTime(3) makes time 4,
				// returns 2 and leaves time at 0.
				int ret = this.time / interval;
				this.time = this.time % interval;
				return ret;
			}
		}
		return 0;
	}

	public Combat getShootCombat()
	{
		return shootCombat;
	}

	public void setShootCombat(Combat shootCombat)
	{
		this.shootCombat = shootCombat;
	}

}
