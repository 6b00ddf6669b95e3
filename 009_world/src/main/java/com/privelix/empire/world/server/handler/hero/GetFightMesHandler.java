/*
 * Returns the stored fight status string for one team in the round chosen by the request's
 * schedule value. Schedules 2–4, 5–7, 8–10, 11–13 and 14–16 each select one Redis hash, and the
 * entry is read from it by the requested team id. The reply echoes that team id, and a missing
 * entry is sent as an empty string.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.GetFightMes;
import com.privelix.empire.protocol.data.hero.GetFightMesOk;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 查询战斗信息
 */
public class GetFightMesHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        //获取所属Session
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        //会话
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        //玩家对象，是数据库对象
        Player player = worldPlayer.getPlayer();

        GetFightMes getFightMes = (GetFightMes) data;
        if (player == null) {
            return;
        }
        // The THIRTYTWO key is also the fallback for schedules outside 2 to 16, e.g. 1 or 17,
        // through the default branch.
        String key = "THIRTYTWO:FIGHT:STATUS:KEY";
        switch (getFightMes.getSchedule()) {
            case 2:
            case 3:
            case 4:
                key = "THIRTYTWO:FIGHT:STATUS:KEY";
                break;
            case 5:
            case 6:
            case 7:
                key = "SIXTEEM:FIGHT:STATUS:KEY";
                break;
            case 8:
            case 9:
            case 10:
                key = "EIGHT:FIGHT:STATUS:KEY";
                break;
            case 11:
            case 12:
            case 13:
                key = "FOUR:FIGHT:STATUS:KEY";
                break;
            case 14:
            case 15:
            case 16:
                key = "FINAL:FIGHT:STATUS:KEY";
                break;
            default:
                break;
        }
        // The hash field is the team id taken from the request, not the sender's own team id.
        String fightMes = ServiceManager.getManager().getRedisService().getHashValue(key, String.valueOf(getFightMes.getTeamId()));
        if (fightMes == null) {
            fightMes = "";
        }
        GetFightMesOk ok = new GetFightMesOk();
        ok.setFightMes(fightMes);
        ok.setTeamId(getFightMes.getTeamId());
        worldPlayer.sendData(ok);
    }
}
