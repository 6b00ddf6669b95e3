/*
 * Lets a player pay items to refresh their trio rank match shop, limited by VIP rules. The current
 * refresh count is read from the player's match info and used to fetch the VIP restriction for the
 * next refresh. That restriction supplies both the minimum VIP level and the item costs. All costs
 * are checked before any is deducted. The count is then raised, the info is stored through
 * refreshTrioRankMatchStore, and the refreshed shop is pushed to the player.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.world.bean.TrioRankMatchInfo;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITrioRankMatchService;
import com.privelix.empire.world.server.service.base.IVipRestrictionService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

/** 
 * 刷新冠军对决商店
 *
 */
public class RefreshTrioRankMatchShopHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		// A session without a player gets neither a refresh nor a reply.
		if (player == null) {
			return;
		}
		ITrioRankMatchService trioRankMatchService = ServiceManager.getManager().getTrioRankMatchService();
		IVipRestrictionService vipRestrictionService = ServiceManager.getManager().getVipRestrictionService();
		TrioRankMatchInfo playerTrioRankMatchInfo = trioRankMatchService.getPlayerTrioRankMatchInfo(player.getId());
		int refreshTimes = playerTrioRankMatchInfo.getRefreshStroreNum();
		byte vipLevel = player.getVIPLevel();
		// 去vip限制中查询等级限制
		VipRestriction restriction = vipRestrictionService.getRestriction(vipLevel, refreshTimes + 1,
				(byte) 24);
		// The lookup uses refreshTimes + 1, so after 2 refreshes the rule for the 3rd is fetched.
		// A null result means no rule exists for that count and, like a VIP level below the
		// rule's, leads to the refresh-limit error.
		if (restriction != null && vipLevel >= restriction.getVipLevel()) {
			Map<Integer, Integer> costList = restriction.getCostList();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			// 先判断道具是否足够
			for (Map.Entry<Integer, Integer> entry : costList.entrySet()) {
				// Every cost is verified in this first pass before the second pass deducts
				// anything. A shortfall therefore throws ITEM_NOT_ENOUGHT with no items taken.
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				boolean enoughByItemId = playerItemService.enoughByItemId(player, itemId, num);
				if (!enoughByItemId) {
					String language = player.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "ITEM_NOT_ENOUGHT"));
				}
			}
			// 扣除道具
			for (Map.Entry<Integer, Integer> entry : costList.entrySet()) {
				Integer itemId = entry.getKey();
				Integer num = entry.getValue();
				// Items are deducted only after all checks pass, each with the tag 21009 passed to
				// the item service.
				playerItemService.usePlayerItemByItemId(player, itemId, num, 21009);
			}
			// 刷新数加一
			playerTrioRankMatchInfo.setRefreshStroreNum(playerTrioRankMatchInfo.getRefreshStroreNum() + 1);
			// The counter is raised on the in-memory info before it is stored, so the saved state
			// already counts this refresh. The next request then looks up the rule for the count
			// after it.
			trioRankMatchService.refreshTrioRankMatchStore(player, playerTrioRankMatchInfo);
			// 刷新商店
			trioRankMatchService.pushTrioRankMatchStore(player);
		} else {
			// This branch is reached when no rule exists for the next refresh or the player's VIP
			// level is too low.
			String language = player.getLanguage();
			throw new ProtocolException(data, GameMessageService.getGameMessage(language, "PET_STORE_REFRESH_TIMES_LIMIT"));
		}
	}

}
