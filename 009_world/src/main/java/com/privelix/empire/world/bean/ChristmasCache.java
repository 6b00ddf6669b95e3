/*
 * Per-player Christmas state, a point total and a list of item id and count pairs, stored as JSON
 * in a Redis hash under a server-specific key, with the player id as the field. valueOf reads and
 * decodes it and returns a fresh empty cache when there is no entry. sortGift rewrites items in
 * place.
 */
package com.privelix.empire.world.bean;

import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class ChristmasCache {
    private int integration = 0;

    private List<ParamInfo> items = new ArrayList<>();

    public static ChristmasCache valueOf(int playerId) {
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        String rawStr = redisService.getHashValue(ChristmasGiftLotteryConfig.getChristmasCacheKey(), String.valueOf(playerId));
        if (StringUtils.isEmpty(rawStr)) {
            return new ChristmasCache();
        }

        JSONObject json = JSONObject.fromObject(rawStr);
        // The class map tells json-lib to build ParamInfo objects for the items array; without it
        // the list elements would not come back as ParamInfo.
        Map<String, Class> classMap = new HashMap<>();
        classMap.put("items", ParamInfo.class);

        return (ChristmasCache) JSONObject.toBean(json, ChristmasCache.class, classMap);
    }

    public int getIntegration() {
        return integration;
    }

    public void setIntegration(int integration) {
        this.integration = integration;
    }

    public List<ParamInfo> getItems() {
        return items;
    }

    public void setItems(List<ParamInfo> items) {
        this.items = items;
    }

    public void sortGift() {
        List<ParamInfo> sortedItems = new ArrayList<>();
        Map<Integer, Integer> stackItems = new HashMap<>();
        // Entries whose item id the item service does not know are dropped. Items with stack 0
        // stay one entry each, while stackable ones are summed by id; two entries of id 7 with
        // counts 2 and 3 become one entry of 7 with 5.
        for (ParamInfo paramInfo : this.items) {
            Item item = ServiceManager.getManager().getItemService().getItemById(paramInfo.getKey());
            if (item != null) {
                if (item.getStack() == 0) {
                    sortedItems.add(paramInfo);
                } else {
                    stackItems.merge(paramInfo.getKey(), paramInfo.getValue(), (x, y) -> x + y);
                }
            }
        }

        for (Map.Entry<Integer, Integer> entry : stackItems.entrySet()) {
            ParamInfo paramInfo = new ParamInfo();
            paramInfo.setKey(entry.getKey());
            paramInfo.setValue(entry.getValue());
            sortedItems.add(paramInfo);
        }

        // List.sort is stable, so unstackable entries that share an id keep their order relative
        // to each other.
        sortedItems.sort(Comparator.comparingInt(ParamInfo::getKey));

        this.items = sortedItems;
    }
}
