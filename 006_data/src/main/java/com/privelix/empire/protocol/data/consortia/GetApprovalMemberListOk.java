package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得入会成员列表返回(0x560c):获得入会成员列表返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class GetApprovalMemberListOk extends AbstractData {

    /**
     * The six arrays act as parallel columns, where index i in each describes the same player, so
     * they must be set with equal lengths; the arrays are stored by reference and nothing here
     * checks their lengths.
     */
    private int[] playerId;
    private int[] playerSex;
    private String[] playerName;
    private int[] playerLevel;
    private int[] playerCombat;
    /**
     * This is an int per player; its unit is not set here.
     */
    private int[] playerOffTime;
    /**
     * Held as an int rather than a boolean, so any value passes through unchanged.
     */
    private int autoAllow;
    /**
     * This level is stored apart from autoAllow, and nothing here links the two.
     */
    private int allowLevel;
    /**
     * The unit of this time limit is not set here.
     */
    private int coolTime;// 邀请时限
    private int broadCostTicket;// 公会招募广播消耗的幽冥钞票

    /**
     * Type 0x56 and subtype 0x0c identify this reply to the 0x0b request.
     */
    public GetApprovalMemberListOk(int mid, int sid) {
        super((byte) 0x56, (byte) 0x0c, mid, sid);
    }

    public GetApprovalMemberListOk() {
        super((byte) 0x56, (byte) 0x0c);
    }

    /**
     * 玩家id
     * 
     * @return the playerId值
     */
    public int[] getPlayerId() {
        return playerId;
    }

    /**
     * 玩家id
     * 
     * @param playerId
     *            要设置的 playerId
     */
    public void setPlayerId(int[] playerId) {
        this.playerId = playerId;
    }

    /**
     * 玩家性别
     * 
     * @return the playerSex值
     */
    public int[] getPlayerSex() {
        return playerSex;
    }

    /**
     * 玩家性别
     * 
     * @param playerSex
     *            要设置的 playerSex
     */
    public void setPlayerSex(int[] playerSex) {
        this.playerSex = playerSex;
    }

    /**
     * 玩家名字
     * 
     * @return the playerName值
     */
    public String[] getPlayerName() {
        return playerName;
    }

    /**
     * 玩家名字
     * 
     * @param playerName
     *            要设置的 playerName
     */
    public void setPlayerName(String[] playerName) {
        this.playerName = playerName;
    }

    /**
     * 玩家等级
     * 
     * @return the playerLevel值
     */
    public int[] getPlayerLevel() {
        return playerLevel;
    }

    /**
     * 玩家等级
     * 
     * @param playerLevel
     *            要设置的 playerLevel
     */
    public void setPlayerLevel(int[] playerLevel) {
        this.playerLevel = playerLevel;
    }

    /**
     * 玩家战力
     * 
     * @return the playerCombat值
     */
    public int[] getPlayerCombat() {
        return playerCombat;
    }

    /**
     * 玩家战力
     * 
     * @param playerCombat
     *            要设置的 playerCombat
     */
    public void setPlayerCombat(int[] playerCombat) {
        this.playerCombat = playerCombat;
    }

    /**
     * 玩家离线时间
     * 
     * @return the playerOffTime值
     */
    public int[] getPlayerOffTime() {
        return playerOffTime;
    }

    /**
     * 玩家离线时间
     * 
     * @param playerOffTime
     *            要设置的 playerOffTime
     */
    public void setPlayerOffTime(int[] playerOffTime) {
        this.playerOffTime = playerOffTime;
    }

    /**
     * 是否自动允许
     * 
     * @return the autoAllow值
     */
    public int getAutoAllow() {
        return autoAllow;
    }

    /**
     * 是否自动允许
     * 
     * @param autoAllow
     *            要设置的 autoAllow
     */
    public void setAutoAllow(int autoAllow) {
        this.autoAllow = autoAllow;
    }

    /**
     * 自动允许等级
     * 
     * @return the allowLevel值
     */
    public int getAllowLevel() {
        return allowLevel;
    }

    /**
     * 自动允许等级
     * 
     * @param allowLevel
     *            要设置的 allowLevel
     */
    public void setAllowLevel(int allowLevel) {
        this.allowLevel = allowLevel;
    }

    /**
     * 邀请时限
     * 
     * @return the coolTime值
     */
    public int getCoolTime() {
        return coolTime;
    }

    /**
     * 邀请时限
     * 
     * @param coolTime
     *            要设置的 coolTime
     */
    public void setCoolTime(int coolTime) {
        this.coolTime = coolTime;
    }

    /**
     * 公会招募广播消耗的幽冥钞票
     * 
     */
    public int getBroadCostTicket() {
        return this.broadCostTicket;
    }

    /**
     * 公会招募广播消耗的幽冥钞票
     * 
     */
    public void setBroadCostTicket(int broadCostTicket) {
        this.broadCostTicket = broadCostTicket;
    }
}
