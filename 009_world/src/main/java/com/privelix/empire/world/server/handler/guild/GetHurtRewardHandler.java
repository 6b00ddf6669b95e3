/*
 * Pays out one guild boss damage reward by id and echoes the items granted. The reward definition
 * comes from the guild boss service. The player's map info decides eligibility and records claimed
 * reward ids, so a reward is paid at most once. A reply is written on every path that passes the
 * session check and throws nothing. It holds empty arrays when the player has no guild, the id is
 * unknown, or the reward is already claimed or not yet earned. An exception is logged and no reply
 * is sent.
 */
package com.privelix.empire.world.server.handler.guild;

import com.privelix.empire.protocol.data.guild.GetHurtReward;
import com.privelix.empire.protocol.data.guild.GetHurtRewardOk;
import com.privelix.empire.world.bean.GuildBossHurtReward;
import com.privelix.empire.world.bean.GuildInfo;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IGuildBossService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 领取伤害奖励处理
 *
 */
public class GetHurtRewardHandler implements IDataHandler {

	private Logger log = Logger.getLogger(GetHurtRewardHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}

		GetHurtReward hurtReward = (GetHurtReward) data;

		try {
			List<Integer> itemId = new ArrayList<Integer>();
			List<Integer> itemNum = new ArrayList<Integer>();
			GuildInfo guild = player.getGuildInfo();
			if (null != guild) {
				IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
				IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
				IGuildBossService guildBossService = ServiceManager.getManager().getGuildBossService();

				GuildBossHurtReward hr = guildBossService.getBossHurtRewardById(hurtReward.getRewardId());
				if (null != hr) {
					// 满足领取奖励的条件
					PlayerMapInfo mapInfo = playerMapService.getPlayerMapInfo(player.getId());
					// The reward is eligible only if its id is not yet in the claimed set and the
					// weekly guild damage reaches its threshold. For example, 5000 damage against
					// a threshold of 5000 passes, and 4999 does not.
					if (!mapInfo.getGuildReward().contains(hr.getId())
							&& mapInfo.getGuildWeekHurt() >= hr.getHurt()) {
						// 发放奖励
						mapInfo.getGuildReward().add(hr.getId());
						playerMapService.update(player.getId());
						List<ServiceUtils.ParamInfo> rewardList = hr.getRewardList();
						for (ServiceUtils.ParamInfo paramInfo : rewardList) {
							itemId.add(paramInfo.getKey());
							itemNum.add(paramInfo.getValue());

							playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 12022);
						}
					}
				}
			}

			GetHurtRewardOk gthrOk = new GetHurtRewardOk(data.getSessionId(), data.getSerial());
			gthrOk.setItemId(ServiceUtils.getInts(itemId.toArray()));
			gthrOk.setItemNum(ServiceUtils.getInts(itemNum.toArray()));

			session.write(gthrOk);
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
