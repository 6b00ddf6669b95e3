/*
 * Turns a friend search into a player id, looked up either by name or by id, and writes that id
 * back to the client. Any failed lookup raises the same localized not-found error, in the client's
 * language, instead of replying.
 */
package com.privelix.empire.world.server.handler.friend;

import com.privelix.empire.protocol.data.friend.SearchFriend;
import com.privelix.empire.protocol.data.friend.SearchFriendOK;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 搜索好友
 *
 */
public class SearchFriendHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        SearchFriend searchFriend = (SearchFriend) data;
        int playerId = 0;

        SearchFriendOK searchFriendOk = new SearchFriendOK(data.getSessionId(), data.getSerial());
        // A name that is not blank after trimming takes priority over the id. The lookup itself
        // uses the name exactly as sent, not trimmed.
        if (!searchFriend.getPlayerName().trim().isEmpty()) {//如果有用户名则使用用户名
            Player player = ServiceManager.getManager().getPlayerService().getPlayerByName(searchFriend.getPlayerName());
            if (player == null) {
                throw new ProtocolException(GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(), "FRIEND_ISNOTREAL_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            playerId = player.getId();
        } else {//否则使用用户id
            int searchFriendId = searchFriend.getPlayerId();
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            // An id passes only if its player's server is this server, or shares this server's
            // cross team. Otherwise the search fails as if the player did not exist.
            int serverId = playerService.getPlayerServerId(searchFriendId);
            if (serverId != Server.config.getServerId() && Server.config.getCrossTeam() != Server.config.getCrossTeam(serverId)) {
                throw new ProtocolException(GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(), "FRIEND_ISNOTREAL_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            PlayerSocialInfo psi = playerService.getPlayerSocialInfo(searchFriendId);
            // The player must also have social info; without it the same not-found error is
            // raised.
            if (psi == null) {
                throw new ProtocolException(GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(), "FRIEND_ISNOTREAL_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // Only the id goes back to the client; the reply holds no other details of the player.
            playerId = searchFriend.getPlayerId();
        }
        searchFriendOk.setPlayerId(playerId);
        session.write(searchFriendOk);
    }
}
