/*
 * Configuration row of tab_single_map describing one single-player map. It holds the map type,
 * section, group, level, map number, parent id, pass thresholds, consumption values, a fixed
 * reward string, two pairs of per-sex dwar strings with a maximum, and a dwar_boss string. The
 * monster column is converted to a list of MonsterPosition through JPA's @Convert with
 * StringToMonsterPositionConverter, so the getter returns positions that are already parsed. All
 * other string columns are returned exactly as stored.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.converter.StringToMonsterPositionConverter;
import com.privelix.empire.world.map.MonsterPosition;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.Table;

@Entity
@Table(name = "tab_single_map")
@BeanInfo(loadtype = 0)
public class SingleMap extends BaseBean {
	
	private static final long serialVersionUID = 1L;
	
	private int mapType;
	private int section;
	private int idgroup;
	private int level;
	private int map_num;
	private int parentId;
	private int passHp;
	private int passRound;
	private int passConsume;
	private int playConsume;
	private int passTimes;
	private String fixedReward;
	private String dwarBoy;
	private String dwarGirl;
	private String dwarBoy1;
	private String dwarGirl1;
	private int maxDwar;
	private List<MonsterPosition> monsterPositions;
	private String landlordReward;
	
	@Column(name = "monster")
	@Convert(converter = StringToMonsterPositionConverter.class)
	public List<MonsterPosition> getMonsterPositions() {
		return monsterPositions;
	}
	public void setMonsterPositions(List<MonsterPosition> monsterPositions) {
		this.monsterPositions = monsterPositions;
	}
	
	@Basic
	@Column(name = "map_type", precision = 10)
	public int getMapType() {
		return mapType;
	}
	public void setMapType(int mapType) {
		this.mapType = mapType;
	}
	
	@Basic
	@Column(name = "section", precision = 10)
	public int getSection() {
		return section;
	}
	public void setSection(int section) {
		this.section = section;
	}
	
	@Basic
	@Column(name = "idgroup", precision = 10)
	public int getIdgroup() {
		return idgroup;
	}
	public void setIdgroup(int idgroup) {
		this.idgroup = idgroup;
	}
	
	@Basic
	@Column(name = "level", precision = 10)
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	
	/**
	 * The accessor names keep the underscore of the field, so under property access JPA derives
	 * the property name map_num from them.
	 */
	@Basic
	@Column(name = "map_num", precision = 10)
	public int getMap_num() {
		return map_num;
	}
	public void setMap_num(int map_num) {
		this.map_num = map_num;
	}
	
	/**
	 * parent_id is stored as a plain int; this class maps no relationship to the parent row and
	 * does no lookup of it.
	 */
	@Basic
	@Column(name = "parent_id", precision = 10)
	public int getParentId() {
		return parentId;
	}
	public void setParentId(int parentId) {
		this.parentId = parentId;
	}
	
	@Basic
	@Column(name = "pass_hp", precision = 10)
	public int getPassHp() {
		return passHp;
	}
	public void setPassHp(int passHp) {
		this.passHp = passHp;
	}
	
	@Basic
	@Column(name = "pass_round", precision = 10)
	public int getPassRound() {
		return passRound;
	}
	public void setPassRound(int passRound) {
		this.passRound = passRound;
	}
	
	@Basic
	@Column(name = "pass_consume", precision = 10)
	public int getPassConsume() {
		return passConsume;
	}
	public void setPassConsume(int passConsume) {
		this.passConsume = passConsume;
	}
	
	@Basic
	@Column(name = "play_consume", precision = 10)
	public int getPlayConsume() {
		return playConsume;
	}
	public void setPlayConsume(int playConsume) {
		this.playConsume = playConsume;
	}
	
	@Basic
	@Column(name = "pass_times", precision = 10)
	public int getPassTimes() {
		return passTimes;
	}
	public void setPassTimes(int passTimes) {
		this.passTimes = passTimes;
	}
	
	/**
	 * fixedReward is kept as raw text and is not parsed in this class.
	 */
	@Basic
	@Column(name = "fixed_reward")
	public String getFixedReward() {
		return fixedReward;
	}
	public void setFixedReward(String fixedReward) {
		this.fixedReward = fixedReward;
	}
	
	@Basic
	@Column(name = "dwar_boy")
	public String getDwarBoy() {
		return dwarBoy;
	}
	public void setDwarBoy(String dwarBoy) {
		this.dwarBoy = dwarBoy;
	}
	
	@Basic
	@Column(name = "dwar_girl")
	public String getDwarGirl() {
		return dwarGirl;
	}
	public void setDwarGirl(String dwarGirl) {
		this.dwarGirl = dwarGirl;
	}
	
	@Basic
	@Column(name = "dwar_boy_1")
	public String getDwarBoy1() {
		return dwarBoy1;
	}
	/**
	 * The parameter is named dwarBoy but the setter assigns dwarBoy1, whose column dwar_boy_1 is
	 * separate from dwar_boy.
	 */
	public void setDwarBoy1(String dwarBoy) {
		this.dwarBoy1 = dwarBoy;
	}
	
	@Basic
	@Column(name = "dwar_girl_1")
	public String getDwarGirl1() {
		return dwarGirl1;
	}
	/**
	 * This setter likewise writes dwarGirl1, column dwar_girl_1, independently of setDwarGirl.
	 */
	public void setDwarGirl1(String dwarGirl) {
		this.dwarGirl1 = dwarGirl;
	}
	
	/**
	 * max_dwar is an int column with precision 10, the digit count of 2147483647.
	 */
	@Basic
	@Column(name = "max_dwar", precision = 10)
	public int getMaxDwar() {
		return maxDwar;
	}
	public void setMaxDwar(int maxDwar) {
		this.maxDwar = maxDwar;
	}

	/**
	 * The property landlordReward maps to the column dwar_boss, not to a column named after the
	 * field.
	 */
	@Basic
	@Column(name = "dwar_boss")
	public String getLandlordReward() {
		return landlordReward;
	}
	public void setLandlordReward(String landlordReward) {
		this.landlordReward = landlordReward;
	}
	
}
