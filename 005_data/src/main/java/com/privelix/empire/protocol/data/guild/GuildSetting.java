/*
 * A message with the bytes 0x20 and 0x1C that holds four plain int settings. Each getter returns
 * exactly what its setter stored, and an unset field reads as 0.
 */
package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 会长进行公会操作设置.
 */
public class GuildSetting extends AbstractData {
	// [int] 公会设置
	private int setting;
	// 最低准入段位
	private int rankMatchLevel;
	//  入会审核
	private int examine;
	// vip限制
	private int vipLevel;
	
	public GuildSetting(int sessionId, int serial) {
		super((byte) 0x20, (byte) 0x1C, sessionId, serial);
	}

	public GuildSetting() {
		super((byte) 0x20, (byte) 0x1C);
	}

	/**
	 * @return {@link #setting}
	 */
	public int getSetting() {
		return this.setting;
	}

	/**
	 * @param setting {@link #setting}
	 */
	public void setSetting(int setting) {
		// Nothing is checked here, so any value, including a negative one, is kept as given. The
		// other three setters work the same way.
		this.setting = setting;
	}

	public int getRankMatchLevel() {
		return rankMatchLevel;
	}

	public void setRankMatchLevel(int rankMatchLevel) {
		this.rankMatchLevel = rankMatchLevel;
	}

	public int getExamine() {
		return examine;
	}

	public void setExamine(int examine) {
		this.examine = examine;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
}
