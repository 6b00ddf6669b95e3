/*
 * Holds a tower ranking reply as two ints plus ten arrays, each set and read separately with no
 * logic. Both constructors pass AbstractData the byte pair 99 and 18, and one of them also passes
 * session and serial.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [服 -> 客]获取排行榜信息成功
 */
public class GetTowerRankOk extends AbstractData {
    private int			topFloor;						//历史最高层
    /**
     * Left unset it stays 0, which by the meaning given beside it reads as outside the list rather
     * than first place.
     */
    private int			myRank;							//玩家排名，为0时表示排名大于playerFloor.length

    /**
     * Arrays stay null, not empty, until their setters run, and nothing here checks that their
     * lengths match one another.
     */
    private int[]		platerId;
    private int[]		playerLevel;
    private byte[]		playerSex;
    private String[]	playerName;
    private String[]	playerGuild;
    private int[]		playerFloor;
    private int[]		headId;
    private int[]		faceId;
    private byte[]		vipLevel;
    /**
     * Each element is a plain int, so values outside -1 to 4 are not rejected here.
     */
    private int[]		colour;							//-1=无，0=白色，1=绿色，2=蓝色，3=紫色，4=橙色

    public GetTowerRankOk(int session, int serial) {
        super((byte) 99, (byte) 18, session, serial);
    }

    public GetTowerRankOk() {
        super((byte) 99, (byte) 18);
    }

    public int getTopFloor() {
        return topFloor;
    }

    public void setTopFloor(int topFloor) {
        this.topFloor = topFloor;
    }

    public int getMyRank() {
        return myRank;
    }

    public void setMyRank(int myRank) {
        this.myRank = myRank;
    }

    public int[] getPlaterId() {
        return platerId;
    }

    /**
     * Getters and setters hand over the caller's array itself with no copy. Changing an array
     * after setting it, or changing one returned by a getter, changes this message.
     */
    public void setPlaterId(int[] platerId) {
        this.platerId = platerId;
    }

    public int[] getPlayerLevel() {
        return playerLevel;
    }

    public void setPlayerLevel(int[] playerLevel) {
        this.playerLevel = playerLevel;
    }

    public byte[] getPlayerSex() {
        return playerSex;
    }

    public void setPlayerSex(byte[] playerSex) {
        this.playerSex = playerSex;
    }

    public String[] getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String[] playerName) {
        this.playerName = playerName;
    }

    public String[] getPlayerGuild() {
        return playerGuild;
    }

    public void setPlayerGuild(String[] playerGuild) {
        this.playerGuild = playerGuild;
    }

    public int[] getPlayerFloor() {
        return playerFloor;
    }

    public void setPlayerFloor(int[] playerFloor) {
        this.playerFloor = playerFloor;
    }

    public int[] getHeadId() {
        return headId;
    }

    public void setHeadId(int[] headId) {
        this.headId = headId;
    }

    public int[] getFaceId() {
        return faceId;
    }

    public void setFaceId(int[] faceId) {
        this.faceId = faceId;
    }

    public byte[] getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(byte[] vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int[] getColour() {
        return colour;
    }

    public void setColour(int[] colour) {
        this.colour = colour;
    }
}
