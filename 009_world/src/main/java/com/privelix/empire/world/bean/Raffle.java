/*
 * Configuration row from table tab_raffle holding a slot, a mark and five weight columns.
 * getweightByNum lets callers pick one of the five weights by an index instead of calling a named
 * getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_raffle")
@BeanInfo(loadtype = 0)
public class Raffle extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int slot;
	private int mark;
	private int weight;
	private int weight1;
	private int weight2;
	private int weight3;
	private int weight4;

	@Basic
	@Column(name = "slot")
	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	@Basic
	@Column(name = "mark")
	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}

	@Basic
	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Basic
	@Column(name = "weight1")
	public int getWeight1() {
		return weight1;
	}

	public void setWeight1(int weight1) {
		this.weight1 = weight1;
	}

	@Basic
	@Column(name = "weight2")
	public int getWeight2() {
		return weight2;
	}

	public void setWeight2(int weight2) {
		this.weight2 = weight2;
	}

	@Basic
	@Column(name = "weight3")
	public int getWeight3() {
		return weight3;
	}

	public void setWeight3(int weight3) {
		this.weight3 = weight3;
	}

	@Basic
	@Column(name = "weight4")
	public int getWeight4() {
		return weight4;
	}

	public void setWeight4(int weight4) {
		this.weight4 = weight4;
	}

	/**
	 * The parameter slot shadows the field of the same name, so the switch reads the argument, not
	 * this row's slot. Index 0 maps to weight, and 1 to 4 map to weight1 to weight4. For example,
	 * getweightByNum(2) returns weight2, while 5 or -1 falls to default and returns 0, the same
	 * value an unset weight column holds.
	 */
	@Transient
	public int getweightByNum(int slot) {
		switch (slot) {
		case 0:
			return getWeight();
		case 1:
			return getWeight1();
		case 2:
			return getWeight2();
		case 3:
			return getWeight3();
		case 4:
			return getWeight4();
		default:
			return 0;
		}
	}

}
