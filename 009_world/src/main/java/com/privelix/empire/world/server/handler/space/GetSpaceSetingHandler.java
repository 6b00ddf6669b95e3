/*
 * Sends the requesting player's own space settings. The handler looks up the player for the
 * session id and reads that player's space through the space service. It copies the location and
 * message settings into a reply and sends it to the player.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.GetSpaceSetingOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 请求获取空间设置的消息
 */
public class GetSpaceSetingHandler implements IDataHandler{
	Logger log = Logger.getLogger(GetSpaceSetingHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// An unknown session id ends the request silently, with no reply.
		if(null == wPlayer){
			return;
		}
		try{
			
			
			ServiceManager manager = ServiceManager.getManager();
			IPlayerSpaceService playerSpaceService = manager.getPlayerSpaceService();
			
			// Only the requester's own space is read; the request carries no target id.
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(wPlayer.getId());
			//请求空间设置的协议
			GetSpaceSetingOk gsso = new GetSpaceSetingOk();
			// Both settings are narrowed to byte, so only their low eight bits are sent.
			gsso.setLocSeting((byte)playerSpace.getLocSeting());
			gsso.setMsgSeting((byte) playerSpace.getMsgSeting());
			wPlayer.sendData(gsso);
		}catch(Exception ex){
			log.error("",ex);
			// Errors are logged and rethrown as a ProtocolException built from the request itself
			// with the localized unknown-error text.
			throw new ProtocolException(data,
					GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
			
		}
	
	}
}
