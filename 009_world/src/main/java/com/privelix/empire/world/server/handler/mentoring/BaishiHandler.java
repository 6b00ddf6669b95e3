/*
 * Handles a player's request to take another player as master. Players at or above the configured
 * ShiFu level are rejected first. Otherwise the target id and message go to the mentoring service,
 * and its integer result becomes flags on a BaishiOk reply written to the same session.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.Baishi;
import com.privelix.empire.protocol.data.mentoring.BaishiOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 *	                     拜师								
 */
public class BaishiHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// This check runs before any service call, so a rejected player gets an exception and no
		// reply.
		if (player.getLevel() >= ServiceManager.getManager().getOperationParamService().getShiFuLevel()) {
			throw new Exception("等级超34级不能再拜师了");
		}
		Baishi baishi = (Baishi) data;
		int result = ServiceManager.getManager().getMentoringService().baishi(player, baishi.getId(),
				baishi.getMessage());
		BaishiOk ok = new BaishiOk(data.getSessionId(), data.getSerial());
		// The codes map one to one: 0 sets result, -1 sets isFull, -2 sets applied, and -3 sets
		// none of them.
		ok.setResult(result == 0 ? true : false);
		ok.setIsFull(result == -1 ? true : false);
		ok.setApplied(result == -2 ? true : false);
		// Only codes other than -1, -2 and -3 pass through as cdtime. For example, 45 is sent as
		// 45 with result false, while the three negative codes become 0.
		result = result != -1 && result != -2 && result != -3 ? result : 0;
		ok.setCdtime(result);
		session.write(ok);
	}
}
