/*
 * Sends the requesting player the team world boss room list held by the room service. Each field
 * of the held GetRoomListOk is copied into a new message, or an empty list is sent when nothing is
 * held.
 */
package com.privelix.empire.world.server.handler.teamworldboss;

import com.privelix.empire.protocol.data.teamworldboss.GetRoomListOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 获取房间列表
 */
public class GetRoomListHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {

		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		if (null == player) {
			return;
		}
		// The held value is cast to GetRoomListOk, so it must be of that type or null.
		GetRoomListOk grlo = (GetRoomListOk) ServiceManager.getManager().getRoomService().getTeamWorldBossRoomList();

		GetRoomListOk ok;
		// A null result still gets a reply, built by GetRoomListOk.buildEmpty, so the client is
		// always answered.
		if (null == grlo) {
			ok = GetRoomListOk.buildEmpty();
		} else {
			// A new message object is built instead of sending the held one, and only the fields
			// set below reach the client.
			ok = new GetRoomListOk();
			ok.setRoomCount(grlo.getRoomCount());// 房间总数
			ok.setRoomId(grlo.getRoomId());// 房间Id
			ok.setRoomName(grlo.getRoomName());// 房间名
			ok.setBattleStatus(grlo.getBattleStatus());
			ok.setPlayerCountNum(grlo.getPlayerCountNum());
			ok.setPassword(grlo.getPassword());
			ok.setPlayerNum(grlo.getPlayerNum());// 房间人数
			ok.setRoomStatus(grlo.getRoomStatus());
			ok.setPlayerId(grlo.getPlayerId());// 玩家id列表
			ok.setPlayerName(grlo.getPlayerName());// 玩家名字
			ok.setHeadId(grlo.getHeadId());
			ok.setFaceId(grlo.getFaceId());
			ok.setHeadColor(grlo.getHeadColor());
			ok.setSex(grlo.getSex());
			ok.setVipLevel(grlo.getVipLevel());
		}
		player.sendData(ok);

	}

}
