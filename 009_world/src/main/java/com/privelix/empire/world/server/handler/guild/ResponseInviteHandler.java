/*
 * Handles a player's answer to a guild invitation. A refusal only gets ResponseInviteOk. An
 * acceptance loads the named guild, checks capacity against the level configuration's total, joins
 * the player, refreshes the guild hall, then replies the same way. The capacity check and the join
 * run while holding the GuildInfo object's lock, so acceptances handled here for the same guild
 * instance run one at a time.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ResponseInvite;
import com.privelix.empire.protocol.data.guild.ResponseInviteOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildLevel;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 响应被邀请至公会
 * 
 * 
 */
public class ResponseInviteHandler implements IDataHandler {
	Logger log = Logger.getLogger(ResponseInviteHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// 1）参数验证
		// 2）对方是否接受邀请，如果是接受，则添加公会成员
		// 3）返回结果
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ResponseInvite responseInvite = (ResponseInvite) data;
		String language = wPlayer.getLanguage();
		// -----------------------1)参数验证
		ServiceManager manager = ServiceManager.getManager();
		IGuildService guildService = manager.getGuildService();
		try {
			boolean accept = responseInvite.isAccept();
			// A false accept skips all guild work but still sends the OK.
			if (accept) {
				int guildId = responseInvite.getGuildId();
				GuildInfo guildInfo = guildService.getGuild(guildId);
				if (guildInfo == null) {
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
				synchronized (guildInfo) {
					int currentMemberNum = guildInfo.getMemberNum();
					// 取得公会等级配置（人数上限）
					GuildLevel guildLevel = guildService.getGuildLevelConfig(guildInfo.getLevel());
					// Joining passes only while the count after adding stays within the total.
					// Example: a total of 30 with 29 members passes, while 30 members fails with
					// TARGET_GUILD_MEMBER_FULL.
					if (currentMemberNum + 1 > guildLevel.getTotal()) {
						throw new ProtocolException(data, GameMessageService.getGameMessage(language, "TARGET_GUILD_MEMBER_FULL"));
					}
					// 添加该成员
					guildService.joinGuild(wPlayer.getPlayer(), guildId);
					guildService.refreshGuildHall(guildInfo);
				}
			}
			//返回信息
			ResponseInviteOk ok = new ResponseInviteOk();
			wPlayer.sendData(ok);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}

}
