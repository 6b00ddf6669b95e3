/*
 * Passes 125 and 39 to AbstractData and holds ten arrays, name as strings and the rest as ints.
 * All of them are stored and returned unchanged.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class GetAgentOk extends AbstractData {
	/**
	 * Arrays are set one at a time with no length check, and arrays that are never set stay null.
	 * A reader combining agent[i] with name[i] or donate[i] must first confirm that each array is
	 * non-null and long enough.
	 */
	private int[] agent;
	private int[] faceId;
	private int[] headId;
	private int[] colour;
	private int[] sex;
	/**
	 * Spelled viplevel here, while EntryGuildRoomOk uses vip and other classes use vipLevel. Code
	 * copying between these classes must map the names by hand.
	 */
	private int[] viplevel;
	private int[] level;
	private int[] post;
	private int[] donate;
	private String[] name;

	public GetAgentOk(int sessionId, int serial) {
		super((byte) 125, (byte) 39, sessionId, serial);
	}

	public GetAgentOk() {
		super((byte) 125, (byte) 39);
	}

	public int[] getAgent() {
		return agent;
	}

	public void setAgent(int[] agent) {
		this.agent = agent;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getViplevel() {
		return viplevel;
	}

	public void setViplevel(int[] viplevel) {
		this.viplevel = viplevel;
	}

	public int[] getLevel() {
		return level;
	}

	public void setLevel(int[] level) {
		this.level = level;
	}

	public int[] getPost() {
		return post;
	}

	public void setPost(int[] post) {
		this.post = post;
	}

	public int[] getDonate() {
		return donate;
	}

	public void setDonate(int[] donate) {
		this.donate = donate;
	}

	public String[] getName() {
		return name;
	}

	public void setName(String[] name) {
		this.name = name;
	}
}
