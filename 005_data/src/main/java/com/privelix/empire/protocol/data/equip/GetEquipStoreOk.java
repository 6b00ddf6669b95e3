/*
 * Response message describing a list of offers as six int arrays (ids, gained amounts, gained
 * items, cost items, cost amounts and amounts left). It also has four scalars for the refresh
 * counts and the refresh cost, under the byte pair 119 and 17. The object can be filled in one
 * call through valueOf or field by field with the setters; both paths store the array references
 * without copying them.
 */
package com.privelix.empire.protocol.data.equip;

import com.privelix.protocol.data.AbstractData;

/**
 * 获取装备商店信息--响应
 */
public class GetEquipStoreOk extends AbstractData {
    /** 交易id */
    private int[] id;
    /** 获得的数量 */
    private int[] gainNum;
    /** 获得的物品 */
    private int[] itemId;
    /** 消耗的物品 */
    private int[] costId;
    /** 消耗的数量 */
    private int[] price;
    /** 剩余数量*/
    private int[] leftNum;
    /** 刷新剩余次数 */
    private int leftRefreshTimes;
    /** 刷新总共次数 */
    private int totalRefreshTimes;
    /** 刷新花费的物品ID */
    private int refreshCostId;
    /** 刷新需要的数量 */
    private int refreshCostNum;

    /**
     * Builds the response through the no-argument constructor, so no session or serial id is
     * supplied, and then assigns every field directly. Arguments are stored as given: null arrays
     * stay null, and nothing checks that the six arrays have equal lengths. For example, three
     * offers would pass arrays of length three each, with id[1], itemId[1] and price[1] describing
     * the second offer.
     */
    public static GetEquipStoreOk valueOf(int[] id, int[] gainNum, int[] itemId, int[] costId, int[] price,
            int[] leftNum, int leftRefreshTimes, int totalRefreshTimes, int refreshCostId, int refreshCostNum) {
        GetEquipStoreOk vo = new GetEquipStoreOk();
        vo.id = id;
        vo.gainNum = gainNum;
        vo.itemId = itemId;
        vo.costId = costId;
        vo.price = price;
        vo.leftNum = leftNum;
        vo.leftRefreshTimes = leftRefreshTimes;
        vo.totalRefreshTimes = totalRefreshTimes;
        vo.refreshCostId = refreshCostId;
        vo.refreshCostNum = refreshCostNum;
        return vo;
    }

    /**
     * Use this constructor when the reply must carry session and serial ids, because valueOf
     * cannot set them.
     */
    public GetEquipStoreOk(int iSessionId, int iSerialId) {
        super((byte) 119, (byte) 17, iSessionId, iSerialId);
    }

    public GetEquipStoreOk() {
        super((byte) 119, (byte) 17);
    }

    /**
     * 交易id
     */
    public int[] getId() {
        return this.id;
    }

    public void setId(int[] value) {
        this.id = value;
    }

    /**
     * 获得的数量
     */
    public int[] getGainNum() {
        return this.gainNum;
    }

    public void setGainNum(int[] value) {
        this.gainNum = value;
    }

    /**
     * 获得的物品
     */
    public int[] getItemId() {
        return this.itemId;
    }

    public void setItemId(int[] value) {
        this.itemId = value;
    }

    /**
     * 消耗的物品
     */
    public int[] getCostId() {
        return this.costId;
    }

    public void setCostId(int[] value) {
        this.costId = value;
    }

    /**
     * 消耗的数量
     */
    public int[] getPrice() {
        return this.price;
    }

    public void setPrice(int[] value) {
        this.price = value;
    }

    /**
     * 剩余数量
     */
    public int[] getLeftNum() {
        return this.leftNum;
    }

    public void setLeftNum(int[] value) {
        this.leftNum = value;
    }

    /**
     * 刷新剩余次数
     */
    public int getLeftRefreshTimes() {
        return this.leftRefreshTimes;
    }

    /**
     * leftRefreshTimes and totalRefreshTimes are independent fields; nothing here keeps the
     * remaining count at or below the total.
     */
    public void setLeftRefreshTimes(int value) {
        this.leftRefreshTimes = value;
    }

    /**
     * 刷新总共次数
     */
    public int getTotalRefreshTimes() {
        return this.totalRefreshTimes;
    }

    public void setTotalRefreshTimes(int value) {
        this.totalRefreshTimes = value;
    }

    /**
     * 刷新花费的物品ID
     */
    public int getRefreshCostId() {
        return this.refreshCostId;
    }

    public void setRefreshCostId(int value) {
        this.refreshCostId = value;
    }

    /**
     * 刷新需要的数量
     */
    public int getRefreshCostNum() {
        return this.refreshCostNum;
    }

    public void setRefreshCostNum(int value) {
        this.refreshCostNum = value;
    }

}
