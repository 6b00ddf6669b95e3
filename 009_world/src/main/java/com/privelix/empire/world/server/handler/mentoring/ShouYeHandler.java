/*
 * Handles a master's teaching request. It checks the master's level, that pupils exist, the daily
 * teaching count and the cooldown, then records the attempt. Each pupil whose own
 * received-teaching count is under its cap gets experience. The master then gains morality
 * experience in proportion to how many pupils are online. Task and mentoring beans are fetched
 * from the mentoring service by player id and each changed bean is written back with updateBean.
 * The reply packs the master's task progress, completed tasks, count, last time and current task
 * ids, and is sent to the player.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.ShouYeOk;
import com.privelix.empire.world.bean.MentoringPupil;
import com.privelix.empire.world.bean.Player;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 师傅授业处理器
 */
public class ShouYeHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        // The session maps session ids to players; a null player means no bound player, and the
        // request is dropped without a reply.
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }

        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        IMentoringService mentoringService = ServiceManager.getManager().getMentoringService();
        //玩家完成任务的情况
        PlayerMentoringTask mentoringTask = mentoringService.getMentoringTask(player.getId());
        PlayerMentoring playerMentoring = mentoringService.getMyMentoring(player.getId());
        // The level and no-pupil gates return silently, while the count and cooldown gates below
        // throw a ProtocolException carrying a localized message.
        if (player.getLevel() < operationParamService.getShiFuLevel()) {//级别不够
            return;
        }
        if (playerMentoring.getPupils() == null || playerMentoring.getPupils().size() == 0) {//没有徒弟
            return;
        }
        // Example: with shouyeNum 3 and a stored num of 3 the request is rejected; it passes only
        // while num is 0, 1 or 2.
        if (mentoringTask.getNum() >= operationParamService.getShouyeNum()) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
                    "SHOUYE_OUT_NUM"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }

        // Time is in whole seconds, the same unit as the stored lastTime compared just below.
        int time = (int) (System.currentTimeMillis() / 1000);
        // Example: lastTime 1000 and coolTime 300 block any request until time reaches 1300; at
        // time 1200, 1300 > 1200, so it is rejected.
        if ((mentoringTask.getLastTime() + operationParamService.getShouyeCoolTime()) > time) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),
                    "SHOUYE_OUT_COOL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        // The count and time are saved before online pupils are counted, so a request that returns
        // because no pupil is online still uses one attempt and starts the cooldown.
        mentoringTask.setLastTime(time);
        mentoringTask.setNum(mentoringTask.getNum() + 1);

        //更新玩家任务数量
        mentoringService.updateBean(mentoringTask);
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        int shouyeExp = operationParamService.getShouyeExp();
        // The base experience scales with the master's morality level: level 3 × shouyeExp 50
        // gives addExp 150.
        int addExp = playerMentoring.getMoralityLevel() * (shouyeExp);
        // The loops below run over this copy of the pupil list rather than over the list held by
        // the mentoring bean.
        List<MentoringPupil> mpList = new ArrayList<MentoringPupil>();
        mpList.addAll(playerMentoring.getPupils());
        int onlineNum = 0;
        //计算在线徒弟的个数
        for (MentoringPupil mentoringPupil : mpList) {
            WorldPlayer onlinePlayer = playerService.getOnlinePlayer(mentoringPupil.getPlayerId());
            if (onlinePlayer != null) {
                onlineNum++;
            }
        }
        // With no pupil online, no experience, morality or reply is given.
        if (onlineNum <= 0) {
            return;
        }
        // Every pupil, online or not, can receive experience here; only the online count from the
        // loop above feeds the morality gain.
        for (MentoringPupil mentoringPupil : mpList) {
            int xishu = 100;
            //今日被授业徒弟的任务状况
            PlayerMentoringTask mentoringTaskPupil = mentoringService.getMentoringTask(mentoringPupil.getPlayerId());
            // Each pupil has its own cap on being taught; a capped pupil is skipped without
            // affecting the others.
            if (mentoringTaskPupil.getBeNum() >= operationParamService.getBeShouyeNum()) {
                continue;
            }
            mentoringTaskPupil.setBeNum(mentoringTaskPupil.getBeNum() + 1);
            mentoringTaskPupil.setBeLastTime(System.currentTimeMillis());
            mentoringService.updateBean(mentoringTaskPupil);
            //徒弟信息
            Player tudi = playerService.getPlayerById(mentoringPupil.getPlayerId());
            if (tudi != null) {
                WorldPlayer wp = playerService.getOnlinePlayer(tudi.getId());
                String mes;
                int exp;
                // An offline pupil gets addExp scaled by the shouyeXiShu percentage, added
                // straight to the stored Player and saved. For example, 150 × 60 / 100 = 90. An
                // online pupil keeps xishu 100 and receives the full 150 through updatePlayerEXP
                // on the live player.
                if (null == wp) {
                    xishu = operationParamService.getShouyeXiShu();
                    mes = GameMessageService.getGameMessage(player.getLanguage(), "SHOUYE_TUDIU_MES");
                    exp = (addExp * xishu) / 100;
                    tudi.setExp(tudi.getExp() + exp);
                    playerService.savePlayerData(tudi);
                } else {
                    mes = GameMessageService.getGameMessage(player.getLanguage(), "SHOUYE_TUDIO_MES");
                    exp = (addExp * xishu) / 100;
                    playerService.updatePlayerEXP(wp, exp);
                }
                // {0} becomes the master's name and {1} the experience given; the text goes into
                // the pupil's own mentoring log, tagged with the master's id.
                mes = mes.replace("{0}", player.getName());
                mes = mes.replace("{1}", String.valueOf(exp));
                PlayerMentoring mentoring = mentoringService.getMyMentoring(mentoringPupil.getPlayerId());
                mentoring.addLog(mes, playerMentoring.getPlayerId());
                mentoringService.updateBean(mentoring);
            }
        }
        // Example: shouyeShide 10 with 2 pupils online gives 20. onlineNum was counted before the
        // award loop, so online pupils skipped at their cap still count. moralityUpLevel runs
        // after the gain so the level can rise.
        int addShide = operationParamService.getShouyeShide() * onlineNum;
        if (addShide > 0) {
            playerMentoring.addMoralityExp(addShide);
            mentoringService.moralityUpLevel(playerMentoring);
        }
        // This log entry is written and saved even when addShide is 0.
        String gameMessage = GameMessageService.getGameMessage(player.getLanguage(), "SHOUYE_MES");
        gameMessage = gameMessage.replace("{0}", String.valueOf(addShide));
        playerMentoring.addLog(gameMessage, playerMentoring.getPlayerId());
        mentoringService.updateBean(playerMentoring);

        ShouYeOk ok = new ShouYeOk();

        // taskId[k] and progress[k] come from the same map entry, so the two arrays stay paired in
        // the map's iteration order.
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
        ok.setTaskId(taskId);
        ok.setProgress(progress);
        ok.setGiveTaskId(complete);
        ok.setNum(mentoringTask.getNum());
        ok.setLastTeme(mentoringTask.getLastTime());
        // The service derives the full set of current task ids from this task state and player; it
        // is converted to an int array for the reply.
        Set<Integer> nowTaskId = mentoringService.getNowTaskId(mentoringTask, player);
        ok.setAlltaskId(ServiceUtils.getInts(nowTaskId.toArray()));
        player.sendData(ok);
    }
}
