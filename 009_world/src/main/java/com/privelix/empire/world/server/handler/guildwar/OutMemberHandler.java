/*
 * Lets a guild member who passes the guild service's canInstall check remove another member of the
 * same guild. The request must clear these gates in order: permission, an existing fight record,
 * the war stage required for today's weekday, a team index in range, and a target found by id in
 * the same guild. Only then is outMember called with false. Any failed gate ends the request
 * silently without a reply.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.OutMember;
import com.privelix.empire.world.bean.GuildFightInfo;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildService;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Calendar;

/**
 * 将成员踢出休息室
 */
public class OutMemberHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer=session.getPlayer(data.getSessionId());
		Player player = worldPlayer.getPlayer();
		if (player == null)
			return;
		IGuildWarService guildWarService=ServiceManager.getManager().getGuildWarService();
		IGuildService guildService=ServiceManager.getManager().getGuildService();
		OutMember om=(OutMember) data;
		GuildInfo guild=guildService.getGuild(player.getGuildId());
		boolean canInstall=guildService.canInstall(guild, player.getId());
		if(!canInstall) {//没有权限
			return;
		}
		Calendar calendar=Calendar.getInstance();
		int dayOfWeek=calendar.get(Calendar.DAY_OF_WEEK);
		
		// Required stage by weekday is 1 on Thursday, 2 on Friday and 3 on Saturday; every other
		// day keeps 1.
		int num=1;
		GuildFightInfo gfi=guildWarService.getInfoByGuildId(player.getGuildId());
		if(gfi==null) {
			return;
		}
		if(dayOfWeek==Calendar.THURSDAY) {
			num=1;
		}else if(dayOfWeek==Calendar.FRIDAY) {
			num=2;
		}else if(dayOfWeek==Calendar.SATURDAY) {
			num=3;
		}
		// Example: on a Friday, a guild whose record num is 1 is rejected because 1 < 2.
		if(gfi.getNum()<num) {//不是休息室阶段
			return;
		}
		// The team index must be 0, 1 or 2; the code validates it here and uses it nowhere else.
		if(om.getTeamIndex()<0||om.getTeamIndex()>=3) {
			return;
		}
		PlayerService playerService=ServiceManager.getManager().getPlayerService();
		WorldPlayer worldPlayerById=playerService.getWorldPlayerById(om.getPid());
		// The target must be returned by getWorldPlayerById and share the requester's guild id;
		// otherwise nothing happens.
		if(worldPlayerById!=null&&worldPlayerById.getGuildId()==player.getGuildId()) {
			guildWarService.outMember(worldPlayerById,false);
		}
		
	}

}
