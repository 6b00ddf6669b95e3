/*
 * Carries one player's public profile and three-person ranked standing as a plain object with no
 * persistence annotations: server id, name, head, colour and face, sex, level, VIP level, match
 * level, score, config id, and battle and win counts. valueOf fills every field in one call, and
 * the setters let callers change single fields afterwards.
 */
package com.privelix.empire.world.bean;

public class TrioRankMatchPlayerInfo {

    private int serverId;
    private int playerId;
    private String name;
    private int headId;
    private int headColour;
    private int faceId;
    /**
     * sex and vipLevel are bytes, so values coming from an int must be cast, and only values from
     * -128 to 127 keep their value.
     */
    private byte sex;
    private int level;
    private byte vipLevel;
    private int matchLevel;
    private int matchScore;
    private int matchConfigId;
    /**
     * battleTimes and winTimes are stored separately; this class does not tie them together or
     * derive a win rate.
     */
    private int battleTimes;
    private int winTimes;
    
    /**
     * Copies its fourteen arguments straight into the fields without going through the setters.
     * Many neighbouring parameters are ints, so the compiler cannot catch two swapped arguments,
     * such as _headId and _headColour or _battleTimes and _winTimes; callers must keep this exact
     * order.
     */
    public static TrioRankMatchPlayerInfo valueOf(int _serverId, int _playerId,
            String _name, int _headId, int _headColour, int _faceId, byte _sex,
            int _level, byte _vipLevel, int _matchLevel, int _matchScore, int _matchConfigId, int _battleTimes,
            int _winTimes) {
        TrioRankMatchPlayerInfo vo = new TrioRankMatchPlayerInfo();
        vo.serverId = _serverId;
        vo.playerId = _playerId;
        vo.name = _name;
        vo.headId = _headId;
        vo.headColour = _headColour;
        vo.faceId = _faceId;
        vo.sex = _sex;
        vo.level = _level;
        vo.vipLevel = _vipLevel;
        vo.matchLevel = _matchLevel;
        vo.matchScore = _matchScore;
        vo.matchConfigId = _matchConfigId;
        vo.battleTimes = _battleTimes;
        vo.winTimes = _winTimes;
        
        return vo;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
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

    public int getHeadId() {
        return headId;
    }

    public void setHeadId(int headId) {
        this.headId = headId;
    }

    public int getHeadColour() {
        return headColour;
    }

    public void setHeadColour(int headColour) {
        this.headColour = headColour;
    }

    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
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

    public byte getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(byte vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public void setMatchScore(int matchScore) {
        this.matchScore = matchScore;
    }

    public int getMatchConfigId() {
        return matchConfigId;
    }

    public void setMatchConfigId(int matchConfigId) {
        this.matchConfigId = matchConfigId;
    }

    public int getBattleTimes() {
        return battleTimes;
    }

    public void setBattleTimes(int battleTimes) {
        this.battleTimes = battleTimes;
    }

    public int getWinTimes() {
        return winTimes;
    }

    public void setWinTimes(int winTimes) {
        this.winTimes = winTimes;
    }
    
    
}
