/*
 * Unwraps a protocol message relayed from another server and runs it through the handler
 * registered for its own type.
 */
package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossSynServerData;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 解析跨服同步的协议数据并交给对应处理器处理
 */
public class CrossSynServerDataHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSynServerDataHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynServerData cssd = (CrossSynServerData) data;

		try {
			AbstractData message = ProtocolManager.makeObject(cssd.getData());
			// The nested handler runs on this same thread. Anything it throws is caught and logged
			// by the handler here.
			ProtocolFactory.getDataHandler(message).handle(message);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
