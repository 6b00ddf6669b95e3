/*
 * Holds the data for code pair 87/4. It carries scalar details of one treasure and its points
 * (ids, icon, counts, text remarks, suggested combat values, mobility), then per-item arrays and a
 * raw byte array. The per-item fields mirror those of PanBoxRewardOk, but combat, quality and rank
 * are named differently and there is no isStronger array. All methods are plain accessors over the
 * fields, so nothing is computed. The only call order is setting a field before reading it.
 */
package com.privelix.empire.protocol.data.treasure;

import com.privelix.protocol.data.AbstractData;

/**我的宝箱信息
 */
public class GetMyMineInfoOk extends AbstractData {

    /**
     * Scalar ints start at 0 and strings at null, so a 0 here cannot be told apart from a value
     * that was never set.
     */
    private int treasureItemId;
    private String treasureIcon;
    private int treasureOutNum;
    private int pointsId;
    private int pointsType;
    private int consume;
    /**
     * maybeDropRemark and remark are separate free-text strings; nothing here formats or joins
     * them.
     */
    private String maybeDropRemark;
    private String remark;
    private String name;
    /**
     * suggestCombat and suggestCombatStar are independent ints, and neither is derived from the
     * per-item combat array.
     */
    private int suggestCombat;
    private int suggestCombatStar;
    private int mobility;
    /**
     * The per-item arrays from itemId to animationIndexCode are separate references with no length
     * check. Pairing them by index depends on the code that fills them.
     */
    private int[] itemId;
    private String[] itemName;
    private String[] itemIcon;
    private int[] itemType;
    private int[] itemSubType;
    private int[] itemNum;
    /**
     * itemQuality and itemRank are two separate int arrays, and nothing here combines them.
     */
    private int[] itemQuality;
    private int[] itemRank;
    private int[] itemCurrLevel;
    private int[] itemMaxLevel;
    /**
     * Named combat here, where PanBoxRewardOk uses itemCombat for its per-item array.
     */
    private int[] combat;
    private int[] suitId;
    private int[] useLevel;
    private String[] animationIndexCode;
    /**
     * Raw bytes kept apart from the typed arrays; their length need not match itemId.
     */
    private byte[] otherInfo;

    /**
     * Forwards sequenceId and messageSerial with the 87/4 pair.
     */
    public GetMyMineInfoOk(int sequenceId , int messageSerial){
        super((byte) 87 , (byte) 4, sequenceId, messageSerial);
    }
    public GetMyMineInfoOk(){
        super((byte) 87 , (byte) 4);
    }

    public int getTreasureItemId() {
        return treasureItemId;
    }

    public void setTreasureItemId(int treasureItemId) {
        this.treasureItemId = treasureItemId;
    }

    public String getTreasureIcon() {
        return treasureIcon;
    }

    public void setTreasureIcon(String treasureIcon) {
        this.treasureIcon = treasureIcon;
    }

    public int getTreasureOutNum() {
        return treasureOutNum;
    }

    public void setTreasureOutNum(int treasureOutNum) {
        this.treasureOutNum = treasureOutNum;
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    public int getPointsType() {
        return pointsType;
    }

    public void setPointsType(int pointsType) {
        this.pointsType = pointsType;
    }

    public int getConsume() {
        return consume;
    }

    public void setConsume(int consume) {
        this.consume = consume;
    }

    public String getMaybeDropRemark() {
        return maybeDropRemark;
    }

    public void setMaybeDropRemark(String maybeDropRemark) {
        this.maybeDropRemark = maybeDropRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSuggestCombat() {
        return suggestCombat;
    }

    public void setSuggestCombat(int suggestCombat) {
        this.suggestCombat = suggestCombat;
    }

    public int getSuggestCombatStar() {
        return suggestCombatStar;
    }

    public void setSuggestCombatStar(int suggestCombatStar) {
        this.suggestCombatStar = suggestCombatStar;
    }

    public int getMobility() {
        return mobility;
    }

    public void setMobility(int mobility) {
        this.mobility = mobility;
    }

    /**
     * Returns the stored array or null, so callers get the live reference.
     */
    public int[] getItemId() {
        return itemId;
    }

    /**
     * Keeps the passed array itself. Changing it afterwards changes what getItemId returns, and
     * passing null clears the field.
     */
    public void setItemId(int[] itemId) {
        this.itemId = itemId;
    }

    public String[] getItemName() {
        return itemName;
    }

    public void setItemName(String[] itemName) {
        this.itemName = itemName;
    }

    public String[] getItemIcon() {
        return itemIcon;
    }

    public void setItemIcon(String[] itemIcon) {
        this.itemIcon = itemIcon;
    }

    public int[] getItemType() {
        return itemType;
    }

    public void setItemType(int[] itemType) {
        this.itemType = itemType;
    }

    public int[] getItemSubType() {
        return itemSubType;
    }

    public void setItemSubType(int[] itemSubType) {
        this.itemSubType = itemSubType;
    }

    public int[] getItemNum() {
        return itemNum;
    }

    public void setItemNum(int[] itemNum) {
        this.itemNum = itemNum;
    }

    public int[] getItemQuality() {
        return itemQuality;
    }

    public void setItemQuality(int[] itemQuality) {
        this.itemQuality = itemQuality;
    }

    public int[] getItemRank() {
        return itemRank;
    }

    public void setItemRank(int[] itemRank) {
        this.itemRank = itemRank;
    }

    public int[] getItemCurrLevel() {
        return itemCurrLevel;
    }

    public void setItemCurrLevel(int[] itemCurrLevel) {
        this.itemCurrLevel = itemCurrLevel;
    }

    public int[] getItemMaxLevel() {
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int[] itemMaxLevel) {
        this.itemMaxLevel = itemMaxLevel;
    }

    public int[] getCombat() {
        return combat;
    }

    public void setCombat(int[] combat) {
        this.combat = combat;
    }

    public int[] getSuitId() {
        return suitId;
    }

    public void setSuitId(int[] suitId) {
        this.suitId = suitId;
    }

    public int[] getUseLevel() {
        return useLevel;
    }

    public void setUseLevel(int[] useLevel) {
        this.useLevel = useLevel;
    }

    public String[] getAnimationIndexCode() {
        return animationIndexCode;
    }

    public void setAnimationIndexCode(String[] animationIndexCode) {
        this.animationIndexCode = animationIndexCode;
    }

    public byte[] getOtherInfo() {
        return otherInfo;
    }

    /**
     * Stores the reference as given, like every other array setter in this class.
     */
    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }
}
