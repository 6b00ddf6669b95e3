/*
 * Request message for the byte pair 21 and 96 carrying one int skillId. It is 0 until setSkillId
 * runs and is stored without a range check.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|96 升级神器技能(0x60,96)
 */
public class UpgradeWeaponSkill extends AbstractData {

    private int skillId;

    public UpgradeWeaponSkill(int sessionID, int serial) {
        super((byte) 21, (byte) 96, sessionID, serial);
    }

    public UpgradeWeaponSkill() {
        super((byte) 21, (byte) 96);
    }

    public int getSkillId() {
        return skillId;
    }

    public void setSkillId(int skillId) {
        this.skillId = skillId;
    }

}
