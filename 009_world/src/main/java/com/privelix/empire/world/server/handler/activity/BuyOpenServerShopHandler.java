/*
 * Buys one entry from the opening-server shop for a player, and each entry can be bought only
 * once. It loads the player's PlayerOpenServerInfo and works out the day number since that record
 * was created. It stops without a reply if the entry was already bought, is unknown or unlocks on
 * a later day. Otherwise it checks and deducts each price item, marks the entry in the player's
 * shopSet, saves through the cache service, grants the goods and replies with the entry id. Any
 * exception is logged and turned into an ACTIVITYINFO_EXPIRED error.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.BuyOpenServerShop;
import com.privelix.empire.protocol.data.activity.BuyOpenServerShopOk;
import com.privelix.empire.world.bean.OpenServerShop;
import com.privelix.empire.world.bean.PlayerOpenServerInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Date;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 处理客户端 购买开服商店物品 BuyOpenServerShop
 */
public class BuyOpenServerShopHandler implements IDataHandler {

    private static Logger log = Logger.getLogger(BuyOpenServerShopHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 根据sessionId获得玩家完整的信息 WorldPlayer
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }

        BuyOpenServerShop buyOpenServerShop = (BuyOpenServerShop) data;
        int id = buyOpenServerShop.getId();

        ICacheService cacheService = ServiceManager.getManager().getCacheService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        try {
            PlayerOpenServerInfo playerOpenServerInfo = ServiceManager.getManager().getOpenServerService()
                    .getPlayerOpenServerInfo(player.getId(), true);
            if (playerOpenServerInfo == null) {
                return;
            }
            // The day number is one more than differentDays; a difference of 2 gives day 3, which
            // allows entries whose dayNum is at most 3.
            int differentDays = DateUtil.differentDays(playerOpenServerInfo.getCreateTime(), new Date()) + 1;
            Set<Integer> shopSet = playerOpenServerInfo.getShopSet();
            // An entry already in shopSet returns with no reply, so each entry is bought once.
            if (shopSet.contains(id)) {
                return;
            }
            OpenServerShop openServerShop = null;
            try {
                // Lookup failures are printed and then treated like a missing entry.
                openServerShop = cacheService.getBean(OpenServerShop.class, id);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (openServerShop == null) {
                return;
            }
            // An entry whose dayNum is later than the current day number is not yet unlocked.
            if (openServerShop.getDayNum() > differentDays) {
                return;
            }
            List<ServiceUtils.ParamInfo> priceList = openServerShop.getPriceList();
            List<ServiceUtils.ParamInfo> itemList = openServerShop.getItemList();

            // 检查物品数量是否足够
            for (ServiceUtils.ParamInfo paramInfo : priceList) {
                // All price items are checked before any is taken, so a shortfall deducts nothing.
                boolean idEnough = playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue());
                if (!idEnough) {
                    // This NOT_ENOUGH error is caught by the outer handler below and reported as
                    // ACTIVITYINFO_EXPIRED.
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
                            data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
            }

            // 扣除物品
            for (ServiceUtils.ParamInfo paramInfo : priceList) {
                playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
                        150002);
            }
            // 修改数据
            shopSet.add(id);
            playerOpenServerInfo.setShopSet(shopSet);

            try {
                // A failed save is only printed, and the purchase goes on.
                cacheService.update(playerOpenServerInfo);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            for (ServiceUtils.ParamInfo paramInfo : itemList) {
                playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(),
                        150003);
            }

            // 返回给客户端信息
            BuyOpenServerShopOk ok = new BuyOpenServerShopOk();
            ok.setId(id);
            player.sendData(ok);
        } catch (Exception e) {
            // Every exception in the block, including the NOT_ENOUGH above, is logged here and
            // replaced by the ACTIVITYINFO_EXPIRED message.
            log.error(e, e);
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "ACTIVITYINFO_EXPIRED"));
        }
    }

}
