/*
 * Sends the player the ids of completed training entries, taken from the training service, as an
 * int array in TrainMesOk.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.TrainMesOk;
import com.privelix.empire.world.bean.PlayerTrainMes;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerTrainService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class TrainMesHandler implements IDataHandler {

    Logger log = Logger.getLogger(TrainMesHandler.class);
    
	@Override
	public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());

		// Sessions with no player get no reply.
		if(player == null){
			return;
		}

		IPlayerTrainService playerTrainService = ServiceManager.getManager().getPlayerTrainService();

		PlayerTrainMes playerTrainMes = playerTrainService.getPlayerTrainMes(player.getId());
 
		TrainMesOk ok = new TrainMesOk();

		// The completed ids are copied into a new list, then turned into the int array the reply
		// needs.
		List<Integer> l = new ArrayList<Integer>();
        l.addAll(playerTrainMes.getCompleteIds());

		ok.setCompleteTrain(ServiceUtils.ListToInts(l));
		
		player.sendData(ok);
	}

}
