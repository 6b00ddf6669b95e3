/*
 * Holds one guild as a JPA entity. Scalar settings, ranks, war counters and impeachment dates map
 * to columns of game_guild_info. Members, applicants, the room and agent maps, the logs and the
 * task info are @Transient and live only on the object. The member list drives getMemberIds and
 * getMemberNum, which are recomputed on each call and left out of Jackson output by @JsonIgnore.
 * The two log lists are kept newest first and capped at MAX_LOG_SIZE by their add methods, and the
 * counters raised by the add*Count methods feed getScore.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;
import com.fasterxml.jackson.annotation.JsonIgnore;
import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Entity
@Table(name = "game_guild_info")
@BeanInfo(loadtype = 0)
public class GuildInfo extends BaseExtBean {

	private static final long serialVersionUID = 1L;

	private int level;
	/**
	 * Starts as an empty ConcurrentHashMap so callers can put into it without a null check; the
	 * setter can replace it with any Map.
	 */
	private Map<Integer,Integer> roomIdMap = new ConcurrentHashMap<Integer,Integer>();
	/**
	 * Values are Integer arrays held by reference, so changing an array element alters the stored
	 * entry without a put.
	 */
	private Map<Integer,Integer[]> inRoomMember = new ConcurrentHashMap<Integer,Integer[]>();
	/**
	 * A CopyOnWriteArrayList, so the loops in getMemberIds and getMemberNum walk a snapshot and do
	 * not throw ConcurrentModificationException if members are added meanwhile; every add or
	 * remove copies the whole array.
	 */
	private List<GuildMember> members = new CopyOnWriteArrayList<GuildMember>();
	private String name;
	/**
	 * Stored as a player id; nothing in this class checks that it matches an entry in members.
	 */
	private int chairman;
	private int rank;
	private int prestige;
	private int setting;
	private int rankMatchLevel;
	private int examine;
	private int joinVipLvLimit;
	private String declaration;
	private String notice;
	private int totemLevel;
	private int schoolLevel;
	private int storeLevel;
	/**
	 * A list, so the same player id can appear more than once; nothing here removes duplicates.
	 */
	private List<Integer> applyer = new CopyOnWriteArrayList<Integer>();
	private Date removeMemberTime;
	private int removeMemberCount;
	/**
	 * Stored as a byte column; this class does not interpret its values.
	 */
	private byte impeachStatus;
	private List<GuildOperationLog> operationLogs = new CopyOnWriteArrayList<GuildOperationLog>();
	private List<GuildDonateLog> donateLogs = new CopyOnWriteArrayList<GuildDonateLog>();
	private int lastRank;
	private int highestRank;
	private Map<Integer,Integer> agentMap = new ConcurrentHashMap<Integer,Integer>();
	private int outWarCount;
	private int outWinCount;
	private int finalWarCount;
	private int finalWinCount;
	/**
	 * Defaults to the moment the object is built; loading a row through the setter overwrites it.
	 */
	private Date createTime = new Date();
	/**
	 * A set, so adding the same player id twice keeps a single entry.
	 */
	private Set<Integer> impeachPlayerIds = new HashSet<Integer>();
	private Date impeachEndDate;
	private Date impeachCdDate;
	private int warVersion;
	/**
	 * Null until setGuildTaskInfo is called; no default is created.
	 */
	private GuildTaskInfo guildTaskInfo;

	@Column(name = "level")
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Transient
	public Map<Integer,Integer> getRoomIdMap() {
		return roomIdMap;
	}

	public void setRoomIdMap(Map<Integer,Integer> roomIdMap) {
		this.roomIdMap = roomIdMap;
	}

	@Transient
	public Map<Integer,Integer[]> getInRoomMember() {
		return inRoomMember;
	}

	public void setInRoomMember(Map<Integer,Integer[]> inRoomMember) {
		this.inRoomMember = inRoomMember;
	}

	@Transient
	public List<GuildMember> getMembers() {
		return members;
	}

	public void setMembers(List<GuildMember> members) {
		this.members = members;
	}

	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** 成员玩家ID */
	@JsonIgnore
	@Transient
	public Set<Integer> getMemberIds() {
		// Builds a fresh set on each call, so changing it does not touch members. Repeated player
		// ids collapse, so its size can be smaller than getMemberNum().
		Set<Integer> ids = new HashSet<Integer>();
		for (GuildMember member : members) {
			ids.add(member.getPlayerId());
		}
		return ids;
	}

	@Column(name = "chairman")
	public int getChairman() {
		return chairman;
	}

	public void setChairman(int chairman) {
		this.chairman = chairman;
	}

	@Column(name = "rank")
	public int getRank() {
		return rank;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	@Column(name = "prestige")
	public int getPrestige() {
		return prestige;
	}

	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}

	@Column(name = "setting")
	public int getSetting() {
		return setting;
	}

	public void setSetting(int setting) {
		this.setting = setting;
	}

	@Column(name = "rank_match_level")
	public int getRankMatchLevel() {
		return rankMatchLevel;
	}

	public void setRankMatchLevel(int rankMatchLevel) {
		this.rankMatchLevel = rankMatchLevel;
	}

	@Column(name = "examine")
	public int getExamine() {
		return examine;
	}

	public void setExamine(int examine) {
		this.examine = examine;
	}

	@JsonIgnore
	@Transient
	public int getMemberNum() {
		// Counts list entries, duplicates included.
		return members.size();
	}

	/** 某职位的成员数 */
	public int getMemberNum(int post) {
		// Linear scan over members; posts [1, 3, 3] give 2 for post 3 and 0 for post 2. Because it
		// takes a parameter it is not a bean property, so it needs no @Transient.
		int num = 0;
		for (GuildMember member : members) {
			if (member.getPost() == post) {
				num++;
			}
		}
		return num;
	}

	@Column(name = "join_vip_lv_limit")
	public int getJoinVipLvLimit() {
		return joinVipLvLimit;
	}

	public void setJoinVipLvLimit(int joinVipLvLimit) {
		this.joinVipLvLimit = joinVipLvLimit;
	}

	@Column(name = "declaration")
	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	@Column(name = "notice")
	public String getNotice() {
		return notice;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	@Column(name = "totem_level")
	public int getTotemLevel() {
		return totemLevel;
	}

	public void setTotemLevel(int totemLevel) {
		this.totemLevel = totemLevel;
	}

	@Column(name = "school_level")
	public int getSchoolLevel() {
		return schoolLevel;
	}

	public void setSchoolLevel(int schoolLevel) {
		this.schoolLevel = schoolLevel;
	}

	@Column(name = "store_level")
	public int getStoreLevel() {
		return storeLevel;
	}

	public void setStoreLevel(int storeLevel) {
		this.storeLevel = storeLevel;
	}

	@Transient
	public List<Integer> getApplyer() {
		return applyer;
	}

	public void setApplyer(List<Integer> applyer) {
		this.applyer = applyer;
	}

	@Column(name = "remove_member_time")
	public Date getRemoveMemberTime() {
		return removeMemberTime;
	}

	public void setRemoveMemberTime(Date removeMemberTime) {
		this.removeMemberTime = removeMemberTime;
	}

	@Column(name = "remove_member_count")
	public int getRemoveMemberCount() {
		return removeMemberCount;
	}

	public void setRemoveMemberCount(int removeMemberCount) {
		this.removeMemberCount = removeMemberCount;
	}

	@Column(name = "impeach_status")
	public byte getImpeachStatus() {
		return impeachStatus;
	}

	public void setImpeachStatus(byte impeachStatus) {
		this.impeachStatus = impeachStatus;
	}

	@Transient
	public List<GuildOperationLog> getOperationLogs() {
		return operationLogs;
	}

	public void setOperationLogs(List<GuildOperationLog> operationLogs) {
		this.operationLogs = operationLogs;
	}

	@Transient
	public List<GuildDonateLog> getDonateLogs() {
		return donateLogs;
	}

	public void setDonateLogs(List<GuildDonateLog> donateLogs) {
		this.donateLogs = donateLogs;
	}

	@Column(name = "last_rank")
	public int getLastRank() {
		return lastRank;
	}

	public void setLastRank(int lastRank) {
		this.lastRank = lastRank;
	}

	@Column(name = "highest_rank")
	public int getHighestRank() {
		return highestRank;
	}

	public void setHighestRank(int highestRank) {
		this.highestRank = highestRank;
	}

	@Transient
	public Map<Integer,Integer> getAgentMap() {
		return agentMap;
	}

	public void setAgentMap(Map<Integer,Integer> agentMap) {
		this.agentMap = agentMap;
	}

	@Column(name = "out_war_count")
	public int getOutWarCount() {
		return outWarCount;
	}

	public void setOutWarCount(int outWarCount) {
		this.outWarCount = outWarCount;
	}

	@Column(name = "out_win_count")
	public int getOutWinCount() {
		return outWinCount;
	}

	public void setOutWinCount(int outWinCount) {
		this.outWinCount = outWinCount;
	}

	@Column(name = "final_war_count")
	public int getFinalWarCount() {
		return finalWarCount;
	}

	public void setFinalWarCount(int finalWarCount) {
		this.finalWarCount = finalWarCount;
	}

	@Column(name = "final_win_count")
	public int getFinalWinCount() {
		return finalWinCount;
	}

	public void setFinalWinCount(int finalWinCount) {
		this.finalWinCount = finalWinCount;
	}

	@Column(name = "create_time")
	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@Transient
	public Set<Integer> getImpeachPlayerIds() {
		return impeachPlayerIds;
	}

	public void setImpeachPlayerIds(Set<Integer> impeachPlayerIds) {
		this.impeachPlayerIds = impeachPlayerIds;
	}

	@Column(name = "impeach_end_date")
	public Date getImpeachEndDate() {
		return impeachEndDate;
	}

	public void setImpeachEndDate(Date impeachEndDate) {
		this.impeachEndDate = impeachEndDate;
	}

	@Column(name = "impeach_cd_date")
	public Date getImpeachCdDate() {
		return impeachCdDate;
	}

	public void setImpeachCdDate(Date impeachCdDate) {
		this.impeachCdDate = impeachCdDate;
	}

	@Column(name = "war_version")
	public int getWarVersion() {
		return warVersion;
	}

	public void setWarVersion(int warVersion) {
		this.warVersion = warVersion;
	}

	@Transient
	public GuildTaskInfo getGuildTaskInfo() {
		return guildTaskInfo;
	}

	public void setGuildTaskInfo(GuildTaskInfo guildTaskInfo) {
		this.guildTaskInfo = guildTaskInfo;
	}

	/** 操作日志最多保留条数 */
	public static final int MAX_LOG_SIZE = 50;

	/**
	 * Plain increments with no upper bound; outWarCount and outWinCount are the counters tied to
	 * schedule 1.
	 */
	public void addOutWarCount() {
		outWarCount++;
	}

	public void addOutWinCount() {
		outWinCount++;
	}

	/**
	 * Raises finalWarCount despite the shorter name; addWinCount likewise raises finalWinCount.
	 */
	public void addWarCount() {
		finalWarCount++;
	}

	public void addWinCount() {
		finalWinCount++;
	}

	/** 军团战积分: schedule 1 为海选(外围赛)胜场, 其余为决赛胜场 */
	public int getScore(int schedule) {
		// Any schedule other than 1, including 0 or negative values, returns finalWinCount. With 3
		// out wins and 1 final win, getScore(1) is 3 and getScore(2) is 1.
		return schedule == 1 ? outWinCount : finalWinCount;
	}

	public void addOperationLog(GuildOperationLog log) {
		// Inserting at index 0 keeps the list newest first.
		operationLogs.add(0, log);
		// Drops from the tail, where the oldest entries are. At 50 entries, one more add makes 51
		// and the loop removes the last, leaving 50. A loop rather than a single remove also trims
		// a list that the setter filled beyond the cap.
		while (operationLogs.size() > MAX_LOG_SIZE) {
			operationLogs.remove(operationLogs.size() - 1);
		}
	}

	public void addDonateLog(GuildDonateLog log) {
		// Same newest-first order and MAX_LOG_SIZE cap as addOperationLog, applied to donateLogs.
		donateLogs.add(0, log);
		while (donateLogs.size() > MAX_LOG_SIZE) {
			donateLogs.remove(donateLogs.size() - 1);
		}
	}
}
