/*
 * Checked exception whose message is the unrecognised type string passed to its constructor.
 */
package com.privelix.empire.friend.exception;

/**
 * 未知消息类型
 * 
 */
public class UnknownMessageTypeException extends Exception {
	private static final long serialVersionUID = 3326040584380841642L;

	public UnknownMessageTypeException(String type) {
		super(type);
	}
}
