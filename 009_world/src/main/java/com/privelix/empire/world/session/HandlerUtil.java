package com.privelix.empire.world.session;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.session.Session;

import org.apache.log4j.Logger;

/**
 * Runs the handler paired with a message; a refused request is answered to its client.
 */
public class HandlerUtil {

	private static final Logger log = Logger.getLogger(HandlerUtil.class);

	public static void doHandler(Session session, AbstractData data) throws Exception {
		IDataHandler handler = ProtocolFactory.getDataHandler(data);
		if (handler == null) {
			log.warn("no handler for " + data);
			session.handle(data);
			return;
		}
		try {
			handler.handle(data);
		} catch (ProtocolException e) {
			session.sendError(e);
		}
	}
}
