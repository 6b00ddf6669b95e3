/*
 * Request carrying one int index, which is 0 until set; both constructors give AbstractData the
 * byte pair 15 and 12, the header's 0x0c.
 */
package com.privelix.empire.protocol.data.space;

import com.privelix.protocol.data.AbstractData;

/**
 * 删除留言
 * 15(0x0f 0c)
 *
 * */
public class DelMessage extends AbstractData {
    private int index;
    public DelMessage(int id,int timer){
        super((byte) 15, (byte) 12, id, timer);
    }
    public DelMessage(){
        super((byte) 15, (byte) 12);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
