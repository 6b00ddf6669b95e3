/*
 * Relays a thumbs-up request unchanged to the server named by its target server id. The numeric id
 * is turned into the string key that sendMessageToServer takes.
 */
package com.privelix.empire.player.handler.battle;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.battle.CrossThumbUp;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * <pre>
 * 逻辑服->跨服逻辑 点赞请求
 * </pre>
 * 
 *
 */
public class CrossThumbUpHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast throws ClassCastException if any other message type is routed to this handler.
		CrossThumbUp ctu = (CrossThumbUp) data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//转发给目标逻辑服
		sessionService.sendMessageToServer(data,String.valueOf(ctu.getTargetServerId()));	
	}

}
