/*
 * Empty request for the list of members awaiting approval under code 0x560b, with no fields of its
 * own.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 获得入会成员列表(0x560b):获得入会成员列表<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class GetApprovalMemberList extends AbstractData {

    public GetApprovalMemberList(int mid, int sid) {
        super((byte) 0x56, (byte) 0x0b, mid, sid);
    }

    public GetApprovalMemberList() {
        super((byte) 0x56, (byte) 0x0b);
    }
}
