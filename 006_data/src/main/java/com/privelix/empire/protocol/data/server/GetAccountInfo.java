/*
 * Message data object holding one account name string, tagged with the byte pair 1 and 94 passed
 * to AbstractData.
 */
package com.privelix.empire.protocol.data.server;

import com.privelix.protocol.data.AbstractData;

public class GetAccountInfo extends AbstractData {

	public GetAccountInfo(int priority
			, int encrypt) {
		super((byte)1, (byte)94, priority, encrypt);
	}

	public GetAccountInfo(){
		super((byte)1, (byte)94);
	}

	
	/**
	 * 账号名
	 */
	private String accountName;
	
	/**
	 * 获取accountName
	 * @return accountName
	 */
	public String getAccountName() {
		// Returns null until setAccountName stores a value.
		return this.accountName;
	}
	
	/**
	 * 设置accountName
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

}
