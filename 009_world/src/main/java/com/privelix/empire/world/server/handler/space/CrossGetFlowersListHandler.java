/*
 * Answers a cross-server request for a target player's flowers list. handle only queues the
 * request on the shared thread pool, so the lookup runs off the receiving thread. The task builds
 * GetFlowersListOk for the target and serialises it into the info data of a CrossGetFlowersListOk.
 * That reply is addressed to the requesting player and that player's server, then sent through the
 * player skeleton, in the form CrossGetFlowersListOkHandler reads back.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetFlowersList;
import com.privelix.empire.protocol.data.space.CrossGetFlowersListOk;
import com.privelix.empire.protocol.data.space.GetFlowersListOk;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetFlowersListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFlowersList cgfl = (CrossGetFlowersList)data; 
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgfl)); 
	}
	private TaskThread createTask(CrossGetFlowersList cgfl) {
		return new TaskThread(cgfl);
	}
	/**
	 * Keeps the request so the pool thread can read its two player ids later.
	 */
	private class TaskThread implements Runnable {
		CrossGetFlowersList cgfl;

		public TaskThread(CrossGetFlowersList cgfl) {
			this.cgfl = cgfl;
		}

		@Override
		public void run() {
			int playerId = cgfl.getPlayerId();
			// 获得服务器编号
			int playerServerId =  ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			int targetPlayerId = cgfl.getTargetPlayerId();
			// 获得空间信息
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			GetFlowersListOk gflOk = playerSpaceService.getFlowersList(targetPlayerId);
			CrossGetFlowersListOk cgflOk = new CrossGetFlowersListOk();
			// Both the server id and the target id describe the requester, not the player whose
			// list was read, so the reply goes back to whoever asked.
			cgflOk.setServerId(playerServerId);
			cgflOk.setTargetId(playerId);
			cgflOk.setInfoData(ProtocolManager.makeSegment(gflOk).getByteArray());
			ServiceManager.getManager().getPlayerSkeleton().send(cgflOk);
		}
		
	}
}
