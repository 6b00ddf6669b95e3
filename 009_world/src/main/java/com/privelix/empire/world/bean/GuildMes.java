/*
 * Carries six int and two String values through getters and setters with no logic, so a new
 * instance holds 0 and null until each setter runs.
 */
package com.privelix.empire.world.bean;

public class GuildMes {

	private int dis;
	private String sid;
	private int l;
	private String n;
	private int id;
	private int fn;
	private int fwn;

	public int getDis() {
		return dis;
	}

	public void setDis(int dis) {
		this.dis = dis;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getL() {
		return l;
	}

	public void setL(int l) {
		this.l = l;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getFn() {
		return fn;
	}

	public void setFn(int fn) {
		this.fn = fn;
	}

	public int getFwn() {
		return fwn;
	}

	public void setFwn(int fwn) {
		this.fwn = fwn;
	}

	/** 决赛积分 */
	private int fs;

	public int getFs() {
		return fs;
	}

	public void setFs(int fs) {
		this.fs = fs;
	}
}
