/*
 * Holds a list of players as per-player arrays: ids, names, sex, levels, combat, friend and robot
 * flags, and animation code counts and codes. It also holds a block of item arrays, one flat
 * otherInfo byte array, and two scalar ints, friendUseNum and friendMaxNum. Every accessor stores
 * or returns the exact reference it is given, so arrays are shared with callers, not copied. The
 * constructors pass the byte pair 63 and 21 to AbstractData, one above the 20 used by
 * GetFriendCheerList.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 返回好友激励代理列表
 */
public class GetFriendCheerListOk extends AbstractData {
	
	/**  玩家ID */
    private int[] playerIds;
    /**  玩家名字 */
    private String[] playerNames;
    /**  玩家性别 */
    private int[] playerSex;
    /**  玩家等级 */
    private int[] playerLevels;
    /**  玩家战斗力 */
    private int[] playerCombat;
    /**  是否是好友 */
    private boolean[] isFriend;
    /**  是否是机器人 */
    private boolean[] isRobot;
    
    /** 玩家动画码数量  */
    private int[] playerAnimationIndexCount; 
    /** 玩家动画码  */
    private String[] playerAnimationIndexCode;
    ////////////好友战士信息//////////////////
    /**  物品ID */
    private int[] itemId;
    /**  物品名称 */
    private String[] itemName;
    /**  物品图标 */
    private String[] itemIcon;
    /**  装备类型 */
    private int[] itemType;
    /**  装备子类型 */
    private int[] itemSubType;
    /**  物品品质 */
    private int[] itemQuality;
    /**  物品阶品级别 */
    private int[] itemRank;
    /**  物品当前阶品级别 */
    private int[] itemCurrLevel;
    /**  物品阶品最高级别 */
    private int[] itemMaxLevel;
    /**  武器战斗力 */
    private int[] combat;
    /**  套装ID */
    private int[] suitId;
    /**  装备使用等级 */
    private int[] useLevel;
    /**  动画基础码 */
    private String[] animationIndexCode;
    /**  其它信息（格式根据不同的子类而变化） */
    private byte[] otherInfo;
    /**  好友代理使用数量 */
    private int friendUseNum;
    /**  好友代理最大数量 */
    private int friendMaxNum;

    public GetFriendCheerListOk(int sessionId, int timestamp) {
        super((byte) 63, (byte) 21, sessionId, timestamp);
    }

    /**
     * Takes only the byte pair, leaving the session id and timestamp to AbstractData's
     * two-argument form.
     */
    public GetFriendCheerListOk() {
        super((byte) 63, (byte) 21);
    }

    /**
     * Returns the same array that setPlayerIds stored; changes made through it show in this
     * object.
     */
    public int[] getPlayerIds(){
        return playerIds;
    }

    public void setPlayerIds(int[] playerIds){
        this.playerIds = playerIds;
    }

    public String[] getPlayerNames(){
        return playerNames;
    }

    public void setPlayerNames(String[] playerNames){
        this.playerNames = playerNames;
    }

    public int[] getPlayerLevels(){
        return playerLevels;
    }

    public void setPlayerLevels(int[] playerLevels){
        this.playerLevels = playerLevels;
    }

    public int[] getPlayerCombat(){
        return playerCombat;
    }

    public void setPlayerCombat(int[] playerCombat){
        this.playerCombat = playerCombat;
    }

    public boolean[] getIsFriend(){
        return isFriend;
    }

    public void setIsFriend(boolean[] isFriend){
        this.isFriend = isFriend;
    }

    /**
     * The field is null until setIsRobot runs; its entries are whatever booleans the caller put in
     * the array.
     */
    public boolean[] getIsRobot(){
        return isRobot;
    }

    public void setIsRobot(boolean[] isRobot){
        this.isRobot = isRobot;
    }

    /**
     * The counts and the flat playerAnimationIndexCode array are set separately, and this class
     * never splits the codes by these counts.
     */
    public int[] getPlayerAnimationIndexCount(){
        return playerAnimationIndexCount;
    }

    public void setPlayerAnimationIndexCount(int[] playerAnimationIndexCount){
        this.playerAnimationIndexCount = playerAnimationIndexCount;
    }

    public String[] getPlayerAnimationIndexCode(){
        return playerAnimationIndexCode;
    }

    public void setPlayerAnimationIndexCode(String[] playerAnimationIndexCode){
        this.playerAnimationIndexCode = playerAnimationIndexCode;
    }

    /**
     * Sex is an int per player, and this class enforces no range on it.
     */
    public int[] getPlayerSex(){
        return playerSex;
    }

    public void setPlayerSex(int[] playerSex){
        this.playerSex = playerSex;
    }

    /**
     * The item arrays are kept apart from the player arrays, and the class links no item to any
     * player; any pairing is left to the code that fills and reads them.
     */
    public int[] getItemId(){
        return itemId;
    }

    public void setItemId(int[] itemId){
        this.itemId = itemId;
    }

    public String[] getItemName(){
        return itemName;
    }

    public void setItemName(String[] itemName){
        this.itemName = itemName;
    }

    public String[] getItemIcon(){
        return itemIcon;
    }

    public void setItemIcon(String[] itemIcon){
        this.itemIcon = itemIcon;
    }

    public int[] getItemType(){
        return itemType;
    }

    public void setItemType(int[] itemType){
        this.itemType = itemType;
    }

    public int[] getItemSubType(){
        return itemSubType;
    }

    public void setItemSubType(int[] itemSubType){
        this.itemSubType = itemSubType;
    }

    public int[] getItemQuality(){
        return itemQuality;
    }

    public void setItemQuality(int[] itemQuality){
        this.itemQuality = itemQuality;
    }

    public int[] getItemRank(){
        return itemRank;
    }

    public void setItemRank(int[] itemRank){
        this.itemRank = itemRank;
    }

    public int[] getItemCurrLevel(){
        return itemCurrLevel;
    }

    public void setItemCurrLevel(int[] itemCurrLevel){
        this.itemCurrLevel = itemCurrLevel;
    }

    public int[] getItemMaxLevel(){
        return itemMaxLevel;
    }

    public void setItemMaxLevel(int[] itemMaxLevel){
        this.itemMaxLevel = itemMaxLevel;
    }

    public int[] getCombat(){
        return combat;
    }

    public void setCombat(int[] combat){
        this.combat = combat;
    }

    public int[] getSuitId(){
        return suitId;
    }

    public void setSuitId(int[] suitId){
        this.suitId = suitId;
    }

    public int[] getUseLevel(){
        return useLevel;
    }

    public void setUseLevel(int[] useLevel){
        this.useLevel = useLevel;
    }

    public String[] getAnimationIndexCode(){
        return animationIndexCode;
    }

    public void setAnimationIndexCode(String[] animationIndexCode){
        this.animationIndexCode = animationIndexCode;
    }

    /**
     * This is one flat byte array for all items, not one per item, and it is returned by
     * reference.
     */
    public byte[] getOtherInfo(){
        return otherInfo;
    }

    /**
     * A null argument is stored as is and clears the field.
     */
    public void setOtherInfo(byte[] otherInfo){
        this.otherInfo = otherInfo;
    }

    /**
     * Returns 0 until set. Nothing here compares it with friendMaxNum, so a use count above the
     * maximum is kept as given.
     */
    public int getFriendUseNum(){
        return friendUseNum;
    }

    public void setFriendUseNum(int friendUseNum){
        this.friendUseNum = friendUseNum;
    }

    /**
     * Starts at 0 like any int field, so an unset maximum reads as zero.
     */
    public int getFriendMaxNum(){
        return friendMaxNum;
    }

    public void setFriendMaxNum(int friendMaxNum){
        this.friendMaxNum = friendMaxNum;
    }
}
