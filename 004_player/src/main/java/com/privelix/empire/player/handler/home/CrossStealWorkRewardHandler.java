/*
 * Passes a cross-server steal request unchanged to the server given by its target server id. The
 * id goes to the session service as carried, with no conversion and no session check.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossStealWorkReward;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * <pre>
 * 跨服偷窃  逻辑－逻辑服  请求
 * </pre>
 * 
 *
 */
public class CrossStealWorkRewardHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast is used only to read the target server id, and the whole message is forwarded.
		CrossStealWorkReward cswr = (CrossStealWorkReward) data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将请求投转给对应服务器
		sessionService.sendMessageToServer(data, cswr.getTargetServerId());
	}

}
