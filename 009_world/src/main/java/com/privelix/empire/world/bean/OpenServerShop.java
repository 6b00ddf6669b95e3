/*
 * Maps a row of game_open_server_shop holding a day number, plus price and item lists typed as
 * parsed ParamInfo entries. Both lists are marked @Transient, so JPA neither loads nor saves them;
 * they stay null until their setters are called.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_open_server_shop")
@BeanInfo(loadtype = 0)
public class OpenServerShop extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int dayNum;
	private List<ServiceUtils.ParamInfo> priceList;
	private List<ServiceUtils.ParamInfo> itemList;

	@Column(name = "day_num")
	public int getDayNum() {
		return dayNum;
	}

	public void setDayNum(int dayNum) {
		this.dayNum = dayNum;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes made through the returned list show
	 * up in this entity.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getPriceList() {
		return priceList;
	}

	public void setPriceList(List<ServiceUtils.ParamInfo> priceList) {
		this.priceList = priceList;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItemList() {
		return itemList;
	}

	public void setItemList(List<ServiceUtils.ParamInfo> itemList) {
		this.itemList = itemList;
	}
}
