/*
 * Request data holding one filter string, content, and passing the byte pair 86 and 3 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取帮派列表请求<br>
 */
public class GetConsortiaList extends AbstractData {

	/** 过滤字符串*/
	private String content;

	public GetConsortiaList( int secssion,int requestCode) {
		super( (byte) 86, (byte) 3,secssion, requestCode);
	}

	public GetConsortiaList() {
		super((byte) 86, (byte) 3);
	}


	/**
	 * 获取过滤字符串
	 * @return 过滤字符串
	 */
	public String getContent() {
		// Returns null when setContent was never called, since the field has no initial value.
		return content;
	}

	/**
	 * 设置过滤字符串
	 * @param content 过滤字符串 
	 */
	public void setContent(String content) {
		this.content = content;
	}

}
