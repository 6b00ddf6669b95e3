/*
 * Upgrades a guild building on behalf of an officer. The request names the building. The sender
 * must be in a guild (id of at least 1) and hold post 3 or higher, after which the guild service's
 * buildUpLevel does the work and a BuildUpLevelOk is written back.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.BuildUpLevel;
import com.privelix.empire.protocol.data.guild.BuildUpLevelOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 建筑升级处理
 * 
 */
public class BuildUpLevelHandler implements IDataHandler {
	private Logger log = Logger.getLogger(BuildUpLevelHandler.class);
	
	/**
	 * 处理
	 * @param data
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if(player == null){
			return;
		}
		BuildUpLevel buildUpLevel = (BuildUpLevel)data;
		int build =buildUpLevel.getBuild();
		
		int guildId = player.getGuildId();
		// Callers outside a guild, or with a post below 3, get no reply and cause no change.
		if(guildId<1){
			return;
		}
		int post = ServiceManager.getManager().getGuildService().getGuildPost(player);
		if(post<3){
			return ;
		}
		// Any exception thrown here propagates, so no Ok reply is written after a failed upgrade.
		ServiceManager.getManager().getGuildService().buildUpLevel(player, build);
		
		BuildUpLevelOk ok = new BuildUpLevelOk(data.getSessionId(), data.getSerial());
		session.write(ok);
		
	}

}
