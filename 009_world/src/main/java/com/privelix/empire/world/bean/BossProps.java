/*
 * Maps a row of tab_boss_props to a bean whose one declared column is an integer weight, bound
 * through the annotated getter and its setter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_boss_props")
@BeanInfo(loadtype = 0)
public class BossProps extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int weight;

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}
}
