/*
 * Rerolls the player's servant work efficiency through the home service and replies with the new
 * type, whether it rose, the blessing value and the refresh count.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetServrantEfficiencyOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;

/**
 * 刷新仆人工作效率
 */
public class RefreshServrantEfficiencyHandler extends BaseDataHandler{
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}
		IHomeService homeService = ServiceManager.getManager().getHomeService();
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		// The old type is read before the reroll because randomWorkEfficiency updates
		// playerHomeInfo in place.
		int oldType = playerHomeInfo.getServrantEffencyType();
		homeService.randomWorkEfficiency(wPlayer, playerHomeInfo, false);
		GetServrantEfficiencyOk ok = new GetServrantEfficiencyOk();
		// Status 1 means the type went up and 2 means anything else, including no change; a reroll
		// from 2 to 3 gives 1, and from 3 to 3 gives 2.
		ok.setStatus(playerHomeInfo.getServrantEffencyType() > oldType ? 1:2);
		ok.setEfficiency(playerHomeInfo.getServrantEffencyType());
		ok.setBless(playerHomeInfo.getBlessing());
		ok.setRefreshTime(playerHomeInfo.getServrantRefreshCount());
		wPlayer.sendData(ok);
	}
}
