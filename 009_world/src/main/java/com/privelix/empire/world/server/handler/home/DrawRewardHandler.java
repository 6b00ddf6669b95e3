/*
 * Collects the finished output of one home building at the requested map coordinates and gives it
 * to the player. After the level, home and building checks, every product entry is granted, the
 * building's product map is emptied and its status reset to 0, and the next check date is updated.
 * The client then receives the refreshed building info followed by the list of granted items. Any
 * failure other than a ProtocolException is logged and reported through throwException.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.DrawReward;
import com.privelix.empire.protocol.data.home.DrawRewardOk;
import com.privelix.empire.protocol.data.home.GetBuildingInfoOk;
import com.privelix.empire.world.bean.HomeBuilding;
import com.privelix.empire.world.bean.PlayerHomeInfo;
import com.privelix.empire.world.home.Building;
import com.privelix.empire.world.home.HomeMap;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IHomeService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 收集建筑中产出的物品
 */
public class DrawRewardHandler extends BaseDataHandler {

    Logger log = Logger.getLogger(DrawRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }
        try {
            int level = wPlayer.getLevel(); // 玩家等级
            ServiceManager manager = ServiceManager.getManager();
            IHomeService homeService = manager.getHomeService();
            // 判断等级是否足够
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            if (playerHomeInfo.getCreateDate() == null) {
                throwException(wPlayer, data);
            }

            DrawReward drawReward = (DrawReward) data;
            int x = drawReward.getX();
            int y = drawReward.getY();
            HomeMap homeMap = playerHomeInfo.getHomeMap();
            Building building = homeMap.getBuilding(x, y);
            // Only a building in status 5 can be collected; collection sets it back to 0 below, so
            // a repeated request fails here.
            if (building == null || building.getBuildingStatus() != 5) {
                throwException(wPlayer, data);
            }
            int configId = building.getConfigId();
            HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
            if (homeBuilding == null || !homeService.existsExtraInfo(homeBuilding)) {
                throwException(wPlayer, data);
            }
            Map<Integer, Float> productMap = building.getProductMap();
            int size = productMap.size();
            if (size <= 0) {
                throwException(wPlayer, data);
            }
            // The arrays are sized from the map before iterating, and i fills them in the map's
            // iteration order, so the reply lists items in that order.
            int itemIdArr[] = new int[size];
            int numArr[] = new int[size];
            IPlayerItemService playerItemService = manager.getPlayerItemService();
            int i = 0;
            for (Map.Entry<Integer, Float> entry : productMap.entrySet()) {
                Integer itemId = (Integer) entry.getKey();
                // Produced amounts are floats truncated to whole items, e.g. 3.7 gives 3, and the
                // fraction is lost because the whole map is cleared afterwards.
                int num = entry.getValue().intValue();
                playerItemService.givePlayerItem(wPlayer, itemId, num, 125019);
                itemIdArr[i] = itemId;
                numArr[i++] = num;
            }
            // The map is cleared and the status reset only after all grants have been made.
            productMap.clear();
            building.setBuildingStatus((byte) 0);
            String json = homeService.getBuildinExtraInfo(playerHomeInfo, x, y);
            GetBuildingInfoOk info = GetBuildingInfoOk.valueOf(x, y, json);
            // Building info is sent before DrawRewardOk, so the client gets the new building state
            // first.
            homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
            wPlayer.sendData(info);
            DrawRewardOk ok = DrawRewardOk.valueOf(itemIdArr, numArr);
            wPlayer.sendData(ok);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            log.error(ex, ex);
            throwException(wPlayer, data);
        }
    }

}
