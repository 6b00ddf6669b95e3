/*
 * Carries a result message built on AbstractData, whose two constructors hand the superclass the
 * fixed byte pair 0x78, 0x19, one of them also passing a session id and serial. Its state is seven
 * int arrays that callers fill through setters and read through getters. No code here relates the
 * arrays' lengths or contents to each other.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class OutHeroRoomOk extends AbstractData {

    /**
     * Setters and getters pass these array references straight through without copying. A caller
     * that edits an array after setting it, or edits one it got from a getter, changes what this
     * message holds.
     */
    private int[] playerId;
    private int[] faceId;
    private int[] headId;
    private int[] bodyId;
    private int[] wingId;

    //已准备玩家ID
    private int[] readyPlayerId;

    //观看中玩家ID
    private int[] watchPlayerId;

    public OutHeroRoomOk(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x19, sessionId, serial);
    }


    public OutHeroRoomOk() {
        super((byte) 0x78, (byte) 0x19);
    }

    public int[] getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int[] playerId) {
        this.playerId = playerId;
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

    public int[] getBodyId() {
        return bodyId;
    }

    public void setBodyId(int[] bodyId) {
        this.bodyId = bodyId;
    }

    public int[] getWingId() {
        return wingId;
    }

    public void setWingId(int[] wingId) {
        this.wingId = wingId;
    }

    public int[] getReadyPlayerId() {
        return readyPlayerId;
    }

    public void setReadyPlayerId(int[] readyPlayerId) {
        this.readyPlayerId = readyPlayerId;
    }

    public int[] getWatchPlayerId() {
        return watchPlayerId;
    }

    public void setWatchPlayerId(int[] watchPlayerId) {
        this.watchPlayerId = watchPlayerId;
    }


}
