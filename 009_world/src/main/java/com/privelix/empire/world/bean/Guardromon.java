/*
 * Maps a row of tab_guardromon to a bean with two integer columns, value and time, each bound
 * through its annotated getter and setter. The class stores both without interpreting either.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guardromon")
@BeanInfo(loadtype = 0)
public class Guardromon extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int value;
	private int time;

	@Column(name = "value")
	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Column(name = "time")
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}
}
