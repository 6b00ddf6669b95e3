/*
 * Handles the cross-server notice that a guild's war-room pairing has finished. It pushes guild
 * war state to all members, clears the guild's in-room members and room id map, then pushes again
 * so the second push reflects the cleared maps.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.CrossFinishPairWarRoom;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 仙盟改仙盟 匹配加入房间
 *
 */
public class CrossFinishPairWarRoomHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossFinishPairWarRoom cfpwr = (CrossFinishPairWarRoom)data;
		//通知仙盟全体成员
		ServiceManager.getManager().getGuildWarService().sendAllMember(cfpwr.getGuildId());
		//移除就房间的信息
		IGuildService guildService = ServiceManager.getManager().getGuildService();
		// The first push above runs before this lookup, so it happens even for an unknown guild
		// id; the clearing and the second push run only for a known guild.
		GuildInfo guild = guildService.getGuild(cfpwr.getGuildId());
		if (guild == null) {
			return ;
		}
		guild.getInRoomMember().clear();
		guild.getRoomIdMap().clear();
		//再发一遍
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		guildWarService.sendAllMember(guild.getId());
		
	}

}
