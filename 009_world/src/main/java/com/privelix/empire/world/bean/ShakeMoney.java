/*
 * Configuration row of tab_shake_money for the dice shake: a multiple and the rate for that tier.
 * Each is a plain int column read and written through its annotated getter and setter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 摇一摇骰子
 */

@Entity
@Table(name = "tab_shake_money")
@BeanInfo(loadtype = 0)
public class ShakeMoney extends BaseBean {

	
	private static final long serialVersionUID = 1L;

	// 倍率总和
    private int multiple;
	// 该档次的倍数概率
    private int rate;
    
	@Basic
    @Column(name="multiple")
	public int getMultiple() {
		return multiple;
	}
	public void setMultiple(int multiple) {
		this.multiple = multiple;
	}
	/**
	 * The rate is stored exactly as given; nothing here normalises rates across rows.
	 */
	@Basic
    @Column(name="rate")
	public int getRate() {
		return rate;
	}
	public void setRate(int rate) {
		this.rate = rate;
	}

	
}
