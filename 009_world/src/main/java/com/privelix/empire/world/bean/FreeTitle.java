/*
 * Plain, unmapped holder for a title entry with an id, a title text, a description, a status code
 * and two long values, staTime and endTime. It has no logic, so nothing here checks that staTime
 * precedes endTime or derives the status from them.
 */
package com.privelix.empire.world.bean;

public class FreeTitle {

	private long staTime;
	private int id;
	private String title;
	private long endTime;
	private int status;
	private String desc;

	public long getStaTime() {
		return staTime;
	}

	public void setStaTime(long staTime) {
		this.staTime = staTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
}
