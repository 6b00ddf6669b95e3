/*
 * Message giving a chapter id and two int arrays of event positions and cell ids. valueOf fills
 * them on an instance from the no-argument constructor, so no session or serial is attached.
 */
package com.privelix.empire.protocol.data.zone;

import com.privelix.protocol.data.AbstractData;

public class PushMapRefresh extends AbstractData {
	private int chapterId;
	private int[] eventIndex;
	private int[] eventCellId;
	
	/**
	 * Takes eventCellId before eventIndex, the reverse of field order, and stores both arrays as
	 * given, without copying or length checks.
	 */
	public static PushMapRefresh valueOf(int chapterId, int[] eventCellId, int[] eventIndex) {
		PushMapRefresh vo = new PushMapRefresh();
		vo.chapterId = chapterId;
		vo.eventCellId = eventCellId;
		vo.eventIndex = eventIndex;
		return vo;
	}
	
	public PushMapRefresh(int session, int serial) {
		super((byte) 14, (byte) 13, session, serial);
	}
	
	public PushMapRefresh() {
		super((byte) 14, (byte) 13);
	}

	public int getChapterId() {
		return chapterId;
	}

	public void setChapterId(int chapterId) {
		this.chapterId = chapterId;
	}

	public int[] getEventIndex() {
		return eventIndex;
	}

	public void setEventIndex(int[] eventIndex) {
		this.eventIndex = eventIndex;
	}

	public int[] getEventCellId() {
		return eventCellId;
	}

	public void setEventCellId(int[] eventCellId) {
		this.eventCellId = eventCellId;
	}

}
