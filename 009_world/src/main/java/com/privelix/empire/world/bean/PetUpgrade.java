/*
 * Maps a row of tab_pet_upgrade as a cached entity holding a level, a byte quality, an exp value
 * and a total exp value.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_pet_upgrade")
@BeanInfo(loadtype = 0)
public class PetUpgrade extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int exp;
	/**
	 * totalExp is its own column; nothing here derives it from exp or checks the two against each
	 * other.
	 */
	private int totalExp;
	/**
	 * A byte, so quality values must fit within -128 to 127.
	 */
	private byte quality;
	private int level;

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "total_exp")
	public int getTotalExp() {
		return totalExp;
	}

	public void setTotalExp(int totalExp) {
		this.totalExp = totalExp;
	}

	@Column(name = "quality")
	public byte getQuality() {
		return quality;
	}

	public void setQuality(byte quality) {
		this.quality = quality;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}
}
