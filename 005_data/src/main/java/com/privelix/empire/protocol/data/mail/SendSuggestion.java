/*
 * Sends a suggestion made of an int subject type, stype, and a content string, tagged 38 and 14;
 * its reply SendSuggestionOk uses 38 and 15.
 */
package com.privelix.empire.protocol.data.mail;

import com.privelix.protocol.data.AbstractData;

/**
 * 发送建议 */

public class SendSuggestion extends AbstractData {

    /** 主题 */
    private int stype;

    /** 内容 */
    private String content;

    public SendSuggestion(int iSerial, int iNdx) {
        super((byte) 38, (byte) 14, iSerial, iNdx);
    }

    public SendSuggestion() {
        super((byte) 38, (byte) 14);
    }

    public int getStype() {
        return this.stype;
    }

    public void setStype(int iType) {
        this.stype = iType;
    }

    public String getContent() {
        return this.content;
    }

    /**
     * Content is stored as given, with no length limit or null check here.
     */
    public void setContent(String content) {
        this.content = content;
    }
}
