package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_xin_ge_channel")
@BeanInfo(loadtype = 0)
public class XinGeChannel extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String accessId;
	private String secretKey;
	private int iosenv;
	private int open;

	@Column(name = "access_id")
	public String getAccessId() {
		return accessId;
	}

	public void setAccessId(String accessId) {
		this.accessId = accessId;
	}

	@Column(name = "secret_key")
	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	@Column(name = "iosenv")
	public int getIosenv() {
		return iosenv;
	}

	public void setIosenv(int iosenv) {
		this.iosenv = iosenv;
	}

	@Column(name = "open")
	public int getOpen() {
		return open;
	}

	public void setOpen(int open) {
		this.open = open;
	}
}
