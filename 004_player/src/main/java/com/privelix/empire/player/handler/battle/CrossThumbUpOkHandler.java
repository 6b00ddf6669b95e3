/*
 * Returns a thumbs-up result to the server named by the message's server id, forwarding the same
 * object so every field arrives intact. It is the counterpart of the request relay in
 * CrossThumbUpHandler.
 */
package com.privelix.empire.player.handler.battle;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossThumbUpOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * <pre>
 * 跨服->逻辑服 分发点赞信息
 * </pre>
 * 
 *
 */
public class CrossThumbUpOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// Only the server id is read here, and the message itself is what gets sent.
		CrossThumbUpOk ctuOk = (CrossThumbUpOk) data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//转发给请求方逻辑服
		sessionService.sendMessageToServer(data,String.valueOf(ctuOk.getServerId()));	
	}

}
