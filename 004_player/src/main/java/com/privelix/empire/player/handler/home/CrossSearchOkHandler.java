/*
 * Sends a search result unchanged to the server named by the message's target server id string. It
 * is the reply leg of CrossSearchHandler and likewise skips any session check.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossSearchOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 跨服 查找聊框信息 返回
 *
 */
public class CrossSearchOkHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossSearchOkHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchOk crossSearchOk = (CrossSearchOk)data;
		// The string is used as the session key exactly as carried in the reply.
		String targatServerIdStr = crossSearchOk.getTargatServerIdStr();
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将result消息发给玩家服务器
		sessionService.sendMessageToServer(data, targatServerIdStr);
	}
}
