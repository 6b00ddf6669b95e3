/*
 * Forwards a home info request unchanged to the server given by the request's search server id.
 * That id is handed straight to the session service with no conversion and no session check.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossGetHomeInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获得大厅信息 请求
 *
 */
public class CrossGetHomeInfoHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossGetHomeInfoHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast is needed only to read the search server id, and the original message is what
		// gets forwarded.
		CrossGetHomeInfo crossGetHomeInfo = (CrossGetHomeInfo)data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将请求转发给被查询的服务器
		sessionService.sendMessageToServer(data, crossGetHomeInfo.getSearchServerId());
	}
}
