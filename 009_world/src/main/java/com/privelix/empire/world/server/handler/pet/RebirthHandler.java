/*
 * Handles a client request to rebirth one of the player's pets. The sending player is resolved
 * from the session, the pet is looked up by the id in the request, and an unknown pet raises a
 * localized protocol error. Pets whose backing item is flagged as experience are logged and
 * ignored without a reply. After the pet service performs the rebirth, a pet that is in use is set
 * back on the player so fight values are recomputed, and room info is resynced when the player
 * sits in a room.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.Rebirth;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class RebirthHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(RebirthHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        Rebirth rebirth = (Rebirth) data;
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        PlayerPet playerPet = playerPetService.getPlayerPet(player, rebirth.getPlayerPetId());
        if (null == playerPet)
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PET_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        Item item = ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
        // Experience-item pets end the request quietly with only an info log, so the client gets
        // no error message.
        if (item.isExperience()) {
            log.info("玩家:" + player.getName() + " 宠物重生错误 物品ID:" + playerPet.getItemId() + " 为体验物品！");
            return;
        }
        playerPetService.rebirth(player, rebirth.getPlayerPetId());
        // Only the pet in use feeds the player's fight values, so other pets need no refresh; the
        // pet is set before updateFight so the recomputation sees it.
        if (playerPet.isInUsed()) {
            player.setPlayerPet(playerPet);
            player.updateFight();
            if (player.getRoomId() > 0) {
                ServiceManager.getManager().getRoomService().synRoomInfo(player);
            }
        }
    }
}
