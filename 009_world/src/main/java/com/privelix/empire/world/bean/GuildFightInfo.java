/*
 * Orders guild entries by num, ascending, so a sorted list puts the smallest num first.
 */
package com.privelix.empire.world.bean;

public class GuildFightInfo implements Comparable<GuildFightInfo> {

	private int guildId;
	private int num;
	private String guildName;

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public String getGuildName() {
		return guildName;
	}

	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	/** 按名次(num)从小到大 */
	@Override
	public int compareTo(GuildFightInfo o) {
		// Integer.compare avoids the overflow that subtracting two ints could cause; num 2 sorts
		// before num 5, and equal nums compare as 0.
		return Integer.compare(num, o.num);
	}
}
