/*
 * Lists every rune shop entry from the cache as four parallel arrays of id, store, item name and
 * cost, with index k describing one entry. Players below the unlock level get no reply.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.GetPrayShopOk;
import com.privelix.empire.world.bean.PrayShopInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 获取符印商店详细信息
 */
public class GetPrayShopHandler implements IDataHandler {

    Logger log = Logger.getLogger(GetPrayShopHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {// 功能是否开启
            return;
        }
        List<PrayShopInfo> all = null;
        // Any Throwable from the cache read, Errors included, reaches the caller as a checked
        // Exception with a fixed message.
        try {
            all = ServiceManager.getManager()
                    .getCacheService().getAll(PrayShopInfo.class);
        } catch (Throwable e) {
            throw new Exception("PrayShopInfo 查询数据出错!");
        }
        List<Integer> shopId = new ArrayList<>();
        List<String> store = new ArrayList<>();
        List<String> name = new ArrayList<>();
        List<String> cost = new ArrayList<>();
        // Entries keep the cache's list order. Store and cost are passed on as the stored strings,
        // without parsing.
        for (PrayShopInfo info : all) {
            shopId.add(info.getId());
            store.add(info.getStore());
            name.add(info.getItemName());
            cost.add(info.getCost());
        }
        GetPrayShopOk ok = new GetPrayShopOk();
        // toArray yields Object arrays, which the ServiceUtils helpers turn into the typed arrays
        // the reply setters take.
        ok.setShopId(ServiceUtils.getInts(shopId.toArray()));
        ok.setStore(ServiceUtils.getStrings(store.toArray()));
        ok.setName(ServiceUtils.getStrings(name.toArray()));
        ok.setCost(ServiceUtils.getStrings(cost.toArray()));
        player.sendData(ok);
    }
}
