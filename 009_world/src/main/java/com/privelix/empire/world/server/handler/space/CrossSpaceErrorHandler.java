/*
 * Shows a cross-server space error to the local player named in it. It is sent as a SpaceError
 * with error code 1 and the tip text carried over unchanged.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossSpaceError;
import com.privelix.empire.protocol.data.space.SpaceError;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * @Description 跨服空间信息错误处理
 */
public class CrossSpaceErrorHandler implements IDataHandler{

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSpaceError cse = (CrossSpaceError) data;
		
		int playerId = cse.getPlayerId();
		
		SpaceError se = new SpaceError();
		se.setErrorCode(1);
		se.setTip(cse.getTip());
		
		// The player is looked up by id and used without an online or null check, so it must exist
		// on this server.
		WorldPlayer worldPlayer = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
		worldPlayer.sendData(se);
	}

}
