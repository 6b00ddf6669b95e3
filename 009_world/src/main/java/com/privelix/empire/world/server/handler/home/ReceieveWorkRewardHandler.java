/*
 * Pays out the finished work job of one servant in the player's home. It finds the servant by pet
 * id, requires its end time to have passed and its efficiency to map to a known
 * ServrantEfficiency, then cuts each reward by a percentage for every scoundrel attached to the
 * servant. Under the per-player PlayerHomeInfo lock it computes the amounts, removes the servant
 * entry and saves the home. Only after the lock is released does it grant the items, reply with
 * the amounts and steal count, and run the red-dot check.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.home.ReceieveWorkReward;
import com.privelix.empire.protocol.data.home.ReceieveWorkRewardOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantEfficiency;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.impl.HomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ReceieveWorkRewardHandler extends BaseDataHandler {

	/** 日志对象 */
	private Logger log = Logger.getLogger(ReceieveWorkRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ReceieveWorkReward req = (ReceieveWorkReward) data;
		IHomeService homeService = ServiceManager.getManager().getHomeService();
		IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
		IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
		PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
		ServrantInfo servrantInfo = null;
		// The loop does not stop at a match, so if several entries share the id, the last one is
		// used.
		for (ServrantInfo tmp : playerHomeInfo.getServrantInfoList()) {
			if (tmp.getPetId() == req.getId()) {
				servrantInfo = tmp;
			}
		}
		if (servrantInfo == null) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "SERVRANT_NOT_EXIST"));
		}
		// Current time in whole seconds, compared directly against the servant's end time.
		long now = System.currentTimeMillis() / 1000;
		if (now < servrantInfo.getEndTime()) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "SERVRANT_WORK_NOT_FINISH"));
		}
		ServrantEfficiency efficiency = HomeService.SERVRANT_EFFICIENCY_MAP.get(servrantInfo.getEfficiency());
		if (efficiency == null) {
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
		int scale = 0;
		// 小偷偷取资源的百分比配置
		String thiefConfigStr = operationParamService.getHomeThiefConfig();
		// If the config is missing, an error is logged and scale stays 0, so rewards are paid in
		// full.
		if (StringUtils.isNotEmpty(thiefConfigStr)) {
			JSONObject thiefConfig = JSONObject.fromObject(thiefConfigStr);
			// The config is a JSON object whose "scale" key holds the percentage taken per
			// scoundrel.
			scale = thiefConfig.getInt("scale");
		} else
			log.error("家园小偷偷资源配置不存在");

		List<Integer> itemIds = new ArrayList<Integer>();
		List<Integer> nums = new ArrayList<Integer>();
		int stealTime = 0;
		List<RewardInfo> rewardInfos = efficiency.getRewardInfo(wPlayer.getSex());
		// The lock object is keyed by the PlayerHomeInfo class and the player id, so the count,
		// the removal and the save happen as one step for this player.
		synchronized (LockObjectUtil.getLockObject(PlayerHomeInfo.class, wPlayer.getId())) {
			// With a per-scoundrel scale of 10 and 2 scoundrels, 20 percent is taken.
			scale *= servrantInfo.getScoundrels().size();
			stealTime = servrantInfo.getScoundrels().size();
			for (RewardInfo rewardInfo : rewardInfos) {
				// Keeps the rest, truncated: a count of 50 at scale 20 gives (int)(50 * 80 /
				// 100.0) = 40.
				int count = (int) (rewardInfo.getCount() * (100 - scale) / 100.0);
				itemIds.add(rewardInfo.getItem().getId());
				nums.add(count);
			}
			playerHomeInfo.getServrantInfoList().remove(servrantInfo);
			homeService.updatePlayerHomeInfo(playerHomeInfo);
		}
		int index = 0;
		// itemIds and nums are parallel lists, and index pairs each item with its amount.
		for (Integer itemId : itemIds) {
			playerItemService.givePlayerItem(wPlayer, itemId, nums.get(index), 125022);
			index++;
		}
		ReceieveWorkRewardOk ok = new ReceieveWorkRewardOk();
		ok.setItemId(ServiceUtils.getInts(itemIds));
		ok.setNum(ServiceUtils.getInts(nums));
		ok.setStealTimes(stealTime);
		ok.setServrantId(req.getId());
		wPlayer.sendData(ok);
		homeService.checkReddot(wPlayer, playerHomeInfo);
	}
}
