/*
 * Carries a failure text under the bytes 10 and 8, given in decimal here rather than hex.
 * failMessage stays null unless the three-argument constructor or setFailMessage sets it.
 */
package com.privelix.empire.protocol.data.account;

import com.privelix.protocol.data.AbstractData;

/**
 * 微博登陆失败(10,8)
 *
 */
public class WeiBoLoginFail extends AbstractData {
	
	/**
	 * 失败消息
	 */
	private String failMessage;
	
	public  WeiBoLoginFail(int sequenceId , int sourceId ){
		super((byte)10, (byte)8, sequenceId , sourceId );
	}
	public  WeiBoLoginFail(int sequenceId , int sourceId,String failMessage){
		super((byte)10, (byte)8, sequenceId , sourceId );
		this.failMessage=failMessage;
	}
	
	public  WeiBoLoginFail(){
		super((byte)10, (byte)8 );
	}
	
	public String getFailMessage(){
		return failMessage;
	}
	
	
	/**
	 * The parameter is named message, but it writes the failMessage field.
	 */
	public void setFailMessage(String message){
		this.failMessage=message;
	}
}
