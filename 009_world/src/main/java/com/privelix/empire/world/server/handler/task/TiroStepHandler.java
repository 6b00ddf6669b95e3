/*
 * Records the client's novice step for one id on the player. Negative steps are stored
 * unconditionally. Non-negative ones are stored only when no step is recorded for that id or the
 * new step is at least the recorded one; a lower value is logged as an error instead. Every
 * request with a player is then logged through GameLogService.novice, whether or not it was
 * stored.
 */
package com.privelix.empire.world.server.handler.task;

import com.privelix.empire.protocol.data.task.TiroStep;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 设置玩家新手步骤
 */
public class TiroStepHandler implements IDataHandler {

    private Logger log = Logger.getLogger(TiroStepHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        TiroStep step = (TiroStep) data;
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        if (step.getStep() < 0) {
            player.getPlayer().setTiroStep(step.getId(), step.getStep());
        } else {
            Integer dbstep = (Integer) player.getPlayer().getTiroMap().get(step.getId());
            // 非负步骤不允许倒退
            if (dbstep == null || step.getStep() >= dbstep) {
                player.getPlayer().setTiroStep(step.getId(), step.getStep());
            } else {
                log.error("TiroStepHandler设置玩家新手步骤出现倒退情况! playerId:" + player.getId() + "  id:" + step.getId() + "  dbstep:" + dbstep + "  clientstep:" + step.getStep());
            }
        }
        GameLogService.novice(player.getId(), step.getId(), step.getStep());
    }

}
