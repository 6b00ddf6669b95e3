/*
 * Finishes a tower sweep the player started earlier, which needs towerState 1. The swept floors
 * run from startFloor to endFloor. If the completion time has not passed, the player either pays
 * diamonds to finish at once or stops early, losing one floor per started 30 seconds left. For
 * each floor the tower rank may be updated, and fixed and extra rewards, after the awake service's
 * adjustment, are summed by item id into one map. The merged rewards are then given, map info is
 * saved, the result is sent, the red dot is reset, and the request is replayed through
 * GetTowerInfo. Any exception is logged and rethrown as a ProtocolException with its message.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.CompleteRaidsTower;
import com.privelix.empire.protocol.data.map.CompleteRaidsTowerOk;
import com.privelix.empire.protocol.data.map.GetTowerInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.impl.PlayerRedDotService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.net.ProtocolFactory;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 扫荡爬塔处理器
 */
public class CompleteRaidsTowerHandler implements IDataHandler {
	Logger log = Logger.getLogger(CompleteRaidsTowerHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		CompleteRaidsTower crt = (CompleteRaidsTower) data;
		try {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			PlayerMapInfo pmi = ServiceManager.getManager()
					.getPlayerMapService().getPlayerMapInfo(player.getId());
			//检查是否处于扫荡状态
			if (pmi.getTowerState() != 1) {
				throw new ProtocolException(GameMessageService
						.getGameMessage(player.getLanguage(),
								"TOWER_NOT_MAP"),
						data.getSerial(), data.getSessionId(), data.getType(),
						data.getSubType());
			}

			// Restarts from floor 1 when the current floor equals the top floor, otherwise
			// continues above it; for example now 5 and top 12 gives start 6, and now 12 and top
			// 12 gives start 1.
			int startFloor = pmi.getNowTowerFloor() == pmi.getTopTowerFloor() ? 1 : pmi.getNowTowerFloor() + 1;
			int endFloor = pmi.getTopTowerFloor();
			// Seconds left until the sweep completes; zero or negative once the completion time
			// has passed.
			int remainTime = (int) ((pmi.getTowerCompleteTime() - System
					.currentTimeMillis()) / 1000);
			if (remainTime > 0) {
				// 钻石加速
				if (crt.getIsUseDiamond()) {
					// Two diamonds per started 30 seconds: 61 seconds left gives ceil(2.03) = 3,
					// so 6 diamonds.
					int useDiamond = (int) Math.ceil(remainTime / 30F) * 2;
					if (!ServiceManager
							.getManager()
							.getPlayerItemService()
							.enoughByItemId(player, huobiId,
									useDiamond)) {
						throw new ProtocolException(GameMessageService
								.getGameMessage(player.getLanguage(),
										"TRATE_LOWTICKETNUM_MESSAGE"),
								data.getSerial(), data.getSessionId(),
								data.getType(), data.getSubType());
					}
					ServiceManager.getManager().getPlayerItemService()
									.usePlayerItemByItemId(player, huobiId, useDiamond,
													52015);
				} 
				// 不加速
				else {
					// Drops one floor per started 30 seconds left: top 12 with 61 seconds left
					// ends at floor 9; if this falls below startFloor the loop runs zero times and
					// no rewards are given.
					endFloor = pmi.getTopTowerFloor()
							- (int) Math.ceil(remainTime / 30F);
				}
			}

			// 扫荡成功
			IAwakeService awakeService = ServiceManager.getManager().getAwakeService();
			// Cleared only in memory here; the playerMapService update call further down persists
			// it together with the new floors.
			pmi.setTowerState(0);
			List<Integer> rewardId = new ArrayList<Integer>();
			List<Integer> rewardCount = new ArrayList<Integer>();
			Map<Integer, Integer> rewardItems = new HashMap<Integer, Integer>();
			for (int i = startFloor; i <= endFloor; i++) {
				// Only floors above today's top floor update the tower rank.
				if (pmi.getTodayTopFloor() < i) {
					ServiceManager
							.getManager()
							.getPlayerMapService()
							.updateTowerRank(i, player.getId());
				}
				// After the loop the current floor is endFloor, which sets the next sweep's start.
				pmi.setNowTowerFloor(i);
				// 获取每层固定获得的奖励
				List<RewardInfo> riList = ServiceManager
						.getManager()
						.getMapService()
						.getTowerMapFixedReward( i,
								player.getPlayer().getSex().byteValue(),
								player.getLevel());
				for (RewardInfo rewardInfo : riList) {
					// The count added is the value returned by the awake service, not the raw
					// reward count, and equal item ids from different floors are summed.
					int tempcount=awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 3, rewardInfo.getCount());
					if (rewardItems.containsKey(rewardInfo.getItem().getId())) {
						rewardItems.put(rewardInfo.getItem().getId(),tempcount+rewardItems.get(rewardInfo.getItem().getId()));
					} else {
						rewardItems.put(rewardInfo.getItem().getId(), tempcount);
					}
				}
				// 获得该层的额外奖励
				riList = ServiceManager
						.getManager()
						.getMapService()
						.getTowerMapFloorReward(i,
								player.getPlayer().getSex().byteValue());
				// rewTowerFloor ends as the highest swept floor that had an extra reward.
				if (riList.size() > 0) {
					pmi.setRewTowerFloor(i);
					for (RewardInfo rewardInfo : riList) {
						pmi.setRewTowerFloor(i);
						int tempcount=awakeService.addPercentCount(rewardInfo.getItem().getId(), player.getId(), 3, rewardInfo.getCount());
						if (rewardItems.containsKey(rewardInfo.getItem().getId())) {
							rewardItems.put(rewardInfo.getItem().getId(),tempcount+rewardItems.get(rewardInfo.getItem().getId()));
						} else {
							rewardItems.put(rewardInfo.getItem().getId(), tempcount);
						}
					}
				}
			}
			// 添加到任务
			ServiceManager.getManager().getTaskService().addLevelTask(player.getId(), "tgpt", pmi.getTopTowerFloor());
			
			// rewardId and rewardCount are filled in the same iteration, so their indexes line up
			// in the reply; items are given with reason code 91005.
			for(Map.Entry<Integer, Integer> entry:rewardItems.entrySet()){
				rewardId.add(entry.getKey());
				rewardCount.add(entry.getValue());
				ServiceManager.getManager().getPlayerItemService()
						.givePlayerItem(player, entry.getKey(), entry.getValue(), 91005);
			}
			ServiceManager.getManager().getPlayerMapService().update(player.getId());
			
			CompleteRaidsTowerOk crto = new CompleteRaidsTowerOk(
					data.getSessionId(), data.getSerial());
			crto.setStartFloor(startFloor);
			crto.setEndFloor(endFloor);
			crto.setRewardId(ServiceUtils.getInts(rewardId.toArray()));
			crto.setRewardCount(ServiceUtils.getInts(rewardCount.toArray()));
			session.write(crto);
			// 移除重新计算
			ServiceManager.getManager().getPlayerRedDotThread()
					.removeByRedDotType(player.getId(),
							PlayerRedDotService.REDDOTTYPE_21);
			// The red dot is checked again only when the sweep was cut short without diamonds.
			if (!crt.getIsUseDiamond() && remainTime > 0) {
				ServiceManager.getManager().getPlayerMapService()
						.checkTowerRaidsRedDot(player.getId());
			}

			// Replays the request so the client also receives the updated tower info.
			ProtocolFactory.getDataHandler(GetTowerInfo.class).handle(data);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(),data.getSessionId(),data.getType(),data.getSubType());
		}
	}
}
