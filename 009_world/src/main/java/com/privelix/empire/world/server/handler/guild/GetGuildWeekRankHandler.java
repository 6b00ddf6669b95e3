/*
 * Replies to a guild week ranking request. The guild service builds the whole reply object, and
 * this handler then stamps it with the request's session id and serial before writing it.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetGuildWeekRank;
import com.privelix.empire.protocol.data.guild.GetGuildWeekRankOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 帮会周排行处理
 *
 */
public class GetGuildWeekRankHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		
		GetGuildWeekRank ggwr = (GetGuildWeekRank)data;
		
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GetGuildWeekRankOk ok;
		// Rank type 0 asks for a paged weekly list, using the request's page size and page index.
		// Any other value returns the history list, which takes only the guild id and no paging.
		if(ggwr.getRankType() == 0){
			ok = guildService.getWeekRankList(ggwr.getPageSize(), ggwr.getPageIndex(), player.getGuildId());
		}else{
			ok = guildService.getHistoryRankList(player.getGuildId());
		}
		ok.setSessionId(data.getSessionId());
		ok.setSerial(data.getSerial());
		session.write(ok);
	}

}
