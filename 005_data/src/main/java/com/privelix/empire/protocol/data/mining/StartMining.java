/*
 * Names one toolId under the byte pair 100 and 5. toolId defaults to 0 and accepts any int.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 开始挖矿
 */
public class StartMining extends AbstractData {
	// 挖矿镐类型
	private int toolId;

	public StartMining(int session, int flowId) {
		super((byte) 100, (byte) 5, session, flowId);

	}

	public StartMining() {
		super((byte) 100, (byte) 5);

	}

	public int getToolId() {
		return toolId;
	}

	public void setToolId(int toolId) {
		this.toolId = toolId;
	}

}
