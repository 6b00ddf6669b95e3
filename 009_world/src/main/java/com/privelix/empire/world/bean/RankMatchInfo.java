/*
 * Per-player ranked-match record in table game_rank_match_info; player_id is its only
 * column-mapped property and every other getter is @Transient. It counts battles and wins in
 * total, daily and weekly buckets, and it tracks streaks, level, experience, scores, season and
 * history values. It also keeps sets of opened boxes and claimed level rewards, plus a match log
 * that addLog caps at 30 entries. Collections start empty rather than null, and the getters return
 * the live collections, so callers add to them directly.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_rank_match_info")
@BeanInfo(loadtype = 1)
public class RankMatchInfo  extends BaseExtBean{

	private static final long serialVersionUID = 1L;
	private int playerId;
	private int totalBattleTimes;
	private int totalWinTimes;
	private int dayBattleTimes;
	private int dayWinTimes;
	private int weekBattleTimes;
	private int weekWinTimes;
	private int level;
	private int exp;
	private int dayStreak;
	private int weekStreak;
	private int totalStreak;
	private int dayScore;
	/**
	 * Jackson converts this field with JsonDateSerializer on output and JsonDateDeserialize on
	 * input, declared on the getter and setter. It is null until set.
	 */
	private Date curDate;
	private int season;
	/**
	 * A HashSet, so adding an id that is already present changes nothing. The same holds for
	 * levelRewardSet and seasonBoxOpen.
	 */
	private Set<Integer> boxOpen = new HashSet<>();
	/**
	 * Ordered oldest first by append order; addLog is the only code here that appends to it and
	 * trims it.
	 */
	private List<RankLog> rankLogList = new ArrayList<>();
	private Set<Integer> levelRewardSet = new HashSet<>();
	private Set<Integer> seasonBoxOpen = new HashSet<>();

	private int historySegmentLevel;
	/**
	 * battleTimes and winTimes are counters separate from the total, day and week ones above. No
	 * method in this class keeps them in step with those.
	 */
	private int battleTimes;
	private int winTimes;
	
	private int historyWeekStreak;
	private int historyExp;
	/**
	 * weekSorce keeps this spelling through getWeekSorce and setWeekSorce. A rename must change
	 * all three, and also the JSON property name Jackson derives from the getter.
	 */
	private int weekSorce;
	
	@Basic
	@CacheKey(playerid=true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public int getTotalBattleTimes() {
		return totalBattleTimes;
	}

	public void setTotalBattleTimes(int totalBattleTimes) {
		this.totalBattleTimes = totalBattleTimes;
	}
	@Transient
	public int getTotalWinTimes() {
		return totalWinTimes;
	}

	public void setTotalWinTimes(int totalWinTimes) {
		this.totalWinTimes = totalWinTimes;
	}

	@Transient
	public int getDayBattleTimes() {
		return dayBattleTimes;
	}

	public void setDayBattleTimes(int dayBattleTimes) {
		this.dayBattleTimes = dayBattleTimes;
	}

	@Transient
	public int getDayWinTimes() {
		return dayWinTimes;
	}

	public void setDayWinTimes(int dayWinTimes) {
		this.dayWinTimes = dayWinTimes;
	}

	@Transient
	public int getWeekBattleTimes() {
		return weekBattleTimes;
	}

	public void setWeekBattleTimes(int weekBattleTimes) {
		this.weekBattleTimes = weekBattleTimes;
	}

	@Transient
	public int getWeekWinTimes() {
		return weekWinTimes;
	}

	public void setWeekWinTimes(int weekWinTimes) {
		this.weekWinTimes = weekWinTimes;
	}

	@Transient
	public int getDayScore() {
		return dayScore;
	}

	public void setDayScore(int dayScore) {
		this.dayScore = dayScore;
	}

	@JsonSerialize(using = JsonDateSerializer.class)
	@Transient
	public Date getCurDate() {
		return curDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCurDate(Date curDate) {
		this.curDate = curDate;
	}

	@Transient
	public int getSeason() {
		return season;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	@Transient
	public Set<Integer> getBoxOpen() {
		return boxOpen;
	}

	public void setBoxOpen(Set<Integer> boxOpen) {
		this.boxOpen = boxOpen;
	}

	@Transient
	public List<RankLog> getRankLogList() {
		return rankLogList;
	}

	public void setRankLogList(List<RankLog> rankLogList) {
		this.rankLogList = rankLogList;
	}

	@Transient
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Transient
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Transient
	public int getDayStreak() {
		return dayStreak;
	}

	public void setDayStreak(int dayStreak) {
		this.dayStreak = dayStreak;
	}

	@Transient
	public int getWeekStreak() {
		return weekStreak;
	}

	public void setWeekStreak(int weekStreak) {
		this.weekStreak = weekStreak;
	}

	@Transient
	public int getTotalStreak() {
		return totalStreak;
	}

	public void setTotalStreak(int totalStreak) {
		this.totalStreak = totalStreak;
	}

	@Transient
	public Set<Integer> getLevelRewardSet() {
		return levelRewardSet;
	}

	public void setLevelRewardSet(Set<Integer> levelRewardSet) {
		this.levelRewardSet = levelRewardSet;
	}

	/**
	 * Builds a RankLog stamped with the current time and appends it, then removes index 0 when the
	 * list exceeds 30. This keeps the 30 newest entries in append order: with 30 entries, a call
	 * adds the 31st, sees size 31 and drops the first, leaving 30. Only one entry is removed per
	 * call. A list of 40 entries installed by setRankLogList therefore shrinks by one per call
	 * rather than to 30 at once.
	 */
	@Transient
	public void addLog(byte logType, int score, int segmentLevel, String opponentName) {
		RankLog log = new RankLog();
		log.setCreateDate(new Date());
		log.setLogType(logType);
		log.setScore(score);
		log.setSegmentLevel(segmentLevel);
		log.setOpponentName(opponentName);
		getRankLogList().add(log);
		if (getRankLogList().size() > 30) {
			getRankLogList().remove(0);
		}
	}
	
	@Transient
	public Set<Integer> getSeasonBoxOpen() {
		return seasonBoxOpen;
	}

	public void setSeasonBoxOpen(Set<Integer> seasonBoxOpen) {
		this.seasonBoxOpen = seasonBoxOpen;
	}
	
	@Transient
	public int getHistorySegmentLevel() {
		return historySegmentLevel;
	}

	public void setHistorySegmentLevel(int historySegmentLevel) {
		this.historySegmentLevel = historySegmentLevel;
	}

	@Transient
	public int getBattleTimes() {
		return battleTimes;
	}

	public void setBattleTimes(int battleTimes) {
		this.battleTimes = battleTimes;
	}

	@Transient
	public int getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
	}

	@Transient
	public int getHistoryWeekStreak() {
		return historyWeekStreak;
	}

	public void setHistoryWeekStreak(int historyWeekStreak) {
		this.historyWeekStreak = historyWeekStreak;
	}

	@Transient
	public int getHistoryExp() {
		return historyExp;
	}

	public void setHistoryExp(int historyExp) {
		this.historyExp = historyExp;
	}

	@Transient
	public int getWeekSorce() {
		return weekSorce;
	}

	public void setWeekSorce(int weekSorce) {
		this.weekSorce = weekSorce;
	}
	
}
