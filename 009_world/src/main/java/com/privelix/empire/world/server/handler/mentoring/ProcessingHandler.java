/*
 * Handles the caller's answer to a mentoring application. Action 0 rejects the applicant with the
 * given id, and any other action accepts them. The action is echoed back in a ProcessingOk
 * together with the result.
 */
package com.privelix.empire.world.server.handler.mentoring;

import com.privelix.empire.protocol.data.mentoring.Processing;
import com.privelix.empire.protocol.data.mentoring.ProcessingOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 处理申请
 * 
 */
public class ProcessingHandler implements IDataHandler {
	private Logger log = Logger.getLogger(ProcessingHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());

		Processing processing = (Processing) data;
		int result = 0;
		 if(processing.getAction()==0){//拒绝
			result = ServiceManager.getManager().getMentoringService().RejectingRequest(player, processing.getId());
		}else{
			result = ServiceManager.getManager().getMentoringService().AcceptRequest(player, processing.getId());
		}
		 // A zero service result passes through unchanged, while any non-zero result is collapsed
		 // by the caller's level: 1 above level 34, and 2 at 34 or below. So a result of 5 becomes
		 // 1 at level 40 and 2 at level 20.
		 if(result != 0){
			 if(player.getLevel()>34){
				 result =1;
			 }else
				 result =2;
		 }
		ProcessingOk ok = new ProcessingOk(data.getSessionId(), data.getSerial());
		ok.setAction(processing.getAction());
		ok.setResult(result);
		session.write(ok);
	}

}
