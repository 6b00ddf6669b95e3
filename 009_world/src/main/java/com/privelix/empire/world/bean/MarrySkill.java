/*
 * Maps a row of tab_marry_skill as a cached entity with a required love level, a property type and
 * a buff id, each bound through its annotated getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_marry_skill")
@BeanInfo(loadtype = 0)
public class MarrySkill extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int needLoveLevel;
	/**
	 * Held as a byte, so property_type values must fit within -128 to 127 to round-trip unchanged
	 * through setPropertyType.
	 */
	private byte propertyType;
	private int buffId;

	@Column(name = "need_love_level")
	public int getNeedLoveLevel() {
		return needLoveLevel;
	}

	public void setNeedLoveLevel(int needLoveLevel) {
		this.needLoveLevel = needLoveLevel;
	}

	@Column(name = "property_type")
	public byte getPropertyType() {
		return propertyType;
	}

	public void setPropertyType(byte propertyType) {
		this.propertyType = propertyType;
	}

	@Column(name = "buff_id")
	public int getBuffId() {
		return buffId;
	}

	public void setBuffId(int buffId) {
		this.buffId = buffId;
	}
}
