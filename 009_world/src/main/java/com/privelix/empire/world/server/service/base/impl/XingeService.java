/*
 * Sends push notifications through the Xinge push library for three events: a player's vigor
 * (huoli) refilling, a wedding about to start, and a world boss broadcast. Each entry point does
 * nothing while operationParamService reports pushes as closed. Per-player push state lives in a
 * PlayerXinge record held by cacheService. Logout and recordMarry write a schedule into that
 * record, and the periodic methods pushHuoli, pushHuoLiOneMinute and pushMarry later read it,
 * send, then count down, reschedule or delete it. Players whose vigor fills after 9:00 are also
 * held in the in-memory map until their refill time passes.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.tencent.xinge.Message;
import com.tencent.xinge.XingeApp;
import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerXinge;
import com.privelix.empire.world.bean.WeddingHall;
import com.privelix.empire.world.bean.XinGe;
import com.privelix.empire.world.bean.XinGeChannel;
import com.privelix.empire.world.exception.GameMessages;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IXingeService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.XingeService")
public class XingeService implements IXingeService {
    /**
     * Every failure in this class is logged here with an empty message and then swallowed, so
     * callers never see an exception.
     */
    Logger log = Logger.getLogger(XingeService.class);
    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.OperationParamService")
    IOperationParamService operationParamService;
    @Autowired
    @Qualifier("com.privelix.empire.world.server.service.base.impl.PlayerRedDotService")
    IPlayerRedDotService playerRedDotService;


    @Override
    public void loginXingeService(WorldPlayer worldPlayer) {
        // Push scheduling applies only to channels with a XinGeChannel config, so players on other
        // channels are skipped.
        if (!operationParamService.getXingeOpen()) {
            return;
        }
        XinGeChannel xgc = this.getXinGeChannel(worldPlayer.getPlayer().getChannel());
        if (xgc == null) {
            return;
        }
        // Clearing pushhuoli makes pushHuoli skip this player's daily vigor reminders until the
        // next logout sets the flag again.
        PlayerXinge px = this.getPlayerXinge(worldPlayer.getId());
        if (px.getPushhuoli() == 1) {
            px.setPushhuoli(0);
            try {
                cacheService.update(px);
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }

    @Override
    public void logoutXingeService(WorldPlayer worldPlayer) {
        if (!operationParamService.getXingeOpen()) {
            return;
        }
        XinGeChannel xgc = this.getXinGeChannel(worldPlayer.getPlayer().getChannel());
        if (xgc == null) {
            return;
        }
        // Each missing vigor point is counted as 6 minutes after vigorUpdateTime. For example, 20
        // points short gives a full time 120 minutes after the last update. With no shortfall the
        // full time is now, and flag is set to false.
        Date vigorUpdateTime = worldPlayer.getPlayer().getVigorUpdateTime();
        Calendar vigorUpdateTimeCalendar = Calendar.getInstance();
        vigorUpdateTimeCalendar.setTime(vigorUpdateTime);
        long fullTime = 0;
        int maxVigor = ServiceManager.getManager().getPlayerUpgradeService().getVigor((short) worldPlayer.getLevel());
        int diff = maxVigor - worldPlayer.getVigor();
        boolean flag = true;
        if (diff <= 0) {
            fullTime = System.currentTimeMillis();
            flag = false;
        } else {
            vigorUpdateTimeCalendar.add(Calendar.MINUTE, diff * 6);
            fullTime = vigorUpdateTimeCalendar.getTimeInMillis();
        }
        long firstpush = 0;
        Calendar fullCalendar = Calendar.getInstance();
        fullCalendar.setTimeInMillis(fullTime);
        // The hour of day decides the plan. A refill before 9:00, or vigor already full, is pushed
        // at the first 9:30 that is not earlier than the full time. A later refill is pushed at
        // the full time itself through the map.
        int fullhour = fullCalendar.get(Calendar.HOUR_OF_DAY);
        //0<=fullhour<9表示0:00-9:00加满,或者已经加满,就在9:30推送
        if ((0 <= fullhour && fullhour < 9) || !flag) {
            // Hour, minute and second are set but milliseconds are not, so temp carries the
            // current millisecond part.
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 9);
            today.set(Calendar.MINUTE, 30);
            today.set(Calendar.SECOND, 0);
            long temp = today.getTimeInMillis();
            //当日9:30不早于加满时间,就首推放当天,否则首推放明天或者后天
            if (fullTime <= temp) {
                firstpush = temp;
            } else {
                //首推放明天或者后天
                temp += 24 * 60 * 60 * 1000;
                if (fullTime <= temp) {
                    firstpush = temp;
                } else {
                    firstpush = temp + 24 * 60 * 60 * 1000;
                }
            }
        } else {
            //9点以后才加满就暂时设置为加满时间推送
            firstpush = fullTime;
            // The map entry lets pushHuoLiOneMinute send the push once the full time passes. The
            // pushtime written below is then replaced with the following 9:30.
            this.map.put(worldPlayer.getPlayer().getId(), firstpush);
        }
        PlayerXinge px = this.getPlayerXinge(worldPlayer.getPlayer().getId());
        px.setPushhuoli(1);
        // Seven pushes are allowed, one per day, counted down by pushHuoli.
        px.getHuoliobj().setLefttime(7);
        px.getHuoliobj().setPushtime(firstpush);
        try {
            cacheService.update(px);
        } catch (Throwable e) {
            log.error("", e);
        }

    }

    /**
     * Holds player id to full-vigor time in milliseconds, for players whose vigor fills at or
     * after 9:00. Logout fills it and pushHuoLiOneMinute drains it. The concurrent map tolerates
     * entries being added while it is being iterated.
     */
    Map<Integer, Long> map = new ConcurrentHashMap<Integer, Long>();
    /**
     * Number of daily vigor pushes granted after a refill-time push.
     */
    private static final int pushHuoliCount = 7;
    /**
     * These three keys are the name values used to look up the XinGe message config for each push
     * type.
     */
    private static final String huoliKey = "huolipush";
    private static final String marryKey = "marrypush";
    private static final String bossKey = "worldbosspush";

    @Override
    public void pushHuoLiOneMinute() {
        if (!operationParamService.getXingeOpen()) {
            return;
        }
        // Entries whose time has passed are collected into sendSet first and removed in the second
        // loop. Removing them inside the first loop would mean removing from the map while its
        // entries are being iterated.
        long currentTimeMillis = System.currentTimeMillis();
        Set<Integer> sendSet = new HashSet<Integer>();
        XinGe xg = this.getXinGe(huoliKey);
        //处理已到加满时间的用户
        for (Map.Entry<Integer, Long> entry : this.map.entrySet()) {
            if (entry.getValue() < currentTimeMillis) {
                // Online players, players not found and players whose channel or message config is
                // missing are still added here. So they are removed from the map and rescheduled
                // below even though nothing was sent to them.
                sendSet.add(entry.getKey());
                boolean online = ServiceManager.getManager().getPlayerService().playerIsOnline(entry.getKey());
                if (online) {
                    continue;
                }
                Player player = ServiceManager.getManager().getPlayerService().getPlayerById(entry.getKey());
                if (player == null) {
                    continue;
                }
                XinGeChannel xgc = this.getXinGeChannel(player.getChannel());
                // An islocal value other than 0 marks the message config as disabled, the same
                // rule used by the other push methods.
                if (xgc == null || xg == null || xg.getIslocal() != 0) {
                    continue;
                }
                this.pushToAccount(player, xg, xgc);
            }
        }
        for (int playerId : sendSet) {
            // The full time is needed to pick the next 9:30. For example, a full time of 14:00
            // today is after today's 9:30, so the daily pushes start at tomorrow's 9:30.
            Long fullTime = this.map.remove(playerId);
            long firstpush = 0;
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 9);
            today.set(Calendar.MINUTE, 30);
            today.set(Calendar.SECOND, 0);
            long temp = today.getTimeInMillis();
            if (fullTime <= temp) {
                firstpush = temp;
            } else {
                //首推放明天或者后天
                temp += 24 * 60 * 60 * 1000;
                if (fullTime <= temp) {
                    firstpush = temp;
                } else {
                    firstpush = temp + 24 * 60 * 60 * 1000;
                }
            }
            PlayerXinge px = this.getPlayerXinge(playerId);
            px.setPushhuoli(1);
            px.getHuoliobj().setLefttime(pushHuoliCount);
            px.getHuoliobj().setPushtime(firstpush);
            try {
                cacheService.update(px);
            } catch (Throwable e) {
                log.error("", e);
            }
        }
    }

    /**
     * Returns the player's existing record, or creates and stores an empty one. If the cache call
     * throws, the error is logged and null is returned.
     */
    public PlayerXinge getPlayerXinge(int playerId) {
        PlayerXinge px = null;
        try {
            px = (PlayerXinge) cacheService.getBeanByPlayerId(PlayerXinge.class, playerId);
            if (px == null) {
                px = new PlayerXinge();
                px.setPlayerId(playerId);
                px = (PlayerXinge) cacheService.addBeanByPlayerOnly(px, playerId);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return px;
    }

    /**
     * Looks up a message config by name. Returns null when none is found or the lookup fails, and
     * callers treat both cases as "do not push".
     */
    public XinGe getXinGe(String name) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("name", name);
        try {
            return cacheService.getBean(XinGe.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    /**
     * The query key is spelled chanelId and must match the field name the cache filters on.
     */
    public XinGeChannel getXinGeChannel(int chanelId) {
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("chanelId", chanelId);
        try {
            return cacheService.getBean(XinGeChannel.class, param);
        } catch (Throwable e) {
            log.error("", e);
            return null;
        }
    }

    @Override
    public void pushHuoli() {
        try {
            if (!operationParamService.getXingeOpen()) {
                return;
            }
            XinGe xg = this.getXinGe(huoliKey);
            if (xg == null || xg.getIslocal() != 0) {
                log.error("9:30活力推送找不到配置,或者配置设为失效");
                return;
            }
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("pushhuoli", 1);
            // The query already filters on pushhuoli = 1, and the check below repeats that rule
            // for each record.
            List<PlayerXinge> list = cacheService.getBeanList(PlayerXinge.class, param);
            for (PlayerXinge px : list) {
                if (px.getPushhuoli() == 0) {
                    continue;
                }
                boolean online = ServiceManager.getManager().getPlayerService().playerIsOnline(px.getPlayerId());
                if (online) {
                    log.error("9:30活力推送出现在线玩家:" + px.getPlayerId());
                    continue;
                }
                // A record whose count is already used up is only cleared, not deleted, because it
                // may still hold a wedding push.
                if (px.getHuoliobj().getLefttime() <= 0) {
                    px.setPushhuoli(0);
                    cacheService.update(px);
                    continue;
                }
                long currentTimeMillis = System.currentTimeMillis();
                //当前时间 大于或者小于 推送时间
                boolean flag = currentTimeMillis > px.getHuoliobj().getPushtime();
                long interval = Math.abs(currentTimeMillis - px.getHuoliobj().getPushtime());
                //距离推送时间半小时以内或者已经过了推送时间,就推送
                if (interval > 30 * 60 * 1000 && !flag) {
                    continue;
                }
                Player player = cacheService.getBean(Player.class, px.getPlayerId());
                if (player == null) {
                    // A record whose player or channel config no longer exists is dropped
                    // entirely.
                    cacheService.delete(px);
                    continue;
                }
                XinGeChannel xgc = this.getXinGeChannel(player.getChannel());
                if (xgc == null) {
                    cacheService.delete(px);
                    continue;
                }
                this.pushToAccount(player, xg, xgc);
                px.getHuoliobj().setLefttime(px.getHuoliobj().getLefttime() - 1);
                if (px.getHuoliobj().getLefttime() <= 0) {
                    px.setPushhuoli(0);
                    // After the seventh push the record is deleted when no wedding push is pending
                    // either, so cleared records do not pile up.
                    if (px.getPushhuoli() == 0 && px.getPushmarry() == 0) {
                        cacheService.delete(px);
                        continue;
                    }
                    cacheService.update(px);
                    continue;
                }
                // Moves the push to the same time the next day. The pushtime keeps its own clock
                // time instead of being reset to 9:30.
                px.getHuoliobj().setPushtime(px.getHuoliobj().getPushtime() + 24 * 60 * 60 * 1000);
                cacheService.update(px);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    @Override
    public void pushMarry() {
        try {
            if (!operationParamService.getXingeOpen()) {
                return;
            }
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("pushmarry", 1);
            List<PlayerXinge> list = cacheService.getBeanList(PlayerXinge.class, param);
            // Returns before the config lookup when no wedding push is pending, saving a cache
            // query on most runs.
            if (list.size() <= 0) {
                return;
            }
            XinGe xg = this.getXinGe(marryKey);
            if (xg == null || xg.getIslocal() != 0) {
                return;
            }
            for (PlayerXinge px : list) {
                if (px.getPushmarry() == 0) {
                    continue;
                }
                // A wedding that started more than 30 seconds ago is no longer pushed. Its flag is
                // cleared so the record stops matching the query.
                if (px.getMarryobj().getLefttime() <= 0 || System.currentTimeMillis() - px.getMarryobj().getPushtime() > 30 * 1000) {
                    px.setPushmarry(0);
                    cacheService.update(px);
                    continue;
                }
                long interval = Math.abs(System.currentTimeMillis() - px.getMarryobj().getPushtime());
                //距离婚礼开始还有5分30秒以上暂不推送
                if (interval > 30 * 1000 + 300 * 1000) {
                    continue;
                }
                Player player = cacheService.getBean(Player.class, px.getPlayerId());
                if (player == null) {
                    cacheService.delete(px);
                    continue;
                }
                XinGeChannel xgc = this.getXinGeChannel(player.getChannel());
                if (xgc == null) {
                    cacheService.delete(px);
                    continue;
                }
                this.pushToAccount(player, xg, xgc);
                px.getMarryobj().setLefttime(px.getMarryobj().getLefttime() - 1);
                // A wedding reminder is sent at most once, so the flag is cleared right after
                // sending.
                px.setPushmarry(0);
                cacheService.update(px);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    private void pushToAccount(Player player, XinGe xg, XinGeChannel xgc) {
        try {
            int systemType = player.getSystemType();
            // The channel's access id must parse as a long; otherwise the NumberFormatException is
            // logged below, as is any other error of this player's push, and the caller goes on.
            long accessId = Long.parseLong(xgc.getAccessId());
            JSONObject ret = null;
            // A system type of 0 sends an iOS push. Any other value sends an Android notification
            // whose title is localized to the player's language.
            if (systemType == 0) {
                ret = XingeApp.pushAccountIos(accessId, xgc.getSecretKey(), (xg.getMsg()), player.getAccountname(), xgc.getIosenv());
            } else {
                Message message = new Message();
                message.setType(Message.TYPE_NOTIFICATION);
                message.setTitle(GameMessageService.getGameMessage(player.getLanguage(), "XINGE_ANDROIDTITLE"));
                message.setContent((xg.getMsg()));
                message.setMultiPkg(1);
                XingeApp xinge = new XingeApp(accessId, (xgc.getSecretKey()));
                ret = xinge.pushSingleAccount(0, player.getAccountname(), message);
                //安卓推送失败时改用苹果推送
                if (ret.getInt("ret_code") != 0) {
                    ret = XingeApp.pushAccountIos(accessId, xgc.getSecretKey(), (xg.getMsg()), player.getAccountname(), xgc.getIosenv());
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    @Override
    public void recordMarry(WeddingHall wh) {
        try {
            if (!operationParamService.getXingeOpen()) {
                return;
            }
            Player man = cacheService.getBean(Player.class, wh.getManId());
            XinGeChannel xgc = this.getXinGeChannel(man.getChannel());
            if (xgc != null) {
                PlayerXinge manpx = this.getPlayerXinge(wh.getManId());
                manpx.setPushmarry(1);
                manpx.getMarryobj().setLefttime(1);
                manpx.getMarryobj().setPushtime(wh.getStartDate().getTime());
                cacheService.update(manpx);
            }
            // Both partners share one try block, so an error while handling the man leaves the
            // woman's push unrecorded.
            Player woman = cacheService.getBean(Player.class, wh.getWomanId());
            xgc = this.getXinGeChannel(woman.getChannel());
            if (xgc != null) {
                PlayerXinge womanpx = this.getPlayerXinge(wh.getWomanId());
                womanpx.setPushmarry(1);
                womanpx.getMarryobj().setLefttime(1);
                womanpx.getMarryobj().setPushtime(wh.getStartDate().getTime());
                cacheService.update(womanpx);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    @Override
    public void worldbossToAll() {
        if (!operationParamService.getXingeOpen()) {
            return;
        }
        // The broadcast runs on the HTTP thread pool, so the caller does not wait for the network
        // calls to every channel.
        ServiceManager.getManager().getHttpThreadPool().execute(new pushbossThread());
    }

    /**
     * Broadcasts the world boss message to every device, once through Android and once through
     * iOS, on each channel config whose open value is not 0.
     */
    private class pushbossThread implements Runnable {
        public pushbossThread() {

        }

        @Override
        public void run() {
            try {
                XinGe xg = XingeService.this.getXinGe(bossKey);
                if (xg == null || xg.getIslocal() != 0) {
                    XingeService.this.log.error("世界boss推送找不到配置,或者配置设为失效");
                    return;
                }
                List<XinGeChannel> configlist = XingeService.this.cacheService.getAll(XinGeChannel.class);
                // The online player list is read only to pick a language for the Android title.
                List<WorldPlayer> playerlist = ServiceManager.getManager().getPlayerService().getOnlinePlayer();
                for (XinGeChannel xgc : configlist) {
                    //未开放的渠道不推送
                    if (xgc.getOpen() == 0) {
                        continue;
                    }
                    long accessId = Long.parseLong(xgc.getAccessId());
                    Message message = new Message();
                    message.setType(Message.TYPE_NOTIFICATION);
                    // The title falls back to the GameMessages constant when nobody is online.
                    // Otherwise it uses the language of the first online player for every device.
                    message.setTitle(GameMessages.XINGE_ANDROIDTITLE);
                    if (playerlist.size() > 0) {
                        message.setTitle(GameMessageService.getGameMessage(playerlist.get(0).getLanguage(), "XINGE_ANDROIDTITLE"));
                    }
                    message.setContent((xg.getMsg()));
                    message.setMultiPkg(1);
                    XingeApp xinge = new XingeApp(accessId, (xgc.getSecretKey()));
                    JSONObject ret = xinge.pushAllDevice(0, message);
                    XingeService.this.log.info("安卓信鸽全部推送返回:" + ret.toString());
                    ret = XingeApp.pushAllIos(accessId, xgc.getSecretKey(), (xg.getMsg()), xgc.getIosenv());
                    XingeService.this.log.info("苹果信鸽全部推送返回:" + ret.toString());
                }
            } catch (Throwable e) {
                XingeService.this.log.error("", e);
            }
        }
    }

}
