package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_servrant_efficiency")
@BeanInfo(loadtype = 0)
public class ServrantEfficiency extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int time;
	private int type;
	private int rate;
	private int blessing;

	@CacheKey
	@Column(name = "time")
	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "rate")
	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	@Column(name = "blessing")
	public int getBlessing() {
		return blessing;
	}

	public void setBlessing(int blessing) {
		this.blessing = blessing;
	}
}
