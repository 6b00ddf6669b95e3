/*
 * Handles a visit by one player to another player's space. When the space service returns 2, the
 * visit is recorded in the visitor's space and task progress is added. For a target on this
 * server, the visitor may also get a random space gift, limited by a daily cap and the target's
 * gift stock, and the target's popularity always rises by one. A target on another server gets a
 * cross-server message instead, and no reply is written here. Otherwise the reply carries the
 * result code and parallel arrays of granted item ids and counts.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.CrossJoinPlayer;
import com.privelix.empire.protocol.data.space.JoinPlayer;
import com.privelix.empire.protocol.data.space.JoinPlayerResult;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.bean.SpaceGetGiftRecord;
import com.privelix.empire.world.bean.SpaceReward;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class JoinPlayerHandler implements IDataHandler {

	Logger log = Logger.getLogger(JoinPlayerHandler.class);

	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		// A missing player ends the request with no reply.
		if(player==null){
			return;
		}

		JoinPlayer joinPlayer = (JoinPlayer)data;
		try {
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			int result = playerSpaceService.checkJoinPlayer(player.getId(), joinPlayer.getPlayerId());
			// The gift record is fetched before the branch because its daily count is used both by
			// the local gift check and by the cross-server message.
			SpaceGetGiftRecord record = playerSpaceService.getSpaceGetGiftRecord(player);
			List<Integer> itemId = new ArrayList<>();
			List<Integer> count = new ArrayList<>();
			// Any result other than 2 goes straight to the reply with empty item and count arrays.
			if (2 == result) {
				PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
				playerSpace.getBeJoinList().add(joinPlayer.getPlayerId());
				playerSpaceService.updatePlayerSpace(player.getId());
				ServiceManager.getManager().getTaskService().addKeyTask(player.getId(), "cyc");
				int targetServerId = ServiceManager.getManager().getPlayerService().getPlayerServerId(joinPlayer.getPlayerId());
				if (targetServerId == Server.config.getServerId()) {
					playerSpace = playerSpaceService.getPlayerSpace(joinPlayer.getPlayerId());
					SpaceReward sr = playerSpaceService.getRandomSpaceReward();
					// A null reward, an empty reward string or "-1" means no gift, but the visit
					// still raises popularity below.
					if (null != sr && sr.getReward().length() > 0 && !"-1".equals(sr.getReward())) {
						/**
						 *每天领取空间礼物的次数上限
						 */
						int dailyMaxTimes=ServiceManager.getManager().getOperationParamService().getSpaceGetGiftMaxTimes();
						//判断当天领取次数是否已达上限
						if(record.getGetTimes() < dailyMaxTimes){
							// Taking one gift from the target's stock must succeed before anything
							// is granted; only then does the result change from 2 to 1.
							boolean changeGiftNum = playerSpaceService.changeGiftNum(playerSpace, -1);
							if (changeGiftNum) {
								result = 1;
								IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
								// Reward parsing is given the player's sex, and each item's id and
								// count are appended in the same order, so index i of both reply
								// arrays describes one item.
								List<RewardInfo> riList = ServiceUtils.getRewardInfo(sr.getReward(), player.getSex());
								for (RewardInfo rewardInfo : riList) {
									itemId.add(rewardInfo.getItem().getId());
									count.add(rewardInfo.getCount());
									playerItemService.givePlayerItem(player, rewardInfo.getItem().getId(), rewardInfo.getCount(), 91010);
								}
								playerSpace.setSendGiftNum(playerSpace.getSendGiftNum() + 1);
								// The daily count rises only when a gift was actually given, so a
								// visit without a gift does not use up the limit.
								record.setGetTimes(record.getGetTimes() + 1);
								playerSpaceService.updateSpaceGetGiftRecord(record);
							}
						}
					}
					playerSpace.setPopularity(playerSpace.getPopularity() + 1);
					// The last argument tells the service whether this visit produced a gift.
					playerSpaceService.joinPlayer(player.getId(), joinPlayer.getPlayerId(), result == 1);
					playerSpaceService.updatePlayerSpace(joinPlayer.getPlayerId());
				} 
				else {
					CrossJoinPlayer cjp = new CrossJoinPlayer();
					cjp.setPlayerId(player.getId());
					cjp.setTargetPlayerId(joinPlayer.getPlayerId());
					cjp.setTargetServerId(targetServerId);
					cjp.setGetSpaceGiftTimes(record.getGetTimes());
					cjp.setResult(result);
					ServiceManager.getManager().getPlayerSkeleton().send(cjp);
					// Returning here means this handler writes no reply for a cross-server visit.
					return;
				}
			}
			JoinPlayerResult jpr = new JoinPlayerResult(data.getSessionId(), data.getSerial());
			jpr.setResult(result);
			jpr.setItemId(ServiceUtils.getInts(itemId.toArray()));
			jpr.setCount(ServiceUtils.getInts(count.toArray()));
			session.write(jpr);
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
