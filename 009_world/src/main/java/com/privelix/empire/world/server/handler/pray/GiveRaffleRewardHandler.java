/*
 * Pays out the raffle reward once per board. Only when status is 1 does it reset the status to 0,
 * count the marks, look up the reward list for that count, grant each item and echo the grant to
 * the client.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.GiveRaffleRewardOk;
import com.privelix.empire.world.bean.PlayerRaffle;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 领取抽奖奖励
 */
public class GiveRaffleRewardHandler implements IDataHandler {

    Logger log = Logger.getLogger(GiveRaffleRewardHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {// 功能是否开启
            return;
        }
        PlayerRaffle playerRaffle = prayService.getPlayerRaffle(player.getId());
        if (playerRaffle.getStatus() != 1) return;
        // Status is cleared and saved before any item is granted, so a repeated request finds 0
        // and returns without paying twice.
        playerRaffle.setStatus(0);
        prayService.updateBean(playerRaffle);
        Map<Integer, Integer> raffleInfo = playerRaffle.getRaffleInfo();
        // Counts stored positions whose value is 6. Positions missing from the map are not counted
        // here, even though the info reply shows them as 6. Example: {0:6, 1:2, 2:6} gives markNum
        // 2.
        int markNum = 0;
        for (Map.Entry<Integer, Integer> entry : raffleInfo.entrySet()) {
            if (entry.getValue() == 6) markNum++;
        }
        List<ServiceUtils.ParamInfo> raffleRewardMap = prayService.getRaffleRewardMap(markNum);
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        List<Integer> itemIds = new ArrayList<>();
        List<Integer> nums = new ArrayList<>();
        // Each ParamInfo pairs an item id (key) with a count (value). The same 130003 is passed as
        // the fourth argument for every grant.
        for (ServiceUtils.ParamInfo paramInfo : raffleRewardMap) {
            itemIds.add(paramInfo.getKey());
            nums.add(paramInfo.getValue());
            playerItemService.givePlayerItem(player, paramInfo.getKey(), paramInfo.getValue(), 130003);
        }
        GiveRaffleRewardOk ok = new GiveRaffleRewardOk();
        ok.setItemIds(ServiceUtils.getInts(itemIds.toArray()));
        ok.setNums(ServiceUtils.getInts(nums.toArray()));
        // Sends the status just set, which is 0 after the reset above.
        ok.setStatus(playerRaffle.getStatus());
        player.sendData(ok);
    }
}
