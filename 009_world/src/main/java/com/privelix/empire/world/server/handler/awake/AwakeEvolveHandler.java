/*
 * Advances a player's awake evolution by one step. After the player-level gate and a check that
 * awake 5 reports status 2, it looks up the evolution entry whose id is the current evolve value
 * plus one and validates it. On success it pays every cost item, records the new evolve id, grants
 * the reward items, saves the awake info through the cache service and recalculates fight power.
 * The client gets an AwakeEvolveOk whose status is 0 on success or a nonzero code when the entry
 * is unusable. Unmet level, status or item conditions are thrown as ProtocolException instead.
 */
package com.privelix.empire.world.server.handler.awake;

import com.privelix.empire.protocol.data.awake.AwakeEvolveOk;
import com.privelix.empire.world.bean.AwakeEvolution;
import com.privelix.empire.world.bean.PlayerAwakeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IAwakeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 觉醒进阶
 */
public class AwakeEvolveHandler implements IDataHandler {

    Logger log = Logger.getLogger(AwakeEvolveHandler.class);

    @Override

    public void handle(AbstractData data) throws Exception {

        ConnectSession session =

                (ConnectSession) data.getHandlerSource();

        WorldPlayer wPlayer =

                session.getPlayer(data.getSessionId());

        // A session with no player for this id is dropped silently, with no reply and no error.
        if (wPlayer == null) {

            return;

        }

        // Every failure here, including the ProtocolExceptions thrown below, is logged and passed
        // on to the caller, so the client gets an error reply instead of AwakeEvolveOk.
        try {

            ServiceManager manager = ServiceManager.getManager();

            IAwakeService awakeService = manager.getAwakeService();

            IPlayerItemService playerItemService = manager.getPlayerItemService();

            int openLevel = awakeService.getOpenLevel();

            int level = wPlayer.getLevel();

            if (level < openLevel) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "LEVEL_INSUFFICIENT"));

            }

            PlayerAwakeInfo playerAwakeInfo = awakeService.getPlayerAwakeInfo(wPlayer);

            byte awakeStatus = awakeService.getAwakeStatus(playerAwakeInfo, 5);

            if (awakeStatus != 2) {

                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "AWAKE_MUST_ENABLE"));

            }
            // Result code sent to the client: 0 means the step was applied, 1 means no enabled
            // entry exists, and 2 means the entry's prerequisite id is not below its own id.
            int resule = 0;

            /**
             * 取出下一个状态
             */

            int evolve = playerAwakeInfo.getEvolve();

            // Evolution ids are taken as consecutive, so a player at evolve 3 is offered entry 4.
            // If no entry 4 exists, the lookup yields null and the code becomes 1.
            AwakeEvolution awakeEvolution = awakeService.getAwakeEvolutionById(evolve + 1);

            //是否启用
            if (awakeEvolution == null || awakeEvolution.getStatus() == 0) {

                resule = 1;

            }

            //前置是否正确


            if (awakeEvolution != null && awakeEvolution.getPreId() >= awakeEvolution.getId()) {

                // This check runs after the enabled check, so a disabled entry with preId 4 and id
                // 4 reports 2 rather than 1.
                resule = 2;

            }
            // With a nonzero code nothing is charged or changed, and the handler falls through to
            // send that code.
            if (resule == 0) {
                List<ServiceUtils.ParamInfo> list = ServiceUtils.parseParam(awakeEvolution.getAwakeCost());

                //条件是否满足
                for (ServiceUtils.ParamInfo paramInfo : list) {

                    // All costs are checked before any is deducted, so a shortfall on the last
                    // item throws before the first item is consumed.
                    if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) {

                        throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ITEM_NOT_ENOUGHT"));

                    }

                }

                //扣除

                for (ServiceUtils.ParamInfo paramInfo : list) {

                    playerItemService.usePlayerItemByItemId(

                            wPlayer, paramInfo.getKey(), paramInfo.getValue(), 123023);

                }

                //修改状态

                playerAwakeInfo.setEvolve(awakeEvolution.getId());

                // The reward string is parsed the same way as the cost string, into pairs of item
                // id and count, and each pair is granted in turn.
                List<ServiceUtils.ParamInfo> parseParam = ServiceUtils.parseParam(awakeEvolution.getReward());

                for (ServiceUtils.ParamInfo paramInfo : parseParam) {

                    playerItemService.givePlayerItem(

                            wPlayer, paramInfo.getKey(), paramInfo.getValue(), 123024);

                }
                //修改

                ServiceManager.getManager().getCacheService().update(playerAwakeInfo);

                //战力

                wPlayer.updateFight();
            }
            // Reached on both success and a rejected entry, so the status field carries the
            // outcome.
            AwakeEvolveOk ok = new AwakeEvolveOk();

            ok.setStatus(resule);

            wPlayer.sendData(ok);

        } catch (Throwable e) {

            log.error("awake evolve failed", e);

            if (e instanceof ProtocolException) {
                // Protocol errors that already hold a localized message pass through unchanged.
                // Any other throwable is logged above and replaced by the generic unknown-error
                // message.
                throw (ProtocolException) e;
            }

            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));

        }

    }

}
