/*
 * Holds one player's appearance state, cached by player id: the map of owned shapes, the shape in
 * use, a show flag, level, experience and the selected shape skill. Only the player id is mapped
 * as a column; every other getter is marked transient. The map starts as a ConcurrentHashMap, but
 * setShapeMap can replace it with any Map implementation.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_player_shape")
@BeanInfo(loadtype = 1)
public class PlayerShapeInfo extends BaseExtBean {
	private static final long serialVersionUID = 1481276371221692049L;
	private int playerId;
	private Map<Integer, PlayerShape> shapeMap=new ConcurrentHashMap<Integer, PlayerShape>();//拥有的的形象
	private int useShapeId;//当前使用的形象
	private int show;//是否展示
	private int shapeLeve;
	private int shapeExp;
	/**
	 * Starts at -1, which means no skill is selected; noneUsedShapeSkillId tests for exactly that
	 * value.
	 */
	private int usedShapeSkillId=-1;//当前使用的技能
	
	@Transient
	public Map<Integer, PlayerShape> getShapeMap() {
		return shapeMap;
	}
	@Transient
	public int getUseShapeId() {
		return useShapeId;
	}
	@Transient
	public int getShow() {
		return show;
	}
	@Transient
	public int getShapeLeve() {
		return shapeLeve;
	}
	@Transient
	public int getShapeExp() {
		return shapeExp;
	}
	public void setShapeMap(Map<Integer, PlayerShape> shapeMap) {
		this.shapeMap = shapeMap;
	}
	public void setUseShapeId(int useShapeId) {
		this.useShapeId = useShapeId;
	}
	public void setShow(int show) {
		this.show = show;
	}
	public void setShapeLeve(int shapeLeve) {
		this.shapeLeve = shapeLeve;
	}
	public void setShapeExp(int shapeExp) {
		this.shapeExp = shapeExp;
	}
	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id", precision = 4)
	public int getPlayerId() {
		return playerId;
	}
	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}
	@Transient
	public int getUsedShapeSkillId() {
		return usedShapeSkillId;
	}
	public void setUsedShapeSkillId(int usedShapeSkillId) {
		this.usedShapeSkillId = usedShapeSkillId;
	}
	
	public boolean noneUsedShapeSkillId() {
		return this.usedShapeSkillId == -1;
	}
	
	
}
