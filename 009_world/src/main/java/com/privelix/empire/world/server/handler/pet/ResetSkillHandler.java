/*
 * Handles a request to reset a pet's skills, passing the client's lock value through to the pet
 * service. The pet is resolved for the requesting player; a missing pet raises a localized
 * protocol error, and a pet whose backing item is marked experience is logged and skipped. Unlike
 * the rebirth and upgrade handlers, room info is resynced whenever the player is in a room,
 * whether or not the pet is in use, and fight values are not recomputed here.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.ResetSkill;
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

public class ResetSkillHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(ResetSkillHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        ResetSkill resetSkill = (ResetSkill) data;
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        PlayerPet playerPet = playerPetService.getPlayerPet(player, resetSkill.getPlayerPetId());
        if (null == playerPet)
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PET_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        Item item = ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
        if (item.isExperience()) {
            log.info("玩家:" + player.getName() + " 宠物技能洗炼错误 物品ID:" + playerPet.getItemId() + " 为体验物品！");
            return;
        }
        playerPetService.resetSkill(player, resetSkill.getPlayerPetId(), resetSkill.getLock());
        // A room id above zero marks room membership; only then is room info resynced.
        if (player.getRoomId() > 0) {
            ServiceManager.getManager().getRoomService().synRoomInfo(player);
        }

    }
}
