/*
 * Message describing a boss fight as it starts, built with codes 89 and 16. It carries the boss's
 * combat stats, total and remaining hit points, timing limits, UI template and image, skills,
 * special effects and level. A hasData flag travels alongside a pointsData byte array. Special
 * effects are split into a type array and a value array that are set separately. All fields read
 * as zero, false or null until their setters run.
 */
package com.privelix.empire.protocol.data.warboss;

import com.privelix.protocol.data.AbstractData;

/**
 * 开始BOSS战的反馈
 */
public class BeginWarBossOk extends AbstractData {
    /**
     * The note calls this a cooperative battle ID; BeginWarBossSubOk names its counterpart
     * subBossId.
     */
    private int bossId;            // 合作战斗唯一ID
    /**
     * This flag and pointsData are set independently, and no code here keeps them consistent, so a
     * reader should check both.
     */
    private boolean hasData;
    private byte[] pointsData;
    private String updateTime;    // 刷新时间
    private String fileName;    // bossUI图片名字
    private int attack;            // boss总攻击力
    private int defense;        // boss总防御力
    private int crit;            // boss总暴击率
    private int accurate;        // boss总命中率
    /**
     * Total and remaining hit points are held as strings, unlike the int attack and defense, so
     * comparing or subtracting them first needs parsing by the reader.
     */
    private String hp;            // boss总血量
    private String remainderHp;    // boss剩余血量
    /**
     * battleTime counts hours, while coolDown and submitHurtTime count seconds; a 2-hour limit
     * equals 7200 in the units of the other two.
     */
    private int battleTime;        // boss战斗期限(小时，单位：小时)
    private int bossTemplate;    // bossUI模板
    private int beginType;        // boss出场类型
    private int coolDown;          // 秒 boss的冷却时间
    private String skillList;      // 技能列表
    private int submitHurtTime;      // 秒 伤害上报间隔时间
    /**
     * effectType and effectValue are separate arrays. effectType[i] and effectValue[i] describe
     * one effect only if whoever fills them keeps the indexes aligned, for example type 3 at index
     * 0 with value 10 at index 0.
     */
    private int[] effectType;      // boss的特殊效果类型 （1=恐惧|2=暗疗|3=吸血|4=反噬|5=嘲讽|6=神佑|7=霸体|8=幻象|9=弱点洞察|10=净化场|11=求生本能|12=生命汲取|13=吸星）
    private int[] effectValue;      // boss的特殊效果点数
    private int bossLevel;      // boss的等级
    
    public BeginWarBossOk(int sessionId, int sequenceId) {
        super((byte) 89, (byte) 16, sessionId, sequenceId);
    }
    
    public BeginWarBossOk() {
        super((byte) 89, (byte) 16);
    }
    
    public int getBossId() {
        return bossId;
    }
    
    public void setBossId(int bossId) {
        this.bossId = bossId;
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
    
    public String getRemainderHp() {
        return remainderHp;
    }
    
    public void setRemainderHp(String remainderHp) {
        this.remainderHp = remainderHp;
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
    
    public int getCoolDown() {
        return coolDown;
    }
    
    public void setCoolDown(int coolDown) {
        this.coolDown = coolDown;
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
    
    public int getSubmitHurtTime() {
        return submitHurtTime;
    }
    
    public void setSubmitHurtTime(int submitHurtTime) {
        this.submitHurtTime = submitHurtTime;
    }
    
    public int[] getEffectType() {
        return effectType;
    }
    
    public void setEffectType(int[] effectType) {
        this.effectType = effectType;
    }
    
    public int[] getEffectValue() {
        return effectValue;
    }
    
    public void setEffectValue(int[] effectValue) {
        this.effectValue = effectValue;
    }
    
    public int getBossLevel() {
        return bossLevel;
    }
    
    public void setBossLevel(int bossLevel) {
        this.bossLevel = bossLevel;
    }
    
}
