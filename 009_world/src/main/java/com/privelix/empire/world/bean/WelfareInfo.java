/*
 * Carries one HashMap from Integer keys to Float values through a getter and setter; the map is
 * null until set.
 */
package com.privelix.empire.world.bean;

import java.util.HashMap;

public class WelfareInfo  {
	
	private HashMap<Integer, Float> typeMap;

	public HashMap<Integer,Float> getTypeMap() {
		return typeMap;
	}

	public void setTypeMap(HashMap<Integer,Float> typeMap) {
		this.typeMap = typeMap;
	}


}
