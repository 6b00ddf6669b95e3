/*
 * Answers a leaderboard refresh for one map. It loads that map's rank records, reverses their
 * order, and sends them back as parallel arrays in a single reply. Each entry's head colour comes
 * from the player's current data, not from the rank record.
 */
package com.privelix.empire.world.server.handler.map;

import com.privelix.empire.protocol.data.map.RefreshMapRecord;
import com.privelix.empire.protocol.data.map.RefreshMapRecordOk;
import com.privelix.empire.world.bean.MapRankRecord;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 请求刷新该关卡的排行榜
 * 
 *
 */
public class RefreshMapRecordHandler implements IDataHandler {
	Logger		log	= Logger.getLogger(StartChallengeHandler.class);

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = (WorldPlayer) session.getPlayer(data.getSessionId());
		// A session id with no player gets no reply and no error.
		if (null == player) {
			return;
		}
		RefreshMapRecord record = (RefreshMapRecord) data;
		// The numeric map id from the request is passed to the rank service as a string.
		List<MapRankRecord> recordByMapid = ServiceManager.getManager().getPlayerMapService().getRecordByMapid(String.valueOf(record.getMapId()));
		// 反转排行记录的顺序
		Collections.reverse(recordByMapid);
		RefreshMapRecordOk ok = new RefreshMapRecordOk();
		// All eight arrays take the record count as their length, and index i in each one
		// describes the same record, so the client reads them column by column. An empty record
		// list gives empty arrays.
		int[] id = new int[recordByMapid.size()];
		int[] faceId = new int[recordByMapid.size()];
		int[] headId = new int[recordByMapid.size()];
		String[] name = new String[recordByMapid.size()];
		int[] level = new int[recordByMapid.size()];
		int[] playerId = new int[recordByMapid.size()];
		int[] sex = new int[recordByMapid.size()];
		int[] colour = new int[recordByMapid.size()];
		
		for (int i = 0; i < recordByMapid.size(); i++) {
			MapRankRecord mapRankRecord = recordByMapid.get(i);
			id[i] = mapRankRecord.getId();
			faceId[i] = mapRankRecord.getFaceId();
			headId[i] = mapRankRecord.getHeadId();
			name[i] = mapRankRecord.getPlayerName();
			level[i] = mapRankRecord.getLevel();
			playerId[i] = mapRankRecord.getPlayerId();
			sex[i] = mapRankRecord.getSex();
			Player playerById = ServiceManager.getManager().getPlayerService().getPlayerById(mapRankRecord.getPlayerId());
			// A ranked player who can no longer be found gets colour 0, so the rest of the reply
			// is still built.
			if(playerById==null){
				colour[i]=0;
			}else{
				colour[i] = playerById.getHeadcolour();
			}
		}
		
		ok.setId(id);
		ok.setFaceId(faceId);
		ok.setHeadId(headId);
		ok.setName(name);
		ok.setLevel(level);
		ok.setPlayerId(playerId);
		ok.setSex(sex);
		ok.setColour(colour);
		
		player.sendData(ok);
		
		 
	}

}
