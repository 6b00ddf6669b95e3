/*
 * Request to create a guild under code 0x5601, carrying only the guild name as text.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 创建公会(0x5601):创建公会<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class CreateConsortia extends AbstractData {

    /**
     * Null until set; no length or content check is made on the name in this class.
     */
    private String consortiaName;

    public CreateConsortia(int mid, int sid) {
        super((byte) 0x56, (byte) 0x01, mid, sid);
    }

    public CreateConsortia() {
        super((byte) 0x56, (byte) 0x01);
    }

    /**
     * 公会名字
     */
    public String getConsortiaName() {
        return consortiaName;
    }

    /**
     * 公会名字
     */
    public void setConsortiaName(String consortiaName) {
        this.consortiaName = consortiaName;
    }
}
