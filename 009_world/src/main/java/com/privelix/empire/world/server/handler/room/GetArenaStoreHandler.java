/*
 * Builds the requesting player's arena store view and writes it back on the session. Each entry in
 * the player's store map fills one slot of four parallel arrays: ID, item text chosen by the
 * player's sex, cost and status. The reply also carries the refresh count and next refresh time.
 * Any failure is logged and no reply is sent.
 */
package com.privelix.empire.world.server.handler.room;

import com.privelix.empire.protocol.data.room.GetArenaStoreOk;
import com.privelix.empire.world.bean.ArenaStore;
import com.privelix.empire.world.bean.PlayerArenaStore;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取竞技场商店信息
 */
public class GetArenaStoreHandler implements IDataHandler {

    Logger log = Logger.getLogger(GetArenaStoreHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        // Sex 0 selects the boy item text; any other value selects the girl text.
        int sex = player.getPlayer().getSex().byteValue();
        try {
            PlayerArenaStore playerStore = ServiceManager.getManager().getArenaStoreService().getPlayerStore(player);
            int len = playerStore.getStoreList().size();
            int[] storeId = new int[len];
            String[] store = new String[len];
            String[] cost = new String[len];
            int[] status = new int[len];
            int refreshCount = playerStore.getRefreshCount();
            // Converts the next refresh time from milliseconds to whole seconds. For example,
            // 90,500 ms becomes 90.
            int nextRefreshTime = (int) (playerStore.getNextRefreshTime().getTime() / 1000);
            Map<String, Integer> storeMap = playerStore.getStoreList();
            ArenaStore arenaStore;
            int i = 0;
            // Slot order follows the map's key iteration order. Keys are parsed as integers, so a
            // non-numeric key throws into the catch and no reply goes out.
            for (String sId : storeMap.keySet()) {
                storeId[i] = Integer.parseInt(sId);
                status[i] = storeMap.get(sId);
                //根据id查询出来  赋值
                arenaStore = ServiceManager.getManager().getArenaStoreService().getArenaStore(storeId[i]);
                cost[i] = arenaStore.getCost();
                store[i] = (sex == 0) ? arenaStore.getStoreBoy() : arenaStore.getStoreGirl();
                i++;
            }

            GetArenaStoreOk ok = new GetArenaStoreOk(data.getSessionId(), data.getSerial());
            ok.setStoreId(storeId);
            ok.setStore(store);
            ok.setCost(cost);
            ok.setStatus(status);
            ok.setRefreshCount(refreshCount);
            ok.setNextRefreshTime(nextRefreshTime);
            session.write(ok);
        } catch (Throwable e) {
            log.error("", e);
        }
    }

}
