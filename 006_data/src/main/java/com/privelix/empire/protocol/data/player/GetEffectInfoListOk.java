/*
 * Data built with the byte pair (21, 44) holding four effect arrays, three of ints and one of
 * strings, each set and read on its own.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetEffectInfoListOk extends AbstractData{
	private int[] effectType;
	private int[] effectValue;
	/**
	 * This array holds strings while the other three hold ints, and nothing here ties its length
	 * to theirs.
	 */
	private String[] effectAddValue;
	private int[] valueType;
	
	/**
	 * The no-argument form passes only the (21, 44) pair, while the other form also forwards src
	 * and dst.
	 */
	public GetEffectInfoListOk(){
		super((byte) 21, (byte) 44);
	}
	
	public GetEffectInfoListOk(int src, int dst){
		super((byte) 21, (byte) 44, src, dst);
	}

	public int[] getEffectType() {
		return effectType;
	}

	public void setEffectType(int[] effectType) {
		this.effectType = effectType;
	}

	public int[] getEffectValue() {
		return effectValue;
	}

	public void setEffectValue(int[] effectValue) {
		this.effectValue = effectValue;
	}

	public String[] getEffectAddValue() {
		return effectAddValue;
	}

	public void setEffectAddValue(String[] effectAddValue) {
		this.effectAddValue = effectAddValue;
	}

	public int[] getValueType() {
		return valueType;
	}

	public void setValueType(int[] valueType) {
		this.valueType = valueType;
	}
}
