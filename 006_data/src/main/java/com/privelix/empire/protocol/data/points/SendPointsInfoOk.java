/*
 * Carries one stage's details as a single message built on AbstractData: its id, type, clear state
 * and stars, stamina cost, the drop list as separate per-item arrays, text and update stamps,
 * route and map placement, entry needs and two finish arrays. Code fills it through the setters
 * and reads it back through the getters. No method here checks, converts or copies anything, so
 * each getter returns exactly what the matching setter last stored. Both constructors tag the
 * message with the same code pair (63, 11), and every field keeps its Java default until set.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 *  SendPointsInfoOk
 *  include：
 *  1.int  pointsId  地图点id（同时间只能进入一个）
 *  2.int  pointsType  关卡类型(0 普通关卡，1 首领关卡，2考验关卡，10活动关卡,3 世界boss 关卡)
 *  3.Boolean  isClearance  当前关卡是否打通
 *  4.int  star  当前关卡通关星级
 *  5.int  consume  当前关卡消耗体力
 *  6.String  maybeDropRemark  掉落提示文字
 *  7.int[]  itemId  当前关卡掉落物品id
 *  8.Strig[]  itemName  当前关卡掉落物品名
 *  9.String[]  itemIcon  当前关卡掉落物品图片
 *  10.int[]  itemType  当前关卡掉落物品类型(0 武将碎片，1 装备碎片，...)
 *  11.int[]  itemSubType  当前关卡掉落物品子类型
 *  12.int[]  itemQuality  当前关卡掉落物品品质(0白，1绿，2蓝，3紫，4橙，5红)
 *  13.int[]  itemRank  当前关卡掉落物品等级(6级至9级)
 *  14.int[]  itemCurrLevel  当前关卡掉落装备当前 精炼等级
 *  15.int[]  itemMaxLevel  当前关卡掉落装备最大 精炼等级
 *  16.int[]  combat  当前关卡掉落物品 分解可获得战魂数
 *  17.int[]  suitId  当前关卡掉落物品 套装id
 *  18.int[]  useLevel  当前关卡掉落物品 使用等级
 *  19.String[]  animationIndexCode  兵种资源包索引
 *  20.String  monsterData  当前关卡怪物数据
 *  21.String  remark  当前关卡说明文字
 *  22.String  story  当前关卡故事数据id
 *  23.String  infoUpdateTime  基本数据更新时间
 *  24.String  dataUpdateTime  其他数据更新时间
 *  25.Boolean  hasData  是否讲其他数据写入 byte
 *  26.byte[]  pointsData  体力购买及扫荡消耗道具预留区
 *  27.int  route  路线
 *  28.String  coordinate  坐标
 *  29.String  monsterIcon  怪物图标
 *  32.boolean  isStarReceive  星级宝箱是否可领取
 *  33.int  needLevel  需要等级
 *  34.int  needTaskId  需要任务id
 *
 */
public class SendPointsInfoOk extends AbstractData {

    //地图点id（同时间只能进入一个）
    private int pointsId;

    //关卡类型(0 普通关卡，1 首领关卡，2考验关卡，10活动关卡,3 世界boss关卡)
    private int pointsType;

    //当前关卡是否打通
    private boolean isClearance;

    //当前关卡通关星级
    private int star;

    //当前关卡消耗体力
    private int consume;

    //掉落提示文字
    private String maybeDropRemark;

    //当前关卡掉落物品id
    private int[] itemId;

    //当前关卡掉落物品名
    private String[] itemName;

    //当前关卡掉落物品图片
    private String[] itemIcon;

    //当前关卡掉落物品类型(0 武将碎片，1 装备碎片，...)
    private int[] itemType;

    //当前关卡掉落物品子类型
    private int[] itemSubType;

    //当前关卡掉落物品品质(0白，1绿，2蓝，3紫，4橙，5红)
    private int[] itemQuality;

    //当前关卡掉落装备等级(6级至9级)
    private int[] itemRank;

    //当前关卡掉落装备当前 精炼等级
    private int[] itemCurrLevel;

    //当前关卡掉落装备最大精炼等级
    private int[] itemMaxLevel;

    //当前关卡掉落装备分解可获得战魂数
    private int[] combat;

    //当前关卡掉落物品 套装id
    private int[] suitId;

    //当前关卡掉落物品 使用等级
    private int[] useLevel;

    //兵种资源包索引
    private String[] animationIndexCode;

    //当前关卡其他信息含 怪物数据，体力购买及扫荡消耗道具预留区
    private byte[] otherInfo;

    //当前关卡怪物数据
    private String monsterData;

    //当前关卡说明文字
    private String remark;

    //当前关卡故事数据id
    private String story;

    //基本数据更新时间
    private String infoUpdateTime;

    //其他数据更新时间
    private String dataUpdateTime;

    //是否讲其他数据写入 byte[]
    private boolean hasData;

    //体力购买及扫荡消耗道具预留区
    private byte[] pointsData;

    //关卡路线 1路线   2本地图另一路线    100路线只出现在第一张地图
    private int route;

    //关卡坐标      配表
    private String coordinate;

    //战斗怪物图标
    private String monsterIcon;

    //首领级掉落说明
    private String monsterRemark;

    //地图名字
    private String name;

    //地图图片
    private String icon;

    //地图对应发布前端章节id     配表
    private int chapterId;

    //是否领取了星级宝箱
    private boolean isStarReceive;

    //关卡需求等级
    private int needLevel;

    //关卡需求任务id
    private int needTaskId;

    //前置任务描述
    private String taskName;

    /**
     * Stored as given and null until setFinishStatus is called; nothing here ties its length to
     * finishContent.
     */
    private boolean[] finishStatus;

    /**
     * Like finishStatus, this array is null by default and is never checked against it, so code
     * that reads the two by the same index must check both lengths itself.
     */
    private String[] finishContent;

    /**
     * Hands sequenceId and status to AbstractData with the fixed codes (63, 11). No payload field
     * is set here, so ints read 0, booleans false, and arrays and strings null until the setters
     * run.
     */
    public SendPointsInfoOk(int sequenceId, int status) {
        super((byte) 63, (byte) 11, sequenceId, status);
    }

    /**
     * Uses the same two codes but passes no sequenceId or status, so those stay at whatever the
     * two-argument AbstractData constructor leaves. A change to either code byte must be made in
     * both constructors, or the two forms stop tagging the same message.
     */
    public SendPointsInfoOk() {
        super((byte) 63, (byte) 11);
    }

    public int getPointsId() {
        return pointsId;
    }

    public void setPointsId(int pointsId) {
        this.pointsId = pointsId;
    }

    /**
     * An unset message reads type 0, which the field comment lists as an ordinary stage, so a
     * reply built without setPointsType shows as normal rather than boss or event.
     */
    public int getPointsType() {
        return pointsType;
    }

    public void setPointsType(int pointsType) {
        this.pointsType = pointsType;
    }

    /**
     * Returns false until setIsClearance(true), so an unset reply marks the stage as not cleared.
     */
    public boolean getIsClearance() {
        return isClearance;
    }

    public void setIsClearance(boolean isClearance) {
        this.isClearance = isClearance;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    /**
     * Reads 0 until set, which shows as a stage that costs no stamina.
     */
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

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this message. The
     * same holds for every array getter below.
     */
    public int[] getItemId() {
        return itemId;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes to that array show up
     * in this message. Each item array is set on its own and none is checked against this one's
     * length; three ids with two names is kept as is.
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

    public String getMonsterData() {
        return monsterData;
    }

    public void setMonsterData(String monsterData) {
        this.monsterData = monsterData;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    /**
     * Kept as plain text; this class neither parses it nor compares it with dataUpdateTime.
     */
    public String getInfoUpdateTime() {
        return infoUpdateTime;
    }

    public void setInfoUpdateTime(String infoUpdateTime) {
        this.infoUpdateTime = infoUpdateTime;
    }

    public String getDataUpdateTime() {
        return dataUpdateTime;
    }

    public void setDataUpdateTime(String dataUpdateTime) {
        this.dataUpdateTime = dataUpdateTime;
    }

    public boolean getHasData() {
        return hasData;
    }

    /**
     * Only sets the flag and neither fills nor clears pointsData or otherInfo, so keeping the flag
     * in step with those arrays falls to the caller.
     */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    public byte[] getPointsData() {
        return pointsData;
    }

    /**
     * Stores the reference as given. Null is accepted, and it is what an unset message carries.
     */
    public void setPointsData(byte[] pointsData) {
        this.pointsData = pointsData;
    }

    /**
     * Reads 0 when unset, which is none of the route values 1, 2 or 100 listed in the field
     * comment.
     */
    public int getRoute() {
        return route;
    }

    public void setRoute(int route) {
        this.route = route;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public byte[] getOtherInfo() {
        return otherInfo;
    }

    /**
     * otherInfo and pointsData are separate fields, and setting one leaves the other untouched.
     */
    public void setOtherInfo(byte[] otherInfo) {
        this.otherInfo = otherInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getMonsterIcon() {
        return monsterIcon;
    }

    public void setMonsterIcon(String monsterIcon) {
        this.monsterIcon = monsterIcon;
    }

    /**
     * Returns false until set, so an unset reply shows the star chest as not received.
     */
    public boolean getIsStarReceive() {
        return isStarReceive;
    }

    public void setIsStarReceive(boolean isStarReceive) {
        this.isStarReceive = isStarReceive;
    }

    public String getMonsterRemark() {
        return monsterRemark;
    }

    public void setMonsterRemark(String monsterRemark) {
        this.monsterRemark = monsterRemark;
    }

    public int getNeedLevel() {
        return needLevel;
    }

    public void setNeedLevel(int needLevel) {
        this.needLevel = needLevel;
    }

    /**
     * Reads 0 when unset; this class gives 0 no meaning of its own.
     */
    public int getNeedTaskId() {
        return needTaskId;
    }

    public void setNeedTaskId(int needTaskId) {
        this.needTaskId = needTaskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public boolean[] getFinishStatus() {
        return finishStatus;
    }

    public void setFinishStatus(boolean[] finishStatus) {
        this.finishStatus = finishStatus;
    }

    public String[] getFinishContent() {
        return finishContent;
    }

    public void setFinishContent(String[] finishContent) {
        this.finishContent = finishContent;
    }
}
