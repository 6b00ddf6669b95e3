/*
 * Holds at most one team world boss, built from a cross-server create request. Each createBoss
 * call replaces the previous boss outright. The accessors fall back to defaults until a boss
 * exists: 0 for current HP, 10 for max rounds, and the HP setter does nothing.
 */
package com.privelix.empire.battle.service;

import com.privelix.empire.battle.bean.TeamWorldBoss;
import com.privelix.empire.protocol.data.teamworldboss.CrossCreateTeamWorldBoss;

/**
 * 组队世界BOSS数据管理
 */
public class TeamWorldBossService {

    /**
     * Null until the first createBoss call.
     */
    private TeamWorldBoss teamWorldBoss = null;

    public void createBoss(CrossCreateTeamWorldBoss createReq) {
        TeamWorldBoss teamWorldBoss = new TeamWorldBoss(createReq.getMapId());
        teamWorldBoss.setBossATK(createReq.getBossATK());
        teamWorldBoss.setBossLevel(createReq.getBossLevel());
        teamWorldBoss.setBossMaxHP(createReq.getBossMaxHp());
        teamWorldBoss.setBossNowHP(createReq.getBossNowHp());
        // The request's over time is taken as seconds from now and stored as an absolute
        // millisecond time; 600 becomes now + 600000.
        long overTime = System.currentTimeMillis() + createReq.getOverTime() * 1000;
        teamWorldBoss.setOverTime(overTime);
        teamWorldBoss.setMaxRound(createReq.getMaxRound());
        teamWorldBoss.setLevel(createReq.getLevel());
        teamWorldBoss.setServerId(createReq.getServerId());
        // The field is assigned only after every setter has run on the local object.
        this.teamWorldBoss = teamWorldBoss;
    }

    public long getBossNowHP() {
        if(null==teamWorldBoss){
            // Reports 0 HP when no boss has been created.
            return 0L;
        }
        return teamWorldBoss.getBossNowHP();
    }

    public void setBossNowHP(long NowHP){
        // Without a boss the new HP is dropped silently.
        if(null!=teamWorldBoss){
            teamWorldBoss.setBossNowHP(NowHP);
        }
    }

    public TeamWorldBoss getTeamWorldBoss() {
        return teamWorldBoss;
    }

    public int getMaxRound() {
        if (teamWorldBoss != null) {
            return teamWorldBoss.getMaxRound();
        }
        // Gives 10 rounds when no boss has been created.
        return 10;
    }
}
