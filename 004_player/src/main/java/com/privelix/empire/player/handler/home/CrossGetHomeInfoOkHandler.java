/*
 * Routes a home info result unchanged back to the server named by the message's target server id
 * string. That string is used as the session key exactly as carried, with no session check.
 */
package com.privelix.empire.player.handler.home;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.home.CrossGetHomeInfoOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 获得大厅信息 返回
 *
 */
public class CrossGetHomeInfoOkHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossGetHomeInfoOkHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetHomeInfoOk crossGetHomeInfoOk = (CrossGetHomeInfoOk)data;
		// This is the only field read here, so a wrong or empty id in the reply decides where it
		// goes.
		String targatServerIdStr = crossGetHomeInfoOk.getTargatServerIdStr();
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		//将result消息发给玩家服务器
		sessionService.sendMessageToServer(data, targatServerIdStr);
	}
}
