package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 取消操作
 *
 */
public class CancelOk extends AbstractData {
	// x坐标
	private int xTarget;
	// y坐标
	private int yTarget;
	// 取消类型 0放置 1设置位置 2拆除建筑 3升级
	private byte cancelType;
	// 结果
	private byte result;

	/**
	 * 取消操作
	 * @param cancelType 取消类型 0放置 1设置位置 2拆除建筑 3升级
	 * @param result 结果
	 * @param xTarget x坐标
	 * @param yTarget y坐标
	 */
	public static CancelOk valueOf(byte cancelType, byte result, int xTarget, int yTarget) {
		// Built with the no-argument constructor, so no player id or serial number is set here.
		CancelOk vo = new CancelOk();
		// cancelType uses 0 place, 1 set position, 2 demolish, 3 upgrade; other values pass
		// through unchecked.
		vo.cancelType = cancelType;
		vo.result = result;
		vo.xTarget = xTarget;
		vo.yTarget = yTarget;
		return vo;
	}

	/**
	 * Keep these codes identical to the no-argument constructor below.
	 */
	public CancelOk(int pid, int sn) {
		super((byte) 26, (byte) 24, pid, sn);
	}

	public CancelOk() {
		super((byte) 26, (byte) 24);
	}

	public int getxTarget() {
		return xTarget;
	}

	public void setxTarget(int xTarget) {
		this.xTarget = xTarget;
	}

	public int getyTarget() {
		return yTarget;
	}

	public void setyTarget(int yTarget) {
		this.yTarget = yTarget;
	}

	public byte getCancelType() {
		return cancelType;
	}

	public void setCancelType(byte cancelType) {
		this.cancelType = cancelType;
	}

	public byte getResult() {
		return result;
	}

	public void setResult(byte result) {
		this.result = result;
	}
}
