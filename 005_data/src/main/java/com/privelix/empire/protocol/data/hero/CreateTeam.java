/*
 * Groups a team name, a declaration and a photo string under the byte pair 120 and 1; all three
 * stay null until their setters run.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class CreateTeam extends AbstractData {

	private String teamName;
	private String declaration;//战队宣言
	/**
	 * Packs several entries in one string: each entry is a file name and its MD5 joined by a
	 * colon, and entries are separated by commas.
	 */
	private String potoUrl;//"文件名：文件md5,文件名：文件md5"

	public CreateTeam(int sessionId, int command) {
		super((byte) 120, (byte) 1, sessionId, command);
	}

	public CreateTeam() {
		super((byte) 120, (byte) 1);
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public String getPotoUrl() {
		return potoUrl;
	}

	public void setPotoUrl(String potoUrl) {
		this.potoUrl = potoUrl;
	}

}
