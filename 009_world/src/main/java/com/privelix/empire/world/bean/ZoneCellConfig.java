/*
 * Maps one cell row of tab_forbidden_cell, with sectionId as the @CacheKey. valueOf builds an
 * instance from all five values at once by writing the fields directly rather than through the
 * setters.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_forbidden_cell")
@BeanInfo(loadtype = 0)
public class ZoneCellConfig extends BaseBean{

	private static final long serialVersionUID = 1L;
	
	private int sectionId;
	private byte eventType;
	private String param;
	private byte generateType;
	private int cellIndex;

	public static ZoneCellConfig valueOf(int sectionId,byte eventType,String param,byte generateType,int cellIndex)
	{
		ZoneCellConfig config= new ZoneCellConfig();
		
		config.sectionId=sectionId;
		
		config.eventType=eventType;
		
		config.param=param;
		
		config.generateType=generateType;
		
		config.cellIndex=cellIndex;
		
		return config;
	}
	
	
	/**
	 * Property names differ from column names: sectionId is stored in section, eventType in room,
	 * param in roomis, generateType in good and cellIndex in gezi. Renaming a property therefore
	 * leaves its column unchanged, and changing a column means editing the annotation.
	 */
	@CacheKey
	@Column(name="section")
	public int getSectionId() {
		return sectionId;
	}

	@Column(name="room")
	public byte getEventType() {
		return eventType;
	}

	@Column(name="roomis")
	public String getParam() {
		return param;
	}

	@Column(name="good")
	public byte getGenerateType() {
		return generateType;
	}

	@Column(name="gezi")
	public int getCellIndex() {
		return cellIndex;
	}


	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}

	public void setEventType(byte eventType) {
		this.eventType = eventType;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void setGenerateType(byte generateType) {
		this.generateType = generateType;
	}

	public void setCellIndex(int cellIndex) {
		this.cellIndex = cellIndex;
	}
	
	
}
