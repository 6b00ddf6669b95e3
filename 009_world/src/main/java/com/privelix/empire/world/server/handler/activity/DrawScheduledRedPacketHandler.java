/*
 * Lets a player claim a scheduled red packet. For the session's player, it checks through the
 * new-year activity service that the scheduled red packet activity is running and that the player
 * may draw the given packet id. It then calls drawScheduleRedPacketReward to grant the packet.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.DrawScheduledRedPacket;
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
 * 领取定时红包
 */
public class DrawScheduledRedPacketHandler implements IDataHandler {
	Logger log = Logger.getLogger(DrawScheduledRedPacketHandler.class);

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
		DrawScheduledRedPacket drawScheduledRedPacket = (DrawScheduledRedPacket) data;
		try {

			INewYearActivityService newYearActivityService = ServiceManager
					.getManager().getNewYearActivityService();
			// 判断是否在活动时间
			boolean isInActivity = newYearActivityService
					.isInScheduleRedPacketActivity();
			// Outside the activity period the request is ignored without a reply.
			if (!isInActivity) {
				return;
			}

			int targetPacketId = drawScheduledRedPacket.getId();
			boolean enable2DrawReward = newYearActivityService
					.isEnable2DrawSchedulePacket(wPlayer, targetPacketId);
			// Unlike the period check, an ineligible draw is reported to the client with the
			// ACTIVITY_SCHEDULE_RED_PACKET_TIME_LIMIT message.
			if (!enable2DrawReward) {
				throw new ProtocolException(data,
						GameMessageService.getGameMessage(
								wPlayer.getLanguage(),
								"ACTIVITY_SCHEDULE_RED_PACKET_TIME_LIMIT"));
			}
			newYearActivityService.drawScheduleRedPacketReward(wPlayer,
					targetPacketId);

		} catch (ProtocolException e ) {
			throw e;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(
					wPlayer.getLanguage(),
					"UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
