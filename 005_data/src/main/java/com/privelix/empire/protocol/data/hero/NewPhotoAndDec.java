/*
 * Carries a new declaration and a photo string under the byte pair 120 and 34, the same pair of
 * values CreateTeam holds.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class NewPhotoAndDec extends AbstractData {

    private String declaration;
    /**
     * Unlike CreateTeam's potoUrl, this string has no stated format, and it stays null until
     * setPhotoURL runs.
     */
    private String photoURL;

	public NewPhotoAndDec(int sessionId, int command) {
		super((byte) 120, (byte) 34, sessionId, command);
	}

	public NewPhotoAndDec() {
		super((byte) 120, (byte) 34);
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public void setPhotoURL(String photoURL) {
		this.photoURL = photoURL;
	}


}
