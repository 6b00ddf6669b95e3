/*
 * Reports the outcome of a flower-giving action as one result byte, which valueOf fills from an
 * int.
 */
package com.privelix.empire.protocol.data.activity;

import com.privelix.protocol.data.AbstractData;

/**
 * 送花结果通知
 */
public class GiveFlowerOk extends AbstractData {
    private byte result;

    public GiveFlowerOk(int sessionId, int serial) {
        super((byte) 107, (byte) 114, sessionId, serial);

    }
    public GiveFlowerOk() {
        super((byte) 107, (byte) 114);

    }

    public static GiveFlowerOk valueOf(int result) {

        GiveFlowerOk ok = new GiveFlowerOk();
        // The int is narrowed to a byte, so only the low eight bits survive; for example, 200
        // becomes -56.
        ok.setResult((byte) result);
        return ok;
    }

    public byte getResult() {
        return result;
    }

    public void setResult(byte result) {
        this.result = result;
    }

   
}
