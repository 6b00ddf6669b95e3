/*
 * Completes a flower gift for the sender once the outcome returns. If the player is found and the
 * result is true, the given item and amount are deducted. A GiveFlowerOk with code 1 is sent when
 * the result is true and 5 otherwise. A second one with code 6 follows when a successful gift was
 * exactly 99.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGiveFlowerOk;
import com.privelix.empire.protocol.data.activity.GiveFlowerOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 跨服赠送鲜花返回消息
 */
public class CrossGiveFlowerOkHandler implements IDataHandler{

	
	@Override
	public void handle(AbstractData data) throws Exception {
		
		CrossGiveFlowerOk ok = (CrossGiveFlowerOk)data ;
		
		WorldPlayer wPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(ok.getPlayerId()) ;
		// Found through getWorldPlayerById with no online check; an unknown player means no
		// deduction and no reply.
		if(wPlayer == null){
			return ;
		}
		
		// Items are taken only after the other server reports success, so a failed gift costs
		// nothing.
		if(ok.isResult()){
			IPlayerItemService playerItemService =  ServiceManager.getManager().getPlayerItemService() ;
			playerItemService.usePlayerItemByItemId(wPlayer, ok.getItemId(), ok.getNum(), 51113) ;
		}
		
		wPlayer.sendData(GiveFlowerOk.valueOf(ok.isResult()?1:5));
		
		if(ok.isResult() && ok.getNum() == 99){

        	wPlayer.sendData(GiveFlowerOk.valueOf(6));
        }
		
		
	}

}
