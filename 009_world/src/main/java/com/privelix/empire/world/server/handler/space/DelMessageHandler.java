/*
 * Deletes one message from the calling player's own space by list index. The space is saved only
 * if something was removed, and the message list is then resynced to the client through
 * GetMessageListHandler. Any failure is logged and turned into a ProtocolException with a
 * localized unknown-error tip and the request's serial, session and type ids.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.DelMessage;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceMessage;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * @Description 删除留言
 */
public class DelMessageHandler  implements IDataHandler {
	
	Logger log = Logger.getLogger(DelMessageHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		// The player comes from the session that received the request, so only the caller's own
		// space is changed.
		WorldPlayer player = session.getPlayer(data.getSessionId());
		DelMessage delMessage = (DelMessage) data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			List<SpaceMessage> smList = playerSpace.getMessageList();
			// An index at or past the end is ignored without error. For example, with 3 messages,
			// index 3 removes nothing.
			if(smList.size() > delMessage.getIndex()) {
				smList.remove(delMessage.getIndex());
				playerSpaceService.updatePlayerSpace(player.getId());
			}
			
			// The list is resent whether or not a message was removed.
			GetMessageListHandler.synMessageList(data.getHandlerSource(), data.getSessionId(), player.getId());
		} catch (Exception ex) {
			log.error(ex, ex);
			// 未检测到错误信息处理
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
