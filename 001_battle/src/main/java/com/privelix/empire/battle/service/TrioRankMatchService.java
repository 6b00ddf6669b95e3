/*
 * Loads the rank-match level table from a JSON array and keeps it as a map from row id to
 * TrioRankMatchConfig. A new map is built in full and swapped in only after every row converts. If
 * anything fails, the error is logged and the earlier map stays, or null if none ever loaded.
 */
package com.privelix.empire.battle.service;

import com.privelix.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 跨服排位赛-等级配置文件
 */
public class TrioRankMatchService {
    private Logger log = Logger.getLogger(TrioRankMatchService.class);
    /**
     * 排位赛等级配置数据存储
     */
    private Map<Integer, TrioRankMatchConfig> configMap = null;

    public void init(String baseData) {
        try {
            // Each element is read as a generic map and then converted to the config class row by
            // row.
            List<Map<Integer, TrioRankMatchConfig>> integralList = JsonUtil.readValue(baseData, List.class);
            Map<Integer, TrioRankMatchConfig> newConfigMap = new HashMap<>();
            TrioRankMatchConfig integral;
            for (Map<Integer, TrioRankMatchConfig> integralInfo : integralList) {
                integral = JsonUtil.readValue(integralInfo, TrioRankMatchConfig.class);
                // A duplicate id overwrites the earlier row.
                newConfigMap.put(integral.getId(), integral);
            }
            this.configMap = newConfigMap;
        } catch (Exception e) {
            // After a failure configMap keeps its earlier value.
            log.error("", e);
        }
    }


    TrioRankMatchConfig getTrioRankMatchConfigById(int id) {
        // Needs one successful init first: before that configMap is null and this throws
        // NullPointerException. Returns null for an unknown id.
        return configMap.get(id);
    }

}
