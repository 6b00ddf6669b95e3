/*
 * Builds the list of pet item ids that the player's chosen pet may switch its skin to, and sends
 * that list to the player. It walks every pet item id recorded for the player and keeps those that
 * the chosen pet's Pet definition accepts through canChangeSkin. When the chosen pet has quality
 * 4, it also tries the advanced-evolution counterpart of each candidate. An unknown player or pet
 * id ends the request without a reply.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.GetPetSkinList;
import com.privelix.empire.protocol.data.pet.GetPetSkinListOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Pet;
import com.privelix.empire.world.bean.PetAdvanceEvo;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPetAdvanceEvoService;
import com.privelix.empire.world.server.service.base.IPetService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class GetPetSkinListHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        GetPetSkinList req = (GetPetSkinList) data;
        IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
        IPetService petService = ServiceManager.getManager().getPetService();
        IPetAdvanceEvoService petAdvanceEvoService = ServiceManager.getManager().getPetAdvanceEvoServcie();
        IItemService itemService = ServiceManager.getManager().getItemService();

        PlayerPetInfo playerPetInfo = playerPetService.getAllPetByPlayer(wPlayer.getId());
        // The pet is looked up inside the aggregate loaded just above, using the player pet id the
        // client sent.
        PlayerPet playerPet = playerPetService.getPlayerPet(playerPetInfo, req.getPlayerPetId());
        if (playerPet == null) {
            return;
        }
        Pet pet = petService.getPetByItemId(playerPet.getItemId());
        List<Integer> petItemIds = new ArrayList<>();
        for (Integer itemId : playerPetInfo.getPetItemIdSet()) {
            // Ids already collected are not examined again, including ones added earlier through
            // the evolution branch, so the reply never holds duplicates.
            if (petItemIds.contains(itemId)) {
                continue;
            }
            Pet targetPet = petService.getPetByItemId(itemId);
            if (targetPet == null) {
                continue;
            }
            if (pet.canChangeSkin(targetPet)) {
                petItemIds.add(targetPet.getItemId());
            }
            // Only a quality-4 pet also gets evolution forms. A candidate whose item is itself
            // quality 4 is looked up by id and mapped through getId1; any other candidate is
            // looked up through getPetAdvanceEvo and mapped through getId.
            if (playerPet.getQuality() == 4) {
                Item petItem = itemService.getItemById(targetPet.getItemId());
                PetAdvanceEvo petAdvanceEvo;
                if (petItem.getQuality() == 4) {
                    petAdvanceEvo = petAdvanceEvoService.getPetAdvanceEvoById(targetPet.getItemId());
                } else {
                    petAdvanceEvo = petAdvanceEvoService.getPetAdvanceEvo(targetPet.getItemId());
                }
                if (petAdvanceEvo != null) {
                    Integer targetItemId = (petItem.getQuality() == 4) ? petAdvanceEvo.getId1() : petAdvanceEvo.getId();
                    // The evolved id is added only if it is new and the chosen pet can change to
                    // it, whether or not the base candidate qualified.
                    if (!petItemIds.contains(targetItemId)) {
                        targetPet = petService.getPetByItemId(targetItemId);
                        if (pet.canChangeSkin(targetPet)) {
                            petItemIds.add(targetPet.getItemId());
                        }
                    }
                }
            }
        }
        // The reply is built without a session id or serial, and it is sent through the player
        // rather than the session.
        GetPetSkinListOk ok = new GetPetSkinListOk();
        ok.setPetItemId(ServiceUtils.getInts(petItemIds.toArray()));
        wPlayer.sendData(ok);
    }
}
