/*
 * Handles a guild totem donation. It checks that the session has a player with a guild id of at
 * least 1, calls the guild service's totemPay, and writes a TotemPayOk back on the same session
 * only if that call returns normally.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.TotemPayOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 公会图腾捐助
 */
public class TotemPayHandler implements IDataHandler {
	Logger log = Logger.getLogger(TotemPayHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		// Players whose guild id is below 1, for example 0, are dropped silently: no service call,
		// no error and no TotemPayOk.
		if (player.getGuildId() < 1) {
			return;
		}
		try {
			ServiceManager.getManager().getGuildService().totemPay(player);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
		// The reply reuses the request's session id and serial. It is never reached when totemPay
		// throws, because the catch rethrows.
		TotemPayOk ok = new TotemPayOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}
}
