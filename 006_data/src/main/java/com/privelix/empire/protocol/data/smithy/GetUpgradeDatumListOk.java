/*
 * Holds a list of items as eleven separate arrays, one per attribute, including a swallowExp value
 * and a goldRatio value per entry. Both constructors pass the byte pair 85 and 10 to AbstractData,
 * and the longer one also forwards datalen and version. Setters keep the given array reference,
 * nothing ties the array lengths together, and each array reads null until set.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 存放可以供升级材料使用的装备
 */
public class GetUpgradeDatumListOk extends AbstractData {
    // 道具主键
    private int[] playerItemId;

    // 道具id
    private int[] shopItemId;

    // 道具名称
    private String[] shopItemName;

    // 道具icon
    private String[] shopItemIcon;

    // 道具品质
    private int[] qualityRank;

    // 道具品质大类
    private int[] qualityType;

    // 大类型
    private int[] shopItemType;
    // 小类型
    private int[] shopItemSubType;
    // 道具数量
    private int[] shopItemCount;
    // 吞噬后给的exp值
    private int[] swallowExp;

    // 金币比例
    private int[] goldRatio;

    /**
     * Uses the same 85/10 pair as the no-argument constructor, plus datalen and version.
     */
    public GetUpgradeDatumListOk(int datalen, int version) {
        super((byte) 85, (byte) 10, datalen, version);
    }

    public GetUpgradeDatumListOk() {
        super((byte) 85, (byte) 10);
    }

    /**
     * Returns the stored array itself, not a copy.
     */
    public int[] getPlayerItemId() {
        return playerItemId;
    }

    public void setPlayerItemId(int[] playerItemId) {
        this.playerItemId = playerItemId;
    }

    public int[] getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(int[] shopItemId) {
        this.shopItemId = shopItemId;
    }

    public String[] getShopItemName() {
        return shopItemName;
    }

    public void setShopItemName(String[] shopItemName) {
        this.shopItemName = shopItemName;
    }

    public String[] getShopItemIcon() {
        return shopItemIcon;
    }

    public void setShopItemIcon(String[] shopItemIcon) {
        this.shopItemIcon = shopItemIcon;
    }

    public int[] getQualityRank() {
        return qualityRank;
    }

    public void setQualityRank(int[] qualityRank) {
        this.qualityRank = qualityRank;
    }

    public int[] getQualityType() {
        return qualityType;
    }

    public void setQualityType(int[] qualityType) {
        this.qualityType = qualityType;
    }

    public int[] getShopItemType() {
        return shopItemType;
    }

    public void setShopItemType(int[] shopItemType) {
        this.shopItemType = shopItemType;
    }

    public int[] getShopItemSubType() {
        return shopItemSubType;
    }

    public void setShopItemSubType(int[] shopItemSubType) {
        this.shopItemSubType = shopItemSubType;
    }

    public int[] getShopItemCount() {
        return shopItemCount;
    }

    public void setShopItemCount(int[] shopItemCount) {
        this.shopItemCount = shopItemCount;
    }

    /**
     * Returns the stored swallowExp array itself. This class neither sums nor scales it, so it
     * holds only the per-entry values exactly as given.
     */
    public int[] getSwallowExp() {
        return swallowExp;
    }

    public void setSwallowExp(int[] swallowExp) {
        this.swallowExp = swallowExp;
    }

    /**
     * goldRatio is kept as plain ints, and nothing here divides or scales them.
     */
    public int[] getGoldRatio() {
        return goldRatio;
    }

    public void setGoldRatio(int[] goldRatio) {
        this.goldRatio = goldRatio;
    }
}
