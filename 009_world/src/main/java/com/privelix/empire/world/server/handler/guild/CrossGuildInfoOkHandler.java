/*
 * Receives the cross-server guild-info reply and passes the wrapped GetGuildOk on to the player
 * who asked for it, if that player is online on this server.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.CrossGuildInfoOk;
import com.privelix.empire.protocol.data.guild.GetGuildOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGuildInfoOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGuildInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGuildInfoOk cgio = (CrossGuildInfoOk) data;
		WorldPlayer onlinePlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(cgio.getTargetId());
		// If the requester has gone offline, the reply is dropped.
		if (onlinePlayer == null) {
			return;
		}
		// makeObject rebuilds the GetGuildOk from the bytes that CrossGuildInfoHandler produced
		// with makeSegment.
		GetGuildOk ok = (GetGuildOk) ProtocolManager.makeObject(cgio.getInfoData());
		onlinePlayer.sendData(ok);
	}

}
