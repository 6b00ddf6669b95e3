/*
 * Penalty-kick settings (goal chance, score added on a goal or a miss, and the costs) are loaded
 * once from the operation-parameter service's JSON into a lazily built singleton. getInstance
 * calls init on first use under a class lock. init fills a fresh object and assigns it at the end,
 * so a later init call replaces the settings. With empty JSON every number stays 0 and costs stays
 * an empty list.
 */
package com.privelix.empire.world.activity;

import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

public class PenaltyConfig {

    /**
     * 进球几率
     */
    private int goalInRate;
    /**
     * 进球加活动积分
     */
    private int addScore;
    /**
     * 没进球加活动积分
     */
    private int failAddScore;
    /**
     * 消耗
     */
    private List<ServiceUtils.ParamInfo> costs = new ArrayList<ServiceUtils.ParamInfo>();

    private static PenaltyConfig instance = null;

    public static PenaltyConfig getInstance() {
        // double check
        if (instance == null) {
            synchronized (PenaltyConfig.class) {
                if (instance == null) {
                    init();
                }
            }
        }
        return instance;
    }

    public static void init() {
        PenaltyConfig config = new PenaltyConfig();
        IOperationParamService operationParamService = ServiceManager.getManager().getOperationParamService();
        String penaltyConfigStr = operationParamService.getPenaltyConfig();
        if (StringUtils.isNotEmpty(penaltyConfigStr)) {
            // json-lib's getInt and getString throw when a key is missing, so a partial config
            // aborts init and any earlier instance stays in place.
            JSONObject json = JSONObject.fromObject(penaltyConfigStr);
            config.setGoalInRate(json.getInt("goalInRate"));
            config.setAddScore(json.getInt("addScore"));
            config.setFailAddScore(json.getInt("failAddScore"));
            // The singular key "cost" holds the text that ServiceUtils.parseParam turns into the
            // cost list.
            List<ServiceUtils.ParamInfo> paramInfos = ServiceUtils.parseParam(json.getString("cost"));
            config.setCosts(paramInfos);
        }
        instance = config;
    }

    public int getGoalInRate() {
        return goalInRate;
    }

    public void setGoalInRate(int goalInRate) {
        this.goalInRate = goalInRate;
    }

    public int getAddScore() {
        return addScore;
    }

    public void setAddScore(int addScore) {
        this.addScore = addScore;
    }

    public int getFailAddScore() {
        return failAddScore;
    }

    public void setFailAddScore(int failAddScore) {
        this.failAddScore = failAddScore;
    }

    public List<ServiceUtils.ParamInfo> getCosts() {
        return costs;
    }

    public void setCosts(List<ServiceUtils.ParamInfo> costs) {
        this.costs = costs;
    }

}
