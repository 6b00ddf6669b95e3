/*
 * Holds one item's stock split into two counters chosen by a sex byte: 0 picks the father counter
 * and any other value picks the mother counter. Callers add stock with incrNum, test it with
 * isEnough and spend it with useProduct. useProduct drains the requested side first and takes any
 * shortfall from the other side. It then credits devotion per side to a PlayerChildHomeInfo and
 * removes this object from that owner's product list once it is empty. The helper methods are
 * ignored by Jackson, so only the item id and the two counts come from getters.
 */
package com.privelix.empire.world.wedding;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;

/**
 *  饲养的产品
 *
 */
public class BabyProduct {
	private int itemId;
	/**
	 * 父性
	 */
	private int fatherCount;
	/**
	 * 母性
	 */
	private int motherCount;

	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getFatherCount() {
		return fatherCount;
	}
	public void setFatherCount(int fatherCount) {
		// Negative input is clamped to zero; incrNum and the shortfall branches of useProduct
		// write the fields directly instead of going through this setter.
		if (fatherCount < 0 ) {
			fatherCount = 0;
		}
		this.fatherCount = fatherCount;
	}

	public int getMotherCount() {
		return motherCount;
	}
	public void setMotherCount(int motherCount) {
		if (motherCount < 0 ) {
			motherCount = 0;
		}
		this.motherCount = motherCount;
	}
	
	@JsonIgnore
	public int getCount(byte sex) {
		// Any non-zero sex value, not just 1, selects the mother side.
		if (sex == 0) {
			return fatherCount;
		} else {
			return motherCount;
		}
	}
	
	@JsonIgnore
	public void setCount(byte sex,int count) {
		if (sex == 0) {
			setFatherCount(count);
		} else {
			setMotherCount(count);
		}
	}
	
	@JsonIgnore
	public boolean isEnough(int num) {
		return fatherCount + motherCount  >= num;
	}
	/**
	 * 增加数量
	 */
	@JsonIgnore
	public void incrNum(byte sex ,int num) {
		if (sex == 0) {
			fatherCount += num;
		} else {
			motherCount += num;
		}
	}
	
	@JsonIgnore
	public int getTotalCount() {
		return fatherCount + motherCount;
	}
	
	/**
	 * 使用一定数量产品
	 */
	@JsonIgnore
	public void useProduct(PlayerChildHomeInfo childHomeInfo,Item item, byte sex, int num) {
		// A request larger than the combined stock returns without changing any count and without
		// crediting devotion.
		if (num > fatherCount + motherCount) {
			return;
		}
		int fatherUseNum = 0;
		int motherUseNum = 0;
		if (sex == 0) {
			// Example: fatherCount 3, motherCount 5, num 5 gives leaveNum -2, so 3 father and 2
			// mother units are used, leaving 0 and 3.
			int leaveNum = fatherCount - num;
			if (leaveNum < 0 ) {
				fatherUseNum = fatherCount;
				motherUseNum = Math.abs(leaveNum);
				fatherCount = 0;
				motherCount -= Math.abs(leaveNum);
			} else {
				fatherUseNum = num;
				setFatherCount(fatherCount - num);
			}
		} else {
			int leaveNum = motherCount - num;
			if (leaveNum < 0 ) {
				motherUseNum = motherCount;
				fatherUseNum = Math.abs(leaveNum);
				motherCount = 0;
				fatherCount -= Math.abs(leaveNum);
			} else {
				motherUseNum = num;
				setMotherCount(motherCount - num);
			}
		}
		// Devotion per unit comes from item property 0 and is multiplied by the units taken from
		// each side: devote type 0 for father units, type 1 for mother units.
		int devote = item.getProperty((byte) 0);
		childHomeInfo.addDevote((byte) 0, devote * fatherUseNum);
		childHomeInfo.addDevote((byte) 1, devote * motherUseNum);
		// Once this object is removed from the owner's list, further calls change a product the
		// owner no longer holds.
		if (getTotalCount() <= 0 ) {
			childHomeInfo.getBabyProducts().remove(this);
		}
	}
	
	
	
	
}
