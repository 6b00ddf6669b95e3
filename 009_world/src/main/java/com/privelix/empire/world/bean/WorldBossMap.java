/*
 * Describes one world boss map row: a monster placement string, daily start and end times as text,
 * the map level and a death limit. Setting the start or end time also turns it into a millisecond
 * offset from the instant DateUtil.getMorning returns for the current moment. getOpenTime and
 * getOverTime turn those offsets back into a countdown and an absolute end time for today.
 * getMonsterPos parses the monster string on first use and caches the result.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.DateUtil;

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

/**
 * 世界Boss地图
 * 
 */
@Entity
@Table(name = "tab_world_boss_map")
@BeanInfo(loadtype = 0)
public class WorldBossMap extends BaseBean {

	private static final long serialVersionUID = 1L;

	/** 地图上怪物的位置 */
	private String monster;
	/** 开始时间 */
	private String startTime;
	/** 结束时间 */
	private String endTime;
	/** 地图等级 */
	private int mapLevel;
	/** 死亡次数上限 */
	private int deathTimes;

	private List<Map<String, Integer>> monsterMap;
	
	/** 开始时间距当天零点的毫秒数 */
	private long openTime;
	
	/** 结束时间距当天零点的毫秒数 */
	private long overTime;
	
	public WorldBossMap() {
		super();
	}

	@Basic
	@Column(name = "monster", length = 500)
	public String getMonster() {
		return monster;
	}

	public void setMonster(String monster) {
		this.monster = monster;
	}

	@Basic
	@Column(name = "start_time", length = 50)
	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
		
		// Builds today's "yyyy-MM-dd", a space, the stored text and ":00", then subtracts
		// getMorning(now). For example, "20:30" becomes today's 20:30:00, and if getMorning is
		// that day's midnight the offset is 73,800,000 ms.
		Date now = new Date();
		String today = DateUtil.format(now, "yyyy-MM-dd");
		Date startDateTime = DateUtil.parse(today + " " + startTime + ":00");
		this.openTime = startDateTime.getTime() - DateUtil.getMorning(now).getTime();
	}

	@Basic
	@Column(name = "end_time", length = 50)
	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
		// Same conversion as setStartTime, stored in overTime for getOverTime.
		Date now = new Date();
		String today = DateUtil.format(now, "yyyy-MM-dd");
		Date endDateTime = DateUtil.parse(today + " " + endTime + ":00");
		this.overTime = endDateTime.getTime() - DateUtil.getMorning(now).getTime();
	}

	@Basic
	@Column(name = "map_level", precision = 10)
	public int getMapLevel() {
		return mapLevel;
	}

	public void setMapLevel(int mapLevel) {
		this.mapLevel = mapLevel;
	}

	@Basic
	@Column(name = "death_times", precision = 10)
	public int getDeathTimes() {
		return deathTimes;
	}

	public void setDeathTimes(int deathTimes) {
		this.deathTimes = deathTimes;
	}

	@Transient
	public List<Map<String, Integer>> getMonsterPos(){
		// Once the list is built, it is returned on every later call, even after setMonster
		// changes the string.
		if(null != monsterMap){
			return monsterMap;
		}
		// Entries are separated by "&" and each has the form "[id,x,y]".
		// "[1001,10,20]&[1002,30,40]" gives {id=1001,posX=10,posY=20} and
		// {id=1002,posX=30,posY=40}. An entry with fewer than three parts throws
		// ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
		monsterMap = new ArrayList<Map<String, Integer>>();
		String[] posOut = monster.split("&");
		String posInStr = "";
		for (int i = 0; i < posOut.length; i++) {
			Map<String, Integer> map = new HashMap<String, Integer>();
			posInStr = posOut[i].replace("[", "").replace("]", "");
			String[] posIn = posInStr.split(",");
			map.put("id", Integer.parseInt(posIn[0]));
			map.put("posX", Integer.parseInt(posIn[1]));
			map.put("posY", Integer.parseInt(posIn[2]));
			monsterMap.add(map);
		}
		return monsterMap;
	}
	
	/** 距开始时间的秒数，已过则为-1 */
	@Transient
	public int getOpenTime() {
		// Computes (today's morning + openTime) - now in ms, then divides by 1000 to get whole
		// seconds. A start 60,000 ms ahead returns 60, and a start already passed today returns
		// -1.
		int secound = (int)((this.openTime - System.currentTimeMillis() + DateUtil.getMorning(new Date()).getTime()) / 1000);
		return (secound < 0) ? -1 : secound;
	}
	
	@Transient
	public long getOverTime() {
		// Returns an absolute epoch-millisecond end time for the current day, not a countdown like
		// getOpenTime.
		return DateUtil.getMorning(new Date()).getTime() + this.overTime;
	}
}
