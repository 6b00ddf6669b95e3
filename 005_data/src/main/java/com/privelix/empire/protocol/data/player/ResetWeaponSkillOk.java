/*
 * Reply with no payload: the byte pair 21 and 99 passed by both constructors is all it adds to
 * AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|99 重置神器技能成功(0x63,99)
 */
public class ResetWeaponSkillOk extends AbstractData {

    public ResetWeaponSkillOk(int sessionID, int serial) {
        super((byte) 21, (byte) 99, sessionID, serial);
    }

    public ResetWeaponSkillOk() {
        super((byte) 21, (byte) 99);
    }

}
