/*
 * Passes a guild boss damage ranking request straight to the guild service. The guild and map ids
 * come from the request rather than from the caller's own guild. The result is sent only when the
 * service returns one.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildBossHurtRank;
import com.privelix.empire.protocol.data.guild.GetGuildBossHurtRankOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取军团Boss伤害榜
 */
public class GetGuildBossHurtRankHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer) {
            return;
        }
        GetGuildBossHurtRank req = (GetGuildBossHurtRank) data;
        IGuildService guildService = ServiceManager.getManager().getGuildService();
        // The caller's id is passed along with the request fields. A null result means the client
        // gets no reply.
        GetGuildBossHurtRankOk ok = guildService.getGuildBossHurtRank(wPlayer.getId(), req.getGuildId(), req.getMapId());
        if (ok != null) {
            // The reply goes through the player object instead of session.write, as the other
            // guild handlers do.
            wPlayer.sendData(ok);
        }
    }

}
