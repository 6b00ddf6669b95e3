/*
 * Replies with the current server time as a formatted string, plus the open flag and start time
 * taken from the guild war service's openTime array.
 */
package com.privelix.empire.world.server.handler.guildwar;

import com.privelix.empire.protocol.data.guildwar.GuildWarTimeOk;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildWarService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

public class GuildWarTimeHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		if (worldPlayer == null) {// 当角色不存在时
			return;
		}

		GuildWarTimeOk ok = new GuildWarTimeOk();
		IGuildWarService guildWarService = ServiceManager.getManager().getGuildWarService();
		// Index 0 is sent as the open flag and index 3 as the start time, so the array must have
		// at least four elements.
		int[] openTime = guildWarService.openTime();
		// The time is taken and formatted by DateUtil at the moment the request is handled.
		String format = DateUtil.format(new Date());
		int startime = openTime[3];
		int open = openTime[0];
		ok.setNowtime(format);
		ok.setStartime(startime);
		ok.setOpen(open);
		worldPlayer.sendData(ok);
	}

}
