/*
 * Answers a cross-server request for one player's profile. handle only queues a task on the shared
 * simple thread pool, and the task builds and sends the reply from a pool thread. The task looks
 * up the target player, fixes a one-sided friendship if the requester believes they are friends,
 * and sends a CrossPlayerInfoOk through the player skeleton. The reply's target id holds the
 * requester's id, which CrossPlayerInfoOkHandler reads back to find who to deliver the profile to.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.CrossPlayerInfo;
import com.privelix.empire.protocol.data.player.CrossPlayerInfoOk;
import com.privelix.empire.protocol.data.player.GetPlayerInfoOk;
import com.privelix.empire.protocol.data.player.ServerError;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 通知玩家所在服，获取玩家个人信息
 *
 */
public class CrossPlayerInfoHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossPlayerInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossPlayerInfo cpi = (CrossPlayerInfo) data;
		// handle returns as soon as the task is queued, so any failure inside the task is only
		// logged and never reaches the caller.
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cpi));
	}

	private Runnable createTask(CrossPlayerInfo cpi){
		return new RewardThread(cpi);
	};
	
	private class RewardThread implements Runnable {
		
		/**
		 * The request is kept for the whole task, and every id used in run is read from it.
		 */
		private CrossPlayerInfo gpi;
		
		public RewardThread(CrossPlayerInfo cpi) {
			this.gpi = cpi;
		}
		
		@Override
		public void run() {
			try {
				int targetId = gpi.getTargetId();
				int playerId = gpi.getPlayerId();
				int targetServerState = gpi.getTargetServerState();//目标服是否开服
				// A state of 1 short-circuits with a ServerError sent to the requester and no
				// CrossPlayerInfoOk reply.
				if(targetServerState == 1){
					WorldPlayer player = ServiceManager.getManager().getPlayerService().getWorldPlayerById(playerId);
					ServerError serverError = new ServerError();
					serverError.setState(0);
					serverError.setTip(GameMessageService.getGameMessage(player.getLanguage(), "SERVER_NOT_OPEN"));
					player.sendData(serverError);
					return;
				}
				// Status codes: 0 means the profile was found, 1 means the id belongs to this
				// server but no WorldPlayer exists, and 2 means the id is not on this server.
				byte status = 0;
				GetPlayerInfoOk playerInfo = null;
				PlayerService playerService = ServiceManager.getManager().getPlayerService();
				if (playerService.isInServer(targetId)) {
					WorldPlayer player = playerService.getWorldPlayerById(targetId);
					if (null == player) {
						status = 1;
					} else {
						playerInfo = playerService.getPlayerInfo(playerId, player);
						// The requester's side says they are friends but this side does not, so
						// the relation is added without approval and the outgoing info is marked
						// as friend to match.
						if (gpi.getIsFriend() && !playerInfo.getIsFriend()) {
							ServiceManager.getManager().getFriendService().crossAddFriendNotApprove(targetId,playerId);
							playerInfo.setIsFriend(true);
						}
					}
				} else {
					status = 2;
				}
				
				//回执
				CrossPlayerInfoOk gpio = new CrossPlayerInfoOk();
				// The server id is the requester's server, so the reply goes back to it. The
				// requester id goes into the target id field.
				gpio.setServerId(playerService.getPlayerServerId(playerId));
				gpio.setTargetId(playerId);
				gpio.setStatus(status);
				if (status == 0) {
					gpio.setInfoData(ProtocolManager.makeSegment(playerInfo).getByteArray());
				}
				else{
					// For statuses 1 and 2 an empty payload is sent, and the receiver checks the
					// status before decoding.
					gpio.setInfoData(new byte[0]);
				}
				ServiceManager.getManager().getPlayerSkeleton().send(gpio);
				
			} catch (Exception ex) {
				// When an exception is thrown, no reply is sent.
				log.error(ex, ex);
			}
		}
	
	}

}
