/*
 * Handles a guild-war room creation sent from another server. It first removes the player from the
 * room named in the request, then rebuilds the player from the message fields, creates a
 * GuildWarRoomService room, tags it with the team index and guild id, and seats the player. The
 * player ids in the first three seats and the entry result go back to the sending server as a
 * CrossUpdateWarRoom. Exceptions are logged and get no reply.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossCreateWarRoom;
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

public class CrossCreateWarRoomHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCreateWarRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossCreateWarRoom createRoom = (CrossCreateWarRoom) data;
		try {
			WorldPlayer player = new WorldPlayer();
			player.setServerId(String.valueOf(createRoom.getSessionId()));
			player.setId(createRoom.getPlayerId());
			player.setName(createRoom.getName());
			player.setSex(createRoom.getSex());
			player.setLevel(createRoom.getLevel());
			player.setSportsLevel(createRoom.getSportsLevel());
			player.setSportsExp(createRoom.getSportsExp());
			player.setBattlePalyNum(createRoom.getBattlePalyNum());
			player.setBattleWinNum(createRoom.getBattleWinNum());
			player.setHas1V1(createRoom.getHas1V1());
			player.setHeadId(createRoom.getHeadId());
			player.setFaceId(createRoom.getFaceId());
			player.setBodyId(createRoom.getBodyId());
			player.setWeaponId(createRoom.getWeaponId());
			player.setWingId(createRoom.getWingId());
			player.setWeaponJson(createRoom.getWeaponJson());
			player.setWeaponLevel(createRoom.getWeaponLevel());
			player.setVipLevel(createRoom.getVipLevel());
			player.setTitle(createRoom.getTitle());
			player.setFighting(createRoom.getFighting());
			player.setPetJson(createRoom.getPetJson());
			player.setMatchId(createRoom.getMatchId());
			player.setHeadColour(createRoom.getHeadcolour());
			player.setBodyColour(createRoom.getBodycolour());
			player.setMatchLevel(createRoom.getMatchLevel());
			String roomName = createRoom.getRoomName();
			int battleMode = createRoom.getBattleMode();
			int numMode = createRoom.getNumMode();
			String passWord = createRoom.getPassWord();
			int startMode = createRoom.getStartMode();
			int channel = createRoom.getRoomChannel();

			GuildWarRoomService guildWarRoomService = ServiceManager.getManager().getGuildWarRoomService();
			// Leaving the previous room comes before creating the new one, so the player is not
			// seated in both; the old room and seat index come from the request.
			guildWarRoomService.outRoom(createRoom.getOutRoomId(), createRoom.getPlayerId(), String.valueOf(data.getSessionId()), createRoom.getOutIndex());
			Room room = guildWarRoomService.createRoom(player, roomName, battleMode, numMode, passWord, startMode, channel);
			// Team index and guild id are set before enRoom, so the room already carries them when
			// the player joins.
			room.setGuildIndex(createRoom.getTeamIndex());
			room.setTeamId(createRoom.getGuildId());
			int result = guildWarRoomService.enRoom(room.getId(), player);

			// Three slots are filled from seats 0 to 2, and 0 marks an empty seat or a seat
			// without a player; for example, a room with only its creator in seat 0 gives [id, 0,
			// 0].
			int[] seatPid = new int[3];
			if (room != null) {
				List<Seat> seatList = room.getSeatList();
				// The seat list needs at least three entries; if it has fewer, get throws and the
				// catch below swallows the reply.
				for (int i = 0; i < 3; i++) {
					Seat seat = seatList.get(i);
					if (seat == null || seat.getPlayer() == null) {
						seatPid[i] = 0;
					} else {
						seatPid[i] = seat.getPlayer().getId();
					}
				}
			}
			CrossUpdateWarRoom cuwr = new CrossUpdateWarRoom();
			cuwr.setResult(result);
			// The reply is addressed to the chairman named in the request, not to the player
			// rebuilt above.
			cuwr.setPid(createRoom.getChairman());
			cuwr.setRoomId(room.getId());
			cuwr.setSeatPid(seatPid);
			cuwr.setIndex(createRoom.getTeamIndex());
			// The update goes back to the session the request came from, keyed by its id as a
			// string.
			ServiceManager.getManager().getSessionService().sendMessageToServer(cuwr, String.valueOf(data.getSessionId()));
		} catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex, ex);
		}
	}

}
