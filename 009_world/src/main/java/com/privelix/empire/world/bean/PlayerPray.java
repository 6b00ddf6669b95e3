/*
 * Stores one player's crest state: fragment count, prayer id, summon count and time, crest-making
 * time, and PrayMess entries in a bag list, a room list and an equipped map. Adding to the bag or
 * the room checks a capacity that is read from the operation parameter service on every call. Only
 * playerId is mapped as a JPA column and used as the cache key.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 纹章信息
 * 
 */
@Entity
@BeanInfo
@Table(name = "game_player_pray")
public class PlayerPray extends BaseExtBean {
	private static final long serialVersionUID = 1L;
	private int playerId;// 角色编号
	private int debris;// 纹章碎片
	private int prayerId;// 唤魂者编号（没有为0）
	private int summonNum;// 本期求纹总纹章数
	private long summonTime;// 召唤时间
	/**
	 * Filled through addPrayMess2Bag, which caps its size at the configured bag size.
	 */
	private List<PrayMess> bagInfos = new ArrayList<>();
	private List<PrayMess> roomInfos = new ArrayList<>();
	/**
	 * Holds the equipped crest for each Integer key.
	 */
	private Map<Integer, PrayMess> equipPray = new HashMap<>();// 武将的纹章列表
	// 制作纹章时间
	private long prayTime = 0L;
	
	@Basic
    @Column(name = "playerId")
    @CacheKey(playerid = true)
    public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	/***************************************************
	 ****** 以下是持久化字段
	 ***************************************************/
	@Transient
	public int getDebris() {
		return debris;
	}

	public void setDebris(int debris) {
		this.debris = debris;
	}
	@Transient
	public int getPrayerId() {
		return prayerId;
	}

	public void setPrayerId(int prayerId) {
		this.prayerId = prayerId;
	}
	@Transient
	public int getSummonNum() {
		return summonNum;
	}

	public void setSummonNum(int summonNum) {
		this.summonNum = summonNum;
	}

	@Transient
	public long getSummonTime() {
		return summonTime;
	}

	public void setSummonTime(long summonTime) {
		this.summonTime = summonTime;
	}

	@Transient
    public List<PrayMess> getBagInfos() {
		return bagInfos;
	}

	public void setBagInfos(List<PrayMess> bagInfos) {
		this.bagInfos = bagInfos;
	}

	@Transient
    public List<PrayMess> getRoomInfos() {
		return roomInfos;
	}

	public void setRoomInfos(List<PrayMess> roomInfos) {
		this.roomInfos = roomInfos;
	}

	@Transient
    public long getPrayTime() {
		return prayTime;
	}

	public void setPrayTime(long prayTime) {
		this.prayTime = prayTime;
	}

	@Transient
    public boolean addPrayMess2Room(PrayMess prayMess){
		if(roomInfos.size()>=ServiceManager.getManager().getOperationParamService().getPrayRoomSize()){
			return false;
		}else{
			roomInfos.add(prayMess);
			return true;
		}
	}
	
	@Transient
    public boolean addPrayMess2Bag(PrayMess prayMess){
		if(bagInfos.size()>=ServiceManager.getManager().getOperationParamService().getPrayBagSize()){
			return false;
		}else{
			bagInfos.add(prayMess);
			return true;
		}
	}

	@Transient
    public Map<Integer, PrayMess> getEquipPray() {
		return equipPray;
	}

	public void setEquipPray(Map<Integer, PrayMess> equipPray) {
		this.equipPray = equipPray;
	}

}
