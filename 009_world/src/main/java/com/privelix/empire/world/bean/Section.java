/*
 * Configuration row of tab_section that pairs a section id and a map type with three condition and
 * reward pairs. Each condition is an int column. Each reward is a raw string that this class keeps
 * unparsed and returns as stored.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name="tab_section")
@BeanInfo(loadtype = 0)
public class Section extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	private int section;
	private int mapType;
	private int condition1;
	private String reward1;
	private int condition2;
	private String reward2;
	private int condition3;
	private String reward3;
	
    
	@Basic
	@CacheKey
	@Column(name="section_id",precision=10)
	public int getSection() {
		return section;
	}
	public void setSection(int section) {
		this.section = section;
	}
	
	@Basic
	@CacheKey
	@Column(name="map_type",precision=10)
	public int getMapType() {
		return mapType;
	}
	public void setMapType(int mapType) {
		this.mapType = mapType;
	}
	
	/**
	 * precision=10 matches the digit count of the largest 32-bit int, 2147483647.
	 */
	@Basic
	@Column(name="condition1",precision=10)
	public int getCondition1() {
		return condition1;
	}
	public void setCondition1(int condition1) {
		this.condition1 = condition1;
	}
	
	/**
	 * Reward text is stored and returned unchanged; this class does no parsing.
	 */
	@Basic
	@Column(name="reward1")
	public String getReward1() {
		return reward1;
	}
	public void setReward1(String reward1) {
		this.reward1 = reward1;
	}
	
	@Basic
	@Column(name="condition2",precision=10)
	public int getCondition2() {
		return condition2;
	}
	public void setCondition2(int condition2) {
		this.condition2 = condition2;
	}
	
	@Basic
	@Column(name="reward2")
	public String getReward2() {
		return reward2;
	}
	public void setReward2(String reward2) {
		this.reward2 = reward2;
	}
	
	@Basic
	@Column(name="condition3",precision=10)
	public int getCondition3() {
		return condition3;
	}
	public void setCondition3(int condition3) {
		this.condition3 = condition3;
	}
	
	@Basic
	@Column(name="reward3")
	public String getReward3() {
		return reward3;
	}
	public void setReward3(String reward3) {
		this.reward3 = reward3;
	}

}
