/*
 * Answers a lookup of one guild by id. A guild held on this server is answered directly with a
 * GetGuildOk that carries its name, level, chairman name, war rank and settings. When the guild is
 * not local, the guild-war service is asked for its record. If that record is missing or marked
 * dissolved, a localized ProtocolException is thrown. Otherwise a CrossGuildInfo is sent through
 * the player skeleton to the server that owns the guild, and no reply is written here.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.CrossGuildInfo;
import com.privelix.empire.protocol.data.guild.GetGuild;
import com.privelix.empire.protocol.data.guild.GetGuildOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.GuildMes;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class GetGuildHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetGuildHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		GetGuild getGuild = (GetGuild) data;
		int guildId = getGuild.getId();
		int guildType = getGuild.getGuildType();
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(guildId);
		if (guild == null) {
			// Used only when the local lookup fails; a guild is treated as missing when neither
			// source has it or when the war record's dis flag is 1.
			GuildMes guildMes = ServiceManager.getManager().getGuildWarService().getGuildMes(guildId);
			// 如果从游戏服和公会战那里都查不到或已解散，说明公会不存在
			if (guildMes == null||guildMes.getDis()==1) {
				String key= "COMMUNITY_SEARCH_MESSAGE";
				// The message key depends on the request's guild type: type 1 reports a dissolved
				// guild, any other type a generic search failure. The text is picked in the
				// client's language.
				if (guildType==1) {
					key= "DISSOLVE_GUILD";
				}
				throw new ProtocolException(GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(), key), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
			// 如果能查到
			WorldPlayer player = session.getPlayer(data.getSessionId());
			// The forwarded request needs the requester's id, so without a logged-in player
			// nothing is sent.
			if (player == null) {
				return;
			}
			// Carries the owning server id (from the war record), the wanted guild, and the
			// requester's id and server, so the other server can answer for this player.
			CrossGuildInfo cgi = new CrossGuildInfo();
			cgi.setServerId(Integer.valueOf(guildMes.getSid()));
			cgi.setTargetId(guildId);
			cgi.setPlayerId(player.getId());
			cgi.setPlayerServerId(Server.config.getServerId());
			ServiceManager.getManager().getPlayerSkeleton().send(cgi);
			return;
		}
		// The chairman is loaded to send his name. If no player is found, the error is logged and
		// the request gets no reply.
		Player player = ServiceManager.getManager().getPlayerService().getPlayerById(guild.getChairman());
		if (player == null) {
			log.error("Chairman is null,guildId is : " + guild.getId() + ",Chairman : " + guild.getChairman());
			System.out.println("Chairman is null,guildId is : " + guild.getId() + ",Chairman : " + guild.getChairman());
			return;
		}
		GetGuildOk ok = new GetGuildOk(data.getSessionId(), data.getSerial());
		ok.setId(guild.getId());
		ok.setName(guild.getName());
		ok.setLevel(guild.getLevel());
		ok.setMembers(guild.getMemberNum());
		ok.setChairman(player.getName());
		ok.setDesc(guild.getNotice());
		ok.setTotemLevel(guild.getTotemLevel());

		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		// Takes the rank value from the guild-war service as is, separate from the guild's own
		// rank set just below.
		ok.setWarRank(guildWarService.getRank(guild.getId()));

		ok.setRank(guild.getRank());
		ok.setDeclaration(guild.getDeclaration());
		ok.setPrestige(guild.getPrestige());
		ok.setSetting(guild.getSetting());
		ok.setRankMatchLevel(guild.getRankMatchLevel());
		ok.setVipLevel(guild.getJoinVipLvLimit());

		session.write(ok);
	}

}
