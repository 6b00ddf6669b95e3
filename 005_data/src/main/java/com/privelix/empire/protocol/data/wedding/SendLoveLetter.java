/*
 * Requests sending a love letter or ring to a player: target id, mark, marriage type and a time
 * index, under fixed bytes 84 and 4.
 */
package com.privelix.empire.protocol.data.wedding;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送情书信息 
 */
public class SendLoveLetter extends AbstractData {

	/**
	 * Id of the receiving player.
	 */
	private int playerId;
	private byte marryMark;		//1：情书 2戒指
	/**
	 * Marriage type byte, the same kind of field SendLoveLetterToCouple carries.
	 */
	private byte marryType;
	private byte timeIndex;		//情书发送的时间次数

	public SendLoveLetter(int world, int flow) {
		super((byte) 84, (byte) 4, world, flow);
	}

	public SendLoveLetter() {
		super((byte) 84, (byte) 4);
	}
	/**
	 * One-line getter and setter for the target id, with no checks.
	 */
	public int getPlayerId() {return playerId;}
	public void setPlayerId(int playerId) {this.playerId = playerId;}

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
}
