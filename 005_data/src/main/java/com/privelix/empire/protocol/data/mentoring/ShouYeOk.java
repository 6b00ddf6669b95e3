/*
 * Reply with the same six fields, types and accessors as GetTaskOk. It differs from GetTaskOk in
 * the byte pair 24 and 29, which both constructors hand to AbstractData.
 */
package com.privelix.empire.protocol.data.mentoring;

import com.privelix.protocol.data.AbstractData;

public class ShouYeOk extends AbstractData {
    /**
     * Arrays are null until set, and setters store the caller's array itself, so later changes to
     * that array show up in this message.
     */
    private int[]	taskId;									//当前任务id
    private int[]	progress;								//当前任务进度
    private int[]	giveTaskId;								//领取任务id
    /**
     * num and lastTeme are plain ints that start at 0, and no code here ties them to the array
     * lengths.
     */
    private int		num;
    private int		lastTeme;
    private int[]	alltaskId;

    public ShouYeOk(int session, int serial) {
        super((byte) 24, (byte) 29, session, serial);
    }

    public ShouYeOk() {
        super((byte) 24, (byte) 29);
    }

    public int[] getTaskId() {
        return taskId;
    }

    public void setTaskId(int[] taskId) {
        this.taskId = taskId;
    }

    public int[] getProgress() {
        return progress;
    }

    public void setProgress(int[] progress) {
        this.progress = progress;
    }

    public int[] getGiveTaskId() {
        return giveTaskId;
    }

    public void setGiveTaskId(int[] giveTaskId) {
        this.giveTaskId = giveTaskId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getLastTeme() {
        return lastTeme;
    }

    public void setLastTeme(int lastTeme) {
        this.lastTeme = lastTeme;
    }

    public int[] getAlltaskId() {
        return alltaskId;
    }

    public void setAlltaskId(int[] alltaskId) {
        this.alltaskId = alltaskId;
    }
}
