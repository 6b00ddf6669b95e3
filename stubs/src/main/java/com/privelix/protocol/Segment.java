/*
 * Stand-in for the maker's framework (com.privelix), rewritten from its callers: one message in
 * its wire form (flag byte, type, subType, sessionId, serial, then the body).
 */
package com.privelix.protocol;

public class Segment {

	private final byte[] bytes;

	public Segment(byte[] bytes) {
		this.bytes = bytes;
	}

	public byte[] getByteArray() {
		return bytes;
	}

	/** the message as one S2S frame: an int length, then the bytes */
	public byte[] getPacketByteArray() {
		return java.nio.ByteBuffer.allocate(bytes.length + 4).putInt(bytes.length).put(bytes).array();
	}
}
