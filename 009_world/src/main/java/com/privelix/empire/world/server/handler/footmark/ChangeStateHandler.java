/*
 * Switches which footmark the player shows. The footmark service applies the requested change. The
 * footmark info is then read again, and the footmark now in use goes back in ChangeStateOk. The
 * reply therefore reports what the service stored after the call, not simply the id the client
 * asked for.
 */
package com.privelix.empire.world.server.handler.footmark;

import com.privelix.empire.protocol.data.footmark.ChangeState;
import com.privelix.empire.protocol.data.footmark.ChangeStateOk;
import com.privelix.empire.world.bean.PlayerFootmarkInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 改变脚印形象请求处理类
 */
public class ChangeStateHandler implements IDataHandler {

	@Override
	public void handle(AbstractData baseData) throws Exception {
		
		// 获取数据处理源
		ConnectSession session = (ConnectSession) baseData.getHandlerSource();
		ChangeState changeState = (ChangeState) baseData;
		
		// 获取player
		WorldPlayer player = session.getPlayer(baseData.getSessionId());
		if(player == null){
			return;
		}
		
		IPlayerFootmarkService playerFootmarkService = ServiceManager.getManager().getPlayerFootmarkService();
		playerFootmarkService.changeState(player, changeState.getFootmark());
		
		// This read happens after changeState so that the reply reflects the update.
		PlayerFootmarkInfo playerFootmarkInfo = playerFootmarkService.getPlayerFootmarkInfo(player.getId());
		ChangeStateOk ok = new ChangeStateOk();
		ok.setUseFootmark(playerFootmarkInfo.getUseFootmark());
		player.sendData(ok);
	
	}

}
