/*
 * Holds a list of chapters as one array per attribute: ids, names, star totals, scene ids, icons,
 * pass and receive flags, coordinates, levels, update times, and the open-function counts, codes,
 * icons and titles. needLevelRemark is the one field that is a single value rather than an array.
 * Every setter stores the given array reference unchanged, and every getter returns that same
 * reference, so nothing is copied in either direction. Nothing in the class ties the arrays'
 * lengths together, and each field stays null until its setter runs.
 */
package com.privelix.empire.protocol.data.points;

import com.privelix.protocol.data.AbstractData;

/**
 * 常规副本列表
 */
public class GetChapterListOk extends AbstractData {
	
	/** 章节ID */
    private int[] chapterId;
    /** 章节名字 */
    private String[] chapterName;
    /**  通关总星数 */
    private int[] totalStar;
    /**  场景关卡ID */
    private int[] scenesId;
    /**  场景图标 */
    private String[] icon;
    /**  是否通过 */
    private boolean[] isPass;
    /**  坐标 */
    private String[] coordinate;
    /** 建筑图标 */
    private String[] architectureIcon;
    /**  所需等级 */
    private int[] needLevel;
    /**  是否可领取章节奖励 */
    private boolean[] isReceive;
    /**  更新时间 */
    private String[] updateTime;
    /**  所需等级的备注描述 */
    private String needLevelRemark;
    /**  推荐等级 */
    private int[] suggestLevel;
    /**  此场景开启的玩法功能种类数量 */
    private int[] openFunctionCount;
    /**  此场景开启的玩法功能代号 */
    private String[] openFunctionNumberIcon;
    /**  此场景开启的玩法功能图标 */
    private String[] openFunctionIcon;
    /**  此场景开启的玩法功能名称 */
    private String[] openFunctionTitle;


    /**
     * Passes the session id and timestamp on with the byte pair 63 and 2; the second byte is one
     * above the 1 used by GetChapterList.
     */
    public GetChapterListOk(int sessionId, int timestamp) {
        super((byte) 63, (byte) 2, sessionId, timestamp);
    }

    /**
     * Takes only the byte pair and uses AbstractData's two-argument form.
     */
    public GetChapterListOk() {
        super((byte) 63, (byte) 2);
    }

    public int[] getChapterId(){
        return chapterId;
    }

    public void setChapterId(int[] chapterId){
        this.chapterId = chapterId;
    }

    public String[] getChapterName(){
        return chapterName;
    }

    public void setChapterName(String[] chapterName){
        this.chapterName = chapterName;
    }

    public int[] getScenesId(){
        return scenesId;
    }

    public void setScenesId(int[] scenesId){
        this.scenesId = scenesId;
    }

    public String[] getIcon(){
        return icon;
    }

    public void setIcon(String[] icon){
        this.icon = icon;
    }

    /**
     * Returns null until setIsPass runs, because array fields start null.
     */
    public boolean[] getIsPass(){
        return isPass;
    }

    public void setIsPass(boolean[] isPass){
        this.isPass = isPass;
    }

    public int[] getTotalStar(){
        return totalStar;
    }

    public void setTotalStar(int[] totalStar){
        this.totalStar = totalStar;
    }

    public String[] getCoordinate(){
        return coordinate;
    }

    public void setCoordinate(String[] coordinate){
        this.coordinate = coordinate;
    }

    public String[] getArchitectureIcon(){
        return architectureIcon;
    }

    public void setArchitectureIcon(String[] architectureIcon){
        this.architectureIcon = architectureIcon;
    }

    public int[] getNeedLevel(){
        return needLevel;
    }
    
    public boolean[] getIsReceive(){
        return isReceive;
    }

    public void setIsReceive(boolean[] isReceive){
        this.isReceive = isReceive;
    }

    public void setNeedLevel(int[] needLevel){
        this.needLevel = needLevel;
    }

    public String[] getUpdateTime(){
        return updateTime;
    }

    public void setUpdateTime(String[] updateTime){
        this.updateTime = updateTime;
    }

    /**
     * needLevelRemark is one string, not one per chapter like the arrays around it.
     */
    public String getNeedLevelRemark(){
        return needLevelRemark;
    }

    public void setNeedLevelRemark(String needLevelRemark){
        this.needLevelRemark = needLevelRemark;
    }

    public int[] getSuggestLevel(){
        return suggestLevel;
    }

    public void setSuggestLevel(int[] suggestLevel){
        this.suggestLevel = suggestLevel;
    }

    /**
     * Holds one int per entry. The function code, icon and title arrays that follow are set
     * separately, and this class does not split or size them by these counts.
     */
    public int[] getOpenFunctionCount(){
        return openFunctionCount;
    }

    public void setOpenFunctionCount(int[] openFunctionCount){
        this.openFunctionCount = openFunctionCount;
    }

    public String[] getOpenFunctionNumberIcon(){
        return openFunctionNumberIcon;
    }

    public void setOpenFunctionNumberIcon(String[] openFunctionNumberIcon){
        this.openFunctionNumberIcon = openFunctionNumberIcon;
    }

    public String[] getOpenFunctionIcon(){
        return openFunctionIcon;
    }

    public void setOpenFunctionIcon(String[] openFunctionIcon){
        this.openFunctionIcon = openFunctionIcon;
    }

    public String[] getOpenFunctionTitle(){
        return openFunctionTitle;
    }

    public void setOpenFunctionTitle(String[] openFunctionTitle){
        this.openFunctionTitle = openFunctionTitle;
    }
}
