package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_guild_mes")
@BeanInfo(loadtype = 0)
public class GuildMes extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int dis;
	private String sid;
	private int l;
	private String n;
	private int id;
	private int fn;
	private int fwn;

	@Column(name = "dis")
	public int getDis() {
		return dis;
	}

	public void setDis(int dis) {
		this.dis = dis;
	}

	@Column(name = "sid")
	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	@Column(name = "l")
	public int getL() {
		return l;
	}

	public void setL(int l) {
		this.l = l;
	}

	@Column(name = "n")
	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	@CacheKey
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Column(name = "fn")
	public int getFn() {
		return fn;
	}

	public void setFn(int fn) {
		this.fn = fn;
	}

	@Column(name = "fwn")
	public int getFwn() {
		return fwn;
	}

	public void setFwn(int fwn) {
		this.fwn = fwn;
	}
}
