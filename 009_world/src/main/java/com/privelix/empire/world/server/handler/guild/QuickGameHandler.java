/*
 * Checks whether a player's guild may start this mode. A player with no guild is ignored. A guild
 * below the guild service's war open level is refused, and so is any request made on a Sunday.
 * Refusals are plain Exceptions with Chinese text, and when every check passes the method returns
 * without sending anything.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;

public class QuickGameHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		if(player.getGuildId()<1){
			return;
		}
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		int openlevel = ServiceManager.getManager().getGuildService().getGuildWarOpenLevel();
		if(guild.getLevel()<openlevel){
			// The message embeds the configured open level.
			throw new Exception("公会等级必须"+openlevel+"级或以上");
		}
		Calendar cal = Calendar.getInstance();
		// Day of week comes from Calendar.getInstance, which uses the JVM's default time zone;
		// only Sunday is refused.
		if(cal.get(Calendar.DAY_OF_WEEK)==Calendar.SUNDAY){
			throw new Exception("周一到周六开");
		}
	}

}
