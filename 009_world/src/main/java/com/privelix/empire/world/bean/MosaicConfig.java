/*
 * Maps a row of tab_mosaic_config: a level and a raw cost string, with a helper that picks one
 * entry out of the parsed cost.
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
@Table(name = "tab_mosaic_config")
@BeanInfo(loadtype = 0)
public class MosaicConfig extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private String cost;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	/** 消耗串 "[itemId,num&...]" 中的第index项, 没有返回null */
	public ServiceUtils.ParamInfo getCost(int index) {
		// Parses the whole cost string on every call and keeps nothing, so repeated lookups repeat
		// the parse. With three entries, index 2 returns the last one and index 3 returns null; a
		// negative index passes the size check and makes list.get throw.
		List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(cost);
		return list.size() > index ? list.get(index) : null;
	}
}
