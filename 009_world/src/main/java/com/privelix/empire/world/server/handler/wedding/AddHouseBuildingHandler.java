/*
 * Places a furniture item, wallpaper or curtain into the player's child home map, and can buy it
 * first. The request's config id keys both the house-building config and the item table, and both
 * must exist. When fromSource is 1, the handler treats the request as a purchase: it checks the
 * buy limit and materials, consumes the materials and grants one building. After that, a free copy
 * must remain. The handler then changes the map, updates or clears the client's item cache, saves
 * the home and echoes the request back as the success reply.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.AddHouseBuilding;
import com.privelix.empire.protocol.data.wedding.AddHouseBuildingOk;
import com.privelix.empire.protocol.data.wedding.RemoveHouseItemCache;
import com.privelix.empire.world.bean.HouseBuilding;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.empire.world.wedding.HouseMap;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加房屋物品
 */
public class AddHouseBuildingHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource(); //session
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId()); //worldPlayer
        if (wPlayer == null) return;
        AddHouseBuilding req = (AddHouseBuilding) data;
        IChildService childService = ServiceManager.getManager().getChildService();
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        HouseBuilding building = childService.getHouseBuildingById(req.getConfigId());
        Item item = itemService.getItemById(req.getConfigId());
        // Both lookups use the same config id, so an id present in only one table is rejected as
        // nonexistent.
        if (building == null || item == null) //验证是否有该建筑
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "BUILDING_NOT_EXIST"));
        PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer()); //宝宝家园
        // Wallpaper and windows are set on the map directly rather than placed at coordinates. The
        // placement test below therefore checks only other items, using the footprint from the
        // building's length pair at (x, y).
        HouseMap houseMap = childHomeInfo.getHouseMap(); //房屋地图
        //验证是否可以添加在此处
        if (!item.isWallPaper() && !item.isWindow() &&
                !houseMap.canAdd(req.getX(), req.getY(), building.getLength().getKey(), building.getLength().getValue()))
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "CAN_NOT_ADD_BUILDING_HERE"));
        // This is null when the player owns none of this building yet, and the limit check below
        // then passes.
        HBuilding hBuilding = houseMap.getBuildings().get(item.getId());
        if (req.getFromSource() == 1) {
            //购买
            if (hBuilding != null && hBuilding.getNum(wPlayer.getSex()) >= building.getLimitNum()) //是否超过购买上限
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            // Every material is checked before any is spent, so a shortfall throws without
            // consuming anything. 11033 is passed as the consume source code.
            List<ServiceUtils.ParamInfo> paramInfos = ServiceUtils.parseParam(building.getBuildCost());
            for (ServiceUtils.ParamInfo paramInfo : paramInfos)
                if (!playerItemService.enoughByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue())) //验证材料
                    throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            for (ServiceUtils.ParamInfo paramInfo : paramInfos) //消耗材料
                playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 11033);
            childService.giveHouseBuilding(wPlayer, item, 1); //给予建筑
        }
        // This check comes after any purchase, so a just-bought copy counts. A non-purchase
        // request must already own an unplaced copy.
        if (houseMap.getBuildingFreeNum(req.getConfigId()) <= 0) //拥有建筑剩余数量
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NO_MORE_FREE_BUILDING"));
        // The entry is read again because the purchase step may have changed the map's entry for
        // this item.
        hBuilding = houseMap.getBuildings().get(item.getId());
        if (hBuilding == null) return;
        if (item.isWindow()) { //窗帘
            houseMap.setWindow(req.getConfigId());
        } else if (item.isWallPaper()) { //墙纸
            houseMap.setWallPapper(req.getConfigId());
        } else { //房屋物品
            houseMap.addBuilding(req.getConfigId(), req.getX(), req.getY());
        }
        // freeNum is read after placement. For example, 1 free copy before adding leaves 0, so the
        // client drops the item from its cache (player item id 0). Otherwise the client receives
        // the remaining count as lastNum.
        if (hBuilding.getFreeNum() <= 0) { //该件物品无剩余，物品栏移除
            RemoveHouseItemCache ok = new RemoveHouseItemCache();
            ok.setPlayerItemId(new int[]{0});
            ok.setItemId(new int[]{hBuilding.getConfigId()});
            childService.pushData(wPlayer, ok);
        } else { //未用完，更新
            Map<String, Object> info = new HashMap<String, Object>();
            info.put("lastNum", hBuilding.getFreeNum());
            childService.sendUpdateItem(wPlayer, 0, hBuilding.getConfigId(), info);
        }
        childService.updatePlayerChildHomeInfo(childHomeInfo);
        // The reply echoes the request's fields, including flipStatus, which this handler does not
        // otherwise use.
        AddHouseBuildingOk ok = new AddHouseBuildingOk();
        ok.setFromSource(req.getFromSource());
        ok.setConfigId(req.getConfigId());
        ok.setX(req.getX());
        ok.setY(req.getY());
        ok.setFlipStatus(req.getFlipStatus());
        childService.pushData(wPlayer, ok);
    }
}
