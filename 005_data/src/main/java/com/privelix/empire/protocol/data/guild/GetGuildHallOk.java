package com.privelix.empire.protocol.data.guild;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回请求的公会的信息.
 */
public class GetGuildHallOk extends AbstractData {
	// [int] 公会id
	private int guildId;
	// [string] 公会名称
	private String guildName;
	// [int] 公会等级
	private int guildLevel;
	// [int] 繁荣值
	private int prestige;
	// [int] 成员数量
	private int members;
	// [string] 公会介绍
	private String desc;
	// [int] 公会设置位标识
	private int setting;

	// [int] 图腾等级
	private int totemLevel;
	// [int] 学院等级
	private int schoolLevel;
	// [int] 仓库等级
	private int storeLevel;
	// [int] 申请个数
	private int newApply;

	// [int*] 成员id
	private int[] id;
	// [int*] 成员头像
	private int[] headId;
	// [int*] 成员头像框
	private int[] faceId;
	// [string*] 成员姓名
	private String[] name;
	// [int*] 成员等级
	private int[] level;
	// [int*] 职务
	private int[] post;
	// [int*] 当前贡献值
	private int[] donate;
	// [int*] 历史最大贡献值
	private int[] totalDonate;

	// [int*] 上线时间
	private int[] loginTime;
	// [int*] 是否在线
	private int[] isOnline;

	// [int*] 购买贡献次数
	private int[] buyDonate;
	// [int*] 图腾购买时间
	private int[] totemPayTime;

	// [int*] 性别
	private int[] sex;
	// [int*] 周贡献度
	private int[] weekDonate;
	// [int*] 上周贡献度
	private int[] lastDonate;
	// [int*] 总贡献度
	private int[] allDonate;
	// [byte*] vip等级
	private byte[] vipLevel;
	// 最大删除人数
	private int maxDelCount;
	// [int*] 颜色
	private int[] colour;
	// [int*] 排位赛段位
	private int[] rmLevel;
	// [int*] 锦标赛等级
	private int[] tournamentLevel;
	// 最低准入段位
	private int rankMatchLevel;
	// 入会审核
	private int examine;
	// 战力
	private int[] fight;
	// 上次捐赠时间描述
	private String[] donateTime;
	// 公会宣言
	private String declaration;
	// 个人限额
	private int[] limitDonate;
	// 入会要求VIP等级
	private int joinVipLevel;
	// 公会战阶段
	private int guildwarStage;
	// 公会战资格
	private int qualification;
	// 会长宣言
	private String chairmanMes;

	public GetGuildHallOk(int sessionId, int serial) {
		// Type 0x20 with subtype 0x11 identifies this message; both constructors must use the same
		// pair, or it is routed as a different guild message.
		super((byte) 0x20, (byte) 0x11, sessionId, serial);
	}

	/**
	 * The no-argument form carries no session or serial, so it fits messages built before a
	 * session is known, such as a broadcast.
	 */
	public GetGuildHallOk() {
		super((byte) 0x20, (byte) 0x11);
	}

	/**
	 * @return {@link #guildId}
	 */
	public int getGuildId() {
		return this.guildId;
	}

	/**
	 * @param guildId
	 *            {@link #guildId}
	 */
	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	/**
	 * @return {@link #guildLevel}
	 */
	public int getGuildLevel() {
		return this.guildLevel;
	}

	/**
	 * @param guildLevel
	 *            {@link #guildLevel}
	 */
	public void setGuildLevel(int guildLevel) {
		this.guildLevel = guildLevel;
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
	 * @return {@link #id}
	 */
	public int[] getId() {
		// The per-member arrays are parallel: index i in id, name, level, post and the others
		// describes the same member, so every array should have the same length.
		return this.id;
	}

	/**
	 * @param id
	 *            {@link #id}
	 */
	public void setId(int[] id) {
		// The array is stored by reference, not copied, so changing it after this call also
		// changes this message.
		this.id = id;
	}

	/**
	 * @return {@link #headId}
	 */
	public int[] getHeadId() {
		return this.headId;
	}

	/**
	 * @param headId
	 *            {@link #headId}
	 */
	public void setHeadId(int[] headId) {
		this.headId = headId;
	}

	/**
	 * @return {@link #faceId}
	 */
	public int[] getFaceId() {
		return this.faceId;
	}

	/**
	 * @param faceId
	 *            {@link #faceId}
	 */
	public void setFaceId(int[] faceId) {
		this.faceId = faceId;
	}

	/**
	 * @return {@link #name}
	 */
	public String[] getName() {
		return this.name;
	}

	/**
	 * @param name
	 *            {@link #name}
	 */
	public void setName(String[] name) {
		this.name = name;
	}

	/**
	 * @return {@link #level}
	 */
	public int[] getLevel() {
		return this.level;
	}

	/**
	 * @param level
	 *            {@link #level}
	 */
	public void setLevel(int[] level) {
		this.level = level;
	}

	/**
	 * @return {@link #post}
	 */
	public int[] getPost() {
		return this.post;
	}

	/**
	 * @param post
	 *            {@link #post}
	 */
	public void setPost(int[] post) {
		this.post = post;
	}

	/**
	 * @return {@link #donate}
	 */
	public int[] getDonate() {
		return this.donate;
	}

	/**
	 * @param donate
	 *            {@link #donate}
	 */
	public void setDonate(int[] donate) {
		this.donate = donate;
	}

	/**
	 * @return {@link #buyDonate}
	 */
	public int[] getBuyDonate() {
		return this.buyDonate;
	}

	/**
	 * @param buyDonate
	 *            {@link #buyDonate}
	 */
	public void setBuyDonate(int[] buyDonate) {
		this.buyDonate = buyDonate;
	}

	/**
	 * @return {@link #guildName}
	 */
	public String getGuildName() {
		return this.guildName;
	}

	/**
	 * @param guildName
	 *            {@link #guildName}
	 */
	public void setGuildName(String guildName) {
		this.guildName = guildName;
	}

	/**
	 * @return {@link #loginTime}
	 */
	public int[] getLoginTime() {
		return this.loginTime;
	}

	/**
	 * @param loginTime
	 *            {@link #loginTime}
	 */
	public void setLoginTime(int[] loginTime) {
		this.loginTime = loginTime;
	}

	/**
	 * @return {@link #isOnline}
	 */
	public int[] getIsOnline() {
		return this.isOnline;
	}

	/**
	 * @param isOnline
	 *            {@link #isOnline}
	 */
	public void setIsOnline(int[] isOnline) {
		this.isOnline = isOnline;
	}

	/**
	 * @return {@link #setting}
	 */
	public int getSetting() {
		return this.setting;
	}

	/**
	 * @param setting
	 *            {@link #setting}
	 */
	public void setSetting(int setting) {
		this.setting = setting;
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
	 * @return {@link #schoolLevel}
	 */
	public int getSchoolLevel() {
		return this.schoolLevel;
	}

	/**
	 * @param schoolLevel
	 *            {@link #schoolLevel}
	 */
	public void setSchoolLevel(int schoolLevel) {
		this.schoolLevel = schoolLevel;
	}

	/**
	 * @return {@link #storeLevel}
	 */
	public int getStoreLevel() {
		return this.storeLevel;
	}

	/**
	 * @param storeLevel
	 *            {@link #storeLevel}
	 */
	public void setStoreLevel(int storeLevel) {
		this.storeLevel = storeLevel;
	}

	/**
	 * @return {@link #totemPayTime}
	 */
	public int[] getTotemPayTime() {
		return this.totemPayTime;
	}

	/**
	 * @param totemPayTime
	 *            {@link #totemPayTime}
	 */
	public void setTotemPayTime(int[] totemPayTime) {
		this.totemPayTime = totemPayTime;
	}

	/**
	 * @return {@link #totalDonate}
	 */
	public int[] getTotalDonate() {
		return this.totalDonate;
	}

	/**
	 * @param totalDonate
	 *            {@link #totalDonate}
	 */
	public void setTotalDonate(int[] totalDonate) {
		this.totalDonate = totalDonate;
	}

	/**
	 * @return {@link #newApply}
	 */
	public int getNewApply() {
		return this.newApply;
	}

	/**
	 * @param newApply
	 *            {@link #newApply}
	 */
	public void setNewApply(int newApply) {
		this.newApply = newApply;
	}

	public int[] getSex() {
		return sex;
	}

	public void setSex(int[] sex) {
		this.sex = sex;
	}

	public int[] getWeekDonate() {
		return weekDonate;
	}

	public void setWeekDonate(int[] weekDonate) {
		this.weekDonate = weekDonate;
	}

	public int[] getLastDonate() {
		return lastDonate;
	}

	public void setLastDonate(int[] lastDonate) {
		this.lastDonate = lastDonate;
	}

	public int[] getAllDonate() {
		return allDonate;
	}

	public void setAllDonate(int[] allDonate) {
		this.allDonate = allDonate;
	}

	/**
	 * The VIP levels are held as a byte array, not an int array like the other member columns, so
	 * each value must fit in a byte (-128..127).
	 */
	public byte[] getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(byte[] vipLevel) {
		this.vipLevel = vipLevel;
	}

	/**
	 * A single value for the whole guild, not one per member.
	 */
	public int getMaxDelCount() {
		return maxDelCount;
	}

	public void setMaxDelCount(int maxDelCount) {
		this.maxDelCount = maxDelCount;
	}

	public int[] getColour() {
		return colour;
	}

	public void setColour(int[] colour) {
		this.colour = colour;
	}

	public int[] getRmLevel() {
		return rmLevel;
	}

	public void setRmLevel(int[] rmLevel) {
		this.rmLevel = rmLevel;
	}

	public int[] getTournamentLevel() {
		return tournamentLevel;
	}

	public void setTournamentLevel(int[] tournamentLevel) {
		this.tournamentLevel = tournamentLevel;
	}

	/**
	 * A guild-wide entry threshold and not a per-member value; per-member rank tiers live in
	 * rmLevel.
	 */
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

	public int[] getFight() {
		return fight;
	}

	public void setFight(int[] fight) {
		this.fight = fight;
	}

	/**
	 * Each member gets a text description of when they last donated, not a numeric time like
	 * loginTime.
	 */
	public String[] getDonateTime() {
		return donateTime;
	}

	public void setDonateTime(String[] donateTime) {
		this.donateTime = donateTime;
	}

	public String getDeclaration() {
		return declaration;
	}

	public void setDeclaration(String declaration) {
		this.declaration = declaration;
	}

	public int[] getLimitDonate() {
		return limitDonate;
	}

	public void setLimitDonate(int[] limitDonate) {
		this.limitDonate = limitDonate;
	}

	public int getJoinVipLevel() {
		return joinVipLevel;
	}

	public void setJoinVipLevel(int joinVipLevel) {
		this.joinVipLevel = joinVipLevel;
	}

	public int getGuildwarStage() {
		return guildwarStage;
	}

	public void setGuildwarStage(int guildwarStage) {
		this.guildwarStage = guildwarStage;
	}

	public int getQualification() {
		return qualification;
	}

	public void setQualification(int qualification) {
		this.qualification = qualification;
	}

	public String getChairmanMes() {
		return chairmanMes;
	}

	public void setChairmanMes(String chairmanMes) {
		this.chairmanMes = chairmanMes;
	}

}
