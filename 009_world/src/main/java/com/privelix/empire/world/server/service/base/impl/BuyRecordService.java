/*
 * Keeps one PlayerBuyRecord per player in the cache, creating it on first lookup, and resets its
 * daily data when the stored day differs from today. initEveryDay loads through
 * getBuyRecordByPlayer and clears the per-day and limited purchase records and two diamond
 * counters. It also resets the player's buyTimesPS info and then saves the record with update.
 * getConsumeReturnDiamond separately fetches the ConsumeReturnDiamond row for a VIP level.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.world.bean.ConsumeReturnDiamond;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerBuyRecord;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IBuyRecordService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("com.privelix.empire.world.server.service.base.impl.BuyRecordService")
public class BuyRecordService implements IBuyRecordService {

    Logger log = Logger.getLogger(BuffService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    @Override
    public PlayerBuyRecord getBuyRecordByPlayer(WorldPlayer player) {
        return this.getBuyRecordByPlayer(player.getPlayer());
    }

    @Override
    public PlayerBuyRecord getBuyRecordByPlayer(Player player) {
        PlayerBuyRecord buyRecord = null;
        try {
            Map<String, Object> param = new HashMap<String, Object>();
            param.put("playerId", player.getId());
            // Records are looked up by playerId. A missing record starts with curDate at today's
            // morning, so initEveryDay sees the same day and does not reset it straight away.
            buyRecord = (PlayerBuyRecord) cacheService.getBean(PlayerBuyRecord.class, param);
            if (null == buyRecord) {
                buyRecord = new PlayerBuyRecord();
                buyRecord.setPlayerId(player.getId());
                buyRecord.setCurDate(DateUtil.getMorning(new Date()));
                // If this add throws, the unsaved record built above is still returned; if the
                // lookup itself throws, null is returned.
                buyRecord = (PlayerBuyRecord) cacheService.addBeanByPlayerOnly(buyRecord,
                        player.getId());
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return buyRecord;
    }

    @Override
    public void update(PlayerBuyRecord buyRecord) {
        try {
            cacheService.update(buyRecord);
        } catch (Throwable e) {
            log.error("", e);
        }

    }

    @Override
    public void initEveryDay(WorldPlayer player) {
        try {
        	 PlayerBuyRecord buyRecord = getBuyRecordByPlayer(player);
             Date morning = DateUtil.getMorning(new Date());
             // Days are compared by the exact millisecond value of the two morning timestamps. A
             // match returns before update, so a second call on the same day writes nothing.
             if (buyRecord.getCurDate().getTime() == morning.getTime()) {
                 return;
             } else {
                 // The stored day moves to today together with the cleared counters, and all of it
                 // is saved by the update below.
                 buyRecord.setCurDate(morning);
                 buyRecord.getDayRecord().clear();
                 buyRecord.getLimitedRecord().clear();
                 buyRecord.setBuyVigorCostDiamondCurDay(0);
                 buyRecord.setPlutusCatCostDiamondCurDay(0);
                 ServiceManager.getManager().getPlayerService().updatePlayerInfo(player, "buyTimesPS", "0");
             }
        	update(buyRecord);
        } catch (Exception ex) {
			ex.printStackTrace();
			log.error(ex,ex);
        }
    }

    @Override
    public ConsumeReturnDiamond getConsumeReturnDiamond(int vipLevel) {
        Map<String, Object> params = new HashMap<>();
        params.put("vipLevel", vipLevel);
        try {
            // The row is fetched by vipLevel; any Throwable is logged and gives null.
            return (ConsumeReturnDiamond) cacheService.getBean(ConsumeReturnDiamond.class, params);
        } catch (Throwable e) {
            log.error(e, e);
            return null;
        }
    }
}
