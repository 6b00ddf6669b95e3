package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pet")
@BeanInfo(loadtype = 0)
public class Pet extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int itemId;
	private String gift;
	private int giftResult;
	private int randomInbornSkill;
	private int exp;

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "gift")
	public String getGift() {
		return gift;
	}

	public void setGift(String gift) {
		this.gift = gift;
	}

	@Column(name = "gift_result")
	public int getGiftResult() {
		return giftResult;
	}

	public void setGiftResult(int giftResult) {
		this.giftResult = giftResult;
	}

	@Column(name = "random_inborn_skill")
	public int getRandomInbornSkill() {
		return randomInbornSkill;
	}

	public void setRandomInbornSkill(int randomInbornSkill) {
		this.randomInbornSkill = randomInbornSkill;
	}

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
