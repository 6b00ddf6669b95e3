/*
 * Holds three day-count thresholds for a returning-player activity. They default to 7, 5 and 30
 * and are replaced by values from the operation-param service JSON when that string is non-empty.
 * getInstance calls init once, lazily. Calling init directly builds and publishes a new instance,
 * which works as a reload.
 */
package com.privelix.empire.world.activity;

import com.privelix.empire.world.server.service.factory.ServiceManager;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * 老用户回归活动配置类
 */
public class UserBackActivityConfig {
    /** 超过角色创建时间的天数限制 */
    private int limitDay = 7;
    /** 已多久未登录天数限制 */
    private int lastDay = 5;
    /** 活动结束前多少天显示活动标签 */
    private int intervalDay = 30;

    private static UserBackActivityConfig instance = null;
    public static UserBackActivityConfig getInstance(){
        if (instance == null){
            // Locks on ChristmasGiftConfig's class object, so this lazy init shares that monitor
            // with any code that synchronizes on the same class.
            synchronized (ChristmasGiftConfig.class){
                if (instance == null){
                    init();
                }
            }
        }
        return instance;
    }

    public static void init(){
        UserBackActivityConfig config = new UserBackActivityConfig();
        String rawConfig = ServiceManager.getManager().getOperationParamService().getUserBackActivityConfig();
        // When JSON is present, all three keys are required. If getInt fails, the exception
        // propagates and the current instance stays as it was.
        if (StringUtils.isNotEmpty(rawConfig)) {
            JSONObject json = JSONObject.fromObject(rawConfig);
            config.limitDay = json.getInt("limitDay");
            config.lastDay = json.getInt("lastDay");
            config.intervalDay = json.getInt("intervalDay");
        }
        instance = config;
    }

    public int getLimitDay() {
        return limitDay;
    }


    public int getLastDay() {
        return lastDay;
    }


    public int getIntervalDay() {
        return intervalDay;
    }
}
