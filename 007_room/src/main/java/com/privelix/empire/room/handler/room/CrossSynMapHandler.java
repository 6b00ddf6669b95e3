/*
 * Applies a map and mode snapshot pushed by a server. Map id and count go to MapService, the
 * cross-team flag is stored against the sender's service id, and the two room number modes are set
 * on RoomService, overwriting values from earlier messages.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSynMap;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RobotService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 同步地图
 */
public class CrossSynMapHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossSynMapHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynMap synMap = (CrossSynMap) data;
		try {
			ServiceManager.getManager().getMapService().synMapId(synMap.getMapId());
			ServiceManager.getManager().getMapService().synMapNum(synMap.getMapNum());
			// The robot level cap only rises. With a cap of 50, a report of 40 leaves 50 and a
			// report of 60 raises it to 60, so the highest level any server reported is kept.
			if(RobotService.MAXLEVEL < synMap.getMaxLevel()) {
				RobotService.MAXLEVEL = synMap.getMaxLevel();
			}
			ServiceManager.getManager().getSessionService().setCrossTeam(String.valueOf(synMap.getServiceId()), synMap.getCrossTeam());
			ServiceManager.getManager().getRoomService().setPwNumMode(synMap.getPwNumMode());
			ServiceManager.getManager().getRoomService().setJhNumMode(synMap.getJhNumMode());
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
