/*
 * Passes a client's iOS purchase check info straight to the verify service through addspci; no
 * player is looked up and nothing is sent back here.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.IOSSendProductCheckInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取iso返回给客户端的支付信息
 */
public class IOSSendProductCheckInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ServiceManager.getManager().getVerifyService()
				.addspci((IOSSendProductCheckInfo) data);
		
	}
}
