/*
 * Moves one pray entry between the player's bag list and the map of equipped slots. With typeId 1
 * a bag entry is equipped: it is rejected with PRAY_CONFLICT when an equipped item's subtype is in
 * the conflict set configured for the new item's subtype, otherwise it goes into the first slot
 * from 0 to 9 that is configured, free and unlocked at the player's level, or is rejected with
 * PRAY_ENOUG. Any other typeId unequips: the request is refused with PRAY_BAG_ENOUG when the bag
 * is at capacity, otherwise the matching slot is cleared and its entry appended to the bag. Both
 * paths save the bean, update fight power and send a full snapshot of slots and bag with the fight
 * number.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.Equip;
import com.privelix.empire.protocol.data.pray.EquipOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 装备祈福或卸下祈福
 *
 */
public class EquipHandler implements IDataHandler {
    Logger log = Logger.getLogger(EquipHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        long beginTime = System.currentTimeMillis();
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        Equip equip = (Equip) data;
        int typeId = equip.getTypeId();
        int eid = equip.getPrayId();//当typeId==1时，表示的是背包中祈福的id；其他表示的则是已装备祈福的id
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        List<PrayMess> bagInfos = playerPray.getBagInfos();
        Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
        IItemService itemService = ServiceManager.getManager().getItemService();
        // Maps an item subtype to the subtypes that cannot be equipped alongside it; the value may
        // be null, which the check below handles.
        Map<Integer, Set<Integer>> prayConflictSubType = ServiceManager.getManager().getOperationParamService().getPrayConflictSubType();
        if (typeId == 1) {//装备祈福，需要检查冲突
            PrayMess prayMess = null;
            List<ServiceUtils.ParamInfo> openPray = ServiceManager.getManager().getOperationParamService().getOpenPray();
            // Slot number to the player level that unlocks it, built from the configured ParamInfo
            // key and value pairs; when a key repeats, the later pair wins.
            Map<Integer, Integer> openLevel = new HashMap<Integer, Integer>();
            for (ServiceUtils.ParamInfo paramInfo : openPray) {
                openLevel.put(paramInfo.getKey(), paramInfo.getValue());
            }
            for (PrayMess p : bagInfos) {
                if (p.getId() == eid) {
                    prayMess = p;
                    break;
                }
            }
            // A bag id the player does not own returns with no reply and no changes.
            if (prayMess == null) {
                return;
            }
            PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
            boolean flag = false;
            int num = 0;
            Item item = itemService.getItemById(prayInfo.getItemId());
            // Only the new item's subtype is used as the key. For example, if subtype 5 maps to
            // {5, 6} and an equipped item has subtype 6, the equip fails. Two items with the same
            // subtype conflict only when that subtype is in its own set.
            if (prayConflictSubType != null && prayConflictSubType.containsKey((int) item.getSubType())) {
                Set<Integer> set = prayConflictSubType.get((int) item.getSubType());
                for (Map.Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
                    int prayId = entry.getValue().getPrayId();
                    PrayInfo equipPrayInfo = prayService.getPrayInfo(prayId);
                    Item equipItem = itemService.getItemById(equipPrayInfo.getItemId());
                    if (set.contains((int) equipItem.getSubType())) {
                        flag = true;
                        num = entry.getKey();
                        break;
                    }
                }
            }
            if (flag) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_CONFLICT"), data.getSerial(), data
                        .getSessionId(), data.getType(), data.getSubType());
            }
            boolean isEquip = false;
            // The loop does not stop at a locked slot, so a later slot with a lower level
            // requirement can still be chosen. For example, with openLevel {0: 10, 1: 30, 2: 20},
            // slot 0 taken and player level 25, slot 1 is skipped and slot 2 is used.
            for (int i = 0; i < 10; i++) {
                if (openLevel.containsKey(i) && !equipPray.containsKey(i)) {
                    int ol = openLevel.get(i);
                    if (player.getLevel() >= ol) {
                        isEquip = true;
                        equipPray.put(i, prayMess);
                        break;
                    }
                }
            }
            if (!isEquip) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_ENOUG"), data.getSerial(), data
                        .getSessionId(), data.getType(), data.getSubType());
            }
            // The entry leaves the bag only after a slot accepted it. Each throw above happens
            // before any change, so a rejected request leaves the player's data as it was.
            bagInfos.remove(prayMess);
        } else {
            // Capacity is checked before the equipped entry is looked up, so a full bag rejects
            // the request even when the id is not equipped.
            if (bagInfos.size() >= ServiceManager.getManager().getOperationParamService().getPrayBagSize()) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_BAG_ENOUG"), data.getSerial(), data
                        .getSessionId(), data.getType(), data.getSubType());
            }
            int num = -1;
            PrayMess prayMess = null;
            // The loop has no break, so if several slots hold the same id, the last one in map
            // order is removed.
            for (Map.Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
                if (entry.getValue().getId() == eid) {
                    prayMess = entry.getValue();
                    num = entry.getKey();
                }
            }
            if (prayMess == null) {
                return;
            }
            equipPray.remove(num);
            bagInfos.add(prayMess);
        }
        prayService.updateBean(playerPray);
        player.updateFight();
        // These four arrays are filled with the same index n while walking the map, so position n
        // in each describes one slot.
        int[] prayNum = new int[equipPray.size()];
        int[] equipPrayId = new int[equipPray.size()];
        int[] equipId = new int[equipPray.size()];
        int[] equipExp = new int[equipPray.size()];
        int[] bagIds = new int[bagInfos.size()];
        int[] bagExps = new int[bagInfos.size()];
        int[] bagPrayIds = new int[bagInfos.size()];
        int n = 0;
        for (Map.Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
            prayNum[n] = entry.getKey();
            equipPrayId[n] = entry.getValue().getPrayId();
            equipId[n] = entry.getValue().getId();
            equipExp[n] = entry.getValue().getExp();
            n++;
        }
        // The bag arrays follow list order and are also parallel by index.
        for (int i = 0; i < bagInfos.size(); i++) {
            PrayMess prayInfo = bagInfos.get(i);
            bagIds[i] = prayInfo.getId();
            bagExps[i] = prayInfo.getExp();
            bagPrayIds[i] = prayInfo.getPrayId();
        }
        EquipOk ok = new EquipOk();
        ok.setBagExps(bagExps);
        ok.setBagIds(bagIds);
        ok.setBagPrayIds(bagPrayIds);
        ok.setEquipId(equipId);
        ok.setEquipPrayId(equipPrayId);
        ok.setPrayNum(prayNum);
        ok.setEquipExp(equipExp);
        int fightNum = prayService.getPrayFight(playerPray);
        ok.setFightNum(fightNum);
        player.sendData(ok);
        // Player info is pushed after EquipOk so the client sees the fight value that updateFight
        // recomputed.
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
    }
}
