/*
 * Lists wedding halls as twenty arrays: hall id, status, type, the two names, start and end times,
 * a password flag, and for each partner an id, face, head, body and two colour values. Every
 * setter stores the given array reference and every getter returns it, with no copying, length
 * check or null check. Each array is null until it is set.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * The accessors are not in field order, and the appearance fields mix casing, as with manbody
 * beside manFaceId, so find a field by its exact name before adding or changing one.
 */
public class GetWedListOK extends AbstractData {
	/**
	 * 婚宴ID
	 */
	private int[] weddingHallId;
	/**
	 * 婚宴状态
	 */
	private byte[] wedStatus;
	/**
	 * 举办类型
	 */
	private byte[] marryType;
	/**
	 * 男方名字
	 */
	private String[] manName;
	/**
	 * 女方名字
	 */
	private String[] womanName;
	/**
	 * 开始时间
	 */
	private int[] startDate;
	/**
	 * 结束时间
	 */
	private int[] endDate;
	/**
	 * 是否需要密码
	 */
	private boolean[] usePassword;
	/**
	 * 男方脸像Id
	 */
	private int[] manFaceId;
	/**
	 * 女方脸像Id
	 */
	private int[] womanFaceId;
	/**
	 * 男ID
	 */
	private int[] manId;
	/**
	 * 男身体
	 */
	private int[] manbody;
	/**
	 * 男头
	 */
	private int[] manhead;
	/**
	 * 男身体颜色
	 */
	private int[] manbodyColour;
	/**
	 * 男头颜色
	 */
	private int[] manColour;
	/**
	 * 女ID
	 */
	private int[] womanId;
	/**
	 * 女头
	 */
	private int[] womanhead;
	/**
	 * 女身
	 */
	private int[] womanbody;
	/**
	 * 女身体颜色
	 */
	private int[] womanbodyColour;
	/**
	 * 女头颜色
	 */
	private int[] womanColour;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetWedListOK(int sessionId, int serial) {
		// Uses 84 as the first byte, like every class in this package, with 0x11 as the second;
		// the no-argument constructor below passes the same pair.
		super((byte) 84, (byte) 0x11, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetWedListOK() {
		super((byte) 84, (byte) 0x11);
	}

	public int[] getManFaceId() {
		return manFaceId;
	}

	public void setManFaceId(int[] manFaceId) {
		this.manFaceId = manFaceId;
	}

	public int[] getWomanFaceId() {
		return womanFaceId;
	}

	public void setWomanFaceId(int[] womanFaceId) {
		this.womanFaceId = womanFaceId;
	}

	public int[] getWeddingHallId() {
		return weddingHallId;
	}

	public void setWeddingHallId(int[] weddingHallId) {
		this.weddingHallId = weddingHallId;
	}

	public byte[] getWedStatus() {
		return wedStatus;
	}

	/**
	 * wedStatus and marryType are byte arrays, so values above 127 wrap when cast: (byte) 130
	 * stores -126.
	 */
	public void setWedStatus(byte[] wedStatus) {
		this.wedStatus = wedStatus;
	}

	public byte[] getMarryType() {
		return marryType;
	}

	public void setMarryType(byte[] marryType) {
		this.marryType = marryType;
	}

	public String[] getManName() {
		return manName;
	}

	public void setManName(String[] manName) {
		this.manName = manName;
	}

	public String[] getWomanName() {
		return womanName;
	}

	public void setWomanName(String[] womanName) {
		this.womanName = womanName;
	}

	public int[] getStartDate() {
		return startDate;
	}

	/**
	 * startDate and endDate are separate int arrays, and nothing here checks that an end is not
	 * before its start.
	 */
	public void setStartDate(int[] startDate) {
		this.startDate = startDate;
	}

	public int[] getEndDate() {
		return endDate;
	}

	public void setEndDate(int[] endDate) {
		this.endDate = endDate;
	}

	public boolean[] getUsePassword() {
		return usePassword;
	}

	/**
	 * A boolean array, so a new boolean[n] starts every entry as false until set.
	 */
	public void setUsePassword(boolean[] usePassword) {
		this.usePassword = usePassword;
	}

	public int[] getManId() {
		return manId;
	}

	public void setManId(int[] manId) {
		this.manId = manId;
	}

	public int[] getWomanId() {
		return womanId;
	}

	public void setWomanId(int[] womanId) {
		this.womanId = womanId;
	}

	public int[] getWomanColour() {
		return womanColour;
	}

	public void setWomanColour(int[] womanColour) {
		this.womanColour = womanColour;
	}

	public int[] getManColour() {
		return manColour;
	}

	public void setManColour(int[] manColour) {
		this.manColour = manColour;
	}

	public int[] getWomanbodyColour() {
		return womanbodyColour;
	}

	public void setWomanbodyColour(int[] womanbodyColour) {
		this.womanbodyColour = womanbodyColour;
	}

	public int[] getManbodyColour() {
		return manbodyColour;
	}

	public void setManbodyColour(int[] manbodyColour) {
		this.manbodyColour = manbodyColour;
	}

	public int[] getWomanbody() {
		return womanbody;
	}

	public void setWomanbody(int[] womanbody) {
		this.womanbody = womanbody;
	}

	public int[] getManbody() {
		return manbody;
	}

	public void setManbody(int[] manbody) {
		this.manbody = manbody;
	}

	public int[] getWomanhead() {
		return womanhead;
	}

	public void setWomanhead(int[] womanhead) {
		this.womanhead = womanhead;
	}

	public int[] getManhead() {
		return manhead;
	}

	/**
	 * No copy is made, so editing the array returned by getManhead changes this object's data
	 * directly.
	 */
	public void setManhead(int[] manhead) {
		this.manhead = manhead;
	}

	
}
