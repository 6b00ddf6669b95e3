/*
 * Answers a request for the details of one hero battle record. The record is looked up by the
 * message's id and type id, and its stored player data is copied field by field into a RecordMesOk
 * sent back to the requester. An unknown record raises a NOT_RECORD protocol error with serial 0,
 * addressed to the session id of the player's client. Unlike RecordHandler, this lookup leaves the
 * player's watch set unchanged.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.RecordMes;
import com.privelix.empire.protocol.data.hero.RecordMesOk;
import com.privelix.empire.world.bean.HeroBattleRecord;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 比赛信息
 */
public class RecordMesHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

		RecordMes recordData = (RecordMes) data;

		IHeroService heroService = ServiceManager.getManager().getHeroService();

		HeroBattleRecord heroBattleRecord = heroService.getHeroBattleRecordById(recordData.getId(), recordData.getTypeId());

		if (heroBattleRecord == null) {
			throw new ProtocolException(GameMessages.NOT_RECORD, 0, worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}

		RecordMesOk recordMesOk = new RecordMesOk();

		recordMesOk.setPlayerId(heroBattleRecord.getPlayerId());
		recordMesOk.setFaceId(heroBattleRecord.getFaceId());
		recordMesOk.setHeadId(heroBattleRecord.getHeadId());
		recordMesOk.setName(heroBattleRecord.getPlayerName());
		recordMesOk.setSex(heroBattleRecord.getSex());
		recordMesOk.setCamp(heroBattleRecord.getCamp());
		recordMesOk.setTeamId(heroBattleRecord.getTeamId());
		recordMesOk.setLevel(heroBattleRecord.getLevel());
		// The mvp field is set to the constant 0, and no value for it is read from the record.
		recordMesOk.setMvp(0);
		recordMesOk.setColour(heroBattleRecord.getColour());

		worldPlayer.sendData(recordMesOk);

	}
}
