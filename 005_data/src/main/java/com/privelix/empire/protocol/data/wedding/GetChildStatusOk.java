/*
 * Reply with one child's full state: name and look ids, growth stage, level, growth and care
 * totals, the playCar and touch counters also found in ChildInteractOk, the next check point, a
 * fight value and a property string. Every value is stored and returned exactly as given, with no
 * checks across fields. A level set while the stage is 0 is therefore passed on, even though the
 * field note gives the level meaning only for the adult and ultra stages.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取子嗣状态
 * 
 * 返回
 *
 */
public class GetChildStatusOk extends AbstractData{
	private int childId;
	
	/**
	 * Null until set; the name is passed on as given.
	 */
	private String childName;
	/**
	 * 0 是 小孩状态， 1是 青年状态， 2 是 成人状态 ultra
	 */
	private int childStatus;

	/**
	 * Sex is an int here, whereas BearChildOk and GetAllotChildInfoOk carry it as bytes, 3 for
	 * female and 4 for male. Cast explicitly when copying between them.
	 */
	private int childSex;
	/**
	 * 当成孩子为成人和ultra时为孩子等级
	 */
	private int childLevel;
	
	/**
	 * Head, face and body ids sit side by side here; GetAllotChildInfoOk carries head and face ids
	 * but no body id.
	 */
	private int childHeadId;
	
	private int childFaceId;
	
	private int childBodyId;
	/**
	 * 成长值
	 */
	private int growthValue;
	/**
	 * 关爱值
	 */
	private int careValue;
	
	private int playCar;
	/**
	 * 下一次检查点
	 */
	private int nextCheckTime;
	
	/**
	 * Single fight value for this child, matching one entry of the childFight array in
	 * GetAllotChildInfoOk by name and type.
	 */
	private int childFight;

	private String childProp;
	
	private int touch;

	public GetChildStatusOk(int sid, int tail){
		super((byte) 84, (byte) 86, sid ,tail);
	}
	
	public GetChildStatusOk(){
		super((byte) 84, (byte) 86);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public String getChildName() {
		return childName;
	}

	public void setChildName(String childName) {
		this.childName = childName;
	}

	public int getChildStatus() {
		return childStatus;
	}

	public void setChildStatus(int childStatus) {
		this.childStatus = childStatus;
	}

	public int getChildSex() {
		return childSex;
	}

	public void setChildSex(int childSex) {
		this.childSex = childSex;
	}

	public int getChildLevel() {
		return childLevel;
	}

	public void setChildLevel(int childLevel) {
		this.childLevel = childLevel;
	}

	public int getChildHeadId() {
		return childHeadId;
	}

	public void setChildHeadId(int childHeadId) {
		this.childHeadId = childHeadId;
	}

	public int getChildFaceId() {
		return childFaceId;
	}

	public void setChildFaceId(int childFaceId) {
		this.childFaceId = childFaceId;
	}

	public int getChildBodyId() {
		return childBodyId;
	}

	public void setChildBodyId(int childBodyId) {
		this.childBodyId = childBodyId;
	}

	public int getGrowthValue() {
		return growthValue;
	}

	public void setGrowthValue(int growthValue) {
		this.growthValue = growthValue;
	}

	public int getCareValue() {
		return careValue;
	}

	public void setCareValue(int careValue) {
		this.careValue = careValue;
	}

	public int getPlayCar() {
		return playCar;
	}

	public void setPlayCar(int playCar) {
		this.playCar = playCar;
	}

	public int getNextCheckTime() {
		return nextCheckTime;
	}

	public void setNextCheckTime(int nextCheckTime) {
		this.nextCheckTime = nextCheckTime;
	}

	public int getChildFight() {
		return childFight;
	}

	public void setChildFight(int childFight) {
		this.childFight = childFight;
	}

	public String getChildProp() {
		return childProp;
	}

	public void setChildProp(String childProp) {
		this.childProp = childProp;
	}

	public int getTouch() {
		return touch;
	}

	public void setTouch(int touch) {
		this.touch = touch;
	}
	
	
}
