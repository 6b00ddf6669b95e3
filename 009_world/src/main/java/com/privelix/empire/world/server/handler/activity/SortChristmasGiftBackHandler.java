/*
 * Sorts a player's Christmas gift cache, writes it back to Redis and replies with the sorted
 * items. The cache is built for the player id, and sortGift changes its state; that changed state
 * is both stored and sent. The stored copy is the JSON form of the cache, kept in a hash under the
 * Christmas cache key with the player id as field. The items are then split into parallel arrays
 * of item ids and counts for the reply.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.SortChristmasGiftBackOk;
import com.privelix.empire.world.bean.ChristmasCache;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

/**
 * 整理圣诞节送的礼物返回
 * SortChristmasGiftBackHandler.java
 */
public class SortChristmasGiftBackHandler implements IDataHandler {
    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (null == wPlayer){
            return;
        }
        ServiceManager manager = ServiceManager.getManager();
        IRedisService redisService = manager.getRedisService();
        ChristmasCache cache = ChristmasCache.valueOf(wPlayer.getId());
        cache.sortGift();
        // 缓存
        redisService.addHash(ChristmasGiftLotteryConfig.getChristmasCacheKey(), String.valueOf(wPlayer.getId()), JSONObject.fromObject(cache).toString());
        // Index i in both lists describes one item. The lists are filled in the same loop, so they
        // keep the same length and order.
        List<Integer> itemIds = new ArrayList<>();
        List<Integer> itemNums = new ArrayList<>();
        for (ServiceUtils.ParamInfo paramInfo : cache.getItems()) {
            itemIds.add(paramInfo.getKey());
            itemNums.add(paramInfo.getValue());
        }
        SortChristmasGiftBackOk resp = new SortChristmasGiftBackOk();
        resp.setItemId(ServiceUtils.getInts(itemIds));
        resp.setItemNum(ServiceUtils.getInts(itemNums));
        wPlayer.sendData(resp);
    }
}
