/*
 * JPA entity mapped to tab_item_advanced_keep_level, with type, quality, old level, new level and
 * a cost string as columns. Besides the plain accessors, getCost(int) parses the cost string on
 * each call and picks one entry by index.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import com.privelix.empire.world.common.util.ServiceUtils;
import java.util.List;

@Entity
@Table(name = "tab_item_advanced_keep_level")
@BeanInfo(loadtype = 0)
public class ItemAdvancedKeepLevel extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int new_level;
	private int type;
	private int old_level;
	private int quality;

	@Column(name = "new_level")
	public int getNew_level() {
		return new_level;
	}

	public void setNew_level(int new_level) {
		this.new_level = new_level;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "old_level")
	public int getOld_level() {
		return old_level;
	}

	public void setOld_level(int old_level) {
		this.old_level = old_level;
	}

	@Column(name = "quality")
	public int getQuality() {
		return quality;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	private String cost;

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	/** 消耗串 "[itemId,num&...]" 中的第index项, 没有返回null */
	public ServiceUtils.ParamInfo getCost(int index) {
		// The string is parsed again on every call, so reading several indexes parses it several
		// times. For a parse giving two entries, index 0 and 1 return them and index 2 returns
		// null. A negative index passes the size test, and list.get then throws.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(cost);
		return list.size() > index ? list.get(index) : null;
	}
}
