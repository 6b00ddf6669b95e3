/*
 * JPA entity for game_rune_draw rows: a type, a level span from startLevel to endLevel, and a
 * weight, all read from columns. The item list has a @Transient getter, so it lives in memory only
 * and is never read from or written to the table.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_rune_draw")
@BeanInfo(loadtype = 0)
public class RuneDraw extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private byte type;
	private int startLevel;
	private int endLevel;
	private int weight;
	/**
	 * Nothing in this class fills this list; it stays null until setItemList is called, so callers
	 * must set it before relying on getItemList.
	 */
	private List<ServiceUtils.ParamInfo> itemList;

	@Column(name = "type")
	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	@Column(name = "start_level")
	public int getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	@Column(name = "end_level")
	public int getEndLevel() {
		return endLevel;
	}

	public void setEndLevel(int endLevel) {
		this.endLevel = endLevel;
	}

	@Column(name = "weight")
	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getItemList() {
		return itemList;
	}

	public void setItemList(List<ServiceUtils.ParamInfo> itemList) {
		this.itemList = itemList;
	}
}
