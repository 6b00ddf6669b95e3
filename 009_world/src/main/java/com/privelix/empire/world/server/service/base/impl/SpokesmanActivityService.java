/*
 * Keeps two date-window activities, the spokesman summer event and the World Cup event, and tells
 * players whether each is running. initConfig reads each window's JSON config from the
 * operation-parameter service, parses its start and end dates, and stores a SpokesmanActivity in a
 * static field. Each field then holds both the window and the last status the scheduler recorded.
 * Every minute the scheduler compares that recorded status with the status for the current time,
 * and when they differ it stores the new value and pushes it to every online player. On login a
 * player also gets the returning-user status, which depends only on that player's return date.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.empire.protocol.data.activity.GetSpokesmanActivityStatusOk;
import com.privelix.empire.protocol.data.activity.GetUserBackActivityStatusOk;
import com.privelix.empire.protocol.data.activity.GetWorldCupActivityStatusOk;
import com.privelix.empire.world.activity.SpokesmanActivity;
import com.privelix.empire.world.activity.SpokesmanActivityConfig;
import com.privelix.empire.world.activity.UserBackActivityConfig;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.ISpokesmanActivityService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.utils.JsonUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component("com.privelix.empire.world.server.service.base.impl.SpokesmanActivityService")
public class SpokesmanActivityService implements ISpokesmanActivityService {
    private Logger logger = Logger.getLogger(SpokesmanActivityService.class);
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    private IOperationParamService operationParamService;
    //代言人夏日活动
    private static SpokesmanActivity activity = null;
    //世界杯活动
    private static SpokesmanActivity worldCupActivity = null;

    /**
     * 加载活动配置
     */
    private void initConfig() {
        // A blank config skips parsing and leaves both dates null. An IOException while parsing is
        // only logged. In both cases SpokesmanActivity.valueOf still runs, so the field is
        // replaced with an object built from null dates rather than keeping the previous window.
        String configStr = operationParamService.getSpokesmanActivityConfig();
        Date startDate = null;
        Date endDate = null;
        if (!StringUtils.isBlank(configStr)) {
            try {
                SpokesmanActivityConfig config = (SpokesmanActivityConfig) JsonUtil.readValue(configStr, SpokesmanActivityConfig.class);
                String startDateStr = config.getStartDate();
                String endDateStr = config.getEndDate();
                // Both dates must follow the pattern yyyy-MM-dd HH:mm:ss for DateUtil.parse to
                // read them.
                startDate = DateUtil.parse(startDateStr, "yyyy-MM-dd HH:mm:ss");
                endDate = DateUtil.parse(endDateStr, "yyyy-MM-dd HH:mm:ss");
            } catch (IOException e) {
                logger.error(e, e);
            }
        }
        // The field gets a new object, so the status the scheduler recorded on the old object is
        // not carried over.
        activity = SpokesmanActivity.valueOf(startDate, endDate);
        // Same steps as above for the World Cup window, which uses the same
        // SpokesmanActivityConfig JSON shape.
        String worldCupConfigStr = operationParamService.getWorldCupActivityConfig();
        Date worldCupStartDate = null;
        Date worldCupEndDate = null;
        if (!StringUtils.isBlank(worldCupConfigStr)) {
            try {
                SpokesmanActivityConfig config = (SpokesmanActivityConfig) JsonUtil.readValue(worldCupConfigStr, SpokesmanActivityConfig.class);
                String startDateStr = config.getStartDate();
                String endDateStr = config.getEndDate();
                worldCupStartDate = DateUtil.parse(startDateStr, "yyyy-MM-dd HH:mm:ss");
                worldCupEndDate = DateUtil.parse(endDateStr, "yyyy-MM-dd HH:mm:ss");
            } catch (IOException e) {
                logger.error(e, e);
            }
        }
        worldCupActivity = SpokesmanActivity.valueOf(worldCupStartDate, worldCupEndDate);
    }

    /**
     * 推送代言人夏日活动状态给用户
     *
     * @param wPlayer 玩家可操作实体
     */
    @Override
    public void pushActivityStatus(WorldPlayer wPlayer) {
        Date now = new Date();
        // getStatus(now) works out the status from the window and the given time. It is separate
        // from the stored getStatus() that the scheduler compares against, so a direct push always
        // sends the live value.
        byte status = activity.getStatus(now);
        GetSpokesmanActivityStatusOk ok = GetSpokesmanActivityStatusOk.valueOf(status);
        wPlayer.sendData(ok);
    }

    /**
     * 推送世界杯活动状态给用户
     *
     * @param wPlayer 玩家可操作实体
     */
    @Override
    public void pushWorldCupActivityStatus(WorldPlayer wPlayer) {
        Date now = new Date();
        byte status = worldCupActivity.getStatus(now);
        GetWorldCupActivityStatusOk ok = GetWorldCupActivityStatusOk.valueOf(status);
        wPlayer.sendData(ok);
    }

    /**
     * 检查夏季活动的状态是否发生变化,如果发生变化,推送活动最新状态给在线玩家
     */
    @Scheduled(cron = "0 0/1 * * * ?")
    private void checkAndUpdateSummerActivityStatus() {
        // The cron fires at second 0 of every minute, so a start or end time is noticed up to
        // about a minute late. The spokesman check runs before the World Cup check.
        checkSpokemanActivityStatus();
        checkWorldCupActivityStatus();
    }

    /**
     * 检查并更新代言人活动状态
     */
    private void checkSpokemanActivityStatus() {
        // Both fields are static and stay null until reloadConfig has run initConfig at least
        // once, and until then this check does nothing.
        if (activity == null) {
            return;
        }
        Date now = new Date();
        byte status = activity.getStatus(now);
        // The status is stored before the broadcast, so the next tick sees no change and the same
        // transition is not pushed twice.
        if (activity.getStatus() != status) {
            logger.info("代言人活动状态变化,原状态:" + activity.getStatus() + "\t新状态:" + status);
            activity.setStatus(status);
            ServiceManager manager = ServiceManager.getManager();
            //遍历在线玩家发送活动状态
            PlayerService playerService = manager.getPlayerService();
            // Null entries in the online list are skipped rather than causing a failure.
            List<WorldPlayer> onlinePlayer = playerService.getOnlinePlayer();
            for (WorldPlayer wPlayer : onlinePlayer) {
                if (wPlayer == null) {
                    continue;
                }
                // pushActivityStatus takes a fresh Date for each player, so the value it sends is
                // computed again instead of reusing the status above.
                pushActivityStatus(wPlayer);
            }
        }
    }

    /**
     * 检查并更新世界杯活动状态
     */
    private void checkWorldCupActivityStatus() {
        if (worldCupActivity == null) {
            return;
        }
        Date now = new Date();
        byte status = worldCupActivity.getStatus(now);
        // Same pattern as the spokesman check: compare with the stored status, store the new one,
        // then push to each online player.
        if (worldCupActivity.getStatus() != status) {
            logger.info("世界杯活动状态变化,原状态:" + worldCupActivity.getStatus() + "\t新状态:" + status);
            worldCupActivity.setStatus(status);
            //遍历在线玩家发送活动状态
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            List<WorldPlayer> onlinePlayer = playerService.getOnlinePlayer();
            for (WorldPlayer wPlayer : onlinePlayer) {
                if (wPlayer == null) {
                    continue;
                }
                pushWorldCupActivityStatus(wPlayer);
            }
        }
    }

    /**
     * 玩家登陆时发送活动状态
     *
     * @param wPlayer 玩家可操作实体
     */
    @Override
    public void playerLogin(WorldPlayer wPlayer) {
        // A player who logs in gets all three statuses at once, computed for the current time.
        // They do not wait for the scheduler to detect a change.
        this.pushActivityStatus(wPlayer);
        this.pushWorldCupActivityStatus(wPlayer);
        this.pushUserBackActivityStatus(wPlayer);
    }

    /**
     * 重新加载配置
     */
    @Override
    public void reloadConfig() {
        // Rebuilds both activity objects from the current operation parameters. It pushes nothing
        // itself, so online players only hear of the change through a later scheduled check or
        // their next login.
        initConfig();
    }

    /**
     * 推送回归活动状态给用户
     *
     * @param wPlayer 玩家可操作实体
     */
    @Override
    public void pushUserBackActivityStatus(WorldPlayer wPlayer) {
        Date userBackDate = wPlayer.getPlayer().getUserBackDate();
        // A player counts as returning only if a return date is set and fewer whole days than
        // getLastDay() have passed since it. For example, with lastDay 7, a return 3 days ago
        // gives 3 < 7 and counts, while a return 7 days ago does not. A null date never counts.
        boolean isBack = userBackDate != null ? (DateUtil.differentDays(userBackDate, new Date()) < UserBackActivityConfig.getInstance().getLastDay()) : false;
        // Status 1 is sent for a returning player and 2 otherwise.
        GetUserBackActivityStatusOk ok = GetUserBackActivityStatusOk.valueOf(isBack ? (byte) 1 : (byte) 2);
        wPlayer.sendData(ok);

    }
}
