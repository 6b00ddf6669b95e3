/*
 * Under the byte pair (96, 4), it holds twenty per-field arrays plus one scalar operType byte.
 * Each setter stores its array by reference and each getter returns it unchanged, so an array
 * shared with a caller stays shared. Every array is null until set, and nothing here checks that
 * the lengths agree or that entries at one index belong together.
 */
package com.privelix.empire.protocol.data.pet;

import com.privelix.protocol.data.AbstractData;

/** 拥有的宠物信息 */
public class PetInfoOK extends AbstractData {

	private int[] itemId;// 元素id
	/**
	 * Name, icon, animation, property, skill and fetterStatus are plain string arrays, and no
	 * format or parsing is applied to them here.
	 */
	private String[] name;// 元素名称
	private String[] icon;// 元素图标
	private String[] animation;// 元素模型
	/**
	 * Both level arrays are short, so each advancedLevel and upgradeLevel value must lie between
	 * -32768 and 32767 to be stored without narrowing.
	 */
	private short[] advancedLevel;// 进阶等级
	private short[] upgradeLevel;// 强化等级
	private String[] property;// 属性
	private int[] gift;// 赠送属性
	private int[] commonSkill1;// 通用技能1
	private int[] commonSkill2;// 通用技能2
	private boolean[] isInUsed;// 是否使用
	private int[] playerPetId;// 宠物id
	/**
	 * Being a byte array, each originType entry must fit in -128 to 127.
	 */
	private byte[] originType;// 来源
	private int[] num;// 碎片数量
	private int[] petExp;// 宠物经验
	/**
	 * This is the only scalar field, so it reads 0 when never set, the same as an explicit 0.
	 */
	private byte operType;// 操作类型，0:获取所有宠物列表，1:获取一个宠物
	private int[] fighting;// 战斗力
	private int[] inbornSkill;// 固有技能id
	/**
	 * Unlike inbornSkill, which holds ints, skill keeps one string per entry, so any structure
	 * inside it is not visible to this class.
	 */
	private String[] skill;// 洗炼的技能id
	private int[] petSkinItemId;// 宠物皮肤id
	private String[] fetterStatus;// 羁绊状态

	public PetInfoOK(int sessionId, int errorCode) {
		super((byte) 96, (byte) 4, sessionId, errorCode);
	}

	public PetInfoOK() {
		super((byte) 96, (byte) 4);
	}

	public int[] getItemId() {
		return itemId;
	}

	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public String[] getIcon() {
		return icon;
	}

	public void setIcon(String[] icon) {
		this.icon = icon;
	}

	public String[] getAnimation() {
		return animation;
	}

	public void setAnimation(String[] animation) {
		this.animation = animation;
	}

	public short[] getAdvancedLevel() {
		return advancedLevel;
	}

	public void setAdvancedLevel(short[] advancedLevel) {
		this.advancedLevel = advancedLevel;
	}

	public short[] getUpgradeLevel() {
		return upgradeLevel;
	}

	public void setUpgradeLevel(short[] upgradeLevel) {
		this.upgradeLevel = upgradeLevel;
	}

	public String[] getProperty() {
		return property;
	}

	public void setProperty(String[] property) {
		this.property = property;
	}

	public int[] getCommonSkill1() {
		return commonSkill1;
	}

	public void setCommonSkill1(int[] commonSkill1) {
		this.commonSkill1 = commonSkill1;
	}

	public int[] getCommonSkill2() {
		return commonSkill2;
	}

	public void setCommonSkill2(int[] commonSkill2) {
		this.commonSkill2 = commonSkill2;
	}

	public boolean[] getIsInUsed() {
		return isInUsed;
	}

	public void setIsInUsed(boolean[] isInUsed) {
		this.isInUsed = isInUsed;
	}

	public int[] getPlayerPetId() {
		return playerPetId;
	}

	public void setPlayerPetId(int[] playerPetId) {
		this.playerPetId = playerPetId;
	}

	public byte[] getOriginType() {
		return originType;
	}

	public void setOriginType(byte[] originType) {
		this.originType = originType;
	}

	public int[] getNum() {
		return num;
	}

	public void setNum(int[] num) {
		this.num = num;
	}

	public int[] getPetExp() {
		return petExp;
	}

	public void setPetExp(int[] petExp) {
		this.petExp = petExp;
	}

	public byte getOperType() {
		return operType;
	}

	/**
	 * Nothing here restricts operType to the values listed on the field; any byte is accepted and
	 * stored.
	 */
	public void setOperType(byte operType) {
		this.operType = operType;
	}

	public int[] getGift() {
		return gift;
	}

	public void setGift(int[] gift) {
		this.gift = gift;
	}

	public int[] getFighting() {
		return fighting;
	}

	public void setFighting(int[] fighting) {
		this.fighting = fighting;
	}

	public int[] getInbornSkill() {
		return inbornSkill;
	}

	public void setInbornSkill(int[] inbornSkill) {
		this.inbornSkill = inbornSkill;
	}

	public String[] getSkill() {
		return skill;
	}

	public void setSkill(String[] skill) {
		this.skill = skill;
	}

	public int[] getPetSkinItemId() {
		return petSkinItemId;
	}

	public void setPetSkinItemId(int[] petSkinItemId) {
		this.petSkinItemId = petSkinItemId;
	}

	public String[] getFetterStatus() {
		return fetterStatus;
	}

	public void setFetterStatus(String[] fetterStatus) {
		this.fetterStatus = fetterStatus;
	}
	
}
