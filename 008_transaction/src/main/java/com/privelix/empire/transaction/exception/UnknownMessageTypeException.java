/*
 * Checked exception whose constructor passes the given text as its message.
 */
package com.privelix.empire.transaction.exception;

public class UnknownMessageTypeException extends Exception {
	private static final long serialVersionUID = 3326040584380841642L;

	public UnknownMessageTypeException(String word) {
		super(word);
	}

}
