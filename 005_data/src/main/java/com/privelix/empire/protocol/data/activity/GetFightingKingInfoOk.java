/*
 * Holds a response made of one int session plus seventeen arrays about a set of players: ids,
 * ranks, two worship counters, fighting values, names, several appearance values, levels, a
 * cross-server value and two reward string arrays. You can build it with valueOf, which fills
 * everything except rewardRank and reward. You can also use a constructor and then the setters.
 * Every array is stored and returned as the same object, with no copying, and nothing checks that
 * the arrays match in length.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

public class GetFightingKingInfoOk extends AbstractData {
    /**
     * This plain field travels with the data and is separate from the sessionId constructor
     * argument, which goes to AbstractData instead. Only valueOf or setSession assign it.
     */
    private int session ;
    private int[] playerId ;
    private int[] rank ;
    private int[] worshipTimes ;
    private int[] totlaWorshipTimes ;
    private int[] fighting ;
    private String[] name ;
    private int[] faceId ;
    private int[] headId ;
    private byte[] sex ;
    private int[] level ;
    private int[] vipLevel ;
    private int[] headColor ;
    private int[] bodyId ;
    private int[] bodyColor ;
    private int[] windId ;
    private int[] crossServer ;
    private String[] rewardRank ;
    private String[] reward ;
    
    /**
     * Builds on the no-argument constructor, so AbstractData gets only the fixed byte pair and no
     * sessionId or serial. The caller's arrays are kept as given, so later changes to them show up
     * in this message. rewardRank and reward are not parameters and stay null until their setters
     * run.
     */
    public static GetFightingKingInfoOk valueOf(int session,int[] playerId,int[] rank,int[] worshipTimes,int[] totlaWorshipTimes,int[] fighting,String[] name,int[] faceId,int[] headId,byte[] sex,int[] level,int[] vipLevel,int[] headColor,int[] bodyId,int[] bodyColor,int[] windId,int[] crossServer){
    	GetFightingKingInfoOk vo = new GetFightingKingInfoOk();
    	vo.session = session;
    	vo.playerId = playerId;
    	vo.rank = rank;
    	vo.worshipTimes = worshipTimes;
    	vo.totlaWorshipTimes = totlaWorshipTimes;
    	vo.fighting = fighting;
    	vo.name = name;
    	vo.faceId = faceId;
    	vo.headId = headId;
    	vo.sex = sex;
    	vo.level = level;
    	vo.vipLevel = vipLevel;
    	vo.headColor = headColor;
    	vo.bodyId = bodyId;
    	vo.bodyColor = bodyColor;
    	vo.windId = windId;
    	vo.crossServer = crossServer;
    	return vo;
    }
	
	/**
	 * Hands the fixed pair 0x6b, 0x23 with sessionId and serial to AbstractData; the session field
	 * is left at 0 and every array stays null.
	 */
	public GetFightingKingInfoOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x23, sessionId, serial);
	}

	/**
	 * Passes the same byte pair without sessionId or serial; valueOf relies on this form.
	 */
	public GetFightingKingInfoOk() {
		super((byte) 0x6b, (byte) 0x23);
	}

	public int getSession() {
        return session;
    }
    public void setSession(int session) {
        this.session = session;
    }
	public int[] getPlayerId() {
        return playerId;
    }
    public void setPlayerId(int[] playerId) {
        this.playerId = playerId;
    }
	public int[] getRank() {
        return rank;
    }
    public void setRank(int[] rank) {
        this.rank = rank;
    }
	public int[] getWorshipTimes() {
        return worshipTimes;
    }
    public void setWorshipTimes(int[] worshipTimes) {
        this.worshipTimes = worshipTimes;
    }
	public int[] getTotlaWorshipTimes() {
        return totlaWorshipTimes;
    }
    public void setTotlaWorshipTimes(int[] totlaWorshipTimes) {
        this.totlaWorshipTimes = totlaWorshipTimes;
    }
	public int[] getFighting() {
        return fighting;
    }
    public void setFighting(int[] fighting) {
        this.fighting = fighting;
    }
	public String[] getName() {
        return name;
    }
    public void setName(String[] name) {
        this.name = name;
    }
	public int[] getFaceId() {
        return faceId;
    }
    public void setFaceId(int[] faceId) {
        this.faceId = faceId;
    }
	public int[] getHeadId() {
        return headId;
    }
    public void setHeadId(int[] headId) {
        this.headId = headId;
    }
	public byte[] getSex() {
        return sex;
    }
    public void setSex(byte[] sex) {
        this.sex = sex;
    }
	public int[] getLevel() {
        return level;
    }
    public void setLevel(int[] level) {
        this.level = level;
    }
	public int[] getVipLevel() {
        return vipLevel;
    }
    public void setVipLevel(int[] vipLevel) {
        this.vipLevel = vipLevel;
    }
	public int[] getHeadColor() {
        return headColor;
    }
    public void setHeadColor(int[] headColor) {
        this.headColor = headColor;
    }
	public int[] getBodyId() {
        return bodyId;
    }
    public void setBodyId(int[] bodyId) {
        this.bodyId = bodyId;
    }
	public int[] getBodyColor() {
        return bodyColor;
    }
    public void setBodyColor(int[] bodyColor) {
        this.bodyColor = bodyColor;
    }
	public int[] getWindId() {
        return windId;
    }
    public void setWindId(int[] windId) {
        this.windId = windId;
    }
	public int[] getCrossServer() {
        return crossServer;
    }
    public void setCrossServer(int[] crossServer) {
        this.crossServer = crossServer;
    }
	/**
	 * Returns null unless setRewardRank was called, because neither constructor nor valueOf
	 * assigns this field; the same holds for reward below.
	 */
	public String[] getRewardRank() {
        return rewardRank;
    }
    public void setRewardRank(String[] rewardRank) {
        this.rewardRank = rewardRank;
    }
	public String[] getReward() {
        return reward;
    }
    public void setReward(String[] reward) {
        this.reward = reward;
    }
	
}
