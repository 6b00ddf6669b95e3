/*
 * Answers a cross-server request for one player's space info on a worker thread. handle casts the
 * message and queues a TaskThread on the shared simple thread pool, so the receiving thread
 * returns at once. The task has two outcomes. If the target server is closed, it tells the
 * requester, but only when that player is online here. Otherwise it records the visit, builds the
 * target's space info and sends it back through the player skeleton, tagged with the requester's
 * server id.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.player.ServerError;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfo;
import com.privelix.empire.protocol.data.space.CrossGetSpaceInfoOk;
import com.privelix.empire.protocol.data.space.GetSpaceInfoOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @Description 获取其他服玩家的个人空间信息
 */
public class CrossGetSpaceInfoHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossGetSpaceInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetSpaceInfo cgsi = (CrossGetSpaceInfo) data;
	    // The work runs on the pool, so handle finishes before any reply is built or sent.
	    ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgsi));
	}
	
	private Runnable createTask(CrossGetSpaceInfo cpi){
		return new TaskThread(cpi);
	}
	
	/**
	 * Holds one request, fixed at construction, and processes it when the pool runs it.
	 */
	private class TaskThread implements Runnable{

		CrossGetSpaceInfo cgsi;
		public TaskThread(CrossGetSpaceInfo cgsi){
			this.cgsi = cgsi;
		}
		
		@Override
		public void run() {
			int targetPlayerId=cgsi.getTargetPlayerId();
			int playerId=cgsi.getPlayerId();
			int targetServerState=cgsi.getServerState();
			// 1: 目标服未开放
			if (targetServerState == 1) {
				WorldPlayer player = ServiceManager.getManager().getPlayerService().getOnlinePlayer(playerId);
				if (null != player) {
					ServerError serverError = new ServerError();
					serverError.setState(0);
					serverError.setTip(GameMessageService.getGameMessage(player.getLanguage(), "SERVER_NOT_OPEN"));
					player.sendData(serverError);
				}
				return;
			}
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			// 增加访客
			playerSpaceService.visitors(targetPlayerId, playerId);
			
			// 玩家空间信息
			GetSpaceInfoOk gsiok = ServiceManager.getManager().getPlayerService().getSpaceInfo(targetPlayerId,playerId);
			
			// The requester's home server id is set on the reply so it can be routed. The space
			// info is serialized to bytes with ProtocolManager, and CrossGetSpaceInfoOkHandler
			// rebuilds it with makeObject.
			int playerServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			CrossGetSpaceInfoOk cgsio=new CrossGetSpaceInfoOk();
			cgsio.setServerId(playerServerId);
			cgsio.setPlayerId(playerId);
			cgsio.setInfoData(ProtocolManager.makeSegment(gsiok).getByteArray());
			ServiceManager.getManager().getPlayerSkeleton().send(cgsio);
			
		}
		
	}

}
