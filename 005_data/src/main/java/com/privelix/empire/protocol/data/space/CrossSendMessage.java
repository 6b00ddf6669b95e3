/*
 * Request holding the sender id, the target id, the target server and a String of message text.
 * Both constructors give AbstractData the byte pair 15 and 44, the header's 0x2c.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 跨服发送留言
 * 15(0x0f 2c)
 */
public class CrossSendMessage extends AbstractData {


    private int playerId;
    private int targetId;
    private int targetServerId;
    /**
     * Null until setMessages runs; the setter stores whatever String it gets, with no length or
     * null check here.
     */
    private String messages;
    public CrossSendMessage(int id, int timer) {
        super((byte) 15, (byte) 44, id, timer);
    }

    public CrossSendMessage() {
        super((byte) 15, (byte) 44);
    }

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getTargetServerId() {
        return targetServerId;
    }

    public void setTargetServerId(int targetServerId) {
        this.targetServerId = targetServerId;
    }

    public String getMessages() {
        return messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }
}
