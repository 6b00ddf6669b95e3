/*
 * Holds the state of one pet a player owns: levels, experience, skills, skin and gifts, plus
 * display data such as icon, name and quality. Extra integer properties live in extMap under the
 * string form of a byte type. Fetter attributes live in fetterAttrMap, and fetter activation flags
 * in a four-entry list that is also exposed as a "|"-joined string. Jackson annotations control
 * which members are serialized, and createDate uses custom date converters.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

/**
 * 角色宠物
 * 
 */
public class PlayerPet {

	/** 道具ID **/
	private int itemId;
	/** 宠物编号 **/
	private int playerPetId;
	/** 星级 **/
	private short upgradeLevel;
	/** 阶数 **/
	private short advancedLevel;
	/** 创建日期 **/
	private Date createDate;
	/** 经验 **/
	private int exp;
	/** 是否是进攻宠物 **/
	private boolean isInUsed;
	/** 上场礼物 **/
	private int gift;
	/** 先天技能 **/
	private int inbornSkill;
	/** 常用技能1 **/
	private int commonSkill1;
	/** 常用技能2 **/
	private int commonSkill2;

	// 缓存了部分宠物信息
	/** 宠物头像 **/
	private String icon;
	/** 宠物动画 **/
	private String animation;
	/** 宠物名称 **/
	private String name;
	/** 品质 **/
	private byte quality;
	/** 拥有数量 **/
	private int num;
	private int fighting;
	/** 阶级上升后获得的礼物 **/
	@JsonProperty
	private List<String> upgradePetGift = new ArrayList<>();

	/**
	 * Keys are String.valueOf of a byte type, so type 5 is stored under "5". getProperty parses
	 * each value's text as an int.
	 */
	@JsonProperty
	private Map<String, Object> extMap = new HashMap<>();

	private String skill = "";
	/**
	 * 幻化皮肤ID
	 */
	private int skinItemId;

	private long rankTime;

	/** 羁绊上阵礼物 **/
	private int fetterGift;

	/**
	 * Maps a fetter attribute type to its value. It starts empty, and a non-empty map is what
	 * makes isFettered true.
	 */
	@JsonProperty
	private Map<Integer, Integer> fetterAttrMap = new HashMap<>();

	/** 羁绊激活状态 **/
	private List<Integer> fetterStatusList = Arrays.asList(0, 0, 0, 0);

	public int getItemId() {
		return itemId;
	}

	public void setItemId(int itemId) {
		this.itemId = itemId;
	}

	public int getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int playerPetId) {
		this.playerPetId = playerPetId;
	}

	public short getUpgradeLevel() {
		return upgradeLevel;
	}

	public void setUpgradeLevel(short upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}

	public short getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(short advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreateDate() {
		return createDate;
	}

	@JsonDeserialize(using = JsonDateDeserialize.class)
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public int getExp() {
		return exp;
	}

	public void setExp(int exp) {
		this.exp = exp;
	}

	public boolean isInUsed() {
		return isInUsed;
	}

	public void setInUsed(boolean isInUsed) {
		this.isInUsed = isInUsed;
	}

	public int getCommonSkill1() {
		return commonSkill1;
	}

	public void setCommonSkill1(int commonSkill1) {
		this.commonSkill1 = commonSkill1;
	}

	public int getCommonSkill2() {
		return commonSkill2;
	}

	public void setCommonSkill2(int commonSkill2) {
		this.commonSkill2 = commonSkill2;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnimation() {
		return animation;
	}

	public void setAnimation(String animation) {
		this.animation = animation;
	}

	public byte getQuality() {
		return quality;
	}

	public void setQuality(byte quality) {
		this.quality = quality;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getGift() {
		return gift;
	}

	public void setGift(int gift) {
		this.gift = gift;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public int getInbornSkill() {
		return inbornSkill;
	}

	public void setInbornSkill(int inbornSkill) {
		this.inbornSkill = inbornSkill;
	}

	@JsonIgnore
	public int getProperty(byte type) {
		if (extMap.get(String.valueOf(type)) != null) {
			return Integer.parseInt(extMap.get(String.valueOf(type)).toString());
		}
		return 0;
	}

	/**
	 * Replaces any earlier value stored for the same type.
	 */
	public void setProperty(byte type, int value) {
		extMap.put(String.valueOf(type), value);
	}

	/**
	 * Merges entries into extMap, overwriting keys that are already present and keeping all
	 * others.
	 */
	public void setProperty(Map<String, Object> map) {
		extMap.putAll(map);
	}

	@JsonIgnore
	public String getPropertyJson() {
		// Serializes extMap with json-lib, for example {"5":3} after setProperty((byte)5, 3).
		return JSONObject.fromObject(extMap).toString();
	}

	public void clearProperty(byte type) {
		extMap.remove(String.valueOf(type));
	}

	public List<String> getUpgradePetGift() {
		return upgradePetGift;
	}

	public void setUpgradePetGift(List<String> upgradePetGift) {
		this.upgradePetGift = upgradePetGift;
	}

	@JsonIgnore
	public void addDelGift(List<String> gifts) {
		if (upgradePetGift == null) {
			upgradePetGift = new ArrayList<>();
		}
		upgradePetGift.addAll(gifts);
	}

	/** 技能 **/

	public String getSkill() {
		// Turns a null skill into "" and stores it, so callers never receive null.
		if (null == skill) {
			skill = "";
		}
		return skill;
	}

	public void setSkill(String skill) {
		this.skill = skill;
	}

	public int getSkinItemId() {
		return skinItemId;
	}

	public void setSkinItemId(int skinItemId) {
		this.skinItemId = skinItemId;
	}

	public long getRankTime() {
		return rankTime;
	}

	public void setRankTime(long rankTime) {
		this.rankTime = rankTime;
	}

	public int getFetterGift() {
		return fetterGift;
	}

	public void setFetterGift(int fetterGift) {
		this.fetterGift = fetterGift;
	}

	@JsonProperty
	public void setFetterAttr(int type, int val) {
		this.fetterAttrMap.put(type, val);
	}

	public int getFetterAttr(int type) {
		// Returns 0 for an attribute type that has no entry.
		return fetterAttrMap.getOrDefault(type, 0);
	}

	@JsonProperty
	public void clearFetterAttr() {
		// Clears every fetter attribute, after which isFettered returns false.
		this.fetterAttrMap.clear();
	}

	/**
	 * The default list comes from Arrays.asList and holds four zeros. It is fixed in size: set
	 * works, but add and remove throw UnsupportedOperationException.
	 */
	public List<Integer> getFetterStatusList() {
		return fetterStatusList;
	}

	public void setFetterStatusList(List<Integer> fetterStatusList) {
		this.fetterStatusList = fetterStatusList;
	}

	@JsonProperty
	public String getFetterStatusString() {
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < fetterStatusList.size(); i++) {
			s.append(fetterStatusList.get(i));
			if (i != fetterStatusList.size() - 1) {
				s.append("|");
			}
		}
		return s.toString();
	}

	@JsonProperty
	public boolean isFettered() {
		return !fetterAttrMap.isEmpty();
	}
}
