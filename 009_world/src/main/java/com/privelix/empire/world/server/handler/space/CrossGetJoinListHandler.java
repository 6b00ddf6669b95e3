/*
 * Answers a cross-server request for a target player's join list on a pool thread, so handle
 * returns as soon as the task is queued. The task asks the space service for the target's
 * GetJoinListOk and serialises it into a CrossGetJoinListOk. That reply's server id and target id
 * name the requesting player, and it is sent through the player skeleton.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetJoinList;
import com.privelix.empire.protocol.data.space.CrossGetJoinListOk;
import com.privelix.empire.protocol.data.space.GetJoinListOk;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetJoinListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetJoinList cgjl = (CrossGetJoinList)data; 
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgjl)); 
	}
	private TaskThread createTask(CrossGetJoinList cgjl) {
		return new TaskThread(cgjl);
	}
	private class TaskThread implements Runnable {
		CrossGetJoinList cgjl;

		public TaskThread(CrossGetJoinList cgfl) {
			this.cgjl = cgfl;
		}

		@Override
		public void run() { 
			int playerId = cgjl.getPlayerId();
			int targetPlayerId = cgjl.getTargetPlayerId();
			// 获得空间信息
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			GetJoinListOk gjlok= playerSpaceService.getJoinListOk(targetPlayerId);
			int playerServerId =  ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			CrossGetJoinListOk cgjlOk = new CrossGetJoinListOk();
			cgjlOk.setServerId(playerServerId);
			// The target id is the requester, whom CrossGetJoinListOkHandler looks up as the
			// player to deliver the list to.
			cgjlOk.setTargetId(playerId);
			cgjlOk.setInfoData(ProtocolManager.makeSegment(gjlok).getByteArray());
			ServiceManager.getManager().getPlayerSkeleton().send(cgjlOk);
		}
		
	}
}
