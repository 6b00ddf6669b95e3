/*
 * Handles a request to use a footmark item. It first checks that the player is online, that the
 * feature is open at their level and that they hold one of the item, then loads the Footmark bean
 * named by the item's first property and consumes one item. If the footmark service accepts the
 * item, it is added and an update is sent. Otherwise the item's recycle list is paid out, and a
 * UseFootmarkOk listing the given item ids and counts is sent back.
 */
package com.privelix.empire.world.server.handler.footmark;

import com.privelix.empire.protocol.data.footmark.UseFootmark;
import com.privelix.empire.protocol.data.footmark.UseFootmarkOk;
import com.privelix.empire.world.bean.Footmark;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerFootmark;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IButtonInfoService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerFootmarkService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * description: 使用足迹
 */
public class UseFootmarkHandler implements IDataHandler {
    Logger log = Logger.getLogger(UseFootmarkHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        UseFootmark useItem = (UseFootmark) data;
        // The session resolves the player from the packet's session id; a missing player ends the
        // request silently.
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        ServiceManager manager = ServiceManager.getManager();
        IButtonInfoService buttonInfoService = ServiceManager.getManager().getButtonInfoService();
        // The open level for entry 141 comes from the button-info service; a player below it gets
        // a FUNCTION_NOT_OPEN protocol error rather than a silent return.
        if (buttonInfoService.getOpenLevel(141) > player.getLevel()) {//功能未开放
            throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "FUNCTION_NOT_OPEN"));
        }
        IPlayerFootmarkService playerFootmarkService = manager.getPlayerFootmarkService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        // Holding fewer than one of the requested item ends the request without a reply, before
        // the item row is read.
        boolean enough = playerItemService.enoughByItemId(player, useItem.getItemId(), 1);
        if (!enough) {
            return;
        }
        PlayerItem playerItem = playerItemService.getPlayerItemByItemId(player.getId(), useItem.getItemId());
        Item item = playerItem.getItem();
        if (!item.isFootmark()) {
            return;
        }
        // Only the first property entry is used; its key is the id of the Footmark bean loaded
        // from the cache.
        List<ServiceUtils.ParamInfo> propertyList = item.getPropertyList();
        if (propertyList == null || propertyList.size() < 1) {
            return;
        }
        ServiceUtils.ParamInfo paramInfo = propertyList.get(0);
        Footmark footmark = null;
        try {
            // Any Throwable from the cache lookup is printed and treated like a missing bean, so
            // the request ends quietly.
            footmark = (Footmark) ServiceManager.getManager().getCacheService().getBean(Footmark.class, paramInfo.getKey());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (footmark == null) {
            return;
        }
        UseFootmarkOk ok = null;
        List<Integer> changeItemId = new ArrayList<>();
        List<Integer> changeNum = new ArrayList<>();
        // The item is consumed here, before isCanAdd chooses between adding and recycling, so both
        // branches start from a bag that already lacks it.
        playerItemService.usePlayerItemByItemId(player, useItem.getItemId(), 1, 129001);
        //使用足迹，判断能否装备，再判断分解情况
        boolean flag = playerFootmarkService.isCanAdd(player.getId(), item);
        // The add branch leaves ok null, so the client learns of the new footmark only through
        // sendUpdate.
        if (flag) {
            PlayerFootmark addFootmark = playerFootmarkService.addFootmark(player.getId(), item, 129002);
            if (addFootmark == null) {
                return;
            }
            playerFootmarkService.sendUpdate(player, addFootmark, 1, 1);
        } else {
            UseFootmarkOk ufo = new UseFootmarkOk();
            List<ServiceUtils.ParamInfo> recycleItemList = item.getRecycleItemList();
            // Each recycle entry gives pi.getValue() of item pi.getKey(); entries (5,2) and (8,1)
            // yield itemId [5,8] and num [2,1] in the reply. Reaching an entry whose item is
            // itself a footmark returns at once with no reply.
            for (ServiceUtils.ParamInfo pi : recycleItemList) {
                Item itemById = itemService.getItemById(pi.getKey());
                if (itemById.isFootmark()) {
                    return;
                }
                playerItemService.givePlayerItem(player, itemById.getId(), pi.getValue(), 129002);
                changeItemId.add(itemById.getId());
                changeNum.add(pi.getValue());
            }
            // The two lists are filled in step, so index i of itemId and num describe one payout.
            ufo.setItemId(ServiceUtils.getInts(changeItemId.toArray()));
            ufo.setNum(ServiceUtils.getInts(changeNum.toArray()));
            ok = ufo;
        }
        if (ok != null) {
            player.sendData(ok);
        }
    }
}
