/*
 * Checked exception for unrecognised message types that only passes its message text to Exception.
 */
package com.privelix.empire.player.exception;

/**
 * 未知的消息类型异常
 * 
 * 
 *
 */
public class UnknownMessageTypeException extends Exception {
	
	private static final long serialVersionUID = 3326040584380841642L;

	public UnknownMessageTypeException(String message) {
		super(message);
	}
	
}
