/*
 * Posts a message from another server's player to a local player's space and answers the sender's
 * server. If the owner has message setting 1, a sender who is neither a friend nor the owner gets
 * a CrossSpaceError carrying a localized tip. Otherwise the message is stored. The owner's message
 * list is then serialized into a CrossGetMessageListOk addressed to the sender and their server.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetMessageListOk;
import com.privelix.empire.protocol.data.space.CrossSendMessage;
import com.privelix.empire.protocol.data.space.CrossSpaceError;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IFriendService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 发祝福、留言
 */
public class CrossSendMessageHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSendMessage csm = (CrossSendMessage) data;
		int playerId = csm.getPlayerId();
		int targetId = csm.getTargetId();
		
		IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
		IFriendService friendService = ServiceManager.getManager().getFriendService();
		
		PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(targetId);
		WorldPlayer targetPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(targetId);
		// The message is refused only when all three hold: setting 1, not a friend of the owner,
		// and not the owner. targetPlayer is dereferenced here, so the owner must be found by
		// getWorldPlayerById.
		if (playerSpace.getMsgSeting() == 1 && !friendService.isFriend(targetPlayer,playerId) && targetPlayer.getId() != playerId) {
			/* 1: 屏蔽非基友留言 */
			
			int playerServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			CrossSpaceError cse = new CrossSpaceError();
			cse.setPlayerId(playerId);
			cse.setPlayerServerId(playerServerId);
			// The tip text is chosen by the owner's language setting, not the sender's.
			cse.setTip(GameMessageService.getGameMessage(targetPlayer.getLanguage(), "SEND_MESSAGE_LIMIT"));
			ServiceManager.getManager().getPlayerSkeleton().send(cse);
			
			return;
		}
		playerSpaceService.sendMessage(targetId, playerId, csm.getMessages());
		
		CrossGetMessageListOk cgmlOk=new CrossGetMessageListOk();
		// The reply's target id is the sender, so the receiving server knows whom to show the list
		// to.
		cgmlOk.setTargetId(playerId);
		int guestServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
		cgmlOk.setServerId(guestServerId);
		
		// The list is read after sendMessage has been called for this message.
		GetMessageListOk gmlOk = playerSpaceService.getMessageList(targetId);
		cgmlOk.setInfoData(ProtocolManager.makeSegment(gmlOk).getByteArray());
		ServiceManager.getManager().getPlayerSkeleton().send(cgmlOk);
	}

}
