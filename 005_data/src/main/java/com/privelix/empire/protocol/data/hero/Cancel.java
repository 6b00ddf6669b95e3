/*
 * Message with no fields; it adds nothing beyond passing the byte pair 120 and 62 to the base
 * constructor.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

public class Cancel extends AbstractData {

    public Cancel(int sessionId, int command){
        super((byte) 120, (byte) 62,sessionId,command);
    }

    public Cancel() {
        super((byte) 120, (byte) 62);
    }

}
