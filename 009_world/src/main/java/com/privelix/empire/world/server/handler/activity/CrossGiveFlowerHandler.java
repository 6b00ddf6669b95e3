/*
 * Carries out a flower gift sent from another server through giveFlower. It then returns the
 * sender, server, target, item, amount and boolean result in a CrossGiveFlowerOk sent via the
 * player skeleton. Nothing here deducts the sender's items.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGiveFlower;
import com.privelix.empire.protocol.data.activity.CrossGiveFlowerOk;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服赠送鲜花
 */
public class CrossGiveFlowerHandler implements IDataHandler{

	
	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossGiveFlower cgf = (CrossGiveFlower)data ;
		boolean result = ServiceManager.getManager().getActivitiesInfoService()
		.giveFlower(cgf.getPlayerId(), cgf.getPlayerName(), cgf.getTargetPlayerId(), cgf.getItemId(), cgf.getNum()) ;
		
		CrossGiveFlowerOk ok = new CrossGiveFlowerOk() ;
		ok.setPlayerId(cgf.getPlayerId());
		ok.setServerId(cgf.getServerId());
		ok.setItemId(cgf.getItemId());
		ok.setNum(cgf.getNum());
		ok.setResult(result);
		ok.setTargetPlayerId(cgf.getTargetPlayerId());
		ServiceManager.getManager().getPlayerSkeleton().send(ok) ;
	}

}
