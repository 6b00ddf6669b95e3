/*
 * Handles a player giving flower items to another player. Every outcome on the local path is
 * reported with GiveFlowerOk.valueOf codes. Code 2 means activity 5019 is missing or ended, the
 * count is not positive, or the target is the sender. Code 3 means the item is not in the
 * configured list, and code 4 means the sender holds too few items. When the target is on this
 * server, the items are consumed and the gift is recorded, answering 1 on success or 5 on failure,
 * plus an extra 6 for a successful gift of exactly 99. Otherwise a CrossGiveFlower is sent and
 * this handler sends no reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGiveFlower;
import com.privelix.empire.protocol.data.activity.GiveFlower;
import com.privelix.empire.protocol.data.activity.GiveFlowerOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;

/**
 * 赠送鲜花
 * 
 */
public class GiveFlowerHandler implements IDataHandler {
	public GiveFlowerHandler() {
	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		GiveFlower giveFlower = (GiveFlower)data;
		PlayerService basePlayerService=ServiceManager.getManager().getPlayerService();
		IActivitiesInfoService activitiesInfoService=ServiceManager.getManager().getActivitiesInfoService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();

		ActivityInfo activityInfo=activitiesInfoService.getActivitiesInfoMap().get(5019);
		Date now = new Date();
		// All four rejections share code 2, so the client cannot tell them apart.
		if (activityInfo == null || activityInfo.getEndTime().before(now) || !(giveFlower.getNum()>0) || !(giveFlower.getPlayerId()!=wPlayer.getId())) {
			GiveFlowerOk giveFlowerOk11 = GiveFlowerOk.valueOf(2);
			wPlayer.sendData(giveFlowerOk11);
			return;
		}

		boolean isItemMatch = false;
		
		String itemIds = operationParamService.getFlowerActivityConfig();
		// The config is a comma-separated list of item ids. Only the whole string is trimmed, so a
		// piece such as " 102" would make Integer.parseInt throw.
		for (String itemId : itemIds.trim().split(",")) {
			if(giveFlower.getItemId()==Integer.parseInt(itemId)){
				isItemMatch = true;
				break;
			}
		}

		if(!isItemMatch){
			GiveFlowerOk giveFlowerOk2 = GiveFlowerOk.valueOf(3);
			wPlayer.sendData(giveFlowerOk2);
			return;
		}
		// Checks the held count against the requested number before any item is removed.
		if(!playerItemService.enoughByItemId(wPlayer, giveFlower.getItemId(), giveFlower.getNum())){
			GiveFlowerOk giveFlowerOk1 = GiveFlowerOk.valueOf(4);
			wPlayer.sendData(giveFlowerOk1);
			return;
		}

		// The target's server id decides between the local path and the cross-server path.
		int serverId =basePlayerService.getPlayerServerId(giveFlower.getPlayerId());
		if (serverId == Server.config.getServerId()) {
			// Items are removed with source 51113 before giveFlower runs, so a code-5 result
			// follows removal.
			playerItemService.usePlayerItemByItemId(wPlayer, giveFlower.getItemId(), giveFlower.getNum(), 51113);  

			boolean flag = activitiesInfoService.giveFlower(wPlayer.getId(), wPlayer.getName(), giveFlower.getPlayerId(), giveFlower.getItemId(), giveFlower.getNum());
			GiveFlowerOk giveFlowerOk = GiveFlowerOk.valueOf(flag?1:5);
			wPlayer.sendData(giveFlowerOk);
			// Code 6 is sent only for a successful gift of exactly 99, after the code-1 reply.
			if (flag&&giveFlower.getNum() == 99)
			{
				GiveFlowerOk giveFlowerOk12 = GiveFlowerOk.valueOf(6);
				wPlayer.sendData(giveFlowerOk12);
			}
		}else {
			// On the cross-server path, no items are removed here. The message carries both
			// players' ids and server ids, the item and the count.
			CrossGiveFlower cgf = new CrossGiveFlower();
			cgf.setPlayerId(wPlayer.getId());
			cgf.setPlayerName(wPlayer.getName());
			cgf.setServerId(Server.config.getServerId());
			cgf.setTargetPlayerId(giveFlower.getPlayerId());
			cgf.setTargetServerId(serverId);
			cgf.setItemId(giveFlower.getItemId());
			cgf.setNum(giveFlower.getNum());
			ServiceManager.getManager().getPlayerSkeleton().send(cgf);
		}
	}
}
