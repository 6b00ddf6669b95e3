/*
 * Maps a row of tab_monster as a cached entity holding a monster's name, hp, level and attack,
 * each bound through an annotated getter.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_monster")
@BeanInfo(loadtype = 0)
public class Monster extends BaseBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Each stat is a plain int read straight from its column; nothing in this class scales,
	 * derives or range-checks these values.
	 */
	private int hp;
	private int level;
	private int attack;
	private String name;

	@Column(name = "hp")
	public int getHp() {
		return hp;
	}

	public void setHp(int hp) {
		this.hp = hp;
	}

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Column(name = "attack")
	public int getAttack() {
		return attack;
	}

	public void setAttack(int attack) {
		this.attack = attack;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
