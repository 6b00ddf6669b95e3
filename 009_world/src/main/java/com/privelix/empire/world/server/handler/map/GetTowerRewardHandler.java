/*
 * Claims the reward for the player's current tower floor, using two markers kept in the player's
 * map info. rewTowerFloor is the floor whose reward was last claimed, and oneTowerFloor is the
 * highest floor whose first-clear reward has been given. A claim is refused when no floor has been
 * reached or the current floor is already claimed. Otherwise the markers are updated and persisted
 * before the items are given.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetTowerRewardOk;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 领取爬塔当前层奖励<br>
 * 
 * <b>功能：</b>领取爬塔当前层奖励
 * <ul>
 * <li>首次领取某层时发放一血奖励，否则发放普通层奖励</li>
 * </ul>
 * 
 * <b>流程：</b>
 * <ol>
 * <li>通过WorldPlayer对象获取玩家爬塔信息</li>
 * <li>判断是否可以领取奖励</li>
 * <li>通过PlayerItemService接口
 * <ul>
 * <li>调用接口处理玩家道具信息</li>
 * </ul>
 * </li>
 * <li>返回</li>
 * </ol>
 * <b>协议说明：</b>
 * <ul>
 * <li>请求：GetTowerReward</li>
 * <li>返回：GetTowerRewardOk</li>
 * </ul>
 */
public class GetTowerRewardHandler implements IDataHandler {

	Logger log = Logger.getLogger(GetTowerRewardHandler.class);

	/**
	 * 处理器主方法：领取爬塔奖励
	 * 
	 * @param data
	 *            数据对象
	 * @throws Exception
	 */
	@SuppressWarnings({ "rawtypes" })
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
		try {
			// 获取玩家信息
			PlayerMapInfo pmi = ServiceManager.getManager().getPlayerMapService().getPlayerMapInfo(player.getId());
			// Example: now 5 with rew 5 is refused as already claimed; now 5 with rew 3 proceeds.
			if (pmi.getNowTowerFloor() == 0 || pmi.getRewTowerFloor() == pmi.getNowTowerFloor()) {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "RECEIVE_AWARDS_FAILED"), data.getSerial(),
						data.getSessionId(), data.getType(), data.getSubType());
			}
			// The floor is marked claimed before any item is given, so a repeat request hits the
			// check above.
			pmi.setRewTowerFloor(pmi.getNowTowerFloor());
			// 处理道具
			List<RewardInfo> riList;
			// 判断是否获得一血奖励
			if (pmi.getRewTowerFloor() > pmi.getOneTowerFloor()) {
				pmi.setOneTowerFloor(pmi.getRewTowerFloor());
				riList = ServiceManager.getManager().getMapService().getTowerMapOneReward(pmi.getNowTowerFloor(), player.getPlayer().getSex().byteValue());
			} else {
				riList = ServiceManager.getManager().getMapService().getTowerMapFloorReward(pmi.getNowTowerFloor(), player.getPlayer().getSex().byteValue());
			}
			// The markers are persisted before granting, so a failure while giving items leaves
			// the claim recorded.
			ServiceManager.getManager().getPlayerMapService().update(player.getId());

			if (riList.size() > 0) {
				for (RewardInfo rewardInfo : riList) {
					// Each item is given with source code 91005.
					ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, rewardInfo.getItem().getId(), rewardInfo.getCount(),
							91005);
				}
			}
			GetTowerRewardOk gtro = new GetTowerRewardOk(data.getSessionId(), data.getSerial());
			session.write(gtro);
		} catch (ProtocolException ex) {
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
