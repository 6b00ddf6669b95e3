/*
 * Records the ids of players a server reports as online, keyed by that server's id, through the
 * player service's setServerOnileId. Each reported id is copied into a new Integer array of the
 * same length, so an empty report stores an empty array.
 */
package com.privelix.empire.player.handler.player;

import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.protocol.data.player.CrossSynOnlieId;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**同步在线玩家ID的处理类*/
public class CrossSynOnlieIdHandler implements IDataHandler{

	Logger log = Logger.getLogger(CrossSynOnlieIdHandler.class);
	

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynOnlieId csi=(CrossSynOnlieId)data;
		// If getPlayerId() returns null, reading its length here throws a NullPointerException
		// before anything is stored.
		Integer[] onileIds=new Integer[csi.getPlayerId().length];
		for(int i=0;i<onileIds.length;i++){
			onileIds[i]=csi.getPlayerId()[i];
		}
		ServiceManager.getManager().getPlayerService().setServerOnileId(csi.getServerId(), onileIds);
	}



	
}
