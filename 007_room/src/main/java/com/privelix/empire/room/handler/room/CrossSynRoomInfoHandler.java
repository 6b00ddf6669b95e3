/*
 * Refreshes the stored profile of a player already seated in a room, then resynchronises that
 * room. The seat is found by room id and player id through RoomService. If there is no such seat,
 * or the seat has no player, nothing changes and no sync is sent. Otherwise the WorldPlayer
 * returned by the seat is updated field by field from the message.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSynRoomInfo;
import com.privelix.empire.room.bean.Seat;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.RoomService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 同步更新房间信息
 */
public class CrossSynRoomInfoHandler implements IDataHandler {
	
	Logger log = Logger.getLogger(CrossSynRoomInfoHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSynRoomInfo csri = (CrossSynRoomInfo) data;
		try {
			RoomService roomService = ServiceManager.getManager().getRoomService();
			Seat seat = roomService.getSeat(csri.getRoomId(), csri.getPlayerId());
			if(null != seat) {
				WorldPlayer player = seat.getPlayer();
				if(null != player) {
					// Id and server id are not touched. Fields this message lacks, such as the
					// couple, mentoring and assist values set on room entry, keep their previous
					// values.
					player.setName(csri.getName());
					player.setSex(csri.getSex());
					player.setLevel(csri.getLevel());
					player.setSportsLevel(csri.getSportsLevel());
					player.setSportsExp(csri.getSportsExp());
					player.setBattlePalyNum(csri.getBattlePalyNum());
					player.setBattleWinNum(csri.getBattleWinNum());
					player.setHas1V1(csri.getHas1V1());
					player.setHeadId(csri.getHeadId());
					player.setFaceId(csri.getFaceId());
					player.setBodyId(csri.getBodyId());
					player.setWeaponId(csri.getWeaponId());
					player.setWingId(csri.getWingId());
					player.setWeaponJson(csri.getWeaponJson());
					player.setWeaponLevel(csri.getWeaponLevel());
					player.setVipLevel(csri.getVipLevel());
					player.setTitle(csri.getTitle());
					player.setFighting(csri.getFighting());
					player.setPetJson(csri.getPetJson());
					player.setMatchId(csri.getMatchId());
					player.setBodyColour(csri.getBodycolour());
					player.setHeadColour(csri.getHeadcolour());
					player.setGuildId(csri.getGuildId());
					player.setChum(csri.getChum());
					player.setFriendNum(csri.getFriendNum());
					player.setDinghunId(csri.getDinghunId());
					player.setLoveNum(csri.getLoveNum());
					player.setMatchLevel(csri.getMatchLevel());
					player.setMatchscore(csri.getMatchscore());
					player.setJoinTimes(csri.getJoinTimes());
					player.setWinTimes(csri.getWinTimes());
					player.setContinuousWinTimes(csri.getContinuousWinTimes());
					player.setGuildWarScore(csri.getGuildWarScore());
					player.setGuildWarFinalistScore(csri.getGuildWarFinalistScore());
					player.setMapStar(csri.getMapStar());
					player.setTopMapId(csri.getTopMapId());
					player.setLoser(csri.getLoser());
					player.setTeamWorldBossInspire(csri.getTeamWorldBossInspire());
					
					// The sync runs only after every field is set, so the room state it sends
					// carries the whole update.
					roomService.synRoomInfo(csri.getRoomId());
				}
			}
		} catch (Exception ex) {
			log.error(ex, ex);
		}
	}

}
