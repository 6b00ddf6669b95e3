/*
 * Configuration row from table tab_pray_button. Three of its text columns, cost, astrology and
 * player_first_pray_id, each have a list getter. On its first call that getter runs
 * ServiceUtils.parseParam on the text, keeps the result in a transient field and returns that same
 * list on later calls. The setters of the text columns never clear the kept list, so a text value
 * must be set before its list getter is first called. For instance, a later setCost leaves
 * getCostList returning the list parsed from the old text.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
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
@Table(name = "tab_pray_button")
@BeanInfo(loadtype = 0)
public class PrayButton extends BaseBean {
	private static final long serialVersionUID = 1L;
	private String name;
	private int nextProbability;
	private String cost;
	private String astrology;
	private List<ParamInfo> astrologyList;
	private int succId;
	private List<ParamInfo> costList;
	private String playerFirstPrayId;
	private List<ParamInfo> firstPrayIdList;

	@Basic
	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "next_probability")
	public int getNextProbability() {
		return nextProbability;
	}

	public void setNextProbability(int nextProbability) {
		this.nextProbability = nextProbability;
	}

	@Basic
	@Column(name = "cost")
	public String getCost() {
		return cost;
	}

	public void setCost(String cost) {
		this.cost = cost;
	}

	@Basic
	@Column(name = "astrology")
	public String getAstrology() {
		return astrology;
	}

	public void setAstrology(String astrology) {
		this.astrology = astrology;
	}
	@Basic
	@Column(name = "player_first_pray_id")
	public String getPlayerFirstPrayId() {
		return playerFirstPrayId;
	}

	public void setPlayerFirstPrayId(String playerFirstPrayId) {
		this.playerFirstPrayId = playerFirstPrayId;
	}

	/**
	 * The null check means parsing happens on the first call and every later call returns the same
	 * list object. Callers that modify the returned list change what all later callers see; the
	 * two list getters below behave the same way.
	 */
	@Transient
	public List<ParamInfo> getAstrologyList() {
		if (null == astrologyList) {
			astrologyList = ServiceUtils.parseParam(astrology);
		}
		return astrologyList;
	}
	
	@Transient
	public List<ParamInfo> getFirstPrayIdList() {
		if (null == firstPrayIdList) {
			firstPrayIdList = ServiceUtils.parseParam(playerFirstPrayId);
		}
		return firstPrayIdList;
	}

	@Basic
	@Column(name = "succId")
	public int getSuccId() {
		return succId;
	}

	public void setSuccId(int succId) {
		this.succId = succId;
	}

	@Transient
	public List<ParamInfo> getCostList() {
		if (null == costList) {
			costList = ServiceUtils.parseParam(cost);
		}
		return costList;
	}
}
