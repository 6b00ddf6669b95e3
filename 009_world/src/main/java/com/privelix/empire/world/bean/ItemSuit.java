/*
 * Holds one suit configuration row from tab_item_suit: a name, six equipment-slot item ids, an
 * item list string and three bonus strings mapped to the suit_3, suit_5 and suit_6 columns. The
 * getThree, getFive and getSix lookups each parse their bonus string into ServiceUtils.ParamInfo
 * entries on first use. They keep that parsed list in a transient field and answer later lookups
 * from it.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;

import java.util.List;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * 套装配置表
 */
@Entity
@Table(name = "tab_item_suit")
@BeanInfo(loadtype = 0)
public class ItemSuit extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String name;
	private int weaponId;
	private int braceletId;
	private int talismanId;
	private int medalId;
	private int ringId;
	private int necklaceId;
	private String itemList;
	private String suitThree;
	private String suitFive;
	private String suitSix;
	/**
	 * Parsed caches for the three bonus strings. Each stays null until its lookup first runs, and
	 * none has a getter, so none is mapped to a column.
	 */
	private List<ServiceUtils.ParamInfo> threeList;
	private List<ServiceUtils.ParamInfo> fiveList;
	private List<ServiceUtils.ParamInfo> sixList;

	@Basic
	@Column(name = "name")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "weapon_id")
	public int getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	@Basic
	@Column(name = "bracelet_id")
	public int getBraceletId() {
		return braceletId;
	}

	public void setBraceletId(int braceletId) {
		this.braceletId = braceletId;
	}

	@Basic
	@Column(name = "talisman_id")
	public int getTalismanId() {
		return talismanId;
	}

	public void setTalismanId(int talismanId) {
		this.talismanId = talismanId;
	}

	@Basic
	@Column(name = "medal_id")
	public int getMedalId() {
		return medalId;
	}

	public void setMedalId(int medalId) {
		this.medalId = medalId;
	}

	@Basic
	@Column(name = "ring_id")
	public int getRingId() {
		return ringId;
	}

	public void setRingId(int ringId) {
		this.ringId = ringId;
	}

	@Basic
	@Column(name = "necklace_id")
	public int getNecklaceId() {
		return necklaceId;
	}

	public void setNecklaceId(int necklaceId) {
		this.necklaceId = necklaceId;
	}

	@Basic
	@Column(name = "item_list")
	public String getItemList() {
		return itemList;
	}

	public void setItemList(String itemList) {
		this.itemList = itemList;
	}

	@Basic
	@Column(name = "suit_3")
	public String getSuitThree() {
		return suitThree;
	}

	public void setSuitThree(String suitThree) {
		this.suitThree = suitThree;
	}

	@Basic
	@Column(name = "suit_5")
	public String getSuitFive() {
		return suitFive;
	}

	public void setSuitFive(String suitFive) {
		this.suitFive = suitFive;
	}

	@Basic
	@Column(name = "suit_6")
	public String getSuitSix() {
		return suitSix;
	}

	public void setSuitSix(String suitSix) {
		this.suitSix = suitSix;
	}

	/**
	 * Returns the value of the first suit_6 entry whose key equals type, or 0 when no key matches.
	 * The string is parsed only while sixList is null, so a setSuitSix call made after the first
	 * lookup is not reflected here.
	 */
	@Transient
	public int getSix(byte type) {
		if (sixList == null)
			sixList = ServiceUtils.parseParam(getSuitSix());
		for (ServiceUtils.ParamInfo paramInfo : sixList) {
			if (paramInfo.getKey() == type) {
				return paramInfo.getValue();
			}
		}
		return 0;
	}

	/**
	 * Same lookup over suit_3. For example, if the parsed list holds an entry with key 2 and value
	 * 50, getThree((byte) 2) returns 50 and any other key returns 0.
	 */
	@Transient
	public int getThree(byte type) {
		if (threeList == null)
			threeList = ServiceUtils.parseParam(getSuitThree());
		for (ServiceUtils.ParamInfo paramInfo : threeList) {
			if (paramInfo.getKey() == type) {
				return paramInfo.getValue();
			}
		}
		return 0;
	}

	/**
	 * Same lookup over suit_5, with fiveList cached on the first call. A missing key also yields
	 * 0, so a caller cannot tell an absent bonus from a zero one.
	 */
	@Transient
	public int getFive(byte type) {
		if (fiveList == null)
			fiveList = ServiceUtils.parseParam(getSuitFive());
		for (ServiceUtils.ParamInfo paramInfo : fiveList) {
			if (paramInfo.getKey() == type) {
				return paramInfo.getValue();
			}
		}
		return 0;
	}

}
