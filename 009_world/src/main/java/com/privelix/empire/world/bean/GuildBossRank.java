/*
 * Holds a sectionId, the first clearing guild's details in mapped columns, and a @Transient
 * best-time ranking in timeCostList. updateTimeCost keeps that ranking sorted fastest first and
 * capped at MAX_RANK_SIZE entries. The first* fields are only stored, and updateTimeCost never
 * touches them.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import java.util.ArrayList;

@Entity
@Table(name = "game_guild_boss_rank")
@BeanInfo(loadtype = 0)
public class GuildBossRank extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty rather than null, so updateTimeCost can iterate it on a fresh bean.
	 */
	private List<Rank> timeCostList = new ArrayList<Rank>();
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

	/** 通关用时排行最多保留条数 */
	public static final int MAX_RANK_SIZE = 20;

	/** 军团通关本章节的用时(秒), 用时少的在前; 每个军团只保留最好成绩 */
	public void updateTimeCost(int guildId, int useTime) {
		// A stored value of zero or less counts as no result and is replaced by any new time. With
		// B stored at 45, a call with 50 returns with nothing changed, while a call with 40
		// removes the old entry and inserts 40.
		Rank old = null;
		for (Rank rank : timeCostList) {
			if (rank.getId() == guildId) {
				old = rank;
				break;
			}
		}
		if (old != null) {
			if (old.getValue() > 0 && old.getValue() <= useTime) {
				return;
			}
			timeCostList.remove(old);
		}
		Rank rank = new Rank();
		rank.setId(guildId);
		rank.setValue(useTime);
		timeCostList.add(rank);
		// List.sort is stable and the new entry was appended last, so on a tie it goes after the
		// guilds already holding that time.
		timeCostList.sort((a, b) -> Integer.compare(a.getValue(), b.getValue()));
		// Trims the slowest entries; a newcomer slower than all 20 existing ones is added and then
		// removed at once.
		while (timeCostList.size() > MAX_RANK_SIZE) {
			timeCostList.remove(timeCostList.size() - 1);
		}
	}

	/** 军团ID与用时 */
	public static class Rank {
		private int id;
		private int value;

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
}
