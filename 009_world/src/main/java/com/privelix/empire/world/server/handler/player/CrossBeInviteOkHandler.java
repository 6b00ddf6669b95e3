/*
 * Completes an invite from a CrossBeInviteOk message by passing the replying player's id, name,
 * head, face, level, sex, VIP level, colour, fighting value and add flag to the invite service's
 * updateInvite for the target id.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossBeInviteOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossBeInviteOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossBeInviteOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBeInviteOk cbio = (CrossBeInviteOk) data;
		ServiceManager.getManager().getInviteService()
				.updateInvite(cbio.getTargeId(), cbio.getPlayerId(), cbio.getName(), cbio.getHeadId(), cbio.getFaceId(), cbio.getLevel(), cbio.getSex(),
						cbio.getVipLevel(), cbio.getColour(), cbio.getFighting(), cbio.getAdd());
	}
}
