/*
 * Reply that bundles booleans and ints in plain fields, each with its own getter and setter and no
 * logic linking them; both constructors pass AbstractData the byte pair 24 and 2.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class GetTempleOk extends AbstractData {
	/**
	 * Stored independently of pupil and the other fields; nothing here keeps them consistent.
	 */
	private boolean	hasMaster;								//是否有师傅
	/**
	 * Starts at 0 and is not range-checked, so a negative count would pass through unchanged.
	 */
	private int		pupil;									//弟子数量
	private int		moralityLevel;							//师德等级
	private int		moralityExp;							//师德经验
	private int		baishiLevel;							//拜师等级
	private int		addVigor;								//加成的精力
	/**
	 * Read through isMessage, while hasMaster is read through getHasMaster. Code that looks up
	 * accessors by name must use each form as written.
	 */
	private boolean	message;
	private int		num;
	private int		lastTime;
	private int		taskfinsh;

	public GetTempleOk(int session, int serial) {
		super((byte) 24, (byte) 2, session, serial);
	}

	public GetTempleOk() {
		super((byte) 24, (byte) 2);
	}

	public boolean getHasMaster() {
		return hasMaster;
	}

	public void setHasMaster(boolean hasMaster) {
		this.hasMaster = hasMaster;
	}

	public int getPupil() {
		return pupil;
	}

	public void setPupil(int pupil) {
		this.pupil = pupil;
	}

	public int getMoralityLevel() {
		return moralityLevel;
	}

	public void setMoralityLevel(int moralityLevel) {
		this.moralityLevel = moralityLevel;
	}

	public int getMoralityExp() {
		return moralityExp;
	}

	public void setMoralityExp(int moralityExp) {
		this.moralityExp = moralityExp;
	}

	public int getBaishiLevel() {
		return baishiLevel;
	}

	public void setBaishiLevel(int baishiLevel) {
		this.baishiLevel = baishiLevel;
	}

	public int getAddVigor() {
		return addVigor;
	}

	public void setAddVigor(int addVigor) {
		this.addVigor = addVigor;
	}

	public boolean isMessage() {
		return message;
	}

	public void setMessage(boolean message) {
		this.message = message;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getLastTime() {
		return lastTime;
	}

	public void setLastTime(int lastTime) {
		this.lastTime = lastTime;
	}

	public int getTaskfinsh() {
		return taskfinsh;
	}

	public void setTaskfinsh(int taskfinsh) {
		this.taskfinsh = taskfinsh;
	}

}
