/*
 * Plain, unmapped holder for one friend event, with six int fields: id, type, friend id, friend
 * count, time and num. Because time is an int rather than a long, any value stored in it must fit
 * in an int's range.
 */
package com.privelix.empire.world.bean;

public class FriendEvent {

	private int friendId;
	private int type;
	private int friendNum;
	private int id;
	private int time;
	private int num;

	public int getFriendId() {
		return friendId;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int friendNum) {
		this.friendNum = friendNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
