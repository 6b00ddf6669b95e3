/*
 * Handles a pupil's tribute to their master. A pupil below master level who has a master must be
 * under the daily tribute count, past the cooldown, and have the master online before the attempt
 * is recorded. The master gains morality experience and a log line only while the master's
 * received-tribute count is under its cap; addXiaoJing runs either way. The reply is built like
 * the teaching reply and carries the pupil's task progress, completed tasks, count, last time and
 * current task ids.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.XiaoJingOk;
import com.privelix.empire.world.bean.PlayerMentoring;
import com.privelix.empire.world.bean.PlayerMentoringTask;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMentoringService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;
import java.util.Set;

/**
 * 徒弟孝敬处理器
 */
public class XiaoJingHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }

        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
        //玩家完成任务的情况
        PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(player.getId());
        // A master id below 1 counts as no master; players already at master level cannot pay
        // tribute, and both cases return without a reply.
        if (player.getLevel() >= operationParamService.getShiFuLevel() || player.getPlayer().getMasterId() < 1) {//已达师傅等级或没有师傅
            return;
        }
        if (mentoringTask.getNum() >= operationParamService.getXiaojingNum()) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
                    "XIAOJING_OUT_NUM"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // Seconds, matching lastTime. Example: lastTime 500 with xiaojingCoolTime 60 rejects any
        // request before time 560.
        int time = (int) (System.currentTimeMillis() / 1000);
        if ((mentoringTask.getLastTime() + operationParamService.getXiaojingCoolTime()) > time) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
                    "XIAOJING_OUT_COOL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        // The master-online check comes before the count and time are updated, so an offline
        // master costs the pupil no attempt, though nothing is sent back.
        WorldPlayer onlinePlayer = playerService.getOnlinePlayer(player.getPlayer().getMasterId());
        if (onlinePlayer == null) {
            return;
        }
        mentoringTask.setLastTime(time);
        mentoringTask.setNum(mentoringTask.getNum() + 1);

        //更新徒弟任务数量
        mentoringService.updateBean(mentoringTask);

        int masterId = player.getPlayer().getMasterId();
        //师傅的徒弟信息
        PlayerMentoring myMentoring = mentoringService.getMyMentoring(masterId);
        //师傅的任务情况
        PlayerMentoringTask masterMentoringTask = mentoringService.getMentoringTask(masterId);

        int xiaojingShide = operationParamService.getXiaojingShide();
        // Example: with beXiaojingNum 5 and the master's beNum already 5, the master gains
        // nothing. The pupil's attempt is still counted and the reply is still sent.
        if (masterMentoringTask.getBeNum() < operationParamService.getBeXiaojingNum()) {
            // The morality gain is applied first so that moralityUpLevel can raise the master's
            // level from the new total.
            myMentoring.addMoralityExp(xiaojingShide);
            mentoringService.moralityUpLevel(myMentoring);
            //被徒弟孝敬次数加一
            masterMentoringTask.setBeNum(masterMentoringTask.getBeNum() + 1);
            //更新被徒弟孝敬的最后时间
            masterMentoringTask.setBeLastTime(System.currentTimeMillis());

            mentoringService.updateBean(masterMentoringTask);

            // The message uses the pupil's language, with {0} as the pupil's name and {1} as the
            // morality gained, and goes into the master's log tagged with the pupil's id.
            String gameMessage = GameMessageService.getGameMessage(player.getLanguage(), "XIAOJING_MES");
            gameMessage = gameMessage.replace("{0}", player.getName());
            gameMessage = gameMessage.replace("{1}", String.valueOf(xiaojingShide));
            myMentoring.addLog(gameMessage, player.getId());
        }

        // This runs for every tribute that passed the checks, whether or not the master's cap
        // allowed a morality gain.
        mentoringService.addXiaoJing(player);

        // taskId[k] and progress[k] come from the same map entry, keeping the arrays paired in the
        // map's iteration order.
        Map<Integer, Integer> progressTask = mentoringTask.getProgress();
        Set<Integer> complete2 = mentoringTask.getComplete();
        int[] taskId = new int[progressTask.size()];
        int[] progress = new int[progressTask.size()];
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : progressTask.entrySet()) {
            taskId[index] = entry.getKey();
            progress[index] = entry.getValue();
            index++;
        }
        int[] complete = new int[complete2.size()];
        int i = 0;
        for (int id : complete2) {
            complete[i] = id;
            i++;
        }
        XiaoJingOk ok = new XiaoJingOk();
        ok.setTaskId(taskId);
        ok.setProgress(progress);
        ok.setGiveTaskId(complete);
        ok.setNum(mentoringTask.getNum());
        ok.setLastTeme(mentoringTask.getLastTime());
        // The service derives the pupil's current task ids from this task state and player, and
        // they are sent as an int array.
        Set<Integer> nowTaskId = mentoringService.getNowTaskId(mentoringTask, player);
        ok.setAlltaskId(ServiceUtils.getInts(nowTaskId.toArray()));
        player.sendData(ok);
    }
}
