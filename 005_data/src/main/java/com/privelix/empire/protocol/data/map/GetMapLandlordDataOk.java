/*
 * Describes one landlord through scalar fields and a list of challenging players through parallel
 * arrays. Index i of playerId, playerName, vipLevel, sex, headId, headColor, faceId and score
 * describes the same player. The extra seizeMapId array is not tied to that indexing by anything
 * here. Both constructors pass 0x63, 0x2e to AbstractData, one past GetMapLandlordData's 0x2d.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

public class GetMapLandlordDataOk extends AbstractData {

	public GetMapLandlordDataOk(int sessionId, int serial) {
		super((byte) 0x63, (byte) 0x2e,sessionId,serial);
	}

	public GetMapLandlordDataOk() {
		super((byte) 0x63, (byte) 0x2e);
	}

	/* 地主属性 */

	/** 地主id */
	private int landlordId;
	/** 地主名字 */
	private String landlordName;
	/** 地主性别 */
	private byte landlordSex;
	/** 地主vip */
	private int landlordVipLevel;
	/** 头像编号 */
	private int landlordHeadId;
	/** 头像品质 */
	private int landlordHeadColor;
	/** 装备头像编号 */
	private int landlordFaceId;

	/** 地主积分 */
	private int landlordScore;

	/* 闯关玩家属性 */
	/** 闯关玩家id */
	private int[] playerId;

	/** 闯关玩家名字 */
	private String[] playerName;

	/** vip等级 */
	private int[] vipLevel;

	/** 性别：0女，1男 */
	private byte[] sex;

	/** 头像编号 */
	private int[] headId;

	/** 头像品质：白，绿，蓝，紫，金，红 */
	private int[] headColor;

	/** 装备头像编号 */
	private int[] faceId;

	/** 闯关积分 */
	private int[] score;

	/**
	 * Unlike the player arrays, this array has no doc comment, and no rule shown here ties its
	 * entries to player indexes.
	 */
	private int[] seizeMapId;

	public int getLandlordId() {
		return landlordId;
	}

	/**
	 * landlordId is independent of playerId; nothing here excludes the landlord from appearing in
	 * the player arrays.
	 */
	public void setLandlordId(int landlordId) {
		this.landlordId = landlordId;
	}

	public String getLandlordName() {
		return landlordName;
	}

	public void setLandlordName(String landlordName) {
		this.landlordName = landlordName;
	}

	public byte getLandlordSex() {
		return landlordSex;
	}

	public void setLandlordSex(byte landlordSex) {
		this.landlordSex = landlordSex;
	}

	public int getLandlordVipLevel() {
		return landlordVipLevel;
	}

	public void setLandlordVipLevel(int landlordVipLevel) {
		this.landlordVipLevel = landlordVipLevel;
	}

	public int getLandlordHeadId() {
		return landlordHeadId;
	}

	public void setLandlordHeadId(int landlordHeadId) {
		this.landlordHeadId = landlordHeadId;
	}

	public int getLandlordHeadColor() {
		return landlordHeadColor;
	}

	public void setLandlordHeadColor(int landlordHeadColor) {
		this.landlordHeadColor = landlordHeadColor;
	}

	public int getLandlordFaceId() {
		return landlordFaceId;
	}

	public void setLandlordFaceId(int landlordFaceId) {
		this.landlordFaceId = landlordFaceId;
	}

	public int getLandlordScore() {
		return landlordScore;
	}

	public void setLandlordScore(int landlordScore) {
		this.landlordScore = landlordScore;
	}

	public int[] getPlayerId() {
		return playerId;
	}

	/**
	 * Player setters store the caller's arrays without copying and never compare lengths, so
	 * callers must set all eight player arrays to the same size to keep index i consistent.
	 */
	public void setPlayerId(int[] playerId) {
		this.playerId = playerId;
	}

	public String[] getPlayerName() {
		return playerName;
	}

	public void setPlayerName(String[] playerName) {
		this.playerName = playerName;
	}

	public int[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	public byte[] getSex() {
		return sex;
	}

	public void setSex(byte[] sex) {
		this.sex = sex;
	}

	public int[] getHeadId() {
		return headId;
	}

	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	public int[] getHeadColor() {
		return headColor;
	}

	public void setHeadColor(int[] headColor) {
		this.headColor = headColor;
	}

	public int[] getFaceId() {
		return faceId;
	}

	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	public int[] getScore() {
		return score;
	}

	public void setScore(int[] score) {
		this.score = score;
	}

	public int[] getSeizeMapId() {
		return seizeMapId;
	}

	public void setSeizeMapId(int[] seizeMapId) {
		this.seizeMapId = seizeMapId;
	}

}
