/*
 * Removes one red dot type for the requesting player through the red dot service and acknowledges
 * with CancelRedDotOK, which carries the request's session id and serial. When the type is
 * REDDOTTYPE_154, it also clears the show flag on the player's TrioRankMatchInfo.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CancelRedDot;
import com.privelix.empire.protocol.data.player.CancelRedDotOK;
import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CancelRedDotHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession connectSession = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = connectSession.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}

		CancelRedDot cancelRedDot = (CancelRedDot) data;

		ServiceManager.getManager().getPlayerRedDotService().removeRedDot(player.getId(), cancelRedDot.getRedDotType());

		// The acknowledgement is written before the type-specific flag update, so a reply goes out
		// for every red dot type once the removal returns.
		CancelRedDotOK cancelRedDotOK = new CancelRedDotOK(data.getSessionId(), data.getSerial());
		connectSession.write(cancelRedDotOK);
		
		if (cancelRedDot.getRedDotType()==PlayerRedDotService.REDDOTTYPE_154) { // 取消三人排位赛的红点
			TrioRankMatchInfo trioRankMatchInfo = ServiceManager.getManager().getTrioRankMatchService().getPlayerTrioRankMatchInfo(player);
			trioRankMatchInfo.setShowReddot(false);
		}
	}
}
