package com.privelix.empire.protocol.data.consortia;

import com.privelix.protocol.data.AbstractData;

/**
 * 开始公会boss返回(0x5626):开始公会boss返回<br>
 * 匹配类: 无 <br>
 * 后续:无<br>
 */
public class BeginConsortiaBossOk extends AbstractData {

    private int consortiaBossId;// 公会BOSSID
    private boolean hasData;// 是否有挑战数据
    /**
     * The array is stored by reference, not copied, and is null until set.
     */
    private byte[] pointsData;// 点数集合
    /**
     * A free string, null until set; no time format is checked here.
     */
    private String updateTime;// 双方上次操作时间
    // 故乡
    private String fileName;// 配置
    private int attack;// 攻击力
    private int defense;// 防御 力
    private int crit;// 暴击
    private int accurate;// 命中
    /**
     * hp and remainderHp are separate fields, and nothing here keeps remainderHp at or below hp.
     */
    private int hp;// 当前hp
    private int remainderHp;// 剩余hp
    /**
     * The value is a round count despite the word "Time" in its name.
     */
    private int battleTime;// 回合数
    private int bossTemplate;// 怪物模板
    /**
     * Unlike the request's comment, 1 here means taking the reward without fighting; nothing here
     * checks that the two values match.
     */
    private int beginType;// 0正常挑战 1不挑战直接领取奖励
    /**
     * The unit of the cooldown is not set here.
     */
    private int coolDown;// 公会boss入场券冷却cd
    /**
     * Held as a single string, so any list format is left to whoever reads it.
     */
    private String skillList;// 公会boss技能
    /**
     * No range is enforced, so a negative or zero count passes through unchanged.
     */
    private int submitHurtTime;// 可提交伤害次数
    private int attackAdd;// 攻击力加成

    /**
     * Type 0x56 and subtype 0x26 identify this reply, which is paired with the 0x25 request.
     */
    public BeginConsortiaBossOk(int mid, int sid) {
        super((byte) 0x56, (byte) 0x26, mid, sid);
    }

    public BeginConsortiaBossOk() {
        super((byte) 0x56, (byte) 0x26);
    }

    /**
     * 公会BOSSID
     */
    public int getConsortiaBossId() {
        return consortiaBossId;
    }

    /**
     * 公会BOSSID
     *
     * @param consortiaBossId
     */
    public void setConsortiaBossId(int consortiaBossId) {
        this.consortiaBossId = consortiaBossId;
    }

    /**
     * 是否有挑战数据
     */
    public boolean getHasData() {
        return hasData;
    }

    /**
     * 是否有挑战数据
     *
     * @param hasData
     */
    public void setHasData(boolean hasData) {
        this.hasData = hasData;
    }

    /**
     * 点数集合
     */
    public byte[] getPointsData() {
        return pointsData;
    }

    /**
     * 点数集合
     *
     * @param pointsData
     */
    public void setPointsData(byte[] pointsData) {
        this.pointsData = pointsData;
    }

    /**
     * 双方上次操作时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 双方上次操作时间
     *
     * @param updateTime
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 故乡 配置
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * 故乡-配置
     *
     * @param fileName
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * 攻击力
     *
     * @return the attack
     */
    public int getAttack() {
        return attack;
    }

    /**
     * 攻击力
     *
     * @param attack
     *            the attack to set
     */
    public void setAttack(int attack) {
        this.attack = attack;
    }

    /**
     * 防御 力
     *
     * @return the defense
     */
    public int getDefense() {
        return defense;
    }

    /**
     * 防御 力
     *
     * @param defense
     *            the defense to set
     */
    public void setDefense(int defense) {
        this.defense = defense;
    }

    /**
     * 暴击
     *
     * @return the crit
     */
    public int getCrit() {
        return crit;
    }

    /**
     * 暴击
     *
     * @param crit
     *            the crit to set
     */
    public void setCrit(int crit) {
        this.crit = crit;
    }

    /**
     * 剩余hp
     */
    public int getRemainderHp() {
        return remainderHp;
    }

    /**
     * 剩余hp
     *
     * @param remainderHp
     */
    public void setRemainderHp(int remainderHp) {
        this.remainderHp = remainderHp;
    }

    /**
     * 当前hp
     */
    public int getHp() {
        return hp;
    }

    /**
     * 当前hp
     *
     * @param hp
     */
    public void setHp(int hp) {
        this.hp = hp;
    }

    /**
     * 回合数
     */
    public int getBattleTime() {
        return battleTime;
    }

    /**
     * 回合数
     *
     * @param battleTime
     */
    public void setBattleTime(int battleTime) {
        this.battleTime = battleTime;
    }

    /**
     * 怪物模板 ID
     */
    public int getBossTemplate() {
        return bossTemplate;
    }

    /**
     * 怪物模板 ID
     *
     * @param bossTemplate
     */
    public void setBossTemplate(int bossTemplate) {
        this.bossTemplate = bossTemplate;
    }

    /**
     * 0正常挑战 1不挑战直接领取奖励
     */
    public int getBeginType() {
        return beginType;
    }

    /**
     * 0正常挑战 1不挑战直接领取奖励
     *
     * @param beginType
     */
    public void setBeginType(int beginType) {
        this.beginType = beginType;
    }

    /**
     * 公会boss入场券冷却cd
     */
    public int getCoolDown() {
        return coolDown;
    }

    /**
     * 公会boss入场券冷却cd
     *
     * @param coolDown
     */
    public void setCoolDown(int coolDown) {
        this.coolDown = coolDown;
    }

    /**
     * 命中
     *
     * @return the accurate
     */
    public int getAccurate() {
        return accurate;
    }

    /**
     * 命中
     *
     * @param accurate
     *            the accurate to set
     */
    public void setAccurate(int accurate) {
        this.accurate = accurate;
    }

    /**
     * 公会boss技能
     */
    public String getSkillList() {
        return skillList;
    }

    /**
     * 公会boss技能
     *
     * @param skillList
     */
    public void setSkillList(String skillList) {
        this.skillList = skillList;
    }

    /**
     * 可提交伤害次数
     */
    public int getSubmitHurtTime() {
        return submitHurtTime;
    }

    /**
     * 可提交伤害次数
     *
     * @param submitHurtTime
     */
    public void setSubmitHurtTime(int submitHurtTime) {
        this.submitHurtTime = submitHurtTime;
    }

    /**
     * 攻击力加成
     */
    public int getAttackAdd() {
        return attackAdd;
    }

    /**
     * 攻击力加成
     *
     * @param attackAdd
     */
    public void setAttackAdd(int attackAdd) {
        this.attackAdd = attackAdd;
    }
}
