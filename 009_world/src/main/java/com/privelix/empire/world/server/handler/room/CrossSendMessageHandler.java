/*
 * Delivers a chat message relayed from the cross-server side to one online player. The packet's
 * session id selects the recipient. The sender fields are copied into a ReceiveMessage, with the
 * time taken from the local chat service and the sender's server id resolved locally, before the
 * packet is sent.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.protocol.data.room.CrossSendMessage;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/*
 *  跨服返回聊天信息
 */
public class CrossSendMessageHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSendMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSendMessage sendMessage = (CrossSendMessage) data;
		try {
			// The session id names the recipient, while getPlayerId is the sender; swapping them
			// would deliver the message back to the sender.
			int playerId = sendMessage.getSessionId();

			PlayerService playerService = ServiceManager.getManager().getPlayerService();
			WorldPlayer player = playerService.getOnlinePlayer(playerId);
			if (null == player)
				return;
			ReceiveMessage receiveMessage = new ReceiveMessage();
			receiveMessage.setChannel(sendMessage.getChannel());
			receiveMessage.setSendId(sendMessage.getPlayerId());
			receiveMessage.setSendName(sendMessage.getPlayerName());
			receiveMessage.setMessage(sendMessage.getMessage());
			// No receiver name is filled in for relayed messages.
			receiveMessage.setReveName("");
			receiveMessage.setChatType(sendMessage.getChatType());
			receiveMessage.setChatSubType(sendMessage.getChatSubType());
			receiveMessage.setSendFaceId(sendMessage.getFaceId());
			receiveMessage.setSendHeadId(sendMessage.getHeadId());
			receiveMessage.setSendSex(sendMessage.getSex());
			receiveMessage.setHeadScul(sendMessage.getHeadScul());
			receiveMessage.setVipLevel(sendMessage.getVipLevel());
			receiveMessage.setLevel(sendMessage.getLevel());
			// The timestamp is taken at relay time from the chat service, not from the incoming
			// packet.
			receiveMessage.setTime(ServiceManager.getManager().getChatService().getTime());
			// The server id is looked up from the sender's id through the player service rather
			// than read from the packet.
			receiveMessage.setServerId(playerService.getPlayerServerId(sendMessage.getPlayerId()));
			receiveMessage.setColour(sendMessage.getColour());
			receiveMessage.setBubbleId(sendMessage.getBubbleId());
			receiveMessage.setPlayerTitle(sendMessage.getPlayerTitle());
			receiveMessage.setMatchLevel(sendMessage.getMatchLevel());
			player.sendData(receiveMessage);
		} catch (Exception ex) {
			log.error(ex, ex);
		}

	}
}
