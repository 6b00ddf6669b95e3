/*
 * Flat holder for one player's room request. Each field is moved only through its own getter and
 * setter, with no checks, copying or derived values. Besides ints and Strings it holds four
 * arrays, chum, friendNum, mentoring and mentoringNum, which are stored and returned by reference.
 * Both constructors give AbstractData the pair 60/61, and the two-argument one also passes a
 * session id and a serial. The accessors follow field order except setBodycolour, which sits after
 * setContinuousWinTimes, and unset fields read 0, false or null by Java defaults.
 */
package com.privelix.empire.protocol.data.room;

import com.privelix.protocol.data.AbstractData;

/**
 * Carries every field of CrossCreateLeagueRoom plus map, social, match and guild-war data.
 */
public class CrossCreateRoom extends AbstractData {
	/**
	 * Use this form when the session id and serial are known; the pair 60/61 differs from
	 * CrossCreateLeagueRoom's 60/1 and CrossCreateMMRoom's 60/101.
	 */
	public CrossCreateRoom(int sessionId, int serial) {
		super((byte) 60, (byte) 61, sessionId, serial);
	}

	/**
	 * Leaves the session id and serial to the AbstractData constructor that takes only the pair.
	 */
	public CrossCreateRoom() {
		super((byte) 60, (byte) 61);
	}

	/**
	 * 房间名
	 */
	private String roomName;

	/**
	 * 战斗类型
	 */
	private int battleMode;

	/**
	 * 游戏人数
	 */
	private int numMode;

	/**
	 * 房间密码
	 */
	private String passWord;

	/**
	 * 游戏开始方式
	 */
	private int startMode;

	/**
	 * 房间频道
	 */
	private int roomChannel;

	/**
	 * 进度
	 */
	private int schedule;

	/**
	 * 地图信息
	 */
	private int mapId;

	/**
	 * From here to matchId the fields mirror CrossCreateLeagueRoom one for one in name and type,
	 * so copying between the two maps field by field.
	 */
	private int playerId;

	private String name;

	/**
	 * Stored as a byte, so int values must be cast and wrap outside -128 to 127.
	 */
	private byte sex;

	private int level;

	private int sportsLevel;

	private int sportsExp;

	private int battlePalyNum;

	private int battleWinNum;

	private boolean has1V1;

	private int headId;

	private int faceId;

	private int bodyId;

	private int weaponId;

	private int wingId;

	/**
	 * Raw text, as is petJson; this class neither parses nor validates it.
	 */
	private String weaponJson;

	private int weaponLevel;

	private int vipLevel;

	private String title;

	private int fighting;

	private String petJson;

	private int matchId;

	/**
	 * These are single ints here, whereas CrossCreateMMRoom holds the same two colours as arrays.
	 */
	private int headcolour; // 头部颜色
	private int bodycolour; // 身体颜色

	private int coupleId;// 情侣id

	private int mapNum; // 关卡ID

	/**
	 * Kept separate from mapId and mapNum; nothing here links the three.
	 */
	private int topMapId;

	private int mapStar;// 最大关卡获得最大星星数

	private int propsId;

	private int guildId; // 公会ID

	/**
	 * The array reference is stored, not copied, so changes the caller makes later show through
	 * getChum; the field is null until set.
	 */
	private int[] chum; // 好友信息

	private int[] friendNum; // 好友数量

	private int dinghunId; // 玩家结婚信息

	/**
	 * Held as a String rather than a number, so any arithmetic on it needs parsing by the caller.
	 */
	private String loveNum; // 结婚信息(自身的亲密度)

	private int[] mentoring; // 玩家师徒信息

	/**
	 * No check ties its length to the length of mentoring; any pairing by index is up to the code
	 * that fills both.
	 */
	private String[] mentoringNum;

	private int matchLevel;

	/**
	 * 战斗积分
	 */
	private int matchscore;

	/**
	 * 参加的总场数
	 */
	private int joinTimes;

	/**
	 * 胜利总场数
	 */
	private int winTimes;

	/**
	 * 连胜场数
	 */
	private int continuousWinTimes;

	/**
	 * 公会战积分
	 */
	private int guildWarScore;

	/**
	 * 公会战决赛积分
	 */
	private int guildWarFinalistScore;

	private int loser;

	/**
	 * 组队BOSS鼓舞等级
	 */
	private int teamWorldBossInspire;

	public String getRoomName() {
		return roomName;
	}

	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}

	public int getBattleMode() {
		return battleMode;
	}

	public void setBattleMode(int battleMode) {
		this.battleMode = battleMode;
	}

	public int getNumMode() {
		return numMode;
	}

	public void setNumMode(int numMode) {
		this.numMode = numMode;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getStartMode() {
		return startMode;
	}

	public void setStartMode(int startMode) {
		this.startMode = startMode;
	}

	public int getRoomChannel() {
		return roomChannel;
	}

	public void setRoomChannel(int roomChannel) {
		this.roomChannel = roomChannel;
	}

	public int getSchedule() {
		return schedule;
	}

	/**
	 * Any int is accepted here; no range is enforced.
	 */
	public void setSchedule(int schedule) {
		this.schedule = schedule;
	}

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}

	public int getPlayerId() {
		return playerId;
	}

	public void setPlayerId(int playerId) {
		this.playerId = playerId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public byte getSex() {
		return sex;
	}

	public void setSex(byte sex) {
		this.sex = sex;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSportsLevel() {
		return sportsLevel;
	}

	public void setSportsLevel(int sportsLevel) {
		this.sportsLevel = sportsLevel;
	}

	public int getSportsExp() {
		return sportsExp;
	}

	public void setSportsExp(int sportsExp) {
		this.sportsExp = sportsExp;
	}

	public int getBattlePalyNum() {
		return battlePalyNum;
	}

	public void setBattlePalyNum(int battlePalyNum) {
		this.battlePalyNum = battlePalyNum;
	}

	public int getBattleWinNum() {
		return battleWinNum;
	}

	public void setBattleWinNum(int battleWinNum) {
		this.battleWinNum = battleWinNum;
	}

	/**
	 * Named with get rather than is, so lookups by name must use getHas1V1.
	 */
	public boolean getHas1V1() {
		return has1V1;
	}

	/**
	 * The parameter has1v1 differs from the field has1V1 only in case, so no this is needed.
	 */
	public void setHas1V1(boolean has1v1) {
		has1V1 = has1v1;
	}

	public int getHeadId() {
		return headId;
	}

	public void setHeadId(int headId) {
		this.headId = headId;
	}

	public int getFaceId() {
		return faceId;
	}

	public void setFaceId(int faceId) {
		this.faceId = faceId;
	}

	public int getBodyId() {
		return bodyId;
	}

	public void setBodyId(int bodyId) {
		this.bodyId = bodyId;
	}

	public int getWeaponId() {
		return weaponId;
	}

	public void setWeaponId(int weaponId) {
		this.weaponId = weaponId;
	}

	public int getWingId() {
		return wingId;
	}

	public void setWingId(int wingId) {
		this.wingId = wingId;
	}

	public String getWeaponJson() {
		return weaponJson;
	}

	public void setWeaponJson(String weaponJson) {
		this.weaponJson = weaponJson;
	}

	public int getWeaponLevel() {
		return weaponLevel;
	}

	public void setWeaponLevel(int weaponLevel) {
		this.weaponLevel = weaponLevel;
	}

	public int getVipLevel() {
		return vipLevel;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getFighting() {
		return fighting;
	}

	public void setFighting(int fighting) {
		this.fighting = fighting;
	}

	public String getPetJson() {
		return petJson;
	}

	public void setPetJson(String petJson) {
		this.petJson = petJson;
	}

	public int getMatchId() {
		return matchId;
	}

	public void setMatchId(int matchId) {
		this.matchId = matchId;
	}

	public int getHeadcolour() {
		return headcolour;
	}

	public void setHeadcolour(int headcolour) {
		this.headcolour = headcolour;
	}

	/**
	 * The matching setter, setBodycolour, is declared further down, after setContinuousWinTimes.
	 */
	public int getBodycolour() {
		return bodycolour;
	}

	public int getCoupleId() {
		return coupleId;
	}

	public void setCoupleId(int coupleId) {
		this.coupleId = coupleId;
	}

	public int getMapNum() {
		return mapNum;
	}

	public void setMapNum(int mapNum) {
		this.mapNum = mapNum;
	}

	public int getTopMapId() {
		return topMapId;
	}

	public void setTopMapId(int topMapId) {
		this.topMapId = topMapId;
	}

	public int getMapStar() {
		return mapStar;
	}

	public void setMapStar(int mapStar) {
		this.mapStar = mapStar;
	}

	public int getPropsId() {
		return propsId;
	}

	public void setPropsId(int propsId) {
		this.propsId = propsId;
	}

	public int getGuildId() {
		return guildId;
	}

	public void setGuildId(int guildId) {
		this.guildId = guildId;
	}

	public int[] getChum() {
		return chum;
	}

	public void setChum(int[] chum) {
		this.chum = chum;
	}

	public int[] getFriendNum() {
		return friendNum;
	}

	/**
	 * Stored independently of chum; no length check links the two arrays.
	 */
	public void setFriendNum(int[] friendNum) {
		this.friendNum = friendNum;
	}

	public int getDinghunId() {
		return dinghunId;
	}

	public void setDinghunId(int dinghunId) {
		this.dinghunId = dinghunId;
	}

	public String getLoveNum() {
		return loveNum;
	}

	public void setLoveNum(String loveNum) {
		this.loveNum = loveNum;
	}

	/**
	 * Returns the stored reference itself, which is null until setMentoring is called.
	 */
	public int[] getMentoring() {
		return mentoring;
	}

	public void setMentoring(int[] mentoring) {
		this.mentoring = mentoring;
	}

	public String[] getMentoringNum() {
		return mentoringNum;
	}

	public void setMentoringNum(String[] mentoringNum) {
		this.mentoringNum = mentoringNum;
	}

	public int getMatchLevel() {
		return matchLevel;
	}

	public void setMatchLevel(int matchLevel) {
		this.matchLevel = matchLevel;
	}

	/**
	 * The field is spelled matchscore in lower case, so its accessors are getMatchscore and
	 * setMatchscore.
	 */
	public int getMatchscore() {
		return matchscore;
	}

	public void setMatchscore(int matchscore) {
		this.matchscore = matchscore;
	}

	public int getJoinTimes() {
		return joinTimes;
	}

	/**
	 * Nothing keeps winTimes at or below joinTimes, or continuousWinTimes at or below winTimes; if
	 * those counts must agree, callers have to keep them so.
	 */
	public void setJoinTimes(int joinTimes) {
		this.joinTimes = joinTimes;
	}

	public int getWinTimes() {
		return winTimes;
	}

	public void setWinTimes(int winTimes) {
		this.winTimes = winTimes;
	}

	public int getContinuousWinTimes() {
		return continuousWinTimes;
	}

	public void setContinuousWinTimes(int continuousWinTimes) {
		this.continuousWinTimes = continuousWinTimes;
	}

	/**
	 * Declared apart from its getter above; where it sits changes nothing at run time.
	 */
	public void setBodycolour(int bodycolour) {
		this.bodycolour = bodycolour;
	}

	public int getGuildWarScore() {
		return guildWarScore;
	}

	/**
	 * The guild-war score and the finalist score are set separately; neither setter touches the
	 * other.
	 */
	public void setGuildWarScore(int guildWarScore) {
		this.guildWarScore = guildWarScore;
	}

	public int getGuildWarFinalistScore() {
		return guildWarFinalistScore;
	}

	public void setGuildWarFinalistScore(int guildWarFinalistScore) {
		this.guildWarFinalistScore = guildWarFinalistScore;
	}

	public int getLoser() {
		return loser;
	}

	public void setLoser(int loser) {
		this.loser = loser;
	}

	public int getTeamWorldBossInspire() {
		return teamWorldBossInspire;
	}

	/**
	 * There is no range check; any int, including a negative one, is kept as given.
	 */
	public void setTeamWorldBossInspire(int teamWorldBossInspire) {
		this.teamWorldBossInspire = teamWorldBossInspire;
	}
}
