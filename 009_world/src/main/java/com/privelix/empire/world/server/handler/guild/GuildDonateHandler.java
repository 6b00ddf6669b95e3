/*
 * Runs a guild donation for the sender's player through the guild service. Only when that call
 * returns true does it write GuildDonateOk, with the request's session id and serial, back on the
 * same connection.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GuildDonate;
import com.privelix.empire.protocol.data.guild.GuildDonateOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 公会捐献
 */
public class GuildDonateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		// Players whose guild id is below 1, for example 0, are turned away here without a reply.
		if (player.getGuildId() < 1) {
			return;
		}
		GuildDonate guildDonate = (GuildDonate) data;
		if (ServiceManager.getManager().getGuildService().guildDonate(player, guildDonate.getId())) {
			GuildDonateOk ok = new GuildDonateOk(data.getSessionId(), data.getSerial());
			session.write(ok);
		}
	}

}
