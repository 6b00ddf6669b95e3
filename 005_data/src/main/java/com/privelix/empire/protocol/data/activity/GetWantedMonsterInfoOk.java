/*
 * Response combining two single values, a byte status and an int score, with six arrays: config
 * ids, kill counts, byte reward states, target scores, int draw states and reward strings. valueOf
 * sets all eight fields on a no-argument instance. The session-aware constructor sets none of them
 * and leaves that to the setters. Arrays are held by reference, and nothing checks that their
 * lengths match.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 0x6b,0x1d
 * 功能描述:返回消灭xxx活动信息
 */
public class GetWantedMonsterInfoOk extends AbstractData {
    private byte status ;
    private int[] configId ;
    private int[] killTimes ;
    private byte[] rewardStatus ;
    private int score ;
    private int[] targetScore ;
    private int[] drawStatus ;
    private String[] rewardStr ;
    
    /**
     * The fields are assigned in a different order from the parameters, with rewardStatus and
     * score before killTimes. This has no effect because each field is written once. No sessionId
     * or serial reaches AbstractData along this path.
     */
    public static GetWantedMonsterInfoOk valueOf(byte status,int[] configId,int[] killTimes,byte[] rewardStatus,int score,int[] targetScore,int[] drawStatus,String[] rewardStr){
    	GetWantedMonsterInfoOk vo = new GetWantedMonsterInfoOk();
    	vo.status = status;
    	vo.configId = configId;
    	vo.rewardStatus = rewardStatus;
    	vo.score = score;
    	vo.killTimes = killTimes;
    	vo.targetScore = targetScore;
    	vo.drawStatus = drawStatus;
    	vo.rewardStr = rewardStr;
    	return vo;
    }
    
	public GetWantedMonsterInfoOk(int sessionId, int serial) {
		super((byte) 0x6b, (byte) 0x1d, sessionId, serial);
	}

	public GetWantedMonsterInfoOk() {
		super((byte) 0x6b, (byte) 0x1d);
	}

	public byte getStatus() {
        return status;
    }
    public void setStatus(byte status) {
        this.status = status;
    }
	public int[] getConfigId() {
        return configId;
    }
    public void setConfigId(int[] configId) {
        this.configId = configId;
    }
	public int[] getKillTimes() {
        return killTimes;
    }
    public void setKillTimes(int[] killTimes) {
        this.killTimes = killTimes;
    }
	/**
	 * rewardStatus is a byte array while drawStatus is an int array, so each setter needs the
	 * matching element type.
	 */
	public byte[] getRewardStatus() {
        return rewardStatus;
    }
    public void setRewardStatus(byte[] rewardStatus) {
        this.rewardStatus = rewardStatus;
    }
	public int getScore() {
        return score;
    }
    public void setScore(int score) {
        this.score = score;
    }
	public int[] getTargetScore() {
        return targetScore;
    }
    public void setTargetScore(int[] targetScore) {
        this.targetScore = targetScore;
    }
	public int[] getDrawStatus() {
        return drawStatus;
    }
    public void setDrawStatus(int[] drawStatus) {
        this.drawStatus = drawStatus;
    }
	public String[] getRewardStr() {
        return rewardStr;
    }
    public void setRewardStr(String[] rewardStr) {
        this.rewardStr = rewardStr;
    }
	
	
}
