/*
 * Upgrades a pet using the list of pet ids and the count carried in the request. An empty id list
 * raises a localized error before any lookup, a missing target pet raises another, and pets backed
 * by an experience item are logged and ignored. The request is also dropped silently when the pet
 * is already at its cap. After the service upgrade, a pet in use is set back on the player so
 * fight values and room info are refreshed.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.Upgrade;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PetUpgrade;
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

public class UpgradeHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(UpgradeHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        Upgrade upgrade = (Upgrade) data;
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        // Checked before the target lookup, so an empty list is rejected even when the target pet
        // exists.
        if (upgrade.getPlayerPetIdArr().length == 0)
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "USE_NUMBER_IS_TOO_SMALL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        PlayerPet playerPet = playerPetService.getPlayerPet(player, upgrade.getPlayerPetId());
        if (playerPet == null)
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PET_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        Item item = ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
        if (item.isExperience()) {
            log.info("玩家:" + player.getName() + " 宠物升级错误 物品ID:" + playerPet.getItemId() + " 为体验物品！");
            return;
        }
        // The upgrade row is chosen by the pet's current upgrade level and quality; its exp is the
        // bar compared against below.
        PetUpgrade petUpgrade = ServiceManager.getManager().getPetUpgradeService().getPetUpgrade(playerPet.getUpgradeLevel(), playerPet.getQuality());
        // The pet is capped only when both hold: its upgrade level has reached the player's level
        // and its exp meets that row's requirement. For example, a level 30 pet of a level 30
        // player stops here once its exp reaches the row's exp, but still goes through while its
        // exp is lower.
        if (playerPet.getUpgradeLevel() >= player.getPlayer().getLevel() && playerPet.getExp() >= petUpgrade.getExp())
            return;
        playerPetService.upgrade(player, upgrade.getPlayerPetId(), upgrade.getPlayerPetIdArr(),upgrade.getNum());
        // Only the in-use pet feeds the player's fight values, so only then is it set back and
        // fight recomputed.
        if (playerPet.isInUsed()) {
            player.setPlayerPet(playerPet);
            player.updateFight();
            if (player.getRoomId() > 0) {
                ServiceManager.getManager().getRoomService().synRoomInfo(player);
            }
        }

    }
}
