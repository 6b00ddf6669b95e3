/*
 * JPA entity for game_vip_gifts rows. Three string columns, item1, item2 and nowPrice, each have a
 * parsed list. Their setters store the raw text and then build the matching @Transient list with
 * ServiceUtils.parseParam, so each list is only as current as the last setter call. price,
 * needVip, num and type are plain pass-through columns, and price has no parsed counterpart.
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
@Table(name = "game_vip_gifts")
@BeanInfo(loadtype = 0)
public class VipGifts extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int needVip;
	private int num;
	/**
	 * None of the three lists has a setter. They change only through setItem1, setItem2 or
	 * setNowPrice, so assigning the string fields any other way leaves the lists stale.
	 */
	private List<ServiceUtils.ParamInfo> nowPriceList;
	private List<ServiceUtils.ParamInfo> item1List;
	private List<ServiceUtils.ParamInfo> item2List;
	private int type;
	private String item1;
	private String item2;
	private String price;
	private String nowPrice;

	@Column(name = "need_vip")
	public int getNeedVip() {
		return needVip;
	}

	public void setNeedVip(int needVip) {
		this.needVip = needVip;
	}

	@Column(name = "num")
	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getNowPriceList() {
		return nowPriceList;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItem1List() {
		return item1List;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItem2List() {
		return item2List;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "item1")
	public String getItem1() {
		return item1;
	}

	public void setItem1(String item1) {
		this.item1 = item1;
		// Parsing in the setter rather than the getter builds the list once per assignment instead
		// of on every read, while getItem1 still returns the untouched column text.
		this.item1List = ServiceUtils.parseParam(item1);
	}

	@Column(name = "item2")
	public String getItem2() {
		return item2;
	}

	public void setItem2(String item2) {
		this.item2 = item2;
		this.item2List = ServiceUtils.parseParam(item2);
	}

	@Column(name = "price")
	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	@Column(name = "now_price")
	public String getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
		// Same pattern as item1 and item2: the raw text stays available through getNowPrice, and
		// the parsed form goes through getNowPriceList.
		this.nowPriceList = ServiceUtils.parseParam(nowPrice);
	}
}
