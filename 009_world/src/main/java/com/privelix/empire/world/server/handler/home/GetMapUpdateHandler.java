/*
 * Handles a player's request for home map changes. After the open-level and home-exists gates, the
 * home service pushes the map update for the loaded home. ProtocolExceptions pass through
 * unchanged, and anything else is logged and reported through throwException.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.apache.log4j.Logger;

/**
 * 获取玩家家园是否更新的处理器
 *
 */
public class GetMapUpdateHandler extends BaseDataHandler {

    private Logger logger = Logger.getLogger(GetMapUpdateHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            // Requests from sessions with no bound player are ignored without a reply.
            return;
        }
        try {
            
            int level = wPlayer.getLevel();
            
            //服务器管理器
            ServiceManager manager = ServiceManager.getManager();
            //家园服务
            IHomeService homeService = manager.getHomeService();
            
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            
            //获取用户的家园信息
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            if (playerHomeInfo.getCreateDate() == null) {
                throwException(wPlayer, data);
            }
            
            // The home info already loaded for the gate check is handed to the push, so it is not
            // fetched again.
            homeService.pushPlayerMapUpdate(wPlayer, playerHomeInfo);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex,ex);
            throwException(wPlayer, data);
        }
    }
}
