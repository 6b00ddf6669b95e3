/*
 * Table row holding an effect definition string. On first request the string is parsed into
 * EffectInfo records and cached in a volatile field that JSON ignores.
 */
package com.privelix.empire.battle.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class Effect
{
	private int id;

	// 效果数据,多个效果之间用"&"隔开,每个效果格式为:
	// 触发类型,目标类型,影响类型,子类型,[参数...]
	private String effect;

	@JsonIgnore
	private volatile List<EffectInfo> effectList;

	public int getId()
	{
		return id;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public String getEffect()
	{
		return effect;
	}

	public void setEffect(String effect)
	{
		this.effect = effect;
	}

	/**
	 * 方法描述：获取效果列表
	 */
	public List<EffectInfo> getEffectList()
	{
		// The list is built fully before it is assigned, so readers never see a half-filled list.
		// Two threads may each parse, and one result replaces the other.
		if(null == effectList)
		{
			List<EffectInfo> list = new ArrayList<EffectInfo>();
			// Brackets are dropped wherever they appear. "[1,2,3,4,5,6&7,8,9,10]" gives two
			// entries: the first with parameters {5,6}, the second with no parameters set.
			String[] effectInfos = effect.replace("[", "").replace("]", "").split("&");
			for(String effectInfo : effectInfos)
			{
				String[] info = effectInfo.split(",");
				EffectInfo ei = new EffectInfo();
				list.add(ei);
				ei.setOnsetType(Integer.parseInt(info[0]));
				ei.setTargetType(Integer.parseInt(info[1]));
				ei.setType(Integer.parseInt(info[2]));
				ei.setSubtype(Integer.parseInt(info[3]));
				if(info.length > 4)
				{
					int[] parameters = new int[info.length - 4];
					for(int i=4;i<info.length;i++)
					{
						parameters[i - 4] = Integer.parseInt(info[i]);
					}
					ei.setParameters(parameters);
				}
			}
			effectList = list;
		}
		return effectList;
	}
}
