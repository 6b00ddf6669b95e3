/*
 * Builds a player from the fields of a cross-server create-room request, creates or reuses a room,
 * and then seats that player in it through RoomService. On channel 6, one room is shared per marry
 * id, and the lookup and creation run under a lock tied to that id. A successful entry pushes
 * fresh room info to the room; a negative entry result goes back to the player as a
 * CrossErrorMessage whose type and subtype depend on the channel. Exceptions are logged and not
 * answered.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.cache.util.LockObjectUtil;
import com.privelix.empire.protocol.data.room.CrossCreateRoom;
import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.MapService;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 创建房间
 *
 */
public class CrossCreateRoomHandler implements IDataHandler {

	Logger log = Logger.getLogger(CrossCreateRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {

		CrossCreateRoom createRoom = (CrossCreateRoom) data;
		try {
			// The player exists only as the copy built here from the request fields; the room
			// services take this object, and its server id is the session the request came in on.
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
			player.setCoupleId(createRoom.getCoupleId());
			player.setMapStar(createRoom.getMapStar());
			player.setTopMapId(createRoom.getTopMapId());
			player.setChum(createRoom.getChum());
			player.setDinghunId(createRoom.getDinghunId());
			player.setMentoring(createRoom.getMentoring());
			player.setFriendNum(createRoom.getFriendNum());
			player.setLoveNum(createRoom.getLoveNum());
			player.setMentoringNum(createRoom.getMentoringNum());
			player.setGuildId(createRoom.getGuildId());
			player.setMatchLevel(createRoom.getMatchLevel());
			player.setMatchscore(createRoom.getMatchscore());
			player.setJoinTimes(createRoom.getJoinTimes());
			player.setWinTimes(createRoom.getWinTimes());
			player.setContinuousWinTimes(createRoom.getContinuousWinTimes());
			player.setGuildWarScore(createRoom.getGuildWarScore());
			player.setGuildWarFinalistScore(createRoom.getGuildWarFinalistScore());
			player.setLoser(createRoom.getLoser());
			player.setTeamWorldBossInspire(createRoom.getTeamWorldBossInspire());
			
			String roomName = createRoom.getRoomName();
			int mapNum = createRoom.getMapNum();
			int battleMode = createRoom.getBattleMode();
			int numMode = createRoom.getNumMode();
			String passWord = createRoom.getPassWord();
			int startMode = createRoom.getStartMode();
			int channel = createRoom.getRoomChannel();
			int schedule = createRoom.getSchedule();
			int mapId = createRoom.getMapId();

			// The parameters above are passed to createRoom unchanged, except numMode, which
			// channel 6 overrides.
			RoomService roomService = ServiceManager.getManager().getRoomService();
			Room room = null;
			// Channel 6 forces numMode to 2 and keys the room by the player's marry id, so both
			// requests that share one marry id end in the same room.
			if (channel == 6) {
				numMode = 2;
				int marryId = roomService.getMarryId(player);
				// Taking the lock before getMarryRoom means two concurrent requests with the same
				// marry id cannot both find no room and each create one; the second sees the room
				// the first made.
				synchronized (LockObjectUtil.getLockObject(MapService.class, marryId)) {
					room = roomService.getMarryRoom(marryId);
					if (null == room) {
						room = roomService.createRoom(player, roomName, battleMode, numMode, passWord, startMode, channel, mapId, mapNum, schedule);
					}
				}
			} else {
				//创建房间
				room = roomService.createRoom(player, roomName, battleMode, numMode, passWord, startMode, channel, mapId, mapNum, schedule);

				// Only rooms made outside channel 6 get the guild id as team id; a reused marry
				// room keeps whatever it had.
				room.setTeamId(createRoom.getGuildId());
			}
			//加入房间
			int result = roomService.enRoom(room.getId(), player, room.getPassWord(), false, channel, mapNum, player.getTopMapId());
			
			//进入房间结果小于0 则返回进入房间失败结果
			if (result >= 0) {
				// A result of zero or more means the player was seated, so the whole room is
				// resynced to show the new member.
				roomService.synRoomInfo(room.getId());
			} else {
				//不成功
				CrossErrorMessage cerf = new CrossErrorMessage();
				// Channel 5 reports as 18/1, channel 12 as 98/5, and every other channel, 6
				// included, as 60/1.
				if (channel == 5) {
					cerf.setMsgType((byte) 18);
					cerf.setMsgSubType((byte) 1);
				} else if (channel == 12) {
					cerf.setMsgType((byte) 98);
					cerf.setMsgSubType((byte) 5);
				} else {
					cerf.setMsgType((byte) 60);
					cerf.setMsgSubType((byte) 1);
				}
				cerf.setPlayerId(player.getId());
				// The negative enRoom result is passed through as the error code so the client can
				// tell the reasons apart.
				cerf.setCode(result);
				player.sendData(cerf);

				log.info("CreatRoom Fail ServerId:" + player.getServerId() + " Name:" + player.getName() + " Result:" + result + " ,roomChannel:" + createRoom.getRoomChannel());
			}
		} catch (Exception ex) {
			// Any failure, including a null room from the services, ends here with no reply to the
			// requester.
			ex.printStackTrace();
			log.error(ex, ex);
		}
	}

}
