/*
 * Reply describing children for an allotment step. It holds two devotion scores, the id the other
 * side has already picked, and per-child data kept as separate arrays for ids, sexes, names, head
 * and face ids, levels, owners, fight values and property strings. The class keeps no link between
 * these arrays, so any pairing by index comes from the code that fills and reads them.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * Each array setter stores the caller's reference without copying, and each array getter returns
 * that same reference. Changes made on either side after setting therefore show in the message,
 * and arrays that are never set are null.
 */
public class GetAllotChildInfoOk extends AbstractData{
	/**
	 * Paired with motherDevote; both read 0 when unset.
	 */
	private int fatherDevote;
	
	private int motherDevote;

	/**
	 * 已经选定了的孩子Id,0为没有
	 */
	private int otherSelectChildId;
	
	/**
	 * 无论性别，所有的孩子Id列表
	 */
	private int[] childId;
	/**
	 * 3：女 4：男
	 */
	private byte[] sex;
	
	private String[] childName;
	
	private int[] headId;
	
	private int[] faceId;
	
	/**
	 * One level per entry; an int array like childFight, and no range is checked here.
	 */
	private int[] level;

	/**
	 * 玩家Id集合
	 */
	private int[] ownerId;

	private int[] childFight;

	/**
	 * One string per entry, passed on as given; this class does not parse or check its contents.
	 */
	private String[] childProp;
	
	public GetAllotChildInfoOk(int sid, int tail){
		super((byte) 84, (byte) 96, sid ,tail);
	}
	
	public GetAllotChildInfoOk(){
		super((byte) 84, (byte) 96);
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

	public int getOtherSelectChildId() {
		return otherSelectChildId;
	}

	public void setOtherSelectChildId(int otherSelectChildId) {
		this.otherSelectChildId = otherSelectChildId;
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

	public void setChildProp(String[] childProp) {
		this.childProp = childProp;
	}
	
}
