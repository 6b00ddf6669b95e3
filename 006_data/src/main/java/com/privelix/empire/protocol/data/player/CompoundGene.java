/*
 * Carries one gene id. The superclass receives bytes 21 and 29, plus command and serialNo when the
 * two-argument constructor is used.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 合成基因
 *
 */
public class CompoundGene extends AbstractData {
	
	/**
	 * Stays 0 until setGeneId is called.
	 */
	private int geneId;
	
	public CompoundGene(int command, int serialNo){
		super((byte) 21, (byte) 29, command, serialNo);
	}
	
	public CompoundGene(){
		super((byte) 21, (byte) 29);
	}
	
	
	/**
	 * 基因id
	 * @return
	 */
	public int getGeneId() {
		return geneId;
	}
	
	/**
	 * 基因id
	 */
	public void setGeneId(int geneId) {
		this.geneId = geneId;
	}
	
}
