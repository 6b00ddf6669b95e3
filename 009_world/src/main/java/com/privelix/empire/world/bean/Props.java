/*
 * Maps a row of tab_props as a cached entity with a grade and a weight, both plain ints; nothing
 * here checks or normalises the weight, so zero or negative values pass through as stored.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_props")
@BeanInfo(loadtype = 0)
public class Props extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int grade;
	private int weight;

	@Column(name = "grade")
	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

}
