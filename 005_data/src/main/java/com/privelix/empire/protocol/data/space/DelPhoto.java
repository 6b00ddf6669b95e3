/*
 * Request carrying one int index, which is 0 until set; both constructors give AbstractData the
 * byte pair 15 and 16, which is 0x10 in hex.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除相册
 * 15(0x0f 10)
 *
 * **/
public class DelPhoto extends AbstractData {
    private int index;
    public DelPhoto(int id,int timer){
        super((byte) 15, (byte) 16, id, timer);
    }
    public DelPhoto(){
        super((byte) 15, (byte) 16);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
