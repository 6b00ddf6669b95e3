package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_hero_battle_record")
@BeanInfo(loadtype = 1)
public class HeroBattleRecord extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int id;
	private int[] teamId;
	private int winTeamId;
	private int schedule;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private String[] playerName;
	private int[] sex;
	private int[] camp;
	private int[] level;
	private int[] colour;
	private String recordStr;
	private long createTime;
	private int[] fight;
	private String[] teamName;

	@CacheKey
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Transient
	public int[] getTeamId() {
		return teamId;
	}

	public void setTeamId(int[] teamId) {
		this.teamId = teamId;
	}

	@Column(name = "win_team_id")
	public int getWinTeamId() {
		return winTeamId;
	}

	public void setWinTeamId(int winTeamId) {
		this.winTeamId = winTeamId;
	}

	@Column(name = "schedule")
	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	@Transient
	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	@Transient
	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	@Transient
	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	@Transient
	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	@Transient
	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	@Transient
	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	@Transient
	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	@Transient
	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	@Column(name = "record_str")
	public String getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String recordStr) {
		this.recordStr = recordStr;
	}

	@Column(name = "create_time")
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Transient
	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	@Transient
	public String[] getTeamName() {
		return teamName;
	}

	public void setTeamName(String[] teamName) {
		this.teamName = teamName;
	}
}
