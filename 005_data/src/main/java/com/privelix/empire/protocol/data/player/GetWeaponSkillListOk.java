/*
 * Reply message for the byte pair 21 and 95. It only holds values: one skill count and six arrays,
 * each stored and returned through a plain getter and setter.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|95 返回神器技能列表(0x5f,95)
 */
public class GetWeaponSkillListOk extends AbstractData {

    /**
     * Each array stays null until its setter runs. The setters keep the caller's array itself, not
     * a copy, so later edits to that array show through here.
     */
    private int[] unlockSkill;
    /**
     * The count is stored as given, and nothing here checks it against the length of any array.
     */
    private int skillNum;
    private int[] useSkill;
    private int[] openLevel;
    private int[] logtype;
    private int[] logskillId;
    /**
     * No code here makes these arrays the same length, so anything reading them by a shared index
     * has to check each length itself.
     */
    private String[] mes;

    public GetWeaponSkillListOk(int sessionID, int serial) {
        super((byte) 21, (byte) 95, sessionID, serial);
    }

    public GetWeaponSkillListOk() {
        super((byte) 21, (byte) 95);
    }

    public int[] getUnlockSkill() {
        return unlockSkill;
    }

    public void setUnlockSkill(int[] unlockSkill) {
        this.unlockSkill = unlockSkill;
    }

    public int getSkillNum() {
        return skillNum;
    }

    public void setSkillNum(int skillNum) {
        this.skillNum = skillNum;
    }

    public int[] getUseSkill() {
        return useSkill;
    }

    public void setUseSkill(int[] useSkill) {
        this.useSkill = useSkill;
    }

    public int[] getOpenLevel() {
        return openLevel;
    }

    public void setOpenLevel(int[] openLevel) {
        this.openLevel = openLevel;
    }

    public int[] getLogtype() {
        return logtype;
    }

    public void setLogtype(int[] logtype) {
        this.logtype = logtype;
    }

    public int[] getLogskillId() {
        return logskillId;
    }

    public void setLogskillId(int[] logskillId) {
        this.logskillId = logskillId;
    }

    public String[] getMes() {
        return mes;
    }

    public void setMes(String[] mes) {
        this.mes = mes;
    }

}
