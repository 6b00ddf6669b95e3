/*
 * JPA entity mapped to game_guild_war_task. Each row has a type, a num, and two int columns,
 * before_id and after_id. The ParamInfo list is @Transient, so it is never read from the table and
 * must be set in memory.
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
@Table(name = "game_guild_war_task")
@BeanInfo(loadtype = 0)
public class GuildWarTask extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int beforeId;
	private int type;
	private List<ServiceUtils.ParamInfo> list;
	private int afterId;

	@Column(name = "before_id")
	public int getBeforeId() {
		return beforeId;
	}

	public void setBeforeId(int beforeId) {
		this.beforeId = beforeId;
	}

	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Holds null until setList is called, since JPA skips this property.
	 */
	@Transient
	public List<ServiceUtils.ParamInfo> getList() {
		return list;
	}

	public void setList(List<ServiceUtils.ParamInfo> list) {
		this.list = list;
	}

	@Column(name = "after_id")
	public int getAfterId() {
		return afterId;
	}

	public void setAfterId(int afterId) {
		this.afterId = afterId;
	}

	/** 完成任务需达到的数量 */
	private int num;

	@Column(name = "num")
	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
