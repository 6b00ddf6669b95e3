/*
 * Message carrying an int array, reviewedId, and an int, typeId, under the AbstractData byte pair
 * 0x78, 0x09.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 查看录像
 **/
public class Reviewed extends AbstractData {

    /**
     * The array setter keeps the caller's reference, and the array stays null until set, while
     * typeId defaults to 0.
     */
    private int[] reviewedId;

    private int typeId;

    public Reviewed(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x09, sessionId, serial);
    }


    public Reviewed() {
        super((byte) 0x78, (byte) 0x09);
    }

    public int[] getReviewedId() {
        return reviewedId;
    }

    public void setReviewedId(int[] reviewedId) {
        this.reviewedId = reviewedId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }


}
