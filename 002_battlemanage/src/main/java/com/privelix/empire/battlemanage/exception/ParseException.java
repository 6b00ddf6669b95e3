/*
 * Checked exception with no message or fields, only a serial version id.
 */
package com.privelix.empire.battlemanage.exception;

public class ParseException extends Exception {

	private static final long serialVersionUID = -6273990402453323813L;

}
