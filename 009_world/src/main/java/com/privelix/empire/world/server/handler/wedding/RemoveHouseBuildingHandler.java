/*
 * Removes an item the player placed in their child home and returns it to the player's stock of
 * free items. The item's config is loaded from the request's item id; wallpaper and windows are
 * found in the home's building map by item id, and any other item by the request's grid x and y.
 * Windows and wallpaper clear their slot on the map and release the building, while other items
 * are removed at their coordinates. The client then gets either an add or an update for that
 * building, the home info is saved, and a reply echoing x, y and item id is pushed.
 */
package com.privelix.empire.world.server.handler.wedding;

import com.privelix.empire.protocol.data.wedding.RemoveHouseBuilding;
import com.privelix.empire.protocol.data.wedding.RemoveHouseBuildingOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerChildHomeInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IChildService;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.empire.world.wedding.HBuilding;
import com.privelix.empire.world.wedding.HouseMap;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.Map;

public class RemoveHouseBuildingHandler implements IDataHandler {

    @Override
    public void handle(AbstractData obj) throws Exception {
        ConnectSession session = (ConnectSession) obj.getHandlerSource();
        WorldPlayer wPlayer = (WorldPlayer) session.getPlayer(obj.getSessionId());
        if (wPlayer == null) {
            return;
        }
        RemoveHouseBuilding req = (RemoveHouseBuilding) obj;
        
        IChildService childService = ServiceManager.getManager().getChildService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        // An unknown item id ends the request with no reply.
        Item item = itemService.getItemById(req.getItemId());
        if (item == null) {
            return;
        }
        
        PlayerChildHomeInfo childHomeInfo = childService.getChildRealHome(wPlayer.getPlayer());
        
        HouseMap houseMap = childHomeInfo.getHouseMap();
        
        HBuilding hBuilding;
        // Wallpaper and windows are looked up by the item's id and not by coordinates, so x and y
        // in the request do not locate them.
        if (item.isWallPaper() || item.isWindow()) {
            hBuilding = (HBuilding) houseMap.getBuildings().get(item.getId());
        }
        else {
            hBuilding = houseMap.getBuilding(req.getX(), req.getY());
        }
        //如果房子内无此物品
        if(hBuilding==null){
            return;
        }
        // The free count is read before release or removal so the branch below can tell whether
        // the building had a free count of zero beforehand.
        int beforeFreeNum=hBuilding.getFreeNum();
        if (item.isWindow()) {
            // Setting the window or wallpaper slot to 0 clears it on the map.
            houseMap.setWindow(0);
            hBuilding.release();
        }
        else if (item.isWallPaper()) {
            houseMap.setWallPapperId(0);
            hBuilding.release();
        }
        else {
            houseMap.removeBuilding(req.getX(), req.getY());
        }
        // A free count of zero before removal makes the client receive the building as a new item;
        // otherwise it gets an update whose lastNum is the count after removal.
        if (beforeFreeNum == 0) {
            childService.sendAddItem(wPlayer, hBuilding);//发送添加建筑物
        } else {
            Map<String, Object> info=new HashMap<String, Object>();
            info.put("lastNum", hBuilding.getFreeNum());
            childService.sendUpdateItem(wPlayer, 0, hBuilding.getConfigId(), info);
        }
        // Saved after the client messages; the ok reply is pushed last.
        childService.updatePlayerChildHomeInfo(childHomeInfo);
        RemoveHouseBuildingOk ok = new RemoveHouseBuildingOk();
        ok.setX(req.getX());
        ok.setY(req.getY());
        ok.setItemId(req.getItemId());
        childService.pushData(wPlayer, ok);
        
    }

}
