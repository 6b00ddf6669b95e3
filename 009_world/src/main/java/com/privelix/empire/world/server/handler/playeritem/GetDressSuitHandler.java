/*
 * Sends the player's custom dress suits as three parallel arrays of ids, names and in-use flags,
 * filled in list order so index i of each array describes the same suit. When no player is bound
 * to the session it returns without replying.
 */
package com.privelix.empire.world.server.handler.playeritem;

import com.privelix.empire.protocol.data.playeritem.GetDressSuitOk;
import com.privelix.empire.world.bean.DressSuit;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class GetDressSuitHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if(wPlayer == null){
			return;
		}
		
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(wPlayer.getId());
		List<DressSuit> dressSuits = playerItemInfo.getCustomDressSuits();
		
		List<Integer> suitId = new ArrayList<Integer>();
		List<String>  name= new ArrayList<String>();
		List<Boolean> isUse = new ArrayList<Boolean>();
		// An empty suit list yields three empty arrays in the reply.
		for (DressSuit suit : dressSuits) {
			suitId.add(suit.getId ());
			name.add (suit.getName ());
			isUse.add (suit.isUse());
		}
		
		GetDressSuitOk ok = new GetDressSuitOk ();
		ok.setSuitId(ServiceUtils.getInts(suitId));
		// toArray gives an Object array, which ServiceUtils converts to the typed array the reply
		// needs.
		ok.setName(ServiceUtils.getStrings(name.toArray ()));
		ok.setIsUse(ServiceUtils.getBooleans(isUse.toArray ()));
		wPlayer.sendData(ok);
		
	}

}
