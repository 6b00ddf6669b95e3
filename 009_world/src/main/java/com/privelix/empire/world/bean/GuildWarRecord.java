package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_guild_war_record")
@BeanInfo(loadtype = 1)
public class GuildWarRecord extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int[] guildId;
	private int[] guildName;
	private int[] playerId;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] sex;
	private int[] vip;
	private int[] camp;
	private int win;
	private int index;
	private int num;
	private int recordId;
	private Set<Integer> visionSet;
	private int id;

	@Transient
	public int[] getGuildId() {
		return guildId;
	}

	public void setGuildId(int[] guildId) {
		this.guildId = guildId;
	}

	@Transient
	public int[] getGuildName() {
		return guildName;
	}

	public void setGuildName(int[] guildName) {
		this.guildName = guildName;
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
	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	@Transient
	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	@Transient
	public int[] getVip() {
		return vip;
	}

	public void setVip(int[] vip) {
		this.vip = vip;
	}

	@Transient
	public int[] getCamp() {
		return camp;
	}

	public void setCamp(int[] camp) {
		this.camp = camp;
	}

	@Column(name = "win")
	public int getWin() {
		return win;
	}

	public void setWin(int win) {
		this.win = win;
	}

	@Column(name = "index")
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	@Column(name = "num")
	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	@Column(name = "record_id")
	public int getRecordId() {
		return recordId;
	}

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	@Transient
	public Set<Integer> getVisionSet() {
		return visionSet;
	}

	public void setVisionSet(Set<Integer> visionSet) {
		this.visionSet = visionSet;
	}

	@CacheKey
	@Column(name = "id")
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
