/*
 * Carries one effect entry as plain data: when it fires, whom it targets, its type and subtype,
 * and an int parameter array.
 */
package com.privelix.empire.world.battle;

public class EffectInfo {

	private int onsetType;
	private int targetType;
	private int type;
	private int subtype;
	private int[] parameters;

	public int getOnsetType() {
		return onsetType;
	}

	public void setOnsetType(int onsetType) {
		this.onsetType = onsetType;
	}

	public int getTargetType() {
		return targetType;
	}

	public void setTargetType(int targetType) {
		this.targetType = targetType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getSubtype() {
		return subtype;
	}

	public void setSubtype(int subtype) {
		this.subtype = subtype;
	}

	public int[] getParameters() {
		return parameters;
	}

	/**
	 * Keeps the caller's array itself, not a copy, so changing that array later also changes this
	 * entry; the array may also be null.
	 */
	public void setParameters(int[] parameters) {
		this.parameters = parameters;
	}
}
