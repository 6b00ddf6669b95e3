/*
 * Per-player record of command red packet state: the command used, its use count and last use
 * date, a red packet map, a reward map and a refresh date. valueOf builds it with only the player
 * id set. Each map is created empty on its first get, double-checked under a lock on the record,
 * so callers can add entries without a null check. The setters replace a map outright, and later
 * gets return whatever was set.
 */
package com.privelix.empire.world.activity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CommandRedPacket {
    
    // 玩家id
    private int playerId;
    
    /**
     * <p>
     * 使用兑换码
     */
    private String command;
    
    /**
     * <p>
     * 使用次数
     */
    private int useTimes;
    
    /**
     * <p>
     * 最近使用日期
     */
    private Date lastUseDate;
    
    // 红包列表(key: 子充值活动Id, vlue:是否使用)
    private Map<Integer, Byte> redPacketMaps;
    
    // key: 红包索引，value:（0：growIdField, 1:次数）
    private Map<Integer, Integer> rewardIdMap;
    // 刷新日期
    private Date refreshDate;
    
    /**
     * Leaves command and both dates null and useTimes at 0; the maps come into being through their
     * getters.
     */
    public static CommandRedPacket valueOf(int playerId) {
        CommandRedPacket commandPacket = new CommandRedPacket();
        commandPacket.playerId = playerId;
        
        return commandPacket;
    }
    
    public int getPlayerId() {
        return playerId;
    }
    
    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }
    
    public String getCommand() {
        return command;
    }
    
    public void setCommand(String command) {
        this.command = command;
    }
    
    public int getUseTimes() {
        return useTimes;
    }
    
    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }
    
    public Date getLastUseDate() {
        return lastUseDate;
    }
    
    public void setLastUseDate(Date lastUseDate) {
        this.lastUseDate = lastUseDate;
    }
    
    public Map<Integer, Byte> getRedPacketMaps() {
        // The outer check skips the lock once the map exists; the inner check stops two threads
        // that both saw null from each creating a map and one thread's entries being lost.
        if (redPacketMaps == null) {
            synchronized (this) {
                if (redPacketMaps == null) {
                    redPacketMaps = new HashMap<>();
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
    
    /**
     * Same lazy creation as getRedPacketMaps, with its own null check, so each map is created
     * independently of the other.
     */
    public Map<Integer, Integer> getRewardIdMap() {
        if (rewardIdMap == null) {
            synchronized (this) {
                if (rewardIdMap == null) {
                    rewardIdMap = new HashMap<>();
                }
            }
        }
        return rewardIdMap;
    }
    
    public void setRewardIdMap(Map<Integer, Integer> rewardIdMap) {
        this.rewardIdMap = rewardIdMap;
    }
}
