/*
 * Turns a finished hero-selection message into a hero pairing entry. It builds one WorldPlayer per
 * index of the message's parallel per-player arrays, each tagged with the sending session as
 * server id and the message's hero team as team id. It then asks HeroPairService for a room id for
 * that team, channel and schedule. Only when that id is positive does it call addRoom with the
 * player set and the two ids ordered smaller first.
 */
package com.privelix.empire.room.handler.room;

import com.privelix.empire.protocol.data.room.CrossSelectHeroRoom;
import com.privelix.empire.room.bean.WorldPlayer;
import com.privelix.empire.room.service.factory.ServiceManager;
import com.privelix.empire.room.service.impl.HeroPairService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashSet;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 选人完成进行匹配开始游戏
 */
public class CrossSelectHeroRoomHandler implements IDataHandler {

    Logger log = Logger.getLogger(CrossSelectHeroRoomHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        CrossSelectHeroRoom selectRoom = (CrossSelectHeroRoom) data;
        try {
            Set<WorldPlayer> playerSet = new HashSet<>();
            // Every per-player array is read at index i, so each must be at least as long as
            // getPlayerId(), or the loop throws and the catch below logs it.
            for (int i = 0; i < selectRoom.getPlayerId().length; i++) {
                WorldPlayer player = new WorldPlayer();
                player.setServerId(String.valueOf(selectRoom.getSessionId()));
                player.setId(selectRoom.getPlayerId()[i]);
                player.setName(selectRoom.getName()[i]);
                player.setSex(selectRoom.getSex()[i]);
                player.setLevel(selectRoom.getLevel()[i]);
                player.setSportsLevel(selectRoom.getSportsLevel()[i]);
                player.setSportsExp(selectRoom.getSportsExp()[i]);
                player.setBattlePalyNum(selectRoom.getBattlePalyNum()[i]);
                player.setBattleWinNum(selectRoom.getBattleWinNum()[i]);
                player.setHas1V1(selectRoom.getHas1V1()[i]);
                player.setHeadId(selectRoom.getHeadId()[i]);
                player.setFaceId(selectRoom.getFaceId()[i]);
                player.setBodyId(selectRoom.getBodyId()[i]);
                player.setWeaponId(selectRoom.getWeaponId()[i]);
                player.setWingId(selectRoom.getWingId()[i]);
                player.setWeaponJson(selectRoom.getWeaponJson()[i]);
                player.setWeaponLevel(selectRoom.getWeaponLevel()[i]);
                player.setVipLevel(selectRoom.getVipLevel()[i]);
                player.setTitle(selectRoom.getTitle()[i]);
                player.setFighting(selectRoom.getFighting()[i]);
                player.setPetJson(selectRoom.getPetJson()[i]);
                player.setMatchId(selectRoom.getMatchId()[i]);
                // The team id comes from the single hero team value, not an array, so every player
                // built here shares it.
                player.setTeamId(selectRoom.getHeroTeam());
                player.setHeadColour(selectRoom.getHeadColour()[i]);
                player.setBodyColour(selectRoom.getBodyColour()[i]);
                player.setMatchLevel(selectRoom.getMatchLevel()[i]);
                playerSet.add(player);
            }

            int heroTeam = selectRoom.getHeroTeam();
            int channel = selectRoom.getChannel();
            int schedule = selectRoom.getSchedule();

            HeroPairService heroPairService = ServiceManager.getManager().getHeroPairService();
            int roomId = heroPairService.getRoomId(heroTeam, channel, schedule);
            // A room id of zero or less ends the handler quietly, and the built player set is
            // discarded without any reply.
            if (roomId <= 0) {
                return;
            }
            // The smaller of roomId and heroTeam goes second and the larger last. For example,
            // roomId 42 with heroTeam 17 passes 17 then 42, and roomId 5 with heroTeam 9 passes 5
            // then 9. Equal values are passed in both places.
            heroPairService.addRoom(playerSet, (roomId < heroTeam ? roomId : heroTeam), channel, schedule, selectRoom.getBattleMode(), selectRoom.getStartMode(), selectRoom.getNumMode(), (roomId > heroTeam ? roomId : heroTeam));
        } catch (Exception ex) {
            ex.printStackTrace();
            log.error(ex, ex);
        }
    }
}
