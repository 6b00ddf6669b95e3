package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_player_mining_log")
@BeanInfo(loadtype = 0)
public class PlayerMiningLog extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int type;
	private long time;
	private int itemId;
	private int miningExp;
	private int miningLevel;

	@CacheKey
	@Column(name = "type")
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Column(name = "time")
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	@Column(name = "item_id")
	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	@Column(name = "mining_exp")
	public int getMiningExp() {
		return miningExp;
	}

	public void setMiningExp(int miningExp) {
		this.miningExp = miningExp;
	}

	@Column(name = "mining_level")
	public int getMiningLevel() {
		return miningLevel;
	}

	public void setMiningLevel(int miningLevel) {
		this.miningLevel = miningLevel;
	}
}
