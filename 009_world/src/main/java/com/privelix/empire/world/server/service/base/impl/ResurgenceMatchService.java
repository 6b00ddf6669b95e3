/*
 * A one-second scheduled check takes the game clock from Redis and, once per minute, rebuilds the
 * day's resurgence match window from the configured open days and open-time range. It announces
 * the start and end minutes to players. The clock, the last-seen second and the window sit in
 * static volatile fields shared by every instance, so isInActivity answers from the latest tick
 * without querying Redis. getNowDate and getActivity build these values lazily for calls made
 * before the first tick, and reloadConfig recomputes the window right away. A null open-days
 * setting makes the job return without touching any state.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.world.server.service.base.IIntegralService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IResurgenceMatchService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.ChatService;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 复活赛服务
 */
@Component("com.privelix.empire.world.server.service.base.impl.ResurgenceMatchService")
public class ResurgenceMatchService implements IResurgenceMatchService {
    private Log logger = LogFactory.getLog(ResurgenceMatchService.class);

    @Autowired
    @Qualifier("com.privelix.redis.service.impl.RedisService")
    private IRedisService redisService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.IntegralService")
    private IIntegralService integralService;


    /**
     * Second-of-minute recorded by is0Second on the previous tick; it starts at 0.
     */
    private static volatile int recordSecond = 0;

    /**
     * Game time from Redis, overwritten on every tick of checkActivity.
     */
    private static volatile Date nowDate = null;

    /**
     * Current day's window; it is replaced, never mutated, so readers see either the old Activity
     * or the new one.
     */
    private static volatile Activity activity = null;

    /**
     * 判断当前是否在复活赛的有效期间
     *
     * @return boolean
     */
    @Override
    public boolean isInActivity() {
        // The window is fetched first, which may build it from the clock if no tick has run yet;
        // after that, both checks use stored values only.
        Activity activity = getActivity();
        Date now = getNowDate();
        return activity.isInActivity(now);
    }

    /**
     * 获取从配置中获取的周几（逗号分割）
     *
     * @return String 0,1,2,3,4,5,6（周日到周六）
     */
    @Override
    public String getOpenDayOfWeek0() {
        // Returned as stored; null means the match is not configured, and checkActivity then does
        // nothing.
        return operationParamService.getResurgenceMatchOpenDayOfWeek();
    }

    /**
     * 定时检查活动是否开启或者关闭
     */
    @Scheduled(cron = "0/1 * * * * ?")
    private void checkActivity() {
        // Logs at info level on every tick for as long as the setting stays unset.
        if (null == this.getOpenDayOfWeek0()) {
            logger.info("\u590d\u6d3b\u8d5b\u5f00\u653e\u7684\u65f6\u95f4:resurgenceMatchOpenDayOfWeek \u672a\u914d\u7f6e\uff01");
            return;
        }
        // The clock is read on every tick, including ticks that are not rollovers, so nowDate
        // stays current for isInActivity between rollovers.
        setNowDate();
        Date now = getNowDate();
        // All later work happens only on the tick whose second value is lower than the previous
        // one.
        if (!is0Second(now)) {//0秒时触发
            return;
        }
        // The window is rebuilt before the checks, so a day change or an edited setting affects
        // the same minute's notices.
        initActivity(now);//更新活动
        Activity activity = getActivity();
        if (activity.isActivityStart(now)) {
            String content = GameMessageService.getGameMessage("", "RESURGENCE_MATCH_START");
            sendBoardcast(content);
        }
        // Not an else branch: start and end are judged separately.
        if (activity.isActivityEnd(now)) {
            String content = GameMessageService.getGameMessage("", "RESURGENCE_MATCH_END");
            sendBoardcast(content);
        }
    }

    /**
     * 赛事开始与结束，向用户发送系统公告
     *
     * @param gameMsg
     */
    private void sendBoardcast(String gameMsg) {
        ServiceManager manager = ServiceManager.getManager();
        ChatService chatService = manager.getChatService();
        chatService.sendBroad(gameMsg);
        // One message goes out through both broadcast methods of the chat service taken from
        // ServiceManager.
        chatService.sendGMZSBroad(gameMsg);
    }

    /**
     * 0秒开始，便于定时任务
     *
     * @param now
     * @return boolean
     */
    private boolean is0Second(Date now) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int currentSecond = calendar.get(Calendar.SECOND);
        // Ticks at seconds 58 and 59 record those values and return false; the tick at 0 finds 0
        // below 59, resets the record and returns true. If second 0 is missed, the next lower
        // value, such as 1 after 59, still triggers it.
        if (currentSecond >= recordSecond) {
            recordSecond = currentSecond;
            return false;
        } else {
            recordSecond = 0;
            return true;
        }
    }

    /**
     * 设置当前时间，便于同意管理时间
     */
    private void setNowDate() {
        int curretnTimestamp = redisService.getInt("NOW:TIME");
        // NOW:TIME holds whole seconds; multiplying by 1000L keeps the product in long, avoiding
        // the int overflow that 3,000,000 seconds times 1000 would cause.
        nowDate = new Date(curretnTimestamp * 1000L);
    }

    /**
     * 获取当前时间，便于同意管理时间
     */
    private Date getNowDate() {
        // Redis is read here only when no tick has stored a clock yet.
        if (nowDate == null) {
            setNowDate();
        }
        return nowDate;
    }

    /**
     * 获取赛事活动的详细信息
     *
     * @return Activity
     */
    private Activity getActivity() {
        // A null window is built on demand, so callers never receive null.
        if (activity == null) {
            this.initActivity(this.getNowDate());
        }
        return activity;
    }

    /**
     * 将配置中的周几（逗号分割），转为list，方便使用
     *
     * @return List<Integer> 1,2,3,4,5,6,7（周日到周六，对应Calendar.DAY_OF_WEEK）
     */
    private List<Integer> getOpenDayOfWeek() {
        String meleeOpenDayOfWeek = this.getOpenDayOfWeek0();
        List<Integer> dayOfWeekList = new ArrayList<>(4);
        if (meleeOpenDayOfWeek == null) { // not configured: never open
            return dayOfWeekList;
        }
        // A setting of "1,2,3" becomes [2,3,4], the Monday to Wednesday values of
        // Calendar.DAY_OF_WEEK; an entry that is not a plain integer, including one with spaces,
        // makes Integer.parseInt throw.
        String[] split = meleeOpenDayOfWeek.split(",");
        for (String string : split) {
            int parseInt = Integer.parseInt(string);
            // Out-of-range numbers such as 7 are ignored.
            if (parseInt >= 0 && parseInt <= 6) {
                dayOfWeekList.add(Integer.parseInt(string) + 1);
            }
        }
        return dayOfWeekList;
    }

    /**
     * 初始化赛事活动
     *
     * @param now
     */
    private void initActivity(Date now) {
        List<Integer> openDayOfWeek = this.getOpenDayOfWeek();
        // No open days, or today missing from the list, gives an Activity with only null fields,
        // for which every check returns false.
        if (openDayOfWeek.isEmpty()) {
            activity = new Activity();
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);//1.Sunday,2.Monday...7.Saturday
        if (!openDayOfWeek.contains(dayOfWeek)) {
            activity = new Activity();
            return;
        }
        String matchOpenTime = operationParamService.getResurgenceMatchOpenTime();
        // The first h:m-h:m range found anywhere in the setting is used; "19:30-20:15" gives a
        // start of 19:30 and an end of 20:15.
        Pattern pattern = Pattern.compile("(\\d+):(\\d+)-(\\d+):(\\d+)");
        Matcher matcher = pattern.matcher(matchOpenTime);
        // Without a match, the exception leaves the previous window in place and propagates out of
        // the tick or reloadConfig.
        if (!matcher.find()) {
            throw new IllegalArgumentException("\u590d\u6d3b\u8d5b\u6d3b\u52a8\u65f6\u95f4\u533a\u95f4\u914d\u7f6e\u9519\u8bef!");
        }
        int startHour = Integer.parseInt(matcher.group(1));
        int startMinute = Integer.parseInt(matcher.group(2));
        int endHour = Integer.parseInt(matcher.group(3));
        int endMinute = Integer.parseInt(matcher.group(4));
        // Zeroing seconds and milliseconds pins both bounds to exact minutes on the date of now.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.HOUR_OF_DAY, startHour);
        calendar.set(Calendar.MINUTE, startMinute);
        Date startDate = calendar.getTime();
        // Hours and minutes are not range-checked; Calendar is lenient by default, so an hour of
        // 24 rolls over to the next day.
        calendar.set(Calendar.HOUR_OF_DAY, endHour);
        calendar.set(Calendar.MINUTE, endMinute);
        Date endDate = calendar.getTime();
        activity = new Activity(startDate, endDate, startHour, startMinute, endHour, endMinute);
    }

    /**
     * 复活赛类
     */
    public class Activity {
        /**
         * The full timestamps serve isInActivity, and the hour and minute fields below drive the
         * start and end notices; all six stay null in the no-argument form.
         */
        private Date startDate = null;
        private Date endDate = null;
        private Integer startHour = null;
        private Integer startMinute = null;
        private Integer endHour = null;
        private Integer endMinute = null;

        public Activity() {
        }

        public Activity(Date startDate, Date endDate, Integer startHour, Integer startMinute, Integer endHour,
                        Integer endMinute) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.startHour = startHour;
            this.startMinute = startMinute;
            this.endHour = endHour;
            this.endMinute = endMinute;
        }

        /**
         * The date is ignored: only the hour and minute of now are compared, with == unboxing the
         * Integer fields.
         */
        public boolean isActivityEnd(Date now) {
            if (endHour == null || endMinute == null) {
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            return currentHour == endHour && currentMinute == endMinute;
        }

        public boolean isActivityStart(Date now) {
            if (startHour == null || startMinute == null) {
                return false;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(now);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            return currentHour == startHour && currentMinute == startMinute;
        }

        public boolean isInActivity(Date now) {
            // Strict comparisons exclude both bounds, so a 19:30 to 20:15 window counts 19:30:01
            // but not 19:30:00 or 20:15:00.
            return startDate != null && endDate != null && startDate.before(now) && endDate.after(now);
        }
    }

    /**
     * 重新计算赛事活动时间区间。
     */
    @Override
    public void reloadConfig() {
        // Uses the stored clock, so the window is recomputed for the day of the last tick, not
        // from a fresh Redis read.
        this.initActivity(this.getNowDate());
    }
}
