/*
 * Message holding one int, typeId, which stays 0 until set. Its constructors give AbstractData the
 * byte pair 0x78, 0x25, and one of them also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class RecordList extends AbstractData {

    private int typeId;

    public RecordList(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x25, sessionId, serial);
    }


    public RecordList() {
        super((byte) 0x78, (byte) 0x25);
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

}
