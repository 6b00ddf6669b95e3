/*
 * Carries a reply under command 0x56, subtype 0x1a, holding consortia level and experience
 * figures, paired gold and amount donation values with their info strings, limits and used counts
 * for two kinds of donation, and the receiver's own donation total. Every field is a plain value
 * written through its setter and read through its getter, with no checks and no derived values, so
 * whatever fills the message decides every number. Fields never set keep Java defaults: 0 for the
 * ints, false for the flag and null for the two strings.
 */
package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

public class GetDonateInfoOk extends AbstractData {
    
    /**
     * Sent alongside consortiaMaxLevel further down, but nothing here compares the two or keeps
     * the level at or below the maximum.
     */
    private int	consortiaLevel;
    /**
     * Current experience and needConsortiaExp are stored independently, so an experience value
     * above the need passes through unchanged.
     */
    private int	consortiaExp;
    private int needConsortiaExp;
    /**
     * The gold and amount values are grouped with their mobility counterparts and the info strings
     * below, but each is set on its own and none is computed from another.
     */
    private int	gold;
    private int amount;
    private int	goldMobility;
    private int amountMobility;
    private String	goldInfo;
    private String	amountInfo;
    /**
     * Stays false unless setGoldDonateStatus(true) is called.
     */
    private boolean	goldDonateStatus;
    /**
     * The current and next max counts are separate ints, and no code here checks that one is
     * larger than the other.
     */
    private int	currMaxCount;
    private int nextMaxCount;
    private int consortiaMaxLevel;
    /**
     * Limits and used counts are sent as separate numbers, not as a remainder: a limit of 5 with 5
     * used goes out as 5 and 5, not as 0 remaining.
     */
    private int maxDonateTimes;
    private int useDonateTimes;
    private int maxDonateAmountTimes;
    private int useDonateAmountTimes;
    private int myDonate;
    /**
     * An int multiple that is 0 if never set.
     */
    private int goldDonateMultiple;
    /**
     * 命令<获取捐献信息的回令>86(0x56) 子类(0x1a):26
     * @param sessionId
     * @param requestId
     */
    public GetDonateInfoOk(int sessionId, int requestId) {
        super((byte) 0x56, (byte) 0x1a, sessionId, requestId);
    }
    /**
     * Passes only the command bytes, so no session or request id is supplied from here.
     */
    public GetDonateInfoOk() {
        super((byte) 0x56, (byte) 0x1a);
    }

    public int getConsortiaLevel() {
        return consortiaLevel;
    }

    public void setConsortiaLevel(int consortiaLevel) {
        this.consortiaLevel = consortiaLevel;
    }
    
    public int getConsortiaExp() {
        return consortiaExp;
    }

    public void setConsortiaExp(int consortiaExp) {
        this.consortiaExp = consortiaExp;
    }
    
    public int getNeedConsortiaExp() {
        return needConsortiaExp;
    }

    public void setNeedConsortiaExp(int needConsortiaExp) {
        this.needConsortiaExp = needConsortiaExp;
    }
    
    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }
    
    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
    
    public int getGoldMobility() {
        return goldMobility;
    }

    public void setGoldMobility(int goldMobility) {
        this.goldMobility = goldMobility;
    }
    
    public int getAmountMobility() {
        return amountMobility;
    }

    public void setAmountMobility(int amountMobility) {
        this.amountMobility = amountMobility;
    }
    
    public String getGoldInfo() {
        return goldInfo;
    }

    public void setGoldInfo(String goldInfo) {
        this.goldInfo = goldInfo;
    }
    
    public String getAmountInfo() {
        return amountInfo;
    }

    public void setAmountInfo(String amountInfo) {
        this.amountInfo = amountInfo;
    }
    
    /**
     * Boolean getter uses the get prefix instead of is.
     */
    public boolean getGoldDonateStatus() {
        return goldDonateStatus;
    }

    public void setGoldDonateStatus(boolean goldDonateStatus) {
        this.goldDonateStatus = goldDonateStatus;
    }
    
    public int getCurrMaxCount() {
        return currMaxCount;
    }

    public void setCurrMaxCount(int currMaxCount) {
        this.currMaxCount = currMaxCount;
    }
    
    public int getNextMaxCount() {
        return nextMaxCount;
    }

    public void setNextMaxCount(int nextMaxCount) {
        this.nextMaxCount = nextMaxCount;
    }
    
    /**
     * The matching setter sits at the end of the class.
     */
    public int getConsortiaMaxLevel() {
        return consortiaMaxLevel;
    }
    
    public int getMaxDonateTimes() {
        return maxDonateTimes;
    }

    public void setMaxDonateTimes(int maxDonateTimes) {
        this.maxDonateTimes = maxDonateTimes;
    }
    
    public int getUseDonateTimes() {
        return useDonateTimes;
    }

    public void setUseDonateTimes(int useDonateTimes) {
        this.useDonateTimes = useDonateTimes;
    }
    
    public int getMaxDonateAmountTimes() {
        return maxDonateAmountTimes;
    }

    public void setMaxDonateAmountTimes(int maxDonateAmountTimes) {
        this.maxDonateAmountTimes = maxDonateAmountTimes;
    }
    
    public int getUseDonateAmountTimes() {
        return useDonateAmountTimes;
    }

    public void setUseDonateAmountTimes(int useDonateAmountTimes) {
        this.useDonateAmountTimes = useDonateAmountTimes;
    }
    
    /**
     * 获取 myDonate
     * @return
     */
    public int getMyDonate() {
        return myDonate;
    }

    /**
     * 设置 myDonate
     * @param myDonate
     */
    public void setMyDonate(int myDonate) {
        this.myDonate = myDonate;
    }
    
    public int getGoldDonateMultiple() {
        return goldDonateMultiple;
    }

    public void setGoldDonateMultiple(int goldDonateMultiple) {
        this.goldDonateMultiple = goldDonateMultiple;
    }
    
    /**
     * 设置 consortiaMaxLevel
     * @param consortiaMaxLevel
     */
    public void setConsortiaMaxLevel(int consortiaMaxLevel) {
        this.consortiaMaxLevel = consortiaMaxLevel;
    }
}
