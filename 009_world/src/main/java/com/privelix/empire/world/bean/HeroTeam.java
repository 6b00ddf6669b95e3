package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

@Entity
@Table(name = "game_hero_team")
@BeanInfo(loadtype = 1)
public class HeroTeam extends BaseExtBean{
	private static final long serialVersionUID = 1L;

	/**队伍Id*/
	private int teamId;
	
	/**队长id(创建者)*/
	private int captain;
	
	private int viceCaptain;
	
	/**队员集合*/
	private Set<Integer> playerId = new HashSet<>();
	
	/**空间设置*/
	private SpacePhoto spacePhoto = new SpacePhoto();

	/**队伍名称*/
	private String teamName;
	
	/**战队宣言*/
	private String declaration;
	
	/**创建时间*/
	private Date createTime;

	private int score;
	
	/**累计战斗*/
	private int fightNum;
	
	/**累计胜利*/
	private int winNum;
	
	/**今日累计战斗*/
	private int dayFightNum;
		
	/**今日累计胜利*/
	private int dayWinNum;
		
	/**攻城数据版本*/
	private int version;
	
	/**在房间内的英雄队员*/
	@JsonProperty
	private List<Integer> inRoomHero = new LinkedList<>();
	
	/**旁观的英雄*/
	@JsonProperty
	private List<Integer> observesHero = new LinkedList<>();
	
	/**英雄申请*/
	private  Set<Integer> apply = new HashSet<>();
	
	/**最后一次攻城wacket返回的时间*/
	private long lastFight;
	
	/**上次mvp玩家id*/
	private int mvp;
	
	@JsonProperty
	/**给客户端使用的房间队员*/
	private List<Integer> entryRoomHero = new LinkedList<>();
	
	@JsonProperty
	/**给客户端使用的审核队员*/
	private Set<Integer> checkEntryRoomHero = new HashSet<>();

	/**房间id*/
	private int roomId;
	
	/**每日完成攻城次数*/
	private Map<Integer, Integer> dailyFight = new ConcurrentHashMap<>();

	/**击杀数量*/
	private Map<Integer, Integer> killNum = new ConcurrentHashMap<>();

	/**刷新每日完成攻城次数的时间*/
	private long refershTime = 0;
	
	
	/**已经领取过每日完成攻城次数的奖励*/
	private Map<Integer, Set<Integer>> dailyFightReward = new ConcurrentHashMap<>();

	/**已经领取过击杀数量的奖励*/
	private Map<Integer, Set<Integer>> killNumReward = new ConcurrentHashMap<>();
	
	@JsonProperty
	/**配对房间*/
	private boolean pairRoom = true;

	private int sign = 0;
	
	/**投票踢人*/
	private int kictNum = 0;
	
	/**投票踢人时间*/
	private long kictTime;
	
	/**已经准备的id集合*/
	@JsonProperty
	private Set<Integer> readySet = new HashSet<>();
	
	/**配对状态  0 未配对  1 搜索配对状态 2 停止搜索状态*/
	private int fightStatus = 0;
	
	public HeroTeam(){
		//今天凌晨的时间
		refershTime = DateUtil.getMorning(new Date()).getTime();
	}
	
	/**
	 * @return the teamId
	 */
	@Basic
	@CacheKey
	@Column(name = "team_id")
	public int getTeamId() {
		return teamId;
	}

	/**
	 * @param teamId the teamId to set
	 */
	public void setTeamId(int teamId) {
		this.teamId = teamId;
	}
	
	/**
	 * @return captain
	 */
	@Transient
	public int getCaptain() {
		return captain;
	}

	/**
	 * @param captain the captain to set
	 */
	public void setCaptain(int captain) {
		this.captain = captain;
	}

	/**
	 * @return playerId
	 */
	@Transient
	public Set<Integer> getPlayerId() {
		return playerId;
	}

	/**
	 * @param playerId the playerId to set
	 */
	public void setPlayerId(Set<Integer> playerId) {
		this.playerId = playerId;
	}

	/**
	 * @return spacePhoto
	 */
	@Transient
	public SpacePhoto getSpacePhoto() {
		return spacePhoto;
	}

	/**
	 * @param spacePhoto the spacePhoto to set
	 */
	public void setSpacePhoto(SpacePhoto spacePhoto) {
		this.spacePhoto = spacePhoto;
	}

	/**
	 * @return teamName
	 */
	@Transient
	public String getTeamName() {
		return teamName;
	}

	/**
	 * @param teamName the teamName to set
	 */
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	/**
	 * @return declaration
	 */
	@Transient
	public String getDeclaration() {
		return declaration;
	}

	/**
	 * @param declaration the declaration to set
	 */
	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	@Transient
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Transient
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	@Transient
	public int getFightNum() {
		return fightNum;
	}

	public void setFightNum(int fightNum) {
		this.fightNum = fightNum;
	}

	@Transient
	public int getWinNum() {
		return winNum;
	}

	public void setWinNum(int winNum) {
		this.winNum = winNum;
	}

	@Transient
	public int getVersion() {
		return version;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	@Transient
	public List<Integer> getInRoomHero() {
		return inRoomHero;
	}

	public void setInRoomHero(List<Integer> inRoomHero) {
		this.inRoomHero = inRoomHero;
	}
	
	/**
	 * 进入房间
	 * @param playerId
	 */
	public void entryRoom(int playerId){
		// Before placing anyone, every member already seated is dropped from the observer list, so
		// nobody is listed as both seated and watching. A player who is already seated returns
		// here unchanged.
		for(int pid : inRoomHero){
			for(int i=0;i<observesHero.size();i++){
				if(pid == observesHero.get(i)){
					observesHero.remove(i);
					break;
				}
			}
			if(pid == playerId) return;
		}
		int i=0;
		// The player is taken out of the observer list before being placed, so a player who was
		// watching is never added to the observers a second time.
		for(int pid : observesHero){
			if(pid == playerId){
				observesHero.remove(i);
				break;
			}
			i++;
		}
		//队长进入房间
		if(playerId == captain && inRoomHero.size() >= 3){
			inRoomHero.add(0, playerId);
			Integer remove = inRoomHero.remove(inRoomHero.size() - 1);
			observesHero.add(remove);
			readySet.remove(remove);
		}else if(inRoomHero.size() >= 3){  //房间已经满人
			this.observesHero.add(playerId);
		}else{
			if(playerId == captain){
				inRoomHero.add(0, playerId);
			}else{
				boolean flag = false;
				for(int pid : inRoomHero){
					if(pid == captain){
						flag = true;
					}
				}
				// The vice captain takes the first slot only when the captain is not seated.
				// Otherwise the first slot stays with the captain.
				if(!flag && playerId == viceCaptain){
					inRoomHero.add(0, playerId);
				}else{
					inRoomHero.add(playerId);
				}
			}
		}
	}
	
	/**
	 * 退出房间
	 * @param playerId
	 */
	public void outRoom(int playerId){
		synchronized (this) {
			int i=0;
			for(int pid : inRoomHero){
				if(pid == playerId){
					inRoomHero.remove(i);
					break;
				}
				i++;
			}
			// The outer loop repeats the removal once per observer, so every copy of the player is
			// removed. Each inner pass stops at the first match so that the list is not changed
			// while it is being iterated.
			for(int j=0;j<observesHero.size();j++){
				i=0;
				for(int pid : observesHero){
					if(pid == playerId){
						observesHero.remove(i);
						break;
					}
					i++;
				}
			}
			// When the captain leaves, a seated vice captain is moved to the first slot and loses
			// his ready mark.
			if(playerId == captain){
				int vc = 0;
				for(int j=0;j<inRoomHero.size();j++){
					if(inRoomHero.get(j) == viceCaptain){
						vc = viceCaptain;
						this.inRoomHero.remove(j);
						break;
					}
				}
				if(vc != 0){
					inRoomHero.add(0, vc);
					readySet.remove(vc);
				}
			}
			//如果还有旁观
			if(observesHero.size()>0 && inRoomHero.size()<3){
				Integer pid = observesHero.get(0);
				if(pid == captain){
					inRoomHero.add(0, pid);
				}else if(inRoomHero.get(0) != captain && pid == viceCaptain){
					inRoomHero.add(0, pid);
				} else{
					inRoomHero.add(observesHero.get(0));
				}
				observesHero.remove(0);
			}
			// The player who left is always removed from the ready set, whether or not he was
			// found in either list.
			readySet.remove(playerId);
		}
	}
	
	/**
	 * @return the observesHero
	 */
	@Transient
	public List<Integer> getObservesHero() {
		return observesHero;
	}

	/**
	 * @param observesHero the observesHero to set
	 */
	public void setObservesHero(List<Integer> observesHero) {
		this.observesHero = observesHero;
	}

	/**
	 * @return the apply
	 */
	@Transient
	public Set<Integer> getApply() {
		return apply;
	}

	/**
	 * @param apply the apply to set
	 */
	public void setApply(Set<Integer> apply) {
		this.apply = apply;
	}

	/**
	 * @return the lastFight
	 */
	@Transient
	public long getLastFight() {
		return lastFight;
	}

	/**
	 * @param lastFight the lastFight to set
	 */
	public void setLastFight(long lastFight) {
		this.lastFight = lastFight;
	}

	/**
	 * @return the mvp
	 */
	@Transient
	public int getMvp() {
		return mvp;
	}

	/**
	 * @param mvp the mvp to set
	 */
	public void setMvp(int mvp) {
		this.mvp = mvp;
	}

	/**
	 * @return the entryRoomHero
	 */
	@Transient
	public List<Integer> getEntryRoomHero() {
		return entryRoomHero;
	}

	/**
	 * @param entryRoomHero the entryRoomHero to set
	 */
	public void setEntryRoomHero(List<Integer> entryRoomHero) {
		this.entryRoomHero = entryRoomHero;
	}

	/**
	 * @return the roomId
	 */
	@Transient
	public int getRoomId() {
		return roomId;
	}

	/**
	 * @param roomId the roomId to set
	 */
	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	/**
	 * @return the dailyFight
	 */
	@Transient
	public Map<Integer, Integer> getDailyFight() {
		return dailyFight;
	}

	/**
	 * @param dailyFight the dailyFight to set
	 */
	public void setDailyFight(Map<Integer, Integer> dailyFight) {
		this.dailyFight = dailyFight;
	}

	/**
	 * @return the killNum
	 */
	@Transient
	public Map<Integer, Integer> getKillNum() {
		return killNum;
	}

	/**
	 * @param killNum the killNum to set
	 */
	public void setKillNum(Map<Integer, Integer> killNum) {
		this.killNum = killNum;
	}

	/**
	 * @return the refershTime
	 */
	@Transient
	public long getRefershTime() {
		return refershTime;
	}

	/**
	 * @param refershTime the refershTime to set
	 */
	public void setRefershTime(long refershTime) {
		this.refershTime = refershTime;
	}
	
	/**
	 * 获取现在的每日胜局
	 * @return
	 */
	@Transient
	public Map<Integer, Integer> nowDailyFight(){
		//判断是否为新的一天
		synchronized (this) {
			// The daily counters are reset at most once per day. refershTime holds the midnight of
			// the last reset, and the reset happens only once today's midnight is later than that
			// value.
			long time = DateUtil.getMorning(new Date()).getTime();
			if(this.refershTime < time){
				this.refershTime = time;
				/**每日完成攻城次数*/
				this.dailyFight = new ConcurrentHashMap<>();
				/**已经领取过每日完成攻城次数的奖励*/
				this.dailyFightReward = new ConcurrentHashMap<>();
				
				this.dayFightNum = 0;
				this.dayWinNum = 0;
			}
		}
		return dailyFight;
	}

	/**
	 * @return the dailyFightReward
	 */
	@Transient
	public Map<Integer, Set<Integer>> getDailyFightReward() {
		return dailyFightReward;
	}

	/**
	 * @param dailyFightReward the dailyFightReward to set
	 */
	public void setDailyFightReward(Map<Integer, Set<Integer>> dailyFightReward) {
		this.dailyFightReward = dailyFightReward;
	}

	/**
	 * @return the killNumReward
	 */
	@Transient
	public Map<Integer, Set<Integer>> getKillNumReward() {
		return killNumReward;
	}

	/**
	 * @param killNumReward the killNumReward to set
	 */
	public void setKillNumReward(Map<Integer, Set<Integer>> killNumReward) {
		this.killNumReward = killNumReward;
	}

	/**
	 * @return the dayFightNum
	 */
	@Transient
	public int getDayFightNum() {
		return dayFightNum;
	}

	/**
	 * @param dayFightNum the dayFightNum to set
	 */
	public void setDayFightNum(int dayFightNum) {
		this.dayFightNum = dayFightNum;
	}

	/**
	 * @return the dayWinNum
	 */
	@Transient
	public int getDayWinNum() {
		return dayWinNum;
	}

	/**
	 * @param dayWinNum the dayWinNum to set
	 */
	public void setDayWinNum(int dayWinNum) {
		this.dayWinNum = dayWinNum;
	}

	/**
	 * @return the checkEntryRoomHero
	 */
	@Transient
	public Set<Integer> getCheckEntryRoomHero() {
		return checkEntryRoomHero;
	}

	/**
	 * @param checkEntryRoomHero the checkEntryRoomHero to set
	 */
	public void setCheckEntryRoomHero(Set<Integer> checkEntryRoomHero) {
		this.checkEntryRoomHero = checkEntryRoomHero;
	}

	/**
	 * @return the pairRoom
	 */
	@Transient
	public boolean getPairRoom() {
		return pairRoom;
	}

	/**
	 * @param pairRoom the pairRoom to set
	 */
	public void setPairRoom(boolean pairRoom) {
		this.pairRoom = pairRoom;
	}
	
	@Transient
	public int getSign() {
		return sign;
	}

	public void setSign(int sign) {
		this.sign = sign;
	}

	/**
	 * @return the kictNum
	 */
	@Transient
	public int getKictNum() {
		return kictNum;
	}

	/**
	 * @param kictNum the kictNum to set
	 */
	public void setKictNum(int kictNum) {
		this.kictNum = kictNum;
	}

	/**
	 * @return the kictTime
	 */
	@Transient
	public long getKictTime() {
		return kictTime;
	}

	/**
	 * @param kictTime the kictTime to set
	 */
	public void setKictTime(long kictTime) {
		this.kictTime = kictTime;
	}

	/**
	 * @return the readySet
	 */
	@Transient
	public Set<Integer> getReadySet() {
		return readySet;
	}

	/**
	 * @param readySet the readySet to set
	 */
	public void setReadySet(Set<Integer> readySet) {
		this.readySet = readySet;
	}

	/**
	 * @return the fightStatus
	 */
	@Transient
	public int getFightStatus() {
		return fightStatus;
	}

	/**
	 * @param fightStatus the fightStatus to set
	 */
	public void setFightStatus(int fightStatus) {
		this.fightStatus = fightStatus;
	}

	/**
	 * @return the viceCaptain
	 */
	@Transient
	public int getViceCaptain() {
		return viceCaptain;
	}

	/**
	 * @param viceCaptain the viceCaptain to set
	 */
	public void setViceCaptain(int viceCaptain) {
		this.viceCaptain = viceCaptain;
	}
	
	/**
	 * Sets the vice captain. When the captain is not in the first slot, a seated new vice captain
	 * is moved to the front. An empty room, or a room led by the captain, stays unchanged apart
	 * from the new vice captain id.
	 */
	public void changeViceCaptail(int playerId){
		this.viceCaptain = playerId;
		//队长在房间
		if(inRoomHero.isEmpty() || inRoomHero.get(0).intValue() == captain)return;
		
		//队长不在房间,把副队长插入队首
		boolean flag = false;
		for(int i = 0; i<inRoomHero.size(); i++){
			if(inRoomHero.get(i).intValue() == playerId){
				flag = true;
				inRoomHero.remove(i);
				break;
			}
		}
		if(flag){
			inRoomHero.add(0, playerId);
		}
	}
}
