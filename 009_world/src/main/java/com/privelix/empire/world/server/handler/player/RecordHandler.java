/*
 * Sends the client the stored record string for one entry of a ranking list. The request's typeId
 * picks the source: map sign-in records come from the player-map service and boss-map team records
 * from the map service, both keyed by map id. The three integral match types come from the
 * integral service, keyed by the type id itself. The entry is found by matching its id against the
 * request id. When found, its string goes back in a RecordOk that echoes typeId; when missing, a
 * NOT_RECORD ProtocolException is thrown instead.
 */
package com.privelix.empire.world.server.handler.player;

import com.privelix.empire.protocol.data.player.Record;
import com.privelix.empire.protocol.data.player.RecordOk;
import com.privelix.empire.world.bean.IntegralRecord;
import com.privelix.empire.world.bean.MapRankRecord;
import com.privelix.empire.world.bean.TeamRankRecord;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IMapService;
import com.privelix.empire.world.server.service.base.IPlayerMapService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;

import org.apache.log4j.Logger;

public class RecordHandler implements IDataHandler {

	/**
	 * Values a client puts in Record.typeId. Each one selects which service and list the record is
	 * searched in. A type id outside these values falls through every branch and gets no reply.
	 */
	public static final int SIGN_MAP = 1;
	public static final int INTEGRAL_1V1 = 2;
	public static final int INTEGRAL_2V2 = 3;
	public static final int INTEGRAL_3V3 = 4;
	public static final int INTEGRAL = 5;
	public static final int BOSS_MAP = 6;
	
	
	Logger log = Logger.getLogger(RecordHandler.class);

	/**
	 * The reply is built before the branch is chosen so that every successful path returns the
	 * requested typeId unchanged. Only the record string differs per branch.
	 */
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer player = session.getPlayer(data.getSessionId());
		Record mapRecord = (Record) data;
		int typeId = mapRecord.getTypeId();
		RecordOk ok = new RecordOk();
		ok.setTypeId(typeId);
		if (typeId == SIGN_MAP) {
			IPlayerMapService playerMapService = ServiceManager.getManager().getPlayerMapService();
			// The service takes the map id as a String, so the numeric map id from the request is
			// converted first; map 12 is looked up as "12".
			List<MapRankRecord> recordByMapid = playerMapService.getRecordByMapid(String.valueOf(mapRecord.getMapId()));
			MapRankRecord record = null;
			// This is a linear scan and the first entry whose id matches wins, so of any duplicate
			// ids only the earliest in the list is returned. An empty list leaves record null.
			for (MapRankRecord mapRankRecord : recordByMapid) {
				if (mapRankRecord.getId() == mapRecord.getId()) {
					record = mapRankRecord;
					break;
				}
			}
			// A missing record becomes a protocol error carrying the player's client session id, 0
			// in the serial position, and the request's type and subtype, so the client sees a
			// failure rather than silence.
			if (record == null) {
				throw new ProtocolException(GameMessages.NOT_RECORD, 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
			ok.setRecordMes(record.getRecordStr());
			player.sendData(ok);
		} else if (typeId == BOSS_MAP) {
			TeamRankRecord teamRankRecord = null;
			IMapService mapService = ServiceManager.getManager().getMapService();
			// Boss records use the same map-id-as-string key as the sign-in branch but come from
			// the map service as team records.
			List<TeamRankRecord> recordByMapid = mapService.getRecordByMapid(String.valueOf(mapRecord.getMapId()));
			for (TeamRankRecord record : recordByMapid) {
				if (record.getId() == mapRecord.getId()) {
					teamRankRecord = record;
					break;
				}
			}
			if (teamRankRecord == null) {
				throw new ProtocolException(GameMessages.NOT_RECORD, 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
			ok.setRecordMes(teamRankRecord.getRecordStr());
			player.sendData(ok);
		} else if (typeId == INTEGRAL_1V1 || typeId == INTEGRAL_2V2 || typeId == INTEGRAL_3V3) {
			IntegralRecord integralRecord = null;
			IIntegralService integralService = ServiceManager.getManager().getIntegralService();
			// The integral lists are keyed by typeId itself (2, 3 or 4), not by map id. The 1v1,
			// 2v2 and 3v3 records are therefore separate lists.
			List<IntegralRecord> record = integralService.getRecord(mapRecord.getTypeId());
			for (IntegralRecord ir : record) {
				if (ir.getId() == mapRecord.getId()) {
					integralRecord = ir;
					break;
				}
			}
			if (integralRecord == null) {
				throw new ProtocolException(GameMessages.NOT_RECORD, 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
			ok.setRecordMes(integralRecord.getRecordStr());
			player.sendData(ok);
		} else if (typeId == INTEGRAL) {
			IntegralRecord integralRecord = null;
			if (integralRecord == null) {
				throw new ProtocolException(GameMessages.NOT_RECORD, 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
			}
				
		}
		
	}

}
