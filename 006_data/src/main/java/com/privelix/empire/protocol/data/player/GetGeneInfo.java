/*
 * Data built with the byte pair (21, 27) carrying one gene id, which stays 0 until setGeneId is
 * called.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetGeneInfo extends AbstractData{
	/** 基因id */
	private int geneId;

	public GetGeneInfo() {
		super((byte) 21, (byte) 27);
	}
	
	public GetGeneInfo(int src, int dst) {
		super((byte) 21, (byte) 27, src, dst);
	}

	public int getGeneId() {
		return geneId;
	}

	public void setGeneId(int geneId) {
		this.geneId = geneId;
	}
}
