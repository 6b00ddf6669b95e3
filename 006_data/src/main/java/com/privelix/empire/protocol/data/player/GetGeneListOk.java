/*
 * Carries a gene list result in two layers: single values that describe the whole view, such as
 * top star, player star, current star, map name and icon, start point and total combat, and arrays
 * for unlocked skills, genes and materials. Each getter returns one field and each setter assigns
 * one field, with no checks or derived values. Arrays are stored and returned by reference, and
 * nothing here keeps the arrays at matching lengths. Both constructors hand the fixed bytes 21 and
 * 26 to AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

public class GetGeneListOk extends AbstractData {

    /**
     * Separate from playerGeneStar and curStar; setting one of the three star values leaves the
     * other two unchanged.
     */
    private int maxGeneStar;//神将最高阶

    private int playerGeneStar;//玩家神将阶

    /**
     * A single string, where the gene info class keeps animation codes as an array.
     */
    private String nextAnimationIndexCode;//下一阶动画id

    private int curStar;//当前星级

    private String geneMapName;//神将地图名称

    private String geneMapNameIcon;//神将地图名称icon

    /**
     * Declared with the brackets after the name, which Java treats the same as String[]; null
     * until set.
     */
    private String unlockSkillName[];//当前神将地图技能名称

    private String unlockSkillIcon[];//当前神将地图技能icon

    private String unlockSkillRemark[];//当前神将地图技能效果

    private int startGeneId;//神将起始点id

    /**
     * A coordinate kept as one String, so its format is whatever the filling code writes.
     */
    private String startGeneCoordinate;//神将起始点坐标

    /**
     * A single total given by whoever sets it; it is not summed from the per-gene arrays here.
     */
    private int geneTotalCombat;//神将总战力

    private int geneId[];//神将id

    private String geneIcon[];//神将Icon

    private int geneQuality[];//神将品质

    private int geneLevel[];//神将等级

    private int geneGold[];//神将星魂价值

    private String geneDirection[];//神将方位

    /**
     * A String array, while geneId beside it holds ints.
     */
    private String nextGeneId[];//神将关联id

    private int geneMainAttribute[];//神将主属性

    private int geneStatus[];//神将状态

    private int geneAdvancedCount[];//神将进阶数量

    private int geneAdvancedId[];//神将进阶id

    private int geneAdvancedNum[];//神将已进阶的次数

    /**
     * materialId and materialCount are separate arrays; this class does not pair their entries.
     */
    private int materialId[];//所需材料id

    private int materialCount[];//所需材料数量

    /**
     * An int array, so each entry can hold any int, not just two states.
     */
    private int geneIsEvolve[];//是否可进阶

    private int geneRealGold[];//神将真实的星魂价值

    private String worldIcon[];//世界地图神将icon


    public int getMaxGeneStar() {
        return maxGeneStar;
    }

    public void setMaxGeneStar(int maxGeneStar) {
        this.maxGeneStar = maxGeneStar;
    }

    public int getPlayerGeneStar() {
        return playerGeneStar;
    }

    public void setPlayerGeneStar(int playerGeneStar) {
        this.playerGeneStar = playerGeneStar;
    }

    public String getNextAnimationIndexCode() {
        return nextAnimationIndexCode;
    }

    public void setNextAnimationIndexCode(String nextAnimationIndexCode) {
        this.nextAnimationIndexCode = nextAnimationIndexCode;
    }

    public int getCurStar() {
        return curStar;
    }

    public void setCurStar(int curStar) {
        this.curStar = curStar;
    }

    public String getGeneMapName() {
        return geneMapName;
    }

    public void setGeneMapName(String geneMapName) {
        this.geneMapName = geneMapName;
    }

    public String getGeneMapNameIcon() {
        return geneMapNameIcon;
    }

    public void setGeneMapNameIcon(String geneMapNameIcon) {
        this.geneMapNameIcon = geneMapNameIcon;
    }

    public String[] getUnlockSkillName() {
        return unlockSkillName;
    }

    public void setUnlockSkillName(String[] unlockSkillName) {
        this.unlockSkillName = unlockSkillName;
    }

    public String[] getUnlockSkillIcon() {
        return unlockSkillIcon;
    }

    public void setUnlockSkillIcon(String[] unlockSkillIcon) {
        this.unlockSkillIcon = unlockSkillIcon;
    }

    public String[] getUnlockSkillRemark() {
        return unlockSkillRemark;
    }

    public void setUnlockSkillRemark(String[] unlockSkillRemark) {
        this.unlockSkillRemark = unlockSkillRemark;
    }

    public int getStartGeneId() {
        return startGeneId;
    }

    public void setStartGeneId(int startGeneId) {
        this.startGeneId = startGeneId;
    }

    public String getStartGeneCoordinate() {
        return startGeneCoordinate;
    }

    public void setStartGeneCoordinate(String startGeneCoordinate) {
        this.startGeneCoordinate = startGeneCoordinate;
    }

    public int getGeneTotalCombat() {
        return geneTotalCombat;
    }

    public void setGeneTotalCombat(int geneTotalCombat) {
        this.geneTotalCombat = geneTotalCombat;
    }

    /**
     * Returns the stored array, not a copy; changing its entries changes what later getters
     * return.
     */
    public int[] getGeneId() {
        return geneId;
    }

    /**
     * Stores the caller's array by reference; null is accepted and later reads return null.
     */
    public void setGeneId(int[] geneId) {
        this.geneId = geneId;
    }

    public String[] getGeneIcon() {
        return geneIcon;
    }

    public void setGeneIcon(String[] geneIcon) {
        this.geneIcon = geneIcon;
    }

    public int[] getGeneQuality() {
        return geneQuality;
    }

    public void setGeneQuality(int[] geneQuality) {
        this.geneQuality = geneQuality;
    }

    public int[] getGeneLevel() {
        return geneLevel;
    }

    public void setGeneLevel(int[] geneLevel) {
        this.geneLevel = geneLevel;
    }

    public int[] getGeneGold() {
        return geneGold;
    }

    public void setGeneGold(int[] geneGold) {
        this.geneGold = geneGold;
    }

    public String[] getGeneDirection() {
        return geneDirection;
    }

    public void setGeneDirection(String[] geneDirection) {
        this.geneDirection = geneDirection;
    }

    public String[] getNextGeneId() {
        return nextGeneId;
    }

    public void setNextGeneId(String[] nextGeneId) {
        this.nextGeneId = nextGeneId;
    }

    /**
     * The accessors for geneStatus come before those for geneMainAttribute, the reverse of the
     * field order; this has no effect on behaviour.
     */
    public int[] getGeneStatus() {
        return geneStatus;
    }

    public void setGeneStatus(int[] geneStatus) {
        this.geneStatus = geneStatus;
    }

    public int[] getGeneMainAttribute() {
        return geneMainAttribute;
    }

    public void setGeneMainAttribute(int[] geneMainAttribute) {
        this.geneMainAttribute = geneMainAttribute;
    }

    public int[] getGeneAdvancedCount() {
        return geneAdvancedCount;
    }

    public void setGeneAdvancedCount(int[] geneAdvancedCount) {
        this.geneAdvancedCount = geneAdvancedCount;
    }

    public int[] getGeneAdvancedId() {
        return geneAdvancedId;
    }

    public void setGeneAdvancedId(int[] geneAdvancedId) {
        this.geneAdvancedId = geneAdvancedId;
    }

    public int[] getGeneAdvancedNum() {
        return geneAdvancedNum;
    }

    public void setGeneAdvancedNum(int[] geneAdvancedNum) {
        this.geneAdvancedNum = geneAdvancedNum;
    }

    public int[] getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int[] materialId) {
        this.materialId = materialId;
    }

    public int[] getMaterialCount() {
        return materialCount;
    }

    public void setMaterialCount(int[] materialCount) {
        this.materialCount = materialCount;
    }

    public int[] getGeneIsEvolve() {
        return geneIsEvolve;
    }

    public void setGeneIsEvolve(int[] geneIsEvolve) {
        this.geneIsEvolve = geneIsEvolve;
    }

    /**
     * Independent of getGeneGold; the two arrays are set separately and not compared.
     */
    public int[] getGeneRealGold() {
        return geneRealGold;
    }

    public void setGeneRealGold(int[] geneRealGold) {
        this.geneRealGold = geneRealGold;
    }

    /**
     * Returns null unless setWorldIcon was called.
     */
    public String[] getWorldIcon() {
        return worldIcon;
    }

    public void setWorldIcon(String[] worldIcon) {
        this.worldIcon = worldIcon;
    }

    /**
     * Passes the fixed bytes 21 and 26 with idx and total to AbstractData and stores nothing
     * itself.
     */
    public GetGeneListOk(int idx, int total) {
        super((byte) 21, (byte) 26, idx, total);
    }

    /**
     * Same fixed bytes without idx and total; AbstractData's two-argument constructor handles the
     * rest.
     */
    public GetGeneListOk() {
        super((byte) 21, (byte) 26);
    }

}
