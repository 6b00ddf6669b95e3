/*
 * A message with the bytes 0x20 and 0x46 that holds six fields. It can be filled through the
 * static valueOf factory or through the setters.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回弹劾信息
 */
public class ImpeachInfo extends AbstractData {

	private String captainName;// 会长名称
	private int offlineDays;// 离线天数
	private int memberNum;// 成员数量
	private int agreeNum;// 已投票数量
	/**
	 * This is a byte, so valueOf and setVoteStatus need a byte argument; an int literal such as 1
	 * must be cast to (byte) 1.
	 */
	private byte voteStatus;// 投票状态
	private int impeachCountDown;// 弹劾倒计时
	
	/**
	 * 构造返回弹劾信息
	 */
	public static ImpeachInfo valueOf(int agreeNum, String captainName,
			int impeachCountDown, int memberNum, int offlineDays, byte voteStatus){
		// valueOf uses the no-argument constructor, so what it returns has no session id or
		// serial.
		ImpeachInfo vo = new ImpeachInfo();
		// The parameters come in alphabetical order, not field order, and four of them are ints.
		// For example, valueOf(3, n, 60, 20, 5, (byte) 1) gives agreeNum 3, impeachCountDown 60,
		// memberNum 20 and offlineDays 5.
		vo.agreeNum = agreeNum;
		vo.captainName = captainName;
		vo.impeachCountDown = impeachCountDown;
		vo.memberNum = memberNum;
		vo.offlineDays = offlineDays;
		vo.voteStatus = voteStatus;
		return vo;
	}
	
	public ImpeachInfo(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x46, sessionId, serial);
	}

	public ImpeachInfo() {
		super((byte) 0x20, (byte) 0x46);
	}

	public String getCaptainName() {
		return captainName;
	}

	public void setCaptainName(String captainName) {
		this.captainName = captainName;
	}

	public int getOfflineDays() {
		return offlineDays;
	}

	public void setOfflineDays(int offlineDays) {
		this.offlineDays = offlineDays;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public int getAgreeNum() {
		return agreeNum;
	}

	public void setAgreeNum(int agreeNum) {
		this.agreeNum = agreeNum;
	}

	public byte getVoteStatus() {
		return voteStatus;
	}

	public void setVoteStatus(byte voteStatus) {
		this.voteStatus = voteStatus;
	}

	public int getImpeachCountDown() {
		return impeachCountDown;
	}

	public void setImpeachCountDown(int impeachCountDown) {
		this.impeachCountDown = impeachCountDown;
	}
	
	
	
}
