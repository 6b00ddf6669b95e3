/*
 * Holds a short summary of one consortia as single values and passes the byte pair 86 and 62 to
 * AbstractData. Compared with GetConsortiaInfoOk, it carries a combat value and one member count
 * instead of current and maximum counts.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetConsortiaShortInfoOk extends AbstractData {
	/** 帮派id*/
	private int consortiaId;
	private String consortiaName;//帮派名字
	private int consortiaCombat;//帮派战斗力
	private int consortiaMemberCount;//帮派人数
	private int consortiaLevel;//帮派等级

	public GetConsortiaShortInfoOk(int secssion,int requestCode) {
		super((byte) 86, (byte) 62,secssion, requestCode);
	}

	public GetConsortiaShortInfoOk() {
		super( (byte) 86,(byte) 62 );
	}


	public int getConsortiaId() {
		return consortiaId;
	}

	public void setConsortiaId(int consortiaId) {
		this.consortiaId = consortiaId;
	}

	public String getConsortiaName() {
		return consortiaName;
	}

	public void setConsortiaName(String consortiaName) {
		this.consortiaName = consortiaName;
	}

	public int getConsortiaCombat() {
		return consortiaCombat;
	}

	public void setConsortiaCombat(int consortiaCombat) {
		this.consortiaCombat = consortiaCombat;
	}

	public int getConsortiaMemberCount() {
		return consortiaMemberCount;
	}

	public void setConsortiaMemberCount(int consortiaMemberCount) {
		this.consortiaMemberCount = consortiaMemberCount;
	}

	public int getConsortiaLevel() {
		return consortiaLevel;
	}

	public void setConsortiaLevel(int consortiaLevel) {
		// Keeps any int it is given, including 0 or negative values, with no check.
		this.consortiaLevel = consortiaLevel;
	}




}
