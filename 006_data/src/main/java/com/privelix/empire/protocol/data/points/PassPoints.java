package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * Reports the result of a points run under code 63/9. The reply to it is PassPointsOk (63/10).
 */
public class PassPoints extends AbstractData {

	private int pointsId;
	private int hp;
	private int consumeTime;
	private int hitNum;
	private int doublekill;
	private int killbyskill;
	private int killbygun;
	private int killMonster;
	private boolean isSend;
	/**
	 * itemId and itemNum are stored independently, with no check that their lengths match.
	 */
	private int[] itemId;
	private int[] itemNum;
	private int friendId;
	private boolean isRobot;
	/**
	 * Each "is" requirement flag defaults to false unless it is set.
	 */
	private boolean isUseSkill; // 是否需要技能点
	private boolean isBullet; // 是否需要子弹
	private boolean isDestroy; // 是否需要摧毁炮台
	private boolean isAllDestroy; // 是否需要摧毁所有炮台
	private boolean isPickupitem; // 是否需要拾取道具
	private boolean isUseGun; // 是否需要使用武器
	/**
	 * The array reference is kept as passed, and null is accepted.
	 */
	private int[] playerProperty;

	public PassPoints(int flowId, int messageId) {
		super((byte) 63, (byte) 9, flowId, messageId);
	}

	public PassPoints() {
		super((byte) 63, (byte) 9);
	}

	/**
	 * @return the pointsId
	 */
	public int getPointsId() {
		return pointsId;
	}

	/**
	 * @param pointsId
	 *            the pointsId to set
	 */
	public void setPointsId(int pointsId) {
		this.pointsId = pointsId;
	}

	/**
	 * @return the hp
	 */
	public int getHp() {
		return hp;
	}

	/**
	 * @param hp
	 *            the hp to set
	 */
	public void setHp(int hp) {
		this.hp = hp;
	}

	/**
	 * @return the consumeTime
	 */
	public int getConsumeTime() {
		return consumeTime;
	}

	/**
	 * @param consumeTime
	 *            the consumeTime to set
	 */
	public void setConsumeTime(int consumeTime) {
		this.consumeTime = consumeTime;
	}

	/**
	 * @return the hitNum
	 */
	public int getHitNum() {
		return hitNum;
	}

	/**
	 * @param hitNum
	 *            the hitNum to set
	 */
	public void setHitNum(int hitNum) {
		this.hitNum = hitNum;
	}

	/**
	 * @return the doublekill
	 */
	public int getDoublekill() {
		return doublekill;
	}

	/**
	 * @param doublekill
	 *            the doublekill to set
	 */
	public void setDoublekill(int doublekill) {
		this.doublekill = doublekill;
	}

	/**
	 * @return the killbyskill
	 */
	public int getKillbyskill() {
		return killbyskill;
	}

	/**
	 * @param killbyskill
	 *            the killbyskill to set
	 */
	public void setKillbyskill(int killbyskill) {
		this.killbyskill = killbyskill;
	}

	/**
	 * @return the killbygun
	 */
	public int getKillbygun() {
		return killbygun;
	}

	/**
	 * @param killbygun
	 *            the killbygun to set
	 */
	public void setKillbygun(int killbygun) {
		this.killbygun = killbygun;
	}

	/**
	 * @return the killMonster
	 */
	public int getKillMonster() {
		return killMonster;
	}

	/**
	 * @param killMonster
	 *            the killMonster to set
	 */
	public void setKillMonster(int killMonster) {
		this.killMonster = killMonster;
	}

	/**
	 * @return the isSend
	 */
	public boolean getIsSend() {
		return isSend;
	}

	/**
	 * @param isSend
	 *            the isSend to set
	 */
	public void setIsSend(boolean isSend) {
		this.isSend = isSend;
	}

	/**
	 * @return the itemId
	 */
	public int[] getItemId() {
		return itemId;
	}

	/**
	 * @param itemId
	 *            the itemId to set
	 */
	public void setItemId(int[] itemId) {
		this.itemId = itemId;
	}

	/**
	 * @return the itemNum
	 */
	public int[] getItemNum() {
		return itemNum;
	}

	/**
	 * @param itemNum
	 *            the itemNum to set
	 */
	public void setItemNum(int[] itemNum) {
		this.itemNum = itemNum;
	}

	/**
	 * @return the friendId
	 */
	public int getFriendId() {
		return friendId;
	}

	/**
	 * @param friendId
	 *            the friendId to set
	 */
	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	/**
	 * @return the isRobot
	 */
	public boolean getIsRobot() {
		return isRobot;
	}

	/**
	 * @param isRobot
	 *            the isRobot to set
	 */
	public void setIsRobot(boolean isRobot) {
		this.isRobot = isRobot;
	}

	/**
	 * @return the isUseSkill
	 */
	public boolean getIsUseSkill() {
		return isUseSkill;
	}

	/**
	 * @param isUseSkill
	 *            the isUseSkill to set
	 */
	public void setIsUseSkill(boolean isUseSkill) {
		this.isUseSkill = isUseSkill;
	}

	/**
	 * @return the isBullet
	 */
	public boolean getIsBullet() {
		return isBullet;
	}

	/**
	 * @param isBullet
	 *            the isBullet to set
	 */
	public void setIsBullet(boolean isBullet) {
		this.isBullet = isBullet;
	}

	/**
	 * @return the isDestroy
	 */
	public boolean getIsDestroy() {
		return isDestroy;
	}

	/**
	 * @param isDestroy
	 *            the isDestroy to set
	 */
	public void setIsDestroy(boolean isDestroy) {
		this.isDestroy = isDestroy;
	}

	/**
	 * @return the isAllDestroy
	 */
	public boolean getIsAllDestroy() {
		return isAllDestroy;
	}

	/**
	 * @param isAllDestroy
	 *            the isAllDestroy to set
	 */
	public void setIsAllDestroy(boolean isAllDestroy) {
		this.isAllDestroy = isAllDestroy;
	}

	/**
	 * @return the isPickupitem
	 */
	public boolean getIsPickupitem() {
		return isPickupitem;
	}

	/**
	 * @param isPickupitem
	 *            the isPickupitem to set
	 */
	public void setIsPickupitem(boolean isPickupitem) {
		this.isPickupitem = isPickupitem;
	}

	/**
	 * @return the isUseGun
	 */
	public boolean getIsUseGun() {
		return isUseGun;
	}

	/**
	 * @param isUseGun
	 *            the isUseGun to set
	 */
	public void setIsUseGun(boolean isUseGun) {
		this.isUseGun = isUseGun;
	}

	/**
	 * @return the playerProperty
	 */
	public int[] getPlayerProperty() {
		return playerProperty;
	}

	/**
	 * @param playerProperty
	 *            the playerProperty to set
	 */
	public void setPlayerProperty(int[] playerProperty) {
		this.playerProperty = playerProperty;
	}

}
