/*
 * Request to act on one child, giving the action type and the bowl position as x and y. An unset
 * operatonType is 0, which is the first listed action, so leaving it unset still names a real
 * action.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 与子嗣交互
 * 
 * 请求
 *
 */
public class ChildInteract extends AbstractData{
	/**
	 * Target child; ChildInteractOk carries a field of the same name and type that echoes it.
	 */
	private int childId;
	/**
	 * 交互操作类型(0=贴贴  1=喂药  2=紧密交互 3=玩耍)
	 */
	private int operatonType;
	/**
	 * 控制碗的x坐标
	 */
	private int x;
	/**
	 * 控制碗的y坐标
	 */
	private int y;

	public ChildInteract(int sid, int tail){
		super((byte) 84, (byte) 69, sid ,tail);
	}
	
	public ChildInteract(){
		super((byte) 84, (byte) 69);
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
	
}
