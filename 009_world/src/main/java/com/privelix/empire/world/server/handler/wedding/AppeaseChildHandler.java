/*
 * Resolves one care action on a child that belongs to the player or their spouse, and turns it
 * into growth. Action 1 soothes crying without an item. Any other action spends baby products from
 * the child home: action 2 (feeding) is refused at full growth, and action 3 clears a wet-pants
 * event. The summed growth is applied to the child, logged with old and new values and saved, and
 * the new event status and growth are sent back.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.AppeaseChild;
import com.privelix.empire.protocol.data.wedding.AppeaseChildOk;
import com.privelix.empire.protocol.data.wedding.RemoveHouseItemCache;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.bean.PlayerChildInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.BabyProduct;
import com.privelix.empire.world.wedding.BearConfig;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 安抚宝宝
 */
public class AppeaseChildHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource(); //session
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId()); //worldPlayer
        if (wPlayer == null) return;
        AppeaseChild req = (AppeaseChild) data;
        IChildService childService = ServiceManager.getManager().getChildService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        PlayerChildInfo playerChildInfo = childService.getPlayerChildInfoById(req.getChildId());//根据id获取宝宝信息
        // A child found by id counts only if it is in the list of the player's and spouse's
        // children. Otherwise it is treated as missing, so a player cannot act on a child outside
        // that list.
        if (playerChildInfo != null) { //只能安抚自己或配偶的宝宝
            boolean ownChild = false;
            for (PlayerChildInfo childInfo : childService.getAllChildWithCouple(wPlayer)) {
                if (childInfo.getId() == playerChildInfo.getId()) {
                    ownChild = true;
                    break;
                }
            }
            if (!ownChild) playerChildInfo = null;
        }
        if (playerChildInfo == null) //没有宝宝
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        BearConfig bearConfig = BearConfig.getInstance();
        // This is the growth delta, applied once at the end after the chosen branch has set it.
        int addGrowth = 0; //添加成长值
        if (req.getActionType() == 1) { //哭
            if (!playerChildInfo.isInCryStatus()) //没有哭的事件
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_CHILD_CRY_EVENT"));
            playerChildInfo.removeCryEvent(); //移除哭的事件
            // Crying needs no item; the growth change comes only from the configured cry value.
            addGrowth += bearConfig.getCryReduceGrowth(); //成长
        } else { //使用物品
            PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getId());//获取宝宝家园
            Item item = itemService.getItemById(req.getItemId());
            BabyProduct babyProduct = childHomeInfo.getBabyProductByItemId(req.getItemId());
            // The product must exist in the home and hold at least itemNum units before any event
            // is removed or anything is spent.
            if (item == null || babyProduct == null || !babyProduct.isEnough(req.getItemNum()))
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            if (req.getActionType() == 2) { //吃饭
                // Feeding is refused once growth reaches 100. The event checks come before
                // useProduct, so a refused action spends nothing.
                if (playerChildInfo.getGrowthValue() >= 100) //成长值已满
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CHILD_GROWTH_LIMIT"));
                playerChildInfo.removeHungryEvent(); //移除饿的事件
            } else if (req.getActionType() == 3) {
                if (!playerChildInfo.isInWetPantStatus()) //没有尿裤子的事件
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_CHILD_WET_PANT_EVENT"));
                playerChildInfo.removeWetPantEvent(); //移除事件
            }
            // Action values other than 1, 2 and 3 fall through to here and only consume the item.
            babyProduct.useProduct(childHomeInfo, item, wPlayer.getSex(), req.getItemNum()); //指定数量消耗物品
            // Growth is the item's value times the count; for example, value 5 and 3 units give
            // 15.
            addGrowth += item.getValue() * req.getItemNum(); //获取宝宝成长值
            childService.updatePlayerChildHomeInfo(childHomeInfo); //更新
            // When the product's total reaches 0, the client removes it from its item cache.
            // Otherwise the client gets the remaining count as lastNum.
            if (babyProduct.getTotalCount() <= 0) {//没有数量
                RemoveHouseItemCache ok = new RemoveHouseItemCache();
                ok.setPlayerItemId(new int[]{0});
                ok.setItemId(new int[]{babyProduct.getItemId()});
                childService.pushData(wPlayer, ok);
            } else {
                Map<String, Object> info = new HashMap<String, Object>();
                info.put("lastNum", babyProduct.getTotalCount());
                childService.sendUpdateItem(wPlayer, 0, babyProduct.getItemId(), info);
            }
        }
        // The old value is kept before the change so the growth log (code 180003) records the
        // delta, the value before and the value after.
        int oldGrowthValue = playerChildInfo.getGrowthValue();
        playerChildInfo.changeGrowthValue(addGrowth); //增加成长值
        childService.childGrowthLog(wPlayer.getPlayer(), playerChildInfo.getId(), 180003, addGrowth, oldGrowthValue, playerChildInfo.getGrowthValue()); //宝宝成长记录
        childService.updatePlayerChildInfo(playerChildInfo); //更新宝宝
        AppeaseChildOk ok = new AppeaseChildOk();
        ok.setActionType(req.getActionType());
        ok.setChildId(req.getChildId());
        // The event status is sent back so the client sees which events remain after the removal
        // above.
        ok.setChildStatus(playerChildInfo.getEventStatus());
        ok.setGrowthValue(playerChildInfo.getGrowthValue());
        childService.pushData(wPlayer, ok);
    }
}
