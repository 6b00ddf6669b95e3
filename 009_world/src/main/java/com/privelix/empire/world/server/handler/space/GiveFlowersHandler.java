/*
 * Handles a request from one player to give flowers to another. The space service first decides
 * whether the gift may be sent, and only a result of 1 runs the exchange. In that case the
 * flower's consume items are checked in full and then taken, and its profit items are granted to
 * the giver. The target is recorded in the giver's space. The target's charm and flower counts are
 * then raised here, or a cross-server message is sent when the target lives on another server.
 * Task progress is recorded, and the result code is written back whenever nothing throws.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossGiveFlowers;
import com.privelix.empire.protocol.data.space.GiveFlowers;
import com.privelix.empire.protocol.data.space.GiveFlowersResult;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Flowers;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceFlowers;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GiveFlowersHandler implements IDataHandler {

	Logger log = Logger.getLogger(GiveFlowersHandler.class);

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		GiveFlowers giveFlowers = (GiveFlowers)data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			// Any result other than 1 skips every side effect and is only echoed back to the
			// client in the reply.
			int result = playerSpaceService.checkSendFlowers(player.getId(), giveFlowers.getPlayerId());
			if (1 == result) {
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				Flowers flowers = playerSpaceService.getFlowers(giveFlowers.getFlowersId());
				List<ServiceUtils.ParamInfo> piList = ServiceUtils.parseParam(flowers.getConsume());
				// All consume entries are checked before any is taken, so a shortage on a later
				// entry leaves the player's items untouched.
				for (ServiceUtils.ParamInfo paramInfo : piList) {
					if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
						// This error carries serial 0 and the client's session id, unlike the
						// generic error at the end of the method.
						throw new ProtocolException(
								GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), 
								0, 
								player.getClient().getSessionId(), 
								data.getType(), 
								data.getSubType());
					}
				}
				for (ServiceUtils.ParamInfo paramInfo : piList) {
					playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 92007);
				}
				piList = ServiceUtils.parseParam(flowers.getProfit());
				for (ServiceUtils.ParamInfo paramInfo : piList) {
					playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 91009);
				}
				PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
				// The target id goes into the giver's list before the red-dot check and the save,
				// so both see the new entry.
				playerSpace.getBeGiveList().add(giveFlowers.getPlayerId());
				playerSpaceService.checkPlayerSpaceSendFlowerRedDot(player.getId());
				playerSpaceService.updatePlayerSpace(player.getId());
				final int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(giveFlowers.getPlayerId()); 
				// The target's space is changed here only when the target's server id equals this
				// server's id; otherwise the change is sent away.
				if (targetServerId == Server.config.getServerId()) {
					playerSpace = playerSpaceService.getPlayerSpace(giveFlowers.getPlayerId());
					// Charm and the weekly count both grow by the flower's popularity, while the
					// total received count grows by one per gift.
					playerSpace.setCharmNum(playerSpace.getCharmNum() + flowers.getPopularity());
					playerSpace.setRecFlowers(playerSpace.getRecFlowers() + 1);
					playerSpace.setRecFlowersThisWeek(playerSpace.getRecFlowersThisWeek() + flowers.getPopularity());
					SpaceFlowers spaceFlowers = new SpaceFlowers();
					spaceFlowers.setPlayerId(player.getId());
					// The send time is stored in whole seconds.
					spaceFlowers.setSendTime((int)(System.currentTimeMillis() / 1000));
					spaceFlowers.setFlowersId(flowers.getId());
					playerSpace.getFlowersList().add(spaceFlowers);
					// Keeps at most 100 entries: adding the 101st removes index 0, the oldest, so
					// the list stays at 100.
					if (playerSpace.getFlowersList().size() > 100) {
						playerSpace.getFlowersList().remove(0);
					}
					playerSpaceService.updatePlayerSpace(giveFlowers.getPlayerId());
					
					// Rank info is refreshed only on the local path, after the target's space has
					// been saved.
					playerSpaceService.updateRankInfo(giveFlowers.getPlayerId());
					
				} else {
					CrossGiveFlowers cgf = new CrossGiveFlowers();
					cgf.setPlayerId(player.getId());
					cgf.setTargetPlayerId(giveFlowers.getPlayerId());
					cgf.setTargetServerId(targetServerId);
					cgf.setFlowersId(flowers.getId());
					// Only the giver's id, the target's ids and the flower id travel in the
					// message; no target counters are changed here.
					ServiceManager.getManager().getPlayerSkeleton().send(cgf);
				}
				
				if(giveFlowers.getFlowersId()==3){
				}
				
				//成就系统
	            ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "zsxh");
	            ServiceManager.getManager().getGuildTaskService().checkGuildTask(-1, "ghzsxh", player);
				
			}
			GiveFlowersResult gfr = new GiveFlowersResult(data.getSessionId(), data.getSerial());
			gfr.setResult(result);
			session.write(gfr);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(
					GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), 
					data.getSerial(), 
					data.getSessionId(), 
					data.getType(), 
					data.getSubType());
		}
	}

}
