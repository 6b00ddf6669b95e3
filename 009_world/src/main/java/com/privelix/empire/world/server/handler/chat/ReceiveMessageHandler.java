/*
 * Handles chat messages relayed from other servers, so there is no session or player lookup. A
 * message is dropped when its originating server's cross team differs from this server's own.
 * Channel 6 goes to synMessageToWorld and channel 4 to synMessageToPlayer.
 */
package com.privelix.empire.world.server.handler.chat;

import com.privelix.empire.protocol.data.chat.ReceiveMessage;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 同步聊天消息给相关服的处理.
 */
public class ReceiveMessageHandler implements IDataHandler {

	Logger log = Logger.getLogger(ReceiveMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ReceiveMessage message = (ReceiveMessage) data;
		// 非当前服务器组的服消息过滤
		if (Server.config.getCrossTeam() != Server.config.getCrossTeam(message.getServerId())) {
			return;
		}
		// Messages on channels other than 6 and 4 pass the team filter but are then ignored.
		ChatService chatService = ServiceManager.getManager().getChatService();
		// 世界聊天
		if (message.getChannel() == 6) {
			chatService.synMessageToWorld((ReceiveMessage) message);
			// 私聊聊天
		} else if (message.getChannel() == 4) {
			chatService.synMessageToPlayer((ReceiveMessage) message);
		}
	}

}
