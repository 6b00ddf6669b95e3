/*
 * Maps a row of tab_channel to a bean holding a key string and a password string, each bound to
 * its column through the annotated getter. The class only stores the two values and never compares
 * or transforms them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_channel")
@BeanInfo(loadtype = 0)
public class Channel extends BaseBean {

	private static final long serialVersionUID = 1L;

	private String key;
	private String password;

	@Column(name = "key")
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Column(name = "password")
	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
