/*
 * Maps a row of tab_flowers to a bean with an integer popularity and two strings, consume and
 * profit, each bound to its column through the annotated getter. The strings are kept raw, and
 * nothing here parses them or applies the popularity.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_flowers")
@BeanInfo(loadtype = 0)
public class Flowers extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int popularity;
	private String consume;
	private String profit;

	@Column(name = "popularity")
	public int getPopularity() {
		return popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	@Column(name = "consume")
	public String getConsume() {
		return consume;
	}

	public void setConsume(String consume) {
		this.consume = consume;
	}

	@Column(name = "profit")
	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}
}
