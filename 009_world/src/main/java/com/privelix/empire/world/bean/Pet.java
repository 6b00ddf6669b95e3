/*
 * Maps a row of tab_pet as a cached entity holding item id, gift fields, exp, a raw property
 * string and a skin group. It adds two helpers that read those columns: a per-type property lookup
 * and a skin compatibility check.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;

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

	private String property;

	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	/** 换肤组, 同组(非0)的宠物可互换外观 */
	private int skinGroup;

	@Column(name = "skin_group")
	public int getSkinGroup() {
		return skinGroup;
	}

	public void setSkinGroup(int skinGroup) {
		this.skinGroup = skinGroup;
	}

	/** 属性串 "[type,value&...]" 中该类型的值, 没有为0 */
	public int getProperty(byte type) {
		// Parses the whole string again on each call and returns at the first matching key, so if
		// a type appears twice only its first value counts; for entries (1,50) then (2,30), type 2
		// skips the first and returns 30.
		for (ServiceUtils.ParamInfo info : ServiceUtils.parseParam(property)) {
			if (info.getKey() == type) {
				return info.getValue();
			}
		}
		return 0;
	}

	public boolean canChangeSkin(Pet target) {
		// A null target returns false before getSkinGroup is reached, and group 0 on this pet
		// gives false whatever the target holds; groups 5 and 5 give true, and a pet compared with
		// itself is true whenever its group is nonzero.
		return target != null && skinGroup != 0 && skinGroup == target.getSkinGroup();
	}
}
