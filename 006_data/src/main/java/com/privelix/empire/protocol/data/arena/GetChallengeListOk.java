package com.privelix.empire.protocol.data.arena;

import com.privelix.protocol.data.AbstractData;

/**
 * Reply carrying the caller's own arena standing plus a list of opponents. The per-opponent arrays
 * are parallel: index i in each array describes the same opponent, so every array set here must
 * have the same length.
 */
public class GetChallengeListOk extends AbstractData {

	private int score; //当前胜点
	/**
	 * Flag sent alongside the lists; when false the opponent arrays may be left unset, so readers
	 * should check it before indexing them.
	 */
	private boolean hasData;//是否有数据
	private int straight;//当前连胜
	private int combat; //战斗力
	private int rank; // 当前排名
	private int challengeCount; // 挑战次数
	private int refreshCount; // 刷新次数
	
	private int[] areaId; // 大区ID
	private String[] serverName; // 服名

	private int[] playerIds; // 玩家编号
	private int[] playerSexs; // 玩家性别
	private int[] playerLevels; // 玩家等级
	private String[] playerNames; // 玩家名字
	private int[] playerCombats; //战斗力

	/**
	 * Parallel to animationIndexCode, one entry per opponent, so its length matches the player
	 * arrays.
	 */
	private int[] animationIndexCount; // 动画索引索引个数
	private String[] animationIndexCode; // 动画索引编码

	/**
	 * Per opponent: points gained for a win, and zero for a loss, as the note says.
	 */
	private int[] addScore; // 胜利 +  / 失败 0
	private int[] isBeat; // 是否被击败
	private boolean[] isRobot; // 是否机器人
	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean getHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	/**
	 * @return the straight
	 */
	public int getStraight() {
		return straight;
	}

	/**
	 * @param straight the straight to set
	 */
	public void setStraight(int straight) {
		this.straight = straight;
	}

	/**
	 * @return the combat
	 */
	public int getCombat() {
		return combat;
	}

	/**
	 * @param combat the combat to set
	 */
	public void setCombat(int combat) {
		this.combat = combat;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @param rank the rank to set
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * @return the challengeCount
	 */
	public int getChallengeCount() {
		return challengeCount;
	}

	/**
	 * @param challengeCount the challengeCount to set
	 */
	public void setChallengeCount(int challengeCount) {
		this.challengeCount = challengeCount;
	}

	/**
	 * @return the refreshCount
	 */
	public int getRefreshCount() {
		return refreshCount;
	}

	/**
	 * @param refreshCount the refreshCount to set
	 */
	public void setRefreshCount(int refreshCount) {
		this.refreshCount = refreshCount;
	}

	/**
	 * Both constructors pass the same type pair (65, 20); this pair identifies the reply, so it
	 * must not be shared with another arena message. The from and to values go to the base class
	 * unchanged.
	 */
	public GetChallengeListOk(int from, int to) {
		super((byte) 65, (byte) 20, from, to);
	}

	/**
	 * Same type pair as the two-argument constructor, for building a reply without from and to
	 * values.
	 */
	public GetChallengeListOk() {
		super((byte) 65, (byte) 20);
	}

	/**
	 * @return the areaId
	 */
	public int[] getAreaId() {
		return areaId;
	}

	/**
	 * @param areaId the areaId to set
	 */
	public void setAreaId(int[] areaId) {
		this.areaId = areaId;
	}

	/**
	 * @return the serverName
	 */
	public String[] getServerName() {
		return serverName;
	}

	/**
	 * @param serverName the serverName to set
	 */
	public void setServerName(String[] serverName) {
		this.serverName = serverName;
	}

	/**
	 * @return the playerIds
	 */
	public int[] getPlayerIds() {
		return playerIds;
	}

	/**
	 * @param playerIds the playerIds to set
	 */
	public void setPlayerIds(int[] playerIds) {
		this.playerIds = playerIds;
	}

	/**
	 * @return the playerSexs
	 */
	public int[] getPlayerSexs() {
		return playerSexs;
	}

	/**
	 * @param playerSexs the playerSexs to set
	 */
	public void setPlayerSexs(int[] playerSexs) {
		this.playerSexs = playerSexs;
	}

	/**
	 * @return the playerLevels
	 */
	public int[] getPlayerLevels() {
		return playerLevels;
	}

	/**
	 * @param playerLevels the playerLevels to set
	 */
	public void setPlayerLevels(int[] playerLevels) {
		this.playerLevels = playerLevels;
	}

	/**
	 * @return the playerNames
	 */
	public String[] getPlayerNames() {
		return playerNames;
	}

	/**
	 * @param playerNames the playerNames to set
	 */
	public void setPlayerNames(String[] playerNames) {
		this.playerNames = playerNames;
	}

	/**
	 * @return the playerCombats
	 */
	public int[] getPlayerCombats() {
		return playerCombats;
	}

	/**
	 * @param playerCombats the playerCombats to set
	 */
	public void setPlayerCombats(int[] playerCombats) {
		this.playerCombats = playerCombats;
	}

	/**
	 * @return the animationIndexCount
	 */
	public int[] getAnimationIndexCount() {
		return animationIndexCount;
	}

	/**
	 * @param animationIndexCount the animationIndexCount to set
	 */
	public void setAnimationIndexCount(int[] animationIndexCount) {
		this.animationIndexCount = animationIndexCount;
	}

	/**
	 * @return the animationIndexCode
	 */
	public String[] getAnimationIndexCode() {
		return animationIndexCode;
	}

	/**
	 * @param animationIndexCode the animationIndexCode to set
	 */
	public void setAnimationIndexCode(String[] animationIndexCode) {
		this.animationIndexCode = animationIndexCode;
	}

	/**
	 * @return the addScore
	 */
	public int[] getAddScore() {
		return addScore;
	}

	/**
	 * @param addScore the addScore to set
	 */
	public void setAddScore(int[] addScore) {
		this.addScore = addScore;
	}

	/**
	 * @return the isBeat
	 */
	public int[] getIsBeat() {
		return isBeat;
	}

	/**
	 * @param isBeat the isBeat to set
	 */
	public void setIsBeat(int[] isBeat) {
		this.isBeat = isBeat;
	}

	/**
	 * @return the isRobot
	 */
	public boolean[] getIsRobot() {
		return isRobot;
	}

	/**
	 * @param isRobot the isRobot to set
	 */
	public void setIsRobot(boolean[] isRobot) {
		this.isRobot = isRobot;
	}

}
