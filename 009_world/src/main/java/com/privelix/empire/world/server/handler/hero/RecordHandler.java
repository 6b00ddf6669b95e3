/*
 * Sends the stored record text of one hero battle to the requester and marks that battle as
 * watched. The battle is looked up by the message's id and type id. If none exists, a NOT_RECORD
 * protocol error is raised and nothing is marked. After sending, the id goes into the player's
 * watch set and the player is saved; RecordListHandler reads that set to flag records as seen.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.Record;
import com.privelix.empire.protocol.data.hero.RecordOk;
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
 * 比赛记录
 */
public class RecordHandler implements IDataHandler {

	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession) data.getHandlerSource();
		WorldPlayer worldPlayer = session.getPlayer(data.getSessionId());

		Record recordData = (Record) data;

		int id = recordData.getId();
		// The message's type id is the second key of the lookup, alongside the record id.
		int testWinTeam = recordData.getTypeId();

		IHeroService heroService = ServiceManager.getManager().getHeroService();

		HeroBattleRecord heroBattleRecord = heroService.getHeroBattleRecordById(id, testWinTeam);

		if (heroBattleRecord == null) {
			throw new ProtocolException(GameMessages.NOT_RECORD, 0, worldPlayer.getClient().getSessionId(), data.getType(), data.getSubType());
		}

		RecordOk recordOk = new RecordOk();
		recordOk.setRec(heroBattleRecord.getRecordStr());
		worldPlayer.sendData(recordOk);

		// Watching the same record again leaves the set unchanged, but the player is still saved
		// each time.
		worldPlayer.getPlayer().getWatchRecordSet().add(id);
		ServiceManager.getManager().getPlayerService().savePlayerData(worldPlayer.getPlayer());

	}
}
