/*
 * Sends the requesting player the team world boss's current and maximum HP as strings; when no
 * room exists the reply goes out with neither field set.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.GetTeamWorldBossHpOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.teamworldboss.TeamWorldBossRoom;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取当前时刻世界BOSS血量
 */
public class GetTeamWorldBossHpHandler  implements IDataHandler  {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (null == wPlayer) {
			return;
		}
		TeamWorldBossRoom room = ServiceManager.getManager().getTeamWorldBossService().getTeamWorldBossRoom();
		GetTeamWorldBossHpOk ok = new GetTeamWorldBossHpOk();
		// Without a room the reply is still sent, so the client gets an answer either way.
		if(room != null) {
			ok.setNowHp(String.valueOf(room.getBossNowHp()));
			ok.setMaxHp(String.valueOf(room.getBossMaxHp()));
		}
		wPlayer.sendData(ok);
	}

}
