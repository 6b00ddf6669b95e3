/*
 * Holds one pet advancement step from tab_pet_advanced, cache-keyed by both itemId and level. It
 * keeps display data (name, icon, stage name and animation), the player level needed, the property
 * bonus and the total number of pets consumed. The cost string is what getCostList parses.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 宠物进阶表
 *
 */
@Entity
@Table(name = "tab_pet_advanced")
@BeanInfo(loadtype = 0)
public class PetAdvanced extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int itemId;					// 对应item表中的ID
	private String evoName;				// 宝宝名
	private short level;				// 阶数
	private String evoIcon;				// 头像文件名
	private String evoStage;			// 阶段名
	private String animation;			// 动画文件名
	private short needLevel;			// 升级所需人的等级
	/**
	 * On this 10000 scale, 1500 is a 15 percent bonus.
	 */
	private short propertyRate;			// 属性加成(10000制)
	private String cost;				// 升阶所需的消耗(材料,钻石),[[材料1的id,材料1的数量],[材料2的id,材料2的数量],[钻石的id,钻石的数量]]
	private int totalPet;				// 组合成该宝宝所吞噬的所有宝宝数量

	@Basic
	@CacheKey
	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	@Basic
	@Column(name = "evo_name")
	public String getEvoName() {
		return evoName;
	}

	public void setEvoName(String evoName) {
		this.evoName = evoName;
	}

	@Basic
	@CacheKey
	@Column(name = "level")
	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}
	
	@Basic
	@Column(name = "evo_icon")
	public String getEvoIcon() {
		return evoIcon;
	}

	public void setEvoIcon(String evoIcon) {
		this.evoIcon = evoIcon;
	}
	
	@Basic
	@Column(name = "animation")
	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	@Basic
	@Column(name = "need_level")
	public short getNeedLevel() {
		return needLevel;
	}

	public void setNeedLevel(short needLevel) {
		this.needLevel = needLevel;
	}
	
	@Basic
	@Column(name = "property_rate")
	public short getPropertyRate() {
		return propertyRate;
	}

	public void setPropertyRate(short propertyRate) {
		this.propertyRate = propertyRate;
	}
	
	@Basic
	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
	
	@Basic
	@Column(name = "total_pet")
	public int getTotalPet() {
		return totalPet;
	}

	public void setTotalPet(int totalPet) {
		this.totalPet = totalPet;
	}
	
	@Basic
	@Column(name="evo_stage")
	public String getEvoStage() {
		return evoStage;
	}

	public void setEvoStage(String evoStage) {
		this.evoStage = evoStage;
	}
	
	@Transient
	public List<ParamInfo> getCostList() {
		// The cost is parsed again on every call. Going by the cost field's layout, the list holds
		// the material entries followed by the diamond entry, each as an id and an amount.
		List<ParamInfo> list = ServiceUtils.parseParam(getCost());
		return list;
		
	}
}
