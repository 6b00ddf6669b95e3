/*
 * Records the sales count of one hot-selling mall item, with the mall id marked as the cache key.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import java.util.concurrent.atomic.AtomicInteger;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 热卖商品列表
 */
@Entity
@Table(name = "game_hot_mall")
@BeanInfo(loadtype = 0)
public class HotMall extends BaseBean {
	/**
	 * 版本号
	 */
	private static final long serialVersionUID = 1L;

	/** 商品编号 */
	private int mallId;
	/** 销量 */
	private AtomicInteger saleCount = new AtomicInteger();

	@Column(name = "mall_id")
	@CacheKey
	public int getMallId() {
		return mallId;
	}

	public void setMallId(int itemId) {
		this.mallId = itemId;
	}

	/**
	 * The count lives in an AtomicInteger that starts at 0. The mapped int property reads it with
	 * get and replaces it with set, so loading from sale_count overwrites any earlier value rather
	 * than adding to it.
	 */
	@Column(name = "sale_count")
	public int getSaleCount() {
		return saleCount.get();
	}

	public void setSaleCount(int pSaleCount) {
		this.saleCount.set(pSaleCount);
	}
}
