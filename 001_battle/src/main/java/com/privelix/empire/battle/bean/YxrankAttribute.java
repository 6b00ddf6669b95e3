package com.privelix.empire.battle.bean;

/**
 * Hero rank bonus row: property is "[type,value...]", zsProperty the percentage for that type.
 */
public class YxrankAttribute {

	/**
	 * Kept as the raw text; splitting it into type and values is left to the caller.
	 */
	private String property;
	private int zsProperty;

	public String getProperty() {
		return property;
	}

	public void setProperty(String property) {
		this.property = property;
	}

	public int getZsProperty() {
		return zsProperty;
	}

	public void setZsProperty(int zsProperty) {
		this.zsProperty = zsProperty;
	}
}
