/*
 * Holds gem and embedded-item data as arrays, one per attribute, followed by four single strings
 * for the current and next rank requirement and effect text. Both constructors pass the byte pair
 * 85 and 48 to AbstractData, and the longer form also forwards datalen and version. Every field is
 * null until its setter is called, and each setter stores the given reference without copying it,
 * so a getter returns the very array a caller set.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 装备的宝石信息
 *
 */
public class GetMasterGemInfoOk extends AbstractData {
    /**
     * Each array below is set on its own. Nothing here checks that bodyType, the gem arrays and
     * the item arrays share one length, so code that walks them together with one index must guard
     * against a shorter array.
     */
    private int[] bodyType;//位置
    private int[] minGemLevel;//最低宝石等级
    private int[] embedGemCount;//宝石镶嵌数量
    private int[] embedGemType;//宝石类型
    private String[] embedGemName;//宝石名字
    private int[] embedGemQuality;//宝石品质
    private String[] embedGemIcon;//宝石icon
    /**
     * This is the only gem array with no inline note, and like the others it stays null until
     * setEmbedGemAcquireScript is called.
     */
    private String[] embedGemAcquireScript;
    private int[] embedItemId;//道具id
    private int[] embedItemType;//道具类型
    private String[] embedItemName;//道具名称
    private String[] embedItemIcon;//道具icon
    private int[] embedItemQuality;//品质
    private int[] embedItemLevel;//道具等级
    private String[] embedItemDesc;//描述
    /**
     * The four String fields from here on are single values rather than arrays, so they hold one
     * value each instead of one per array entry.
     */
    private String curNeedRankName;           //当前需求人物阶位名称
    private String nextNeedRankName;           //下级需求人物阶位名称
    private String curEffectContent;            //当前效果
    private String nextEffectContent;           //下级效果

    /**
     * Uses the same 85/48 pair as the no-argument constructor, so a change to either code must be
     * made in both places.
     */
    public GetMasterGemInfoOk(int datalen, int version) {
        super((byte) 85, (byte) 48, datalen, version);
    }

    public GetMasterGemInfoOk() {
        super((byte) 85, (byte) 48);
    }

    /**
     * Returns the stored array itself, not a copy. Writing into it changes this object, and the
     * result is null if the setter was never called.
     */
    public int[] getMinGemLevel() {
        return minGemLevel;
    }

    /**
     * Keeps the caller's array by reference, so any later change the caller makes to that array
     * shows through getMinGemLevel.
     */
    public void setMinGemLevel(int[] minGemLevel) {
        this.minGemLevel = minGemLevel;
    }

    public int[] getBodyType() {
        return bodyType;
    }

    public void setBodyType(int[] bodyType) {
        this.bodyType = bodyType;
    }

    public int[] getEmbedGemCount() {
        return embedGemCount;
    }

    public void setEmbedGemCount(int[] embedGemCount) {
        this.embedGemCount = embedGemCount;
    }

    public int[] getEmbedGemType() {
        return embedGemType;
    }

    public void setEmbedGemType(int[] embedGemType) {
        this.embedGemType = embedGemType;
    }

    public String[] getEmbedGemName() {
        return embedGemName;
    }

    public void setEmbedGemName(String[] embedGemName) {
        this.embedGemName = embedGemName;
    }

    public int[] getEmbedGemQuality() {
        return embedGemQuality;
    }

    public void setEmbedGemQuality(int[] embedGemQuality) {
        this.embedGemQuality = embedGemQuality;
    }

    public String[] getEmbedGemIcon() {
        return embedGemIcon;
    }

    public void setEmbedGemIcon(String[] embedGemIcon) {
        this.embedGemIcon = embedGemIcon;
    }

    public int[] getEmbedItemId() {
        return embedItemId;
    }

    public void setEmbedItemId(int[] embedItemId) {
        this.embedItemId = embedItemId;
    }

    public int[] getEmbedItemType() {
        return embedItemType;
    }

    public void setEmbedItemType(int[] embedItemType) {
        this.embedItemType = embedItemType;
    }

    public String[] getEmbedItemName() {
        return embedItemName;
    }

    public void setEmbedItemName(String[] embedItemName) {
        this.embedItemName = embedItemName;
    }

    public String[] getEmbedItemIcon() {
        return embedItemIcon;
    }

    public void setEmbedItemIcon(String[] embedItemIcon) {
        this.embedItemIcon = embedItemIcon;
    }

    public int[] getEmbedItemQuality() {
        return embedItemQuality;
    }

    public void setEmbedItemQuality(int[] embedItemQuality) {
        this.embedItemQuality = embedItemQuality;
    }

    public int[] getEmbedItemLevel() {
        return embedItemLevel;
    }

    public void setEmbedItemLevel(int[] embedItemLevel) {
        this.embedItemLevel = embedItemLevel;
    }

    public String[] getEmbedItemDesc() {
        return embedItemDesc;
    }

    public void setEmbedItemDesc(String[] embedItemDesc) {
        this.embedItemDesc = embedItemDesc;
    }

    public String[] getEmbedGemAcquireScript() {
        return embedGemAcquireScript;
    }

    public void setEmbedGemAcquireScript(String[] embedGemAcquireScript) {
        this.embedGemAcquireScript = embedGemAcquireScript;
    }

    public String getCurEffectContent() {
        return curEffectContent;
    }

    public void setCurEffectContent(String curEffectContent) {
        this.curEffectContent = curEffectContent;
    }

    public String getNextEffectContent() {
        return nextEffectContent;
    }

    public void setNextEffectContent(String nextEffectContent) {
        this.nextEffectContent = nextEffectContent;
    }

    public String getCurNeedRankName() {
        return curNeedRankName;
    }

    public void setCurNeedRankName(String curNeedRankName) {
        this.curNeedRankName = curNeedRankName;
    }

    public String getNextNeedRankName() {
        return nextNeedRankName;
    }

    public void setNextNeedRankName(String nextNeedRankName) {
        this.nextNeedRankName = nextNeedRankName;
    }
}
