/*
 * Builds a WorldPlayer from every field of a cross-server room-selection request and fetches the
 * target room from RoomService. It applies admission checks that depend on the room's own channel
 * before calling RoomService.enRoom. Channel 3 rooms refuse a player whose match level differs by
 * more than 10 from the highest level already seated. Channel 8 rooms refuse a player whose guild
 * differs from that of the first seated player. A successful entry triggers synRoomInfo for the
 * room; a refusal or a negative enRoom result sends a CrossErrorMessage through the new player
 * object and stops, and exceptions raised inside the try are logged, not rethrown.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossErrorMessage;
import com.privelix.empire.protocol.data.room.CrossSelectRoom;
import com.privelix.empire.room.bean.Room;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class CrossSelectRoomHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossSelectRoomHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		// The cast sits outside the try block, so a message of another type propagates out of
		// handle instead of being logged.
		CrossSelectRoom selectRoom = (CrossSelectRoom) data;
		RoomService roomService = ServiceManager.getManager().getRoomService();
		// 获取房间
		try {
			// A fresh player object is built from the request on every call, carrying the
			// request's session id as its server id, and that instance is what enRoom receives.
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
			player.setCoupleId(selectRoom.getCoupleId());
			player.setTopMapId(selectRoom.getTopMapId());
			player.setMapStar(selectRoom.getMapStar());
			player.setChum(selectRoom.getChum());
			player.setDinghunId(selectRoom.getDinghunId());
			player.setMentoring(selectRoom.getMentoring());
			player.setFriendNum(selectRoom.getFriendNum());
			player.setLoveNum(selectRoom.getLoveNum());
			player.setMentoringNum(selectRoom.getMentoringNum());
			player.setGuildId(selectRoom.getGuildId());
			player.setMatchLevel(selectRoom.getMatchLevel());
			player.setMatchscore(selectRoom.getMatchscore());
			player.setJoinTimes(selectRoom.getJoinTimes());
			player.setWinTimes(selectRoom.getWinTimes());
			player.setContinuousWinTimes(selectRoom.getContinuousWinTimes());
			player.setGuildWarScore(selectRoom.getGuildWarScore());
			player.setGuildWarFinalistScore(selectRoom.getGuildWarFinalistScore());
			player.setAssist(selectRoom.getAssist());
			player.setLoser(selectRoom.getLoser());
			player.setTeamWorldBossInspire(selectRoom.getTeamWorldBossInspire());
			int roomId = selectRoom.getRoomId();
			Room room = roomService.getRoom(roomId);
			// 判断是否符合条件
			if(room != null && room.getRoomChannel() == 3) {// 连续十位内
				// Starts at 0 and takes the max over occupied seats. For example, seated levels 20
				// and 25 give 25, so a joiner at 14 (gap 11) is refused and one at 15 (gap 10) is
				// let in; only the highest seated level is compared, not the lowest.
				int topMatchLevel = 0;
				for(Seat seat : room.getSeatList()) {
					if(seat.getPlayer() != null) {
						topMatchLevel = Math.max(topMatchLevel, seat.getPlayer().getMatchLevel());
					}
				}
				if(Math.abs(topMatchLevel - player.getMatchLevel()) > 10) {// 十位不合格则返回
					CrossErrorMessage cerf = new CrossErrorMessage();
					cerf.setMsgType((byte) 60);
					cerf.setMsgSubType((byte) 0x0E);
					cerf.setPlayerId(player.getId());
					cerf.setCode(-1);
					player.sendData(cerf);
					return;
				}
			}
			if(room != null && room.getRoomChannel() == 8) {
				// Only the first occupied seat decides the team's guild. If no seat is occupied it
				// stays 0, so only a request whose guild id is 0 passes.
				int guild = 0;
				List<Seat> seatList = room.getSeatList();
				for(Seat s : seatList) {
					if(s != null && s.getPlayer() != null) {
						guild = s.getPlayer().getGuildId();
						break;
					}
				}
				if(guild != selectRoom.getGuildId()) { // 队伍的公会与角色的公会不匹配则返回 
					CrossErrorMessage cerf = new CrossErrorMessage();
					cerf.setPlayerId(player.getId());
					cerf.setCode(-1);
					player.sendData(cerf);
					return;
				}
			}
			//进入房间
			int result = roomService.enRoom(roomId, player, selectRoom.getPassWord(), false, selectRoom.getRoomChannel(),
					selectRoom.getMapNum(), player.getTopMapId());
			// Any non-negative result counts as success, and the room is then synchronised so its
			// members see the new occupant.
			if (result >= 0) {
				// 显示房间变化 
				roomService.synRoomInfo(roomId);
			} else {
				CrossErrorMessage cerf = new CrossErrorMessage();
				// The error message type is chosen from the request's channel, not the room's, and
				// the negative enRoom result is passed on unchanged as the code.
				if(selectRoom.getRoomChannel() == 5) {
					cerf.setMsgType((byte) 18);
					cerf.setMsgSubType((byte) 0x0E);
				} else {
					cerf.setMsgType((byte) 60);
					cerf.setMsgSubType((byte) 0x0E);
				}
				cerf.setPlayerId(player.getId());
				cerf.setCode(result);
				player.sendData(cerf);
				
				// Only failures are logged at info level; a successful entry leaves no log line.
				log.info("SelectRoom Fail ServerId:" + player.getServerId() + " Name:" + player.getName()+ " Result:" + result);
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
