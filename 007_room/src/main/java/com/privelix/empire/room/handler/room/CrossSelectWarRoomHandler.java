/*
 * Handles a cross-server request to join a guild-war room. It builds a WorldPlayer from the
 * request and enters them through GuildWarRoomService.enRoom. When the entry succeeded and the
 * room changed, it removes them from their previous room, then reports back. The reply goes to the
 * originating server session whether the entry succeeded or failed, carrying the enRoom result,
 * the request's chairman id and index, and the player ids in the room's first three seats.
 * Exceptions inside the try are logged and swallowed, so no reply is sent in that case.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSelectWarRoom;
import com.privelix.empire.protocol.data.room.CrossUpdateWarRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.GuildWarRoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * 跨服加入房间
 */
public class CrossSelectWarRoomHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossSelectWarRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSelectWarRoom selectRoom = (CrossSelectWarRoom) data;
		// 获取房间
		try {
			// Only appearance, level and match fields are copied here; guild, social and score
			// fields that ordinary room entry fills are not set.
			WorldPlayer player = new WorldPlayer();
			player.setServerId(String.valueOf(selectRoom.getSessionId()));
			player.setId(selectRoom.getPlayerId());
			player.setName(selectRoom.getName());
			player.setSex(selectRoom.getSex());
			player.setLevel(selectRoom.getLevel());
			player.setSportsLevel(selectRoom.getSportsLevel());
			player.setSportsExp(selectRoom.getSportsExp());
			player.setBattlePalyNum(selectRoom.getBattlePalyNum());
			player.setBattleWinNum(selectRoom.getBattleWinNum());
			player.setHas1V1(selectRoom.getHas1V1());
			player.setHeadId(selectRoom.getHeadId());
			player.setFaceId(selectRoom.getFaceId());
			player.setBodyId(selectRoom.getBodyId());
			player.setWeaponId(selectRoom.getWeaponId());
			player.setWingId(selectRoom.getWingId());
			player.setWeaponJson(selectRoom.getWeaponJson());
			player.setWeaponLevel(selectRoom.getWeaponLevel());
			player.setVipLevel(selectRoom.getVipLevel());
			player.setTitle(selectRoom.getTitle());
			player.setFighting(selectRoom.getFighting());
			player.setPetJson(selectRoom.getPetJson());
			player.setMatchId(selectRoom.getMatchId());
			player.setHeadColour(selectRoom.getHeadcolour());
			player.setBodyColour(selectRoom.getBodycolour());

			player.setMatchLevel(selectRoom.getMatchLevel());
			int roomId = selectRoom.getRoomId(); 
			GuildWarRoomService guildWarRoomService = ServiceManager.getManager().getGuildWarRoomService();
			int result = 0;
			// A negative result means the entry failed, and that value is still sent back in the
			// reply below.
			result = guildWarRoomService.enRoom(roomId, player);
			// 出房间
			// The player leaves the old room only once the new room is entered, so a failed entry
			// keeps them where they were, and a player placed again in their own room stays in it.
			if (result >= 0 && roomId != selectRoom.getOutRoomId()) {
				// The old seat is released using the request's out index and this message's
				// session id as the server id.
				guildWarRoomService.outRoom(selectRoom.getOutRoomId(), selectRoom.getPlayerId(), String.valueOf(data.getSessionId()), selectRoom.getOutIndex());
			}
			
			// Exactly three slots are reported, and an empty seat leaves 0 in its slot. When the
			// room is missing, all three stay 0. The loop reads seat indexes 0 to 2, so the room
			// must hold at least three seats.
			int[] seatPid = new int[3];
			Room room = guildWarRoomService.getRoom(roomId);
			if (room != null) {
				List<Seat> seatList = room.getSeatList();
				for (int i = 0; i < 3; i++) {
					Seat seat = seatList.get(i);
					if (seat != null && seat.getPlayer() != null) {
						seatPid[i] = seat.getPlayer().getId();
					} else {
						seatPid[i] = 0; 
					}
				}
			}
			//返回 
			CrossUpdateWarRoom cuwr = new CrossUpdateWarRoom();
			cuwr.setResult(result);
			// The reply is addressed to the request's chairman, not to the joining player.
			cuwr.setPid(selectRoom.getChairman());
			cuwr.setRoomId(roomId); 
			cuwr.setSeatPid(seatPid);
			cuwr.setIndex(selectRoom.getIndex());
			
			// The reply is addressed by the request's session id, so it returns to the server that
			// sent the request.
			ServiceManager.getManager().getSessionService().sendMessageToServer(cuwr, String.valueOf(data.getSessionId()));
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
