/*
 * Turns one card on the player's lucky box board and replies with the result, the cost and the
 * player's updated state. The cost comes from the type-12 VIP restriction config, keyed by the
 * number of the next turn and scaled by the player's ratio; the cost is checked only when no free
 * turns are left. A version that does not match today's reward list makes the turn a no-op with
 * resetState 1, telling the client to reload. Items are deducted only after the service returns a
 * reward, and the red-dot state is pushed after the reply.
 */
package com.privelix.empire.world.server.handler.luckybox;

import com.privelix.empire.protocol.data.luckybox.TurnCard;
import com.privelix.empire.protocol.data.luckybox.TurnCardOK;
import com.privelix.empire.world.bean.DailyLuckyBoxReward;
import com.privelix.empire.world.bean.PlayerLuckyBoxRecord;
import com.privelix.empire.world.bean.VipRestriction;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.ItemProbInfo;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ILuckyBoxService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
* @desc 翻盘
 */
public class TurnCardHandler implements IDataHandler {

	Logger log = Logger.getLogger(TurnCardHandler.class);

	public TurnCardHandler() {
	}

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());
		TurnCard turnCard = (TurnCard) data;

		ILuckyBoxService luckyBoxService = ServiceManager.getManager().getLuckyBoxService();

		int index = turnCard.getIndex();
		int version = turnCard.getVersion();

		// 数据库免费次数
		int freeTimes = luckyBoxService.getFreeTurnCardTimes(worldPlayer);
		// 今日翻卡奖励
		DailyLuckyBoxReward dlBoxReward = luckyBoxService.getDailyLuckyBoxReward();
		// 刷新数据状态值
		int resetState = (version == dlBoxReward.getVersion() ? 0 : 1);
		// 1：成功
		int result = 1;
		// 翻卡次数的全部配置
		List<VipRestriction> allConfig = ServiceManager.getManager().getVipRestrictionService().getVipRestrictionByType((byte) 12);

		// 玩家翻卡记录
		PlayerLuckyBoxRecord playerLuckyBoxRecord = luckyBoxService.getPlayerLuckyBoxRewardRecord(worldPlayer);
		// 当前次数
		int turnCardTimes = playerLuckyBoxRecord.getTurnCardTimes();
		// 下一次翻牌次数
		turnCardTimes = turnCardTimes + 1;

		// Clamps the turn number to the number of config entries, for example 7 turns so far with
		// 5 entries gives 8, clamped to 5, so every later turn costs the last tier.
		turnCardTimes = turnCardTimes > allConfig.size() ? allConfig.size() : turnCardTimes;

		VipRestriction vipRest = ServiceManager.getManager().getVipRestrictionService().getRestriction(
				0, turnCardTimes, (byte) 12);
		// 判断翻卡次数上限是否有误
		if (vipRest == null) {
			// A missing entry for the clamped turn number is a config error, raised before
			// anything is charged.
			throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(),
					"FUND_CONFIGERROR"), 0, worldPlayer.getClient().getSessionId(),
					data.getType(), data.getSubType());
		}

		if (playerLuckyBoxRecord.getTurnBombState() == 1) {
		}

		TurnCardOK turnCardOk = new TurnCardOK();

		int curCost = 0;
		ItemProbInfo reward = null;

		int ratio = playerLuckyBoxRecord.getRatio();
		List<RewardInfo> riList = null;
		// 判断剩余免费次数是否够
		if (freeTimes <= 0) {
			// 判断花费是否足够
			riList = ServiceUtils.getRewardInfo(vipRest.getCost());
			for (RewardInfo rewardInfo : riList) {
				if (!ServiceManager.getManager().getPlayerItemService()
						.enoughByItemId(worldPlayer, rewardInfo.getItem().getId(), rewardInfo.getCount() * ratio / 10)) {
					// A shortage is not an exception: the player gets a normal reply with result
					// 2, card id 0, cost 0 and the unchanged state.
					result = 2;
					break;
				}
			}
			if (result != 1) {
				turnCardOk.setRestFreeTimes(freeTimes);
				turnCardOk.setTodayTurnedTimes(playerLuckyBoxRecord.getTurnCardTimes());
				turnCardOk.setCurTurnCost(curCost);
				turnCardOk.setTurnBombState(playerLuckyBoxRecord.getTurnBombState());
				turnCardOk.setCardId(0);
				turnCardOk.setResult(result);
				turnCardOk.setResetState(resetState);

				worldPlayer.sendData(turnCardOk);
				return;
			}
			// 已翻开的卡牌不能再翻
			if (playerLuckyBoxRecord.getCardMap().get(index) != null) {
				throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(),
						"LUCKY_BOX_CARD_TURNED"), 0,
						worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}

		}

		if (resetState == 0) {
			// Turning is done by the service; it returns null when the box has nothing left, which
			// ends the request before any charge.
			reward = luckyBoxService.doTurnCard(worldPlayer, index);

			if (reward == null) {
				throw new ProtocolException(GameMessageService.getGameMessage(worldPlayer.getLanguage(),
						"LUCKY_BOX_HAS_NOTHING"), 0,
						worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
			}

			// 扣除花费
			if (riList != null) {
				for (RewardInfo rewardInfo : riList) {
					// Items are taken only after a card has been turned, so an empty box charges
					// nothing.
					ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(worldPlayer,
							rewardInfo.getItem().getId(), rewardInfo.getCount() * ratio / 10, 99912);
				}
			}
		}

		// Cost and free turns are read again because doTurnCard may have changed the record, so
		// the reply shows the state for the next turn.
		curCost = luckyBoxService.getCurTurnCardCost(worldPlayer);
		freeTimes = luckyBoxService.getFreeTurnCardTimes(worldPlayer);

		// 封装数据
		turnCardOk.setRestFreeTimes(freeTimes);
		turnCardOk.setTodayTurnedTimes(playerLuckyBoxRecord.getTurnCardTimes());
		turnCardOk.setCurTurnCost(curCost);
		turnCardOk.setTurnBombState(playerLuckyBoxRecord.getTurnBombState());
		// reward is null only when the version did not match and no card was turned.
		turnCardOk.setCardId((reward == null ? 0 : reward.getItem().getId()));
		turnCardOk.setResult(result);
		turnCardOk.setResetState(resetState);
		turnCardOk.setCount(reward == null ? 0 : reward.getCount());
		turnCardOk.setRatio(playerLuckyBoxRecord.getRatio());
		// 要发送的消息对象
		worldPlayer.sendData(turnCardOk);

		// 更新红点信息
		ServiceManager.getManager().getPlayerRedDotService().sendUpdateRedDot(worldPlayer);
	}

}
