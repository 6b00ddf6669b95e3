/*
 * Ignores the content of the incoming message and answers it by broadcasting a new
 * CrossUpdateQuizOk through the session service's send-to-all-servers call.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.activity.CrossUpdateQuizOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 
 * <pre>
 * 足球竞猜统计更新
 * </pre>
 * 
 *
 */
public class CrossUpdateQuizHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// 通知所有逻辑服
		CrossUpdateQuizOk ok = new CrossUpdateQuizOk();
		// The same empty notice goes out no matter which message arrived.
		ServiceManager.getManager().getSessionService().sendMessageToAllServer(ok);
	}

}
