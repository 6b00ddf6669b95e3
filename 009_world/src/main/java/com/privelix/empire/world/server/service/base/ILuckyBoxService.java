/*
 * Declares lucky box operations. A system reward table is initialised and reset daily, and
 * per-player records have their own daily reset. A turn-card draw returns an ItemProbInfo for a
 * player and a type. Free turn counts and the current cost are read per player as ints.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.DailyLuckyBoxReward;
import com.privelix.empire.world.bean.LuckyBoxReward;
import com.privelix.empire.world.bean.PlayerLuckyBoxRecord;
import com.privelix.empire.world.item.ItemProbInfo;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.List;

/**
 * <p>玩家幸运宝箱 </p>
 * @ClassName：com.privelix.empire.world.server.service.base.ILuckyBoxService
 */
public interface ILuckyBoxService {
    void initSysLuckyBoxReward();

    LuckyBoxReward getLuckyBoxRewardById(int id);

    List<LuckyBoxReward> getAllLuckyBoxReward();

    DailyLuckyBoxReward getDailyLuckyBoxReward();

    void resetSysLuckyBoxRewardEveryDay();

    void resetPlayerLuckyBoxRewardEveryDay(WorldPlayer to);

    PlayerLuckyBoxRecord getPlayerLuckyBoxRewardRecord(WorldPlayer player);

    int getFreeTurnCardTimes(WorldPlayer player);

    int getCurTurnCardCost(WorldPlayer player);

    /**
     * Returns an ItemProbInfo describing the result of the player's draw of the given type.
     */
    ItemProbInfo doTurnCard(WorldPlayer player, int type);

    int getOpenLevel();

    void checkReddot(WorldPlayer player);
}
