/*
 * Holds a list of equipment entries as separate arrays, one per attribute, plus single values for
 * the current and next rank requirement, their effect text and nextNeedRank. Both constructors
 * hand the byte pair 85 and 50 to AbstractData, and the longer form also forwards datalen and
 * version. Fields change only through setters, which keep the given reference. Until a setter is
 * called, arrays and strings are null and nextNeedRank is 0.
 */
package com.privelix.empire.protocol.data.smithy;

import com.privelix.protocol.data.AbstractData;

/**
 * 大师强化信息
 *
 */
public class GetMasterUpgradeInfoOk extends AbstractData {
    /**
     * Nothing links the lengths of the equipment arrays below. Entry i of one array matches entry
     * i of another only if the code that fills them keeps them aligned.
     */
    private int[] equipmentPlayerItemId;         //装备主键
    private int[] equipmentId;           //装备id
    private int[] equipmentType;        //装备类型
    private int[] equipmentSubType;       //装备子类
    private String[] equipmentName;         //装备名称
    private String[] equipmentIcon;            //icon
    private int[] equipmentQuality;              //装备品质
    /**
     * equipmentRank and equipmentMaxRank are separate arrays, and nothing here checks that a rank
     * is at most its max; the same holds for equipmentLevel against equipmentMaxLevel.
     */
    private int[] equipmentRank;             //装备阶位
    private int[] equipmentLevel;              //装备等级
    private int[] equipmentMaxLevel;         //装备的最大等级
    private int[] equipmentCombat;              //展示力
    private int[] equipmentSuitId;           //套装id
    private int[] equipmentDays;           //天数
    private int[] equipmentCount;             //数量
    private int[] equipmentMaxRank;          //最大阶位
    /**
     * The three boolean arrays have no inline note. They hold one true or false value per entry
     * and stay null until set.
     */
    private boolean[] equipmentIsUpQuality;
    private boolean[] equipmentIsGilding;
    private boolean[] equipmentIsAdvanced;
    private int[] equipmentUseLevel;         //使用等级
    private String[] equipmentAnimationIndexCode;           //动画index编码
    /**
     * This is a single byte array, not one value per entry like the fields around it. The class
     * does not split or read these bytes, so their layout rests with whoever writes and reads
     * them.
     */
    private byte[] equipmentOtherInfo;          //具体其他属性信息
    private String curNeedRankName;           //当前需求人物阶位名称
    private String nextNeedRankName;           //下级需求人物阶位名称
    private String curEffectContent;            //当前效果
    private String nextEffectContent;           //下级效果
    /**
     * This is the only primitive field in the class. Left unset it reads as 0, so a reader cannot
     * tell a real 0 from a value that was never set.
     */
    private int nextNeedRank;

    /**
     * Passes datalen and version along with the same 85/50 pair that the no-argument constructor
     * uses.
     */
    public GetMasterUpgradeInfoOk(int datalen, int version) {
        super((byte) 85, (byte) 50, datalen, version);
    }

    public GetMasterUpgradeInfoOk() {
        super((byte) 85, (byte) 50);
    }

    /**
     * Returns the stored array as is. A null result means setEquipmentPlayerItemId was never
     * called or was given null.
     */
    public int[] getEquipmentPlayerItemId() {
        return equipmentPlayerItemId;
    }

    /**
     * Stores the reference without copying, so later writes by the caller into the same array are
     * visible through the getter.
     */
    public void setEquipmentPlayerItemId(int[] equipmentPlayerItemId) {
        this.equipmentPlayerItemId = equipmentPlayerItemId;
    }

    public int[] getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(int[] equipmentId) {
        this.equipmentId = equipmentId;
    }

    public int[] getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(int[] equipmentType) {
        this.equipmentType = equipmentType;
    }

    public int[] getEquipmentSubType() {
        return equipmentSubType;
    }

    public void setEquipmentSubType(int[] equipmentSubType) {
        this.equipmentSubType = equipmentSubType;
    }

    public String[] getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String[] equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String[] getEquipmentIcon() {
        return equipmentIcon;
    }

    public void setEquipmentIcon(String[] equipmentIcon) {
        this.equipmentIcon = equipmentIcon;
    }

    public int[] getEquipmentQuality() {
        return equipmentQuality;
    }

    public void setEquipmentQuality(int[] equipmentQuality) {
        this.equipmentQuality = equipmentQuality;
    }

    public int[] getEquipmentRank() {
        return equipmentRank;
    }

    public void setEquipmentRank(int[] equipmentRank) {
        this.equipmentRank = equipmentRank;
    }

    public int[] getEquipmentLevel() {
        return equipmentLevel;
    }

    public void setEquipmentLevel(int[] equipmentLevel) {
        this.equipmentLevel = equipmentLevel;
    }

    public int[] getEquipmentMaxLevel() {
        return equipmentMaxLevel;
    }

    public void setEquipmentMaxLevel(int[] equipmentMaxLevel) {
        this.equipmentMaxLevel = equipmentMaxLevel;
    }

    public int[] getEquipmentCombat() {
        return equipmentCombat;
    }

    public void setEquipmentCombat(int[] equipmentCombat) {
        this.equipmentCombat = equipmentCombat;
    }

    public int[] getEquipmentSuitId() {
        return equipmentSuitId;
    }

    public void setEquipmentSuitId(int[] equipmentSuitId) {
        this.equipmentSuitId = equipmentSuitId;
    }

    public int[] getEquipmentDays() {
        return equipmentDays;
    }

    public void setEquipmentDays(int[] equipmentDays) {
        this.equipmentDays = equipmentDays;
    }

    public int[] getEquipmentCount() {
        return equipmentCount;
    }

    public void setEquipmentCount(int[] equipmentCount) {
        this.equipmentCount = equipmentCount;
    }

    public int[] getEquipmentMaxRank() {
        return equipmentMaxRank;
    }

    public void setEquipmentMaxRank(int[] equipmentMaxRank) {
        this.equipmentMaxRank = equipmentMaxRank;
    }

    public boolean[] getEquipmentIsUpQuality() {
        return equipmentIsUpQuality;
    }

    public void setEquipmentIsUpQuality(boolean[] equipmentIsUpQuality) {
        this.equipmentIsUpQuality = equipmentIsUpQuality;
    }

    public boolean[] getEquipmentIsGilding() {
        return equipmentIsGilding;
    }

    public void setEquipmentIsGilding(boolean[] equipmentIsGilding) {
        this.equipmentIsGilding = equipmentIsGilding;
    }

    public boolean[] getEquipmentIsAdvanced() {
        return equipmentIsAdvanced;
    }

    public void setEquipmentIsAdvanced(boolean[] equipmentIsAdvanced) {
        this.equipmentIsAdvanced = equipmentIsAdvanced;
    }

    public int[] getEquipmentUseLevel() {
        return equipmentUseLevel;
    }

    public void setEquipmentUseLevel(int[] equipmentUseLevel) {
        this.equipmentUseLevel = equipmentUseLevel;
    }

    public String[] getEquipmentAnimationIndexCode() {
        return equipmentAnimationIndexCode;
    }

    public void setEquipmentAnimationIndexCode(String[] equipmentAnimationIndexCode) {
        this.equipmentAnimationIndexCode = equipmentAnimationIndexCode;
    }

    /**
     * Returns the same byte array that was set, so editing it in place changes the bytes this
     * object holds.
     */
    public byte[] getEquipmentOtherInfo() {
        return equipmentOtherInfo;
    }

    public void setEquipmentOtherInfo(byte[] equipmentOtherInfo) {
        this.equipmentOtherInfo = equipmentOtherInfo;
    }

    /**
     * Returns 0, the int default, when setNextNeedRank was never called.
     */
    public int getNextNeedRank() {
        return nextNeedRank;
    }

    /**
     * Accepts any int, including negative values, with no range check.
     */
    public void setNextNeedRank(int nextNeedRank) {
        this.nextNeedRank = nextNeedRank;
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
}
