/*
 * Applies one player's contribution to a crowdfunding tier shared across servers. It checks the
 * amount, the tier record and the verify key, enforces the tier's join rule, caps the contribution
 * at what the tier still needs, and replies to the player's server. A contribution that fills the
 * tier exactly to its target resets the tier with a new verify key. One contributor is then drawn
 * at random, weighted by amount, and the winner is broadcast to every server. All steps after the
 * record lookup run while holding that record's lock.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossGrowdfunding;
import com.privelix.empire.protocol.data.activity.CrossGrowdfundingOk;
import com.privelix.empire.protocol.data.activity.CrossSendRandomReward;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.log4j.Logger;

public class CrossGrowdfundingHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossGrowdfundingHandler.class);

    /**
     * Result codes sent in CrossGrowdfundingOk. RESULT_1 covers every rejection except a repeat
     * join, including a bad amount, a stale key and a full tier.
     */
    private static final byte RESULT_0 = 0; // 成功
    private static final byte RESULT_1 = 1; // 配置表不存在
    private static final byte RESULT_2 = 2; // 该档已经参与过了

    /**
     * Join type meaning a player may join a tier only once. Any other value allows repeat
     * contributions.
     */
    private static final int JOIN_TYPE_0 = 0; // 一位玩家一辈子只能参加一次


    @Override
    public void handle(AbstractData data) throws Exception {
        CrossGrowdfunding crossGrowdfunding = (CrossGrowdfunding)data;
        int playerId = crossGrowdfunding.getPlayerId();
        int serverId = crossGrowdfunding.getServerId();
        int configId = crossGrowdfunding.getConfigId();
        int num0 = crossGrowdfunding.getNum();
        // The amount is rejected before any shared state is touched, and the reply echoes num0 so
        // the caller sees what was asked.
        if(num0 <= 0){
            log.error("众筹数量不合法!configId:" + configId + "\tnum:" + num0);
            sendErrorResult(playerId, serverId, RESULT_1, num0, configId);
            return;
        }
        Map<Integer, Growdfunding> growdfundingMap = PlayerService.growdfundingMap;
        Growdfunding growdfunding = growdfundingMap.get(configId);
        if(growdfunding == null){
            log.error("众筹配置表不存在!configId:" + configId);
            sendErrorResult(playerId, serverId, RESULT_1, num0, configId);
            return;
        }
        // Locking the record makes the key check, the cap and the draw one step per tier. Two
        // contributions to the same tier cannot both take its last remaining units.
        synchronized(growdfunding){
            int verifyKey = crossGrowdfunding.getVerifyKey();
            // A mismatched key was issued before this tier was last reset, either by filling or by
            // a sync clear, so the contribution is refused.
            if(growdfunding.getVerifyKey() != verifyKey){
                log.error("众筹校验key不一致!configId:" + configId + "\tverifyKey:" + verifyKey + "\tverifyKey0:" + growdfunding.getVerifyKey());
                sendErrorResult(playerId, serverId, RESULT_1, num0, configId);
                return;
            }
            Map<Integer, Integer> joinTypeMap = PlayerService.joinTypeMap;
            Integer joinType = joinTypeMap.get(configId);
            Map<Integer, Integer> joinMap = growdfunding.getJoinMap();
            int playerJoin = MapUtils.getInteger(joinMap, playerId, 0);
            byte joined = 0;
            // joined tells the reply whether the player had contributed before. With join type 0,
            // a repeat is refused with RESULT_2.
            if(playerJoin > 0){
                joined = 1;
                if(joinType == JOIN_TYPE_0){
                    sendErrorResult(playerId, serverId, RESULT_2, num0, configId);
                    return;
                }
            }
            Map<Integer, Integer> targetMap = PlayerService.targetMap;
            Integer target = targetMap.get(configId);
            int current = growdfunding.getCurrent();
            // Example: target 100, current 90 and request 25 give maxNum 10. Only 10 is taken,
            // current becomes 100 and the player's total rises by 10, while the reply carries num0
            // 25 and num 10.
            int maxNum = target - current;
            if(maxNum <= 0){
                sendErrorResult(playerId, serverId, RESULT_1, num0, configId);
                return;
            }
            int num = Math.min(num0, maxNum);
            growdfunding.setCurrent(current + num);
            joinMap.put(playerId, playerJoin + num);
            // The reply is sent before the reset below, so it reports the accepted amount and not
            // the post-draw state.
            sendResult(playerId, serverId, RESULT_0, configId, joined, num0, num);
            // num never exceeds maxNum, so current can reach target but not pass it, and this
            // equality marks a tier filled by this contribution.
            if(growdfunding.getCurrent() == target){
                growdfunding.setCurrent(0);
                Date now = new Date();
                growdfunding.setVerifyKey((int) (now.getTime() / 1000L));
                // The draw walks the contributors and subtracts each amount until the remainder is
                // 0 or less. With target 10, contributors A 3 and B 7 in iteration order, and rnd
                // 5: 5-3 = 2, then 2-7 = -5, so B is drawn. rnd 0 picks the first entry visited.
                int rnd = (int)(Math.random() * target); // 随机重抽奖人
                for(Map.Entry<Integer, Integer> entry : joinMap.entrySet()) {
                    Integer joinPlayerId = entry.getKey();
                    Integer joinNum = entry.getValue();
                    rnd = rnd - joinNum;
                    if(rnd <= 0) {
                        sendRandomReward(joinPlayerId, configId);
                        break;
                    }
                }
                // Clearing the contributions, together with the reset of current and the key,
                // starts the next round from zero.
                joinMap.clear();
            }
        }
    }

    /**
     * 发送数据情况结果
     * @param playerId
     * @param serverId
     * @param resultType
     * @param configId
     * @param joined
     * @param num0
     * @param num
     */
    private void sendResult(int playerId,int serverId, byte resultType,
            int configId, byte joined, int num0, int num) {
        // Success reply, where num is the amount actually taken and num0 the amount requested.
        CrossGrowdfundingOk ok = new CrossGrowdfundingOk();
        ok.setResult(resultType);
        ok.setPlayerId(playerId);
        ok.setConfigId(configId);
        ok.setJoined(joined);
        ok.setNum(num);
        ok.setNum0(num0);
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        sessionService.sendMessageToServer(ok, String.valueOf(serverId));
    }


    private void sendRandomReward(int playerId, int configId) {
        // Sent to all servers through sendMessageToAllServer, carrying only the winner's player id
        // and the tier.
        CrossSendRandomReward reward = new CrossSendRandomReward();
        reward.setPlayerId(playerId);
        reward.setConfigId(configId);
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        sessionService.sendMessageToAllServer(reward);
    }

    private void sendErrorResult(int playerId, int serverId, byte resultType, int num0,
        int configId) {
        // Error replies leave joined and num unset and carry just the result code, player,
        // requested amount and tier.
        CrossGrowdfundingOk ok = new CrossGrowdfundingOk();
        ok.setResult(resultType);
        ok.setPlayerId(playerId);
        ok.setNum0(num0);
        ok.setConfigId(configId);
        ServiceManager manager = ServiceManager.getManager();
        ISessionService sessionService = manager.getSessionService();
        sessionService.sendMessageToServer(ok, String.valueOf(serverId));
    }

}
