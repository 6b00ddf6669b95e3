/*
 * Delivers a cross-server house-info reply. If the player named by the target id belongs to this
 * server and is online, the embedded bytes are rebuilt into a GetHouseInfoOk and sent to that
 * player unchanged.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetCrossHouseInfoOk;
import com.privelix.empire.protocol.data.wedding.GetHouseInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取跨服的房屋信息回复
 */
public class GetCrossHouseInfoOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		GetCrossHouseInfoOk req = (GetCrossHouseInfoOk) data;
		int playerId = req.getTargetId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if (!playerService.isInServer(playerId) || !playerService.playerIsOnline(playerId)) {
			// A reply for a player who is no longer on this server or has gone offline is dropped
			// without notice.
			return;
		}
		
		WorldPlayer player = playerService.getWorldPlayerById(playerId);
		// The cast relies on the sending side having packed a GetHouseInfoOk into the info data.
		GetHouseInfoOk playerInfo = (GetHouseInfoOk) ProtocolManager.makeObject(req.getInfoData());
		player.sendData(playerInfo);
	}
}
