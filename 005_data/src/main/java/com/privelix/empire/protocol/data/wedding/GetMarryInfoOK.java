/*
 * Holds one couple's display and bond data: eight appearance ids, four colour values, both
 * partners' names, bond experience and level, a gift count and a couple id. Values are only set
 * and read through the paired accessors, and none is checked or derived, so every int field stays
 * 0 and both names stay null until a setter runs. The two constructors pass the same byte pair to
 * AbstractData and differ only in whether a session id and serial go with it.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * The man- and woman-prefixed fields mirror each other one for one, with four ids and two colours
 * on each side.
 */
public class GetMarryInfoOK extends AbstractData {
	/**
	 * 样式的头像
	 */
	private int manHeadId;
	/**
	 * 样式的脸像
	 */
	private int manFaceId;
	/**
	 * 样式的身体
	 */
	private int manBodyId;
	/**
	 * 样式的翅膀
	 */
	private int manWingId;
	/**
	 * 女样式的头像
	 */
	private int womanHeadId;
	/**
	 * 女样式的脸像
	 */
	private int womanFaceId;
	/**
	 * 女样式的身体
	 */
	private int womanBodyId;
	/**
	 * 女样式的翅膀
	 */
	private int womanWingId;
	/**
	 * 男方名字
	 */
	private String manName;
	/**
	 * 女方名字
	 */
	private String womanName;
	/**
	 * 恩爱经验
	 */
	private int loveExp;
	/**
	 * 恩爱级别
	 */
	private short loveLevel;
	/**
	 * 彩礼数量
	 */
	private int giftNum;
	/**
	 * 夫妻ID
	 */
	private int coupleId;
	/**
	 * 男方头像颜色
	 */
	private int manHeadColour;
	/**
	 * 男方身体颜色
	 */
	private int manBodyColour;
	/**
	 * 女方头像颜色
	 */
	private int womanHeadColour;
	/**
	 * 女方身体颜色
	 */
	private int womanBodyColour;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetMarryInfoOK(int sessionId, int serial) {
		// The byte pair here matches the no-argument constructor; only the session id and serial
		// are extra.
		super((byte) 84, (byte) 0x2D, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetMarryInfoOK() {
		super((byte) 84, (byte) 0x2D);
	}

	public int getManHeadId() {
		return manHeadId;
	}

	public void setManHeadId(int manHeadId) {
		this.manHeadId = manHeadId;
	}

	public int getManFaceId() {
		return manFaceId;
	}

	public void setManFaceId(int manFaceId) {
		this.manFaceId = manFaceId;
	}

	public int getManBodyId() {
		return manBodyId;
	}

	public void setManBodyId(int manBodyId) {
		this.manBodyId = manBodyId;
	}

	public int getManWingId() {
		return manWingId;
	}

	public void setManWingId(int manWingId) {
		this.manWingId = manWingId;
	}

	public int getWomanHeadId() {
		return womanHeadId;
	}

	public void setWomanHeadId(int womanHeadId) {
		this.womanHeadId = womanHeadId;
	}

	public int getWomanFaceId() {
		return womanFaceId;
	}

	public void setWomanFaceId(int womanFaceId) {
		this.womanFaceId = womanFaceId;
	}

	public int getWomanBodyId() {
		return womanBodyId;
	}

	public void setWomanBodyId(int womanBodyId) {
		this.womanBodyId = womanBodyId;
	}

	public int getWomanWingId() {
		return womanWingId;
	}

	public void setWomanWingId(int womanWingId) {
		this.womanWingId = womanWingId;
	}

	public String getManName() {
		return manName;
	}

	/**
	 * The name is kept as given, with no null or length check, so a null passed here comes back
	 * unchanged from getManName.
	 */
	public void setManName(String manName) {
		this.manName = manName;
	}

	public String getWomanName() {
		return womanName;
	}

	public void setWomanName(String womanName) {
		this.womanName = womanName;
	}

	public int getLoveExp() {
		return loveExp;
	}

	public void setLoveExp(int loveExp) {
		this.loveExp = loveExp;
	}

	public short getLoveLevel() {
		return loveLevel;
	}

	/**
	 * loveLevel is the one short field, so an int level must be cast before this call, and the
	 * cast wraps outside -32768 to 32767: (short) 40000 stores -25536.
	 */
	public void setLoveLevel(short loveLevel) {
		this.loveLevel = loveLevel;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public int getCoupleId() {
		return coupleId;
	}

	public void setCoupleId(int coupleId) {
		this.coupleId = coupleId;
	}

	public int getManHeadColour() {
		return manHeadColour;
	}

	public void setManHeadColour(int manHeadColour) {
		this.manHeadColour = manHeadColour;
	}

	public int getManBodyColour() {
		return manBodyColour;
	}

	public void setManBodyColour(int manBodyColour) {
		this.manBodyColour = manBodyColour;
	}

	public int getWomanHeadColour() {
		return womanHeadColour;
	}

	public void setWomanHeadColour(int womanHeadColour) {
		this.womanHeadColour = womanHeadColour;
	}

	public int getWomanBodyColour() {
		return womanBodyColour;
	}

	public void setWomanBodyColour(int womanBodyColour) {
		this.womanBodyColour = womanBodyColour;
	}
	
	
}
