/*
 * Asks the guild service to level up the player's guild and then acknowledges. The request is
 * dropped with no reply when the player is unknown, has no guild, or the guild service reports a
 * post below 3.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GuildUpLevelOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求帮会升级
 * 
 */
public class GuildUpLevelHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GuildUpLevelHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		if (player.getGuildId() < 1) {
			return;
		}
		int post = ServiceManager.getManager().getGuildService().getGuildPost(player);
		if (post < 3) {
			return;
		}
		// No result is read from this call, so the acknowledgement is written whatever the upgrade
		// attempt does.
		ServiceManager.getManager().getGuildService().guildUpLevel(player);
		GuildUpLevelOk ok = new GuildUpLevelOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
