/*
 * Reply to the stage reset, type 63 command 44, carrying one int, resetCount.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * [{@link #type}-{@link #cmd}]«重置关卡OK»命令
 * [63-44]<br/><br/>
 * 服务器返回可重置次数
 */
public class ResetBiochemistryPointsOk extends AbstractData {

	public ResetBiochemistryPointsOk(int sequence, int token) {
		super((byte) 63, (byte) 44, sequence, token);
	}

	/**
	 * Sets resetCount in one step; the other two constructors leave it at zero until setResetCount
	 * is called.
	 */
	public ResetBiochemistryPointsOk(int sequence, int token, int resetCount) {
		super((byte) 63, (byte) 44, sequence, token);
		this.resetCount = resetCount;
	}

	public ResetBiochemistryPointsOk() {
		super((byte) 63, (byte) 44);
	}

	private int resetCount;

	public int getResetCount() {
		return resetCount;
	}

	public void setResetCount(int resetCount) {
		this.resetCount = resetCount;
	}
}
