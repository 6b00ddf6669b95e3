/*
 * Answer to a minion fight request, built with codes 89 and 8, one above the BeginWarBossSub
 * request's 7. Most of its fields mirror BeginWarBossOk's stats, timing, template and skill
 * fields. It has no remaining hit points, cooldown, report interval or special effect arrays. It
 * adds a byte array of attribute adjustments for the player and a minion level. Everything is set
 * through setters and reads as zero, false or null until then.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 小怪的战斗请求反馈
 */
public class BeginWarBossSubOk extends AbstractData {
    /**
     * Named subBossId here but bossSubId in the request and the other minion messages, so code
     * that maps between them must match the two names by hand.
     */
    private int subBossId;        // 合作战斗唯一ID
    private boolean hasData;
    private byte[] pointsData;
    private String updateTime;    // 刷新时间
    private String fileName;    // bossUI图片名字
    private int attack;            // boss总攻击力
    private int defense;        // boss总防御力
    private int crit;            // boss总暴击率
    private int accurate;        // boss总命中率
    private String hp;            // boss总血量
    /**
     * Counted in hours, so a value of 3 here means a 10800-second window.
     */
    private int battleTime;        // boss战斗期限(小时，单位：小时)
    private int bossTemplate;    // bossUI模板
    private int beginType;        // boss出场类型
    private String skillList;      // 技能列表
    /**
     * As Java bytes, each entry can hold only -128 to 127, so a percentage above 127 does not fit
     * in one entry.
     */
    private byte[] propertyAjust;  // 对玩家属性的加成[%]
    private int bossSubLevel; //小怪等级
    
    /**
     * Both constructors use codes 89 and 8; this one adds session and sequence IDs.
     */
    public BeginWarBossSubOk(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 8, sessionId, sequenceId);
    }
    
    public BeginWarBossSubOk() {
        super((byte) 89, (byte) 8);
    }
    
    public int getSubBossId() {
        return subBossId;
    }
    
    public void setSubBossId(int subBossId) {
        this.subBossId = subBossId;
    }
    
    public boolean getHasData() {
        return hasData;
    }
    
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }
    
    public byte[] getPointsData() {
        return pointsData;
    }
    
    public void setPointsData(byte[] pointsData) {
        this.pointsData = pointsData;
    }
    
    public String getUpdateTime() {
        return updateTime;
    }
    
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
    
    public String getFileName() {
        return fileName;
    }
    
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
    
    public int getAttack() {
        return attack;
    }
    
    public void setAttack(int attack) {
        this.attack = attack;
    }
    
    public int getDefense() {
        return defense;
    }
    
    public void setDefense(int defense) {
        this.defense = defense;
    }
    
    public int getCrit() {
        return crit;
    }
    
    public void setCrit(int crit) {
        this.crit = crit;
    }
    
    public String getHp() {
        return hp;
    }
    
    public void setHp(String hp) {
        this.hp = hp;
    }
    
    public int getBattleTime() {
        return battleTime;
    }
    
    public void setBattleTime(int battleTime) {
        this.battleTime = battleTime;
    }
    
    public int getBossTemplate() {
        return bossTemplate;
    }
    
    public void setBossTemplate(int bossTemplate) {
        this.bossTemplate = bossTemplate;
    }
    
    public int getBeginType() {
        return beginType;
    }
    
    public void setBeginType(int beginType) {
        this.beginType = beginType;
    }
    
    public int getAccurate() {
        return accurate;
    }
    
    public void setAccurate(int accurate) {
        this.accurate = accurate;
    }
    
    public String getSkillList() {
        return skillList;
    }
    
    public void setSkillList(String skillList) {
        this.skillList = skillList;
    }
    
    public byte[] getPropertyAjust() {
        return propertyAjust;
    }
    
    public void setPropertyAjust(byte[] propertyAjust) {
        this.propertyAjust = propertyAjust;
    }

    public int getBossSubLevel() {
        return bossSubLevel;
    }

    public void setBossSubLevel(int bossSubLevel) {
        this.bossSubLevel = bossSubLevel;
    }
    
    
}
