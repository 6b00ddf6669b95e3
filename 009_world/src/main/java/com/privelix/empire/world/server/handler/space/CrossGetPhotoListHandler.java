/*
 * Answers a cross-server request for a target player's photo list on a pool thread. The task reads
 * the target's PlayerSpace and copies eight photo slots of url and status into a GetPhotoListOk.
 * It then serialises that into a CrossGetPhotoListOk and sends it through the player skeleton.
 * Unlike the other space replies in this package, the requester travels in the player id field
 * rather than a target id, which is the field CrossGetPhotoListOkHandler reads.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGetPhotoList;
import com.privelix.empire.protocol.data.space.CrossGetPhotoListOk;
import com.privelix.empire.protocol.data.space.GetPhotoListOk;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossGetPhotoListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetPhotoList cgpl = (CrossGetPhotoList)data; 
		ServiceManager.getManager().getSimpleThreadPool().execute(createTask(cgpl)); 
	}
	private TaskThread createTask(CrossGetPhotoList cgpl) {
		return new TaskThread(cgpl);
	}
	private class TaskThread implements Runnable {
		CrossGetPhotoList cgpl;

		public TaskThread(CrossGetPhotoList cgpl) {
			this.cgpl = cgpl;
		}

		@Override
		public void run() {
			int playerId = cgpl.getPlayerId();
			int targetId = cgpl.getTargetPlayerId();
			int playerServerId = 0;
			// Fixed at eight slots; the loop below fills indexes 0 to 7, and getPhotoUrl also
			// receives the target id.
			String[] photoUrl = new String[8];
			int[] photoStatus = new int[8];
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(targetId);// 目标玩家的空间信息
			for (int i=0; i<8 ; i++) {
				photoUrl[i] = playerSpace.getPhotoUrl(targetId, i);
				photoStatus[i] = playerSpace.getPhotoStatus(i);
			}
			GetPhotoListOk gplok = new GetPhotoListOk();
			gplok.setPhotoUrl(photoUrl);
			gplok.setPhotoStatus(photoStatus);
			CrossGetPhotoListOk cgplOk = new CrossGetPhotoListOk();
			cgplOk.setPlayerId(playerId); 
			//获得服务器编号
			playerServerId =  ServiceManager.getManager().getPlayerService().getPlayerServerId(playerId);
			cgplOk.setServerId(playerServerId);
			cgplOk.setInfoData(ProtocolManager.makeSegment(gplok).getByteArray());
			ServiceManager.getManager().getPlayerSkeleton().send(cgplOk);
		}
		
	}
}
