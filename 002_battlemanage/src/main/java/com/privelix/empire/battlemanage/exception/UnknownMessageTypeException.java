/*
 * Checked exception that carries just a text message, handed straight to the Exception
 * constructor.
 */
package com.privelix.empire.battlemanage.exception;

/**
 * 传递类型未知
 *
 */
public class UnknownMessageTypeException extends Exception {
	
	private static final long serialVersionUID = 3326040584380841642L;	
	
	public UnknownMessageTypeException(String msg) {
		super(msg);
	}
}
