/*
 * Plain holder for a push object's remaining time as an int and push time as a long; neither value
 * is checked or converted here.
 */
package com.privelix.empire.world.bean;

/**
 * 信鸽推送对象
 */
public class XingePushObject {
	private int  lefttime;//剩余时间
	private long pushtime;//推送时间
	public int getLefttime() {
		return lefttime;
	}
	public void setLefttime(int lefttime) {
		this.lefttime = lefttime;
	}
	public long getPushtime() {
		return pushtime;
	}
	public void setPushtime(long pushtime) {
		this.pushtime = pushtime;
	}
}
