/*
 * Reacts to a quiz-update acknowledgement by re-running FootballQuizList.init(); the message
 * content itself is ignored.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.world.activity.FootballQuizList;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

public class CrossUpdateQuizOkHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		FootballQuizList.init();
	}
}
