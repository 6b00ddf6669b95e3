/*
 * Protocol data object that hands the bytes 23 and 0x0B to AbstractData, built either bare or with
 * an id and state.
 */
package com.privelix.empire.protocol.data.skill;

import com.privelix.protocol.data.AbstractData;

/**
 * description
 * 0x0B-
 */
public class GetGunFeatureInfo extends AbstractData{
	public GetGunFeatureInfo(int id, int state) {
		super((byte)23, (byte)0x0B, id, state);
	}

	public GetGunFeatureInfo() {
		super((byte)23, (byte)0x0B);
	}

}
