package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pray_mess")
@BeanInfo(loadtype = 0)
public class PrayMess extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int prayId;
	private int id;
	private int exp;

	@Column(name = "pray_id")
	public int getPrayId() {
		return prayId;
	}

	public void setPrayId(int prayId) {
		this.prayId = prayId;
	}

	@CacheKey
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}
}
