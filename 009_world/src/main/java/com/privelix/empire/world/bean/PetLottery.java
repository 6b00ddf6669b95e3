/*
 * Holds one pet lottery row from tab_pet_lottery: a pet item, its quality, and a separate chance
 * for each of five draws (common, diamond, styling, ten-draw and first draw). It has no cache key
 * and no derived values; each column maps one to one onto a field through plain getters and
 * setters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 宠物转盘表
 *
 */
@Entity
@Table(name = "tab_pet_lottery")
@BeanInfo(loadtype = 0)
public class PetLottery extends BaseBean {
	private static final long serialVersionUID = 1L;
	
	private int itemId;			// 宠物ID
	private byte quality;		// 品质
	/**
	 * Each rate applies only to its own draw, so the same pet can be weighted differently in each
	 * draw type.
	 */
	private short commonRate;	// 普通转盘中的几率
	private short diamondRate;	// 钻石转盘中的几率
	private short moldRate;		// 造型转盘中的几率
	private short tenRate;		// 十次转盘中的几率
	private short firstRate;	// 首抽时的几率
	
	@Basic
	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}
	public void setItemId(int itemId) {
		this.itemId = itemId;
	}
	
	@Basic
	@Column(name = "quality")
	public byte getQuality() {
		return quality;
	}
	public void setQuality(byte quality) {
		this.quality = quality;
	}
	
	@Basic
	@Column(name = "common_rate")
	public short getCommonRate() {
		return commonRate;
	}
	public void setCommonRate(short commonRate) {
		this.commonRate = commonRate;
	}
	
	@Basic
	@Column(name = "diamond_rate")
	public short getDiamondRate() {
		return diamondRate;
	}
	public void setDiamondRate(short diamondRate) {
		this.diamondRate = diamondRate;
	}
	
	@Basic
	@Column(name = "mold_rate")
	public short getMoldRate() {
		return moldRate;
	}
	public void setMoldRate(short moldRate) {
		this.moldRate = moldRate;
	}
	
	@Basic
	@Column(name = "ten_rate")
	public short getTenRate() {
		return tenRate;
	}
	public void setTenRate(short tenRate) {
		this.tenRate = tenRate;
	}
	
	@Basic
	@Column(name = "first_rate")
	public short getFirstRate() {
		return firstRate;
	}
	public void setFirstRate(short firstRate) {
		this.firstRate = firstRate;
	}

}
