/*
 * Holds an integer fbtype and a mailMes string under the byte codes 20 and 12. Both constructors
 * pass that pair to AbstractData, and the second also passes a session id and serial number.
 */
package com.privelix.empire.protocol.data.task;

import com.privelix.protocol.data.AbstractData;

/**
 * 邮箱添加到账添加内容
 *
 */
public class AddFaceBookNum extends AbstractData {

    private int fbtype;

    private String mailMes;


    public AddFaceBookNum() {

        // Until the setters run, fbtype is 0 and mailMes is null.
        super((byte) 20, (byte) 12);
    }

    public AddFaceBookNum(int sessionId, int serialNum) {

        super((byte) 20, (byte) 12, sessionId, serialNum);
    }

    public int getFbtype() {
        return fbtype;
    }

    public void setFbtype(int fbtype) {
        this.fbtype = fbtype;
    }

    public String getMailMes() {
        return mailMes;
    }

    public void setMailMes(String mailMes) {
        this.mailMes = mailMes;
    }

}
