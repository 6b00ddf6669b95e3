/*
 * Reply holding one int array, stored and returned as is with no copy; both constructors pass
 * AbstractData the byte pair 99 and 35.
 */
package com.privelix.empire.protocol.data.map;

import com.privelix.protocol.data.AbstractData;

/**
 * [服 -> 客]查询训练信息成功
 */
public class TrainMesOk extends AbstractData {
    /**
     * Null until set, so readers see an unset field differently from an empty list.
     */
    private int[]	completeTrain;							//已完成的训练

    public TrainMesOk(int session, int serial) {
        super((byte) 99, (byte) 35, session, serial);
    }

    public TrainMesOk() {
        super((byte) 99, (byte) 35);
    }

    public int[] getCompleteTrain() {
        return completeTrain;
    }

    public void setCompleteTrain(int[] completeTrain) {
        this.completeTrain = completeTrain;
    }

}
