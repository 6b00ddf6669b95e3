/*
 * Carries the details of one gene as flat fields: single values for its id, icon, star, quality,
 * name, level, stats, descriptions, gold values and status, followed by arrays for materials, an
 * advance count array, acquire scripts and a raw byte array. There is no logic beyond storage;
 * each getter returns one field and each setter assigns one field. Until set, int fields read as 0
 * and strings and arrays as null. Both constructors hand the fixed bytes 21 and 28 to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 查询神将信息 返回
 *
 */
public class GetGeneInfoOk extends AbstractData {
    //神将id
    private int geneId;
    //神将icon
    private String geneIcon;
    //神将星级
    private int geneStar;
    //神将品质rank
    private int geneQuality;
    //神将名字
    private String geneName;
    //神将等级
    private int geneLevel;
    //神将基础攻击
    private int geneAttack;
    //神将基础防御
    private int geneDefense;
    //神将基础生命
    private int geneHp;
    //神将暴击率
    private int geneCrit;
    //神将命中率
    private int geneAccurate;
    //神将特效描述
    private String geneEffectDesc;
    //神将主属性
    private int geneMainAttribute;
    //神将描述
    private String geneDesc;
    //神将星魂价值
    private int geneGold;
    //神将真实的星魂价值
    private int geneRealGold;
    //神将状态
    private int geneStatus;
    //材料id
    private int[] materialId;
    //材料名字
    private String[] materialName;
    //材料图标
    private String[] materialIcon;
    //材料类型
    private int[] materialType;
    //材料子类型
    private int[] materialSubType;
    //材料品质
    private int[] materialQuality;
    //材料rank
    private int[] materialRank;
    //当前等级
    private int[] materialCurrLevel;
    //上限等级
    private int[] materialMaxLevel;
    //材料战斗力
    private int[] materialCombat;
    //材料套装id
    private int[] suitId;
    //材料使用等级
    private int[] useLevel;
    //材料动画
    private String[] animationIndexCode;
    //神将进阶次数
    private int[] geneAdvancedNum;
    //获取脚本
    private String []acquireScript;
    //其他信息
    private byte[] otherInfo;

    /**
     * Returns 0 when setGeneId was never called, so an unset id and an id of 0 look the same to a
     * reader.
     */
    public int getGeneId() {
        return geneId;
    }

    public void setGeneId(int geneId) {
        this.geneId = geneId;
    }

    public String getGeneIcon() {
        return geneIcon;
    }

    public void setGeneIcon(String geneIcon) {
        this.geneIcon = geneIcon;
    }

    public int getGeneStar() {
        return geneStar;
    }

    public void setGeneStar(int geneStar) {
        this.geneStar = geneStar;
    }

    public int getGeneQuality() {
        return geneQuality;
    }

    public void setGeneQuality(int geneQuality) {
        this.geneQuality = geneQuality;
    }

    /**
     * Returns null until setGeneName is called; no default name is filled in.
     */
    public String getGeneName() {
        return geneName;
    }

    public void setGeneName(String geneName) {
        this.geneName = geneName;
    }

    public int getGeneLevel() {
        return geneLevel;
    }

    public void setGeneLevel(int geneLevel) {
        this.geneLevel = geneLevel;
    }

    public int getGeneAttack() {
        return geneAttack;
    }

    public void setGeneAttack(int geneAttack) {
        this.geneAttack = geneAttack;
    }

    public int getGeneDefense() {
        return geneDefense;
    }

    public void setGeneDefense(int geneDefense) {
        this.geneDefense = geneDefense;
    }

    public int getGeneHp() {
        return geneHp;
    }

    public void setGeneHp(int geneHp) {
        this.geneHp = geneHp;
    }

    /**
     * Stored as a plain int with no range check, so negative or very large values are kept as
     * given.
     */
    public int getGeneCrit() {
        return geneCrit;
    }

    public void setGeneCrit(int geneCrit) {
        this.geneCrit = geneCrit;
    }

    public int getGeneAccurate() {
        return geneAccurate;
    }

    public void setGeneAccurate(int geneAccurate) {
        this.geneAccurate = geneAccurate;
    }

    public String getGeneEffectDesc() {
        return geneEffectDesc;
    }

    public void setGeneEffectDesc(String geneEffectDesc) {
        this.geneEffectDesc = geneEffectDesc;
    }

    public int getGeneMainAttribute() {
        return geneMainAttribute;
    }

    public void setGeneMainAttribute(int geneMainAttribute) {
        this.geneMainAttribute = geneMainAttribute;
    }

    public String getGeneDesc() {
        return geneDesc;
    }

    public void setGeneDesc(String geneDesc) {
        this.geneDesc = geneDesc;
    }

    public int getGeneGold() {
        return geneGold;
    }

    /**
     * Changes only geneGold; geneRealGold is a separate field and is not updated here.
     */
    public void setGeneGold(int geneGold) {
        this.geneGold = geneGold;
    }

    public int getGeneRealGold() {
        return geneRealGold;
    }

    /**
     * Set independently of geneGold; nothing in this class derives one value from the other.
     */
    public void setGeneRealGold(int geneRealGold) {
        this.geneRealGold = geneRealGold;
    }

    public int getGeneStatus() {
        return geneStatus;
    }

    public void setGeneStatus(int geneStatus) {
        this.geneStatus = geneStatus;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into the result changes this object.
     */
    public int[] getMaterialId() {
        return materialId;
    }

    /**
     * Keeps the caller's array by reference; null and empty arrays are accepted, and no check ties
     * its length to the other material arrays.
     */
    public void setMaterialId(int[] materialId) {
        this.materialId = materialId;
    }

    /**
     * Same reference sharing as the int arrays: the returned String array is the one held in the
     * field.
     */
    public String[] getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String[] materialName) {
        this.materialName = materialName;
    }

    public String[] getMaterialIcon() {
        return materialIcon;
    }

    public void setMaterialIcon(String[] materialIcon) {
        this.materialIcon = materialIcon;
    }

    public int[] getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int[] materialType) {
        this.materialType = materialType;
    }

    public int[] getMaterialSubType() {
        return materialSubType;
    }

    public void setMaterialSubType(int[] materialSubType) {
        this.materialSubType = materialSubType;
    }

    public int[] getMaterialQuality() {
        return materialQuality;
    }

    public void setMaterialQuality(int[] materialQuality) {
        this.materialQuality = materialQuality;
    }

    public int[] getMaterialRank() {
        return materialRank;
    }

    public void setMaterialRank(int[] materialRank) {
        this.materialRank = materialRank;
    }

    public int[] getMaterialCurrLevel() {
        return materialCurrLevel;
    }

    /**
     * Stored without any comparison to materialMaxLevel; the two arrays are set and read
     * separately.
     */
    public void setMaterialCurrLevel(int[] materialCurrLevel) {
        this.materialCurrLevel = materialCurrLevel;
    }

    public int[] getMaterialMaxLevel() {
        return materialMaxLevel;
    }

    public void setMaterialMaxLevel(int[] materialMaxLevel) {
        this.materialMaxLevel = materialMaxLevel;
    }

    public int[] getMaterialCombat() {
        return materialCombat;
    }

    public void setMaterialCombat(int[] materialCombat) {
        this.materialCombat = materialCombat;
    }

    public int[] getSuitId() {
        return suitId;
    }

    public void setSuitId(int[] suitId) {
        this.suitId = suitId;
    }

    /**
     * Returns null until setUseLevel is called with an array.
     */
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

    /**
     * Although the other gene values are single ints, this one is an int array, returned by
     * reference.
     */
    public int[] getGeneAdvancedNum() {
        return geneAdvancedNum;
    }

    public void setGeneAdvancedNum(int[] geneAdvancedNum) {
        this.geneAdvancedNum = geneAdvancedNum;
    }

    /**
     * Returns null if setAcquireScript was never called, and otherwise the array given to it.
     */
    public String[] getAcquireScript() {
        return acquireScript;
    }

    public void setAcquireScript(String[] acquireScript) {
        this.acquireScript = acquireScript;
    }

    /**
     * The bytes are never read or parsed in this class; the returned array is the same one that
     * was set.
     */
    public byte[] getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }

    /**
     * Passes the fixed bytes 21 and 28 with idx and total straight to AbstractData; this class
     * stores neither idx nor total itself.
     */
    public GetGeneInfoOk(int idx, int total) {
        super((byte) 21, (byte) 28, idx, total);
    }

    /**
     * Uses the same fixed bytes without idx and total, leaving them to AbstractData's two-argument
     * constructor.
     */
    public GetGeneInfoOk() {
        super((byte) 21, (byte) 28);
    }
}
