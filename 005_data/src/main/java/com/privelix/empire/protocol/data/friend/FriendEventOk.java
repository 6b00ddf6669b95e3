/*
 * Carries a list of friend events as four arrays under 0x1b/0x1b, read index by index. Nothing
 * here checks that their lengths match, so whoever fills them must give all four the same size.
 */
package com.privelix.empire.protocol.data.friend;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回好友事件.
 */
public class FriendEventOk extends AbstractData {

	private int[] friendId; // 好友id
	private String[] friendName; // 好友名字
	/**
	 * Elements of a freshly created int array are 0, which this code list reads as an added
	 * friend, so fill every slot.
	 */
	private int[] typeId; // 日志类型//------0：加好友1：解除好友2：玩家要求与你结成连理枝3：连理枝

	private int[] friendNum; // 好友数量(送花的总数)

	public FriendEventOk(int sessionId, int serial) {
		super((byte) 0x1b, (byte) 0x1b, sessionId, serial);
	}

	public FriendEventOk() {
		super((byte) 0x1b, (byte) 0x1b);
	}

	public int[] getFriendId() {
		return friendId;
	}

	public void setFriendId(int[] friendId) {
		this.friendId = friendId;
	}

	public String[] getFriendName() {
		return friendName;
	}

	public void setFriendName(String[] friendName) {
		this.friendName = friendName;
	}

	public int[] getTypeId() {
		return typeId;
	}

	public void setTypeId(int[] typeId) {
		this.typeId = typeId;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

}
