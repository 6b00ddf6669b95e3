/*
 * Answers a guild-info request that arrives from another server. It looks up the guild by the
 * target id and fills a GetGuildOk with the guild's fields, the chairman's name and the guild war
 * rank. The reply is serialized into bytes and wrapped in a CrossGuildInfoOk addressed to the
 * requesting player's server and player id, then sent through the player skeleton.
 * CrossGuildInfoOkHandler unpacks it on the requesting side.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.CrossGuildInfo;
import com.privelix.empire.protocol.data.guild.CrossGuildInfoOk;
import com.privelix.empire.protocol.data.guild.GetGuildOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGuildInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGuildInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGuildInfo cgi = (CrossGuildInfo) data;
		int guildId = cgi.getTargetId();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(guildId);
		// An unknown guild id ends the request, and no reply is sent.
		if (guild == null) {
			return;
		}
		// The inner reply keeps the request's session id and serial, so the client on the far side
		// can match it to its own request once it is forwarded.
		GetGuildOk ok = new GetGuildOk(data.getSessionId(), data.getSerial());
		ok.setId(guild.getId());
		ok.setName(guild.getName());
		ok.setLevel(guild.getLevel());
		ok.setMembers(guild.getMemberNum());
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(guild.getChairman());
		ok.setChairman(player.getName());
		// The guild's notice is sent as the description field, and EditGuildDescHandler is the
		// handler that sets it.
		ok.setDesc(guild.getNotice());
		ok.setTotemLevel(guild.getTotemLevel());
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		// The war rank comes from the guild war service and not from GuildInfo, unlike the general
		// rank on the next line.
		ok.setWarRank(guildWarService.getRank(guild.getId()));
		ok.setRank(guild.getRank());
		ok.setDeclaration(guild.getDeclaration());
		ok.setPrestige(guild.getPrestige());
		ok.setSetting(guild.getSetting());
		ok.setRankMatchLevel(guild.getRankMatchLevel());
		ok.setVipLevel(guild.getJoinVipLvLimit());
		CrossGuildInfoOk crossGuildInfoOk = new CrossGuildInfoOk();
		crossGuildInfoOk.setServerId(cgi.getPlayerServerId());
		crossGuildInfoOk.setTargetId(cgi.getPlayerId());
		// makeSegment serializes the GetGuildOk into a byte array, so it can travel as plain data
		// inside the cross-server message.
		crossGuildInfoOk.setInfoData(ProtocolManager.makeSegment(ok).getByteArray());
		ServiceManager.getManager().getPlayerSkeleton().send(crossGuildInfoOk);
	}

}
