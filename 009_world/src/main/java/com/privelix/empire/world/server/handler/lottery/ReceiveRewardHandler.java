/*
 * Runs one or ten wish draws for a player, paid in a consumable item, and then advances a luck
 * counter that mails threshold rewards. handle first rejects a full bag and returns quietly when
 * the player has no activity at key 3008 or no activity record for it. For each draw it deducts
 * the price and delivers the item by type, holding back pets and blessings that exceed their caps.
 * After the reply it calls sendReward, which adds to the stored luck total, mails every reached
 * and unclaimed reward, and resets the total and the claimed set once the highest-threshold reward
 * is reached.
 */
package com.privelix.empire.world.server.handler.lottery;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.lottery.ReceiveReward;
import com.privelix.empire.protocol.data.lottery.ReceiveRewardOk;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.LuckReward;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.bean.WishItem;
import com.privelix.empire.world.event.manager.EventManager;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITaskService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * <p>
 * 抽奖
 */
public class ReceiveRewardHandler implements IDataHandler {
    Logger log = Logger.getLogger(ReceiveRewardHandler.class);

    /**
     * Value of the request's lottery type for a single draw; any value other than LOTTERY_TYPE_TEN
     * also gives one draw.
     */
    public final static byte LOTTERY_TYPE_ONE = 0;

    /**
     * Value of the request's lottery type for ten draws in one request.
     */
    public final static byte LOTTERY_TYPE_TEN = 1;

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

        ServiceManager manager = ServiceManager.getManager();

        IPlayerItemService playerItemService = manager.getPlayerItemService();
        // The bag check runs once, before any draw, and it is the only capacity check for ordinary
        // items in the loop.
        if (playerItemService.isFull(player)) {
            throw new ProtocolException(
                    GameMessageService.getGameMessage(player.getLanguage(), "FUND_BAG_FULL"), data.getSerial(), data.getSessionId(), data.getType(),
                    data.getSubType());
        }

        IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService();
        // Returning here sends no reply to the client, and nothing has been charged yet.
        ActivityInfo activityInfo = activitiesInfoService.getPlayerChannelActivityInfoMap(player).get(3008);
        if (activityInfo == null) {
            return;
        }
        ActivitiesLogInfo activityLogInfo = ServiceManager.getManager().getActivitiesLogInfoService().getActivityLogInfoById(player.getId());
        Map<Integer, PlayerActivityInfo> activityInfomation = activityLogInfo.getActivityInfomation();
        int activityId = activityInfo.getId();
        PlayerActivityInfo playerActivityInfo = activityInfomation.get(activityId);
        if (playerActivityInfo == null) {
            return;
        }

        ReceiveReward receiveReward = (ReceiveReward) data;

        // Only the values 1 and 10 are possible; lotteryTimes also sizes the reply arrays and
        // scales the luck gain in sendReward.
        int lotteryTimes = 1;
        if (receiveReward.getLotteryType() == LOTTERY_TYPE_TEN) {
            lotteryTimes = 10;
        }

        try {
            ILotteryService lotteryService = manager.getLotteryService();
            ITaskService taskService = manager.getTaskService();

            // A lottery service with no cost item or no price configured makes the request a
            // silent no-op.
            if (lotteryService.getConsumeItemId() == null || lotteryService.getConsumeNum() == null) {
                return;
            }

            int itemId = lotteryService.getConsumeItemId();
            int price = lotteryService.getConsumeNum();

            // The full cost is checked up front, for example 10 draws at price 3 needs 30 items,
            // but the items are deducted one price per draw inside the loop.
            if (!playerItemService.enoughByItemId(player, itemId, lotteryTimes * price)) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TRATE_ITEMENOUGH_MESSAGE"), data.getSerial(),
                        data.getSessionId(), data.getType(), data.getSubType());
            }

            // 抽奖
            ReceiveRewardOk receiveRewardOk = new ReceiveRewardOk(data.getSessionId(), data.getSerial());
            // The two arrays are indexed by draw, so entry i holds the item id and the configured
            // count of draw i, even when a cap let fewer through.
            int[] itemIdArray = new int[lotteryTimes];
            int[] itemNumArray = new int[lotteryTimes];

            // 保存宠物、祝福达到上限的情况（id:num）
            Map<Integer, Integer> addPetMap = new HashMap<>();
            // Both maps collect, per item id, the amount that could not be granted across all
            // draws, so one mail per kind is sent after the loop instead of one per draw.
            Map<Integer, Integer> addPrayMap = new HashMap<>();
            for (int i = 0; i < lotteryTimes; i++) {
                // 许愿
                WishItem wishItem = lotteryService.getWishResult();

                // The reward may depend on the player's sex; the price is deducted on the next
                // line together with the won item id, before the item is granted.
                RewardInfo rewardInfo = wishItem.getReward(player.getPlayer().getSex());

                // 扣除许愿币
                playerItemService.usePlayerItemByItemId(player, itemId, price, 52008, String.valueOf(rewardInfo.getItem().getId()));

                // 下发道具
                Item item = rewardInfo.getItem();
                // Fashion items go through checkCanAddFishion, pets and non-entity items are
                // capped by their services, and every other item is given in full.
                if (item.isFashion()) {
                    // 获得时装
                    playerItemService.checkCanAddFishion(player, rewardInfo.getItem().getId(), rewardInfo.getCount(), 51005);
                } else if (item.isPet()) {
                    // 宠物id道具特殊处理
                    int canAdd = ServiceManager.getManager().getPlayerPetService().canAddPetNum(player, item, rewardInfo.getCount());
                    int realCount = rewardInfo.getCount();
                    // Example: a draw gives 5 of a pet and canAdd is 2, so 2 are given and the map
                    // gets 3; a later draw of 5 with canAdd 0 raises the entry to 8 and gives
                    // nothing.
                    if (canAdd < rewardInfo.getCount()) {
                        // 放不下了
                        if (addPetMap.containsKey(item.getId())) {
                            addPetMap.put(item.getId(), addPetMap.get(item.getId()) + rewardInfo.getCount() - canAdd);
                        } else {
                            addPetMap.put(item.getId(), rewardInfo.getCount() - canAdd);
                        }
                        // 发真实数量
                        realCount = canAdd;
                    }
                    if (canAdd > 0) {
                        // 添加得数量，发realCount
                        playerItemService.givePlayerItem(player, rewardInfo.getItem().getId(), realCount, 51005);
                    }

                } else if (item.isNotEntity()) {
                    // 祝福 非实体道具
                    int canAdd = ServiceManager.getManager().getPrayService().canAddPrayNum(player, item.getId(), rewardInfo.getCount());
                    // Same capping as for pets, using the pray service's limit for this item id.
                    int realCount = rewardInfo.getCount();
                    if (canAdd < rewardInfo.getCount()) {
                        // 放不下了
                        if (addPrayMap.containsKey(item.getId())) {
                            addPrayMap.put(item.getId(), addPrayMap.get(item.getId()) + rewardInfo.getCount() - canAdd);
                        } else {
                            addPrayMap.put(item.getId(), rewardInfo.getCount() - canAdd);
                        }
                        // 发真实数量
                        realCount = canAdd;
                    }
                    if (canAdd > 0) {
                        // 添加得数量，发realCount
                        playerItemService.givePlayerItem(player, rewardInfo.getItem().getId(), realCount, 51005);
                    }
                } else {
                    // 下发道具
                    playerItemService.givePlayerItem(player, rewardInfo.getItem().getId(), rewardInfo.getCount(), 51005);
                }
                // 3 封装数据
                receiveRewardOk.setGridId(wishItem.getId());
                // 抽中得物品
                itemIdArray[i] = rewardInfo.getItem().getId();
                itemNumArray[i] = rewardInfo.getCount();

                // 触发任务
                taskService.addAXXYTask(player.getId(), rewardInfo.getItem().getId());
            }

            // 邮件提示 达到上限，无法领取
            if (!addPetMap.isEmpty()) {
                // The mails list what was held back for pets and blessings; both use the map
                // totals built across all draws.
                ServiceManager.getManager().getPlayerPetService().sendPetMaxMail(player, addPetMap, 51005);
            }
            if (!addPrayMap.isEmpty()) {
                ServiceManager.getManager().getPrayService().sendPrayMaxMail(player, addPrayMap, 51005);
            }

            // 许愿币/赠送
            if (itemId == 1 || itemId == 70) {
                // Only the cost item ids 1 and 70 trigger gainGold, scaled by the number of draws.
                lotteryService.gainGold(player, lotteryTimes, 51005);
            }

            // Set once after the loop; gridId was overwritten on each draw, so the reply carries
            // the last draw's grid id.
            receiveRewardOk.setItemId(itemIdArray);
            receiveRewardOk.setItemNum(itemNumArray);
            // 4 发送
            session.write(receiveRewardOk);
            // 更新在线活动礼包数据

            try {
                // 发放幸运 礼包
                sendReward(activityLogInfo, lotteryTimes, player, activityInfo);
            }catch (Exception e){
                // A failure in the luck rewards is logged only, because the draws are already
                // charged, granted and sent to the client.
                e.printStackTrace();
                log.error(e, e);
            }

            // Runs after sendReward, so sendLuckActivityInfo on the next line reports the updated
            // luck total and claimed set.
            EventManager.getManager().eventExecute((short) 1, player.getId());

            activitiesInfoService.sendLuckActivityInfo(player);

        } catch (ProtocolException ex) {
            // Protocol errors, such as a shortage of the cost item, reach the client with their
            // own message.
            throw ex;
        } catch (Exception ex) {
            log.error(ex, ex);
            // Any other failure is logged and reported with a fixed message; draws made before the
            // failure are not undone.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "TASK_GETEVERY_MESSAGE"), data.getSerial(),
                    data.getSessionId(), data.getType(), data.getSubType());
        }
    }

    /**
     * 发送幸运礼包
     *
     * @param activityLogInfo
     * @param num
     * @param player
     * @param activityInfo
     */
    public void sendReward(ActivitiesLogInfo activityLogInfo, int num, WorldPlayer player, ActivityInfo activityInfo) {
        // Assumes handle has already sent the draw results; every error is caught here, and the
        // inner loop also catches errors per reward, so one failed mail does not stop the others.
        try {
            PlayerActivityInfo playerActivityInfo = activityLogInfo.getActivityInfomation().get(activityInfo.getId());
            if(playerActivityInfo == null){
                return;
            }
            // 领取状态
            Set<Integer> lotteryReward = playerActivityInfo.getLotteryReward();
            // 参数
            int luckNum = ServiceManager.getManager().getOperationParamService().getLuckNum();

            // 总抽卡次数
            num = num * luckNum + playerActivityInfo.getLotteryNum();

            // 保存起来
            playerActivityInfo.setLotteryNum(num);

            // By here num holds the new total: draws times luckNum plus the stored count, for
            // example 10 draws with luckNum 5 and 20 stored gives 70. It is already on the
            // in-memory record, but the early returns skip the cache update at the end.
            ICacheService cacheService = ServiceManager.getManager().getCacheService();
            ILotteryService lotteryService = ServiceManager.getManager().getLotteryService();

            List<LuckReward> all = lotteryService.getLuckRewardList();

            // 找出所需幸运值最高的奖励
            int maxId = 0;
            int maxNum = 0;
            // Because the comparison is >=, a tie on the highest threshold picks the later reward
            // in the list.
            for (LuckReward luckReward : all) {
                if (luckReward.getLuckNum() >= maxNum) {
                    maxId = luckReward.getId();
                    maxNum = luckReward.getLuckNum();
                }
            }
            // Only reached when the list is empty or the chosen reward has id 0; nothing is mailed
            // or saved then.
            if (maxId == 0) {
                return;
            }

            boolean flag = false;
            IMailService mailService = ServiceManager.getManager().getMailService();
            // 开始给玩家发邮件
            for (LuckReward luckReward : all) {
                // Title and content are looked up per reward because the content may be switched
                // to the max-reward text below.
                try {
                    String mailTtile = GameMessageService.getGameMessage(player.getLanguage(), "LUCK_REWARD_MAIL_TITLE");
                    String mailContent = GameMessageService.getGameMessage(player.getLanguage(), "LUCK_REWARD_MAIL_CONTENT");
                    // 领取过了
                    if (lotteryReward.contains(luckReward.getId())) {
                        continue;
                    }
                    // 不够领
                    if (luckReward.getLuckNum() > num) {
                        continue;
                    }

                    // The id is added to the claimed set before the mail is sent, so it stays
                    // claimed even if sending throws.
                    lotteryReward.add(luckReward.getId());

                    // Reaching the top reward sets flag; the loop still finishes, so lower
                    // unclaimed rewards are mailed in the same pass.
                    if (luckReward.getId() == maxId) {
                        flag = true;
                        mailContent = GameMessageService.getGameMessage(player.getLanguage(), "LUCK_REWARD_MAIL_CONTENT_MAX");
                    }

                    // 替换
                    mailContent = mailContent.replace("{0}", player.getName());

                    // 发送
                    mailService.sendMail(player.getId(), mailContent, mailTtile, luckReward.getReward(), 126010);
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error(e, e);
                }
            }
            // After the top reward the cycle starts over: the luck count returns to 0 and every
            // reward can be claimed again.
            if (flag) {
                // 到顶了清零
                playerActivityInfo.setLotteryNum(0);
                // 领取清零
                playerActivityInfo.getLotteryReward().clear();
            }
            // 保存
            cacheService.update(activityLogInfo);
        } catch (Throwable e) {
            // Errors are printed and not logged, and the caller never sees them.
            e.printStackTrace();
        }
    }
}
