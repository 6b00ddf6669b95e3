/*
 * JPA entity mapped to tab_guild_task_flush, holding an int sum and a cost string. The column
 * mappings sit on the getters, and the class adds no logic beyond plain get and set.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_task_flush")
@BeanInfo(loadtype = 0)
public class GuildTaskFlush extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int sum;
	private String cost;

	@Column(name = "sum")
	public int getSum() {
		return sum;
	}

	public void setSum(int sum) {
		this.sum = sum;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}
}
