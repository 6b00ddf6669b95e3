/*
 * Forwards a cross-server room invitation to the invited player, provided that player is online
 * and currently accepts invites. The room channel decides which of three BeInvite packet types is
 * built. Each type is filled from the CrossInvite fields it supports and then sent to the player.
 * Exceptions during lookup or sending are logged and not rethrown.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossInvite;
import com.privelix.empire.protocol.data.teamworldboss.BeInvite;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/*
 * 跨服返回邀请信息
 */
public class CrossInviteHandler implements IDataHandler {
    Logger log = Logger.getLogger(CrossInviteHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossInvite invite = (CrossInvite) data;
        try {
            
            WorldPlayer player = ServiceManager.getManager()
                    .getPlayerService().getOnlinePlayer(invite.getPlayerId());
            if (null == player) return;
            // Players for whom isCanInvite is false are dropped silently. addInvite runs only
            // after that check passes, and before any packet is built.
            if(!player.isCanInvite())return;
            player.addInvite();
            // Channels 5 and 6 use the boss map room packet, the only one of the three that
            // carries the assist flag; the battle mode is passed as its map id.
            if(invite.getRoomChannel() == 5 || invite.getRoomChannel() == 6) {
                com.privelix.empire.protocol.data.bossmaproom.BeInvite beInvite = new com.privelix.empire.protocol.data.bossmaproom.BeInvite();
                beInvite.setRoomId(invite.getRoomId());
                beInvite.setPlayerName(invite.getPlayerName());
                beInvite.setMapId(invite.getBattleMode());
                beInvite.setPassWorld(invite.getPassWord());
                beInvite.setRoomChannel(invite.getRoomChannel());
                beInvite.setAssist(invite.getAssist());
                player.sendData(beInvite);
            }else if(invite.getRoomChannel() == 12) {
            	BeInvite beInvite = new BeInvite();
            	beInvite.setRoomId(invite.getRoomId());
            	beInvite.setPlayerName(invite.getPlayerName());
            	beInvite.setMapId(invite.getBattleMode());
            	beInvite.setPassWorld(invite.getPassWord());
            	beInvite.setRoomChannel(invite.getRoomChannel());
            	player.sendData(beInvite);
            } else {
                com.privelix.empire.protocol.data.room.BeInvite beInvite = new com.privelix.empire.protocol.data.room.BeInvite();
                beInvite.setRoomId(invite.getRoomId());
                beInvite.setBattleMode(invite.getBattleMode());
                beInvite.setPlayerName(invite.getPlayerName());
                beInvite.setPassWord(invite.getPassWord());
                beInvite.setRoomChannel(invite.getRoomChannel());
                beInvite.setSchedule(invite.getSchedule());
                player.sendData(beInvite);
            }

            
        }catch(Exception ex) {
            log.error(ex,ex);
        }
        
    }
}
