/*
 * Tells a logged-in player whether an Apple store auto-renew record exists for them, reading it by
 * player id from the recharge service.
 */
package com.privelix.empire.world.server.handler.purchase;

import com.privelix.empire.protocol.data.purchase.IOSSubscripOk;
import com.privelix.empire.world.bean.AppleStoreRecharge;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IRechargeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 苹果自动续费信息
 */
public class IOSSubscripHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (player == null) { // 未登陆
			return;
		}
		
		// The reply is sent even when nothing is set on it. So with no record, or a record with a
		// null or empty key, the client gets an IOSSubscripOk with neither field set.
		IOSSubscripOk iosSubscripOk = new IOSSubscripOk();
		IRechargeService rechargeService = ServiceManager.getManager().getRechargeService();
		AppleStoreRecharge appleStoreRecharge = rechargeService.getAppleStoreRecharge(player.getId());
		if(appleStoreRecharge != null){
			String key = appleStoreRecharge.getKey();
			if(key == null || "".equals(key)){
				
			}else{
				// A stored key marks the subscription as present (1), and the record's status is
				// copied as the effective value.
				iosSubscripOk.setSubscrip(1);
				iosSubscripOk.setEffective(appleStoreRecharge.getStatus());
			}
		}
		player.sendData(iosSubscripOk);
	}
}
