/*
 * Reply to a child action, coded 70 after the request's 69. It repeats the child, action type and
 * bowl position from the request, and adds the care points gained plus two counters, playCar and
 * touch, that GetChildStatusOk also carries.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 与子嗣交互
 * 
 *
 * 返回
 */
public class ChildInteractOk extends AbstractData{
	/**
	 * 孩子Id
	 */
	private int childId;
	/**
	 * 交互操作类型(0=贴贴  1=喂药  2=紧密交互 3=玩耍)
	 */  
	private int operatonType;
	/**
	 * 此次交互操作加几点，关爱值上限和服务器同时限制
	 */
	private int careValue;
	/**
	 * 控制碗的x坐标
	 */
	private int x;
	/**
	 * 控制碗的y坐标
	 */
	private int y;
	
	/**
	 * Same name and type as playCar in GetChildStatusOk. It is set only through its own setter,
	 * and this class does not derive it from the action type.
	 */
	private int playCar;
	
	/**
	 * Like playCar, filled only by its setter and shared by name with GetChildStatusOk; it stays 0
	 * if the sender leaves it unset.
	 */
	private int touch;

	public ChildInteractOk(int sid, int tail){
		super((byte) 84, (byte) 70, sid ,tail);
	}
	
	public ChildInteractOk(){
		super((byte) 84, (byte) 70);
	}

	public int getChildId() {
		return childId;
	}

	public void setChildId(int childId) {
		this.childId = childId;
	}

	public int getOperatonType() {
		return operatonType;
	}

	public void setOperatonType(int operatonType) {
		this.operatonType = operatonType;
	}

	public int getCareValue() {
		return careValue;
	}

	public void setCareValue(int careValue) {
		this.careValue = careValue;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getPlayCar() {
		return playCar;
	}

	public void setPlayCar(int playCar) {
		this.playCar = playCar;
	}

	public int getTouch() {
		return touch;
	}

	public void setTouch(int touch) {
		this.touch = touch;
	}
	
	
	
}
