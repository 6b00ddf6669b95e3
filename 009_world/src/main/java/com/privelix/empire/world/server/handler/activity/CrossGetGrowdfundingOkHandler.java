/*
 * Hands one player's cross-server crowdfunding data to the summer activity service. The player is
 * looked up by id; if none is found, an error is logged and the data dropped. Otherwise the config
 * id, verify key, current and join arrays go to pushGrowdfundingInfo.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.CrossGetGrowdfundingOk;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.ISummerActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 *@Description 跨服务器拉取活动集资
 */
public class CrossGetGrowdfundingOkHandler implements IDataHandler{

	Logger log = Logger.getLogger(CrossGetGrowdfundingOkHandler.class) ;
	
	@Override
	public void handle(AbstractData data) throws Exception {
        CrossGetGrowdfundingOk cOk =(CrossGetGrowdfundingOk)data ;
        int playerId = cOk.getPlayerId() ;
        ServiceManager manager= ServiceManager.getManager() ;
        PlayerService playerService = manager.getPlayerService() ;
        WorldPlayer onlinePlayer = playerService.getOnlinePlayer(playerId) ;
        // Only a null result stops here; isOnline is not checked.
        if (onlinePlayer==null) {
            log.error("玩家不在线或不存在!playerId:"+playerId);
            return ;
        }
        int[] configIdArr =cOk.getConfigId() ;
        int[] verifyKeyArr=cOk.getVerifyKey() ;
        int[] currentArr =cOk.getCurrent() ;
        int[] joinArr =cOk.getJoin() ;
        ISummerActivityService summerActivityService = manager.getSummerActivityService() ;
        // The argument order puts current before verifyKey, unlike the order the arrays were read.
        summerActivityService.pushGrowdfundingInfo(onlinePlayer, configIdArr, currentArr, verifyKeyArr, joinArr);
	}

}
