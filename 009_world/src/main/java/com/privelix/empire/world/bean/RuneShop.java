/*
 * Configuration row of the rune shop: a player level range, an item string for each sex, a price
 * string and a draw weight. Each of the three string setters also parses its string with
 * ServiceUtils.parseParam and caches the result. The parsed lists therefore match the raw columns
 * only when values are assigned through those setters. The lists are exposed through @Transient
 * getters and are not persisted.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 符石商店表
 */
@Entity
@Table(name = "tab_rune_shop")
@BeanInfo(loadtype = 0)
public class RuneShop extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	// 玩家起始等级
	private int startLevel;
	
	// 玩家结束等级
	private int endLevel;
	
	// 男性物品
	private String itemBoy;
	
	// 女性物品
	private String itemGirl;
	
	// 价格
	private String price;
	
	// 抽取权重
	private int weight;
	
	// 解析价格
	private List<ServiceUtils.ParamInfo> priceList;
	
	// 解析男性物品
	private List<ServiceUtils.ParamInfo> itemBoyList;
	
	// 解析女性物品
	private List<ServiceUtils.ParamInfo> itemGirlList;

	@Basic
	@Column(name = "start_level")
	public int getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	@Basic
	@Column(name = "end_level")
	public int getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(int endLevel) {
		this.endLevel = endLevel;
	}

	@Basic
	@Column(name = "item_boy")
	public String getItemBoy() {
		return itemBoy;
	}

	/**
	 * The string is parsed again on every assignment, so itemBoyList always matches the latest
	 * string set here.
	 */
	public void setItemBoy(String itemBoy) {
		this.itemBoy = itemBoy;
		this.itemBoyList = ServiceUtils.parseParam(itemBoy);
	}

	@Basic
	@Column(name = "item_girl")
	public String getItemGirl() {
		return itemGirl;
	}

	public void setItemGirl(String itemGirl) {
		this.itemGirl = itemGirl;
		this.itemGirlList = ServiceUtils.parseParam(itemGirl);
	}

	@Basic
	@Column(name = "price")
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
		this.priceList = ServiceUtils.parseParam(price);
	}

	@Basic
	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	/**
	 * Returns null if setPrice has never been called, because the list is built only inside that
	 * setter.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getPriceList() {
		return priceList;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItemBoyList() {
		return itemBoyList;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItemGirlList() {
		return itemGirlList;
	}
	
}
