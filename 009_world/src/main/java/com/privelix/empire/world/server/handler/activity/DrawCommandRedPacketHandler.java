/*
 * Lets a player claim a command red packet during the new-year activity. After finding the
 * session's player, it asks the new-year activity service whether the command red packet activity
 * is running and whether this player may draw the requested packet id. Only then does it call
 * drawCommandRedPacketReward.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.DrawCommandRedPacket;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.INewYearActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 领取口令红包
 */
public class DrawCommandRedPacketHandler implements IDataHandler {
	Logger log = Logger.getLogger(DrawCommandRedPacketHandler.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data.
	 * AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取服务
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data
				.getSessionId());
		if (wPlayer == null) {
			return;
		}
		DrawCommandRedPacket drawCommandeRedPacket = (DrawCommandRedPacket) data;
		try {
			INewYearActivityService newYearActivityService = ServiceManager
					.getManager().getNewYearActivityService();
			// 判断是否在活动时间
			boolean isInActivity = newYearActivityService
					.isInCommandRedPacketActivity();
			// Outside the activity period the request is dropped with no reply.
			if (!isInActivity) {
				return;
			}

			int targetPacketId = drawCommandeRedPacket.getId();
			boolean enable2DrawCommandPacket = newYearActivityService
					.isEnable2DrawCommandPacket(wPlayer, targetPacketId);
			// An ineligible draw also returns silently, unlike the scheduled red packet handler,
			// which reports an error.
			if (!enable2DrawCommandPacket) {
				return;
			}

			newYearActivityService.drawCommandRedPacketReward(wPlayer,
					targetPacketId);

		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(
					wPlayer.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"));
		}

	}

}
