/*
 * Maps a row of tab_pet_skill_new as a cached entity: a type, a short level, a skill id, a sub
 * type and four chance columns. Every value is copied straight from its column, and nothing in
 * this class combines the chances or checks their ranges.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pet_skill_new")
@BeanInfo(loadtype = 0)
public class PetSkillNew extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;
	/**
	 * Held as a short, so level must stay within -32768 to 32767; setLevel takes a short, so an
	 * int argument needs an explicit cast.
	 */
	private short level;
	private int skillId;
	private int subType;
	/**
	 * chance1 to chance3 and chance are four independent columns, and this class gives no rule
	 * linking them, such as a required sum.
	 */
	private int chance1;
	private int chance2;
	private int chance3;
	private int chance;

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "level")
	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	@Column(name = "skill_id")
	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	@Column(name = "sub_type")
	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}

	@Column(name = "chance1")
	public int getChance1() {
		return chance1;
	}

	public void setChance1(int chance1) {
		this.chance1 = chance1;
	}

	@Column(name = "chance2")
	public int getChance2() {
		return chance2;
	}

	public void setChance2(int chance2) {
		this.chance2 = chance2;
	}

	@Column(name = "chance3")
	public int getChance3() {
		return chance3;
	}

	public void setChance3(int chance3) {
		this.chance3 = chance3;
	}

	@Column(name = "chance")
	public int getChance() {
		return chance;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}
}
