package com.privelix.empire.world.server.service.base;

/**
 * 比武大会基础业务类
 */
public interface ITrenchMatchService {


    /**
     * 检查比武大会是否开放，注意这里兼容limit时间，即启动后limit时间内不开放
     * @return true：开放中
     */
    boolean isInActivity();

    /**
     * 获取开放日是每周的几
     * @return 返回周几：0代表周日，1代表周一，以此类推
     */
    String getOpenDayOfWeek0();

    /**
     * Reloads the match configuration, which isInActivity and getOpenDayOfWeek0 depend on.
     */
    void reloadConfig();


}
