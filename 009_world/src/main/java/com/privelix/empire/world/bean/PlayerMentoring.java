/*
 * Holds one player's mentoring state in memory: the pupil list, pending applications, a bounded
 * log queue, morality level and experience, the mentor's own activity, per-pupil activity, and the
 * set of players this one has been a pupil of. Only playerId is mapped as a JPA column, and the
 * other property getters are marked @Transient. The one-argument constructor is the one that
 * creates the pupil, applicant and log collections, so the lookup, add and remove methods expect
 * an instance built that way or filled through the setters. Pupil activity comes in through
 * addVigor, is summed by getPupilVigorVal, and is cleared together with the mentor's activity by
 * resetVigor.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.log4j.Logger;

/**
* 师徒：基础信息
*/
@Entity
@Table(name = "game_player_mentoring")
@BeanInfo(loadtype=1)
public class PlayerMentoring extends BaseExtBean
{
	Logger log = Logger.getLogger(PlayerMentoring.class);
	private static final long serialVersionUID = 1L;
	/**玩家id*/
	private int playerId;
	/**徒弟信息缓存*/
	private List<MentoringPupil> pupils;
	/**道德等级*/
	private int moralityLevel;
	/**道德经验*/
	private int moralityExp;
	/**申请信息缓存*/
	private List<MentoringAppler> applyers;
	/**日志信息*/
	private Queue<MentoringLog> logs;
	/**cd时间*/
	private Date cdTime;
	/**师傅活跃*/
	private int vigor;
	/**徒弟活跃(记录)*/
	private Map<Integer,Integer> pupilVigorMap = new HashMap<>();
	/**刷新清零时间*/
	private Date resetTime;
	/**存在于哪些玩家的徒弟 列表*/
	private Set<Integer> graduation =new HashSet<>();
	/** 出师等级*/
	private int baishiLevel;
	// 是否开启了申请
	private boolean applerState;
	
	/**
	 * Leaves pupils, applyers, logs, cdTime and resetTime null; only pupilVigorMap and graduation
	 * get empty collections, from their field initialisers.
	 */
	public PlayerMentoring() {}
	public PlayerMentoring(int playerId)
	{
		super();
		this.playerId = playerId;
		this.moralityLevel=0;
		this.pupils = new ArrayList<>();
		this.applyers = new ArrayList<>();
		this.logs = new LinkedList<>();
		this.pupilVigorMap = new HashMap<>();
		// cdTime starts at creation time, and resetTime is set to that same Date object, so both
		// fields refer to one instance until a setter or resetVigor replaces one of them.
		this.cdTime = new Date();
		this.resetTime = cdTime;
	}
	/**
	 * playerId is the only property mapped to a JPA column, and it carries the cache key
	 * annotation.
	 */
	@Basic
    @CacheKey(playerid = true)
	@Column(name="player_id",precision=4)
	public int getPlayerId()
	{
		return playerId;
	}
	public void setPlayerId(int playerId)
	{
		this.playerId = playerId;
	}
	@Transient
	public List<MentoringPupil> getPupils()
	{
		return pupils;
	}
	public void setPupils(List<MentoringPupil> pupils)
	{
		this.pupils = pupils;
	}
	@Transient
	public List<MentoringAppler> getApplyers()
	{
		return applyers;
	}
	@Transient
	public int getMoralityLevel()
	{
		return moralityLevel;
	}
	public void setMoralityLevel(int moralityLevel)
	{
		this.moralityLevel = moralityLevel;
	}
	@Transient
	public int getMoralityExp()
	{
		return moralityExp;
	}
	public void setMoralityExp(int moralityExp)
	{
		this.moralityExp = moralityExp;
	}
	public void setApplyers(List<MentoringAppler> applyers)
	{
		this.applyers = applyers;
	}
	@Transient
	public Queue<MentoringLog> getLogs()
	{
		return logs;
	}
	public void setLogs(Queue<MentoringLog> logs)
	{
		this.logs = logs;
	}
	@Transient
	public Date getCdTime() 
	{
		return cdTime;
	}
	public void setCdTime(Date cdTime) 
	{
		this.cdTime = cdTime;
	}
	@Transient
	public int getBaishiLevel() 
	{
		// Caps the stored level at the operation parameter service's shifu level. With a stored 80
		// and a cap of 60 it returns 60, and with a stored 40 it returns 40. The field itself
		// keeps the uncapped value.
		return baishiLevel > ServiceManager.getManager().getOperationParamService().getShiFuLevel()?
				ServiceManager.getManager().getOperationParamService().getShiFuLevel() :
					baishiLevel;
	}
	public void setBaishiLevel(int baishiLevel)
	{
		this.baishiLevel = baishiLevel;
	}
	@Transient
	public int getVigor() 
	{
		return vigor;
	}
	public void setVigor(int vigor) 
	{
		this.vigor = vigor;
	}
	/**
	 * 获得徒弟活跃总值
	 * @return
	 */
	@Transient
	public int getPupilVigorVal() 
	{
		// Sums every recorded pupil activity value and skips null entries, so {3:12, 7:5} gives 17
		// and an empty map gives 0.
		int v=0;
		for (Integer i:getPupilVigorMap().values()) {
			if(i ==null)continue;
			v = v+i;
		}
		return v;
	}
	@Transient
	public Date getResetTime() 
	{
		return resetTime;
	}
	public void setResetTime(Date resetTime) 
	{
		this.resetTime = resetTime;
	}
	@JsonIgnore
	public MentoringAppler getApplyer(int playerId) 
	{
		// Linear search by player id that returns the first matching applicant, or null when none
		// matches; it needs applyers to be non-null.
		for(MentoringAppler applyer : applyers) {
			if(applyer.getPlayerId() == playerId) {return applyer;}
		}
		return null;
	}
	/**
	 * Removes only the first applicant with this id and returns true. Returning right after remove
	 * ends the for-each before its iterator runs again over the changed list, which would
	 * otherwise throw ConcurrentModificationException. Returns false when no applicant matches.
	 */
	public boolean removeApplyer(int playerId) 
	{
		for(MentoringAppler applyer : applyers) {
			if(applyer.getPlayerId() == playerId) 
			{
				applyers.remove(applyer);
				return true;
			}
		}
		return false;
	}
	public boolean removePupil(int playerId) 
	{
		if(playerId==12292779) {
			try {
				throw new Exception("removePupil , playerId : "+this.playerId+",pupilId : "+playerId); 
			}catch (Exception e) {
				e.printStackTrace();
				log.error(e,e);
			}
		}
		// Same pattern as removeApplyer: only the first pupil with this id is removed, and the
		// immediate return stops the loop over the modified list.
		for(MentoringPupil pupil : pupils) {
			if(pupil.getPlayerId() == playerId) 
			{
				pupils.remove(pupil);
				return true;
			}
		}
		return false;
	}
	@JsonIgnore
	public void addPupil(Player player ) 
	{
		// Builds the pupil record from the player's current id and level and appends it without
		// looking for an existing entry with the same id.
		MentoringPupil newpupil = new MentoringPupil(player.getId(), player.getLevel());
		pupils.add(newpupil);
	}
	public int addVigor(int playerId,int vigor) 
	{
		// A pupil with no entry starts from 0. With {5:7}, addVigor(5, 8) stores 15 and returns
		// the total over all pupils divided by ten using integer division: 15 / 10 = 1.
		Integer val =getPupilVigorMap().get(playerId);
		if(val==null) {
			val =0;
		}
		getPupilVigorMap().put(playerId, vigor+val);
		return getPupilVigorVal()/10;
	}
	public void resetVigor() 
	{
		// Clears every pupil's activity, zeroes the mentor's own activity and stamps resetTime
		// with the current time.
		getPupilVigorMap().clear();
		vigor = 0;
		resetTime =new Date();
	}
	@JsonIgnore
	public void addLog(String message,int playerId) 
	{
		// Drops the oldest entry only when more than 30 are held before the add. At 31 entries it
		// polls to 30 and then offers back to 31, so a queue filled only through this method never
		// holds more than 31.
		if(logs.size() > 30) {
			logs.poll();
		}
		logs.offer(new MentoringLog(message,playerId));
	}
	public void addMoralityExp(int exp) {
		moralityExp+=exp;
	}
	@Transient
	public Set<Integer> getGraduation() {
		return graduation;
	}
	public void setGraduation(Set<Integer> graduation) {
		this.graduation = graduation;
	}
	@Transient
	public Map<Integer,Integer> getPupilVigorMap() 
	{
		// Recreates an empty map when the field is null, for example after setPupilVigorMap(null),
		// so addVigor, resetVigor and getPupilVigorVal always get a map.
		if(pupilVigorMap==null ) {
			pupilVigorMap = new HashMap<>();
		}
		return pupilVigorMap;
	}
	public void setPupilVigorMap(Map<Integer,Integer> pupilVigor) 
	{
		this.pupilVigorMap = pupilVigor;
	}
	@Transient
	public boolean getApplerState() 
	{
		return applerState;
	}
	public void setApplerState(boolean applerState) 
	{
		this.applerState = applerState;
	}
}
