/*
 * Declares the integral contract. It provides config lookups by level or id and a property map
 * derived from a point total. It also covers task awards over a collection of players, per-player
 * checks and updates, and record history by player id.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.Integral;
import com.privelix.empire.world.bean.IntegralRecord;
import com.privelix.empire.world.player.WorldPlayer;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>玩家积分系统</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IIntegralService
 */
public interface IIntegralService {


    Integral getIntegralByLevel(int level);

    Map<Integer, Integer> getAddProperty(int point);

    void awardTask(Collection<WorldPlayer> value);

    void checkAward(WorldPlayer player);

    List<Integral> getAllIntegrals();

    void updateIntegral(WorldPlayer player, int id, int count, int point);

    Integral getIntegeralById(int id);

    List<IntegralRecord> getRecord(int playerId);

    void init();
}
