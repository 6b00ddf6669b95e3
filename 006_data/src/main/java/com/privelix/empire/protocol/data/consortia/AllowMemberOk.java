/*
 * Approve-join reply carrying the player ids to remove; both constructors pass the bytes 0x56 and
 * 0x0e, which make up its message code 0x560e.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 批准加入返回(0x560e):批准加入返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class AllowMemberOk extends AbstractData {

    /**
     * Null until set; the setter keeps the caller's array itself, not a copy.
     */
    private int[] removePlayerId;

    public AllowMemberOk(int mid, int sid) {
        super((byte) 0x56, (byte) 0x0e, mid, sid);
    }

    public AllowMemberOk() {
        super((byte) 0x56, (byte) 0x0e);
    }

    /**
     * 移除玩家id列表
     */
    public int[] getRemovePlayerId() {
        return removePlayerId;
    }

    /**
     * 移除玩家id列表
     *
     * @param removePlayerId
     */
    public void setRemovePlayerId(int[] removePlayerId) {
        this.removePlayerId = removePlayerId;
    }
}
