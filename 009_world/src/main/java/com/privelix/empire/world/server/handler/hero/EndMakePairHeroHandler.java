/*
 * Handles a request to stop hero-team matchmaking. It resolves the sender's player and team and
 * checks that the team has a room. It then checks that the sender is the captain or the first id
 * in the team's room-entry list. If so, it empties the team's two entry lists and sends a
 * CrossEndHeroPair message through the room skeleton. A missing player, team or room, or a sender
 * without that right, ends the call with a silent return.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.room.CrossEndHeroPair;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.HeroTeam;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 结束匹配
 */
public class EndMakePairHeroHandler implements IDataHandler {
    Logger log = Logger.getLogger(EndMakePairHeroHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        //获取所属Session
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        //会话                                     
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

        //玩家对象，是数据库对象
        Player player = worldPlayer.getPlayer();
        if (player == null) {
            return;
        }

        // A team id of 0 means no team, and that case is reported to the client as a localized
        // protocol error instead of a silent return.
        if (player.getHeroTeamId() == 0) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "IN_HERO_TEAM"), data.getSerial(),
                    data.getSessionId(), data.getType(), data.getSubType());
        }
        HeroTeam team = ServiceManager.getManager().getHeroService().getHeroTeam(player.getHeroTeamId());
        // Room id 0 means the team has no room, so there is nothing to end.
        if (team == null || team.getRoomId() == 0) {
            return;
        }
        // 只有队长或第一个入场的人可以结束匹配
        if (team.getCaptain() != player.getId() && !(team.getEntryRoomHero() != null && team.getEntryRoomHero().size() > 0
                && ((Integer) team.getEntryRoomHero().get(0)).intValue() == player.getId())) {
            // The sender is neither the captain nor the player at index 0 of the entry list, which
            // holds boxed Integer ids, so the request is ignored without an error.
            return;
        }
        //清空准备入场的人
        team.getEntryRoomHero().clear();
        // Both lists are cleared before the cross-server message is built, so they stay empty even
        // when the send below throws.
        team.getCheckEntryRoomHero().clear();

        // Send failures are only logged, and the client gets no reply in either case.
        try {
            CrossEndHeroPair cep = new CrossEndHeroPair();
            // The message's room id field carries the team id, and its session id field carries
            // this server's configured id.
            cep.setRoomId(team.getTeamId());
            cep.setPlayerId(player.getId());
            cep.setSessionId(Server.config.getServerId());
            cep.setChannel(9);
            cep.setSchedule(ServiceManager.getManager().getHeroService().getSchedule());
            ServiceManager.getManager().getRoomSkeleton().send(cep);
        } catch (Exception ex) {
            log.error(ex, ex);
        }
    }
}
