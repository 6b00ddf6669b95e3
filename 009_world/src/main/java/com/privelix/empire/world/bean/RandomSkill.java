/*
 * Maps a row of tab_random_skill as a cached entity holding a skill id and a weight.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_random_skill")
@BeanInfo(loadtype = 0)
public class RandomSkill extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * skillId is a String, not an int like buffId or the skill id in PetSkillNew, so it must be
	 * converted before any numeric use; nothing here parses it.
	 */
	private String skillId;
	private int weight;

	@Column(name = "skill_id")
	public String getSkillId() {
		return skillId;
	}

	public void setSkillId(String skillId) {
		this.skillId = skillId;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
