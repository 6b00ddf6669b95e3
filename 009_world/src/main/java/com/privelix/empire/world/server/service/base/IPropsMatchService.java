/*
 * Props matching activity: a boolean in-activity check, a String open-day value and a config
 * reload.
 */
package com.privelix.empire.world.server.service.base;

public interface IPropsMatchService {

    boolean isInActivity();

    String getOpenDayOfWeek0();

    void reloadConfig();

}
