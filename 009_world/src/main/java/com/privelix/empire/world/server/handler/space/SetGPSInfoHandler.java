/*
 * Stores the longitude and latitude sent by the client in the current player's space and then
 * saves the space. No reply is written on success. Any failure is logged and turned into a generic
 * error for the client.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.SetGPSInfo;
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
 * 设置GPS信息hanlder
 *
 */
public class SetGPSInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(SetGPSInfoHandler.class);
	
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		SetGPSInfo sgi = (SetGPSInfo)data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			// The space is changed in place and then saved through one updatePlayerSpace call, so
			// both coordinates are persisted together.
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			playerSpace.setLon(sgi.getLongitude());
			playerSpace.setLat(sgi.getLatitude());
			playerSpaceService.updatePlayerSpace(player.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), 
					data.getSerial(), 
					data.getSessionId(), 
					data.getType(), 
					data.getSubType());
		}
	}
}
