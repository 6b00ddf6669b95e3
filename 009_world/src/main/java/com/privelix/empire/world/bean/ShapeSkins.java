/*
 * Configuration row of tab_shape_skins describing one skin: its name, quality, required partner
 * experience level, passive skill string, energy cost string and the id of another skin. Each
 * value is a plain column read and written through its annotated getter and setter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="tab_shape_skins")
@BeanInfo(loadtype = 0)
public class ShapeSkins extends BaseBean {

	private static final long serialVersionUID = 1L;
	
	private String name; // 皮肤名称
	private int quality;  // 皮肤品质
	private int shapeExp; // 需要伙伴经验等级
	private String passiveSkill; // 被动技能id
	private String spCost; // 消耗能量
	private int nextId; // 下一个皮肤id
	
	@Basic
    @Column(name="name")
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	@Basic
    @Column(name="quality")
	public int getQuality() {
		return quality;
	}
	public void setQuality(int quality) {
		this.quality = quality;
	}
	
	@Basic
    @Column(name="shape_exp")
	public int getShapeExp() {
		return shapeExp;
	}
	public void setShapeExp(int shapeExp) {
		this.shapeExp = shapeExp;
	}
	
	/**
	 * passiveSkill and spCost are strings kept unparsed; this class never reads their format.
	 */
	@Basic
    @Column(name="passive_skill")
	public String getPassiveSkill() {
		return passiveSkill;
	}
	public void setPassiveSkill(String passiveSkill) {
		this.passiveSkill = passiveSkill;
	}
	
	@Basic
    @Column(name="sp_cost")
	public String getSpCost() {
		return spCost;
	}
	public void setSpCost(String spCost) {
		this.spCost = spCost;
	}
	
	/**
	 * The field and accessors are named nextId but map to the column next_shape.
	 */
	@Basic
    @Column(name="next_shape")
	public int getNextId() {
		return nextId;
	}
	public void setNextId(int nextId) {
		this.nextId = nextId;
	}
	
	
	
	
	
}
