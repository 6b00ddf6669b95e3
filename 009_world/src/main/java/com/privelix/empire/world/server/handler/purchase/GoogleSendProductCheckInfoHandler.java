/*
 * Passes a client's Google purchase check info straight to the Google verify service through
 * addspci; this handler checks no login and sends no reply.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.GoogleSendProductCheckInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取google返回给客户端的支付信息
 */
public class GoogleSendProductCheckInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ServiceManager.getManager().getGoogleVerifyService()
				.addspci((GoogleSendProductCheckInfo) data);

	}
}
