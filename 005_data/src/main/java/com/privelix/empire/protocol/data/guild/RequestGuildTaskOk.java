/*
 * Passes 32 and (byte) 142, which wraps to -114, to AbstractData, and carries sixteen arrays and
 * one scalar, refresh. The class links none of the arrays to each other; it only stores and
 * returns references.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class RequestGuildTaskOk extends AbstractData {
	private int[] idList;
	/**
	 * totalCount and currCount are separate arrays, with no check that currCount[i] stays within
	 * totalCount[i]. A pair such as 7 over 5 is stored as given.
	 */
	private int[] totalCount;
	private int[] currCount;
	private int[] taskType;
	/**
	 * The arrays from playerid onward are set independently of idList, and nothing here requires
	 * them to have the same length. A reader pairing them must check lengths first.
	 */
	private int[] playerid;
	private int[] faceid;
	private int[] headid;
	private int[] level;
	/**
	 * itime is an int array, and this class fixes no unit for it.
	 */
	private int[] itime;
	private int[] vipLevel;
	private int[] job;
	private int[] online;
	/**
	 * msgList and name are String arrays; every other array here holds ints.
	 */
	private String[] msgList;
	private String[] name;
	private int[] sex;
	private int[] headcolour;
	/**
	 * refresh is the only scalar field and stays 0 until setRefresh is called.
	 */
	private int refresh;

	public RequestGuildTaskOk(int sessionId, int serial) {
		super((byte) 32, (byte) 142, sessionId, serial);
	}

	public RequestGuildTaskOk() {
		super((byte) 32, (byte) 142);
	}

	public int[] getIdList() {
		return idList;
	}

	public void setIdList(int[] idList) {
		this.idList = idList;
	}

	public int[] getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int[] totalCount) {
		this.totalCount = totalCount;
	}

	public int[] getCurrCount() {
		return currCount;
	}

	public void setCurrCount(int[] currCount) {
		this.currCount = currCount;
	}

	public int[] getTaskType() {
		return taskType;
	}

	public void setTaskType(int[] taskType) {
		this.taskType = taskType;
	}

	public int[] getPlayerid() {
		return playerid;
	}

	public void setPlayerid(int[] playerid) {
		this.playerid = playerid;
	}

	public int[] getFaceid() {
		return faceid;
	}

	public void setFaceid(int[] faceid) {
		this.faceid = faceid;
	}

	public int[] getHeadid() {
		return headid;
	}

	public void setHeadid(int[] headid) {
		this.headid = headid;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getItime() {
		return itime;
	}

	public void setItime(int[] itime) {
		this.itime = itime;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public int[] getJob() {
		return job;
	}

	public void setJob(int[] job) {
		this.job = job;
	}

	public int[] getOnline() {
		return online;
	}

	public void setOnline(int[] online) {
		this.online = online;
	}

	public String[] getMsgList() {
		return msgList;
	}

	public void setMsgList(String[] msgList) {
		this.msgList = msgList;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int[] headcolour) {
		this.headcolour = headcolour;
	}

	public int getRefresh() {
		return refresh;
	}

	public void setRefresh(int refresh) {
		this.refresh = refresh;
	}
}
