/*
 * Records a cross-server bet on a football match and replies to the requesting server. It looks up
 * the match in the shared PlayerService.quizMap, adds the bet amount to the win, lose or draw
 * counter, and sends back the match's three running totals.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.ISessionService;
import com.privelix.empire.player.service.factory.ServiceManager;
import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatch;
import com.privelix.empire.protocol.data.activity.CrossBetOnFootballMatchOk;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossBetOnFootballMatchHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossBetOnFootballMatch req = (CrossBetOnFootballMatch) data;
		FootballQuiz quiz = PlayerService.quizMap.get(req.getMatchId());
		// Unknown match ids and non-positive amounts are dropped without any reply.
		if (quiz == null) {
			return;
		}
		int num = req.getNum();
		if (num <= 0) {
			return;
		}
		// Type 1 adds to win, 2 to lose and 3 to draw, so num 5 with type 2 on totals 3/4/1
		// replies 3/9/1. Any other type changes nothing, but a reply with the current totals is
		// still sent.
		switch (req.getActionType()) {
			case 1: {
				quiz.getWin().addAndGet(num);
			}
				break;
			case 2: {
				quiz.getLose().addAndGet(num);
			}
				break;
			case 3: {
				quiz.getDraw().addAndGet(num);
			}
				break;
		}

		CrossBetOnFootballMatchOk ok = new CrossBetOnFootballMatchOk();
		ok.setPlayerId(req.getPlayerId());
		ok.setMatchId(req.getMatchId());
		ok.setActionType(req.getActionType());
		ok.setNum(req.getNum());
		ok.setWinNum(quiz.getWin().get());
		ok.setLoseNum(quiz.getLose().get());
		ok.setDrawNum(quiz.getDraw().get());
		ServiceManager manager = ServiceManager.getManager();
		ISessionService sessionService = manager.getSessionService();
		sessionService.sendMessageToServer(ok, String.valueOf(req.getServerId()));
	}

}
