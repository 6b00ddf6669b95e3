/*
 * Seeds the shared football quiz totals from a JSON array of objects with id, win, lose and draw.
 * Only the first sync is applied. Under PlayerService.quizLock it checks quizInit, adds each
 * entry's counts to an existing or newly created quiz, and sets the flag only after the whole
 * loop.
 */
package com.privelix.empire.player.handler.activity;

import com.privelix.empire.player.service.impl.PlayerService;
import com.privelix.empire.protocol.data.activity.CrossSyncFootballBetInfo;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class CrossSyncFootballBetInfoHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSyncFootballBetInfo req = (CrossSyncFootballBetInfo) data;
		synchronized (PlayerService.quizLock) {
			if (PlayerService.quizInit) {
				return;
			}
			JSONArray quizInfos = JSONArray.fromObject(req.getInfoData());
			for (int i = 0; i < quizInfos.size(); i++) {
				JSONObject info = quizInfos.getJSONObject(i);
				FootballQuiz quiz = PlayerService.quizMap.get(info.getInt("id"));
				if (quiz == null) {
					quiz = new FootballQuiz();
					quiz.setId(info.getInt("id"));
					PlayerService.quizMap.put(quiz.getId(), quiz);
				}
				// Counts are added, not replaced, so quiz 7 holding win 2 and synced with win 5
				// ends at 7.
				quiz.getWin().addAndGet(info.getInt("win"));
				quiz.getLose().addAndGet(info.getInt("lose"));
				quiz.getDraw().addAndGet(info.getInt("draw"));
			}
			PlayerService.quizInit = true;
		}
	}

}
