/*
 * Handles a player's own request to leave the guild war room. The player's guild must have a fight
 * record from the guild war service, and the player must be in that guild's member set. Only then
 * is the guild war service's outMember called for this player.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;
import java.util.Set;

public class OutGuildRoomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer=session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null)
			return;
		// Both the guild and the fight record are looked up by the guild id held on the world
		// player.
		int guildId = worldPlayer.getGuildId();//军团ID
		IGuildService guildService=ServiceManager.getManager().getGuildService();
		GuildInfo guild=guildService.getGuild(guildId);
		IGuildWarService guildWarService=ServiceManager.getManager().getGuildWarService();
		// A guild without a fight record has no room to leave, so the request ends without a
		// reply.
		GuildFightInfo info=guildWarService.getInfoByGuildId(guildId);if(info==null) {
			return;
		}
		Set<Integer> memberIds=guild.getMemberIds();
		// Membership is checked against the guild's own member set, not only the guild id cached
		// on the player.
		if(!memberIds.contains(player.getId())) {
			return;
		}
		synchronized (info) {
			Map<Integer, Integer[]> inRoomMember = guild.getInRoomMember();
			for(Map.Entry<Integer, Integer[]> entry:inRoomMember.entrySet()) {
				if(entry.getValue()==null) {
					continue;
				}
				for(int pid:entry.getValue()) {
					if(pid==worldPlayer.getId()) {
						
					}
				}
			}
		}
		// True is passed for a self-initiated leave; OutMemberHandler passes false when a manager
		// removes someone else.
		guildWarService.outMember(worldPlayer,true);
	}

}
