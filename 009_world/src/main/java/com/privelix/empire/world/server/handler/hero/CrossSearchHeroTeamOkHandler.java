/*
 * Receives the result of a cross-server team lookup and decodes the SearchTeamOk carried in its
 * byte payload. For search type 1, the decoded team goes to addHonorHeroTeamBySearch. For any
 * other type, the decoded reply is forwarded to the requesting player only if that player belongs
 * to this server and is online; otherwise it is dropped.
 */
package com.privelix.empire.world.server.handler.hero;

import com.privelix.empire.protocol.data.hero.CrossSearchHeroTeamOk;
import com.privelix.empire.protocol.data.hero.SearchTeamOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHeroService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.ProtocolManager;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 跨服查找战队
 */
public class CrossSearchHeroTeamOkHandler implements IDataHandler {
	Logger log = Logger.getLogger(CrossSearchHeroTeamOkHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchHeroTeamOk csho = (CrossSearchHeroTeamOk) data;
		int playerId = csho.getPlayerId();
		PlayerService playerService = ServiceManager.getManager().getPlayerService();
		if(csho.getSearchType() == 1){
			IHeroService heroService = ServiceManager.getManager().getHeroService();
			// The payload is decoded with makeObject, the counterpart of the makeSegment call that
			// produced it on the answering server.
			SearchTeamOk ok = (SearchTeamOk) ProtocolManager.makeObject(csho.getInfoData());
			heroService.addHonorHeroTeamBySearch(ok);
		}else{
			if(playerService.isInServer(playerId) && playerService.playerIsOnline(playerId)){
				WorldPlayer player = playerService.getWorldPlayerById(playerId);
				SearchTeamOk ok = (SearchTeamOk) ProtocolManager.makeObject(csho.getInfoData());
				player.sendData(ok);
			}
		}
	}
}
