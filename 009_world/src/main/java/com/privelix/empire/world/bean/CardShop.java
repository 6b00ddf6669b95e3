/*
 * Maps a row of tab_card_shop to a bean holding a price string, an item string, an integer rate
 * and a random rebate value, each bound to its column through the annotated getter. Both strings
 * stay raw, and the class does no parsing, pricing or rate math of its own.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_card_shop")
@BeanInfo(loadtype = 0)
public class CardShop extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String price;
	private String item;
	private int rate;
	private int randomRebate;

	@Column(name = "price")
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Column(name = "item")
	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Column(name = "random_rebate")
	public int getRandomRebate() {
		return randomRebate;
	}

	public void setRandomRebate(int randomRebate) {
		this.randomRebate = randomRebate;
	}
}
