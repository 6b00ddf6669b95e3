/*
 * Records one guild member's vote in a running impeachment. It resolves the sender from the
 * session, loads their guild, requires impeachment status 1, and asks the guild service whether
 * this player may vote at this moment. It then applies the vote, saves the guild and replies with
 * ImpeachVoteOk. Failed checks become a ProtocolException with a localized message, and any other
 * exception is logged and replaced by a generic unknown-error one.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ImpeachVoteOk;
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

/**
 * 公会弹劾投票
 * 
 */
public class ImpeachVoteHandler implements IDataHandler {
	Logger log = Logger.getLogger(ImpeachVoteHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 1）参数验证
		// 2）弹劾投票情况检查
		// 3）弹劾投票次数、时间等检查
		// 4）弹劾投票处理
		// 5）返回消息
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		try {
			// -----------------------1)参数验证
			int guildId = wPlayer.getGuildId();
			// A guild id of zero or below means the player has no guild, so the request is dropped
			// with no reply.
			if (guildId <= 0) {
				return;
			}
			ServiceManager manager = ServiceManager.getManager();
			IGuildService guildService = manager.getGuildService();
			GuildInfo guildInfo = guildService.getGuild(guildId);
			// -----------------------2)弹劾投票情况检查
			Date now = new Date();
			byte impeachStatus = guildInfo.getImpeachStatus();
			// 1 表示弹劾进行中
			if (impeachStatus != 1) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ILLEGAL_OPERATION_ERROR"));
			}
			// -----------------------3)弹劾投票次数、时间等检查
			if (!guildService.canVote(guildInfo, wPlayer, now)) {
				throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "OVERTIME"));
			}
			// -----------------------4)执行弹劾投票
			guildService.impeach(guildInfo, wPlayer, now);
			// update runs after impeach so it receives the guild with the vote already applied.
			guildService.update(guildInfo);
			// -----------------------5)返回消息
			ImpeachVoteOk ok = new ImpeachVoteOk();
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error("", ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}

	}
}
