/*
 * Checked exception with no message or fields beyond the serial version.
 */
package com.privelix.empire.transaction.exception;

public class ParseException extends Exception {

	private static final long serialVersionUID = -6273990402453323813L;

}
