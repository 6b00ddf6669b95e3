package com.privelix.empire.protocol;

/**
 * The protocol every server passes to ProtocolFactory.init: its class loader holds the message
 * classes under com.privelix.empire.protocol.data.
 */
public final class Protocol {

	/**
	 * Never instantiated; only the class itself is passed.
	 */
	private Protocol() {
	}
}
