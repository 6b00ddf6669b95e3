package com.privelix.empire.world.server.handler.battle;

import com.privelix.empire.protocol.data.battle.CrossGiveItem;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * Grants the items listed in a cross-server message to one player, one grant per entry.
 */
public class CrossGiveItemHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossGiveItemHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGiveItem cgi = (CrossGiveItem)data;
		
		try {
			// The player is fetched with getLoadPlayer, so the lookup is not limited to players
			// who are online. If no player comes back, nothing is granted.
			WorldPlayer player = ServiceManager.getManager().getPlayerService().getLoadPlayer(cgi.getPlayerId());
			if(null != player) {
				int[] itemId = cgi.getItemId();
				int[] count = cgi.getCount();
				int[] originType = cgi.getOriginType();
				// The count and origin-type arrays are read at the same index as itemId, so each
				// must be at least as long as itemId. If a grant fails partway, the entries before
				// it stay granted, and the error is logged.
				for(int i = 0; i < itemId.length; i++ ) {
					ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, itemId[i], count[i], originType[i]);
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
