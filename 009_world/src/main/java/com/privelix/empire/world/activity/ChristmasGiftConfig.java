/*
 * Loads the Christmas gift lottery settings once from the operation-parameter service's JSON and
 * exposes them through a lazily built singleton. getInstance runs init on first use under a class
 * lock. init fills a fresh object and publishes it only at the end, so calling init again swaps in
 * a reloaded copy. With empty JSON every field keeps its default: empty lists, a null base and
 * null dates, so the display and free-count methods fall back to raw values and the show window
 * reads as closed. Lottery types serve as zero-based indexes into the integration and consume
 * lists.
 */
package com.privelix.empire.world.activity;

import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

/**
 * Christmas Gift Lottery Config
 */
public class ChristmasGiftConfig {
    /**
     * 每种类型Christmas Gift抽奖的能量
     */
    private List<Integer> integration = new ArrayList<Integer>();
    /**
     * 每种Christmas Gift的消费道具
     */
    private List<ServiceUtils.ParamInfo> consume = new ArrayList<ServiceUtils.ParamInfo>();
    /**
     * 展示能量= 账号能量 % baseIntegration
     */
    private Integer baseIntegration = null;
    /**
     * 展示开始时间
     */
    private Date startDate = null;
    /**
     * 展示结束时间
     */
    private Date endDate = null;

    private static ChristmasGiftConfig instance = null;

    public static ChristmasGiftConfig getInstance() {
        if (instance == null) {
            synchronized (ChristmasGiftConfig.class) {
                if (instance == null) {
                    init();
                }
            }
        }
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static void init() {
        ChristmasGiftConfig config = new ChristmasGiftConfig();
        String json = ServiceManager.getManager().getOperationParamService().getChristmasGiftConfig();
        if (StringUtils.isNotEmpty(json)) {
            // Puts '@' before every quoted value that starts with '[', so json-lib keeps
            // integration and consume as text; the marker is stripped again before each is parsed.
            json = json.replace("\"[", "\"@[");
            JSONObject param = JSONObject.fromObject(json);
            config.setBaseIntegration(param.getInt("baseIntegration"));
            config.setStartDate(DateUtil.parse(param.getString("startDate")));
            config.setEndDate(DateUtil.parse(param.getString("endDate")));
            String s = param.getString("integration");
            // Example: the stored text "@[10,20]" becomes [10,20], so integration is [10,20] and
            // getIntegration(1) returns 20.
            Integer[] integrations = (Integer[]) JSONArray.fromObject(s.replaceAll("@", "")).toArray(new Integer[0]);
            config.setIntegration(Arrays.asList(integrations));
            List<ServiceUtils.ParamInfo> consumes = ServiceUtils.parseParam(param.getString("consume").replace("@", ""));
            config.setConsume(consumes);
        }
        // Assigned only after parsing succeeds, so a parse exception leaves any earlier instance
        // in place.
        instance = config;
    }

    /**
     * Example: base 100 and server value 250 give 50; a null or zero base returns the value
     * unchanged, which also avoids a division by zero.
     */
    public int getDisplayServerIntegration(int serverIntegration) {
        return baseIntegration == null || baseIntegration == 0 ? serverIntegration : serverIntegration
                % baseIntegration;
    }

    /**
     * lotteryType is a zero-based list index; a type past the end, or any type on the empty
     * default list, throws IndexOutOfBoundsException.
     */
    public ServiceUtils.ParamInfo getConsume(int lotteryType) {
        return consume.get(lotteryType);
    }

    public int getIntegration(int lotteryType) {
        return integration.get(lotteryType);
    }

    /**
     * Both bounds are strict, so a time exactly at start or end counts as outside, and null dates
     * always give false.
     */
    public boolean isInShowTime() {
        Date now = new Date();
        return startDate != null && endDate != null && startDate.before(now) && endDate.after(now);
    }

    /**
     * Needs the window open now and the activity's end time strictly between startDate and
     * endDate.
     */
    public boolean displayActivity(ActivityInfo activityInfo) {
        return isInShowTime() && startDate.before(activityInfo.getEndTime())
                && endDate.after(activityInfo.getEndTime());
    }

    /**
     * Example: base 100, server 250, used 1, today 3 gives 250/100 = 2, minus 1 is 1, plus 3 is 4;
     * using more than was earned clamps to 0, leaving only today's count.
     */
    public int getPlayerFreeCount(int serverIntegration, int usedGivenFreeCount, int todayFreeCount) {
        if (baseIntegration == null || baseIntegration == 0) {
            return todayFreeCount;
        }
        int leaveFreeCount = serverIntegration / baseIntegration - usedGivenFreeCount;
        if (leaveFreeCount < 0) {
            leaveFreeCount = 0;
        }
        return leaveFreeCount + todayFreeCount;
    }

    public List<Integer> getIntegration() {
        return integration;
    }

    public void setIntegration(List<Integer> integration) {
        this.integration = integration;
    }

    public List<ServiceUtils.ParamInfo> getConsume() {
        return consume;
    }

    public void setConsume(List<ServiceUtils.ParamInfo> consume) {
        this.consume = consume;
    }

    public Integer getBaseIntegration() {
        return baseIntegration;
    }

    public void setBaseIntegration(Integer baseIntegration) {
        this.baseIntegration = baseIntegration;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
