/*
 * Reply message that holds the product consume JSON as one raw string, under codes (74, 12), one
 * above its request's second code.
 */
package com.privelix.empire.protocol.data.purchase;

import com.privelix.protocol.data.AbstractData;

/**
 * getConsumeCodeJsonOk
 * 根据中台返回产品json数据获取消耗code数据
 * Include:
 * 1.String  consumeCodeJson 产品消耗json原始值
 *
 */
public class GetConsumeCodeJsonOk extends AbstractData {
    //产品消耗json原始值
    private String consumeCodeJson;

    public GetConsumeCodeJsonOk(int sequenceId, int status) {
        super((byte) 74, (byte) 12, sequenceId, status);
    }

    public GetConsumeCodeJsonOk() {
        super((byte) 74, (byte) 12);
    }

    /**
     * Returns the text as stored; nothing here parses it, and it is null until set.
     */
    public String getConsumeCodeJson() {
        return consumeCodeJson;
    }

    public void setConsumeCodeJson(String consumeCodeJson) {
        this.consumeCodeJson = consumeCodeJson;
    }
}
