/*
 * Stores one divorce request between a man and a woman, and both ids are cache keys. Only the two
 * ids, the status and the creation time map to columns. The child ids, the father and mother
 * devote values, the sponsor and each player's DivorceOp are transient and live only on the
 * object. putPlayerOp and getPlayerOp reach the op map through its getter, so they use whichever
 * map setPlayerOpMap last stored. The creation time goes through a custom Jackson date serializer
 * and deserializer.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;
import com.privelix.empire.world.wedding.DivorceOp;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_divorce_record")
@BeanInfo(loadtype = 1)
public class DivorceRecord extends BaseExtBean {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 男方
	 */
	private int manId;
	
	/**
	 * 女方
	 */
	private int womanId;
	
	/**
	 * 离婚状态
	 */
	private int status = 1;
	
	/**
	 * 发起时间
	 */
	private Date createTime;
	
	/**
	 * 父贡献
	 */
	private int fatherDevote;
	
	/**
	 * 母贡献
	 */
	private int motherDevote;
	
	/**
	 * 孩子列表
	 */
	private List<Integer> childIds = new ArrayList<Integer>();
	
	/**
	 * 玩家操作
	 */
	private Map<Integer, DivorceOp> playerOpMap = new HashMap<Integer, DivorceOp>();
	
	/**
	 * 发起者
	 */
	private int sponsor;

	@Basic
	@CacheKey
	@Column(name = "man_id")
	public int getManId() {
		return manId;
	}

	public void setManId(int manId) {
		this.manId = manId;
	}

	@Basic
	@CacheKey
	@Column(name = "woman_id")
	public int getWomanId() {
		return womanId;
	}

	public void setWomanId(int womanId) {
		this.womanId = womanId;
	}

	/**
	 * A new object starts with status 1 until a value is loaded or set.
	 */
	@Basic
	@Column(name = "status")
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Jackson writes this Date with JsonDateSerializer and reads it back through the setter with
	 * JsonDateDeserialize, so the two must agree on the format.
	 */
	@Basic
	@Column(name = "create_time")
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreateTime() {
		return createTime;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Transient
	public Map<Integer, DivorceOp> getPlayerOpMap() {
		return playerOpMap;
	}

	public void setPlayerOpMap(Map<Integer, DivorceOp> playerOpMap) {
		this.playerOpMap = playerOpMap;
	}

	@Transient
	public List<Integer> getChildIds() {
		return childIds;
	}

	public void setChildIds(List<Integer> childIds) {
		this.childIds = childIds;
	}
	
	/**
	 * Keeps one entry per player id; a second put for the same id replaces the earlier op.
	 */
	@JsonIgnore
	@Transient
	public void putPlayerOp(int playerId, DivorceOp op) {
		getPlayerOpMap().put(playerId, op);
	}
	
	/**
	 * Returns null when no op has been recorded for the player.
	 */
	@JsonIgnore
	@Transient
	public DivorceOp getPlayerOp(int playerId) {
		return getPlayerOpMap().get(playerId);
	}

	@Transient
	public int getFatherDevote() {
		return fatherDevote;
	}

	public void setFatherDevote(int fatherDevote) {
		this.fatherDevote = fatherDevote;
	}

	@Transient
	public int getMotherDevote() {
		return motherDevote;
	}

	public void setMotherDevote(int motherDevote) {
		this.motherDevote = motherDevote;
	}

	@Transient
	public int getSponsor() {
		return sponsor;
	}

	public void setSponsor(int sponsor) {
		this.sponsor = sponsor;
	}
	
}
