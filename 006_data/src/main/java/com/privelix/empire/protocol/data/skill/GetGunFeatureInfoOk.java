/*
 * Carries the bytes 23 and 0x0C plus three string arrays, named as JSON text, for gun features,
 * bullet groups and bullets.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x0C-
 */
public class GetGunFeatureInfoOk extends AbstractData{
	/**
	 * Each array is null until its setter runs, and each getter returns the same stored array, so
	 * a caller that edits it changes this object.
	 */
	private String[] gunFeatureJson;
	private String[] bulletGroupJson;
	private String[] bulletJson;

	public GetGunFeatureInfoOk(int id, int state) {
		super((byte)23, (byte)0x0C, id, state);
	}

	public GetGunFeatureInfoOk() {
		super((byte)23, (byte)0x0C);
	}

	public String[] getGunFeatureJson() {
		return gunFeatureJson;
	}

	public void setGunFeatureJson(String[] gunFeatureJson) {
		this.gunFeatureJson = gunFeatureJson;
	}

	public String[] getBulletGroupJson() {
		return bulletGroupJson;
	}

	public void setBulletGroupJson(String[] bulletGroupJson) {
		this.bulletGroupJson = bulletGroupJson;
	}

	public String[] getBulletJson() {
		return bulletJson;
	}

	public void setBulletJson(String[] bulletJson) {
		this.bulletJson = bulletJson;
	}

}
