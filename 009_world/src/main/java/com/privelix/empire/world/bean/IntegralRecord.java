package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_integral_record")
@BeanInfo(loadtype = 1)
public class IntegralRecord extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int[] playerId;
	private int id;
	private int[] camp;
	private String[] playerName;
	private int[] level;
	private int[] headId;
	private int[] faceId;
	private int[] fight;
	private int[] sex;
	private int[] colour;
	private String[] recordStr;
	private long createTime;
	private int numMode;
	private int wincamp;
	private int[] nowHp;
	private int[] allHp;

	@Transient
	public int[] getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	@CacheKey
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Transient
	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	@Transient
	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	@Transient
	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	@Transient
	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	@Transient
	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	@Transient
	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	@Transient
	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	@Transient
	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	@Transient
	public String[] getRecordStr() {
		return recordStr;
	}

	public void setRecordStr(String[] recordStr) {
		this.recordStr = recordStr;
	}

	@Column(name = "create_time")
	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	@Column(name = "num_mode")
	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	@Column(name = "wincamp")
	public int getWincamp() {
		return wincamp;
	}

	public void setWincamp(int wincamp) {
		this.wincamp = wincamp;
	}

	@Transient
	public int[] getNowHp() {
		return nowHp;
	}

	public void setNowHp(int[] nowHp) {
		this.nowHp = nowHp;
	}

	@Transient
	public int[] getAllHp() {
		return allHp;
	}

	public void setAllHp(int[] allHp) {
		this.allHp = allHp;
	}
}
