/*
 * Holds one placed home building: its config id, the footprint size xAdd by yAdd that HomeMap
 * reads to work out which grid cells it covers, a construction status with its finish time, a flip
 * status, and production fields. valueOf builds it from a HomeBuilding config and the construction
 * start and end times.
 */
package com.privelix.empire.world.home;

import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.common.converter.SingleProperty;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Building {

	private int configId;
	/**
	 * HomeMap.move sets this from its flip status array, so there it holds a FlipStatus value.
	 */
	private byte status;
	private int xAdd;
	private int yAdd;
	private byte buildingStatus;// BuildingStatus 建筑状态（建造中、已完成）
	private Date finishChangeDate;// finishCreateDate 放建造完成时间，放建造状态改为已完成
	private float currentNum0;// 百分之零点几
	private int productId;
	private Map<Integer, Float> productMap;
	private Date calcDate;

	/**
	 * @param createDate 开始建造时间
	 * @param finishCreateDate 建造完成时间
	 */
	public static Building valueOf(HomeBuilding homeBuilding, Date createDate, Date finishCreateDate) {
		Building index = new Building();
		// The building starts as STATUS_1 only when the start time is strictly before the finish
		// time; an equal or later start gives STATUS_0.
		if (createDate.before(finishCreateDate)) {
			index.buildingStatus = BuildingStatus.STATUS_1;
		} else {
			index.buildingStatus = BuildingStatus.STATUS_0;
		}
		index.configId = homeBuilding.getId();
		// The config length's key is the x extent and its value the y extent, so a 2-by-3 length
		// gives xAdd 2 and yAdd 3.
		SingleProperty length = homeBuilding.getLength();
		index.xAdd = length.getKey();
		index.yAdd = length.getValue();
		index.finishChangeDate = finishCreateDate;
		return index;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public byte getStatus() {
		return status;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public int getxAdd() {
		return xAdd;
	}

	public void setxAdd(int xAdd) {
		this.xAdd = xAdd;
	}

	public int getyAdd() {
		return yAdd;
	}

	public void setyAdd(int yAdd) {
		this.yAdd = yAdd;
	}

	public byte getBuildingStatus() {
		return buildingStatus;
	}

	public void setBuildingStatus(byte buildingStatus) {
		this.buildingStatus = buildingStatus;
	}

	public Date getFinishChangeDate() {
		return finishChangeDate;
	}

	public void setFinishChangeDate(Date finishChangeDate) {
		this.finishChangeDate = finishChangeDate;
	}

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public float getCurrentNum0() {
		return currentNum0;
	}

	public void setCurrentNum0(float currentNum0) {
		this.currentNum0 = currentNum0;
	}

	public Map<Integer, Float> getProductMap() {
		// The map is created lazily under a lock on this object, with a second null check so two
		// callers cannot each install a different map.
		if (productMap == null) {
			synchronized (this) {
				if (productMap == null) {
					productMap = new ConcurrentHashMap<Integer, Float>(2);
				}
			}
		}
		return productMap;
	}

	public void setProductMap(Map<Integer, Float> productMap) {
		this.productMap = productMap;
	}

	public Date getCalcDate() {
		return calcDate;
	}

	public void setCalcDate(Date calcDate) {
		this.calcDate = calcDate;
	}

}
