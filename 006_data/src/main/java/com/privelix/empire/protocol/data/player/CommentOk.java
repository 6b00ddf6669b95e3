/*
 * Has no fields. Both constructors pass bytes 21 and 38 upward, and the two-argument one adds
 * command and serialNo.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 评论成功
 *
 */
public class CommentOk extends AbstractData {
	
	public CommentOk(int command, int serialNo){
		super((byte) 21, (byte) 38, command, serialNo);
	}
	
	public CommentOk(){
		super((byte) 21, (byte) 38);
	}
	
}
