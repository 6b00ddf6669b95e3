/*
 * Handles a request to end a master–pupil link. The session's player, the other player's id and
 * the packet's mode go to the mentoring service's disassociate call. An empty DisassociateOk is
 * written back once that call returns.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.Disassociate;
import com.privelix.empire.protocol.data.mentoring.DisassociateOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 *	                     解除拜师关系或出师								
 */
public class DisassociateHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetMyMasterHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Disassociate disassociate = (Disassociate) data;
		int _playerId = disassociate.getId();
		// Nothing from this call is inspected. If it throws, the exception propagates and no
		// DisassociateOk is sent.
		ServiceManager.getManager().getMentoringService().disassociate(player, _playerId, disassociate.getMode());
		DisassociateOk ok = new DisassociateOk(data.getSessionId(), data.getSerial());
		session.write(ok);
	}

}
