/*
 * Holds one player's personal space: profile details, visit and gift counters, message, join,
 * flower and visitor lists, and an eight-slot photo array whose slots also supply the head image.
 * Only playerId is mapped to a column and marked as the player cache key; every other getter is
 * @Transient. The photo methods share photoList. getSpacePhoto creates empty slots on first use
 * and sets each slot's status from the owner's VIP level. setPhotoUrl moves a slot between status
 * 2 and 3 and adds it to or removes it from PlayerSpaceService's pending photos. getPhotoUrl hides
 * any photo not at status 4 from other players.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.annotation.CacheKey;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.server.service.base.impl.PlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 玩家空间
 * 
 */
@Entity
@BeanInfo
@Table(name = "game_player_space")
public class PlayerSpace extends BaseExtBean {

	private static final long serialVersionUID = 1L;
	// 所属角色
	private int playerId;
	// 角色性别
	private int sex;
	// 角色生日
	private String birthday;
	// 年龄
	private int age;
	// 星座
	private int con;
	// 经度
	private int lon;
	// 纬度
	private int lat;
	// 礼物数
	private int giftNum;
	// 送礼物数
	private int sendGiftNum;
	// 人气
	private int popularity;
	// 魅力数
	private int charmNum;
	// 总收到鲜花数
	private int recFlowers;
	// 本周收到鲜花数
	private int recFlowersThisWeek;
	// 本周收到鲜花刷新时间
	private Date recFlowerWeekRefreshDate;
	// 推荐权重
	private int recommendWeight;
	// 头像索引
	private int headIndex;
	// 声纹相关
	private String voiceInfo;

	// 空间设置 定位
	private int locSeting;
	// 空间设置 窥屏
	private int pahSeting;
	// 空间设置 留言
	private int msgSeting;
	// 总访问量
	private int allVisitors;
	// 今日访问量
	private int todayVisitors;
	// 首次访问时间
	private long todayTime;
	// 留言列表
	private List<SpaceMessage> messageList = new ArrayList<SpaceMessage>();
	// 相册列表
	private SpacePhoto[] photoList = new SpacePhoto[8];
	// 加入列表
	private List<SpaceJoin> joinList = new ArrayList<SpaceJoin>();
	// 送花列表
	private List<SpaceFlowers> flowersList = new ArrayList<SpaceFlowers>();
	// 访客列表
	private List<SpaceVisitors> visitorsList = new ArrayList<SpaceVisitors>();
	// 被赠送过礼物的ID列表
	private Set<Integer> beGiveList = new HashSet<Integer>();
	// 被加入过的ID列表
	private Set<Integer> beJoinList = new HashSet<Integer>();

	// 访问过的玩家列表(所有)
	private Set<Integer> allVisitorList = new HashSet<Integer>();
	// 访问过的玩家列表(一天内)
	private Set<Integer> todayVisitorsList = new HashSet<Integer>();

	/**
	 * 当前定位信息(非实时信息)
	 */
	private String address;

	public PlayerSpace() {
	}

	/**
	 * Besides being the player_id column and the cache key flagged with playerid = true, this id
	 * is the owner that getPhotoUrl compares viewers against, whose VIP level getSpacePhoto reads,
	 * and whose pending photos setPhotoUrl updates.
	 */
	@Basic
	@CacheKey(playerid = true)
	@Column(name = "player_id")
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public int getRecommendWeight() {
		return recommendWeight;
	}

	public void setRecommendWeight(int recommendWeight) {
		this.recommendWeight = recommendWeight;
	}

	@Transient
	public Date getRecFlowerWeekRefreshDate() {
		return recFlowerWeekRefreshDate;
	}

	public void setRecFlowerWeekRefreshDate(Date recFlowerWeekRefreshDate) {
		this.recFlowerWeekRefreshDate = recFlowerWeekRefreshDate;
	}

	@Transient
	public int getRecFlowersThisWeek() {
		return recFlowersThisWeek;
	}

	public void setRecFlowersThisWeek(int recFlowersThisWeek) {
		this.recFlowersThisWeek = recFlowersThisWeek;
	}

	@Transient
	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	@Transient
	public String getBirthday() {
		// A null birthday comes back as an empty string, and getVoiceInfo does the same, so
		// neither getter returns null.
		return birthday == null ? "" : birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	@Transient
	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	@Transient
	public int getCon() {
		return con;
	}

	public void setCon(int con) {
		this.con = con;
	}

	@Transient
	public int getLon() {
		return lon;
	}

	public void setLon(int lon) {
		this.lon = lon;
	}

	@Transient
	public int getLat() {
		return lat;
	}

	public void setLat(int lat) {
		this.lat = lat;
	}

	@Transient
	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	@Transient
	public int getSendGiftNum() {
		return sendGiftNum;
	}

	public void setSendGiftNum(int sendGiftNum) {
		this.sendGiftNum = sendGiftNum;
	}

	@Transient
	public int getPopularity() {
		return popularity;
	}

	public void setPopularity(int popularity) {
		this.popularity = popularity;
	}

	@Transient
	public int getCharmNum() {
		return charmNum;
	}

	public void setCharmNum(int charmNum) {
		this.charmNum = charmNum;
	}

	@Transient
	public int getRecFlowers() {
		return recFlowers;
	}

	public void setRecFlowers(int recFlowers) {
		this.recFlowers = recFlowers;
	}

	@Transient
	public int getHeadIndex() {
		return headIndex;
	}

	public void setHeadIndex(int headIndex) {
		this.headIndex = headIndex;
	}

	@Transient
	public String getVoiceInfo() {
		return voiceInfo == null ? "" : voiceInfo;
	}

	public void setVoiceInfo(String voiceInfo) {
		this.voiceInfo = voiceInfo;
	}

	@Transient
	public int getLocSeting() {
		return locSeting;
	}

	public void setLocSeting(int locSeting) {
		this.locSeting = locSeting;
	}

	@Transient
	public int getPahSeting() {
		return pahSeting;
	}

	public void setPahSeting(int pahSeting) {
		this.pahSeting = pahSeting;
	}

	@Transient
	public int getMsgSeting() {
		return msgSeting;
	}

	public void setMsgSeting(int msgSeting) {
		this.msgSeting = msgSeting;
	}

	@Transient
	public int getAllVisitors() {
		return allVisitors;
	}

	public void setAllVisitors(int allVisitors) {
		this.allVisitors = allVisitors;
	}

	@Transient
	public int getTodayVisitors() {
		return todayVisitors;
	}

	public void setTodayVisitors(int todayVisitors) {
		this.todayVisitors = todayVisitors;
	}

	@Transient
	public long getTodayTime() {
		return todayTime;
	}

	public void setTodayTime(long todayTime) {
		this.todayTime = todayTime;
	}

	/**
	 * The live list is returned, so callers that add messages change this bean directly; the
	 * collection setters likewise install the caller's own object.
	 */
	@Transient
	public List<SpaceMessage> getMessageList() {
		return messageList;
	}

	public void setMessageList(List<SpaceMessage> messageList) {
		this.messageList = messageList;
	}

	/**
	 * The backing array itself is returned, and its slots may be null until getSpacePhoto fills
	 * them. The photo methods index it from 0 to 7, so an array passed to setPhotoList needs at
	 * least eight slots.
	 */
	@Transient
	public SpacePhoto[] getPhotoList() {
		return photoList;
	}

	public void setPhotoList(SpacePhoto[] photoList) {
		this.photoList = photoList;
	}

	@Transient
	public List<SpaceJoin> getJoinList() {
		return joinList;
	}

	public void setJoinList(List<SpaceJoin> joinList) {
		this.joinList = joinList;
	}

	@Transient
	public List<SpaceFlowers> getFlowersList() {
		return flowersList;
	}

	public void setFlowersList(List<SpaceFlowers> flowersList) {
		this.flowersList = flowersList;
	}

	@Transient
	public List<SpaceVisitors> getVisitorsList() {
		return visitorsList;
	}

	public void setVisitorsList(List<SpaceVisitors> visitorsList) {
		this.visitorsList = visitorsList;
	}

	@Transient
	public Set<Integer> getBeGiveList() {
		return beGiveList;
	}

	public void setBeGiveList(Set<Integer> beGiveList) {
		this.beGiveList = beGiveList;
	}

	@Transient
	public Set<Integer> getBeJoinList() {
		return beJoinList;
	}

	public void setBeJoinList(Set<Integer> beJoinList) {
		this.beJoinList = beJoinList;
	}

	@Transient
	public Set<Integer> getAllVisitorList() {
		return allVisitorList;
	}

	public void setAllVisitorList(Set<Integer> allVisitorList) {
		this.allVisitorList = allVisitorList;
	}

	@Transient
	public Set<Integer> getTodayVisitorsList() {
		return todayVisitorsList;
	}

	public void setTodayVisitorsList(Set<Integer> todayVisitorsList) {
		this.todayVisitorsList = todayVisitorsList;
	}

	/**
	 * The head image is the photo slot that headIndex points to, under the same visibility rule as
	 * getPhotoUrl; the argument is the viewer, not the owner.
	 */
	@Transient
	@JsonIgnore
	public String getHeadScul(int playerId) {
		return getPhotoUrl(playerId, headIndex);
	}

	/**
	 *
	 * @param playerId
	 *            请求者
	 * @param index
	 *            请求图像
	 */
	@Transient
	@JsonIgnore
	public String getPhotoUrl(int playerId, int index) {
		// index must be 0 to 7 or the array access throws. An empty slot yields an empty string
		// without being created, unlike getSpacePhoto.
		SpacePhoto spacePhoto = photoList[index];
		if (null == spacePhoto) {
			return "";
		}
		// The owner sees the URL at any status; any other viewer sees it only at status 4.
		// Example: a slot at status 3 returns its URL to its owner and an empty string to everyone
		// else.
		if (playerId != this.playerId) {
			if (spacePhoto.getPhotoStatus() != 4) {
				return "";
			}
		}
		return spacePhoto.getPhotoURL();
	}

	@Transient
	@JsonIgnore
	public int getHeadSculStatus() {
		// An empty head slot reports status 2 without creating the slot, so this read has no side
		// effect.
		SpacePhoto spacePhoto = photoList[headIndex];
		if (spacePhoto == null) {
			return 2;
		}
		return spacePhoto.getPhotoStatus();
	}

	/**
	 * 设置图像URL
	 * 
	 * @param index
	 * @param photoUrl
	 */
	@Transient
	@JsonIgnore
	public void setPhotoUrl(int index, String photoUrl) {
		// getSpacePhoto creates a missing slot and applies any VIP unlock first, so a newly
		// unlocked slot can take a URL in the same call. photoUrl must be non-null.
		SpacePhoto spacePhoto = getSpacePhoto(index);
		// Slots at status 1 are left untouched, so a URL for a slot the VIP level has not unlocked
		// is dropped without notice.
		if (spacePhoto.getPhotoStatus() > 1) {
			spacePhoto.setPhotoURL(photoUrl);
			// A non-empty URL sets status 3 and registers the slot as pending. An empty URL resets
			// it to status 2 and removes the pending entry, keeping the service and the slot in
			// step.
			if (photoUrl.length() > 0) {
				spacePhoto.setPhotoStatus(3);
				PlayerSpaceService.addPendingPhoto(playerId, index, photoUrl);
			} else {
				spacePhoto.setPhotoStatus(2);
				PlayerSpaceService.delPendingPhoto(playerId, index);
			}
		}
	}

	@Transient
	@JsonIgnore
	public int getPhotoStatus(int index) {
		// An out-of-range index reports 1, the value locked slots carry, instead of throwing. An
		// in-range call may create the slot and apply VIP unlocks as a side effect.
		if (index < 0 || index > 7) {
			return 1;
		}
		return getSpacePhoto(index).getPhotoStatus();
	}

	@Transient
	@JsonIgnore
	public SpacePhoto getSpacePhoto(int index) {
		// player is dereferenced only for slots 4 to 7, so slots 0 to 3 work even if this lookup
		// returns null.
		SpacePhoto spacePhoto = photoList[index];
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(playerId);
		if (null == spacePhoto) {
			spacePhoto = new SpacePhoto();
			spacePhoto.setPhotoURL("");
			photoList[index] = spacePhoto;
			// New slots 0 to 3 start at status 2. Slots 4, 5, 6 and 7 start at 2 only from VIP
			// level 8, 10, 12 and 14 respectively, and at 1 otherwise. Example: index 5 for a VIP
			// 9 owner starts at 1.
			if (index < 4) {
				spacePhoto.setPhotoStatus(2);
			} else if (index < 5) {
				if (player.getVipLevel() >= 8) {
					spacePhoto.setPhotoStatus(2);
				} else {
					spacePhoto.setPhotoStatus(1);
				}
			} else if (index < 6) {
				if (player.getVipLevel() >= 10) {
					spacePhoto.setPhotoStatus(2);
				} else {
					spacePhoto.setPhotoStatus(1);
				}
			} else if (index < 7) {
				if (player.getVipLevel() >= 12) {
					spacePhoto.setPhotoStatus(2);
				} else {
					spacePhoto.setPhotoStatus(1);
				}
			} else if (index < 8) {
				if (player.getVipLevel() >= 14) {
					spacePhoto.setPhotoStatus(2);
				} else {
					spacePhoto.setPhotoStatus(1);
				}
			}
		} else {
			// Existing slots have the same thresholds checked again, but only to raise status 1 to
			// 2, so nothing here lowers a status. Example: the index 5 slot created at VIP 9 turns
			// to 2 on the first call after the owner reaches VIP 10.
			switch (index) {
			case 4:
				if (spacePhoto.getPhotoStatus() == 1 && player.getVipLevel() >= 8) {
					spacePhoto.setPhotoStatus(2);
				}
				break;
			case 5:
				if (spacePhoto.getPhotoStatus() == 1 && player.getVipLevel() >= 10) {
					spacePhoto.setPhotoStatus(2);
				}
				break;
			case 6:
				if (spacePhoto.getPhotoStatus() == 1 && player.getVipLevel() >= 12) {
					spacePhoto.setPhotoStatus(2);
				}
				break;
			case 7:
				if (spacePhoto.getPhotoStatus() == 1 && player.getVipLevel() >= 14) {
					spacePhoto.setPhotoStatus(2);
				}
				break;
			default:
				break;
			}
		}
		return spacePhoto;
	}

	@Transient
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
