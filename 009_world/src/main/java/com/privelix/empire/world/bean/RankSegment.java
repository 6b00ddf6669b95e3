/*
 * Configuration row from table tab_rank_segment, with level flagged @CacheKey. Besides a score and
 * the win, lose and week score values, it carries a property text. getProperty(byte) parses that
 * text once into ParamInfo entries and searches them by key.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "tab_rank_segment")
@BeanInfo(loadtype = 0)
public class RankSegment extends BaseBean {
	private static final long serialVersionUID = 1L;
	private int score;
	private short level;
	private String name;
	private int winScore;
	private int loseScore;
	/**
	 * Stored under column lose_integral even though the Java name is lostIntegral.
	 */
	private int lostIntegral;
	private int eqIntegral;
	private int weekScore;
	private String property;
	private String unlock;
	/**
	 * Cache of the parsed property text, filled on the first getProperty(byte) call. setProperty
	 * does not reset it, so the text must be set before that first call.
	 */
	private List<ParamInfo> propertyList = null;

	@Basic
	@Column(name = "score")
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Basic
	@CacheKey
	@Column(name = "level")
	public short getLevel() {
		return level;
	}

	public void setLevel(short level) {
		this.level = level;
	}

	@Basic
	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "win_score")
	public int getWinScore() {
		return winScore;
	}

	public void setWinScore(int winScore) {
		this.winScore = winScore;
	}

	@Basic
	@Column(name = "lose_score")
	public int getLoseScore() {
		return loseScore;
	}

	public void setLoseScore(int loseScore) {
		this.loseScore = loseScore;
	}

	@Basic
	@Column(name = "week_score")
	public int getWeekScore() {
		return weekScore;
	}

	public void setWeekScore(int weekScore) {
		this.weekScore = weekScore;
	}

	@Basic
	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	@Basic
	@Column(name = "lose_integral")
	public int getLostIntegral() {
		return lostIntegral;
	}

	public void setLostIntegral(int lostIntegral) {
		this.lostIntegral = lostIntegral;
	}

	@Basic
	@Column(name = "eq_integral")
	public int getEqIntegral() {
		return eqIntegral;
	}

	public void setEqIntegral(int eqIntegral) {
		this.eqIntegral = eqIntegral;
	}

	@Basic
	@Column(name = "unlock")
	public String getUnlock() {
		return unlock;
	}

	public void setUnlock(String unlock) {
		this.unlock = unlock;
	}

	/**
	 * Returns the value of the first entry whose key equals people, or 0 when none matches; with
	 * duplicate keys the earlier one wins. For a parsed list with entries (1, 50) and (2, 80),
	 * getProperty((byte) 2) returns 80 and getProperty((byte) 3) returns 0. This overload is
	 * separate from the no-argument getProperty, which returns the raw text.
	 */
	@Transient
	public int getProperty(byte people) {
		if (propertyList == null) {
			propertyList = ServiceUtils.parseParam(getProperty());
		}
		for (ParamInfo paramInfo : propertyList) {
			if (paramInfo.getKey() == people) {
				return paramInfo.getValue();
			}
		}
		return 0;
	}

}
