/*
 * Handles opening or discarding the diamond box stored as the zone's extra reward item id. Give-up
 * clears that id. Open checks that the id names a forbidden-zone diamond box, charges the item's
 * value in the currency item, and clears the id. It then rolls a random gift from that box and
 * gives the player its man or woman item according to sex. The reply carries the merged reward
 * string, which stays empty for give-up and for any other choice type.
 */
package com.privelix.empire.world.server.handler.zone;

import com.privelix.empire.protocol.data.zone.ChoiceDiamondBox;
import com.privelix.empire.protocol.data.zone.ChoiceDiamondBoxOk;
import com.privelix.empire.world.bean.Gifts;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerZone;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IForbiddenZoneService;
import com.privelix.empire.world.server.service.base.IGiftsService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * @Description 选择钻石宝箱(打开宝箱和放弃宝箱)请求处理器
 */
public class ChoiceDiamondBoxHandler implements IDataHandler {

	Logger log = Logger.getLogger(ChoiceDiamondBoxHandler.class);
	
	/* == 1 打开宝箱 == 2 放弃宝箱 */
	public static final byte OPEN = 1;
	public static final byte GIVE_UP = 2;

	@SuppressWarnings("unchecked")
	@Override
	public void handle(AbstractData data) throws Exception {
		// 获取玩家
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		ChoiceDiamondBox choiceDiamondBox = (ChoiceDiamondBox)data;
		try {
			ServiceManager manager = ServiceManager.getManager();
			IForbiddenZoneService forbiddenZoneService = manager.getForbiddenZoneService();
			int openLevel = forbiddenZoneService.getOpenLevel();
			// 验证角色等级
			int level = wPlayer.getLevel();
			if (level < openLevel) {
				String language = wPlayer.getLanguage();
				throw new ProtocolException(data, GameMessageService.getGameMessage(language, "LEVEL_INSUFFICIENT"));
			}
			byte choiceType = choiceDiamondBox.getChoiceType();
			PlayerZone playerZone = forbiddenZoneService.getPlayerZone(wPlayer);
			// Starting from an empty reward reply means an unknown choice type still gets a
			// response, with no state changed.
			ChoiceDiamondBoxOk choiceDiamondBoxOk = ChoiceDiamondBoxOk.valueOf("");
			// 获取货币id
			int huobiId = ServiceManager.getManager().getItemService().getHuobiId();
			if(choiceType == GIVE_UP) {
				// 放弃钻石宝箱
				playerZone.setExtraRewardItemId(0);
				forbiddenZoneService.updatePlayerZone(playerZone);
			}else if(choiceType == OPEN) {
				// 查看玩家列表中是否有未领取的钻石宝箱
				int extraRewardItemId = playerZone.getExtraRewardItemId();
				// A zero or negative id means no diamond box is waiting.
				if(extraRewardItemId<= 0) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
				IItemService itemService = manager.getItemService();
				Item item = itemService.getItemById(extraRewardItemId);
				if(item==null||!item.isForbiddenZoneDiamondBox()) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
				}
				// 计算出购买的金额,判断玩家是否有足够的钻石
				IPlayerItemService playerItemService = manager.getPlayerItemService();
				// The price is the box item's own value, paid in the currency item whose id came
				// from the item service.
				int needNum = item.getValue();
				boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, huobiId, needNum);
				if(!enoughByItemId) {
					String language = wPlayer.getLanguage();
					throw new ProtocolException(data, GameMessageService.getGameMessage(language, "COMMUNITY_NEEDDEMOND_MESSAGE"));
				}
				// 扣除钻石宝箱的花费
				playerItemService.usePlayerItemByItemId(wPlayer, huobiId, needNum, 123003);
				// The box is cleared and saved right after payment and before the gift roll, so a
				// later open request finds no pending box.
				playerZone.setExtraRewardItemId(0);
				forbiddenZoneService.updatePlayerZone(playerZone);
				// 随机获取礼包，将随机物品进行返还
				IGiftsService giftsService = manager.getGiftsService();
				Gifts giftsByRandom = giftsService.getGiftsByRandom(extraRewardItemId);
				byte sex = wPlayer.getSex();
				// 获得的物品id
				int gainItemId = 0;
				// Sex 0 receives the gift's man item id; every other value receives the woman item
				// id.
				if(sex==0) {
					gainItemId = giftsByRandom.getManItemId();
				}else {
					gainItemId = giftsByRandom.getWomanItemId();
				}
				int gainNum = giftsByRandom.getCount();
				playerItemService.givePlayerItem(wPlayer, gainItemId, gainNum, 123004);
				// The reward string is built from the single granted item and its count.
				String rewardStr = ServiceUtils.getMergeRewardInfoStr(ServiceUtils.buildRewardInfo(gainItemId, gainNum));
				choiceDiamondBoxOk = ChoiceDiamondBoxOk.valueOf(rewardStr);
			}
			wPlayer.sendData(choiceDiamondBoxOk);
		} catch (ProtocolException ex) {
			throw ex;
		}catch (Exception ex) {
			// The exception is passed as both message and throwable, and the client gets the
			// generic localized error.
			log.error(ex,ex);
			throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
		}
	}
}
