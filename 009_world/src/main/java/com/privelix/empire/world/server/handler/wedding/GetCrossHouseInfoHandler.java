/*
 * Answers a house-info request that another server forwarded. It reads no client session. It loads
 * the target player on this server and builds their house info through the child service. It packs
 * that reply as bytes into a GetCrossHouseInfoOk addressed back to the asking player's server, and
 * sends it through the player skeleton.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfo;
import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfoOk;
import com.privelix.empire.protocol.data.wedding.GetHouseInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取跨服的房屋信息
 */
public class GetCrossHouseInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		GetCrossHouseInfo req = (GetCrossHouseInfo) data;
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
		IChildService childService = manager.getChildService();
		
		WorldPlayer targetPlayer = playerService.getWorldPlayerById(req.getTargetPlayerId());
		if (targetPlayer == null) {
			// If the target is not found, nothing is sent back and the asking player gets no
			// reply.
			return;
		}
		GetHouseInfoOk ok = childService.getHouseInfo(targetPlayer);
		GetCrossHouseInfoOk resp = new GetCrossHouseInfoOk();
		// The requester's server id and player id from the request become the reply's address;
		// GetCrossHouseInfoOkHandler treats the target id as the player to deliver to.
		resp.setServerId(req.getPlayerServerId());
		resp.setTargetId(req.getPlayerId());
		// The whole GetHouseInfoOk is carried as bytes so the receiving server can rebuild it with
		// ProtocolManager.makeObject.
		resp.setInfoData(ProtocolManager.makeSegment(ok).getByteArray());
		playerSkeleton.send(resp);
	}
}
