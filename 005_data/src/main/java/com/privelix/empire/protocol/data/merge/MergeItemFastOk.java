/*
 * Reports one int result under the byte pair 110 and 4, using the codes listed on success.
 */
package com.privelix.empire.protocol.data.merge;

import com.privelix.protocol.data.AbstractData;

public class MergeItemFastOk extends AbstractData {

	
	
	// 合成结果 0 合成成功 1 仙晶不足
	private int success;

	public MergeItemFastOk(int session, int flowId) {
		super((byte) 110, (byte) 4, session, flowId);

	}

	public MergeItemFastOk() {
		super((byte) 110, (byte) 4);

	}

	
	public int getSuccess() {
		return success;
	}


	/**
	 * Any int is stored, including codes other than 0 and 1.
	 */
	public void setSuccess(int success) {
		this.success = success;
	}

	
	
}
