/*
 * Wraps a String array of parameters; valueOf and the setter store the array reference itself, so
 * the caller shares it.
 */
package com.privelix.empire.world.forbiddenzone;

/**
 *
 * <b>功能：</b>ZoneEvent<br>
 */
public class ZoneEvent {
	private String[] paramJson;
	
	public static ZoneEvent valueOf(String[] paramJson) {
		ZoneEvent event = new ZoneEvent();
		event.paramJson = paramJson;
		
		return event;
	}

	public String[] getParamJson() {
		return paramJson;
	}

	public void setParamJson(String[] paramJson) {
		this.paramJson = paramJson;
	}
	
	
}
