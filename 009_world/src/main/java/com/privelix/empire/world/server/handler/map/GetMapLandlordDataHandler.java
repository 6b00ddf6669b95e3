/*
 * Answers a request for one map's landlord standings by reading the map's landlord record and
 * sending back the current landlord plus every ranked challenger. It collects the landlord's id
 * and each ranked player's id, then resolves all of them with one batch social-info lookup keyed
 * by int id. The landlord goes into single fields of the reply, and the ranked players go into
 * parallel arrays in rank order. The requesting player's own list of maps where they rank first is
 * attached as well. Nothing is written back to any service.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.GetMapLandlordData;
import com.privelix.empire.protocol.data.map.GetMapLandlordDataOk;
import com.privelix.empire.world.bean.LandlordRecord;
import com.privelix.empire.world.bean.PlayerMapInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.map.LandlordData;
import com.privelix.empire.world.player.PlayerSocialInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GetMapLandlordDataHandler implements IDataHandler {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(data.getSessionId());
        // A session id with no bound player is dropped without a reply.
        if (wPlayer == null) {
            return;
        }
        GetMapLandlordData req = (GetMapLandlordData) data;
        IMapService mapService = ServiceManager.getManager().getMapService();
        IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
        PlayerMapInfo playerMapInfo = playerMapService.getPlayerMapInfo(wPlayer.getId());
        PlayerService playerService = ServiceManager.getManager().getPlayerService();
        // The record supplies the landlord entry, which may be null, and the list of ranked
        // entries.
        LandlordRecord record = mapService.getLandlordRecordByMapId(req.getMapId());
        List<LandlordData> ranks = new ArrayList<>();
        ranks.addAll(record.getRanks());
        // Ids are collected as strings, landlord first, so that a single getPlayerSocialInfoMap
        // call covers everyone shown in the reply.
        List<String> allPlayerIds = new ArrayList<String>();
        if (record.getLandlordData() != null) {
            allPlayerIds.add(String.valueOf(record.getLandlordData().getPlayerId()));
        }
        for (LandlordData landlordData : ranks) {
            allPlayerIds.add(String.valueOf(landlordData.getPlayerId()));
        }
        Map<Integer, PlayerSocialInfo> playerInfoMap = playerService.getPlayerSocialInfoMap(ServiceUtils.getStrings(allPlayerIds.toArray()));
        GetMapLandlordDataOk ok = new GetMapLandlordDataOk();
        // These defaults mean "no landlord"; they remain when the record has no landlord or the
        // landlord's social info is absent.
        ok.setLandlordId(-1);
        ok.setLandlordName("");
        if (record.getLandlordData() != null) {
            LandlordData landlordData = record.getLandlordData();
            // The score is set before the social lookup, so a landlord without social info still
            // reports a score while the id stays -1.
            ok.setLandlordScore(landlordData.getScore());
            PlayerSocialInfo playerSocialInfo = playerInfoMap.get(landlordData.getPlayerId());
            if (playerSocialInfo != null) {
                ok.setLandlordId(landlordData.getPlayerId());
                ok.setLandlordName(playerSocialInfo.getName());
                ok.setLandlordSex(playerSocialInfo.getSex());
                ok.setLandlordVipLevel(playerSocialInfo.getVipLevel());
                ok.setLandlordHeadId(playerSocialInfo.getHeadId());
                ok.setLandlordHeadColor(playerSocialInfo.getHeadColor());
                ok.setLandlordFaceId(playerSocialInfo.getFaceId());
            }
        }
        // These lists are parallel: index i in each one describes the same ranked player, so every
        // add in the loop below must happen together.
        List<Integer> playerId = new ArrayList<Integer>();
        List<String> playerName = new ArrayList<String>();
        List<Integer> vipLevel = new ArrayList<Integer>();
        List<Byte> sex = new ArrayList<Byte>();
        List<Integer> headId = new ArrayList<Integer>();
        List<Integer> headColor = new ArrayList<Integer>();
        List<Integer> faceId = new ArrayList<Integer>();
        List<Integer> score = new ArrayList<Integer>();
        List<Integer> seizeMapId = new ArrayList<Integer>();
        // Taken from the requester's own map info, not from the landlord record.
        seizeMapId.addAll(playerMapInfo.getLandlordRankNo1MapIds());
        for (LandlordData landlordData : ranks) {
            PlayerSocialInfo playerSocialInfo = playerInfoMap.get(landlordData.getPlayerId());
            // Ranked players with no social info are skipped in every list, so the arrays can be
            // shorter than ranks; for ranks A, B, C with B missing, the arrays hold A then C.
            if (playerSocialInfo != null) {
                playerId.add(landlordData.getPlayerId());
                playerName.add(playerSocialInfo.getName());
                // Cast to int so it fits the Integer list that becomes the int array.
                vipLevel.add((int) playerSocialInfo.getVipLevel());
                sex.add(playerSocialInfo.getSex());
                headId.add(playerSocialInfo.getHeadId());
                headColor.add(playerSocialInfo.getHeadColor());
                faceId.add(playerSocialInfo.getFaceId());
                score.add(landlordData.getScore());
            }
        }
        ok.setPlayerId(ServiceUtils.getInts(playerId));
        ok.setPlayerName(ServiceUtils.getStrings(playerName.toArray()));
        ok.setVipLevel(ServiceUtils.getInts(vipLevel));
        ok.setSex(ServiceUtils.getBytes(sex));
        ok.setHeadId(ServiceUtils.getInts(headId));
        ok.setHeadColor(ServiceUtils.getInts(headColor));
        ok.setFaceId(ServiceUtils.getInts(faceId));
        ok.setScore(ServiceUtils.getInts(score));
        ok.setSeizeMapId(ServiceUtils.getInts(seizeMapId));
        // The reply goes out through the player's sendData; no session id or serial is set on it
        // here.
        wPlayer.sendData(ok);
    }
}
