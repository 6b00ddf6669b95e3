/*
 * Carries the display data of one team on the honor board. This covers the team name, avatar,
 * declaration, captain, MVP and a version number, plus per-hero arrays for level, player id,
 * appearance, sex, name and colours. Every getter is marked @Transient, so JPA maps none of these
 * properties to columns of game_honor_hero_team. The values exist only as set by callers, and the
 * accessors store and return references directly, with no copying or checks.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 荣耀榜英雄组合信息
 *
 */
@Entity
@Table(name = "game_honor_hero_team")
@BeanInfo(loadtype = 0)
public class HonorHeroTeam extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	private String teamName;// 队名
	private String photoURL;// 头像
	private String declaration;// 宣言
	/** 英雄等级 */
	private int[] level;
	/** 玩家id */
	private int[] playerId;
	/** 脸 */
	private int[] faceId;
	/** 头发 */
	private int[] headId;
	/** 皮肤 */
	private int[] bodyId;
	/** 翅膀 */
	private int[] wingId;
	/** 英雄性别 */
	private int[] sex;
	/** 英雄名字 */
	private String[] name;
	/** 版本号 */
	private int version;
	/** 队长 */
	private int captain;
	/** mvp的编号 */
	private int mvp;
	/** 颜色 */
	private int[] colour;
	/** 身体颜色 */
	private int[] bodycolour;

	/**
	 * Captain and mvp are plain ints; nothing in this class ties them to a position in the hero
	 * arrays or checks their range.
	 */
	@Transient
	public int getMvp() {
		return mvp;
	}

	public void setMvp(int mvp) {
		this.mvp = mvp;
	}

	@Transient
	public int getCaptain() {
		return captain;
	}

	public void setCaptain(int captain) {
		this.captain = captain;
	}

	@Transient
	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	@Transient
	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}

	@Transient
	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	/**
	 * The int arrays are returned as the very objects that were set, so writing into a returned
	 * array changes this bean. Nothing here keeps the arrays the same length as each other.
	 */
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
	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	@Transient
	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	@Transient
	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	@Transient
	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	@Transient
	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	/**
	 * Version is a transient field of this bean and has no link to the serialVersionUID used for
	 * serialization.
	 */
	@Transient
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Transient
	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	@Transient
	public int[] getBodycolour() {
		return bodycolour;
	}

	public void setBodycolour(int[] bodycolour) {
		this.bodycolour = bodycolour;
	}

}
