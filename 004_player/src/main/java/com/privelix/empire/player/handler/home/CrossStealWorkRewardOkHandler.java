/*
 * Passes a cross-server steal result unchanged to the server given by its target server id. It is
 * the reply leg of CrossStealWorkRewardHandler and does no session check before sending.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossStealWorkRewardOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * <pre>
 * 跨服偷窃  逻辑－逻辑服  返回
 * </pre>
 * 
 *
 */
public class CrossStealWorkRewardOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// Only the target server id is read here, and the original reply object is what gets sent.
		CrossStealWorkRewardOk cswr = (CrossStealWorkRewardOk) data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将返回投转给对应服务器
		sessionService.sendMessageToServer(data, cswr.getTargetServerId());
	}

}
