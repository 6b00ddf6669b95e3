/*
 * Configuration holder for command red packets: a lookup from command text to activity id, a
 * per-red-packet integer map, a per-level total-amount map, a use count and a countdown. Each map
 * getter creates an empty HashMap with initial capacity 4 on first call, double-checked under the
 * object's lock, so getters return null only if a setter stored null. Nothing here loads or checks
 * the values; they come from whatever code calls the setters or fills the maps.
 */
package com.privelix.empire.world.activity;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Description: 兑换码红包配置
 * </p>
 */
public class CommandRedPacketConfig {
    
    /**
     * <p>
     * 兑换码id字典(key:兑换码,value:活动id)
     */
    private Map<String, Integer> idMap;
    
    /**
     * An unknown command gives null from get rather than 0, so callers that unbox the activity id
     * must check for it first.
     */
    public Map<String, Integer> getIdMap() {
        if (idMap == null) {
            synchronized (this) {
                if (idMap == null) {
                    idMap = new HashMap<>(4);
                }
            }
        }
        return idMap;
    }
    
    public void setIdMap(Map<String, Integer> idMap) {
        this.idMap = idMap;
    }
    
    /**
     * <p>
     * key: 红包id, value:(0: 等级下限， 1:战斗力下限， 2:vip等级下限, 3:红包权重)
     */
    private Map<Integer, Integer> weightMap;
    
    // 使用次数
    private int useTimes;
    
    // 使用的倒计时
    private int countDown;
    
    public Map<Integer, Integer> getWeightMap() {
        if (weightMap == null) {
            synchronized (this) {
                if (weightMap == null) {
                    weightMap = new HashMap<>(4);
                }
            }
        }
        return weightMap;
    }
    
    public void setWeightMap(Map<Integer, Integer> weightMap) {
        this.weightMap = weightMap;
    }
    
    public int getUseTimes() {
        return useTimes;
    }
    
    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }
    
    public int getCountDown() {
        return countDown;
    }
    
    public void setCountDown(int countDown) {
        this.countDown = countDown;
    }
    
    /**
     * <p>
     * key: 等级，value:红包总金额
     */
    private Map<Integer, Integer> rewardMap;
    
    /**
     * A level with no entry returns null from get, so totals exist only for levels that were
     * explicitly put.
     */
    public Map<Integer, Integer> getRewardMap() {
        if (rewardMap == null) {
            synchronized (this) {
                if (rewardMap == null) {
                    rewardMap = new HashMap<>(4);
                }
            }
        }
        return rewardMap;
    }
    
    public void setRewardMap(Map<Integer, Integer> rewardMap) {
        this.rewardMap = rewardMap;
    }
}
