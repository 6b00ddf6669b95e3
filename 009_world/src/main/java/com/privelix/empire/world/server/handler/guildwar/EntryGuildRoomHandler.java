/*
 * Lets a player join the guild's war room. The player needs a guild and its guild-war fight info,
 * and the local time must lie between 19:00 and 20:30 today. On days 15 to 20 of the month, the
 * fight info's num must also match the day: 15→1 up to 20→6. On success the player id is recorded
 * in the guild's member ids and the guild-war service refreshes all members. Otherwise a
 * ProtocolException carries the localized NOT_ENTRY_WAR_ROOM text.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;

public class EntryGuildRoomHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {
			return;
		}
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		GuildFightInfo infoByGuildId = guildWarService.getInfoByGuildId(worldPlayer.getGuildId());
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		GuildInfo guild = guildService.getGuild(worldPlayer.getGuildId());
		if(guild == null || infoByGuildId == null){ return; }
		
		int num = 1;
		boolean flag = false;
		long startTime = 0;
		long endTime = 0;

		//判断是否在时间内
		Calendar c = Calendar.getInstance();
		int i = c.get(Calendar.DAY_OF_MONTH);
		long nowTime = c.getTimeInMillis();
		// Both bounds keep today's date and the current seconds and milliseconds; only the hour
		// and minute are replaced.
		Calendar sc = Calendar.getInstance();
		sc.set(Calendar.HOUR_OF_DAY,  19);
		sc.set(Calendar.MINUTE,  00);
		startTime = sc.getTimeInMillis();
		Calendar ec = Calendar.getInstance();
		ec.set(Calendar.HOUR_OF_DAY,  20);
		ec.set(Calendar.MINUTE,  30);
		endTime = ec.getTimeInMillis();
		
		// Both ends of the window are inclusive.
		flag = nowTime >= startTime && nowTime <= endTime;
		
		if(!flag){ 
			throw new ProtocolException(data,GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(),"NOT_ENTRY_WAR_ROOM")); 
		}
		
		// On any other day no num check is made, so any guild with fight info may enter during the
		// window.
		switch(i){
			case 15:
				if(infoByGuildId.getNum() != 1){
					flag = false;	
				}
				break;
			case 16:
				if(infoByGuildId.getNum() != 2){
					flag = false;	
				}
				break;
			case 17:
				if(infoByGuildId.getNum() != 3){
					flag = false;	
				}
				break;
			case 18:
				if(infoByGuildId.getNum() != 4){
					flag = false;	
				}
				break;
			case 19:
				if(infoByGuildId.getNum() != 5){
					flag = false;	
				}
				break;
			case 20:
				if(infoByGuildId.getNum() != 6){
					flag = false;	
				}
				break;
		}
		
		if(!flag){ 
			throw new ProtocolException(data,GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(),"NOT_ENTRY_WAR_ROOM")); 
		}
		
		// The id is recorded before the broadcast, so the refresh sent to members reflects the new
		// entrant.
		guild.getMemberIds().add(worldPlayer.getId());
		guildWarService.sendAllMember(worldPlayer.getGuildId());
			
	}

}
