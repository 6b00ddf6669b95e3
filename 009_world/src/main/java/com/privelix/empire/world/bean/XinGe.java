package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_xin_ge")
@BeanInfo(loadtype = 0)
public class XinGe extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int islocal;
	private String msg;

	@Column(name = "islocal")
	public int getIslocal() {
		return islocal;
	}

	public void setIslocal(int islocal) {
		this.islocal = islocal;
	}

	@Column(name = "msg")
	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
