/*
 * Chat message carrying five arrays, built with the fixed values 16 and 13. The static valueOf
 * factory creates an instance through the no-argument constructor and fills all five arrays in one
 * call, and the setters can replace each one later. Both store the caller's arrays, not copies.
 */
package com.privelix.empire.protocol.data.chat;

import com.privelix.protocol.data.AbstractData;

/**
 * 语音列表
 */
public class PushVoiceChatButtonInfo extends AbstractData {

	/** id */
	private int[] id;
	
	/** 场景类型 */
	private int[] sceneType;
	
	/** 显示条件 */
	private int[] showLevel;
	
	/** 开通条件 */
	private int[] openLevel;

	/** 频道 */
	private String[] channel;

	/**
	 * Takes channel, id, openLevel, sceneType and showLevel in that order, which differs from the
	 * field order. Four of them are int[], so passing a swapped pair still compiles.
	 */
	public static PushVoiceChatButtonInfo valueOf(String[] channel, int[] id, int[] openLevel, int[] sceneType, int[] showLevel) {
		PushVoiceChatButtonInfo vo = new PushVoiceChatButtonInfo();
		vo.channel = channel;
		vo.id = id;
		vo.openLevel = openLevel;
		vo.sceneType = sceneType;
		vo.showLevel = showLevel;
		return vo;
	}

	public PushVoiceChatButtonInfo(int sessionId, int serialNo) {
		super((byte) 16, (byte) 13, sessionId, serialNo);
	}

	public PushVoiceChatButtonInfo() {
		super((byte) 16, (byte) 13);
	}

	public int[] getId() {
		return id;
	}

	public void setId(int[] id) {
		this.id = id;
	}

	public int[] getSceneType() {
		return sceneType;
	}

	public void setSceneType(int[] sceneType) {
		this.sceneType = sceneType;
	}

	public int[] getShowLevel() {
		return showLevel;
	}

	public void setShowLevel(int[] showLevel) {
		this.showLevel = showLevel;
	}

	public int[] getOpenLevel() {
		return openLevel;
	}

	public void setOpenLevel(int[] openLevel) {
		this.openLevel = openLevel;
	}

	public String[] getChannel() {
		return channel;
	}

	public void setChannel(String[] channel) {
		this.channel = channel;
	}
}
