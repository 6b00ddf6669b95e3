/*
 * Maps a row of tab_pet_star holding the two bounds of a range, start and end.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pet_star")
@BeanInfo(loadtype = 0)
public class PetStar extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 资质区间 (start, end] */
	public int start;
	/**
	 * Both fields are public as well as exposed through getters, so code can change start and end
	 * directly without going through the setters.
	 */
	public int end;

	@Column(name = "start")
	public int getStart() {
		return start;
	}

	public void setStart(int start) {
		this.start = start;
	}

	@Column(name = "end")
	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}
}
