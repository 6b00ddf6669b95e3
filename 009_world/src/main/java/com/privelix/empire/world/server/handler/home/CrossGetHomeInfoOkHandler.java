/*
 * Delivers a cross-server home reply to the player on this server who asked for it. The requester
 * is found by the reply's target player id, and the reply is dropped if that player is absent or
 * null. When the host player id is nonzero, the remote fields are repacked as a
 * GetPlayerHomeInfoOk and sent to the player's client. When it is zero, the player gets the
 * generic unknown-error message in their own language. The two times counters and the hurt
 * countdown are read from the requester's own home here, not from the reply.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.CrossGetHomeInfoOk;
import com.privelix.empire.protocol.data.home.GetPlayerHomeInfoOk;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

public class CrossGetHomeInfoOkHandler implements IDataHandler{
	Logger log = Logger.getLogger(CrossGetHomeInfoOkHandler.class);
	@Override
	public void handle(AbstractData data) throws Exception {
		CrossGetHomeInfoOk crossGetHomeInfoOk = (CrossGetHomeInfoOk)data;
		int targetPlayerId = crossGetHomeInfoOk.getTargetPlayerId();
		ServiceManager manager = ServiceManager.getManager();
	    PlayerService playerService = manager.getPlayerService();
	    // A reply for a player who is not on this server cannot be delivered, so it is logged and
	    // discarded.
	    boolean inServer = playerService.isInServer(targetPlayerId);
	    if (!inServer)
	    {
	      log.error("跨服转发家园查找玩家结果错误!");
	      return;
	    }
	    WorldPlayer worldPlayer = playerService.getWorldPlayerById(targetPlayerId);
	    // A missing player object ends the handling quietly, without a log entry.
	    if (worldPlayer == null) {
	      return;
	    }
	    IHomeService homeService = manager.getHomeService();
	    // times0 and times1 come from the requester's own home info, so they show the viewer's
	    // counters, not the host's.
	    PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(worldPlayer);
	    int times0 = playerHomeInfo.getTimes0();
	    int times1 = playerHomeInfo.getTimes1();
	    int hostPlayerId = crossGetHomeInfoOk.getHostPlayerId();
	    // A host player id of 0 is treated as a failed lookup on the remote server.
	    if (hostPlayerId != 0)
	    {
	      String name = crossGetHomeInfoOk.getName();
	      int level = crossGetHomeInfoOk.getLevel();
	      int exp = crossGetHomeInfoOk.getExp();
	      int sheerLuxury = crossGetHomeInfoOk.getSheerLuxury();
	      int[] xArr = crossGetHomeInfoOk.getX();
	      int[] yArr = crossGetHomeInfoOk.getY();
	      int[] configIdArr = crossGetHomeInfoOk.getConfigId();
	      byte[] flipStatusArr = crossGetHomeInfoOk.getFlipStatus();
	      byte[] buildingStatusArr = crossGetHomeInfoOk.getBuildingStatus();
	      int[] countdownArr = crossGetHomeInfoOk.getCountdown();
	      int[] productItemIdArr = crossGetHomeInfoOk.getProductItemId();
	      int[] currentNumArr = crossGetHomeInfoOk.getCurrentNum();
	      int[] servrantId = crossGetHomeInfoOk.getServrantId();
	      int[] servrantItemId = crossGetHomeInfoOk.getServrantItemId();
	      int[] servrantEfficient = crossGetHomeInfoOk.getServrantEfficient();
	      int[] servrantEndTime = crossGetHomeInfoOk.getServrantEndTime();
	      int maxServrantNum = crossGetHomeInfoOk.getMaxServrantNum();
	      int[] canSteal = crossGetHomeInfoOk.getCanSteal();
	      // This hurt countdown is computed from the requester's own home and clamped to zero. The
	      // hurt value carried in the reply is not read.
	      int hurtEndTime = playerHomeInfo.getHurtLastTime() - (int)(System.currentTimeMillis() / 1000L);
	      if (hurtEndTime < 0) {
	        hurtEndTime = 0;
	      }
	      int guardromonId = crossGetHomeInfoOk.getGuardromonId();
	      int guardEndTime = crossGetHomeInfoOk.getGuardEndTime();
	      String[] icon = crossGetHomeInfoOk.getIcon();
	      String[] animation = crossGetHomeInfoOk.getAnimation();
	      int[] advancedLevel = crossGetHomeInfoOk.getAdvancedLevel();
	      GetPlayerHomeInfoOk ok = GetPlayerHomeInfoOk.valueOf(hostPlayerId, name, level, exp, sheerLuxury, xArr, yArr, configIdArr, flipStatusArr, buildingStatusArr, 
	        countdownArr, productItemIdArr, currentNumArr, times0, times1, 
	        servrantId, servrantItemId, servrantEfficient, servrantEndTime, maxServrantNum, canSteal, 
	        hurtEndTime, guardromonId, guardEndTime, 
	        icon, animation, advancedLevel);
	      worldPlayer.sendData(ok);
	    }
	    else
	    {
	      String language = worldPlayer.getLanguage();
	      // The error goes out on the player's connect session, wrapped around the original data
	      // and using the generic unknown-error text.
	      ProtocolException protocolException = new ProtocolException(data, GameMessageService.getGameMessage(language, "UNKNOWN_ERROR_MESSAGE"));
	      worldPlayer.getConnectSession().sendError(protocolException);
	    }
	}

}
