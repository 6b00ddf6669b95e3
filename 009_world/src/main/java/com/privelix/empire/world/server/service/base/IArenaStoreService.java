package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.ArenaStore;
import com.privelix.empire.world.bean.PlayerArenaStore;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * 角斗场商店服务接口。
 *
 */
public interface IArenaStoreService {
    /**
     * 取得玩家的角斗场商店数据。
     * @param player 玩家。
     * @return 角斗场商店数据
     * @throws Throwable
     */
    public PlayerArenaStore getPlayerStore(WorldPlayer player) throws Throwable;

    /**
     * 刷新玩家的角斗商店内容。
     * @param player 玩家。
     * @throws Throwable
     */
    public void refreshPlayerStore(WorldPlayer player) throws Throwable;

    /**
     * 购买角斗商品。
     * @param player 玩家。
     * @param id 商品ID。
     * @throws Throwable
     */
    public void buyArenaStore(WorldPlayer player, int id) throws Throwable;

    /**
     * 取得商品信息。
     * @param id 商品ID。
     * @return 商品信息。
     */
    public ArenaStore getArenaStore(int id);

    /**
     * 取得所有商品信息。
     * @return 所有商品信息。
     */
    public List<ArenaStore> getAllArenaStores();
}
