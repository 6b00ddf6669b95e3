/*
 * Reply to GetMapUpdate. It gives the home's current level, exp and luxury as scalars and the
 * buildings as parallel arrays. Index i of x, y, configId, flipStatus, buildingStatus, countdown,
 * productItemId and currentNum all describe one building. These are the same building columns that
 * GetPlayerHomeInfoOk carries, without the owner, general or guardromon data. valueOf stores every
 * array by reference and does not check lengths.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取地图更新成功
 * 
 *
 */
public class GetMapUpdateOk extends AbstractData {

	private int currentLevel;
	private int currentExp;
	private int currentSheerLuxury;
	/**
	 * x[i] and y[i] give the position of building i; every building array must have this array's
	 * length.
	 */
	private int[] x;
	private int[] y;
	private int[] configId;
	/**
	 * One byte per building, kept apart from buildingStatus, which is also a byte[]. Swapping the
	 * two still compiles.
	 */
	private byte[] flipStatus;
	private byte[] buildingStatus;
	private int[] countdown;
	private int[] productItemId;
	private int[] currentNum;
	
	/**
	 * The parameter order differs from the field order: currentExp comes before currentLevel, and
	 * buildingStatus before flipStatus. For example, valueOf(120, 5, ...) sets exp to 120 and
	 * level to 5; passing them the other way round silently swaps them.
	 */
	public static GetMapUpdateOk valueOf(
			int currentExp,
			int currentLevel,
			int currentSheerLuxury,
			int[] x,
			int[] y,
			int[] configId,
			byte[] buildingStatus,
			byte[] flipStatus,
			int[] countdown,
			int[] productItemId,
			int[] currentNum) {
		GetMapUpdateOk vo = new GetMapUpdateOk();
		vo.buildingStatus = buildingStatus;
		vo.configId = configId;
		vo.countdown = countdown;
		
		vo.currentExp = currentExp;
		vo.currentLevel = currentLevel;
		vo.currentNum = currentNum;
		vo.currentSheerLuxury = currentSheerLuxury;
		
		vo.flipStatus = flipStatus;
		vo.productItemId = productItemId;
		vo.x = x;
		vo.y = y;
		return vo;
	}
	
	
	public GetMapUpdateOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 20, sessionId, serialId);
	}
	public GetMapUpdateOk() {
		super((byte) 26, (byte) 20);
	}


	public int getCurrentLevel() {
		return currentLevel;
	}


	public void setCurrentLevel(int currentLevel) {
		this.currentLevel = currentLevel;
	}


	public int getCurrentExp() {
		return currentExp;
	}


	public void setCurrentExp(int currentExp) {
		this.currentExp = currentExp;
	}


	public int getCurrentSheerLuxury() {
		return currentSheerLuxury;
	}


	public void setCurrentSheerLuxury(int currentSheerLuxury) {
		this.currentSheerLuxury = currentSheerLuxury;
	}


	public int[] getX() {
		return x;
	}


	public void setX(int[] x) {
		this.x = x;
	}


	public int[] getY() {
		return y;
	}


	public void setY(int[] y) {
		this.y = y;
	}


	public int[] getConfigId() {
		return configId;
	}


	public void setConfigId(int[] configId) {
		this.configId = configId;
	}


	public byte[] getFlipStatus() {
		return flipStatus;
	}


	public void setFlipStatus(byte[] flipStatus) {
		this.flipStatus = flipStatus;
	}


	public byte[] getBuildingStatus() {
		return buildingStatus;
	}


	public void setBuildingStatus(byte[] buildingStatus) {
		this.buildingStatus = buildingStatus;
	}


	public int[] getCountdown() {
		return countdown;
	}


	public void setCountdown(int[] countdown) {
		this.countdown = countdown;
	}


	public int[] getProductItemId() {
		return productItemId;
	}


	public void setProductItemId(int[] productItemId) {
		this.productItemId = productItemId;
	}


	public int[] getCurrentNum() {
		return currentNum;
	}


	public void setCurrentNum(int[] currentNum) {
		this.currentNum = currentNum;
	}






}
