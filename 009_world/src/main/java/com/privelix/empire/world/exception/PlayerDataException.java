package com.privelix.empire.world.exception;

/**
 * A player's stored data cannot be loaded into the world.
 */
public class PlayerDataException extends Exception {

	/**
	 * Kept fixed so serialized instances stay readable across builds.
	 */
	private static final long serialVersionUID = 1L;

	public PlayerDataException(String message) {
		super(message);
	}
}
