package com.privelix.empire.world.common.converter;

public class SingleProperty {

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

	public static SingleProperty valueOf(int key, int value) {
		SingleProperty property = new SingleProperty();
		property.key = key;
		property.value = value;
		return property;
	}
}
