/*
 * Pushes a home ranking list of the requested type to the player. The level and home-creation
 * gates come first, then the rank type is checked, and the home service does the push. Errors
 * follow the same split used by the other home handlers: rethrow ProtocolExceptions, log and
 * report everything else.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetHomeRankList;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.apache.log4j.Logger;

/**
 * 请求获取家园排行榜的处理器
 *
 */
public class GetHomeRankListHandler extends BaseDataHandler {

    private Logger logger = Logger.getLogger(GetHomeRankListHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        // The cast sits outside the try block, so a request of the wrong type is not caught or
        // logged here.
        GetHomeRankList getHomeRankList = (GetHomeRankList) data;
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
            
            byte rankType = getHomeRankList.getRankType();
            // Only rank types 1, 2 and 3 are accepted. Any other byte is rejected before
            // pushRankList runs.
            if (rankType != 1 && rankType != 2 && rankType != 3) {
                throwException(wPlayer, data);
            }
            
            //推送排行榜
            homeService.pushRankList(wPlayer, rankType);
        } catch (ProtocolException ex) {
            // ProtocolExceptions already carry their message, so they skip the logging below.
            throw ex;
        }catch (Exception ex) {
            // Any other exception is logged with its stack trace and then reported through
            // throwException.
            logger.error(ex,ex);
            throwException(wPlayer, data);
        }
    }

}
