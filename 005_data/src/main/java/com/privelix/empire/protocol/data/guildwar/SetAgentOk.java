/*
 * Carries one int array, agent, over AbstractData under the pair 125, 48; it is null until set and
 * is stored and returned by reference, not copied.
 */
package com.privelix.empire.protocol.data.guildwar;

import com.privelix.protocol.data.AbstractData;

public class SetAgentOk extends AbstractData {
	private int[] agent;

	public SetAgentOk(int sessionId, int serial) {
		super((byte) 125, (byte) 48, sessionId, serial);
	}

	public SetAgentOk() {
		super((byte) 125, (byte) 48);
	}

	public int[] getAgent() {
		return agent;
	}

	public void setAgent(int[] agent) {
		this.agent = agent;
	}
}
