/*
 * Answers a friend tower-ranking request with a GetFriendTowerInfoOk made of seven parallel
 * arrays. Each array is converted from a list created empty just before, so the reply carries no
 * entries. Any exception is logged and rethrown as a ProtocolException with its message.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetFriendTowerInfoOk;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 查看好友爬塔排名
 */
public class GetFriendTowerInfoHandler implements IDataHandler {
	Logger log = Logger.getLogger(GetFriendTowerInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		session.getPlayer(data.getSessionId());
		try {
			ServiceManager.getManager();

			// Each list maps to one reply field, and index i across all seven fields describes one
			// player.
			List<Integer> playerId = new ArrayList<>();
			List<String> playerName = new ArrayList<>();
			List<Integer> headId = new ArrayList<>();
			List<Integer> faceId = new ArrayList<>();
			List<Integer> topFloor = new ArrayList<>();
			List<Integer> sex = new ArrayList<>();
			List<Integer> colour = new ArrayList<>();
			int index = 0;
			GetFriendTowerInfoOk gftio = new GetFriendTowerInfoOk(data.getSessionId(), data.getSerial());
			// ServiceUtils.getInts and getStrings turn each list's Object array into the typed
			// array the reply field expects.
			gftio.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
			gftio.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
			gftio.setHeadId(ServiceUtils.getInts(headId.toArray()));
			gftio.setFaceId(ServiceUtils.getInts(faceId.toArray()));
			gftio.setTopFloor(ServiceUtils.getInts(topFloor.toArray()));
			gftio.setSex(ServiceUtils.getInts(sex.toArray()));
			gftio.setColour(ServiceUtils.getInts(colour.toArray()));
			session.write(gftio);
		} catch (Exception ex) {
			log.error(ex, ex);
			throw new ProtocolException(ex.getMessage(), data.getSerial(),
					data.getSessionId(), data.getType(), data.getSubType());
		}
	}
}
