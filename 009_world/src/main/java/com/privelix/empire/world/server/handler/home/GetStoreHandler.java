/*
 * Pushes the contents of the player's home storage to the client. The request passes only if the
 * player meets the home open level and has created a home (non-null create date). The push itself
 * is delegated to the home service, and this handler sends nothing else. Unexpected exceptions are
 * logged and reported as a generic error, while protocol errors pass through unchanged.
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
 *
 * 获取家园存放的物品
 *
 */
public class GetStoreHandler extends BaseDataHandler {

    private Logger logger = Logger.getLogger(GetStoreHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
            //检查等级是否达到家园开放等级
            int level = wPlayer.getLevel();

            //直接拿该玩家的家园信息
            ServiceManager manager = ServiceManager.getManager();
            IHomeService homeService = manager.getHomeService();
            // The level check comes before the home lookup, so players under the open level are
            // refused with LEVEL_INSUFFICIENT before any home data is read.
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            //判断自己是否创建家园了
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            if (playerHomeInfo.getCreateDate() == null) {
                //没创建
                throwException(wPlayer, data);
            }

            //推送家园存放的物品
            homeService.pushPlayerHomeStore(wPlayer, playerHomeInfo);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            logger.error(ex, ex);
            throwException(wPlayer, data);
        }
    }

}
