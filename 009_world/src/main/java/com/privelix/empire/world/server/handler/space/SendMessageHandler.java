/*
 * Posts a message from the current player to a player's space. When the target is on this server,
 * the target's message setting is checked, the message is stored, and the target's message list is
 * synced to the sender's session. When the target is on another server, the message is forwarded
 * in a cross-server packet and nothing more is done here.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossSendMessage;
import com.privelix.empire.protocol.data.space.SendMessage;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class SendMessageHandler implements IDataHandler {

	Logger log = Logger.getLogger(SendMessageHandler.class);

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		SendMessage sendMessage = (SendMessage) data;
		try {
			int playerId = sendMessage.getPlayerId();
			IFriendService friendService = ServiceManager.getManager().getFriendService();
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			if (targetServerId == Server.config.getServerId()) {
				PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(playerId);
				// A setting of 1 blocks anyone who is neither a friend nor the owner: setting 1,
				// not friends and different ids throws SEND_MESSAGE_LIMIT, while a player writing
				// in their own space always passes.
				if (playerSpace.getMsgSeting() == 1 && !friendService.isFriend(player, playerId) && player.getId()!=playerId) {
					throw new ProtocolException(
							GameMessageService.getGameMessage(player.getLanguage(), "SEND_MESSAGE_LIMIT"),
							data.getSerial(),
							data.getSessionId(),
							data.getType(),
							data.getSubType());
				}
				playerSpaceService.sendMessage(playerId, player.getId(), sendMessage.getMessages());
				// The target's list is synced to the sender's session, not to the target's.
				GetMessageListHandler.synMessageList(data.getHandlerSource(), data.getSessionId(), playerId);
			} 
			else {
				CrossSendMessage csm = new CrossSendMessage();
				csm.setPlayerId(player.getId());
				csm.setTargetId(playerId);
				csm.setMessages(sendMessage.getMessages());
				csm.setTargetServerId(targetServerId);
				ServiceManager.getManager().getPlayerSkeleton().send(csm);
			}
		} catch (ProtocolException ex) {
			throw ex;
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
