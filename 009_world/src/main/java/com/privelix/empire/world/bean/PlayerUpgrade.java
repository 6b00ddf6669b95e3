/*
 * Maps a row of tab_player_upgrade as a cached entity with a level, an exp value, a level_up value
 * and a vigor value, each a plain int bound through its getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_player_upgrade")
@BeanInfo(loadtype = 0)
public class PlayerUpgrade extends BaseBean {

	private static final long serialVersionUID = 1L;

	private int level;
	private int exp;
	/**
	 * Kept apart from level and exp; this class does not relate levelUp to either of them or check
	 * it.
	 */
	private int levelUp;
	private int vigor;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "exp")
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Column(name = "level_up")
	public int getLevelUp() {
		return levelUp;
	}

	public void setLevelUp(int levelUp) {
		this.levelUp = levelUp;
	}

	@Column(name = "vigor")
	public int getVigor() {
		return vigor;
	}

	public void setVigor(int vigor) {
		this.vigor = vigor;
	}
}
