/*
 * Delivers cross-server space info to the requesting player, if that player is online here. The
 * embedded GetSpaceInfoOk is rebuilt from its bytes with ProtocolManager. Its flower fields and
 * host server id are then filled from this server's data before it is sent.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetSpaceInfoOk;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 获取其他服玩家的个人空间信息返回
 */
public class CrossGetSpaceInfoOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetSpaceInfoOk cgsio = (CrossGetSpaceInfoOk) data;
		int playerId = cgsio.getPlayerId();
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
		if (null != worldPlayer) {
			GetSpaceInfoOk spaceInfo = (GetSpaceInfoOk)ProtocolManager.makeObject(cgsio.getInfoData());
			
			// 今日已赠送鲜花数量
			PlayerSpace playerSpace = ServiceManager.getManager().getPlayerSpaceService().getPlayerSpace(playerId);
			// Both flower fields read the requester's own PlayerSpace give list. Its size becomes
			// today's count, and whether it holds the space owner's id decides if the requester
			// already gave flowers.
			spaceInfo.setTodayGFNum(playerSpace.getBeGiveList().size());
			
			// 本人是否已送过花
			spaceInfo.setBeGFlower(playerSpace.getBeGiveList().contains(spaceInfo.getPlayerId()));
			// The host server id is looked up locally from the owner's player id rather than taken
			// from the remote reply.
			int hostServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(spaceInfo.getPlayerId());
			// 空间主人所在服id
			spaceInfo.setServerId(hostServerId);
			worldPlayer.sendData(spaceInfo);
		}
		
	}

}
