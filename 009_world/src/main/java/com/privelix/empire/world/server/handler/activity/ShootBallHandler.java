/*
 * Runs one shot of a penalty game for the activity stored under key 5013. The player's activity
 * record holds the rolled result of the next shot in count (1 means in, 2 means out) and the
 * running score in day. A shot that agrees with the stored roll costs the configured items and
 * adds score to the record and the penalty rank. Every shot that gets past the activity check
 * rolls a new outcome, sends it back and saves the record.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.ShootBall;
import com.privelix.empire.protocol.data.activity.ShootBallOk;
import com.privelix.empire.world.activity.PenaltyConfig;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 点球大战射球
 */
public class ShootBallHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        // 处理器源
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
        IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
        ServiceManager.getManager().getRedisService();
        IRankService rankService = ServiceManager.getManager().getRankService();
        ShootBall req = (ShootBall) data;
        PenaltyConfig config = PenaltyConfig.getInstance();
        // The activity under key 5013 must exist; without it the request fails with a generic
        // error.
        ActivityInfo activityInfo = activitiesInfoService.getActivitiesInfoMap().get(5013);
        if (activityInfo == null){
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
        ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
        PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(activityInfo.getId());
        ShootBallOk ok = new ShootBallOk();
        ok.setStatus(1);
        // Score defaults to the miss value. Only a shot sent as in the door whose goal equals the
        // stored roll and is 1 earns the goal score.
        int addScore = config.getFailAddScore();
        if (req.isInDoor()){
            // A goal that disagrees with the stored roll sets status 2. That skips the cost and
            // score below, but a new roll is still made and sent.
            if (req.getGoal() != playerActivityInfo.getCount()){
                // 判断顺序
                ok.setStatus(2);
            } else if (req.getGoal() == 1){
                // 进球加分
                addScore = config.getAddScore();
            }
        }
        // All costs are checked before any is deducted, so a missing item throws before anything
        // is consumed.
        if (ok.getStatus() == 1){
            // 验证道具并扣除
            for (ServiceUtils.ParamInfo paramInfo : config.getCosts()) {
                if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
                }
            }
            for (ServiceUtils.ParamInfo paramInfo : config.getCosts()) {
                playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 160002);
            }
            playerActivityInfo.setDay(playerActivityInfo.getDay() + addScore);
            // The rank receives the total score, not the increment, keyed by the player id as a
            // string.
            rankService.addRank(RankService.RANK_PENALTY, playerActivityInfo.getDay(), String.valueOf(wPlayer.getId()));
        }
        // With a goal rate of 60, a random 45 gives 45 <= 60 and stores 1 (in); a random 80 stores
        // 2 (out).
        boolean shootInDoor = ServiceUtils.getRandomNum(1, 100) <= config.getGoalInRate();
        playerActivityInfo.setCount(shootInDoor? 1:2);
        ok.setGoal(playerActivityInfo.getCount());
        wPlayer.sendData(ok);
        // Saving comes after the reply and persists both the new score and the new roll.
        activitiesLogInfoService.updateActivityLogInfo(logInfo);
    }
}
