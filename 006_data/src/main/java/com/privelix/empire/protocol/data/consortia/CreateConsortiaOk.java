/*
 * Empty reply to guild creation under code 0x5602; it has no fields, and only its code bytes go to
 * the superclass.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建公会返回(0x5602):创建公会返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CreateConsortiaOk extends AbstractData {

    public CreateConsortiaOk(int mid, int sid) {
        super((byte) 0x56, (byte) 0x02, mid, sid);
    }

    public CreateConsortiaOk() {
        super((byte) 0x56, (byte) 0x02);
    }
}
