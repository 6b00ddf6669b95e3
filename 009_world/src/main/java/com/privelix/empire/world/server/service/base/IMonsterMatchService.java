/*
 * Declares the monster match activity contract: open days as a String, whether it is running, the
 * BattleAttribute list and a config reload.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.BattleAttribute;

import java.util.List;

/**
 * <p>玩家怪物对决</p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMonsterMatchService
 */
public interface IMonsterMatchService {
    String getOpenDayOfWeek0();

    boolean isInActivity();

    List<BattleAttribute> getBattleAttribute();

    void reloadConfig();
}
