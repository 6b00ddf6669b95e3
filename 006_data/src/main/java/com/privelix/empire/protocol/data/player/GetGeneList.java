/*
 * Holds a single int star value on top of AbstractData; both constructors pass the fixed bytes 21
 * and 25.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取神将列表 请求
 *
 */
public class GetGeneList extends AbstractData {

    /**
     * Reads as 0 until setStar is called.
     */
    private int star;//当前星级

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public GetGeneList(int idx, int total) {
        super((byte) 21, (byte) 25, idx, total);
    }

    public GetGeneList() {
        super((byte) 21, (byte) 25);
    }

}
