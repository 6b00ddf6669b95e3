/*
 * Holds one row of rank-match level configuration. TrioRankMatchService fills these fields from
 * its JSON rows with JsonUtil.readValue and then indexes each object by id. The class has only
 * fields with getters and setters and does no checks or parsing of its own, so the structured text
 * fields stay raw strings for callers to interpret.
 */
package com.privelix.empire.battle.service;

/**
 * 跨服排位赛配置文件定义
 */
public class TrioRankMatchConfig {

    /**
     * 唯一标识
     */
    private int id;
    /**
     * 等级
     */
    private int matchLevel;
    /**
     * 星级
     */
    private int star;
    /**
     * 小段位称谓
     *
     文本描述，在右上角显示匹配段位
     */
    private String levelTitle;
    /**
     * MVP 星数 「积分」
     *
     MVP得分
     */
    private int mvpScore;
    /**
     * 连胜 	  「积分」     连胜X场后获得
     */
    private int continuousWinScore;
    /**
     * 先击杀 	 「积分」	 击杀信息左上角角标被点亮时获得
     */
    private int firstKillScore;
    /**
     * 击杀1个敌人 「积分」	  击杀信息右上角角标被点亮时获得1次，该积分无上限
     */
    private int killOneScore;
    /**
     * 杀2个敌人「积分」		击杀信息右中角角标被点亮时获得1次，该积分无上限
     */
    private int killTwoScore;
    /**
     * 杀3个敌人「积分」	 	击杀信息右下角角标被点亮时获得1次，该积分无上限
     */
    private int killThreeScore;
    /**
     * 属性加成		 需要开策划 API
     * 属性id*属性加成值*加成方式
     {20001*10*1，20002*10*1}
     属性Id规则：参考属性表--属性唯一KEY
     加成方式规则：
     0：基础值×属性百分比 （向上取整）
     1：属性百分比直接加
     */
    private String addProperty;
    /**
     * 奖励（男）
     *
     写物品Id，物品数量，需要开策划 API
     */
    private String rewardMale;
    /**
     * 奖励（女）
     *
     写物品Id，物品数量，需要开策划 API
     */
    private String rewardFemale;
    /**
     * 赛季奖励积分	 直接加积分，无换算	 单一段位升级获得一次，再次达到需要重置赛季
     */
    private int seasonReset;
    /**
     * 胜利				/*连续胜利小X场，第X局起，若胜利则...积分
     */
    private int winAddLevel;
    /**
     * 失败				/*连续失败小X场，第X局起，若失败则...积分
     */
    private int loseAddLevel;
    /**
     * 荣耀积分 上升		 直接加积分，
     */
    private int honorScore;
    /**
     * 荣耀积分 保留		 直接加积分，
     */
    private int protectScore;

    /**
     * The id is the key under which TrioRankMatchService stores this row. Two rows with the same
     * id leave only the one read last.
     */
    public int getId() {
        return id;
    }

    /**
     * Setting a different id after loading does not move the object in the service's map. It stays
     * under the id it had when it was put.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getMatchLevel() {
        return matchLevel;
    }

    public void setMatchLevel(int matchLevel) {
        this.matchLevel = matchLevel;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getLevelTitle() {
        return levelTitle;
    }

    public void setLevelTitle(String levelTitle) {
        this.levelTitle = levelTitle;
    }

    public int getMvpScore() {
        return mvpScore;
    }

    public void setMvpScore(int mvpScore) {
        this.mvpScore = mvpScore;
    }

    public int getContinuousWinScore() {
        return continuousWinScore;
    }

    public void setContinuousWinScore(int continuousWinScore) {
        this.continuousWinScore = continuousWinScore;
    }

    public int getFirstKillScore() {
        return firstKillScore;
    }

    public void setFirstKillScore(int firstKillScore) {
        this.firstKillScore = firstKillScore;
    }

    public int getKillOneScore() {
        return killOneScore;
    }

    public void setKillOneScore(int killOneScore) {
        this.killOneScore = killOneScore;
    }

    public int getKillTwoScore() {
        return killTwoScore;
    }

    public void setKillTwoScore(int killTwoScore) {
        this.killTwoScore = killTwoScore;
    }

    public int getKillThreeScore() {
        return killThreeScore;
    }

    public void setKillThreeScore(int killThreeScore) {
        this.killThreeScore = killThreeScore;
    }

    /**
     * Returns the property-bonus text unparsed. Splitting it into property id, value and bonus
     * mode is left to the caller.
     */
    public String getAddProperty() {
        return addProperty;
    }

    public void setAddProperty(String addProperty) {
        this.addProperty = addProperty;
    }

    /**
     * Returns the reward text as loaded. This class does not parse or validate item ids or counts.
     */
    public String getRewardMale() {
        return rewardMale;
    }

    public void setRewardMale(String rewardMale) {
        this.rewardMale = rewardMale;
    }

    /**
     * Kept apart from the male reward, so callers choose one of the two strings themselves.
     */
    public String getRewardFemale() {
        return rewardFemale;
    }

    public void setRewardFemale(String rewardFemale) {
        this.rewardFemale = rewardFemale;
    }

    /**
     * A plain int as loaded. This class does not track whether the season reward was already
     * granted.
     */
    public int getSeasonReset() {
        return seasonReset;
    }

    public void setSeasonReset(int seasonReset) {
        this.seasonReset = seasonReset;
    }

    public int getWinAddLevel() {
        return winAddLevel;
    }

    public void setWinAddLevel(int winAddLevel) {
        this.winAddLevel = winAddLevel;
    }

    public int getLoseAddLevel() {
        return loseAddLevel;
    }

    public void setLoseAddLevel(int loseAddLevel) {
        this.loseAddLevel = loseAddLevel;
    }

    public int getHonorScore() {
        return honorScore;
    }

    public void setHonorScore(int honorScore) {
        this.honorScore = honorScore;
    }

    public int getProtectScore() {
        return protectScore;
    }

    public void setProtectScore(int protectScore) {
        this.protectScore = protectScore;
    }
}
