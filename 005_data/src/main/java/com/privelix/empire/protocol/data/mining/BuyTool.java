/*
 * Names one toolId under the byte pair 100 and 9. toolId stays 0 until setToolId is called.
 */
package com.privelix.empire.protocol.data.mining;

import com.privelix.protocol.data.AbstractData;

/**
 * 购买一个挖矿镐
 */
public class BuyTool extends AbstractData {

	//挖矿镐id
	private int toolId;

	public BuyTool(int session, int flowId) {
		super((byte) 100, (byte) 9, session, flowId);

	}

	public BuyTool() {
		super((byte) 100, (byte) 9);

	}

	public int getToolId() {
		return toolId;
	}

	public void setToolId(int toolId) {
		this.toolId = toolId;
	}

}
