/*
 * Reply under the byte pair 84 and 0x5E, holding two scalar contribution values for father and
 * mother plus nine arrays about children: owner, id, sex, name, head, face, level, fight power and
 * a property string. The scalars default to 0 and the arrays to null, and all are stored with no
 * checks.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * Array setters keep the caller's reference, so changing an array after passing it in also changes
 * what the getters return.
 */
public class GetRemoveEngageStatusOk extends AbstractData{

	/**
	 * 父亲贡献值
	 */
	private int fatherDevote;
	/**
	 * 母亲贡献值
	 */
	private int motherDevote;
	/**
	 * 所有者ID
	 */
	private int[] ownerId;
	/**
	 * 孩子ID
	 */
	private int[] childId;
	/**
	 * 性别
	 */
	private byte[] sex;
	/**
	 * 孩子名字
	 */
	private String[] childName;
	/**
	 * 头像
	 */
	private int[] headId;
	/**
	 * 脸像
	 */
	private int[] faceId;
	/**
	 * 级别
	 */
	private int[] level;
	/**
	 * 战斗力
	 */
	private int[] childFight;
	/**
	 * 属性
	 */
	private String[] childProp;
	
	/**
	 * 带参构造方法
	 * 
	 * @param sessionId
	 *            表示会话ID
	 * @param serial
	 *            表示流水号
	 */
	public GetRemoveEngageStatusOk(int sessionId, int serial) {
		super((byte) 84, (byte) 0x5E, sessionId, serial);
	}

	/**
	 * 不带参构造方法
	 */
	public GetRemoveEngageStatusOk() {
		super((byte) 84, (byte) 0x5E);
	}

	public int getFatherDevote() {
		return fatherDevote;
	}

	public void setFatherDevote(int fatherDevote) {
		this.fatherDevote = fatherDevote;
	}

	public int getMotherDevote() {
		return motherDevote;
	}

	public void setMotherDevote(int motherDevote) {
		this.motherDevote = motherDevote;
	}

	public int[] getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(int[] ownerId) {
		this.ownerId = ownerId;
	}

	public int[] getChildId() {
		return childId;
	}

	public void setChildId(int[] childId) {
		this.childId = childId;
	}

	public byte[] getSex() {
		return sex;
	}

	/**
	 * sex is the only byte array here, and values above 127 wrap when cast: (byte) 200 stores -56.
	 */
	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public String[] getChildName() {
		return childName;
	}

	public void setChildName(String[] childName) {
		this.childName = childName;
	}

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

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getChildFight() {
		return childFight;
	}

	public void setChildFight(int[] childFight) {
		this.childFight = childFight;
	}

	public String[] getChildProp() {
		return childProp;
	}

	/**
	 * Each childProp entry is a single string, and this class does no parsing of it.
	 */
	public void setChildProp(String[] childProp) {
		this.childProp = childProp;
	}
	
	
}
