/*
 * Puts an existing room into the pairing pool by room id. A missing room is printed and skipped,
 * and exceptions are logged.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossMakePairTeam;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 明星战队房间进入匹配池
 */
public class CrossMakePairTeamHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossMakePairTeamHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossMakePairTeam cmpt = (CrossMakePairTeam)data;
		
		try {
			Room room = ServiceManager.getManager().getRoomService().getRoom(cmpt.getRoomId());
			// A missing room is written to standard output only, with no reply to the sender.
			if (room == null) {
				System.out.println("明星战队房间不存在，roomId ："+cmpt.getRoomId());
				return;
			}
			// Unlike the normal start path, this does no owner, status or ready checks before
			// queueing.
			ServiceManager.getManager().getPairService().addPairRoom(room);
		} catch (Exception e) {
			e.printStackTrace();
			log.error(e,e);
		}
	}

}
