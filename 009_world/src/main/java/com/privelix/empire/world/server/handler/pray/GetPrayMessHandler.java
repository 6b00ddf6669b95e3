/*
 * Sends a player's whole rune state in one reply and changes nothing. The reply holds the fragment
 * count, prayerId, summon count and fight total, plus flat parallel arrays for bag runes, room
 * runes, worn runes and slot unlock levels. Arrays in one group share an index, so element k of
 * the ids, exps and rune-type ids describes one rune.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.GetPrayMessOk;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 获取符印信息
 */
public class GetPrayMessHandler implements IDataHandler {

    Logger log = Logger.getLogger(GetPrayMessHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        // Below the unlock level the handler sends nothing at all, not an empty reply.
        if (!prayService.isOpenPray(player.getLevel())) {// 功能是否开启
            return;
        }
        GetPrayMessOk getPrayMessOk = new GetPrayMessOk();
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        getPrayMessOk.setDebris(playerPray.getDebris());
        getPrayMessOk.setPrayerId(playerPray.getPrayerId());
        //--------背包中的符印信息---------
        List<PrayMess> bagInfos = playerPray.getBagInfos();
        // Bag order is kept, so index k matches the k-th entry of the same list that
        // FastEquipHandler removes equipped runes from.
        int[] bagIds = new int[bagInfos.size()];
        int[] bagExps = new int[bagInfos.size()];
        int[] bagPrayIds = new int[bagInfos.size()];
        for (int i = 0; i < bagInfos.size(); i++) {
            PrayMess prayInfo = bagInfos.get(i);
            bagIds[i] = prayInfo.getId();
            bagExps[i] = prayInfo.getExp();
            bagPrayIds[i] = prayInfo.getPrayId();
        }
        //--------祈福间中的符印信息---------
        List<PrayMess> roomInfos = playerPray.getRoomInfos();
        int[] roomIds = new int[roomInfos.size()];
        int[] roomExps = new int[roomInfos.size()];
        int[] roomPrayIds = new int[roomInfos.size()];
        for (int i = 0; i < roomInfos.size(); i++) {
            PrayMess prayInfo = roomInfos.get(i);
            roomIds[i] = prayInfo.getId();
            roomExps[i] = prayInfo.getExp();
            roomPrayIds[i] = prayInfo.getPrayId();
        }
        //--------已装备的符印信息-------------
        Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
        // Worn runes come out in map iteration order. prayNum therefore carries each entry's slot
        // number, and the array index is not the slot.
        int[] prayNum = new int[equipPray.size()];// 符印槽位
        int[] equipPrayId = new int[equipPray.size()];
        int[] equipId = new int[equipPray.size()];// 符印id
        int[] equipExp = new int[equipPray.size()];//符印经验
        int n = 0;
        for (Map.Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
            prayNum[n] = entry.getKey();
            equipPrayId[n] = entry.getValue().getPrayId();
            equipId[n] = entry.getValue().getId();
            equipExp[n] = entry.getValue().getExp();
            n++;
        }
        //--------可装备符印的槽位-----------------
        List<ServiceUtils.ParamInfo> openPray = ServiceManager.getManager().getOperationParamService().getOpenPray();
        // A slot listed twice in the config keeps its last level.
        Map<Integer, Integer> openLevel = new HashMap<>();
        for (ServiceUtils.ParamInfo paramInfo : openPray) {
            openLevel.put(paramInfo.getKey(), paramInfo.getValue());
        }
        // The fight total is computed from the stored record, the same call FastEquipHandler uses
        // after equipping.
        int fightNum = prayService.getPrayFight(playerPray);
        // Every configured slot is sent with its required level, including slots the player has
        // not yet reached; the fast-equip path counts only unlocked ones.
        int[] num = new int[openLevel.size()];// 槽位
        int[] openlevel = new int[openLevel.size()];// 开启所需等级
        n = 0;
        for (Map.Entry<Integer, Integer> entry : openLevel.entrySet()) {
            num[n] = entry.getKey();
            openlevel[n] = entry.getValue();
            n++;
        }
        getPrayMessOk.setBagExps(bagExps);
        getPrayMessOk.setBagIds(bagIds);
        getPrayMessOk.setBagPrayIds(bagPrayIds);
        getPrayMessOk.setRoomExps(roomExps);
        getPrayMessOk.setRoomIds(roomIds);
        getPrayMessOk.setRoomPrayIds(roomPrayIds);
        getPrayMessOk.setPrayNum(prayNum);
        getPrayMessOk.setEquipExp(equipExp);
        getPrayMessOk.setEquipId(equipId);
        getPrayMessOk.setEquipPrayId(equipPrayId);
        getPrayMessOk.setFightNum(fightNum);
        getPrayMessOk.setNum(num);
        getPrayMessOk.setOpenlevel(openlevel);
        getPrayMessOk.setSummonNum(playerPray.getSummonNum());
        player.sendData(getPrayMessOk);
    }
}
