/*
 * Reply with no payload: both constructors pass only the byte pair 21 and 110 to AbstractData, and
 * no fields are declared.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|110 设置壁纸是否展示成功(0x6E,110)
 */
public class SetBackgroundShowOk extends AbstractData {

    public SetBackgroundShowOk(int sessionID, int serial) {
        super((byte)21, (byte)110, sessionID, serial);
    }

    public SetBackgroundShowOk() {
        super((byte)21, (byte)110);
    }

}
