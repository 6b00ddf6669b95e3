/*
 * Builds one player's football quiz list from a cross-server reply that carries per-match bet
 * totals as parallel arrays. The totals are first keyed by match id in a map. Every quiz held
 * locally in FootballQuizList is then walked: entries with a disappear time of 0 are skipped, and
 * the rest are copied into parallel lists together with their totals from the map. The lists
 * become the arrays of a GetFootballQuizInfoListOk sent to the player.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGetFootballQuizInfoListOk;
import com.privelix.empire.protocol.data.activity.GetFootballQuizInfoListOk;
import com.privelix.empire.world.activity.FootballQuiz;
import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.empire.world.activity.SimpleFootballQuiz;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class CrossGetFootballQuizInfoListOkHandler implements IDataHandler {
	
    private Logger log = Logger.getLogger(CrossGetFootballQuizInfoListOkHandler.class);
	
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetFootballQuizInfoListOk req = (CrossGetFootballQuizInfoListOk)data ;
		
		int playerId = req.getPlayerId() ;
		
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		
		WorldPlayer wPlayer = playerService.getOnlinePlayer(playerId);
		// An absent or offline player is logged and gets no reply.
		if(wPlayer == null || !wPlayer.isOnline()){
			log.error("玩家不在线或不存在!playerId:"+playerId);
			return ;
		}
		
		// The matchId length drives the loop, and win, lose and draw are read at the same index,
		// so they must be at least as long; a repeated match id keeps the later totals.
		int size = req.getMatchId().length;
		Map<Integer,SimpleFootballQuiz> quizMap = new HashMap<Integer, SimpleFootballQuiz>() ;
		SimpleFootballQuiz quiz = null ;
		for(int i = 0 ; i < size ; i++){
			quiz = new SimpleFootballQuiz() ;
			quiz.setWin(req.getWin()[i]);
			quiz.setLose(req.getLose()[i]);
			quiz.setDraw(req.getDraw()[i]) ;
			quizMap.put(req.getMatchId()[i], quiz) ;
		}
		
		FootballQuizList footballQuizList = FootballQuizList.getInstance() ;
		
		List<Integer> matchId = new ArrayList<Integer>();
		List<Integer> homeTeam = new ArrayList<Integer>();
		List<Integer> homeTeamScore = new ArrayList<Integer>();
		List<Integer> visitTeam = new ArrayList<Integer>();
		List<Integer> visitTeamScore = new ArrayList<Integer>() ;
		List<String> win = new ArrayList<String>() ;
		List<String> lose = new ArrayList<String>() ;
		List<String> draw = new ArrayList<String>() ;
		List<Integer> matchStartLeaveTime = new ArrayList<Integer>() ;
		List<Integer> disappearLeaveTime = new ArrayList<Integer>() ;
		List<Integer> status = new ArrayList<Integer>() ;
		List<Integer> winNum = new ArrayList<Integer>() ;
		List<Integer> loseNum = new ArrayList<Integer>() ;
		List<Integer> drawNum = new ArrayList<Integer>() ;
		
		SimpleFootballQuiz quizSummary = null ;
		for(FootballQuiz footballQuiz : footballQuizList.getQuizMap().values()){
			if(footballQuiz.getDisappearLeaveTime() == 0){
				//剩余的比赛有如此短的时间是比赛已经结束了不返回
				continue ;
			}
			matchId.add(footballQuiz.getId()) ;
			homeTeam.add(footballQuiz.getHomeTeam());
			homeTeamScore.add(footballQuiz.getHomeTeamScore()) ;
			visitTeam.add(footballQuiz.getVisitTeam()) ;
			visitTeamScore.add(footballQuiz.getVisitTeamScore()) ;
			win.add(footballQuiz.getWin()) ;
			lose.add(footballQuiz.getLose()) ;
			draw.add(footballQuiz.getDraw()) ;
			matchStartLeaveTime.add(footballQuiz.getMatchStartTime()) ;
			disappearLeaveTime.add(footballQuiz.getMatchDisappearTime()) ;
			status.add(footballQuiz.getStatus()) ;
			// Matches the reply did not mention get a new SimpleFootballQuiz, so their totals are
			// that class's initial values.
			quizSummary = quizMap.getOrDefault(footballQuiz.getId(), new SimpleFootballQuiz()) ;
			winNum.add(quizSummary.getWin()) ;
			loseNum.add(quizSummary.getLose()) ;
			drawNum.add(quizSummary.getDraw()) ;
		}
		
		// Every list gains one entry per kept quiz, in the quiz map's iteration order, so each
		// index lines up across all the arrays in the reply.
		GetFootballQuizInfoListOk ok = new GetFootballQuizInfoListOk() ;
		ok.setMatchId(ServiceUtils.getInts(matchId));
		ok.setHomeTeam(ServiceUtils.getInts(homeTeam.toArray()));
		ok.setHomeTeamScore(ServiceUtils.getInts(homeTeamScore));
		ok.setVisitTeam(ServiceUtils.getInts(visitTeam.toArray()));
		ok.setVisitTeamScore(ServiceUtils.getInts(visitTeamScore));
		ok.setWin(ServiceUtils.getStrings(win.toArray()));
		ok.setLose(ServiceUtils.getStrings(lose.toArray()));
		ok.setDraw(ServiceUtils.getStrings(draw.toArray()));
		ok.setMatchStartLeaveTime(ServiceUtils.getInts(matchStartLeaveTime));
		ok.setDisappearLeaveTime(ServiceUtils.getInts(disappearLeaveTime));
		ok.setStatus(ServiceUtils.getInts(status));
		ok.setWinNum(ServiceUtils.getInts(winNum));
		ok.setLoseNum(ServiceUtils.getInts(loseNum));
		ok.setDrawNum(ServiceUtils.getInts(drawNum));
		wPlayer.sendData(ok);
	}

}
