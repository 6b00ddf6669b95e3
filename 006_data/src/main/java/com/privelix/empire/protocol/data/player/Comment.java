/*
 * Has no fields. Its constructors only hand bytes 21 and 37, and optionally command and serialNo,
 * to the superclass.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 评论
 *
 */
public class Comment extends AbstractData {
	
	public Comment(int command, int serialNo){
		super((byte) 21, (byte) 37, command, serialNo);
	}
	
	public Comment(){
		super((byte) 21, (byte) 37);
	}
	
}
