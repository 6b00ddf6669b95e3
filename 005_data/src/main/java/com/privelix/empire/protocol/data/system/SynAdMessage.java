/*
 * Sends ad entries as four arrays read by position, two of strings and two of ints, with only
 * accessors. The arrays are stored as given, so their lengths must match for index i to mean one
 * entry.
 */
package com.privelix.empire.protocol.data.system;

import com.privelix.protocol.data.AbstractData;

public class SynAdMessage extends AbstractData {
	private String[] imgUrl;
	private String[] params;
	private int[] sort;
	private int[] adType;

	public SynAdMessage(int sessionId, int serial) {
		super((byte) 80, (byte) 3, sessionId, serial);
	}

	public SynAdMessage() {
		super((byte) 80, (byte) 3);
	}

	public String[] getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String[] imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String[] getParams() {
		return params;
	}

	public void setParams(String[] params) {
		this.params = params;
	}

	public int[] getSort() {
		return sort;
	}

	public void setSort(int[] sort) {
		this.sort = sort;
	}

	public int[] getAdType() {
		return adType;
	}

	public void setAdType(int[] adType) {
		this.adType = adType;
	}
}
