/*
 * Rerolls the skills of one player pet while keeping the slots the client locked, then replies
 * with the new skill string. When that pet is the one in use, it pushes the pet's updated data to
 * the player and, if the player is in a room, syncs the room. A missing player or pet, an
 * experience item, or a request that locks every slot ends without a reply. Protocol errors pass
 * through unchanged, and any other failure is logged and turned into a generic localized error.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.PetWashing;
import com.privelix.empire.protocol.data.pet.PetWashingOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class PetWashingHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(PetWashingHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
        PetWashing info = (PetWashing)data;
        try {
            if(worldPlayer == null){
                return ;
            }
            IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
            PetWashingOK ok = new PetWashingOK(data.getSessionId(),data.getSerial());
            PlayerPetInfo allPetByPlayer = playerPetService.getAllPetByPlayer(worldPlayer.getId());
            PlayerPet playerPet = playerPetService.getPlayerPet(worldPlayer, info.getPlayerPetId());
            if(playerPet == null){
                return ;
            }
            Item item = ServiceManager.getManager().getItemService().getItemById(playerPet.getItemId());
            // Experience items are refused with only a log line, and the client gets no reply.
            if(item.isExperience()){
                log.info("玩家:"+worldPlayer.getName()+" 宠物洗练错误 物品ID:"+playerPet.getItemId()+" 为体验物品！");
                return;
            }
            String skill = playerPet.getSkill();
            // Skills are stored as one string separated by '|', and washing needs at least one
            // unlocked slot. With 'a|b|c', two locked grids pass, while three locked grids do
            // nothing.
            String[] split = skill.split("\\|");
            if(info.getLockGrid().length < split.length){
                PlayerPet petWashing = playerPetService.petWashing(worldPlayer, playerPet, info.getLockGrid(),info.getWashLevelGrid());
                // The whole pet aggregate loaded for the player is saved here, not the single
                // returned pet.
                playerPetService.update(allPetByPlayer);
                ok.setSkill(petWashing.getSkill());
                ok.setResult(true);
                ok.setPetId(petWashing.getPlayerPetId());
                session.write(ok);

                // 更新信息
                if (playerPet.isInUsed()) {
                    // Only the pet currently in use is mirrored onto the player and sent as JSON
                    // under the petMessage key.
                    worldPlayer.setPlayerPet(playerPet);
                    String petJson = ServiceManager.getManager().getPlayerPetService().getPetJson(playerPet);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("petMessage", petJson);
                    ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, worldPlayer);

                    if (worldPlayer.getRoomId() > 0) {
                        // 发送房间信息
                        ServiceManager.getManager().getRoomService().synRoomInfo(worldPlayer);
                    }
                }
            }
        } catch (ProtocolException ex) {
            // 上位にスロー
            throw ex;
        } catch (Throwable e) {
            log.error("", e);
            // The replacement exception is built from the request's serial, session id, type and
            // subtype, using the player's language for the message.
            throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"),
                    data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
    }
}
