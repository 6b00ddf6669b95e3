/*
 * Serves nearby-NPC features: a search that lists active NPCs, reward claiming, and a button that
 * may send a mail. The search is free once per configured interval and costs items otherwise; the
 * interval is tracked by the search time on the player's neighbor record. The list sent to the
 * client is also stored on the player. Every public method catches any Throwable and logs it, so
 * the client sees a failure only as a missing reply.
 */
package com.privelix.empire.world.server.service.base.impl;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.neighbor.GetNpcRewardOk;
import com.privelix.empire.protocol.data.neighbor.SearchNpcNearByOk;
import com.privelix.empire.world.bean.Npc;
import com.privelix.empire.world.bean.PlayerNeighbor;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.INpcService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

@Service("com.privelix.empire.world.server.service.base.impl.NpcService")
public class NpcService implements INpcService {

    Logger log = Logger.getLogger(NpcService.class);

    @Autowired
    @Qualifier("com.privelix.cache.service.impl.CacheService")
    ICacheService cacheService;

    public static final int LOCATION_TYPE_0 = 0;
    public static final int LOCATION_TYPE_1 = 1;
    public static final int LOCATION_TYPE_2 = 2;


    /**
     * 返回所有已激活的 NPC
     *
     * @return
     */
    private List<Npc> getActivationNpc() {
        // If reading the cache throws, the NPCs collected so far are returned, which is the empty
        // list when the read itself fails.
        List<Npc> listNpc = new ArrayList<Npc>();
        try {
            List<Npc> npcList = cacheService.getAll(Npc.class);
            for (Npc npc : npcList) {
                if (npc.isActivation()) {
                    listNpc.add(npc);
                }
            }
        } catch (Throwable e) {
            log.error("", e);
        }
        return listNpc;
    }

    @Override
    public void synNpcData(WorldPlayer player) {
        try {
            ServiceManager manager = ServiceManager.getManager();
            IOperationParamService operationParamService = manager.getOperationParamService();
            IPlayerItemService playerItemService = manager.getPlayerItemService();
            PlayerNeighbor pn = manager.getNeighborService().getPlayerNeighbor(player.getId());
            int intervalTime = operationParamService.getNpcSearchTime();
            // Inside the interval, the search is charged searchPrice units of item id 1 and stops
            // silently if the player lacks them; outside it, the search is free and resets the
            // interval. A paid search leaves the search time unchanged. With an interval of 60000
            // and a free search at t, a search at t+30000 is charged and one at t+70000 is free
            // again. The difference is in milliseconds, so the configured interval is read in
            // those units.
            if (((System.currentTimeMillis() - pn.getSearchTime()) < intervalTime)) {
                int searchPrice = operationParamService.getNpcSearchPrice();
                if (!playerItemService.enoughByItemId(player, 1, searchPrice)) {
                    return;
                }
                playerItemService.usePlayerItemByItemId(player, 1, searchPrice, 99702);
            } else {
                pn.setSearchTime(System.currentTimeMillis());
                cacheService.update(pn);
            }
            List<Npc> npcList = getActivationNpc();
            // The full active list is kept on the player, and the client arrays below follow the
            // same order.
            player.setNpc(npcList);
            // Six parallel arrays share index i, so entry i of each array describes the same NPC.
            int[] npcId = new int[npcList.size()];
            String[] icon = new String[npcList.size()];
            String[] reward = new String[npcList.size()];
            String[] location = new String[npcList.size()];
            String[] remark = new String[npcList.size()];
            String[] sbtext = new String[npcList.size()];
            for (int i = 0; i < npcList.size(); i++) {
                Npc npc = npcList.get(i);
                npcId[i] = npc.getId();
                icon[i] = npc.getHeadScul();
                reward[i] = npc.getReward();
                location[i] = npc.getCoordinate();
                remark[i] = npc.getRemark();
                sbtext[i] = npc.getSbtext();
            }
            // Sent only after any charge has succeeded.
            SearchNpcNearByOk snnbo = new SearchNpcNearByOk();
            snnbo.setNpcId(npcId);
            snnbo.setIcon(icon);
            snnbo.setReward(reward);
            snnbo.setLocation(location);
            snnbo.setRemark(remark);
            snnbo.setSbtext(sbtext);
            player.sendData(snnbo);
        } catch (Throwable e) {
            e.printStackTrace();
            log.error("", e);
        }
    }

    @Override
    public void getNpcReward(WorldPlayer player, int npcId) {
        try {
            Npc npc = (Npc) cacheService.getBean(Npc.class, Integer.valueOf(npcId));
            // Rewards are chosen by the player's sex; when the list is null, nothing is granted or
            // sent.
            List<RewardInfo> riList = npc.getRewardList(player.getSex());
            if (null != riList) {
                IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
                int[] itemId = new int[riList.size()];
                int[] count = new int[riList.size()];
                // Each item is granted before the reply is built, so an exception partway leaves
                // the earlier items granted and sends no reply.
                for (int i = 0; i < riList.size(); i++) {
                    RewardInfo reward = riList.get(i);
                    playerItemService.givePlayerItem(player, reward.getItem().getId(), reward.getCount(), 99701);
                    itemId[i] = reward.getItem().getId();
                    count[i] = reward.getCount();
                }
                GetNpcRewardOk gnro = new GetNpcRewardOk();
                gnro.setItemId(itemId);
                gnro.setCount(count);
                player.sendData(gnro);
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }

    @Override
    public void clickButton(WorldPlayer player, int npcId) {
        try {
            Npc npc = (Npc) cacheService.getBean(Npc.class, Integer.valueOf(npcId));
            // Mail goes out only when srtext and srtitle are both non-empty and neither is the
            // string "0", so "0" in either field means no mail.
            if (!StringUtils.isEmpty(npc.getSrtext()) && !StringUtils.isEmpty(npc.getSrtitle()) && !npc.getSrtext().equals("0") && !npc.getSrtitle().equals("0")) {
                ServiceManager.getManager().getMailService().sendMail(player.getId(), npc.getSrtext(), npc.getSrtitle());
            }
        } catch (Throwable e) {
            log.error("", e);
        }
    }
}
