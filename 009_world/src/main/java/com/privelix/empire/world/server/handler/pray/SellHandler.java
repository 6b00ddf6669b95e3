/*
 * Sells entries from the player's PlayerPray room list. For each requested id it looks the entry
 * up and adds to a payout only for items of main type 14 and sub type 31. It then grants the total
 * in one call, removes every entry it found, saves the PlayerPray and replies with the ids that
 * were actually removed.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.Sell;
import com.privelix.empire.protocol.data.pray.SellOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class SellHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        IItemService itemService = ServiceManager.getManager().getItemService();

        Sell sell = (Sell) data;
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        List<PrayMess> roomInfos = playerPray.getRoomInfos();
        int[] prayIds = sell.getPrayIds();
        List<Integer> sellList = new ArrayList<Integer>();
        int gold = 0;
        List<PrayMess> delete = new ArrayList<PrayMess>();
        for (int prayId : prayIds) {
            // Repeated ids in the request are skipped, so each id is paid for and removed at most
            // once.
            if (sellList.contains(prayId)) {
                continue;
            }
            // Ids the lookup does not find are ignored and left out of the reply.
            PrayMess prayMess = prayService.getPrayMessById(playerPray, prayId, 1);
            if (prayMess != null) {
                PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
                Item item = itemService.getItemById(prayInfo.getItemId());
                // Entries of other item types are still removed below, only with no payout.
                if (item.getMainType() == 14 && item.getSubType() == 31) {
                    List<ServiceUtils.ParamInfo> recycleItemList = item.getRecycleItemList();
                    for (ServiceUtils.ParamInfo paramInfo : recycleItemList) {
                        // Only recycle entries with key 2 add to gold. For example, two such
                        // entries of 50 and 30 give a total of 80.
                        if (paramInfo.getKey() == 2) {
                            gold = gold + paramInfo.getValue();
                        }
                    }
                }
                sellList.add(prayId);
                delete.add(prayMess);
            }
        }
        // The total is granted in one call, and nothing is granted when no sold entry paid
        // anything.
        if (gold > 0) {
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 2, gold, 94002);
        }
        // Removal waits until every id is processed. The PrayMess objects found by the lookup are
        // removed from the list returned by getRoomInfos before playerPray is saved.
        for (PrayMess prayMess : delete) {
            roomInfos.remove(prayMess);
        }
        prayService.updateBean(playerPray);
        SellOk sellOk = new SellOk();
        // The reply lists only the ids that were found and removed, in request order.
        sellOk.setPrayIds(ServiceUtils.getInts(sellList.toArray()));
        player.sendData(sellOk);
    }
}
