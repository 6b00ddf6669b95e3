/*
 * Carries a single chapter id, which is 0 until setChapterId runs; the constructors give
 * AbstractData the byte pair 63 and 14.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 领取章节奖励
 */
public class GetChapterReward extends AbstractData {
	
    /**  章节ID */
    private int chapterId;

    public GetChapterReward(int sessionId, int timestamp) {
        super((byte) 63, (byte) 14, sessionId, timestamp);
    }

    public GetChapterReward() {
        super((byte) 63, (byte) 14);
    }

    public int getChapterId(){
        return chapterId;
    }

    public void setChapterId(int chapterId){
        this.chapterId = chapterId;
    }
}
