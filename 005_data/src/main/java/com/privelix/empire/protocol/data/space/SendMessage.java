/*
 * Leaves a text message for one player under message pair (15, 11): playerId names the recipient
 * and messages holds the text.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 给空间主人留言--Manager(15, 11) ( 交友协议 )
 * 
 * 
 */
public class SendMessage extends AbstractData {
    private int playerId;
    /**
     * A single String despite the plural name; length limits and empty text are not checked here.
     */
    private String messages;

    public SendMessage(int sessionId, int serial) {
        super((byte) 15, (byte) 11, sessionId, serial);
    }

    public SendMessage() {
        super((byte) 15, (byte) 11);
    }

    public int getPlayerId() {
        return this.playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getMessages() {
        return this.messages;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

}
