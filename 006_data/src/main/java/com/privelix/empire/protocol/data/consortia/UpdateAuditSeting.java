package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * Request to update the auto-approval settings, command 0x56 with subtype 0x39.
 */
public class UpdateAuditSeting extends AbstractData {

	/**
	 * 是否自动批准
	 */
	private int autoAllow;
	/**
	 * 最低等级
	 */
	private int allowLevel;

	/**
	 * 命令<更新自动审批设置> 86(0x56) 子类(0x39):57
	 * 
	 * @param sessionId
	 * @param requestId
	 */
	public UpdateAuditSeting(int sessionId, int requestId) {
		super((byte) 0x56, (byte) 0x39, sessionId, requestId);
	}

	public UpdateAuditSeting() {
		super((byte) 0x56, (byte) 0x39);
	}

	/**
	 * 获取 autoAllow
	 * 
	 * @return
	 */
	public int getAutoAllow() {
		return autoAllow;
	}

	/**
	 * 设置 autoAllow
	 * 
	 * @param autoAllow
	 */
	public void setAutoAllow(int autoAllow) {
		this.autoAllow = autoAllow;
	}

	/**
	 * 获取 allowLevel
	 * 
	 * @return
	 */
	public int getAllowLevel() {
		return allowLevel;
	}

	/**
	 * 设置 allowLevel
	 * 
	 * @param allowLevel
	 */
	public void setAllowLevel(int allowLevel) {
		this.allowLevel = allowLevel;
	}

}
