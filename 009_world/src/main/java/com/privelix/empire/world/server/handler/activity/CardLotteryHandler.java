/*
 * Runs a card-pack draw of one or ten pulls for a player whose channel activity map has an entry
 * under 5008. The cost item id and the per-pull amount are parsed from that activity's
 * finishCondition text. The amount is multiplied by the number of pulls and then checked and
 * deducted in one step. Each pull asks the lottery service for a result, turns its reward string
 * into RewardInfo for the player's sex and grants the first reward. The granted item ids and
 * counts, plus the id of the last result that granted a reward, go back in CardLotteryOk.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CardLottery;
import com.privelix.empire.protocol.data.activity.CardLotteryOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/**
 * 玩家抽奖(卡包抽奖)
 */
public class CardLotteryHandler implements IDataHandler {
    private Logger logger = Logger.getLogger(CardLotteryHandler.class);
    /** 抽奖一次 */
    private static final byte LOTTERY_TYPE_ONE = 0;
    /** 抽奖十次 */
    private static final byte LOTTERY_TYPE_TEN = 1;

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 根据sessionId获得玩家完整的信息 WorldPlayer
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
            ServiceManager manager = ServiceManager.getManager();
            IActivitiesInfoService activityInfoService = manager.getActivitiesInfoService();
            Map<Integer, ActivityInfo> activityInfoMap = activityInfoService.getPlayerChannelActivityInfoMap(wPlayer);
            // 卡包抽奖活动
            ActivityInfo activityInfo = activityInfoMap.get(5008);
            // With no card-pack activity in the player's channel map, the request ends with no
            // reply.
            if (activityInfo == null) {
                return;
            }

            CardLottery cardLottery = (CardLottery) data;
            byte lotteryType = cardLottery.getLotteryType();
            int lotteryTimes = 0;
            // Type 0 means one pull and type 1 means ten; any other value is logged and rejected.
            if (lotteryType == LOTTERY_TYPE_ONE) {
                lotteryTimes = 1;
            } else if (lotteryType == LOTTERY_TYPE_TEN) {
                lotteryTimes = 10;
            } else {
                logger.error("卡包抽奖,错误的抽奖类型,type:" + lotteryType);
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            }

            String finishCondition = activityInfo.getFinishCondition();
            // Group 1 is the cost item id and group 2 the per-pull amount; "num:5,price:20" costs
            // 20 of item 5 per pull.
            String regex = "num:(\\d+),price:(\\d+)";// 正则表达式
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(finishCondition);
            int costItemId = 0;
            int costNum = 0;
            // Only the first match is used; text without one leaves both values at 0, which the
            // check below rejects.
            if (matcher.find()) {
                costItemId = Integer.parseInt(matcher.group(1));
                costNum = Integer.parseInt(matcher.group(2));
            }
            if (costItemId <= 0 || costNum <= 0) {
                logger.error("卡包抽奖,消耗物品错误,costItemId:" + costItemId + "\tcostNum:" + costNum);
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            }
            // Scales the cost by the pull count, so ten pulls at 20 each need 200.
            costNum = costNum * lotteryTimes;
            IPlayerItemService playerItemService = manager.getPlayerItemService();
            boolean enough = playerItemService.enoughByItemId(wPlayer, costItemId, costNum);
            if (!enough) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));
            }

            playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum, 126005);
            // A slot stays 0 for any pull whose first reward is null.
            int[] itemIdArray = new int[lotteryTimes];
            int[] itemNumArray = new int[lotteryTimes];
            ILotteryService lotteryService = manager.getLotteryService();
            byte sex = wPlayer.getSex();
            int gridId = 0;
            for (int i = 0; i < lotteryTimes; i++) {
                com.privelix.empire.world.bean.CardLottery cardLotterResult = lotteryService.getCardLotterResult();
                String reward = cardLotterResult.getReward();

                List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(reward, sex);

                // Only the first reward of each result is granted.
                RewardInfo rewardInfo = rewardInfos.get(0);
                if (rewardInfo == null) {
                    continue;
                }
                // Overwritten on each pull, so the reply carries the id of the last pull that
                // granted a reward, or 0 if none did.
                gridId = cardLotterResult.getId();
                int itemId = rewardInfo.getItem().getId();
                int num = rewardInfo.getCount();
                playerItemService.givePlayerItem(wPlayer, itemId, num, 126005);
                itemIdArray[i] = itemId;
                itemNumArray[i] = num;
            }
            // 按消耗物品额外处理抽奖次数
            if (costItemId == 1 || costItemId == 70) {
                lotteryService.gainGold(wPlayer, lotteryTimes, 126005);
            }
            // 返回给客户端信息
            CardLotteryOk ok = CardLotteryOk.valueOf(gridId, itemIdArray, itemNumArray);
            wPlayer.sendData(ok);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Throwable ex) {
            logger.error(ex, ex);
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
    }

}
