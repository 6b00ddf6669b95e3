/*
 * Forwards a photo-list request to the server named by its target server id. The message is sent
 * as received, with that id turned into the decimal-string key used for routing.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetPhotoList;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetPhotoListHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetPhotoList cgpl=(CrossGetPhotoList)data;
		int serverId=cgpl.getTargetServerId();
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		// The destination is the target server, unlike the Ok reply, which goes by its own server
		// id.
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}

}
