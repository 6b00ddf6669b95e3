/*
 * Reply to visiting a building. It pairs the building's grid position x, y with its data as a JSON
 * string, which this class stores without parsing.
 */
package com.privelix.empire.protocol.data.home;

import com.privelix.protocol.data.AbstractData;

/**
 * 访问建筑成功
 * 
 *
 */
public class GetBuildingInfoOk extends AbstractData {

	private int x;					//建筑位置X
	private int y;					//建筑位置Y
	private String json;		//建筑JSON
	
	/**
	 * valueOf copies the three arguments as given, so a null json stays null; the no-argument
	 * constructor it calls supplies the bytes 26 and 34.
	 */
	public static GetBuildingInfoOk valueOf(int x, int y, String json) {
		GetBuildingInfoOk vo = new GetBuildingInfoOk();
		vo.x = x;
		vo.y = y;
		vo.json = json;
		return vo;
	}
	
	public GetBuildingInfoOk(int sessionId, int serialId) {
		super((byte) 26, (byte) 34, sessionId, serialId);
	}
	public GetBuildingInfoOk() {
		super((byte) 26, (byte) 34);
	}
	public int getX() {
		return x;
	}
	public void setX(int x) {
		this.x = x;
	}
	public int getY() {
		return y;
	}
	public void setY(int y) {
		this.y = y;
	}
	public String getJson() {
		return json;
	}
	public void setJson(String json) {
		this.json = json;
	}
	
}
