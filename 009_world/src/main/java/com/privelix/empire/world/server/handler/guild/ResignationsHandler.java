/*
 * Removes a player from their guild. A chairman is refused while the guild has more than one
 * member, and dissolves it when they are its only member. Any other member resigns and the guild
 * hall is refreshed. On success the player gets ResignationsOk and then a fresh player info push;
 * players with no guild are ignored.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.ResignationsOk;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 退出公会
 * 
 * 
 */
public class ResignationsHandler implements IDataHandler {
	private Logger log = Logger.getLogger(ResignationsHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) {
			return;
		}
		if(player.getGuildId()<1){
			return;
		}
		GuildInfo guild = ServiceManager.getManager().getGuildService().getGuild(player.getGuildId());
		// Example: a chairman with memberNum 1 dissolves the guild, and with 2 receives
		// COMMUNITY_EXIT_MESSAGE.
		if(guild.getChairman()==player.getId()){
			//检查人数
			if(guild.getMemberNum()>1){
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_EXIT_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}else{
				ServiceManager.getManager().getGuildService().dissolution(player);
				log.info("玩家："+player.getId()+" 解散了公会:"+guild.getId());
			}
		}else{
			ServiceManager.getManager().getGuildService().resignations(player);
			// The guild loaded before resigning is refreshed after resignations has run.
			ServiceManager.getManager().getGuildService().refreshGuildHall(guild);
			log.info("玩家:"+player.getId() +" 退出了公会:"+guild.getId());
		}
		ResignationsOk ok = new ResignationsOk(data.getSessionId(), data.getSerial());
		session.write(ok);
		// Player info is pushed after the OK so the client receives the player's state after
		// leaving.
		ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
	}

}
