/*
 * Delivers a cross-server search result to the player on this server who asked for it. The
 * requester is found by the reply's target player id. If the player is not on this server, an
 * error is logged; if the player object is null, the result is dropped. Otherwise every profile
 * and home field is copied into a SearchOk and sent to the client.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossSearchOk;
import com.privelix.empire.protocol.data.home.SearchOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossSearchOkHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossSearchOkHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearchOk crossSearchOk = (CrossSearchOk)data;
	    int targetPlayerId = crossSearchOk.getTargetPlayerId();
	    ServiceManager manager = ServiceManager.getManager();
	    PlayerService playerService = manager.getPlayerService();
	    // A result for a player who has left this server cannot be delivered, so it is logged and
	    // discarded.
	    boolean inServer = playerService.isInServer(targetPlayerId);
	    if (!inServer)
	    {
	      log.error("跨服转发家园查找玩家结果错误!");
	      return;
	    }
	    WorldPlayer worldPlayer = playerService.getWorldPlayerById(targetPlayerId);
	    // A null player object ends the handling quietly, with no log entry.
	    if (worldPlayer == null) {
	      return;
	    }
	    int playerId = crossSearchOk.getPlayerId();
	    int serverId = crossSearchOk.getServerId();
	    String name = crossSearchOk.getName();
	    int faceId = crossSearchOk.getFaceId();
	    int headColor = crossSearchOk.getHeadColor();
	    int headId = crossSearchOk.getHeadId();
	    int homeExp = crossSearchOk.getHomeExp();
	    int homeLevel = crossSearchOk.getHomeLevel();
	    byte sex = crossSearchOk.getSex();
	    int level = crossSearchOk.getLevel();
	    int sheerLuxury = crossSearchOk.getSheerLuxury();
	    int vipLevel = crossSearchOk.getVipLevel();
	    int canSteal = crossSearchOk.getCanSteal();
	    // The argument order follows the CrossSearchOk built by the search handler, without its
	    // routing fields.
	    SearchOk searchOk = SearchOk.valueOf(playerId, serverId, name, faceId, headColor, headId, homeExp, homeLevel, level, sex, sheerLuxury, vipLevel, canSteal);
	    
	    worldPlayer.sendData(searchOk);
	}

}
