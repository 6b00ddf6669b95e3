/*
 * Keeps the shared quiz table in PlayerService in step with the list of match ids just received.
 * Each listed match gets an empty FootballQuiz if it has none, and any match no longer listed is
 * removed after its win, lose and draw counts are logged. The whole update runs while holding
 * PlayerService.quizLock, so no other code locking on it sees a half-built table.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossSyncQuizData;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 
 * 足球竞猜
 * 
 *
 */
public class CrossSyncQuizDataHandler implements IDataHandler {
	private Logger log = Logger.getLogger(CrossSyncQuizDataHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		// 接受积分赛活动比赛id数据
		CrossSyncQuizData req = (CrossSyncQuizData) data;
		synchronized (PlayerService.quizLock) {
			// 重置
			if (req.isReset()) {
				// With reset set, all old counts are discarded first, so rawMatchIds ends up empty
				// and every listed match restarts at zero.
				PlayerService.quizMap.clear();
			}
			// 旧数据,用于去掉那些不存在比赛的统计数据
			List<Integer> rawMatchIds = new ArrayList<Integer>(PlayerService.quizMap.keySet());
			// 新数据,获得存在的比赛id
			List<Integer> newMatchIds = new ArrayList<Integer>();
			int[] matchIds = req.getMatchIds();
			// 将积分赛活动比赛id数据填入比赛竞猜统计空数据
			for (int i : matchIds) {
				Integer matchId = i;
				newMatchIds.add(matchId);
				FootballQuiz quiz = PlayerService.quizMap.get(matchId);
				// A match that already has an entry keeps its counters, and an id listed twice
				// still makes only one entry.
				if (quiz == null) {
					quiz = new FootballQuiz();
					quiz.setId(matchId);
					PlayerService.quizMap.put(matchId, quiz);
				}		
			}
			// 去掉不存在的比赛数据
			for (Integer matchId : rawMatchIds) {
				// Example: old keys {1, 2} and new ids [2, 3] adds 3, keeps 2 with its counts, and
				// removes and logs 1.
				if (!newMatchIds.contains(matchId)) {
					FootballQuiz quiz = PlayerService.quizMap.remove(matchId);
					if (quiz != null) {
						log.info("remove match. id: " + quiz.getId() + ", win: " + quiz.getWin() + ",lose: " + quiz.getLose() + ",draw: " + quiz.getDraw());
					}
				}
			}
		}
	}

}
