/*
 * Sends recommended guilds to a player whose guild id resolves to no guild through getRGuild. Each
 * GuildInfo from getRecommendGuild is flattened into parallel arrays indexed by its position in
 * the list, with the guild war service's rank pair added. The arrays go into one RecommendOk
 * written directly to the session.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.RecommendOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

/**
 * 推荐公会
 * 
 * 
 */
public class RecommendHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// 1)玩家公会信息
		// 2）推荐公会信息
		// 3）封装返回类型
		// 4）返回推荐公会信息
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		// 1）玩家公会信息
		int guildId = player.getGuildId();
		GuildInfo myguild = ServiceManager.getManager().getGuildService().getRGuild(guildId);
		// A guild was found, so the player already belongs to one and gets no reply.
		if (myguild != null) {
			return;
		}
		// 2）推荐公会信息
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		List<GuildInfo> recommendGuild = guildService.getRecommendGuild(player);
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		// 3）封装返回类型
		int size = recommendGuild.size();
		int[] rank = new int[size];
		int[] id = new int[size];
		String[] name = new String[size];
		int[] level = new int[size];
		int[] prestige = new int[size];
		// Holds two slots per guild: guild i uses 2i and 2i+1 for the first two values from
		// getRank. Example: with 3 guilds the array has 6 slots, and the second guild fills slots
		// 2 and 3.
		int[] warRank = new int[size * 2];
		int[] setting = new int[size];
		int[] rankMatchLevel = new int[size];
		int[] examine = new int[size];
		int[] members = new int[size];
		int[] joinVipLevel = new int[size];
		// An empty recommendation list leaves every array empty, and the RecommendOk is still
		// sent.
		for (int i = 0; i < recommendGuild.size(); i++) {
			GuildInfo info = recommendGuild.get(i);
			rank[i] = info.getRank();
			id[i] = info.getId();
			name[i] = info.getName();
			level[i] = info.getLevel();
			prestige[i] = info.getPrestige();
			int[] rank2 = guildWarService.getRank(info.getId());
			warRank[i * 2] = rank2[0];
			warRank[i * 2 + 1] = rank2[1];
			setting[i] = info.getSetting();
			rankMatchLevel[i] = info.getRankMatchLevel();
			examine[i] = info.getExamine();
			members[i] = info.getMemberNum();
			joinVipLevel[i] = info.getJoinVipLvLimit();
		}

		// 4）返回推荐公会信息
		RecommendOk ok = new RecommendOk(data.getSessionId(), data.getSerial());
		ok.setRank(rank);
		ok.setId(id);
		ok.setName(name);
		ok.setLevel(level);
		ok.setPrestige(prestige);
		ok.setWarRank(warRank);
		ok.setSetting(setting);
		ok.setRankMatchLevel(rankMatchLevel);
		ok.setExamine(examine);
		ok.setMembers(members);
		ok.setJoinVipLevel(joinVipLevel);
		session.write(ok);
	}

}
