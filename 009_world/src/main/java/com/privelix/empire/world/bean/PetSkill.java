/*
 * Maps a row of tab_pet_skill as a cached entity with a chance and a sub type, both plain ints
 * bound through annotated getters; this class neither sets nor checks the unit or range of chance.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pet_skill")
@BeanInfo(loadtype = 0)
public class PetSkill extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int chance;
	private int subType;

	@Column(name = "chance")
	public int getChance() {
		return chance;
	}

	public void setChance(int chance) {
		this.chance = chance;
	}

	@Column(name = "sub_type")
	public int getSubType() {
		return subType;
	}

	public void setSubType(int subType) {
		this.subType = subType;
	}
}
