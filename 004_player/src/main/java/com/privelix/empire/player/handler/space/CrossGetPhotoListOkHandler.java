/*
 * Sends a photo-list result on to the server whose id the result carries. Only that id is read; it
 * becomes the decimal-string key passed to the session service.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.space.CrossGetPhotoListOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetPhotoListOkHandler implements IDataHandler{



	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetPhotoListOk cgplOk=(CrossGetPhotoListOk)data;
		ISessionService sessionService=ServiceManager.getManager().getSessionService();
		int serverId=cgplOk.getServerId();
		sessionService.sendMessageToServer(data, String.valueOf(serverId));
	}
}
