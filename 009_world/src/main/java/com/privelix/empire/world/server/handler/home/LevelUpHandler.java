/*
 * Starts the upgrade of one building in the player's own home. The request must pass, in order:
 * the open level, a created home, at least one free servant, an existing building at the given
 * coordinates, an idle building status, and a building config that has a next level and passes
 * canUpgrade. Then every material cost is checked before any is deducted. The building gets a
 * finish date of now plus the configured seconds and status 2, the client receives the duration
 * and coordinates, and updateNextCheckDate is called so the home's next check time accounts for
 * the new finish date.
 */
package com.privelix.empire.world.server.handler.home;

import com.privelix.empire.protocol.data.home.LevelUp;
import com.privelix.empire.protocol.data.home.LevelUpOk;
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

import java.util.Date;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;

/**
 *
 * 家园建筑升级
 *
 */
public class LevelUpHandler extends BaseDataHandler {

    private Logger logger = Logger.getLogger(LevelUpHandler.class);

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
            if (level < homeService.getOpenLevel()) {
                throwException(wPlayer, data, "LEVEL_INSUFFICIENT");
            }
            //判断自己是否创建家园了
            PlayerHomeInfo playerHomeInfo = homeService.getPlayerHomeInfo(wPlayer);
            if (playerHomeInfo.getCreateDate() == null) {
                //没创建
                throwException(wPlayer, data);
            }

            //需要有闲置的仆人
            int freeServantNum = homeService.getFreeServantNum(playerHomeInfo);
            // An upgrade occupies a servant, so zero free servants is logged with the player id
            // and rejected.
            if (freeServantNum <= 0) {
                logger.error("家园-没有空闲的佣人!playerId:" + wPlayer.getId());
                throwException(wPlayer, data);
            }

            LevelUp levelUp = (LevelUp) data;
            int xTarget = levelUp.getxTarget();
            int yTarget = levelUp.getyTarget();

            //获取该建筑
            HomeMap homeMap = playerHomeInfo.getHomeMap();
            // The building is looked up by the client-supplied coordinates; a missing building is
            // logged and rejected.
            Building building = homeMap.getBuilding(xTarget, yTarget);
            if (building == null) {
                logger.error("升级的建筑不存在!x:" + xTarget + "\tyTarget:" + yTarget);
                throwException(wPlayer, data);
            }

            byte buildingStatus = building.getBuildingStatus();
            // Only status 0 is accepted; any other value means building, upgrading or decoration,
            // and is refused.
            if (buildingStatus != 0) {
                //建造中或者升级中或者装饰
                throwException(wPlayer, data);
            }

            int configId = building.getConfigId();
            HomeBuilding homeBuilding = homeService.getHomeBuilding(configId);
            // An unknown config or a next-level id of -1 (already at the top level) both end the
            // request.
            if (homeBuilding == null || homeBuilding.getLevelUpBuildingId() == -1) {
                //检查不存在
                //最大等级
                throwException(wPlayer, data);
            }

            //检查能否升级
            boolean canUpgrade = homeService.canUpgrade(playerHomeInfo, homeBuilding);
            if (!canUpgrade) {
                //不符
                throwException(wPlayer, data);
            }

            IPlayerItemService playerItemService = manager.getPlayerItemService();
            //检查材料数量
            Map<Integer, Integer> levelUpCost = homeBuilding.getLevelUpCost();
            // All costs are checked in a first pass so that a shortage of any one item rejects the
            // upgrade before anything has been taken.
            for (Map.Entry<Integer, Integer> entry : levelUpCost.entrySet()) {
                int itemId = entry.getKey();
                int num = entry.getValue();
                if (!playerItemService.enoughByItemId(wPlayer, itemId, num)) {
                    throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
                }
            }

            //扣除材料
            for (Map.Entry<Integer, Integer> entry : levelUpCost.entrySet()) {
                int itemId = entry.getKey();
                int num = entry.getValue();
                playerItemService.usePlayerItemByItemId(wPlayer, itemId, num, 125010);
            }

            //升级
            int levelUpNeedSecond = homeBuilding.getLevelUpNeedSecond();

            //升级完成时间
            Date now = new Date();
            // The finish time is now plus the configured duration; for example, 3600 seconds sets
            // it one hour from now.
            Date levelUpFinishDate = DateUtils.addSeconds(now, levelUpNeedSecond);
            building.setFinishChangeDate(levelUpFinishDate);
            //更新建筑状态
            building.setBuildingStatus((byte) 2);

            //返回
            LevelUpOk levelUpOk = LevelUpOk.valueOf(levelUpNeedSecond, xTarget, yTarget);
            wPlayer.sendData(levelUpOk);

            //更新家园信息监听器
            homeService.updateNextCheckDate(wPlayer, playerHomeInfo);
        } catch (ProtocolException ex) {
            throw ex;
        } catch (Exception ex) {
            // Unexpected failures are logged and reported with UNKNOWN_ERROR_MESSAGE, while
            // protocol errors raised by the checks are rethrown as they are.
            logger.error(ex, ex);
            throwException(wPlayer, data, "UNKNOWN_ERROR_MESSAGE");
        }
    }

}
