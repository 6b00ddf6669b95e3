/*
 * Message carrying a single int, teamId, which stays 0 until setTeamId runs. It uses the
 * AbstractData byte pair 0x78, 0x0B, and one constructor also passes a session id and serial.
 */
package com.privelix.empire.protocol.data.hero;

import com.privelix.protocol.data.AbstractData;

/**
 * @Description 查看车队详情
 **/
public class SearchTeam extends AbstractData {

    private int teamId;

    public SearchTeam(int sessionId, int serial) {
        super((byte) 0x78, (byte) 0x0B, sessionId, serial);
    }


    public SearchTeam() {
        super((byte) 0x78, (byte) 0x0B);
    }

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

}
