/*
 * Sends the player's guild impeachment info while an impeachment vote is running. Players without
 * a guild are skipped, and a guild whose impeach status is not 1 is rejected with a localized
 * error. The handler then calls the vote-settlement check and the push, handing both the same
 * timestamp so they see one moment. Unexpected errors are logged and turned into a localized
 * protocol error.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

import org.apache.log4j.Logger;

public class GetImpeachInfoHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(GetImpeachInfoHandler.class);

	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			int guildId = wPlayer.getGuildId();
			if (guildId <= 0) {
				return;
			}
			ServiceManager manager = ServiceManager.getManager();
			IGuildService guildService = manager.getGuildService();
			GuildInfo guildInfo = guildService.getGuild(guildId);
			byte impeachStatus = guildInfo.getImpeachStatus();

			if (impeachStatus != 1) {// 不在选举进行状态
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"));
			}

			Date now = new Date();
			guildService.checkVoteResultCalc(guildInfo, now);// 选举投票未结束，检查是否已经过了结算时间
			guildService.pushImpeachInfo(guildInfo, wPlayer, now);
		}  catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
