/*
 * Fieldless message whose constructors give AbstractData the byte pair 0x78, 0x15, one below the
 * second byte that ReadyFightOk uses.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 0x0015 请求就绪
 **/
public class ReadyFight extends AbstractData {

    public ReadyFight(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x15, sessionId, serial);
    }


    public ReadyFight() {
        super((byte) 0x78, (byte) 0x15);
    }

}
