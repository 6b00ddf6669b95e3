/*
 * Answers a cross-server player search by sending back the found player's profile and home
 * summary. It also sends a flag saying whether the requester could steal from any of that player's
 * servants right now. If the player is not on this server or is below the home open level, it
 * returns without sending anything. Any exception is caught and logged, so a failure ends here and
 * is not thrown to the caller of handle.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossSearch;
import com.privelix.empire.protocol.data.home.CrossSearchOk;
import com.privelix.empire.world.Server;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.bean.ServrantInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class CrossSearchHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossSearchHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossSearch crossSearch = (CrossSearch)data;

	    try
	    {
	      int searchPlayerId = crossSearch.getSearchPlayerId();
	      ServiceManager manager = ServiceManager.getManager();
	      PlayerService playerService = manager.getPlayerService();
	      IOperationParamService operationParamService = manager.getOperationParamService();
	      boolean inServer = playerService.isInServer(searchPlayerId);
	      // No reply is sent when the player is not here, unlike the home-info handler, which
	      // always answers.
	      if (!inServer) {
	        return;
	      }
	      IHomeService homeService = manager.getHomeService();
	      WorldPlayer targetWorldPlayer = playerService.getWorldPlayerById(searchPlayerId);
	      if ((targetWorldPlayer == null) || (targetWorldPlayer.getLevel() < homeService.getOpenLevel())) {
	        return;
	      }
	      // With an empty thief config the cap stays 0, so canSteal can only end up 0.
	      String homeThiefConfigStr = operationParamService.getHomeThiefConfig();
	      int maxStealNum = 0;
	      if (StringUtils.isNotEmpty(homeThiefConfigStr))
	      {
	        JSONObject homeThiefConfig = JSONObject.fromObject(homeThiefConfigStr);
	        maxStealNum = homeThiefConfig.getInt("max");
	      }
	      PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(targetWorldPlayer);
	      int upLevel = targetWorldPlayer.getLevel();
	      // The id of this server is sent so the requester can tell where the found player lives.
	      int serverId = Server.config.getServerId();
	      String name = targetWorldPlayer.getName();
	      int faceId = targetWorldPlayer.getFaceId();
	      int headColor = targetWorldPlayer.getHeadColour();
	      int headId = targetWorldPlayer.getHeadId();
	      int homeExp = playerHomeInfo.getExp();
	      int homeLevel = playerHomeInfo.getLevel();
	      byte sex = targetWorldPlayer.getSex();
	      int sheerLuxury = playerHomeInfo.getSheerLuxury();
	      int vipLevel = targetWorldPlayer.getVIPLevel();
	      int canSteal = 0;
	      // Stops at the first servant that meets three conditions: the requester is not a thief
	      // of it yet, its end time in seconds has passed, and its scoundrel count is below the
	      // cap. Unlike the home-info handler, this check also requires the end time to have
	      // passed.
	      for (ServrantInfo servrantInfo : playerHomeInfo.getServrantInfoList()) {
	        if ((!servrantInfo.getThieves().contains(Integer.valueOf(crossSearch.getPlayerId()))) && 
	          (servrantInfo.getEndTime() <= System.currentTimeMillis() / 1000L) && (servrantInfo.getScoundrels().size() < maxStealNum))
	        {
	          canSteal = 1;
	          break;
	        }
	      }
	      CrossSearchOk cSearchOk = CrossSearchOk.valueOf(searchPlayerId, serverId, name, faceId, headColor, 
	        headId, homeExp, homeLevel, upLevel, sex, sheerLuxury, vipLevel, 
	        
	        crossSearch.getServerIdStr(), crossSearch.getPlayerId(), 
	        canSteal);
	      // The reply goes back through the player skeleton, carrying the requester's server
	      // string and id for routing.
	      ServiceManager.getManager().getPlayerSkeleton().send(cSearchOk);
	    }
	    catch (Exception ex)
	    {
	      // Logging here covers config parsing failures from getInt("max") as well as any service
	      // error.
	      this.log.error(ex, ex);
	    }
	}

}
