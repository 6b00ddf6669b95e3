/*
 * Turns a cross-server room-map request for an online player into a local SelectRoom on channel 5.
 * The SelectRoom is filled with the player's own session id and connection, then run through the
 * handler the protocol factory finds for it. ProtocolExceptions from that handler are sent to the
 * player as errors, and other exceptions are dropped. A player who is not online is ignored.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.CrossGetRoomMap;
import com.privelix.empire.protocol.data.bossmaproom.SelectRoom;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGetRoomMapHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossGetRoomMapHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetRoomMap cgrm = (CrossGetRoomMap)data;
		WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(cgrm.getPlayerId());

			try{
				if(null != player){
					SelectRoom selectRoom = new SelectRoom();
					// Session id and handler source are set so the SelectRoom handler can find the
					// player as if the client had sent the request.
					selectRoom.setSessionId(player.getClient().getSessionId());
					selectRoom.setHandlerSource(player.getConnectSession());
					selectRoom.setRoomId(cgrm.getRoomId());
					selectRoom.setMapId(cgrm.getMapId());
					selectRoom.setPassWord(cgrm.getPassWord());
					selectRoom.setChannel(5);
					selectRoom.setAssist(cgrm.getAssist());
					ProtocolFactory.getDataHandler(selectRoom).handle(selectRoom);
				}
			}catch (ProtocolException ex) {
				if(player != null){
					player.getConnectSession().sendError(ex);
				}
			}catch (Exception ex) {
			}
	}
}
