/*
 * Carries a snapshot of room and boss state under byte codes 98 and 27, one after GetRoomState's
 * 26. Boss hit points are sent as strings, while counts, times and the state code are ints.
 */
package com.privelix.empire.protocol.data.teamworldboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取状态
 *
 */
public class GetRoomStateOk extends AbstractData {
	private int 	mapId;
	/**
	 * bossNowHp and bossMaxHp are Strings here, not the long used by CrossCreateTeamWorldBoss. A
	 * long such as 1500000000000L must be formatted as "1500000000000" before it is set, and a
	 * reader must parse it back.
	 */
	private String 	bossNowHp;
	/**
	 * The diamond and gold cooldown times are independent ints, and nothing here links them to
	 * each other or to the other counters.
	 */
	private int		diamondCDTime;
	private int		goldCDTime;
	private int		bossState;
	private int		openTime;
	private int		inspire;
	private int		challengeNum;
	private int		leaveNum;
	private String	bossMaxHp;
	
	public int getChallengeNum() {
		return challengeNum;
	}

	public void setChallengeNum(int challengeNum) {
		this.challengeNum = challengeNum;
	}

	public int getLeaveNum() {
		return leaveNum;
	}

	public void setLeaveNum(int leaveNum) {
		this.leaveNum = leaveNum;
	}

	public String getBossMaxHp() {
		return bossMaxHp;
	}

	public void setBossMaxHp(String bossMaxHp) {
		this.bossMaxHp = bossMaxHp;
	}

	public int getInspire() {
		return inspire;
	}

	public void setInspire(int inspire) {
		this.inspire = inspire;
	}

	public int getOpenTime() {
		return openTime;
	}

	public void setOpenTime(int openTime) {
		this.openTime = openTime;
	}

    public GetRoomStateOk()    
    {
        super((byte) 98, (byte) 27);
    }
	
    public GetRoomStateOk( int sessionId, int serialNum )   
    {
        super((byte) 98, (byte) 27, sessionId, serialNum );
    }

	public int getMapId() {
		return mapId;
	}

	public void setMapId(int mapId) {
		this.mapId = mapId;
	}
	
	public String getBossNowHp() {
		return bossNowHp;
	}

	public void setBossNowHp(String bossNowHp) {
		this.bossNowHp = bossNowHp;
	}

	public int getDiamondCDTime() {
		return diamondCDTime;
	}

	public void setDiamondCDTime(int diamondCDTime) {
		this.diamondCDTime = diamondCDTime;
	}

	public int getGoldCDTime() {
		return goldCDTime;
	}

	public void setGoldCDTime(int goldCDTime) {
		this.goldCDTime = goldCDTime;
	}

	public int getBossState() {
		return bossState;
	}

	public void setBossState(int bossState) {
		this.bossState = bossState;
	}
}
