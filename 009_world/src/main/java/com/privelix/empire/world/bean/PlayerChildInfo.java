/*
 * Holds one child's record: identity and looks, a lifecycle status with timed phases, level and
 * growth, each parent's closeness value and last stroke and play dates, and a bit set of pending
 * cry, hungry and wet-pant events. The per-parent methods take a sex byte, where 0 selects the
 * father's field and any other value selects the mother's. The growth and closeness setters clamp
 * their input, and the change and add helpers go through those setters so the limits still apply.
 * Random traits are kept in a string-keyed concurrent map that Jackson writes out through
 * @JsonProperty, while the derived getters carry @JsonIgnore.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseExtBean;
import com.privelix.empire.world.common.util.DateUtil;

import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * <p/>
 * 宝宝信息对象
 *
 */
@Entity
@Table(name = "game_player_child_info")
@BeanInfo(loadtype = 1)
public class PlayerChildInfo extends BaseExtBean {

	/**
	 * The EVENT_* constants that follow are single bits (1, 2, 4), so eventStatus can hold any mix
	 * of them at once; a fully set value is 7.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 事件：哭
	 */
	public static final int EVENT_CRY = 1;
	/**
	 * 事件：饿
	 */
	public static final int EVENT_HUNGRY = 2;
	/**
	 * 事件：尿床
	 */
	public static final int EVENT_WET_PANT = 4;


	/**
	 * 拥有者夫妻id
	 */
	private int playerId;
	/**
	 * 宝宝名字
	 */
	private String name;
	/**
	 * 性别（男 0/ 女 1）
	 */
	private byte sex;
	/**
	 * 归属父母：父 0/ 母 1/父母（自己结婚生的孩子）2
	 */
	private int owner = 0;
	/**
	 * 宝宝来源 1：夫妻自己的宝宝，2：离婚后的一方的宝宝
	 */
	private int source;
	/**
	 * 宝宝状态 结果判定前 0:怀孕中，结果判定后 1：正常状态，2：离家出走中，3：出走返回中,4:出走失败
	 */
	private int status = 1;
	/**
	 * 宝宝状态2和3的记时（开始时间，持续时间）：怀孕开始时间 ，出走开始时间
	 */
	private long bearStartTime;
	/**
	 * 宝宝状态2和3的记时（开始时间，持续时间）：怀孕持续时间 ，出走持续时间
	 */
	private long bearLastTime;
	/**
	 * 宝宝等级
	 */
	private int level = 1;
	/**
	 * 宝宝经验
	 */
	private int exp;
	/**
	 * 最后结算时间
	 */
	private long checkTime;

	/**
	 * 宝宝成长值
	 */
	private int growthValue;
	/**
	 * 父亲亲密度
	 */
	private int fatherCareValue;
	/**
	 * 母亲亲密度
	 */
	private int motherCareValue;

	/**
	 * 亲密度系统:父亲最后摸头时间
	 */
	private Date fatherLastStrokeDate;
	/**
	 * 亲密度系统:母亲最后摸头时间
	 */
	private Date motherLastStrokeDate;

	/**
	 * 亲密度系统:父亲最后玩耍时间
	 */
	private Date fatherLastPlayDate;
	/**
	 * 亲密度系统:母亲最后玩耍时间
	 */
	private Date motherLastPlayDate;

	/**
	 * 亲密度系统:宝宝事件状态(1：哭。2：饿。4：漏尿)
	 */
	private int eventStatus;

	/**
	 * 孩子的头像
	 */
	private int headId;

	/**
	 * 孩子的脸型
	 */
	private int faceId;

	/**
	 *  孩子的体型
	 */
	private int bodyId;

	/**
	 * 宝宝随机属性
	 */
	@JsonProperty
	private ConcurrentHashMap<String, Object> defaultPropMap = new ConcurrentHashMap<String, Object>();

	/**
	 * 下一次触发哭，饿尿床事件结算的时间
	 */
	private java.util.Date nextCheckDate;

	@Transient
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	@Transient
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Transient
	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	@Transient
	public int getOwner() {
		return owner;
	}

	public void setOwner(int owner) {
		this.owner = owner;
	}

	@Transient
	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	@Transient
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	@Transient
	public long getBearStartTime() {
		return bearStartTime;
	}

	public void setBearStartTime(long bearStartTime) {
		this.bearStartTime = bearStartTime;
	}

	@Transient
	public long getBearLastTime() {
		return bearLastTime;
	}

	public void setBearLastTime(long bearLastTime) {
		this.bearLastTime = bearLastTime;
	}

	@Transient
	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	@Transient
	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	@Transient
	public long getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(long checkTime) {
		this.checkTime = checkTime;
	}

	@Transient
	public int getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int growthValue) {
		// Input is clamped into 1..100, for example 0 becomes 1 and 150 becomes 100. The field
		// itself starts at 0 and stays 0 until this setter runs.
		if (growthValue < 1) {
			growthValue = 1;
		} else if (growthValue > 100) {
			growthValue = 100;
		}
		this.growthValue = growthValue;
	}

	@Transient
	public void changeGrowthValue(int changeValue) {
		// Adds the delta and then clamps through the setter, so 90 + 30 stores 100. The sum is
		// plain int arithmetic, so a delta that wraps past Integer.MAX_VALUE turns negative and is
		// stored as 1.
		this.setGrowthValue(this.growthValue + changeValue);
	}

	@Transient
	public int getFatherCareValue() {
		return fatherCareValue;
	}

	public void setFatherCareValue(int fatherCareValue) {
		// Only a floor of 1 is applied, with no upper limit. Adding -50 to 20 stores 1. The
		// mother's setter below follows the same rule.
		if (fatherCareValue < 1) {
			fatherCareValue = 1;
		}
		this.fatherCareValue = fatherCareValue;
	}

	@Transient
	public int getMotherCareValue() {
		return motherCareValue;
	}

	public void setMotherCareValue(int motherCareValue) {
		if (motherCareValue < 1) {
			motherCareValue = 1;
		}
		this.motherCareValue = motherCareValue;
	}

	@Transient
	public void addCareValue(byte sex, int val) {
		// Any sex value other than 0 goes to the mother's value. The sum passes through the
		// setter, so the floor of 1 still holds.
		if (sex == 0) {
			this.setFatherCareValue(this.fatherCareValue + val);
		} else {
			this.setMotherCareValue(this.motherCareValue + val);
		}
	}

	@Transient
	public int getCareValue(byte sex) {
		// For source 2 this getter also writes: the asked parent's value is raised to the larger
		// of the two and stored. With father 10, mother 30 and sex 0, it sets the father's value
		// to 30 and returns 30. For other sources it returns the stored value unchanged.
		int careValue = sex == 0 ? fatherCareValue : motherCareValue;
        // 离婚后一方的宝宝：亲密度取父母双方中的较大值
        if (source == 2) {
			int newValue = Math.max(this.fatherCareValue, this.motherCareValue);
            if (careValue != newValue) {
            	if (sex == 0) {
            		this.setFatherCareValue(newValue);
            	} else {
            		this.setMotherCareValue(newValue);
            	}
                careValue = newValue;
            }
        }
        return careValue;
    }

	@Transient
	public Date getFatherLastStrokeDate() {
		return fatherLastStrokeDate;
	}

	public void setFatherLastStrokeDate(Date fatherLastStrokeDate) {
		this.fatherLastStrokeDate = fatherLastStrokeDate;
	}

	@Transient
	public Date getMotherLastStrokeDate() {
		return motherLastStrokeDate;
	}

	public void setMotherLastStrokeDate(Date motherLastStrokeDate) {
		this.motherLastStrokeDate = motherLastStrokeDate;
	}

	@Transient
	public Date getLastStrokeDate(byte sex) {
		// Uses the same sex dispatch as the care methods: 0 reads the father's date and any other
		// value reads the mother's. The play-date pair further down works the same way.
		return sex == 0 ? this.fatherLastStrokeDate : this.motherLastStrokeDate;
	}

	@Transient
	public void setLastStrokeDate(byte sex, Date lastStrokeDate) {
		if (sex == 0) {
			this.setFatherLastStrokeDate(lastStrokeDate);
		} else {
			this.setMotherLastStrokeDate(lastStrokeDate);
		}
	}

	@Transient
	public Date getFatherLastPlayDate() {
		return fatherLastPlayDate;
	}

	public void setFatherLastPlayDate(Date fatherLastSPlayDate) {
		this.fatherLastPlayDate = fatherLastSPlayDate;
	}

	@Transient
	public Date getMotherLastPlayDate() {
		return motherLastPlayDate;
	}

	public void setMotherLastPlayDate(Date motherLastPlayDate) {
		this.motherLastPlayDate = motherLastPlayDate;
	}

	@Transient
	public Date getLastPlayDate(byte sex) {
		return sex == 0 ? this.fatherLastPlayDate : this.motherLastPlayDate;
	}

	@Transient
	public void setLastPlayDate(byte sex, Date lastPlayDate) {
		if (sex == 0) {
			this.setFatherLastPlayDate(lastPlayDate);
		} else {
			this.setMotherLastPlayDate(lastPlayDate);
		}
	}

	@Transient
	public int getEventStatus() {
		return eventStatus;
	}

	public void setEventStatus(int eventStatus) {
		this.eventStatus = eventStatus;
	}

	@Transient
	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	@Transient
	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	@Transient
	public int getBodyId() {
		return bodyId;
	}

	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}

	@Transient
	public java.util.Date getNextCheckDate() {
		return nextCheckDate;
	}

	public void setNextCheckDate(java.util.Date nextCheckDate) {
		this.nextCheckDate = nextCheckDate;
	}

	@JsonIgnore
	@Transient
	public int getDefaultProp(byte type) {
		// The key is the decimal text of the type, so type 3 looks up "3". A missing key returns
		// 0. A present value is read through toString and Integer.parseInt, so Integer values and
		// integer strings work, but text such as "3.0" throws NumberFormatException.
		if (defaultPropMap.get(String.valueOf(type)) != null) {
			return Integer.parseInt(defaultPropMap.get(String.valueOf(type)).toString());
		}
		return 0;
	}

	public void setDefaultProp(byte type, int value) {
		// Stores a boxed Integer under the same string key that getDefaultProp reads. A later call
		// with the same type overwrites the earlier value.
		this.defaultPropMap.put(String.valueOf(type), value);
	}


	@Transient
	public void clearDefaultProp(byte type) {
		this.defaultPropMap.remove(String.valueOf(type));
	}

	@JsonIgnore
	@Transient
	public long getBearLeaveTime() {
		if (this.status == 2) {
			// Times are in milliseconds, because they are compared with System.currentTimeMillis.
			// For example, start 1000, duration 5000 and now 4000 gives 2000 remaining. The result
			// never drops below 0, and any status other than 2 returns 0.
			long leaveTime = getBearStartTime() + getBearLastTime() - System.currentTimeMillis();
			return Math.max(leaveTime, 0);
		} else {
			return 0;
		}
	}

	@Transient
	public void triggerCryEvent() {
		// OR sets only this bit and leaves any other pending events in place. The hungry and
		// wet-pant triggers below do the same for their own bits.
		this.eventStatus |= PlayerChildInfo.EVENT_CRY;
	}
	@Transient
	public void triggerHungryEvent() {
		this.eventStatus |= PlayerChildInfo.EVENT_HUNGRY;
	}
	@Transient
	public void triggerWetPantEvent() {
		this.eventStatus |= PlayerChildInfo.EVENT_WET_PANT;
	}

	@Transient
	public void removeCryEvent() {
		// ANDs with a mask of the other two event bits. This clears cry and also clears any bit
		// outside 1, 2 and 4; for example 7 becomes 6.
		eventStatus &= (PlayerChildInfo.EVENT_HUNGRY | PlayerChildInfo.EVENT_WET_PANT);
	}
	@Transient
	public void removeHungryEvent() {
		eventStatus &= (PlayerChildInfo.EVENT_CRY | PlayerChildInfo.EVENT_WET_PANT);
	}
	@Transient
	public void removeWetPantEvent() {
		eventStatus &= (PlayerChildInfo.EVENT_CRY | PlayerChildInfo.EVENT_HUNGRY);
	}

	@JsonIgnore
	@Transient
	public boolean isInCryStatus() {
		// True whenever the cry bit is set, whatever other bits are set too.
		return (this.eventStatus & PlayerChildInfo.EVENT_CRY) != 0;
	}
	@JsonIgnore
	@Transient
	public boolean isInHungryStatus() {
		return (this.eventStatus & PlayerChildInfo.EVENT_HUNGRY) != 0;
	}
	@JsonIgnore
	@Transient
	public boolean isInWetPantStatus() {
		return (this.eventStatus & PlayerChildInfo.EVENT_WET_PANT) != 0;
	}

	@JsonIgnore
	@Transient
	public boolean isPlayCarToday(byte sex) {
		Date now = new Date();
		// Compares the acting parent's last play date with the current time through
		// DateUtil.isSameDayNew. isTouchToday does the same with the last stroke date.
		return DateUtil.isSameDayNew(this.getLastPlayDate(sex), now);
	}

	@JsonIgnore
	@Transient
	public boolean isTouchToday(byte sex) {
		Date now = new Date();
		return DateUtil.isSameDayNew(this.getLastStrokeDate(sex), now);
	}
}
