package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_vip_restriction")
@BeanInfo(loadtype = 0)
public class VipRestriction extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private String cost;
	private int count;
	private Map<Integer,Integer> costList;
	private Map<Integer,Integer> resultList;
	private int vipLevel;
	private String result;
	private int type;

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
		costList = ServiceUtils.parseProperty(cost);
	}

	@Column(name = "count")
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Transient
	public Map<Integer,Integer> getCostList() {
		return costList;
	}

	public void setCostList(Map<Integer,Integer> costList) {
		this.costList = costList;
	}

	@Transient
	public Map<Integer,Integer> getResultList() {
		return resultList;
	}

	public void setResultList(Map<Integer,Integer> resultList) {
		this.resultList = resultList;
	}

	@Column(name = "vip_level")
	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Column(name = "result")
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
		resultList = ServiceUtils.parseProperty(result);
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
