/*
 * Carries a love letter or ring notice to a couple: the sender's name, id, face and head ids and
 * head colour, plus the marriage type, mark, time index and marriage record id. It repeats
 * marryType, marryMark and timeIndex from SendLoveLetter and adds the sender's identity and look.
 * Values are stored as given, with no checks.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

public class SendLoveLetterToCouple extends AbstractData {

	private String sendName;		//发送者的名字
	/**
	 * Marriage type byte, as in SendLoveLetter.
	 */
	private byte marryType;
	private byte marryMark;			//1：情书 2戒指
	private byte timeIndex;			//情书发送的时间次数

	private int marryRecordId;		//婚姻表的id
	private int sendFaceId;			//发送情书人的面像ID
	private int sendHeadId;			//发送情书人的头像ID
	/**
	 * Sender id, describing the same player as sendName and the other send fields.
	 */
	private int sendPlayerId;		//发送人的ID
	
	private int sendHeadColour;	//头像颜色
	/**
	 * Uses fixed bytes 84 and 6, identical in both constructors.
	 */
	public SendLoveLetterToCouple(int world, int flow) {
		super((byte) 84, (byte) 6, world, flow);
	}

	public SendLoveLetterToCouple() {
		super((byte) 84, (byte) 6);
	}

	public String getSendName() {
		return sendName;
	}

	public void setSendName(String sendName) {
		this.sendName = sendName;
	}

	public byte getMarryMark() {
		return marryMark;
	}

	public void setMarryMark(byte marryMark) {
		this.marryMark = marryMark;
	}

	public byte getMarryType() {
		return marryType;
	}

	public void setMarryType(byte marryType) {
		this.marryType = marryType;
	}

	public byte getTimeIndex() {
		return timeIndex;
	}

	public void setTimeIndex(byte timeIndex) {
		this.timeIndex = timeIndex;
	}

	public int getMarryRecordId() {
		return marryRecordId;
	}

	public void setMarryRecordId(int marryRecordId) {
		this.marryRecordId = marryRecordId;
	}

	public int getSendFaceId() {
		return sendFaceId;
	}

	public void setSendFaceId(int sendFaceId) {
		this.sendFaceId = sendFaceId;
	}

	public int getSendHeadId() {
		return sendHeadId;
	}

	public void setSendHeadId(int sendHeadId) {
		this.sendHeadId = sendHeadId;
	}

	public int getSendPlayerId() {
		return sendPlayerId;
	}

	public void setSendPlayerId(int sendPlayerId) {
		this.sendPlayerId = sendPlayerId;
	}

	public int getSendHeadColour() {
		return sendHeadColour;
	}

	public void setSendHeadColour(int sendHeadColour) {
		this.sendHeadColour = sendHeadColour;
	}
}
