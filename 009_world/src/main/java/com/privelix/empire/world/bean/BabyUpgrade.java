/*
 * Maps a row of tab_baby_upgrade to a bean that pairs an experience amount and a level with a
 * property string, each read from its column through the annotated getter. The class only holds
 * these values, and callers do any comparison of experience against levels.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_baby_upgrade")
@BeanInfo(loadtype = 0)
public class BabyUpgrade extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int exp;
	private int level;
	private String property;

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}
}
