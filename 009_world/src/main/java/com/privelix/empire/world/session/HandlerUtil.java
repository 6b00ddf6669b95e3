package com.privelix.empire.world.session;

import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.session.Session;
import com.privelix.session.SessionHandler;

import org.apache.log4j.Logger;

/**
 * Runs the handler paired with a message; a refused request is answered to its client.
 */
public class HandlerUtil {

	private static final Logger log = Logger.getLogger(HandlerUtil.class);

	public static void doHandler(Session session, AbstractData data) throws Exception {
		// A message with no registered handler is only logged. It is still passed to dispatch, so
		// the warning does not hold it back.
		if (ProtocolFactory.getDataHandler(data) == null) {
			log.warn("no handler for " + data);
		}
		SessionHandler.dispatch(session, data);
	}
}
