/*
 * Answers a cross-server request for a target player's message list. handle only queues a task on
 * the shared thread pool and returns at once. The task asks the space service for the target's
 * GetMessageListOk and serialises it into the info data of a CrossGetMessageListOk. That reply is
 * addressed to the requester's id and server and sent through the player skeleton.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetMessageList;
import com.privelix.empire.protocol.data.space.CrossGetMessageListOk;
import com.privelix.empire.protocol.data.space.GetMessageListOk;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetMessageListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetMessageList cgml = (CrossGetMessageList)data; 
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgml)); 
	}
	private TaskThread createTask(CrossGetMessageList cgml) {
		return new TaskThread(cgml);
	}
	/**
	 * Keeps the request until the pool thread runs, since the player ids are read only inside run.
	 */
	private class TaskThread implements Runnable {
		CrossGetMessageList cgml;

		public TaskThread(CrossGetMessageList cgml) {
			this.cgml = cgml;
		}

		@Override
		public void run() { 
			int playerId = cgml.getPlayerId();
			int playerServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			int targetPlayerId = cgml.getTargetPlayerId();
			// 获得空间信息
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			GetMessageListOk gmlOk = playerSpaceService.getMessageList(targetPlayerId);
			CrossGetMessageListOk cgmlOk = new CrossGetMessageListOk();
			cgmlOk.setServerId(playerServerId);
			// Carries the requester rather than the player whose messages were read, matching what
			// CrossGetMessageListOkHandler looks up.
			cgmlOk.setTargetId(playerId);
			cgmlOk.setInfoData(ProtocolManager.makeSegment(gmlOk).getByteArray());
			ServiceManager.getManager().getPlayerSkeleton().send(cgmlOk);
		}
		
	}
}
