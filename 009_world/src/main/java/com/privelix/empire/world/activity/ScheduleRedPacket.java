/*
 * Per-player scheduled red packet state: a draw count, a map of red packets with a byte flag, an
 * index-to-integer reward map, and a refresh date. There is no factory method, so playerId must be
 * set through its setter. Both maps are created lazily as HashMaps of capacity 4, double-checked
 * under the object's lock.
 */
package com.privelix.empire.world.activity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScheduleRedPacket {
    
    // 玩家id
    private int playerId;
    
    // 抽取次数
    private int drawTimes;
    
    // 红包列表(key: 子充值活动Id, vlue:是否使用)
    private Map<Integer, Byte> redPacketMaps;
    
    // key: 红包索引，value:（0：growIdField, 1:次数）
    private Map<Integer, Integer> rewardIdMap;
    
    // 刷新日期
    private Date refreshDate;
    
    public int getPlayerId() {
        return playerId;
    }
    
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    
    public int getDrawTimes() {
        return drawTimes;
    }
    
    public void setDrawTimes(int drawTimes) {
        this.drawTimes = drawTimes;
    }
    
    /**
     * A packet id absent from the map returns null from get, which is different from a stored flag
     * of 0.
     */
    public Map<Integer, Byte> getRedPacketMaps() {
        if (redPacketMaps == null) {
            synchronized (this) {
                if (redPacketMaps == null) {
                    redPacketMaps = new HashMap<>(4);
                }
            }
        }
        return redPacketMaps;
    }
    
    public void setRedPacketMaps(Map<Integer, Byte> redPacketMaps) {
        this.redPacketMaps = redPacketMaps;
    }
    
    public Date getRefreshDate() {
        return refreshDate;
    }
    
    public void setRefreshDate(Date refreshDate) {
        this.refreshDate = refreshDate;
    }
    
    public Map<Integer, Integer> getRewardIdMap() {
        if (rewardIdMap == null) {
            synchronized (this) {
                if (rewardIdMap == null) {
                    rewardIdMap = new HashMap<>(4);
                }
            }
        }
        return rewardIdMap;
    }
    
    public void setRewardIdMap(Map<Integer, Integer> rewardIdMap) {
        this.rewardIdMap = rewardIdMap;
    }
}
