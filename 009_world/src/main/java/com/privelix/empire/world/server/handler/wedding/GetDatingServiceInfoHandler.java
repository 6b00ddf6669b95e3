/*
 * Sends the player their own dating-service entry: the saved message, the recommend flag, and the
 * seconds left before the entry ends. The end time comes from the config, based on the player's
 * sign-up date.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetDatingServiceInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.DatingServiceConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

public class GetDatingServiceInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession )data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		
		// Remaining time is (end ms − now ms) / 1000, truncated by the int cast and then floored
		// at 0; e.g. an end 90,500 ms away gives 90, and an end already past gives 0.
		DatingServiceConfig config = DatingServiceConfig.getInstance();
		Date now = new Date();
		GetDatingServiceInfoOk ok = new GetDatingServiceInfoOk();
		ok.setMsg(wPlayer.getPlayer().getDatingServiceMsg());
		ok.setRecommend(wPlayer.getPlayer().isDatingServiceRecommend());
		// 剩余秒数，不小于0
		ok.setLastTime(Math.max((int) ((config.getEndTime(wPlayer.getPlayer().getDatingServiceSignDate()) - now.getTime()) / 1000), 0));
		wPlayer.sendData(ok);
	}

}
