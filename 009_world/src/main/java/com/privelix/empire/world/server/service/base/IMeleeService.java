/*
 * Declares the melee activity contract: whether it is running, an int countdown, per-player match
 * info, a shared MeleeScore, open days as a String, and a config reload.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.MeleeMatchInfo;
import com.privelix.empire.world.bean.MeleeScore;
import com.privelix.empire.world.player.WorldPlayer;

/**
 * <p>玩家乱斗活动 </p>
 * @ClassName：com.privelix.empire.world.server.service.base.IMeleeService
 */
public interface IMeleeService {

    boolean isInActivity();

    int getActivityCountDown();

    MeleeMatchInfo getPlayerMeleeInfo(WorldPlayer player);

    void checkActivity();

    MeleeScore getMeleeScore();

    String getOpenDayOfWeek0();

    void reloadConfig();
}
