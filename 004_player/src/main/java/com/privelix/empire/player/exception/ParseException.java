/*
 * Checked exception for packet parsing failures, with no extra fields or constructors.
 */
package com.privelix.empire.player.exception;

/**
 * PACKET 解析异常
 * 
 * @Class_name:ParseException
 *
 */
public class ParseException extends Exception {

	private static final long serialVersionUID = -6273990402453323813L;

}
