/*
 * Message holding one int, pid, which stays 0 until setPid is called. Its constructors give
 * AbstractData the byte pair 0x78, 0x3D, and one of them also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Promotion extends AbstractData {

    private int pid;

    public Promotion(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x3D, sessionId, serial);
    }


    public Promotion() {
        super((byte) 0x78, (byte) 0x3D);
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

}
