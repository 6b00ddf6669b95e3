/*
 * Holds one String plus eleven arrays under the bytes 0x43, 0x02 (67,2). The accessors read or
 * write the fields directly, with no copying and no checks, and every field is null until its
 * setter runs. Nothing here ties the arrays to one another. A reader that treats index i across
 * them as one entry must first check that all their lengths agree.
 */
package com.privelix.empire.protocol.data.activities;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回角色活动列表(67,2)
 */
public class GetActivitiesListOk extends AbstractData {

    /**
     * 二维码
     */
    private String sharePicUrl;
    /**
     * 难度标签地址
     */
    private String[] titleIcon;
    /**
     * 标签地址
     */
    private String[] titleContentIcon;
    /**
     * 图片背景地址
     */
    private String[] bgIcon;
    /**
     * 时间描述
     */
    private String[] titleTime;
    /**
     * 活动类型 0是直接获得信息领取活动信息,1是联系客服获得信息领取活动信息,2是二维码
     */
    private int[] activitiesType;
    /**
     * 活动ID
     */
    private int[] activitiesId;
    /**
     * 主任务完成进度(或其他进度提示)
     */
    private String[] activitiesContent;
    /**
     * 活动功能(模块ID)
     */
    private String[] activitiesReamrk;
    /**
     * 是否领取  0,初始，1可以领取，2已领取，3已开放奖励，进度未完成,4已完成未领取，结束时发送的已完成
     */
    private int[] receiveStatus;
    /**
     * 是否需要置顶
     */
    private boolean[] isRenew;
    /**
     * 标题
     */
    private String[] title;


    public GetActivitiesListOk(int sequenceId, int sourceId) {
        super((byte) 0x43, (byte) 0x02, sequenceId, sourceId);
    }

    public GetActivitiesListOk() {
        super((byte) 0x43, (byte) 0x02);
    }


    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String[] getTitleIcon() {
        return titleIcon;
    }

    public void setTitleIcon(String[] titleIcon) {
        this.titleIcon = titleIcon;
    }

    public String[] getTitleContentIcon() {
        return titleContentIcon;
    }

    public void setTitleContentIcon(String[] titleContentIcon) {
        this.titleContentIcon = titleContentIcon;
    }

    public String[] getBgIcon() {
        return bgIcon;
    }

    public void setBgIcon(String[] bgIcon) {
        this.bgIcon = bgIcon;
    }

    public String[] getTitleTime() {
        return titleTime;
    }

    public void setTitleTime(String[] titleTime) {
        this.titleTime = titleTime;
    }

    public int[] getActivitiesType() {
        return activitiesType;
    }

    /**
     * Values are stored as given. The meanings 0, 1 and 2 listed on the field are not checked
     * here, so other values pass through.
     */
    public void setActivitiesType(int[] activitiesType) {
        this.activitiesType = activitiesType;
    }

    public int[] getActivitiesId() {
        return activitiesId;
    }

    public void setActivitiesId(int[] activitiesId) {
        this.activitiesId = activitiesId;
    }

    public String[] getActivitiesContent() {
        return activitiesContent;
    }

    public void setActivitiesContent(String[] activitiesContent) {
        this.activitiesContent = activitiesContent;
    }

    /**
     * The accessor names follow the field's own spelling, activitiesReamrk.
     */
    public String[] getActivitiesReamrk() {
        return activitiesReamrk;
    }

    public void setActivitiesReamrk(String[] activitiesReamrk) {
        this.activitiesReamrk = activitiesReamrk;
    }

    public int[] getReceiveStatus() {
        return receiveStatus;
    }

    /**
     * The codes 0 to 4 listed on the field are not enforced. The array is stored exactly as
     * passed, including null.
     */
    public void setReceiveStatus(int[] receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public boolean[] getIsRenew() {
        return isRenew;
    }

    /**
     * Stored without regard to length, like the other arrays. An isRenew shorter than activitiesId
     * leaves the later entries without a flag.
     */
    public void setIsRenew(boolean[] isRenew) {
        this.isRenew = isRenew;
    }

    public String[] getTitle() {
        return title;
    }

    public void setTitle(String[] title) {
        this.title = title;
    }
}
