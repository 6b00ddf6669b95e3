/*
 * Describes a single mount: its id, name, upgrade and advancement levels, blessing values,
 * ownership and in-use flags, fighting power, dates, and a string-keyed property map. The three
 * Date getters and setters go through the custom JSON date serializer and deserializer. Properties
 * are read and written by numeric type through getProperty, setProperty and clearProperty, and
 * getPropertyJson renders the whole map with json-lib. The class carries no entity annotation;
 * PlayerMountsInfo holds a list of these.
 */
package com.privelix.empire.world.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.privelix.empire.world.common.util.JsonDateDeserialize;
import com.privelix.empire.world.common.util.JsonDateSerializer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.sf.json.JSONObject;

public class PlayerMounts {
	
	//坐骑唯一id
	private int mountsId;
	
	//坐骑name
	private String name;
	
	//坐骑等级
	private short upgradeLevel;
	
	//坐骑阶级
	private short advancedLevel;
	
	//坐骑获得时间
	private Date createDate;
	
	//坐骑祝福值
	private short blessingValue;
	
	//坐骑提升祝福值
	private short upgradeBlessingValue;
	
	//是否穿在身上
	private boolean isInUsed;
	
	//是否拥有坐骑
	private boolean isGet;
	
	//坐骑属性
	@JsonProperty
	private Map<String,Object>  extMap = new HashMap<>();
	
	//坐骑的战力
	private int fighting;
	
	//升阶时间
	private Date advancedDate=new Date();

	/**
	 * Like advancedDate, upgradeDate defaults to the time the object was created, whereas
	 * createDate starts null.
	 */
	private Date upgradeDate=new Date();
	
	public PlayerMounts(){
		
	}

	public int getMountsId() {
		return mountsId;
	}

	public void setMountsId(int mountsId) {
		this.mountsId = mountsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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

	@JsonSerialize(using=JsonDateSerializer.class)
	public Date getCreateDate() {
		return createDate;
	}
	
	@JsonDeserialize(using=JsonDateDeserialize.class)
	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}

	public short getBlessingValue() {
		return blessingValue;
	}

	public void setBlessingValue(short blessingValue) {
		this.blessingValue = blessingValue;
	}

	
	/**
	 * Because the accessors are isInUsed/setInUsed and isGet/setGet, Jackson's bean naming exposes
	 * these flags as the properties inUsed and get.
	 */
	public boolean isInUsed() {
		return isInUsed;
	}

	public void setInUsed(boolean isInUsed) {
		this.isInUsed = isInUsed;
	}

	public boolean isGet() {
		return isGet;
	}

	public void setGet(boolean isGet) {
		this.isGet = isGet;
	}
	
	@JsonIgnore
	public int getProperty(byte type){
		// The type is looked up by its decimal string, so type 3 reads key "3". A missing or null
		// entry gives 0; otherwise the value's toString is parsed with Integer.parseInt, which
		// throws NumberFormatException for text such as "1.5".
		if(extMap.get(String.valueOf(type))!=null){
			return Integer.parseInt(extMap.get(String.valueOf(type)).toString());	
		}else{
			return 0;
		}
	}
	
	public void setProperty(byte type,int value){
		// Stores the boxed value under the type's decimal string and replaces any earlier value
		// for that type.
		extMap.put(String.valueOf(type), value);
	}
	
	public void setProperty(Map<String,Object> map){
		// Merges the given entries into the existing map: keys already present are overwritten,
		// and keys not in the argument are kept.
		extMap.putAll(map);
	}
	
	@JsonIgnore
	public String getPropertyJson(){
		// Serialises the whole property map with json-lib's JSONObject; @JsonIgnore keeps this
		// derived string out of Jackson output.
		return JSONObject.fromObject(extMap).toString();
	}
	
	public void clearProperty(byte type){
		// Removes the entry under the type's decimal string, so later getProperty calls for that
		// type return 0.
		extMap.remove(String.valueOf(type));
	}

	public int getFighting() {
		return fighting;
	}
	
	@JsonSerialize(using=JsonDateSerializer.class)
	public Date getAdvancedDate() {
		return advancedDate;
	}
	
	@JsonDeserialize(using=JsonDateDeserialize.class)
	public void setAdvancedDate(Date advancedDate) {
		this.advancedDate = advancedDate;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public short getUpgradeBlessingValue() {
		return upgradeBlessingValue;
	}

	public void setUpgradeBlessingValue(short upgradeBlessingValue) {
		this.upgradeBlessingValue = upgradeBlessingValue;
	}
	
	@JsonSerialize(using=JsonDateSerializer.class)
	public Date getUpgradeDate() {
		return upgradeDate;
	}
	
	@JsonDeserialize(using=JsonDateDeserialize.class)
	public void setUpgradeDate(Date upgradeDate) {
		this.upgradeDate = upgradeDate;
	}
	
}
