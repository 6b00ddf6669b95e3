/*
 * Finishes a cross-server space visit on the visitor's server. The JoinPlayerResult is rebuilt
 * from the message bytes, and each item is given using the matching index in the item and count
 * arrays. The visitor's gift-claim count is then raised by one and saved, and the result is
 * forwarded to the client.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossJoinPlayerOk;
import com.privelix.empire.protocol.data.space.JoinPlayerResult;
import com.privelix.empire.world.bean.SpaceGetGiftRecord;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 发放跨服空间礼物并返回结果
 */
public class CrossJoinPlayerOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossJoinPlayerOk cjpo = (CrossJoinPlayerOk) data;
		int playerId = cjpo.getPlayerId();
		JoinPlayerResult jpr = (JoinPlayerResult) ProtocolManager.makeObject(cjpo.getInfoData());
		
		int[] itemId = jpr.getItemId();
		int[] count = jpr.getCount();
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		// itemId and count are read as parallel arrays, so count must be at least as long as
		// itemId.
		for (int i = 0; i < itemId.length; i++) {
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			playerItemService.givePlayerItem(worldPlayer, itemId[i], count[i], 91010);
		}
		
		// The claim count is raised by one on every reply, even when the item arrays are empty.
		SpaceGetGiftRecord record = ServiceManager.getManager().getPlayerSpaceService().getSpaceGetGiftRecord(worldPlayer);
		record.setGetTimes(record.getGetTimes() + 1);
		ServiceManager.getManager().getPlayerSpaceService().updateSpaceGetGiftRecord(record);
		worldPlayer.sendData(jpr); // 返回结果 
	}

}
