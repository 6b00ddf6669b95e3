/*
 * JPA entity mapped to tab_item_orange_equi_grade, with probability, probability2, rate and a gift
 * string as columns. getGift(int) parses the gift string on each call and returns the entry at one
 * index.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;
import java.util.List;

@Entity
@Table(name = "tab_item_orange_equi_grade")
@BeanInfo(loadtype = 0)
public class ItemOrangeEquiGrade extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int probability2;
	private int probability;
	private int rate;

	@Column(name = "probability2")
	public int getProbability2() {
		return probability2;
	}

	public void setProbability2(int probability2) {
		this.probability2 = probability2;
	}

	@Column(name = "probability")
	public int getProbability() {
		return probability;
	}

	public void setProbability(int probability) {
		this.probability = probability;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	private String gift;

	@Column(name = "gift")
	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	/** 赠送串 "[itemId,num&...]" 中的第index项, 没有返回null */
	public ServiceUtils.ParamInfo getGift(int index) {
		// Each call parses afresh. With three parsed entries, index 2 returns the last one and
		// index 3 returns null, while a negative index passes the size test and list.get throws.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(gift);
		return list.size() > index ? list.get(index) : null;
	}
}
