package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回公会详细信息.
 */
public class GetGuildOk extends AbstractData {
	// [int] 公会id
	private int id;
	// [string] 公会名称
	private String name;
	// [int] 公会等级
	private int level;
	// [int] 公会成员数量
	private int members;
	// [string] 会长
	private String chairman;
	// [string] 公会介绍
	private String desc;
	// [int] 图腾等级
	private int totemLevel;
	// [int*] 公会战排名
	private int[] warRank;
	// [int] 排名
	private int rank;
	// [string] 公会宣言
	private String declaration;
	// [int] 繁荣值
	private int prestige;
	// 设置
	private int setting;
	// 最低准入段位
	private int rankMatchLevel;
    // vip限制
	private int vipLevel;
	
	public GetGuildOk(int sessionId, int serial) {
		// Type 0x20 with subtype 0x06 identifies this guild detail reply; both constructors must
		// agree on it.
		super((byte) 0x20, (byte) 0x06, sessionId, serial);
	}

	public GetGuildOk() {
		super((byte) 0x20, (byte) 0x06);
	}

	/**
	 * @return {@link #id}
	 */
	public int getId() {
		return this.id;
	}

	/**
	 * @param id
	 *            {@link #id}
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return {@link #name}
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            {@link #name}
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return {@link #level}
	 */
	public int getLevel() {
		return this.level;
	}

	/**
	 * @param level
	 *            {@link #level}
	 */
	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * @return {@link #members}
	 */
	public int getMembers() {
		return this.members;
	}

	/**
	 * @param members
	 *            {@link #members}
	 */
	public void setMembers(int members) {
		this.members = members;
	}

	/**
	 * @return {@link #chairman}
	 */
	public String getChairman() {
		return this.chairman;
	}

	/**
	 * @param chairman
	 *            {@link #chairman}
	 */
	public void setChairman(String chairman) {
		this.chairman = chairman;
	}

	/**
	 * @return {@link #desc}
	 */
	public String getDesc() {
		return this.desc;
	}

	/**
	 * @param desc
	 *            {@link #desc}
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * @return {@link #totemLevel}
	 */
	public int getTotemLevel() {
		return this.totemLevel;
	}

	/**
	 * @param totemLevel
	 *            {@link #totemLevel}
	 */
	public void setTotemLevel(int totemLevel) {
		this.totemLevel = totemLevel;
	}

	/**
	 * @return {@link #warRank}
	 */
	public int[] getWarRank() {
		// The only array here; every other field is a single guild-wide value.
		return this.warRank;
	}

	/**
	 * @param warRank
	 *            {@link #warRank}
	 */
	public void setWarRank(int[] warRank) {
		this.warRank = warRank;
	}

	/**
	 * @return {@link #rank}
	 */
	public int getRank() {
		return this.rank;
	}

	/**
	 * @param rank
	 *            {@link #rank}
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * @return {@link #declaration}
	 */
	public String getDeclaration() {
		return this.declaration;
	}

	/**
	 * @param declaration
	 *            {@link #declaration}
	 */
	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	/**
	 * @return {@link #prestige}
	 */
	public int getPrestige() {
		return this.prestige;
	}

	/**
	 * @param prestige
	 *            {@link #prestige}
	 */
	public void setPrestige(int prestige) {
		this.prestige = prestige;
	}

	public int getSetting() {
		return setting;
	}

	/**
	 * This is the same setting field that GuildSetting carries in a request, echoed back in the
	 * guild details.
	 */
	public void setSetting(int setting) {
		this.setting = setting;
	}

	public int getRankMatchLevel() {
		return rankMatchLevel;
	}

	public void setRankMatchLevel(int rankMatchLevel) {
		this.rankMatchLevel = rankMatchLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}
}
