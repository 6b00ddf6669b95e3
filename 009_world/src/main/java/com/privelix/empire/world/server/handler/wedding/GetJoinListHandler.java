/*
 * Replies to a GetJoinList request with the players currently in the wedding room whose hall id
 * the request names. If no room has that id, nothing is sent. Otherwise each player adds one
 * entry, with id, name, appearance ids, sex and level, to eight parallel arrays. The reply reuses
 * the request's session id and serial and is written on the request's session.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.GetJoinList;
import com.privelix.empire.protocol.data.wedding.GetJoinListOK;
import com.privelix.empire.world.bean.WeddingRoom;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Desciption <p>获取加入列表<p>
 * 
 */
public class GetJoinListHandler implements IDataHandler {
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		GetJoinList getJoinList = (GetJoinList) data;
		// The room map is looked up by the requested hall id and cast to WeddingRoom; a miss gives
		// null.
		WeddingRoom weddingRoom = (WeddingRoom) ServiceManager.getManager().getMarryService().getWeddingRoom()
				.get(getJoinList.getWeddingHallId());
		if (weddingRoom == null) {
			return;
		}
		// Carrying the request's session id and serial lets the reply be matched to this request.
		GetJoinListOK ok = new GetJoinListOK(data.getSessionId(),data.getSerial());
		List<Integer> playerId = new ArrayList<Integer>();
		List<String> playerName = new ArrayList<String>();
		List<Integer> playerHeadId = new ArrayList<Integer>();
		List<Integer> playerFaceId = new ArrayList<Integer>();
		List<Integer> playerBodyId = new ArrayList<Integer>();
		List<Integer> playerWingId = new ArrayList<Integer>();
		List<Byte> sex = new ArrayList<Byte>();
		List<Short> level = new ArrayList<Short>();
		for (WorldPlayer wp : weddingRoom.getPlayerList()){
			playerId.add(wp.getPlayer().getId());
			playerName.add(wp.getPlayer().getName());
			playerHeadId.add(wp.getHeadId());
			playerFaceId.add(wp.getFaceId());
			playerBodyId.add(wp.getBodyId());
			playerWingId.add(wp.getWingId());
			sex.add(wp.getPlayer().getSex());
			// The player level is narrowed to short for the reply format.
			level.add((short)wp.getPlayer().getLevel());
		}
		ok.setPlayerId(ServiceUtils.getInts(playerId.toArray()));
		ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
		ok.setPlayerHeadId(ServiceUtils.getInts(playerHeadId.toArray()));
		ok.setPlayerFaceId(ServiceUtils.getInts(playerFaceId.toArray()));
		ok.setPlayerBodyId(ServiceUtils.getInts(playerBodyId.toArray()));
		ok.setPlayerWingId(ServiceUtils.getInts(playerWingId.toArray()));
		ok.setSex(ServiceUtils.getBytes(sex.toArray()));
		ok.setLevel(ServiceUtils.getShorts(level.toArray()));
		session.write(ok);
	}

}
