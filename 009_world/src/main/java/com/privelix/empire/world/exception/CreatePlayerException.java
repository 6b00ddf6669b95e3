package com.privelix.empire.world.exception;

/**
 * A role cannot be created; the message says why, in the client's language.
 */
public class CreatePlayerException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 1L;

	public CreatePlayerException(String message) {
		super(message);
	}
}
