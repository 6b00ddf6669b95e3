/*
 * Finishes a crowdfunding investment once the cross-server side answers with a
 * CrossGrowdfundingOk. For a player on this server, a non-zero result charges through calcRealCost
 * and then sends an error. A zero result looks up the Crowdfunding config, grants the sex-specific
 * join rewards when the message's joined flag is 0, reports them in a GrowdfundingOk and then
 * charges. calcRealCost charges the price scaled by the message's num, all or nothing, and ends by
 * sending a CrossGetGrowdfunding for the player back through the player skeleton.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGetGrowdfunding;
import com.privelix.empire.protocol.data.activity.CrossGrowdfundingOk;
import com.privelix.empire.protocol.data.activity.GrowdfundingOk;
import com.privelix.empire.world.Client;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.Crowdfunding;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.skeleton.PlayerSkeleton;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CrossGrowdfundingOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossGrowdfundingOkHandler.class);
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.privelix.protocol.handler.IDataHandler#handle(com.privelix.protocol.data
	 * .AbstractData)
	 */
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGrowdfundingOk crossGrowdfundingOk = (CrossGrowdfundingOk) data;
		int playerId = crossGrowdfundingOk.getPlayerId();
		// 判断玩家是否在线
		ServiceManager manager = ServiceManager.getManager();
		PlayerService playerService = manager.getPlayerService();
		boolean inServer = playerService.isInServer(playerId);
		// Players not on this server are dropped without any charge, reply or cross-server notice.
		if (!inServer) {
			return;
		}
		WorldPlayer wPlayer = playerService.getWorldPlayerById(playerId);
		byte result = crossGrowdfundingOk.getResult();
		// Even a failed result still goes through calcRealCost, so a positive num is charged and
		// the notice is sent before the error reply.
		if (result != 0) {
			log.error("众筹不成功!result:" + result);
			calcRealCost(wPlayer, crossGrowdfundingOk);
			// 玩家点了投资,但是失败了
			Client client = wPlayer.getClient();
			ProtocolException ex = new ProtocolException(
					GameMessageService.getGameMessage(wPlayer.getLanguage(),
							"GROWDFUNDING_FAIL"), 0, client.getSessionId(),
					(byte) 107, // 主体
					(byte) 50// 子体
			);
			wPlayer.getConnectSession().sendError(ex);
			return;
		}
		// 查配置表
		ISummerActivityService summerActivityService = manager
				.getSummerActivityService();
		int configId = crossGrowdfundingOk.getConfigId();
		Crowdfunding crowdfunding = summerActivityService
				.getCrowdfundingById(configId);
		// Returning here skips calcRealCost, so no charge is made and no CrossGetGrowdfunding goes
		// out.
		if (crowdfunding == null) {
			log.error("众筹,配置表不存在!configId:" + configId);
			return;
		}

		Map<Integer, Integer> joinRewardMap = new HashMap<>();

		// 返回字段
		List<RewardInfo> rewardInfos = crowdfunding
				.getJoinRewardBySex(wPlayer.getSex());
		// The map is keyed by item id, so if two rewards share an item, the later count replaces
		// the earlier one.
		for (RewardInfo rewardInfo : rewardInfos) {
			joinRewardMap.put(rewardInfo.getItem().getId(),
					rewardInfo.getCount());
		}

		// The arrays stay zero-length unless joined is 0, so a player marked as already joined
		// gets an empty GrowdfundingOk and no items.
		int size = 0;
		if (crossGrowdfundingOk.getJoined() == 0) {
			size = joinRewardMap.size();
		}
		IPlayerItemService playerItemService = manager.getPlayerItemService();
		int[] itemId = new int[size];
		int[] num = new int[size];
		if (crossGrowdfundingOk.getJoined() == 0) {
			int i = 0;
			for (Map.Entry<Integer, Integer> entry : joinRewardMap.entrySet()) {
				itemId[i] = entry.getKey();
				num[i++] = entry.getValue();
				playerItemService.givePlayerItem(wPlayer, entry.getKey(),
						entry.getValue(),
						126009);
			}
		}

		GrowdfundingOk ok = GrowdfundingOk.valueOf(itemId, num);
		// 发送数据包
		if (wPlayer.isOnline()) {
			wPlayer.sendData(ok);
		}
		calcRealCost(wPlayer, crossGrowdfundingOk);
	}

	/**
	 * Charges crowdfunding.getPrice() times the message's num and then notifies the other server.
	 * With num 0 or less nothing is charged, but the notice is still sent.
	 */
	private void calcRealCost(WorldPlayer wPlayer,
			CrossGrowdfundingOk crossGrowdfundingOk) {
		int num = crossGrowdfundingOk.getNum();
		if (num > 0) {
			boolean costSuccess = false;
			try {
				// 扣除玩家的费用
				ServiceManager manager = ServiceManager.getManager();
				ISummerActivityService summerActivityService = manager
						.getSummerActivityService();
				int configId = crossGrowdfundingOk.getConfigId();
				Crowdfunding crowdfunding = summerActivityService
						.getCrowdfundingById(configId);
				if (crowdfunding != null) {
					String price = crowdfunding.getPrice();
					Map<Integer, Integer> costMap = ServiceUtils
							.parseProperty(price);

					IPlayerItemService playerItemService = manager
							.getPlayerItemService();
					boolean enough = true;
					// Every item is checked before any is taken, so a shortfall in one leaves the
					// player's items untouched. Example: a price parsed to {item A: 10} with num 3
					// needs and removes 30 of A.
					for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
						Integer costItemId = entry.getKey();
						Integer costItemNum = entry.getValue();
						if (!playerItemService.enoughByItemId(wPlayer,
								costItemId, costItemNum * num)) {
							enough = false;
							break;
						}
					}
					if (enough) {
						for (Map.Entry<Integer, Integer> entry : costMap.entrySet()) {
							Integer costItemId = entry.getKey();
							Integer costItemNum = entry.getValue();
							playerItemService.usePlayerItemByItemId(wPlayer,
									costItemId, costItemNum * num,
									126007);
						}
						costSuccess = true;
					}
				}
			} catch (Exception e) {
				log.error("", e);
			}
			if (!costSuccess) {
				log.info("众筹活动扣除钻石不成功,playerId:" + wPlayer.getId() + "\tnum:"
						+ num);
			}
		}
		// 发送扣费通知给对方
		CrossGetGrowdfunding cGetGrowdfunding = new CrossGetGrowdfunding();
		int playerId = wPlayer.getId();
		cGetGrowdfunding.setPlayerId(playerId);
		cGetGrowdfunding.setServerId(Server.config.getServerId());
		// 获取玩家位于balance的客户对象
		ServiceManager manager = ServiceManager.getManager();
		PlayerSkeleton playerSkeleton = manager.getPlayerSkeleton();
		playerSkeleton.send(cGetGrowdfunding);
	}
}
