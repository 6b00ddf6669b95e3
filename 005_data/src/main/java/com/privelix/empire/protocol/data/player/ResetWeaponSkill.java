/*
 * Request with no payload: both constructors give AbstractData the byte pair 21 and 98, and no
 * other data is held.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|98 重置神器技能(0x62,98)
 */
public class ResetWeaponSkill extends AbstractData {

    public ResetWeaponSkill(int sessionID, int serial) {
        super((byte) 21, (byte) 98, sessionID, serial);
    }

    public ResetWeaponSkill() {
        super((byte) 21, (byte) 98);
    }

}
