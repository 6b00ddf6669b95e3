/*
 * Plain, unmapped holder for one outfit. It holds an id, a name, a shape id, an isShow flag kept
 * as an int, a use flag kept as a boolean, and one id each for the head, face, body and wing
 * slots. There is no logic here, so nothing checks that the slot ids fit the shape or that only
 * one suit is in use.
 */
package com.privelix.empire.world.bean;

public class DressSuit {

	private int shapeId;
	private int isShow;
	private int id;
	private String name;
	private boolean use;
	private int headId;
	private int faceId;
	private int bodyId;
	private int wingId;

	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getIsShow() {
		return isShow;
	}

	public void setIsShow(int isShow) {
		this.isShow = isShow;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isUse() {
		return use;
	}

	public void setUse(boolean use) {
		this.use = use;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getBodyId() {
		return bodyId;
	}

	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}

	public int getWingId() {
		return wingId;
	}

	public void setWingId(int wingId) {
		this.wingId = wingId;
	}
}
