/*
 * Builds the football quiz view for the requesting player. It picks the player's activity with
 * type 5014 and reads that activity's per-player store from the activity log. For each quiz id in
 * the store, it joins the shared quiz definition from FootballQuizList with the player's own
 * entry, which is parsed from JSON. The result goes out as eight parallel int arrays, where index
 * i of every array describes the same match.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.GetBetOnMatchInfoOk;
import com.privelix.empire.world.activity.FootballQuiz;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.activity.SimpleFootballQuiz;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * @Description 获取足球竞猜活动数据
 */
public class GetBetOnMatchInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		// Requests from a session with no bound player end without a reply.
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		if (wPlayer == null) {
			return;
		}
		// 获取服务
		IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
		IActivitiesLogInfoService activitiesLogInfoService = ServiceManager.getManager()
		        .getActivitiesLogInfoService();
		// 获取所有活动
		Map<Integer, ActivityInfo> playerActivityInfos = activitiesInfoService.getPlayerActivityInfos(wPlayer);
		ActivityInfo quizActivity = null;
		// Map iteration order decides which activity is used if more than one has type 5014. When
		// none matches, the client gets the ACTIVITY_NOT_EXIST message through the protocol
		// exception.
		for (ActivityInfo activityInfo : playerActivityInfos.values()) {
			if (activityInfo.getActivityType() == 5014) {
				quizActivity = activityInfo;
				break;
			}
		}
		if (quizActivity == null) {
			throw new ProtocolException(data,
			        GameMessageService.getGameMessage(wPlayer.getLanguage(), "ACTIVITY_NOT_EXIST"));
		}
		ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId());
		// The player's record is found under the quiz activity's id in the log's information map
		// and is cast to PlayerActivityInfo. Its store maps quiz ids, written as strings, to JSON
		// text for a SimpleFootballQuiz.
		PlayerActivityInfo playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation()
		        .get(quizActivity.getId());
		// 竞猜题以及选项
		Map<String, String> quizInfoMap = playerActivityInfo.getStore();
		FootballQuizList footballQuizList = FootballQuizList.getInstance();
		// 向客户端返回数据
		List<Integer> matchId = new ArrayList<Integer>();
		List<Integer> status = new ArrayList<Integer>();
		List<Integer> homeTeam = new ArrayList<Integer>();
		List<Integer> visitTeam = new ArrayList<Integer>();
		List<Integer> winNum = new ArrayList<Integer>();
		List<Integer> loseNum = new ArrayList<Integer>();
		List<Integer> drawNum = new ArrayList<Integer>();
		List<Integer> gainNum = new ArrayList<Integer>();
		for (Map.Entry<String, String> entry : quizInfoMap.entrySet()) {
			// Store keys must be decimal integers; a key that is not makes parseInt throw, and the
			// whole reply is lost.
			int id = Integer.parseInt(entry.getKey());
			FootballQuiz quiz = footballQuizList.getQuizMap().get(id);
			// An id with no quiz definition is skipped before anything is added, so it appears in
			// none of the lists and the alignment holds.
			if (quiz == null) {
				continue;
			}
			SimpleFootballQuiz quizInfo;
			// An empty or null value gives a new SimpleFootballQuiz, so that bean's default counts
			// are sent for the match. Otherwise json-lib maps the JSON properties onto the bean.
			if (StringUtils.isEmpty(entry.getValue())) {
				quizInfo = new SimpleFootballQuiz();
			} else {
				quizInfo = (SimpleFootballQuiz) JSONObject.toBean(JSONObject.fromObject(entry.getValue()),
				        SimpleFootballQuiz.class);
			}
			matchId.add(id);
			// Status and team ids come from the shared definition, and the win, lose, draw and
			// gain counts come from the player's own entry.
			status.add(quiz.getStatus());
			homeTeam.add(quiz.getHomeTeam());
			visitTeam.add(quiz.getVisitTeam());
			winNum.add(quizInfo.getWin());
			loseNum.add(quizInfo.getLose());
			drawNum.add(quizInfo.getDraw());
			gainNum.add(quizInfo.getGainNum());
		}
		GetBetOnMatchInfoOk ok = new GetBetOnMatchInfoOk();
		ok.setMatchId(ServiceUtils.getInts(matchId));
		ok.setStatus(ServiceUtils.getInts(status));
		// The two team lists are passed to ServiceUtils.getInts as Object arrays, while the other
		// lists are passed as lists.
		ok.setHomeTeam(ServiceUtils.getInts(homeTeam.toArray()));
		ok.setVisitTeam(ServiceUtils.getInts(visitTeam.toArray()));
		ok.setWinNum(ServiceUtils.getInts(winNum));
		ok.setLoseNum(ServiceUtils.getInts(loseNum));
		ok.setDrawNum(ServiceUtils.getInts(drawNum));
		ok.setGainNum(ServiceUtils.getInts(gainNum));

		wPlayer.sendData(ok);
	}
}
