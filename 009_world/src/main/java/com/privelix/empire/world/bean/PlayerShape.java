/*
 * Plain record of one owned appearance: its id, when it was created and how many days it lasts,
 * where a limitDay of -1 marks it as permanent.
 */
package com.privelix.empire.world.bean;

import java.util.Date;

public class PlayerShape {
	private int shapeId;
	private Date createTime;
	private int limitDay;
	public int getShapeId() {
		return shapeId;
	}
	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}
	public Date getCreateTime() {
		return createTime;
	}
	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
	public int getLimitDay() {
		return limitDay;
	}
	public void setLimitDay(int limitDay) {
		this.limitDay = limitDay;
	}
	public boolean isPermanent(){
		return this.limitDay==-1;
	}
}
