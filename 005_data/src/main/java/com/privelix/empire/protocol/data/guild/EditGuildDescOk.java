/*
 * Guild message with code pair 32/118 carrying one int outflag, unlike EditDeclarationOk, which
 * holds no field; outflag defaults to 0.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

public class EditGuildDescOk extends AbstractData {
	private int outflag;

	public EditGuildDescOk(int sessionId, int serial) {
		super((byte) 32, (byte) 118, sessionId, serial);
	}

	public EditGuildDescOk() {
		super((byte) 32, (byte) 118);
	}

	public int getOutflag() {
		return outflag;
	}

	public void setOutflag(int outflag) {
		this.outflag = outflag;
	}
}
