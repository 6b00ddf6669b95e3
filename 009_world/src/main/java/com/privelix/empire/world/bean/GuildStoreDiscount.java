/*
 * Maps one row of tab_guild_store_discount carrying a single int discount, which this class only
 * stores.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_store_discount")
@BeanInfo(loadtype = 0)
public class GuildStoreDiscount extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int discount;

	@Column(name = "discount")
	public int getDiscount() {
		return discount;
	}

	public void setDiscount(int discount) {
		this.discount = discount;
	}
}
