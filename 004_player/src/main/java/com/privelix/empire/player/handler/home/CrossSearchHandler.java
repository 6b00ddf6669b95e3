/*
 * Forwards a search request unchanged to the server given by its search server id. The id is
 * passed to the session service as carried, with no conversion and no check for an open session.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossSearch;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 跨服 查找聊框信息 请求
 *
 */
public class CrossSearchHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossSearchHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast serves only to read the destination id. The original message object is sent on.
		CrossSearch crossSearch = (CrossSearch)data;
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将请求转发给被查询的服务器
		sessionService.sendMessageToServer(data, crossSearch.getSearchServerId());
	}
}
