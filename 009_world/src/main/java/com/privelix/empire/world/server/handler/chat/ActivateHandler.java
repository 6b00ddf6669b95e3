/*
 * Handles a chat-bubble activation request by exchanging one bubble-card item for the item it
 * unlocks. The sender's player is looked up through the session, and the request's bubble id is
 * treated as an item id. If the player holds one of that item, the item is a bubble card and its
 * property 2 is nonzero, the card is consumed, the item named by that property is granted, and an
 * ActivateOK is returned. A player who lacks the item gets a ProtocolException carrying a
 * localized message. Every other failed check returns without any reply.
 */
package com.privelix.empire.world.server.handler.chat;

import com.privelix.empire.protocol.data.chat.Activate;
import com.privelix.empire.protocol.data.chat.ActivateOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 聊天气泡激活
 */
public class ActivateHandler implements IDataHandler {

    Logger log = Logger.getLogger(ActivateHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        Activate activate = (Activate) data;
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        // This ownership check runs before the item lookup, so an id the player does not hold
        // always takes the error path, even if no such item exists.
        boolean enough = playerItemService.enoughByItemId(player, activate.getBubbleId(), 1);
        if (enough) {
            Item item = itemService.getItemById(activate.getBubbleId());
            if (item == null) {
                return;
            }
            if (!item.isBubbleCard()) {
                return;
            }
            // Property 2 holds the id of the item granted in exchange; zero means nothing is
            // unlocked, so the handler stops before anything is consumed.
            int bubbleId = item.getProperty((byte) 2);
            if(bubbleId == 0){
                return;
            }
            // Items change hands only after every check has passed, so a rejected request never
            // costs the player the card; the card is removed first and the unlocked item is given
            // second.
            playerItemService.usePlayerItemByItemId(player, activate.getBubbleId(), 1, 150005);
            playerItemService.givePlayerItem(player, bubbleId, 1, 150006);

            ActivateOK ok = new ActivateOK();
            // The reply echoes the card's item id, not the id of the granted item.
            ok.setBubbleId(activate.getBubbleId());
            player.sendData(ok);
        } else {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "CHAT_BUBBLE_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
