/*
 * Answers a server's request for all football quiz totals. It copies every entry of
 * PlayerService.quizMap into four parallel arrays (match id, win, lose, draw) and sends them back
 * to that server.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoList;
import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoListOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

public class CrossGetFootballQuizInfoListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFootballQuizInfoList req = (CrossGetFootballQuizInfoList) data;
		Map<Integer, FootballQuiz> quizMap = PlayerService.quizMap;
		int size = quizMap.size();
		// The arrays are sized from the map size read before the loop. Index i fills all four
		// arrays at once, so position i in each describes the same match, in the map's iteration
		// order.
		int[] matchId = new int[size];
		int[] win = new int[size];
		int[] lose = new int[size];
		int[] draw = new int[size];
		int i = 0;
		for (FootballQuiz quiz : quizMap.values()) {
			matchId[i] = quiz.getId();
			win[i] = quiz.getWin().get();
			lose[i] = quiz.getLose().get();
			draw[i] = quiz.getDraw().get();
			i++;
		}

		CrossGetFootballQuizInfoListOk ok = new CrossGetFootballQuizInfoListOk();
		ok.setPlayerId(req.getPlayerId());
		ok.setMatchId(matchId);
		ok.setWin(win);
		ok.setLose(lose);
		ok.setDraw(draw);
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(ok, String.valueOf(req.getServerId()));
	}

}
