/*
 * Replies to a player with the guild war rank of the player's own guild, read from a Redis sorted
 * set. Nothing is sent if the player or the guild cannot be found.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.MyGuildWarRank;
import com.privelix.empire.protocol.data.guildwar.MyGuildWarRankOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

/**
 * 我所在战盟排名
 *
 */
public class MyGuildWarRankHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		MyGuildWarRank myGuildWarRank = (MyGuildWarRank)data;
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}
		//家族是否存在
		int guildId = worldPlayer.getGuildId();
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(guildId);
		if (guild == null) {
			return;
		}
		MyGuildWarRankOk ok = new MyGuildWarRankOk();

		IRedisService redisService = ServiceManager.getManager().getRedisService();

		int rank = -1;
		// War type 1 reads a key specific to this server; any other type reads one key that
		// carries no server id.
		switch (myGuildWarRank.getWarType()) {
		case 1:
			String key = "GUILDWAR:STAGE:ONE:"+Server.config.getServerId();
			// Adding one turns the reverse rank, where a higher score comes first, into a place
			// counted from 1.
			rank = redisService.getSortedSetRevrank(key, String.valueOf(worldPlayer.getGuildId()))+1;
			break;
		default:
			String key1 = "GUILDWAR:STAGE:TWO";
			rank = redisService.getSortedSetRevrank(key1, String.valueOf(worldPlayer.getGuildId()))+1;
			break;
		}
		ok.setRank(rank);

		worldPlayer.sendData(ok);
	}
}
