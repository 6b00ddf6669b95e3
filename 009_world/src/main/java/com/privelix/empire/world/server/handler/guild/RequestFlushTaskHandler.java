/*
 * Handles a client request to refresh guild tasks by passing the whole RequestFlushTask message
 * and the session's player to the guild task service. Any Exception from the service is logged and
 * rethrown as a ProtocolException stamped with the request's serial, session id, type and subtype.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.RequestFlushTask;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 客户端请求刷新任务
 */
public class RequestFlushTaskHandler implements IDataHandler {
	Logger log = Logger.getLogger(RequestFlushTaskHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// With no player for this session id the request is ignored and the client gets nothing
		// back.
		if (null == player) {
			return;
		}
		RequestFlushTask requestFlushTask = (RequestFlushTask) data;
		try {
			ServiceManager.getManager().getGuildTaskService().requestFlushTask(requestFlushTask, player);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
