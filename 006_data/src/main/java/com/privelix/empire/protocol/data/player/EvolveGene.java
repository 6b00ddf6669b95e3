/*
 * Has no fields. Its constructors only pass bytes 21 and 31, and optionally command and serialNo,
 * to the superclass.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 进化基因
 *
 */
public class EvolveGene extends AbstractData {
	
	public EvolveGene(int command, int serialNo){
		super((byte) 21, (byte) 31, command, serialNo);
	}
	
	public EvolveGene(){
		super((byte) 21, (byte) 31);
	}
	
	
	
	
	
}
