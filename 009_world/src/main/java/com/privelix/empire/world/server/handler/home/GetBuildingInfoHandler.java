/*
 * Returns the extra details of one building in the player's home, found by the x and y given in
 * the request. The request passes gates for the open level, an existing home, a building at that
 * spot and a building config that carries extra info. It then sends the home service's JSON for
 * that building. A gate failure or an unexpected exception is reported back through
 * throwException.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.GetBuildingInfo;
import com.privelix.empire.protocol.data.home.GetBuildingInfoOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import org.apache.log4j.Logger;

/**
 * 请求获取建筑物信息的的处理器
 *
 */
public class GetBuildingInfoHandler extends BaseDataHandler {

    private Logger log = Logger.getLogger(GetBuildingInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
            
            int level = wPlayer.getLevel();
            
            //服务器管理器
            ServiceManager manager = ServiceManager.getManager();
            //家园服务
            IHomeService homeService = manager.getHomeService();
            
            // Players below the home open level get the LEVEL_INSUFFICIENT message.
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            
            //获取用户的家园信息
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            // A null create date is treated as the player having no home yet.
            if (playerHomeInfo.getCreateDate() == null) {
                throwException(wPlayer, data);
            }
            
            GetBuildingInfo getBuildingInfo = (GetBuildingInfo) data;
            
            int x = getBuildingInfo.getX(), y = getBuildingInfo.getY();
            
            HomeMap homeMap = playerHomeInfo.getHomeMap();
            //根据坐标获取建筑
            Building building = homeMap.getBuilding(x, y);
            if (building == null) {
                //没有建筑物
                throwException(wPlayer, data);
            }
            //建筑编号
            int configId = building.getConfigId();
            //根据编号获取家园建造配置
            HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);

            //没有额外信息的建筑，请求这个协议直接抛异常
            if (homeBuilding == null || !homeService.existsExtraInfo(homeBuilding)) {
                // The player id is logged because this request is valid only for buildings whose
                // config has extra info.
                log.error("家园,试图获取没有额外信息的建筑的信息!playerId:" + wPlayer.getId());
                throwException(wPlayer, data);
            }
            

            //获取建筑的额外信息，每个建筑不一样的额外信息。
            String json = homeService.getBuildinExtraInfo(playerHomeInfo, x, y);
            // The reply pairs the requested coordinates with the JSON string from the service.
            GetBuildingInfoOk ok = GetBuildingInfoOk.valueOf(x, y, json);
            wPlayer.sendData(ok);
        } catch (ProtocolException ex) {
            // ProtocolExceptions from the gates are rethrown unchanged, so the general catch below
            // does not replace their specific message.
            throw ex;
        } catch (Exception ex) {
            log.error(ex,ex);
            // Any other failure is logged with its stack trace and answered through throwException
            // without a message key, as the non-level gates are.
            throwException(wPlayer, data);
        }
    }
}
