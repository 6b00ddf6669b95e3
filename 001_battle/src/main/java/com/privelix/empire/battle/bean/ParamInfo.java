/*
 * Mutable pair of an int key and an int value; both are 0 until set, and no logic ties them
 * together.
 */
package com.privelix.empire.battle.bean;

/**
 * A key and value pair.
 */
public class ParamInfo {

	private int key;
	private int value;

	public int getKey() {
		return key;
	}

	public void setKey(int key) {
		this.key = key;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}
}
