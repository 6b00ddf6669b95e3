/*
 * Builds the detailed role panel for a logged-in client's account. Each role from the player
 * service fills one slot in each of a set of parallel arrays: name, level, equipped title, fight
 * value, weapon JSON, appearance ids and colours, in-use pet JSON, sex and VIP level. The arrays
 * are then set on one GetRoleActorInfoOk and written to the session. Title, pet, weapon and body
 * shape each come from their own service. Any failure becomes a localized LOGIN_GRLFAIL_MESSAGE
 * error.
 */
package com.privelix.empire.world.server.handler.account;

import com.privelix.empire.protocol.data.account.GetRoleActorInfoOk;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerPet;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.base.ITitleService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GetRoleActorInfoHandler implements IDataHandler {
    Logger log = Logger.getLogger(GetRoleActorInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        Client client = session.getClient(data.getSessionId());
        // Clients that are missing or not logged in get no reply.
        if (client != null && client.isLogin()) {
            try {
                PlayerService playerService = ServiceManager.getManager().getPlayerService();
                ITitleService titleService = ServiceManager.getManager().getTitleService();
                IPlayerPetService playerPetService = ServiceManager.getManager().getPlayerPetService();
                IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
                List<Player> list = playerService.getPlayerList(client.getAccountId());
                // Every array has the list's length and is filled at the same index i, so slot i
                // in each array describes the same role. For example, with two roles, index 0 in
                // every array is the first role the player service returned.
                int[] playerId = new int[list.size()];
                String[] name = new String[list.size()];
                int[] level = new int[list.size()];
                String[] title = new String[list.size()];
                int[] fighting = new int[list.size()];
                String[] weaponInfo = new String[list.size()];
                int[] weaponId = new int[list.size()];
                int[] headId = new int[list.size()];
                int[] faceId = new int[list.size()];
                int[] bodyId = new int[list.size()];
                int[] wingId = new int[list.size()];
                String[] petMessage = new String[list.size()];
                byte[] sex = new byte[list.size()];

                int[] colour = new int[list.size()];
                int[] bodycolour = new int[list.size()];

                int[] vipLevel = new int[list.size()];

                // Reused across loop passes; each pass assigns both again before reading them.
                PlayerPet playerPet = null;
                PlayerItem weapon = null;

                int i = 0;

                for (Player player : list) {
                    playerId[i] = player.getId();
                    name[i] = player.getName();
                    level[i] = player.getLevel();
                    //读取玩家正在装备中的称谓
                    title[i] = titleService.getUsingTitle(player.getId());
                    fighting[i] = player.getFight();
                    // A weapon id of 0 means no stored weapon item. The weapon is then taken from
                    // the WorldPlayer that the player service loads for this id.
                    if(player.getWeaponId()==0){
                        WorldPlayer wp = playerService.getWorldPlayerById(player.getId());
                        weapon = wp.getWeapon();
                    }else {
                        // Looked up by the player's id and stored weapon item id. If that returns
                        // null, the code falls back to the WorldPlayer's weapon, as in the 0 case.
                        weapon = playerItemService.getPlayerItemByItemId(player.getId(), player.getWeaponId());
                        if(null==weapon){
                            WorldPlayer wp = playerService.getWorldPlayerById(player.getId());
                            weapon = wp.getWeapon();
                        }
                    }
                    // The JSON comes from whichever weapon was chosen, but weaponId below is still
                    // the stored value. So a role with id 0 is sent with 0 next to the fallback
                    // weapon's JSON.
                    weaponInfo[i] = weapon.getPropertyJson();
                    weaponId[i] = player.getWeaponId();
                    headId[i] = player.getHeadId();
                    faceId[i] = player.getFaceId();
                    // Computed by the shape service from the whole Player rather than read from a
                    // stored field like the other appearance ids.
                    bodyId[i] = ServiceManager.getManager().getShapeService().getBodyId(player);
                    wingId[i] = player.getWingId();

                    colour[i] = player.getHeadcolour();
                    bodycolour[i] = player.getBodycolour();


                    playerPet = playerPetService.getInUsePet(player.getId());
                    // The JSON is built by the pet service from the pet it reports in use for this
                    // player.
                    petMessage[i] = playerPetService.getPetJson(playerPet);

                    sex[i] = player.getSex();
                    vipLevel[i] = player.getVipLevel();

                    i++;
                }
                // Uses the request's session id and serial so the client can match the reply to
                // its request.
                GetRoleActorInfoOk grai = new GetRoleActorInfoOk(data.getSessionId(), data.getSerial());

                grai.setPlayerId(playerId);
                grai.setName(name);
                grai.setLevel(level);
                grai.setTitle(title);
                grai.setFighting(fighting);
                grai.setWeaponInfo(weaponInfo);

                grai.setWeaponId(weaponId);
                grai.setHeadId(headId);
                grai.setFaceId(faceId);
                grai.setBodyId(bodyId);
                grai.setWingId(wingId);
                grai.setPetMessage(petMessage);
                grai.setSex(sex);

                grai.setColour(colour);
                grai.setBodycolour(bodycolour);

                grai.setVipLevel(vipLevel);

                session.write(grai);
            } catch (Exception e) {
                // The original exception is only logged. The client receives the
                // LOGIN_GRLFAIL_MESSAGE text in its own language, with the request's identifiers.
                log.error("", e);
                throw new ProtocolException(
                        GameMessageService.getGameMessage(client.getLanguage(), "LOGIN_GRLFAIL_MESSAGE"), data.getSerial(),
                        data.getSessionId(), data.getType(), data.getSubType());
            }
        }
    }
}
