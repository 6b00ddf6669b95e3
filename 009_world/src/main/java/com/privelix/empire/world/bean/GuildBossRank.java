package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_guild_boss_rank")
@BeanInfo(loadtype = 0)
public class GuildBossRank extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private List<Rank> timeCostList;
	private int firstId;
	private String firstName;
	private int firstLevel;
	private String firstTime;
	private int sectionId;

	@Transient
	public List<Rank> getTimeCostList() {
		return timeCostList;
	}

	public void setTimeCostList(List<Rank> timeCostList) {
		this.timeCostList = timeCostList;
	}

	@Column(name = "first_id")
	public int getFirstId() {
		return firstId;
	}

	public void setFirstId(int firstId) {
		this.firstId = firstId;
	}

	@Column(name = "first_name")
	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	@Column(name = "first_level")
	public int getFirstLevel() {
		return firstLevel;
	}

	public void setFirstLevel(int firstLevel) {
		this.firstLevel = firstLevel;
	}

	@Column(name = "first_time")
	public String getFirstTime() {
		return firstTime;
	}

	public void setFirstTime(String firstTime) {
		this.firstTime = firstTime;
	}

	@Column(name = "section_id")
	public int getSectionId() {
		return sectionId;
	}

	public void setSectionId(int sectionId) {
		this.sectionId = sectionId;
	}
}
