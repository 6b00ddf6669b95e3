/*
 * Answers a request for the state of every world boss map with one SendOpenState reply. For each
 * map from the map service it fills four parallel arrays at the same index: the map id, whether
 * the boss service reports the map open, its configured open time and the seconds left until its
 * over time.
 */
package com.privelix.empire.world.server.handler.worldboss;

import com.privelix.empire.protocol.data.worldboss.SendOpenState;
import com.privelix.empire.world.bean.WorldBossMap;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.WorldBossService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class GetOpenStateHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetOpenStateHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		try {
			WorldBossService worldBossService = ServiceManager.getManager().getWorldBossService();
			List<WorldBossMap> wmList = ServiceManager.getManager().getMapService().getWorldMapList();
			int count = wmList.size();
			int[] mapId = new int[count];
			boolean[] state = new boolean[count];
			int[] time = new int[count];
			int[] overtime = new int[count];
			int i = 0;
			for (WorldBossMap map : wmList) {
				mapId[i] = map.getId();
				state[i] = worldBossService.isWorldBossOpen(map.getId());
				time[i] = map.getOpenTime();
				// Remaining seconds: an over time 90,500 ms after now gives 90, because integer
				// division truncates. A map already past its over time gets a negative value.
				int ot = (int) ((map.getOverTime() - System.currentTimeMillis()) / 1000);
				overtime[i] = ot;
				i++;
			}
			SendOpenState ok = new SendOpenState(data.getSessionId(), data.getSerial());
			ok.setMapId(mapId);
			ok.setState(state);
			ok.setTime(time);
			ok.setOvertime(overtime);
			session.write(ok);

		} catch (Exception ex) {
			log.error(ex, ex);
			// No player is looked up in this handler, so the message language comes from the
			// client record for the session id.
			throw new ProtocolException(
					GameMessageService.getGameMessage(session.getAndCreateClient(data.getSessionId()).getLanguage(),
							"WORLDBOSS_FAIL_MESSAGE"),
					data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
		}
	}

}
