/*
 * Holds six arrays under the bytes 0x43, 0x19 (67,25), stored and returned by reference with no
 * checks. Each is null until its setter runs, and their lengths are not kept in step, so readers
 * that go index by index must bound every array.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回指引列表(67,25)
 */
public class GetDirectListOk extends AbstractData {

    /**
     * 指引名称
     */
    private String[] directName;
    /**
     * 指引主类型
     */
    private int[] directType;
    /**
     * 指引子类型
     */
    private int[] directSubType;
    /**
     * 指引脚本
     */
    private String[] guideScript;
    /**
     * 推荐星数
     */
    private int[] star;
    /**
     * 备注
     */
    private String[] remark;


    public GetDirectListOk(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x19, sequenceId, sourceId);
    }

    public GetDirectListOk() {
        super((byte) 0x43, (byte) 0x19);
    }


    public String[] getDirectName() {
        return directName;
    }

    public void setDirectName(String[] directName) {
        this.directName = directName;
    }

    public int[] getDirectType() {
        return directType;
    }

    public void setDirectType(int[] directType) {
        this.directType = directType;
    }

    public int[] getDirectSubType() {
        return directSubType;
    }

    public void setDirectSubType(int[] directSubType) {
        this.directSubType = directSubType;
    }

    public String[] getGuideScript() {
        return guideScript;
    }

    /**
     * Script strings are kept exactly as given. Nothing here parses or validates them.
     */
    public void setGuideScript(String[] guideScript) {
        this.guideScript = guideScript;
    }

    public int[] getStar() {
        return star;
    }

    /**
     * Values are stored as given. This class sets no range for star, so 0 or negative values pass
     * through.
     */
    public void setStar(int[] star) {
        this.star = star;
    }

    public String[] getRemark() {
        return remark;
    }

    public void setRemark(String[] remark) {
        this.remark = remark;
    }
}
