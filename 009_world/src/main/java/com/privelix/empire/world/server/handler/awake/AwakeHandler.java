/*
 * Unlocks one awake stage chosen by the awake id the client sends. It rejects the request unless
 * the player meets the open level, the config exists, the preceding awake is enabled and the stage
 * reports status 3. It then checks and deducts every cost item and hands out stage-specific extras
 * for config ids 3, 4 and 5. Finally it saves the awake info, enables the stage, replies with
 * AwakeOk and pushes the player's awake skill string as a player update. Failures inside the
 * extras and the cache save are printed and swallowed, so they do not stop the stage from being
 * enabled.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.protocol.data.awake.Awake;
import com.privelix.empire.protocol.data.awake.AwakeOk;
import com.privelix.empire.world.bean.AwakeConfig;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IMailService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 觉醒
 */
public class AwakeHandler implements IDataHandler {

    Logger log = Logger.getLogger(AwakeHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session =
                (ConnectSession) data.getHandlerSource();

        WorldPlayer wPlayer =
                session.getPlayer(data.getSessionId());

        if (wPlayer == null) {
            return;
        }

        // The cast sits outside the try, so a message of another type throws ClassCastException
        // instead of producing the unknown-error reply.
        Awake awake = (Awake) data;

        try {
            ServiceManager manager = ServiceManager.getManager();
            IAwakeService awakeService = manager.getAwakeService();

            //开放等级
            int openLevel = awakeService.getOpenLevel();

            //当前等级
            int level = wPlayer.getLevel();

            if (level < openLevel) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));
            }

            //觉醒id
            int awakeId = awake.getAwakeId();

            //觉醒配置
            AwakeConfig awakeConfig = awakeService.getAwakeConfigById(awakeId);

            // An unknown awake id, a missing prerequisite and a wrong status all produce the same
            // generic message, so the client cannot tell them apart.
            if (awakeConfig == null) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));

            }

            //觉醒信息
            PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);

            //是否可以开启
            boolean preAwakeEnable = awakeService.isPreAwakeEnable(playerAwakeInfo, awakeId);

            if (!preAwakeEnable) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            }


            //觉醒状态
            byte awakeStatus = awakeService.getAwakeStatus(playerAwakeInfo, awakeId);

            // Only status 3 may be unlocked; any other value is rejected with the generic message.
            if (awakeStatus != 3) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));

            }

            //觉醒所需消耗
            String awakeCostStr = awakeConfig.getAwakeCost();


            IPlayerItemService playerItemService = manager.getPlayerItemService();

            // The cost is parsed into RewardInfo entries. Their item id and count drive both the
            // check loop and the deduction loop below.
            List<RewardInfo> rewardInfos = ServiceUtils.getRewardInfo(awakeCostStr);

            //是否足够
            for (RewardInfo rewardInfo : rewardInfos) {

                int itemId = rewardInfo.getItem().getId();


                int count = rewardInfo.getCount();

                boolean enoughByItemId = playerItemService.enoughByItemId(wPlayer, itemId, count);

                if (!enoughByItemId) {

                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));

                }

            }

            //删除
            for (RewardInfo rewardInfo : rewardInfos) {

                // Deduction starts only after every entry has passed the check above, so an
                // insufficient item throws before anything is taken.
                int itemId = rewardInfo.getItem().getId();

                int count = rewardInfo.getCount();

                playerItemService.usePlayerItemByItemId(

                        wPlayer, itemId, count, 123011);

            }


            // These branches key on the config's own id, which is the config looked up from
            // awakeId.
            if (awakeConfig.getId() == 3) {


                // Each extra reward has its own try, so a failure there is only printed and the
                // unlock goes on.
                try {

                    String title = GameMessageService.getGameMessage(wPlayer.getLanguage(), "AWAKE_REWARD_TITLE");

                    String content = GameMessageService.getGameMessage(wPlayer.getLanguage(), "AWAKE_REWARD_CONTENT");

                    //发送邮件
                    String reward = ServiceManager.getManager().getOperationParamService().getAwakeReward();

                    //邮箱
                    IMailService mailService = ServiceManager.getManager().getMailService();

                    // The stage 3 reward string goes out by mail with a localized title and
                    // content, instead of being granted as items here.
                    mailService.sendMail(wPlayer.getId(), content, title, reward,
                        123018);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (awakeConfig.getId() == 4) {


                // 转生技能
                try {

                    String reward = ServiceManager.getManager().getOperationParamService().getAwake4Reward();

                    List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);

                    for (ServiceUtils.ParamInfo paramInfo : parseParam) {

                        playerItemService.givePlayerItem(

                                wPlayer, paramInfo.getKey(), paramInfo.getValue(),
                                123018);

                    }

                    // The skill is set on the in-memory awake info before the cache update below,
                    // so that save also records it.
                    int awakeSkill = ServiceManager.getManager().getOperationParamService().getAwakeSkill();

                    playerAwakeInfo.setSkill(awakeSkill);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (awakeConfig.getId() == 5) {

                try {

                    String reward = ServiceManager.getManager().getOperationParamService().getAwake5Reward();

                    List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(reward);

                    for (ServiceUtils.ParamInfo paramInfo : parseParam) {

                        playerItemService.givePlayerItem(

                                wPlayer, paramInfo.getKey(), paramInfo.getValue(),
                                123018);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            // The save runs for every stage, not only stage 4, and a failure here is printed
            // without aborting the unlock.
            try {
                ServiceManager.getManager().getCacheService().update(playerAwakeInfo);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // Enabling runs after payment, extras and the cache save. The reply then tells the
            // client which awake id was unlocked.
            awakeService.enableAwake(wPlayer, awakeId);

            AwakeOk ok = new AwakeOk();

            ok.setAwakeId(awakeId);

            wPlayer.sendData(ok);
            //玩家信息缓存修改

            String awakeSkillStr = awakeService.getAwakeSkillStr(wPlayer);

            // The refreshed awake skill string is sent under the key awakeSkillId as the single
            // field of the player update.
            Map<String, String> map = new HashMap<>();

            map.put("awakeSkillId", awakeSkillStr);

            ServiceManager.getManager().getPlayerService().sendUpdatePlayer(map, wPlayer);

        } catch (ProtocolException ex) {
            // A ProtocolException keeps its specific message. Any other Exception is logged and
            // replaced by the generic unknown-error message.
            throw ex;
        } catch (Exception ex) {
            log.error("", ex);
            throw new ProtocolException(
                    data,
                    GameMessageService.getGameMessage(wPlayer.getLanguage(),
                            "UNKNOWN_ERROR_MESSAGE"));
        }


    }
}
