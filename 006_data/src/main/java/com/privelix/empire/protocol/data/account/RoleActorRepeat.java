/*
 * Carries an optional error text under the bytes 0x0A, 0x11 (10,17). message is null unless the
 * three-argument constructor or setMessage supplies it.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 角色或称号重复(10,17)
 *
 */
public class RoleActorRepeat extends AbstractData {
	/**
	 * 错误消息
	 */
	private String message;
	public RoleActorRepeat(int sequenceId , int sourceId ){
		super((byte)0x0A, (byte)0x11, sequenceId , sourceId );
	}
	public RoleActorRepeat(){
		super((byte)0x0A, (byte)0x11 );
	}
	/**
	 * Passes the same bytes and forwards sequenceId and sourceId like the two-argument form, then
	 * also stores message.
	 */
	public RoleActorRepeat(int sequenceId , int sourceId , String message){
		super((byte)0x0A, (byte)0x11, sequenceId , sourceId );
		this.message = message;
	}
	public  String getMessage(){
		return message;
	}
	public void setMessage( String message ){
		this.message = message;
	}

}
