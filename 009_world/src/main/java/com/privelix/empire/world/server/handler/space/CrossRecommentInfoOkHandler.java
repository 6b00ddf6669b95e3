/*
 * Turns a cross-server friend recommendation reply into a GetRecommendListOk for the player it
 * names, if that player is online here. Every field is copied across as is, apart from a cross
 * flag for each entry that is computed from the entry's server id.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossRecommentInfoOk;
import com.privelix.empire.protocol.data.space.GetRecommendListOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @Description 基友推荐返回
 */
public class CrossRecommentInfoOkHandler implements IDataHandler{
	
	Logger log=Logger.getLogger(CrossRecommentInfoOkHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossRecommentInfoOk info = (CrossRecommentInfoOk) data;
		//目标id
		int targetId = info.getPlayerId();
		
		WorldPlayer worldPlayerById = ServiceManager.getManager().getPlayerService().getWorldPlayerById(targetId);
		// Nothing is sent when the player is unknown or offline.
		if (worldPlayerById != null && worldPlayerById.isOnline()) {
			
			GetRecommendListOk ok = new GetRecommendListOk();
			
			//做跨非跨判断
			int[] serverIds = info.getServerIds();
			// 本地服务器id
			int localServerId =  Server.config.getServerId();
			// 比较是否是本地服务器的
			int[] cross = new int[serverIds.length];
			// cross[i] is 0 when the entry's server matches this server's configured id and 1
			// otherwise. With a local id of 5 and server ids {5, 8}, cross is {0, 1}.
			for(int i = 0;i<serverIds.length;i++){
				int serverId = serverIds[i];
				if(serverId==localServerId){
					cross[i]=0;
				}else{
					cross[i]=1;
				}
			}
			ok.setCross(cross);
			
			// The remaining arrays are passed as given. They must be in the same order as
			// serverIds for the cross flags to line up with their entries.
			ok.setPlayerIds(info.getPlayerIds());
			ok.setPlayerNames(info.getPlayerNames());
			ok.setPhotoUrl(info.getPhotoUrl());
			ok.setSexs(info.getSexs());
			
			ok.setLevel(info.getLevels());
			
			
			worldPlayerById.sendData(ok);
			
		}
	}

}
