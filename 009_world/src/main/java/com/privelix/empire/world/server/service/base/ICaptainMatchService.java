/*
 * Contract for the weekly match activity: an open-day String, an in-activity check, a
 * BattleAttribute list and a config reload.
 */
package com.privelix.empire.world.server.service.base;

import com.privelix.empire.world.bean.BattleAttribute;

import java.util.List;

public interface ICaptainMatchService {

    // 获取本周开启的星期
    String getOpenDayOfWeek0();

    // 当前是否处于周勇闯冠军赛活动
    boolean isInActivity();

    List<BattleAttribute> getBattleAttribute();

    void reloadConfig();
}
