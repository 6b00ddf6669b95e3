/*
 * Sends a logged-in client the roles on its account: ids, names and creation times as
 * epoch-millisecond strings. It also sends a default sex for the creation screen. The default is 1
 * unless the account has no roles and the server-wide count for sex 0 is at most 45% of all
 * counted roles.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.SendRoleActorList;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GetRoleActorListHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetRoleActorListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        Client client = session.getClient(data.getSessionId());
        // No reply is sent for missing or non-logged-in clients.
        if (client != null && client.isLogin()) {
            try {
                // Stays 1 whenever the account already has at least one role.
                int defaultSex = 1;
                List<Player> list = ServiceManager.getManager().getPlayerService().getPlayerList(client.getAccountId());
                SendRoleActorList sendActorList = new SendRoleActorList(data.getSessionId(), data.getSerial());
                int playerCount = 0;
                // A null list is treated the same as an empty one, with a count of 0.
                if (list != null) {
                    playerCount = list.size();
                }
                if (playerCount == 0) {
                    IPlayerService playerService = ServiceManager.getManager().getBasePlayerService();
                    int man = playerService.getSexCount(0);
                    int total = man + playerService.getSexCount(1);
                    // If no roles have been counted, total is forced to 1, so the ratio is 0 and
                    // the default becomes 0. Example: counts of 40 for sex 0 and 60 for sex 1 give
                    // 0.4, so the default is 0. Counts of 50 and 50 give 0.5, so it stays 1.
                    total = total == 0? 1: total;
                    float rs = man * 1.0f / total;
                    if (rs <= 0.45) {
                        defaultSex = 0;
                    }
                }
                int[] playerId = new int[playerCount];
                String[] playerName = new String[playerCount];
                String[] createTime = new String[playerCount];
                for (int i = 0; i < playerCount; i++) {
                    Player player = list.get(i);
                    playerId[i] = player.getId();
                    playerName[i] = player.getName();
                    // Date.getTime gives milliseconds since the epoch, sent as a decimal string.
                    createTime[i] = String.valueOf(player.getCreateTime().getTime());
                }
                sendActorList.setPlayerCount(playerCount);
                sendActorList.setPlayerId(playerId);
                sendActorList.setPlayerName(playerName);
                sendActorList.setDefaultSex(defaultSex);
                sendActorList.setCreateTime(createTime);
                session.write(sendActorList);
            } catch (Exception e) {
                e.printStackTrace();
                log.error("", e);
                // Any failure is logged and reported to the client as the localized
                // LOGIN_GRLFAIL_MESSAGE, not the exception text.
                throw new ProtocolException(
                        GameMessageService.getGameMessage(client.getLanguage(), "LOGIN_GRLFAIL_MESSAGE"), data.getSerial(),
                        data.getSessionId(), data.getType(), data.getSubType());
            }
        }

    }
}
