/*
 * Takes a player out of the cross-server recommendation pool of the given server, removing its id
 * from the per-sex sets and, through PlayerService, its weight and stored info.
 */
package com.privelix.empire.player.handler.space;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.space.RemoveCrossRecomment;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 移除跨服推荐
 * 
 */
public class RemoveCrossRecommentHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		RemoveCrossRecomment info = (RemoveCrossRecomment) data;
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		int serverId = info.getServerId();
		int playerId = info.getPlayerId();
		byte sex = info.getSex();
		//先把原来的性别清除掉，有可能会改变性别
		playerService.removeFromRecommentMap(serverId, sex, playerId);
		// Every added player also sits in the allSex bucket, so this second call clears that set
		// even when the first call found nothing because the player was filed under another sex.
		playerService.removeFromRecommentMap(serverId, PlayerService.allSex, playerId);
	}

}
