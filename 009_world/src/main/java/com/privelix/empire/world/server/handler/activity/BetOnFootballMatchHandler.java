/*
 * Handles a player's bet on a football match in the quiz activity. It finds the player's activity
 * of type 5014 and looks the match up in the shared FootballQuizList singleton. The bet is refused
 * if the match is missing, has started or is no longer in status 0, or if the amount is not
 * positive or not covered by the configured quiz item. After taking the items, it adds the amount
 * to the win, lose or draw total, which is kept as JSON in the player's activity log store under
 * the quiz id. It then records the player id in a Redis set, saves the log and forwards a
 * CrossBetOnFootballMatch through the player skeleton.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.BetOnFootballMatch;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatch;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.activity.FootballQuiz;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.activity.SimpleFootballQuiz;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.apache.commons.lang.StringUtils;

/**
 * 竞猜比赛结果
 */
public class BetOnFootballMatchHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 根据sessionId获得玩家完整的信息 WorldPlayer
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        // A session with no resolved player ends silently, and nothing is sent back.
        if (wPlayer == null) {
            return;
        }

        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
        IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager().getActivitiesLogInfoService();
        IRedisService redisService = ServiceManager.getManager().getRedisService();

        Map<Integer, ActivityInfo> playerActivityInfos = activitiesInfoService.getPlayerActivityInfos(wPlayer);
        ActivityInfo quizActivity = null;
        // Takes the first activity of type 5014 in the map's value order, so if several exist,
        // which one is used depends on that iteration order.
        for (ActivityInfo activityInfo : playerActivityInfos.values()) {
            // 足球竞猜活动类型
            if (activityInfo.getActivityType() == 5014) {
                quizActivity = activityInfo;
                break;
            }
        }

        if (quizActivity == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "ACTIVITY_NOT_EXIST"));
        }

        BetOnFootballMatch req = (BetOnFootballMatch) data;

        FootballQuizList footballQuizList = FootballQuizList.getInstance();
        FootballQuiz quiz = footballQuizList.getQuizMap().get(req.getMatchId());
        if (quiz == null) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "FOOTBALL_MATCH_NOT_EXIST"));
        }

        // The time left before kickoff must be positive; zero or less means the match counts as
        // started.
        if (quiz.getMatchStartLeaveTime() <= 0) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "FOOTBALL_MATCH_HAVE_START_ALREADY"));
        }

        if (quiz.getStatus() != 0) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "FOOTBALL_MATCH_HAVE_END_ALREADY"));
        }

        // Checked before the item lookup, so a zero or negative amount never reaches
        // enoughByItemId or the deduction.
        if (req.getNum() <= 0) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }

        int itemId = operationParamService.getFootballQuizItemId();
        // The stake item id comes from the operation params; for example, a bet of 5 needs at
        // least 5 of that item.
        if (!playerItemService.enoughByItemId(wPlayer, itemId, req.getNum())) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
        }

        // 扣除物品
        playerItemService.usePlayerItemByItemId(wPlayer, itemId, req.getNum(), 160003);

        // The log entry is keyed by the player id and the per-activity entry by the quiz
        // activity's id; that entry's store maps quiz ids, as strings, to JSON.
        ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
        PlayerActivityInfo playerActivityInfo = logInfo.getActivityInfomation().get(quizActivity.getId());
        Map<String, String> userQuizMap = playerActivityInfo.getStore();

        // Keyed by the quiz's own id, which belongs to the quiz that was found through the
        // request's matchId.
        String quizInfoStr = userQuizMap.get(String.valueOf(quiz.getId()));

        JsonConfig jsonConfig = new JsonConfig();
        // totalBetNum is excluded both when reading and when writing this JSON, so it is never
        // kept in the player's entry.
        jsonConfig.setExcludes(new String[] {"totalBetNum"});

        SimpleFootballQuiz quizInfo;
        // A missing or empty entry means no earlier bet on this match, so counting starts from a
        // fresh SimpleFootballQuiz.
        if (StringUtils.isEmpty(quizInfoStr)) {
            quizInfo = new SimpleFootballQuiz();
        } else {
            quizInfo = (SimpleFootballQuiz) JSONObject.toBean(JSONObject.fromObject(quizInfoStr, jsonConfig),
                    SimpleFootballQuiz.class);
        }
        // 设置下注
        switch (req.getActionType()) {
        // Bets accumulate: a stored win of 3 plus a new win bet of 2 gives win 5. Action type 1
        // adds to win, 2 to lose and 3 to draw.
        case 1:
            quizInfo.setWin(quizInfo.getWin() + req.getNum());
            break;
        case 2:
            quizInfo.setLose(quizInfo.getLose() + req.getNum());
            break;
        case 3:
            quizInfo.setDraw(quizInfo.getDraw() + req.getNum());
            break;
        // Any other action type leaves all three totals as they were, and the steps below still
        // run.
        default:
            break;
        }
        // Adds the player id to the quiz users set in Redis; a set keeps each id once, however
        // many bets the player places.
        redisService.addSet(FootballQuizList.FOOTBALL_QUIZ_USER_KEY, String.valueOf(wPlayer.getId()));
        // Writes the entry back into the store map in place, so the update below persists it with
        // the rest of the log.
        userQuizMap.put(String.valueOf(quiz.getId()), JSONObject.fromObject(quizInfo, jsonConfig).toString());
        activitiesLogInfoService.updateActivityLogInfo(logInfo);

        CrossBetOnFootballMatch ok = new CrossBetOnFootballMatch();
        // Tags the forwarded bet with this server's id next to the player id and the request's
        // match, action and amount.
        ok.setPlayerId(wPlayer.getId());
        ok.setServerId(Server.config.getServerId());
        ok.setMatchId(req.getMatchId());
        ok.setActionType(req.getActionType());
        ok.setNum(req.getNum());
        ServiceManager.getManager().getPlayerSkeleton().send(ok);

    }

}
