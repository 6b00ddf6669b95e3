/*
 * Checked exception type that adds no fields or constructors of its own.
 */
package com.privelix.empire.friend.exception;

/**
 * 解析异常
 * 
 */
public class ParseException extends Exception {
	private static final long serialVersionUID = -6273990402453323813L;
}
