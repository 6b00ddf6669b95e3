/*
 * Request message for the byte pair 21 and 109 carrying two ints: a show flag and a background ID.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|109 设置壁纸是否展示(0x6D,109)
 */
public class SetBackgroundShow extends AbstractData {
    /**
     * Held as an int, not a boolean, so any int value is accepted. Both fields default to 0 when
     * unset.
     */
    private int show;
    private int backgroundId;
    public SetBackgroundShow(int sessionID, int serial) {
        super((byte)21, (byte)109, sessionID, serial);
    }

    public SetBackgroundShow() {
        super((byte)21, (byte)109);
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(int backgroundId) {
        this.backgroundId = backgroundId;
    }
}
