/*
 * Answers a request for the best team record of each difficulty of one boss map number. For each
 * map of that number it takes the first record the map service returns. It then flattens every
 * record's member arrays into one set of parallel lists and sends them as a BossMapRecordOk.
 * Difficulty, map id and record id get one entry per record, while the member fields get one entry
 * per team member. So a reply for teams of three and two holds two difficulties but five player
 * ids. Maps with no records are left out of every list.
 */
package com.privelix.empire.world.server.handler.bossmaproom;

import com.privelix.empire.protocol.data.bossmaproom.BossMapRecord;
import com.privelix.empire.protocol.data.bossmaproom.BossMapRecordOk;
import com.privelix.empire.world.bean.TeamMap;
import com.privelix.empire.world.bean.TeamRankRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BossMapRecordHandler implements IDataHandler{
    Logger log = Logger.getLogger(BossMapRecordHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = ((ConnectSession)data.getHandlerSource());
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if ( null == player ){return;}
        BossMapRecord bossMapRecord = (BossMapRecord)data;
        IMapService mapService = ServiceManager.getManager().getMapService();
        List<TeamMap> list = mapService.getTeamMapListByMapNum(bossMapRecord.getMapNum());
        // A map number with no team maps ends the request after logging, and no reply is sent.
        if(list == null){
            log.info("找不到TeamMp数据　,mapNum : "+bossMapRecord.getMapNum());
            return;
        }
        // 收集各难度地图的首条记录
        List<TeamRankRecord> recordList = new ArrayList<>();
        List<Integer> difficulty = new ArrayList<>();
        List<Integer> recordId = new ArrayList<>();
        List<Integer> mapId = new ArrayList<>();
        for (TeamMap teamMap : list) {
            // Record lookup is keyed by the map id as a string; only index 0 of the result is
            // used.
            List<TeamRankRecord> recordByMapid = mapService.getRecordByMapid(String.valueOf (teamMap.getId()));
            if( recordByMapid == null || recordByMapid.isEmpty()){
                // 结束本次循环
              continue;
            }
            // The three per-record lists are filled together here so their indexes stay aligned
            // with recordList.
            recordList.add(recordByMapid.get(0));
            difficulty.add(teamMap.getDifficulty());
            mapId.add(teamMap.getId());
        }
        // 拆分数据
        List<Integer> playerId = new ArrayList<>();
        List<String> playerName = new ArrayList<>();
        List<Integer> level = new ArrayList<>();
        List<Integer> headId = new ArrayList<>();
        List<Integer> faceId = new ArrayList<>();
        List<Integer> fight = new ArrayList<>();
        List<Integer> sex = new ArrayList<>();
        List<Integer> colour = new ArrayList<>();

        // Member arrays are appended in record order, so the members of the first record come
        // first in every member list.
        for (TeamRankRecord teamRankRecord : recordList) {
            recordId.add(teamRankRecord.getId());
            for (int pId: teamRankRecord.getPlayerId()) {
                playerId.add(pId);
            }
            for (String pName: teamRankRecord.getPlayerName()) {
                playerName.add(pName);
            }
            for (int l: teamRankRecord.getLevel()) {
                level.add(l);
            }
            for (int hId: teamRankRecord.getHeadId()) {
                headId.add(hId);
            }
            for (int fId: teamRankRecord.getFaceId()) {
                faceId.add(fId);
            }
            for (int f: teamRankRecord.getFight()) {
                fight.add(f);
            }
            for (int s: teamRankRecord.getSex()) {
                sex.add(s);
            }

            // A record without colours gets one zero per entry of its sex array, so the colour
            // list keeps the same length as the other member lists; e.g. a three-member record
            // with no colours adds 0, 0, 0.
            if (teamRankRecord.getColour() != null){
                for (int c: teamRankRecord.getColour()) {
                    colour.add(c);
                }
            } else {
                for (int i = 0; i < teamRankRecord.getSex().length; i++){
                    colour.add(0);
                }
            }

        }

        // Each list is turned into an array before being set on the reply, keeping the order built
        // above.
        BossMapRecordOk ok = new BossMapRecordOk();
        ok.setFaceId(ServiceUtils.ListToInts(faceId));
        ok.setFight(ServiceUtils.ListToInts(fight));
        ok.setHeadId(ServiceUtils.ListToInts(headId));
        ok.setLevel(ServiceUtils.ListToInts(level));
        ok.setPlayerName(ServiceUtils.ListToStrs(playerName));
        ok.setPlayerId(ServiceUtils.ListToInts(playerId));
        ok.setSex(ServiceUtils.ListToInts(sex));
        ok.setDifficulty(ServiceUtils.ListToInts(difficulty));
        ok.setRecordId(ServiceUtils.ListToInts(recordId));
        ok.setMapId(ServiceUtils.ListToInts(mapId));
        ok.setColour(ServiceUtils.ListToInts(colour));
        player.sendData(ok);
    }
}
