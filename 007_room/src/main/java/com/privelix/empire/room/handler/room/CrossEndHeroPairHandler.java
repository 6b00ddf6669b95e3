/*
 * Ends matchmaking for a room, choosing the service by schedule. Failures are only logged.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossEndHeroPair;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossEndHeroPairHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossEndHeroPairHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossEndHeroPair endPair = (CrossEndHeroPair) data;
		
		try {
			
			// A schedule above 1 goes to the hero pair service together with channel and schedule;
			// 0, 1 or any negative value falls back to the plain pair service, which receives only
			// the room id.
			if (endPair.getSchedule() > 1) {
				ServiceManager.getManager().getHeroPairService().endPair(endPair.getRoomId(), endPair.getChannel(), endPair.getSchedule());
			} else {
				ServiceManager.getManager().getPairService().extPairRoom(endPair.getRoomId());
			}
			
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
