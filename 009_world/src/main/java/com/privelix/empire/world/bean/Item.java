/*
 * Maps one row of tab_item to an item definition and classifies the item by its (mainType,
 * subType) pair, with a few checks that test the row id instead. The getters carry the column
 * mappings, and everything marked @Transient is derived rather than a column. Two text columns,
 * property and recycleMess, are parsed by ServiceUtils.parseParam on first use, and the parsed
 * lists are kept in fields, so later reads reuse that first parse. Most classifiers test the main
 * type and then narrow it by sub type. For example, main type 4 with sub type 2 answers true to
 * both isEquipment and isRing.
 */
package com.privelix.empire.world.bean;

import com.privelix.cache.annotation.BeanInfo;
import com.privelix.cache.bean.BaseBean;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.StrValueUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;
import javax.persistence.Transient;

/**
 * The persistent class for the tab_item database table.
 * 
 */
@Entity
@Table(name = "tab_item")
@BeanInfo(loadtype = 0)
public class Item extends BaseBean {
	private static final long serialVersionUID = 1L;

	private String name;

	private String icon;

	private String animationIndexCode;

	private String weaponblastinganimation;

	private String weaponfollow;

	private String powerSkill;

	private String desc;

	/**
	 * Top-level category code that almost every classifier below compares against.
	 */
	private byte mainType;

	/**
	 * Only meaningful together with mainType. The same sub type 2 is a ring under main type 4 but
	 * a body under main type 5.
	 */
	private byte subType;

	private short useLevel;

	private byte quality;

	/**
	 * Read by isCanSale, where only the value 1 counts as sellable.
	 */
	private byte canSale;

	private byte sex;

	private byte useType;

	private int recycle;

	private short stack;

	private boolean saleAgain;

	/**
	 * Raw text of the property column, which is turned into propertyList on demand.
	 */
	private String property;

	/**
	 * Parsed form of property, filled by whichever of getProperty(byte), getPropertyMap or
	 * getPropertyList runs first. setProperty does not clear it, so a new string is not reparsed
	 * once this is set.
	 */
	private List<ServiceUtils.ParamInfo> propertyList = null;

	private boolean mix;

	/** 0=永久道具, 1=限时道具 */
	private int timeLimit;

	private int persist;

	private int value;

	private String recycleMess;

	/**
	 * Parsed form of recycleMess, filled by getRecycleItemList. setRecycleMess does not clear it.
	 */
	private List<ServiceUtils.ParamInfo> recycleItemList;

	public Item() {
	}

	@Basic
	@Column(name = "name")
	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Basic
	@Column(name = "icon")
	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Basic
	@Column(name = "animation_index_code")
	public String getAnimationIndexCode() {
		return this.animationIndexCode;
	}

	public void setAnimationIndexCode(String animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	@Basic
	@Column(name = "weaponblastinganimation")
	public String getWeaponblastinganimation() {
		return weaponblastinganimation;
	}

	public void setWeaponblastinganimation(String weaponblastinganimation) {
		this.weaponblastinganimation = weaponblastinganimation;
	}

	@Basic
	@Column(name = "weaponfollow")
	public String getWeaponfollow() {
		return weaponfollow;
	}

	public void setWeaponfollow(String weaponfollow) {
		this.weaponfollow = weaponfollow;
	}

	@Basic
	@Column(name = "power_skill")
	public String getPowerSkill() {
		return this.powerSkill;
	}

	public void setPowerSkill(String powerSkill) {
		this.powerSkill = powerSkill;
	}

	@Basic
	@Column(name = "desc")
	public String getDesc() {
		return this.desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@Basic
	@Column(name = "main_type")
	public byte getMainType() {
		return this.mainType;
	}

	public void setMainType(byte mainType) {
		this.mainType = mainType;
	}

	@Basic
	@Column(name = "sub_type")
	public byte getSubType() {
		return this.subType;
	}

	public void setSubType(byte subType) {
		this.subType = subType;
	}

	@Basic
	@Column(name = "use_level")
	public short getUseLevel() {
		return this.useLevel;
	}

	public void setUseLevel(short useLevel) {
		this.useLevel = useLevel;
	}

	@Basic
	@Column(name = "quality")
	public byte getQuality() {
		return this.quality;
	}

	public void setQuality(byte quality) {
		this.quality = quality;
	}

	@Basic
	@Column(name = "can_sale")
	public byte getCanSale() {
		return this.canSale;
	}

	public void setCanSale(byte canSale) {
		this.canSale = canSale;
	}

	@Basic
	@Column(name = "sex")
	public byte getSex() {
		return this.sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	@Basic
	@Column(name = "use_type")
	public byte getUseType() {
		return this.useType;
	}

	public void setUseType(byte useType) {
		this.useType = useType;
	}

	@Basic
	@Column(name = "recycle")
	public int getRecycle() {
		return this.recycle;
	}

	public void setRecycle(int recycle) {
		this.recycle = recycle;
	}

	@Basic
	@Column(name = "stack")
	public short getStack() {
		return this.stack;
	}

	public void setStack(short stack) {
		this.stack = stack;
	}

	@Basic
	@Column(name = "sale_again")
	public boolean getSaleAgain() {
		return this.saleAgain;
	}

	public void setSaleAgain(boolean saleAgain) {
		this.saleAgain = saleAgain;
	}

	@Basic
	@Column(name = "property")
	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	@Basic
	@Column(name = "mix")
	public boolean getMix() {
		return this.mix;
	}

	public void setMix(boolean mix) {
		this.mix = mix;
	}

	@Basic
	@Column(name = "time_limit")
	public int getTimeLimit() {
		return this.timeLimit;
	}

	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}

	@Basic
	@Column(name = "value")
	public int getValue() {
		return this.value;
	}

	public void setValue(int value) {
		this.value = value;
	}

	@Basic
	@Column(name = "persist")
	public int getPersist() {
		return this.persist;
	}

	public void setPersist(int persist) {
		this.persist = persist;
	}

	@Transient
	public String powerskillName() {
		StrValueUtils str2Val = StrValueUtils.getInstance();
		switch (4) {
		case 0:
			return str2Val.getValueByKey("POWERSKILL0");
		case 1:
			return str2Val.getValueByKey("POWERSKILL1");
		case 2:
			return str2Val.getValueByKey("POWERSKILL2");
		default:
			return "";
		}
	}

	/**
	 * 判断是否是装备
	 */
	@Transient
	public boolean isEquipment() {
		return getMainType() == 4;
	}

	@Transient
	public boolean isFashion() {
		return getMainType() == 5;
	}

	@Transient
	public boolean isMounts() {
		return getMainType() == 11;
	}

	@Transient
	public boolean isPet() {
		return getMainType() == 10;
	}

	@Transient
	public boolean isPetBaby() {
		// Narrows the pet main type (10) to sub type 0.
		return getSubType() == 0 && isPet();
	}

	@Transient
	public boolean isHead() {
		return getSubType() == 0 && isFashion();
	}

	@Transient
	public boolean isFace() {
		return getSubType() == 1 && isFashion();
	}

	@Transient
	public boolean isBody() {
		return getSubType() == 2 && isFashion();
	}

	@Transient
	public boolean isWeapon() {
		// Two sub types, 0 and 1, both count as weapons within the equipment main type 4.
		return (getSubType() == 0 || getSubType() == 1) && isEquipment();
	}

	@Transient
	public boolean isWing() {
		return getSubType() == 3 && isFashion();
	}

	@Transient
	public boolean isRing() {
		return getSubType() == 2 && isEquipment();
	}

	@Transient
	public boolean isNecklace() {
		return getSubType() == 3 && isEquipment();
	}

	@Transient
	public boolean isBracelet() {
		return getSubType() == 4 && isEquipment();
	}

	@Transient
	public boolean isTalisman() {
		return getSubType() == 5 && isEquipment();
	}

	@Transient
	public boolean isMedal() {
		return getSubType() == 6 && isEquipment();
	}

	@Transient
	public boolean isOffHand() {
		return getSubType() == 8 && isEquipment();
	}

	@Transient
	public boolean isEarring() {
		return getSubType() == 7 && isEquipment();
	}

	@Transient
	public boolean isCard() {
		return getMainType() == 8;
	}

	@Transient
	public boolean isCardSet() {
		return getMainType() == 16;
	}

	@Transient
	public boolean isHolyStone() {
		return getMainType() == 7 && getSubType() == 2;
	}

	@Transient
	public boolean isLuckStone() {
		return getMainType() == 7 && getSubType() == 1;
	}

	@Transient
	public boolean isAttackStone() {
		return getMainType() == 6 && getSubType() == 1;
	}

	@Transient
	public boolean isDefendStone() {
		return getMainType() == 6 && getSubType() == 2;
	}

	@Transient
	public boolean isUpStarStone() {
		return getMainType() == 7 && getSubType() == 3;
	}

	@Transient
	public boolean isHpStone() {
		return getMainType() == 6 && getSubType() == 0;
	}
	
	@Transient
	public boolean isGongmingStone() {
		return getMainType() == 6 && getSubType() == 5;
	}

	@Transient
	public boolean isExp() {
		return getMainType() == 1 && getSubType() == 2;
	}

	@Transient
	public boolean isVigor() {
		return getMainType() == 1 && getSubType() == 5;
	}

	@Transient
	public boolean isAttrValue() {
		return getMainType() == 1 && getSubType() == 22;
	}

	@Transient
	public boolean isAddVigorItem() {
		return getMainType() == 2 && getSubType() == 2;
	}

	@Transient
	public boolean isRenameItem() {
		return getMainType() == 2 && getSubType() == 0;
	}

	@Transient
	public boolean isGuildRenameItem() {
		return getMainType() == 2 && getSubType() == 1;
	}

	@Transient
	public boolean isGift() {
		return getMainType() == 12 && getSubType() == 2;
	}

	@Transient
	public boolean isLoveExp() {
		return getMainType() == 1 && getSubType() == 8;
	}

	@Transient
	public boolean isPrestige() {
		return getMainType() == 1 && getSubType() == 7;
	}

	@Transient
	public boolean isGuildFund() {
		return getMainType() == 1 && getSubType() == 21;
	}
	
	@Transient
	public boolean isMatchIntegral()
	{
		return getMainType() == 1 && getSubType() == 11;
	}
	
	@Transient
	public boolean isIntegral()
	{
		return getMainType() == 1 && getSubType() == 12;
	}

	@Transient
	public boolean isStarsoul() {
		// Either sub type 19 or 20 under main type 1 counts.
		return getMainType() == 1 && (getSubType() == 19 || getSubType() == 20);
	}

	@Transient
	public boolean isShiDe() {
		return getMainType() == 1 && getSubType() == 13;
	}

	@Transient
	public boolean isVIPExp() {
		return getMainType() == 1 && getSubType() == 16;
	}

	@Transient
	public boolean isAllPackage() {
		return getMainType() == 3 && getSubType() == 0;
	}

	@Transient
	public boolean isRandomPackage() {
		return getMainType() == 3 && getSubType() == 1;
	}

	@Transient
	public boolean isAllBox() {
		return getMainType() == 3 && getSubType() == 2;
	}

	@Transient
	public boolean isRandomBox() {
		return getMainType() == 3 && getSubType() == 3;
	}

	@Transient
	public boolean isSoleItemPackage() {
		return getMainType() == 3 && getSubType() == 5;
	}

	@Transient
	public boolean isSoleFashionItemPackage() {
		return getMainType() == 3 && getSubType() == 6;
	}

	@Transient
	public boolean isMonthCard() {
		return getMainType() == 13 && getSubType() == 1;
	}

	@Transient
	public boolean isDonate() {
		return getMainType() == 1 && getSubType() == 6;
	}

	@Transient
	public boolean isWarOutScore() {
		return getMainType() == 1 && getSubType() == 22;
	}
	
	@Transient
	public boolean isWarFinalistScore() {
		return getMainType() == 1 && getSubType() == 22;
	}

	@Transient
	public boolean isMining() {
		return getMainType() == 17;
	}

	@Transient
	public boolean isNotEntity() {
		return getMainType() == 14;
	}

	// 判断是否为活跃度的道具
	@Transient
	public boolean isActiveValue() {
		// Identified by row id rather than by type, so another row with the same types does not
		// match.
		return this.getId() == 53;
	}

	// 判断是否为成就经验的道具
	@Transient
	public boolean isAchExp() {
		return this.getId() == 54;
	}

	@Transient
	public boolean isIntegralDayAdd() {
		return this.getMainType() == 2 && this.getSubType() == 12;
	}

	// 判断是否为（玩法中的）积分数量增加道具
	@Transient
	public boolean isIntegralNumAdd() {
		return this.getMainType() == 2 && this.getSubType() == 13;
	}

	// 判断是否为技能数量增加道具
	@Transient
	public boolean isSkillNumAdd() {
		return getMainType() == 2 && getSubType() == 14;
	}

	@Transient
	@Deprecated
	public boolean isTalentNum() {
		return false;
	}

	@Transient
	public boolean isGuardromonFood() {
		return getMainType() == 2 && getSubType() == 20;
	}

	@Transient
	public int getProperty(byte type) {
		if (propertyList == null) {
			// Lazy parse. The list built here is the same one getPropertyMap and getPropertyList
			// read.
			propertyList = ServiceUtils.parseParam(getProperty());
		}
		// Returns the value of the first entry whose key equals type, and 0 if none matches. A
		// missing key and a stored 0 therefore look the same. With entries (3,100) and (3,200),
		// getProperty((byte)3) gives 100.
		for (ServiceUtils.ParamInfo info : propertyList) {
			if (info.getKey() == type)
				return info.getValue();
		}
		return 0;
	}

	/**
	 * 初始化属性Map
	 */
	@Transient
	public Map<String, Object> getPropertyMap() {
		if (propertyList == null) {
			propertyList = ServiceUtils.parseParam(getProperty());
		}
		// A new map is built on every call, so changing it does not touch propertyList.
		Map<String, Object> map = new HashMap<String, Object>();
		ServiceUtils.ParamInfo info = null;
		for (int i = 0, size = propertyList.size(); i < size; i++) {
			info = propertyList.get(i);
			// Keys become strings, and a later duplicate overwrites an earlier one. With entries
			// (3,100) and (3,200) the map holds "3" -> 200, unlike getProperty, which returns 100.
			map.put(String.valueOf(info.getKey()), info.getValue());
		}
		return map;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getPropertyList() {
		if (propertyList == null) {
			propertyList = ServiceUtils.parseParam(getProperty());
		}
		// Hands out the cached list itself, so a caller that changes it also changes what later
		// getProperty and getPropertyMap calls see.
		return propertyList;
	}

	@Transient
	public String getWeaponSkill() {
		// A null, empty or "-1" skill string all yield the empty string.
		if (this.powerSkill == null || this.powerSkill.length() <= 0
				|| this.powerSkill.equals("-1")) {
			return "";
		} else {
			// Items that are not weapons return empty even when powerSkill is set.
			if (!this.isWeapon()) {
				return "";
			}
			String[] list = ServiceUtils.getNumberList(this.powerSkill);
			int len = list.length;
			StringBuilder sb = new StringBuilder();
			// Puts "|" only between elements. If getNumberList returns ["101","102"] the result is
			// "101|102", a single element gets no separator, and an empty array gives "".
			for (int i = 0; i < len; i++) {
				if (i == len - 1) {
					sb.append(list[i]);
				} else {
					sb.append(list[i] + "|");
				}
			}
			return sb.toString();
		}
	}
	
	/**
	 * Because && binds tighter than ||, main type 13 passes only with sub type 2, main type 9 only
	 * with sub types 0 to 3, and main type 25 only with sub types 2 or 3. The other listed main
	 * types pass with any sub type.
	 */
	@Transient
	public boolean isInPack()
	{
		// 2:材料 3:礼包, 4:装备,6:石头,7:神圣石,9:神兽,12:特殊掉落可优化礼包,13:vip,23:队长跑动标志
		if (mainType == 2 || mainType == 3 || mainType == 4 || mainType == 6 || mainType == 7 || (mainType == 9 && subType == 0) || (mainType == 9 && subType == 1) || (mainType == 9 && subType == 2)
				|| (mainType == 9 && subType == 3) || mainType == 12 || mainType == 13 && subType == 2 || mainType == 20 || mainType == 23 || mainType == 24
				|| (mainType == 25 && (subType == 2 || subType == 3))) {
			return true;
		} else {
			return false;
		}
	}

	@Basic
	@Column(name = "recycleMess")
	public String getRecycleMess() {
		return recycleMess;
	}

	public void setRecycleMess(String recycleMess) {
		this.recycleMess = recycleMess;
	}

	@Transient
	public List<ServiceUtils.ParamInfo> getRecycleItemList() {
		if (recycleItemList == null) {
			// Lazy parse of recycleMess, kept for later calls.
			recycleItemList = ServiceUtils.parseParam(getRecycleMess());
		}
		return recycleItemList;
	}

	/**
	 * 判断道具是否可以出售
	 */
	@Transient
	public boolean isCanSale() {
		// Only the exact value 1 means sellable. Any other byte, such as 0 or 2, returns false.
		if (1 == canSale) {
			return true;
		}
		return false;
	}
	
	/**
	 * 判断是否为符石
	 */
	@Transient
	public boolean isRune() {
		return getMainType() == 18;
	}
	
	@Transient
	public boolean isWeeklyCard()
	{
		return getMainType() == 13 && getSubType() == 4;
	}
	
	/**
	 * 判断是否是神形
	 */
	@Transient
	public boolean isShape() {
		return getMainType() == 20;
	}
	
	/**
	 * 判断是否是足迹
	 */
	@Transient
	public boolean isFootmark() {
		return getMainType() == 23;
	}
	
	@Transient
	public boolean isSkillNum()
	{
		return getMainType() == 1 && getSubType() == 33;
	}
	
	@Transient
	public boolean isDice()
	{
		// Matched by row id 60 rather than by type.
		return getId() == 60;
	}
	
	@Transient
	public boolean isForbiddenZoneBox() {
		return getMainType() == 19 && getSubType() == 1;
	}
	
	@Transient
	public boolean isForbiddenZoneDiamondBox() {
		return getMainType() == 19 && getSubType() == 2;
	}
	
	/**
	 * 判断是否是神兽残片
	 */
	@Transient
	public boolean isShapeDebris() {
		return getMainType() == 9 && getSubType() == 3;
	}

	/**
	 * 判断是否是实力建筑
	 */
	@Transient
	public boolean isBuilding() {
		return getMainType() == 21;
	}
	
	/**
	 * 判断是否为体验装备
	 */
	@Transient
	public boolean isExperience() {
		// Any positive timeLimit counts, not just 1. Zero and negative values return false.
		return getTimeLimit() > 0;
	}
	
	@Transient
	public boolean isTranssexualCard() {
		// Matched by row id 31 rather than by type.
		return this.getId() == 31;
	}
	
	@Transient
	public boolean isBubbleCard() {
		return getMainType() == 25 && getSubType() == 2;
	}
	
	// ================================= 宝宝相关道具 =====================================
	
	/** 
	 * 判断道具是否为宝宝产品整合类型
	 */
	@Transient
	public boolean isBabyProduct() {
		return getMainType() == 32;
	}
	
	/** 
	 * 判断道具是否为宝宝时装类型
	 */
	@Transient
	public boolean isChildFashion() {
		return getMainType() == 31;
	}
	
	/** 判断道具是否为宝宝时装的宝宝头 */
	@Transient
	public boolean isChildFashionHead() {
		// Sub types 1, 2 and 3 under main type 31 split into head, face and body.
		return isChildFashion() && getSubType() == 1;
	}
	
	/** 判断道具是否为宝宝时装的宝宝脸 */
	@Transient
	public boolean isChildFashionFace() {
		return isChildFashion() && getSubType() == 2;
	}
	
	/** 判断道具是否为宝宝时装的宝宝身体 */
	@Transient
	public boolean isChildFashionBody() {
		return isChildFashion() && getSubType() == 3;
	}
	
	/** 
	 * 判断是否为宝宝屋建筑类型
	 */
	@Transient
	public boolean isBabyHouseBuilding() {
		return getMainType() == 30;
	}
	
	/** 判断道具是否为宝宝爱心制作产品类型  */
	@Transient
	public boolean isHouseSheerluxury() {
		return getMainType() == 32;
	}
	
	/** 判断道具是否为宝宝屋墙纸 */
	@Transient
	public boolean isWallPaper() {
		// Under the baby house main type 30, sub type 4 is wallpaper and sub type 3 is a window.
		return isBabyHouseBuilding() && getSubType() == 4;
	}
	
	/** 判断道具是否为宝宝屋窗户 */
	@Transient
	public boolean isWindow() {
		return isBabyHouseBuilding() && getSubType() == 3;
	}
}
