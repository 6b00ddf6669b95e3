/*
 * Request message with no payload: its only content is the byte pair 21 and 94 that each
 * constructor hands to AbstractData.
 */
package com.privelix.empire.protocol.data.player;

import com.privelix.protocol.data.AbstractData;

/**
 * 21|94 请求神器技能列表(0x5e,94)
 */
public class GetWeaponSkillList extends AbstractData {

    public GetWeaponSkillList(int sessionID, int serial) {
        super((byte) 21, (byte) 94, sessionID, serial);
    }

    public GetWeaponSkillList() {
        super((byte) 21, (byte) 94);
    }

}
