/*
 * Counts the copies of one home building item held by the father side and the mother side, plus
 * how many are currently placed. The sex-based helpers treat 0 as father and any other value as
 * mother. Free copies are the two counts summed minus the used count. The methods marked
 * JsonIgnore are left out of Jackson's property mapping, so only the plain getter and setter pairs
 * form the serialized shape.
 */
package com.privelix.empire.world.wedding;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * 家园建筑信息
 *
 */
public class HBuilding {
	/*
	configId   道具ID
	xLen       x方向上长度
	yLen       y方向上长度
	fatherNum  父系拥有数量
	motherNum  母系拥有数量
	useNum     使用数量
	 */
	private int configId;
	private int xLen;
	private int yLen;
	private int fatherNum;
	private int motherNum;
	private int useNum;
	
	public int getConfigId() {
		return configId;
	}
	public void setConfigId(int configId) {
		this.configId = configId;
	}
	public int getxLen() {
		return xLen;
	}
	public void setxLen(int xLen) {
		this.xLen = xLen;
	}
	public int getyLen() {
		return yLen;
	}
	public void setyLen(int yLen) {
		this.yLen = yLen;
	}
	public int getFatherNum() {
		return fatherNum;
	}
	public void setFatherNum(int fatherNum) {
		this.fatherNum = fatherNum;
	}
	public int getMotherNum() {
		return motherNum;
	}
	public void setMotherNum(int motherNum) {
		this.motherNum = motherNum;
	}
	@JsonIgnore
	public void setNum(byte sex, int num){
		if(sex == 0){
			fatherNum = num;
		}else{
			motherNum = num;
		}
	}
	@JsonIgnore
	public int getNum(byte sex){
		if(sex == 0){
			return fatherNum;
		}else{
			return motherNum;
		}
	}
	@JsonIgnore
	public int getTotalNum(){
		return fatherNum + motherNum; 
	}
	public int getUseNum() {
		return useNum;
	}
	public void setUseNum(int useNum) {
		this.useNum = useNum;
	}
	@JsonIgnore
	public void addNum(byte sex, int num){
		if(sex == 0){
			fatherNum += num;
		}else{
			motherNum += num;
		}
	}
	@JsonIgnore
	public void use(){
		useNum++;
		// Clamped so useNum never passes the total: with father 1 and mother 1, a third use()
		// leaves useNum at 2.
		if(useNum > fatherNum + motherNum){
			useNum = fatherNum + motherNum;
		}
	}
	@JsonIgnore
	public void release(){
		useNum--;
		// Floored at zero, so an extra release() on an unused item leaves useNum at 0.
		if(useNum < 0){
			useNum = 0;
		}
	}
	@JsonIgnore
	public boolean hasFreeNum(){
		// True only while at least one copy is unplaced: father 2, mother 0 and used 2 gives
		// false.
		return fatherNum + motherNum > useNum;
	}
	@JsonIgnore
	public int getFreeNum(){
		return fatherNum + motherNum - useNum;
	}
}
