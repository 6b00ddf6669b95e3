/*
 * Stores each player's map position in a per-player PlayerNeighbor record held in the cache. A
 * recorded position sets both the saved and the current coordinates and clears any wander expiry,
 * while a wander position moves only the current coordinates and sets an expiry time from
 * operation config. Both paths first look the player up through ServiceManager, create the
 * neighbor record on first use, write it back, then push the player's social info to Redis. The
 * remaining methods pass prices and timings straight through from operation config.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.INeighborService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.NeighborService")
public class NeighborService implements INeighborService {

    private Logger logger = Logger.getLogger(NeighborService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    private ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.BasePlayerService")
    private IPlayerService playerService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.ButtonInfoService")
    private IButtonInfoService buttonInfoService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;

    /**
     * 记录邻邻地图RECORD坐标
     * @param playerId
     * @param lat
     * @param lon
     * @throws Throwable
     */
    @Override
    public void recordPlayerCoordinate(int playerId, double lat, double lon,String key) throws Throwable {
        // An unknown player is logged and ignored, so no neighbor record is created or changed.
        ServiceManager manager = ServiceManager.getManager();
        Player player = manager.getPlayerService().getPlayerById(playerId);
        if (player == null) {
            logger.error("worldPlayer is null,playerId is:  " + playerId);
            return;
        }
        PlayerNeighbor playerNeighbor = getPlayerNeighbor(playerId);
        // Coordinates are stored as the text form of the double, so 31.25 becomes "31.25".
        String latStr = String.valueOf(lat);
        String lonStr = String.valueOf(lon);
        // The saved and current positions are set to the same point, and clearing the wander
        // expiry ends any active wander.
        playerNeighbor.setRecordLat(latStr);
        playerNeighbor.setRecordLon(lonStr);
        playerNeighbor.setLat(latStr);
        playerNeighbor.setLon(lonStr);
        playerNeighbor.setClientKey(key);
        playerNeighbor.setWanderOverdulDate(null);
        // Stamped with the JVM clock, not the Redis game time.
        playerNeighbor.setUpdateLocationDate(new Date());
        cacheService.update(playerNeighbor);
        manager.getPlayerService().updatePlayerSocialInfoToRedis(player);
    }

    /**
     * 记录邻邻地图WANDER坐标
     * @param playerId
     * @param lat
     * @param lon
     * @throws Throwable
     */
    @Override
    public void recordPlayerWanderCoordinate(int playerId, double lat, double lon) throws Throwable {
        ServiceManager manager = ServiceManager.getManager();
        Player player = manager.getPlayerService().getPlayerById(playerId);
        if (player == null) {
            logger.error("worldPlayer is null,playerId is:  " + playerId);
            return;
        }
        // 计算过期时间
        Date overdueDate = DateUtils.addSeconds(new Date(), getWanderKeepSecond());
        // 更新数据到数据库
        PlayerNeighbor playerNeighbor = getPlayerNeighbor(playerId);
        // Only the current coordinates move; the saved coordinates and the client key stay as they
        // were. The expiry is now plus the configured keep seconds, so 3600 gives one hour from
        // now on the JVM clock.
        playerNeighbor.setLat(String.valueOf(lat));
        playerNeighbor.setLon(String.valueOf(lon));
        playerNeighbor.setWanderOverdulDate(overdueDate);
        cacheService.update(playerNeighbor);

        manager.getPlayerService().updatePlayerSocialInfoToRedis(player);


    }

    @Override
    public PlayerNeighbor getPlayerNeighbor(int playerId) throws Throwable {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("playerId", playerId);
        // Looks up by the playerId field. When no record exists, one holding only the player id is
        // added, and the instance the cache returns is used.
        PlayerNeighbor playerNeighbor = (PlayerNeighbor) cacheService.getBean(PlayerNeighbor.class, param);
        if (playerNeighbor == null) {
            PlayerNeighbor data = new PlayerNeighbor();
            data.setPlayerId(playerId);
            playerNeighbor = (PlayerNeighbor) cacheService.addBeanByPlayerOnly(data, playerId);

        }
        return playerNeighbor;
    }

    @Override
    public int getWanderPrice() {
        // The value comes straight from operation config on every call, with no caching here.
        return operationParamService.getNeighborWanderPrice();
    }

    @Override
    public int getWanderKeepSecond() {
        // Given in seconds, as recordPlayerWanderCoordinate uses it to compute the expiry.
        return operationParamService.getNeighbourWanderKeepSecond();
    }

    @Override
    public int getUploadLocationCd() {
        return operationParamService.getUploadLocationCd();
    }

    @Override
    public int getUploadLocationPrice() {
        return operationParamService.getUploadLocationPrice();
    }
}
