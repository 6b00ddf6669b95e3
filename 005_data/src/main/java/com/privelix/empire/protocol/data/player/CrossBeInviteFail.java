/*
 * Reports a failed invitation as module 21 command 11, carrying a server id string, a target role
 * id and an error code.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回被邀请方邀请失败<br/>
 */
public class CrossBeInviteFail extends AbstractData {

	/**
	 * 模块：21 命令：11
	 */

	public CrossBeInviteFail(int sessionId, int serial) {
		// The module is written as decimal 21 here, the same byte as the 0x15 used by the other
		// player messages.
		super((byte) 21, (byte) 0x0b, sessionId, serial);
	}

	public CrossBeInviteFail() {
		super((byte) 21, (byte) 0x0b);
	}

	// 服务器ID
	private String serverId;

	// 角色id
	private int targeId;

	// 错误码
	private int errorCode;

	public String getServerId() {
		return this.serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public int getTargeId() {
		return this.targeId;
	}

	public void setTargeId(int targeId) {
		this.targeId = targeId;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
}
