/*
 * Carries the whole state of one house in a single reply: a few scalar values for the house, then
 * arrays for furniture, for the players shown and for the children. The furniture arrays run from
 * configId to decoration, the player arrays from userId to bodyColor, and the child arrays from
 * childId to touch. Every field has a plain getter and setter, arrays are kept by reference, and
 * no method checks that arrays in one group have equal length.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取小屋信息单元
 */
public class GetHouseInfoOk extends AbstractData {

	// 小屋玩家Id
	private int playerId;
	// 小屋名字
	private String houseName;
	// 纯度
	private int sheerLuxury;
	// 雇佣熊
	private int bearLastTime;
	// 雇佣保姆
	private int nannyStatus;
	// 保姆持续时间
	private int nannyLastTime;
	// 广义家具id
	private int[] configId;
	// 家具坐标X
	private int[] x;
	// 家具坐标y
	private int[] y;
	// 镜像状态
	private int[] flipStatus;
	// 附加的装饰ID
	private int[] decoration;
	// 玩家id
	private int[] userId;
	// 玩家名字
	private String[] userName;
	// 玩家性别
	private int[] sex;
	// 玩家头像
	private int[] headId;
	// 玩家外貌
	private int[] faceId;
	// 身体
	private int[] bodyId;
	// 翅膀
	private int[] wingId;
	// 玩家头像颜色
	private int[] headColor;
	// 身体颜色
	private int[] bodyColor;
	// 小孩id
	private int[] childId;
	// 小孩名字
	private String[] childName;
	// 小孩状态
	private int[] childStatus;
	// 小孩性别
	private int[] childSex;
	// 小孩等级
	private int[] childLevel;
	// 头像
	private int[] childHeadId;
	// 外貌
	private int[] childFaceId;
	// 身躯
	private int[] childBodyId;
	// 成长值
	private int[] growthValue;
	// 关怀值
	private int[] careValue;
	// 玩车值
	private int[] playCar;
	// 小孩下次一检查时间
	private int[] nextCheckTime;
	// 今日关怀加成
	private int careBuffToday;
	// 熊保姆ID
	private int bearChildId;
	// 小孩战斗力
	private int[] childFight;
	// 小孩属性描述
	private String[] childProp;
	// 小孩触摸次数
	private int[] touch;

	/**
	 * Both constructors use 0x54 with 0x3A, just above the 0x39 of the GetHouseInfo request; this
	 * form also passes session id and serial.
	 */
	public GetHouseInfoOk(int sessionId, int serial) {
		super((byte) 0x54, (byte) 0x3A, sessionId, serial);
	}

	public GetHouseInfoOk() {
		super((byte) 0x54, (byte) 0x3A);
	}

	/**
	 * A single owner id, unlike userId, which holds one id per listed player.
	 */
	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	/**
	 * An int for the house as a whole; GetHouseSummaryOk carries its own separate sheerLuxury int.
	 */
	public int getSheerLuxury() {
		return sheerLuxury;
	}

	public void setSheerLuxury(int sheerLuxury) {
		this.sheerLuxury = sheerLuxury;
	}

	public int getBearLastTime() {
		return bearLastTime;
	}

	public void setBearLastTime(int bearLastTime) {
		this.bearLastTime = bearLastTime;
	}

	/**
	 * Status is a plain int rather than a boolean, so more than two states can be sent;
	 * nannyLastTime is kept apart from it.
	 */
	public int getNannyStatus() {
		return nannyStatus;
	}

	public void setNannyStatus(int nannyStatus) {
		this.nannyStatus = nannyStatus;
	}

	public int getNannyLastTime() {
		return nannyLastTime;
	}

	public void setNannyLastTime(int nannyLastTime) {
		this.nannyLastTime = nannyLastTime;
	}

	/**
	 * configId, x, y, flipStatus and decoration are five separate int arrays with no shared
	 * holder, so nothing here keeps their lengths equal.
	 */
	public int[] getConfigId() {
		return configId;
	}

	public void setConfigId(int[] configId) {
		this.configId = configId;
	}

	public int[] getX() {
		return x;
	}

	public void setX(int[] x) {
		this.x = x;
	}

	public int[] getY() {
		return y;
	}

	public void setY(int[] y) {
		this.y = y;
	}

	/**
	 * An int per entry rather than a boolean.
	 */
	public int[] getFlipStatus() {
		return flipStatus;
	}

	public void setFlipStatus(int[] flipStatus) {
		this.flipStatus = flipStatus;
	}

	public int[] getDecoration() {
		return decoration;
	}

	public void setDecoration(int[] decoration) {
		this.decoration = decoration;
	}

	/**
	 * Start of the player arrays; sex here is an int array, whereas GetJoinListOK uses a byte
	 * array.
	 */
	public int[] getUserId() {
		return userId;
	}

	public void setUserId(int[] userId) {
		this.userId = userId;
	}

	public String[] getUserName() {
		return userName;
	}

	public void setUserName(String[] userName) {
		this.userName = userName;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	/**
	 * headId and faceId describe the listed players; the child versions are childHeadId and
	 * childFaceId.
	 */
	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getBodyId() {
		return bodyId;
	}

	public void setBodyId(int[] bodyId) {
		this.bodyId = bodyId;
	}

	public int[] getWingId() {
		return wingId;
	}

	public void setWingId(int[] wingId) {
		this.wingId = wingId;
	}

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public int[] getBodyColor() {
		return bodyColor;
	}

	public void setBodyColor(int[] bodyColor) {
		this.bodyColor = bodyColor;
	}

	/**
	 * Start of the child arrays; careBuffToday and bearChildId sit among them but are single ints,
	 * not per-child values.
	 */
	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}

	public String[] getChildName() {
		return childName;
	}

	public void setChildName(String[] childName) {
		this.childName = childName;
	}

	public int[] getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(int[] childStatus) {
		this.childStatus = childStatus;
	}

	/**
	 * Child sex is an int array here but a byte array in GetDivorceResultOk.
	 */
	public int[] getChildSex() {
		return childSex;
	}

	public void setChildSex(int[] childSex) {
		this.childSex = childSex;
	}

	public int[] getChildLevel() {
		return childLevel;
	}

	public void setChildLevel(int[] childLevel) {
		this.childLevel = childLevel;
	}

	public int[] getChildHeadId() {
		return childHeadId;
	}

	public void setChildHeadId(int[] childHeadId) {
		this.childHeadId = childHeadId;
	}

	public int[] getChildFaceId() {
		return childFaceId;
	}

	public void setChildFaceId(int[] childFaceId) {
		this.childFaceId = childFaceId;
	}

	public int[] getChildBodyId() {
		return childBodyId;
	}

	public void setChildBodyId(int[] childBodyId) {
		this.childBodyId = childBodyId;
	}

	/**
	 * growthValue, careValue and playCar are separate int arrays, each read and replaced as a
	 * whole.
	 */
	public int[] getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int[] growthValue) {
		this.growthValue = growthValue;
	}

	public int[] getCareValue() {
		return careValue;
	}

	public void setCareValue(int[] careValue) {
		this.careValue = careValue;
	}

	public int[] getPlayCar() {
		return playCar;
	}

	public void setPlayCar(int[] playCar) {
		this.playCar = playCar;
	}

	public int[] getNextCheckTime() {
		return nextCheckTime;
	}

	public void setNextCheckTime(int[] nextCheckTime) {
		this.nextCheckTime = nextCheckTime;
	}

	/**
	 * A single int for the whole house, not one per child, even though it sits among the child
	 * fields.
	 */
	public int getCareBuffToday() {
		return careBuffToday;
	}

	public void setCareBuffToday(int careBuffToday) {
		this.careBuffToday = careBuffToday;
	}

	/**
	 * A single child id, not an array; 0 until set.
	 */
	public int getBearChildId() {
		return bearChildId;
	}

	public void setBearChildId(int bearChildId) {
		this.bearChildId = bearChildId;
	}

	public int[] getChildFight() {
		return childFight;
	}

	public void setChildFight(int[] childFight) {
		this.childFight = childFight;
	}

	/**
	 * Property descriptions arrive as ready text, as in GetDivorceResultOk, not as numbers.
	 */
	public String[] getChildProp() {
		return childProp;
	}

	public void setChildProp(String[] childProp) {
		this.childProp = childProp;
	}

	public int[] getTouch() {
		return touch;
	}

	/**
	 * Like every setter here, keeps the caller's array without copying, so later changes to it
	 * appear in this object.
	 */
	public void setTouch(int[] touch) {
		this.touch = touch;
	}

}
