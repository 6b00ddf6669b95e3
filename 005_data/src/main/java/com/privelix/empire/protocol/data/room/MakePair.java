/*
 * Pairing request naming a room, channel, schedule and mode under codes 60 and 18; every field is
 * a plain int that defaults to 0 if unset.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * 请求配对
 *
 */
public class MakePair extends AbstractData{
	//玩家选择进入的房间id
	private int roomId;
	//选择的大区
	private int channel;
	//课表
	private int schedule;
	//模式（0 或者是 1v1房间的状态）
	private int mode;
	
	/**
	 * Mode 0 is also the int default, so a sender that never calls setMode sends mode 0 rather
	 * than a 1v1 room state.
	 */
	public MakePair(int SessionId,int Serial){
		super((byte)60,(byte)18,SessionId,Serial);
	}
	
	public MakePair(){
		super((byte)60,(byte)18);
	}

	public int getRoomId() {
		return roomId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getSchedule() {
		return schedule;
	}

	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
	
	
}
