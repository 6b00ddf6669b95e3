/*
 * Lets a player claim one ten-draw reward tier. It reads the tier status that LuckyDrawHandler
 * keeps in the TEN_LOTTERY_REWARD_STATUS Redis hash, keyed by player id, and the reward config
 * from the operation parameter service. A tier is paid out only when it exists in both and its
 * stored status is 0 (claimable). Each grant marks the tier 1 in Redis and sends the granted ids
 * and counts to the client. Every rejection returns without sending any reply.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.protocol.data.equip.ReceiveTenLotteryReward;
import com.privelix.empire.protocol.data.equip.ReceiveTenLotteryRewardOk;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class ReceiveTenLotteryRewardHandler implements IDataHandler {

    private static Logger log = Logger.getLogger(ReceiveTenLotteryRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }

        ReceiveTenLotteryReward request = (ReceiveTenLotteryReward) data;

        IRedisService redisService = ServiceManager.getManager().getRedisService();
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();

        // A missing or empty reward config only logs an error; the client gets no response.
        String configStr = operationParamService.getLuckyDrawTenLotteryReward();
        if (StringUtils.isEmpty(configStr)) {
            log.error("luckyDrawTenLotteryReward配置错误");
            return;
        }

        JSONObject config = JSONObject.fromObject(configStr);

        String rawData = redisService.getHashValue("TEN_LOTTERY_REWARD_STATUS", String.valueOf(wPlayer.getId()));
        JSONObject storedRewardStatus;
        if (StringUtils.isEmpty(rawData)) {
            storedRewardStatus= new JSONObject();
        } else {
            storedRewardStatus = JSONObject.fromObject(rawData);
        }

        // 没有该档次奖励或不是可领取状态， 直接退出
        if (storedRewardStatus.get(String.valueOf(request.getTargetTime())) == null || config.get(String.valueOf(request.getTargetTime())) == null) {
            log.error("没有该档次的十连抽奖励: " + request.getTargetTime());
            return;
        } else {
            // Only status 0 can be claimed. A claimed tier (1) or an unreached tier (-1) returns
            // silently, and that is what stops the same tier from being paid twice.
            if (Integer.parseInt(storedRewardStatus.get(String.valueOf(request.getTargetTime())).toString()) != 0) {
                return;
            }
        }

        List<Integer> itemId = new ArrayList<>();
        List<Integer> itemCount = new ArrayList<>();
        // The tier's config value is parsed into reward entries, and their ids and counts are
        // copied into two parallel lists in the same order.
        String rewardStr = config.get(String.valueOf(request.getTargetTime())).toString();
        List<RewardInfo> rewards = ServiceUtils.getRewardInfo(rewardStr);

        for (RewardInfo info : rewards) {
            itemId.add(info.getItem().getId());
            itemCount.add(info.getCount());
        }

        for (int i = 0; i < itemId.size(); i++) {
            // Each reward is granted with reason code 98006.
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(wPlayer, itemId.get(i), itemCount.get(i), 98006);
        }
        // Only the claimed tier is changed to 1, and the other stored tiers are written back as
        // they were read.
        storedRewardStatus.put(String.valueOf(request.getTargetTime()), 1);
        redisService.addHash("TEN_LOTTERY_REWARD_STATUS", String.valueOf(wPlayer.getId()), storedRewardStatus.toString());

        // The response carries the item ids and counts as parallel arrays, with index i of one
        // matching index i of the other.
        ReceiveTenLotteryRewardOk ok = new ReceiveTenLotteryRewardOk();
        ok.setItemId(ServiceUtils.getInts(itemId));
        ok.setItemCount(ServiceUtils.getInts(itemCount));
        wPlayer.sendData(ok);
    }
}
