/*
 * Sells space gifts for the currency item whose id the item service reports, keeping a player's
 * stored gift count at or under 100. A count below 1 or a total over the cap is dropped silently.
 * A short balance raises a ProtocolException carrying the localised not-enough-diamonds message.
 * On success the currency is spent first, then the gift count is raised and the space is saved,
 * and finally the space info is resent to the client.
 */
package com.privelix.empire.world.server.handler.space;

import com.privelix.empire.protocol.data.space.BuyGift;
import com.privelix.empire.world.bean.PlayerSpace;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerSpaceService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class BuyGiftHandler implements IDataHandler {
	Logger log = Logger.getLogger(BuyGiftHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		BuyGift bg = (BuyGift) data;
		try {
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			IPlayerSpaceService playerSpaceService = ServiceManager.getManager().getPlayerSpaceService();
			IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
			PlayerSpace playerSpace = playerSpaceService.getPlayerSpace(player.getId());
			int buyNum = bg.getGiftNum();
			// Summed as a long so a huge requested count cannot wrap before the cap check. For
			// example, 98 held plus 3 gives 101 and is refused, while 98 plus 2 gives exactly 100
			// and passes.
			long allNum = (long) playerSpace.getGiftNum() + buyNum;// 购买后的礼物数量
			if (buyNum < 1 || allNum > 100) {
				return;
			}
			// The price is per gift and comes from the operation parameters; for example, 3 gifts
			// at 10 each need 30.
			int needMoney = buyNum * ServiceManager.getManager().getOperationParamService().getSpaceGiftPrice();

			// 判断钻石是否足够
			if (playerItemService.enoughByItemId(player, huobiId, needMoney)) {
				// 购买礼物
				// 扣除钻石
				playerItemService.usePlayerItemByItemId(player, huobiId, needMoney, 92006);
				// 添加礼物
				playerSpaceService.changeGiftNum(playerSpace, buyNum);
				playerSpaceService.updatePlayerSpace(player.getId());
				// 同步空间数据
				GetSpaceInfoHandler.synSpaceInfo(data.getHandlerSource(), data.getSessionId(), player.getId());
			} else {
				throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_NEEDDEMOND_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
			}
		} catch (ProtocolException ex) {
			// Rethrown unchanged so the not-enough-diamonds message reaches the client instead of
			// being replaced by the generic one below.
			throw ex;
		} catch (Exception ex) {
			log.error(ex, ex);
			// Any other failure is logged and reported to the client as an unknown error.
			throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "UNKNOWN_ERROR_MESSAGE"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
