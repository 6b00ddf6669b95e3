/*
 * Answers a record request by fetching integral records from the integral service and flattening
 * them into parallel arrays on an AllRecordOk, which is sent back to the requesting player.
 * Records are walked from last to first. For each record, its participant count goes into num and
 * its id into recordId, and its participants are appended with camp-0 entries placed first.
 * Because each record's participants directly follow the previous record's, the receiver must use
 * num to split the flat arrays. Record type 4 fetches nothing and yields empty arrays.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.AllRecord;
import com.privelix.empire.protocol.data.room.AllRecordOk;
import com.privelix.empire.world.bean.IntegralRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AllRecordHandler implements IDataHandler{

    Logger log = Logger.getLogger(AllRecordHandler.class);
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession)data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // Requests from a session with no bound player are dropped without a reply.
        if (null == player) {
            return;
        }
        AllRecord allRecord=(AllRecord)data;
        List<IntegralRecord> list=new ArrayList<IntegralRecord>();
        // Type 4 skips the service call, so the list stays empty and the reply carries empty
        // arrays with record type 4. Other types are passed to the service offset by one: type 0
        // asks for record 1.
        if(allRecord.getRecordType()!=4)
        {
            list = ServiceManager.getManager().getIntegralService().getRecord(allRecord.getRecordType()+1);
        }
        List<Integer> playerId=new ArrayList<>();
        List<String> playerName=new ArrayList<>();
        List<Integer> level=new ArrayList<>();
        List<Integer> headId=new ArrayList<>();
        List<Integer> faceId=new ArrayList<>();
        List<Integer> fight=new ArrayList<>();
        List<Integer> sex=new ArrayList<>();
        List<Integer> recordId=new ArrayList<>();
        List<Integer> num=new ArrayList<>();
        List<Integer> colour=new ArrayList<>();

        // Iterating from the end reverses the service's order in the reply, so the last record
        // returned is sent first.
        for(int n=list.size()-1;n>=0;n--)
        {
            IntegralRecord integralRecord=list.get(n);
            // num records how many participants this record contributes, which lets the receiver
            // cut the flat arrays back into per-record groups. The inner loop indexes every
            // per-participant array by the playerId array's length.
            num.add(integralRecord.getPlayerId().length);
            recordId.add(integralRecord.getId());
            List<Integer> playerId1=new ArrayList<>();
            List<String> playerName1=new ArrayList<>();
            List<Integer> level1=new ArrayList<>();
            List<Integer> headId1=new ArrayList<>();
            List<Integer> faceId1=new ArrayList<>();
            List<Integer> fight1=new ArrayList<>();
            List<Integer> sex1=new ArrayList<>();
            List<Integer> colour1=new ArrayList<>();
            for(int i=0;i<integralRecord.getPlayerId().length;i++)
            {
                // Camp-0 participants are inserted at the front, so they end up reversed among
                // themselves and ahead of all other camps, which keep their order. For example,
                // camps [0,1,0] for players A,B,C give C,A,B.
                if(integralRecord.getCamp()[i]==0)
                {
                    playerId1.add(0,integralRecord.getPlayerId()[i]);
                    playerName1.add(0,integralRecord.getPlayerName()[i]);
                    level1.add(0,integralRecord.getLevel()[i]);
                    headId1.add(0,integralRecord.getHeadId()[i]);
                    faceId1.add(0,integralRecord.getFaceId()[i]);
                    fight1.add(0,integralRecord.getFight()[i]);
                    sex1.add(0,integralRecord.getSex()[i]);
                    colour1.add(0,integralRecord.getColour()[i]);
                }
                else
                {
                    playerId1.add(integralRecord.getPlayerId()[i]);
                    playerName1.add(integralRecord.getPlayerName()[i]);
                    level1.add(integralRecord.getLevel()[i]);
                    headId1.add(integralRecord.getHeadId()[i]);
                    faceId1.add(integralRecord.getFaceId()[i]);
                    fight1.add(integralRecord.getFight()[i]);
                    sex1.add(integralRecord.getSex()[i]);
                    colour1.add(integralRecord.getColour()[i]);
                }
            }
            // Per-record lists are appended only after the inner loop, so the front-insertion
            // reorders within this record and never across records.
            playerId.addAll(playerId1);
            playerName.addAll(playerName1);
            level.addAll(level1);
            headId.addAll(headId1);
            faceId.addAll(faceId1);
            fight.addAll(fight1);
            sex.addAll(sex1);
            colour.addAll(colour1);
        }
        AllRecordOk ok=new AllRecordOk();
        ok.setFaceId(ServiceUtils.ListToInts(faceId));
        ok.setFight(ServiceUtils.ListToInts(fight));
        ok.setHeadId(ServiceUtils.ListToInts(headId));
        ok.setLevel(ServiceUtils.ListToInts(level));
        ok.setPlayerName(ServiceUtils.ListToStrs(playerName));
        ok.setPlayerId(ServiceUtils.ListToInts(playerId));
        ok.setSex(ServiceUtils.ListToInts(sex));
        ok.setRecordId(ServiceUtils.ListToInts(recordId));
        ok.setNum(ServiceUtils.ListToInts(num));
        ok.setColour(ServiceUtils.ListToInts(colour));
        // The request's own record type is echoed, not the offset value passed to the service.
        ok.setRecordType(allRecord.getRecordType());
        player.sendData(ok);
    }
}
