/*
 * Records a failed invite by passing the message's target id and the fixed value -1 to the invite
 * service's updateInviteFailed.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossBeInviteFail;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBeInviteFailHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBeInviteFailHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInviteFail cbif = (CrossBeInviteFail) data;
		ServiceManager.getManager().getInviteService().updateInviteFailed(cbif.getTargeId(), -1);
	}
}
