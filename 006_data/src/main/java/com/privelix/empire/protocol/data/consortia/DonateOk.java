package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 捐献回复(0x561c):捐献回复<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class DonateOk extends AbstractData {

    private int consortiaLevel;// 公会等级
    private int currConsortiaExp;// 当前贡献值
    /**
     * Nothing here keeps currConsortiaExp below needConsortiaExp.
     */
    private int needConsortiaExp;// 升级所需贡献值
    /**
     * Its comment speaks of both an online count and a maximum, yet it is a single int; how the
     * two are combined is not defined here.
     */
    private int currMaxCount;// 当前在线人数和最大人数
    private int nextMaxCount;// 公会升级后成员数量
    /**
     * Nothing here keeps consortiaLevel at or below consortiaMaxLevel.
     */
    private int consortiaMaxLevel;// 公会最大等级
    /**
     * Per the getter's comment, this and donate are the amounts added by this donation, not
     * running totals.
     */
    private int addMobility;
    private int donate;
    /**
     * No relation between the used counts and any daily limit is checked here.
     */
    private int useDonateTimes;// 已经使用捐献次数
    /**
     * The comment calls this a daily maximum, but the name says times used, so compare it with
     * useDonateTimes before relying on either.
     */
    private int useDonateAmountTimes;// 每日最多捐献幽冥钞票次数

    /**
     * Type 0x56 and subtype 0x1c identify this reply to the 0x1b donation.
     */
    public DonateOk(int mid, int sid) {
        super((byte) 0x56, (byte) 0x1c, mid, sid);
    }

    public DonateOk() {
        super((byte) 0x56, (byte) 0x1c);
    }

    /**
     * 公会等级
     * 
     * @return the consortiaLevel值
     */
    public int getConsortiaLevel() {
        return consortiaLevel;
    }

    /**
     * 公会等级
     * 
     * @param consortiaLevel
     *            要设置的 consortiaLevel
     */
    public void setConsortiaLevel(int consortiaLevel) {
        this.consortiaLevel = consortiaLevel;
    }

    /**
     * 当前贡献值
     * 
     * @return the currConsortiaExp值
     */
    public int getCurrConsortiaExp() {
        return currConsortiaExp;
    }

    /**
     * 当前贡献值
     * 
     * @param currConsortiaExp
     *            要设置的 currConsortiaExp
     */
    public void setCurrConsortiaExp(int currConsortiaExp) {
        this.currConsortiaExp = currConsortiaExp;
    }

    /**
     * 升级所需贡献值
     * 
     * @return the needConsortiaExp值
     */
    public int getNeedConsortiaExp() {
        return needConsortiaExp;
    }

    /**
     * 升级所需贡献值
     * 
     * @param needConsortiaExp
     *            要设置的 needConsortiaExp
     */
    public void setNeedConsortiaExp(int needConsortiaExp) {
        this.needConsortiaExp = needConsortiaExp;
    }

    /**
     * 当前在线人数和最大人数
     * 
     * @return the currMaxCount值
     */
    public int getCurrMaxCount() {
        return currMaxCount;
    }

    /**
     * 当前在线人数和最大人数
     * 
     * @param currMaxCount
     *            要设置的 currMaxCount
     */
    public void setCurrMaxCount(int currMaxCount) {
        this.currMaxCount = currMaxCount;
    }

    /**
     * 公会升级后成员数量
     * 
     * @return the nextMaxCount值
     */
    public int getNextMaxCount() {
        return nextMaxCount;
    }

    /**
     * 公会升级后成员数量
     * 
     * @param nextMaxCount
     *            要设置的 nextMaxCount
     */
    public void setNextMaxCount(int nextMaxCount) {
        this.nextMaxCount = nextMaxCount;
    }

    /**
     * 公会最大等级
     * 
     * @return the consortiaMaxLevel值
     */
    public int getConsortiaMaxLevel() {
        return consortiaMaxLevel;
    }

    /**
     * 公会最大等级
     * 
     * @param consortiaMaxLevel
     *            要设置的 consortiaMaxLevel
     */
    public void setConsortiaMaxLevel(int consortiaMaxLevel) {
        this.consortiaMaxLevel = consortiaMaxLevel;
    }

    /**
     * 增加活力值
     */
    public int getAddMobility() {
        return addMobility;
    }

    /**
     * 增加活力值
     * 
     * @param addMobility
     */
    public void setAddMobility(int addMobility) {
        this.addMobility = addMobility;
    }

    /**
     * 增加的捐献值
     * 
     * @return
     */
    public int getDonate() {
        return donate;
    }

    /**
     * 增加的捐献值
     * 
     * @param donate
     */
    public void setDonate(int donate) {
        this.donate = donate;
    }

    /**
     * 已经使用捐献次数
     */
    public int getUseDonateTimes() {
        return useDonateTimes;
    }

    /**
     * 已经使用捐献次数
     * 
     * @param useDonateTimes
     */
    public void setUseDonateTimes(int useDonateTimes) {
        this.useDonateTimes = useDonateTimes;
    }

    /**
     * 每日最多捐献幽冥钞票次数
     */
    public int getUseDonateAmountTimes() {
        return useDonateAmountTimes;
    }

    /**
     * 每日最多捐献幽冥钞票次数
     * 
     * @param useDonateAmountTimes
     */
    public void setUseDonateAmountTimes(int useDonateAmountTimes) {
        this.useDonateAmountTimes = useDonateAmountTimes;
    }
}
