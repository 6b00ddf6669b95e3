/*
 * Holds one chapter's result: a chapter id, a hasData flag, a raw chapterData byte array and an
 * updateTime string, each set and read through plain accessors. Both constructors pass the byte
 * pair 63 and 50 to AbstractData, and one of them also passes a session id and timestamp.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 副本评级信息
 */
public class GetChapterInfoOk extends AbstractData {
	
	/**  章节ID */
    private int chapterId;
    /**  是否存在数据 */
    private boolean hasData;
    /**  副本标记信息 */
    private byte[] chapterData;
    /**  更新时间 */
    private String updateTime;

    public GetChapterInfoOk(int sessionId, int timestamp) {
        super((byte) 63, (byte) 50, sessionId, timestamp);
    }

    public GetChapterInfoOk() {
        super((byte) 63, (byte) 50);
    }

    public int getChapterId(){
        return chapterId;
    }

    public void setChapterId(int chapterId){
        this.chapterId = chapterId;
    }

    public boolean isHasData(){
        return hasData;
    }

    public void setHasData(boolean hasData){
        this.hasData = hasData;
    }

    public byte[] getChapterData(){
        return chapterData;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes to that array show up here.
     */
    public void setChapterData(byte[] chapterData){
        this.chapterData = chapterData;
    }

    public String getUpdateTime(){
        return updateTime;
    }

    public void setUpdateTime(String updateTime){
        this.updateTime = updateTime;
    }
}
