/*
 * Declares mining operations. A PlayerMining record is fetched by id, and boolean checks run
 * before items are added or removed. Add and remove take player, item, count and ore type, and
 * separate methods log mining and transactions.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.Tool;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.bean.TransactionLog;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Map;

/**
 * <p>玩家角色的挖矿接口</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMiningService
 */
public interface IMiningService {
    PlayerMining getPlayerMining(int id);

    /**
     * 检查镐子的时间是否过期 并做出处理
     * @param mining
     * @return
     */
    PlayerMining checkMining(PlayerMining mining);


    boolean isEnoughBag(PlayerMining mining);
    /**
     * 判断能否正常添加所有的 道具id
     * @param itemId
     * @param items
     * @return
     */
    boolean canAddItem(int itemId, Map<Integer, Integer> items);

    /**
     * Overloads canAddItem: one form checks an item id against a map, this one a PlayerMining
     * against a map.
     */
    boolean canAddItem(PlayerMining mining, Map<Integer, Integer> itemcal);

    /**
     * This method and removeItem report success as a boolean, so callers must check for a false
     * return.
     */
    boolean addItem(int playerId, int itemId, int count,int oreType);

    ToolTreasure getToolTreasureByItemId(int itemId);

    void addMiningLog(PlayerMining mining, int itemId, long curTime, int oreType, int key, int count);

    /**
     * 减少道具id
     * @return
     */
    boolean removeItem(int playerId, int itemId, int count,int oreType);
    boolean canRemoveItem(int itemId, Map<Integer, Integer> items);


    Tool getToolById(int id);

    void sendMiningMes(PlayerMining playerMining, WorldPlayer player);

    void addTransactionLog(int itemId, TransactionLog transactionLog);
}
