/*
 * Gives a player a sharing reward and replies with a WeChatShareOk holding the reward string.
 * Items are paid out only while the player's share count is 0. In that case the first-share flag
 * chooses between the first-share and daily-share reward strings from the operation parameters,
 * and each parsed item is given through the item service. A task check is then raised, the count
 * goes up by one and the player is saved. Later calls skip all of that and reply with an empty
 * reward.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.WeChatShareOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 用户分享到微信群获取奖励
 **/
public class WeChatShareHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		Player player = wPlayer.getPlayer();
		// 获取服务管理器
		ServiceManager manager = ServiceManager.getManager();
		String reward = "";
		if (player.getWeChatShareTimes() == 0) {
			IOperationParamService operationParamService = manager.getOperationParamService();
			// 领取过首次分享奖励？
			int wechatFirstShare = player.getWechatFirstShare();
			// Zero means the first-share reward was never taken. The flag is set before the reward
			// string is read, so an empty configured reward still uses it up. The flag is
			// persisted only by the savePlayerData call below.
			if (wechatFirstShare == 0) {
				// 修改玩家分享状态
				player.setWechatFirstShare(1);
				// 获取首次分享的奖励
				reward = operationParamService.getWechatFirstShareReward();
				if (StringUtils.isNotEmpty(reward)) {
					List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(reward);
					IPlayerItemService playerItemService = manager.getPlayerItemService();
					for (RewardInfo ri : rewardInfo) {
						Item item = ri.getItem();
						int itemId = item.getId();
						int num = ri.getCount();
						// The two branches differ only in the reward string they read and the
						// number passed to givePlayerItem.
						playerItemService.givePlayerItem(wPlayer, itemId, num, 51110);
					}
				}
			}else{
				// 获取每日分享的奖励
				reward = operationParamService.getWechatDailyShareReward();
				if (StringUtils.isNotEmpty(reward)) {
					List<RewardInfo> rewardInfo = ServiceUtils.getRewardInfo(reward);
					IPlayerItemService playerItemService = manager.getPlayerItemService();
					for (RewardInfo ri : rewardInfo) {
						Item item = ri.getItem();
						int itemId = item.getId();
						int num = ri.getCount();
						playerItemService.givePlayerItem(wPlayer, itemId, num, 51111);
					}
				}
			}
			
			ITaskService taskService = manager.getTaskService();
			// 更新微信每日分享数
			StringBuffer check = new StringBuffer();
			check.append("wxfx");
			check.append(",");
			if (check.length() > 0) {
				taskService.taskCheck(wPlayer.getId(), check.toString(), 1, 0);
			}
			// Raising the count from 0 to 1 is what makes a second request skip this block and get
			// an empty reward.
			player.setWeChatShareTimes(player.getWeChatShareTimes() + 1);
			PlayerService playerService = manager.getPlayerService();
			playerService.savePlayerData(player);
		}
		WeChatShareOk ok = new WeChatShareOk();
		ok.setReward(reward);
		wPlayer.sendData(ok);

	}

}
