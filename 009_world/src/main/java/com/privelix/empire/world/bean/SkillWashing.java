/*
 * JPA entity for tab_skill_washing rows, each pairing a skill id with a rate. Both are plain ints
 * passed through unchanged, with no range check on the rate.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_skill_washing")
@BeanInfo(loadtype = 0)
public class SkillWashing extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int skillId;
	private int rate;

	@Column(name = "skill_id")
	public int getSkillId() {
		return skillId;
	}

	public void setSkillId(int skillId) {
		this.skillId = skillId;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
