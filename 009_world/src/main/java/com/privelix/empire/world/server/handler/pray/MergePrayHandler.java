/*
 * Fuses several full-level rune entries named by the client into one new level-1 entry of the item
 * the request asks for. The handler first finds a merge rule of type 3 whose first output item
 * matches the request, then checks the submitted entries and the cost items. The player must not
 * already hold the target item. Only then does it remove the source entries from the bag list or
 * the equip map and spend the cost. The new entry goes to the bag, or to a free equip slot when
 * any source was equipped. The whole PlayerPray is then saved and sent back as a full bag and
 * equip snapshot.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.MergePray;
import com.privelix.empire.protocol.data.pray.MergePrayOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemMerge;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.log4j.Logger;

public class MergePrayHandler implements IDataHandler {
    // 日志记录
    Logger log = Logger.getLogger(MergePrayHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        // A player below the opening level gets no reply and no error; the request is simply
        // dropped.
        if (!prayService.isOpenPray(player.getLevel())) { //0阶背包祭格未开
            return;
        }
        // Collects "itemId,count" pairs joined by ";" for the fuse log: one pair for each removed
        // source entry first, then one for each cost item.
        String costItems = "";
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        MergePray mergePray = (MergePray) data;
        int prayItemId = mergePray.getMergePray();

        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        // Maps an item sub type to a set of sub types. It is read only when the new entry is
        // placed in an equip slot, to decide which equipped entries move back to the bag.
        Map<Integer, Set<Integer>> prayConflictSubType = ServiceManager.getManager().getOperationParamService().getPrayConflictSubType();

        // 检查是否有合成规则
        List<ItemMerge> allItemMerge = ServiceManager.getManager().getItemMergeService().getAllItemMerge();
        ItemMerge itemMerge = null;
        // Only the first type-3 rule whose first output key equals the requested item id is used;
        // any later matching rule is ignored. With no match the request ends silently.
        for (ItemMerge im : allItemMerge) {
            if (im.getMergeType() == 3) {
                if (im.getItems(0) != null && im.getItems(0).getKey() == mergePray.getMergePray()) {
                    itemMerge = im;
                    break;
                }
            }
        }
        if (itemMerge == null) return;

        List<PrayMess> bagInfos = playerPray.getBagInfos();

        Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
        //检查是否有重复符文
        for (PrayMess pm : bagInfos) {
            // An entry of the target item, whether in the bag or equipped, fails the request with
            // EXIST_PRAY before any entry or item has been touched.
            PrayInfo prayInfo = prayService.getPrayInfo(pm.getPrayId());
            if (prayInfo != null && prayInfo.getItemId() == prayItemId) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "EXIST_PRAY"), 0, player.getClient().getSessionId(),
                        data.getType(), data.getSubType());
            }
        }
        for (PrayMess pm : equipPray.values()) {
            PrayInfo prayInfo = prayService.getPrayInfo(pm.getPrayId());
            if (prayInfo != null && prayInfo.getItemId() == prayItemId) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "EXIST_PRAY"), 0, player.getClient().getSessionId(),
                        data.getType(), data.getSubType());
            }
        }

        List<ParamInfo> scrapList = itemMerge.getScrapList();
        // Distinct scrap item ids. Because this is a set, duplicate scrap keys collapse, and the
        // client must send exactly one entry id per distinct item. For example, scraps 101, 102
        // and 103 require three ids.
        Set<Integer> needItemSet = new HashSet<Integer>();
        for (ParamInfo pi : scrapList) {
            needItemSet.add(pi.getKey());
        }
        if (needItemSet.size() != mergePray.getPrayIds().length) return;
        // Each submitted id is searched in the bag and then in the equip map. A match must belong
        // to a still-needed item and be at full level, or the request ends silently. Its item is
        // then crossed off, so two entries of item 101 for a rule needing {101, 102} fail on the
        // second. An id that matches nothing crosses nothing off and leads to ITEM_NOT_ENOUGHT
        // below.
        for (int prayId : mergePray.getPrayIds()) {
            for (PrayMess pm : bagInfos) {
                if (pm.getId() != prayId) {
                    continue;
                }
                PrayInfo prayInfo = prayService.getPrayInfo(pm.getPrayId());
                if (needItemSet.contains(prayInfo.getItemId()) == false) {
                    return;
                }
                if (prayService.isFullLevel(prayInfo.getId()) == false) {
                    return;
                }
                needItemSet.remove(prayInfo.getItemId());
            }
            for (PrayMess pm : equipPray.values()) {
                if (pm.getId() != prayId) {
                    continue;
                }
                PrayInfo prayInfo = prayService.getPrayInfo(pm.getPrayId());
                if (needItemSet.contains(prayInfo.getItemId()) == false) {
                    return;
                }
                if (prayService.isFullLevel(prayInfo.getId()) == false) {
                    return;
                }
                needItemSet.remove(prayInfo.getItemId());
            }
        }
        if (needItemSet.isEmpty() == false) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ITEM_NOT_ENOUGHT"), 0, player.getClient().getSessionId(),
                    data.getType(), data.getSubType());
        }

        // 检查材料和金币是否足够
        String cost = itemMerge.getCost();
        // Every cost pair is checked before anything changes. A shortfall throws while the bag,
        // the equip map and the items are still intact.
        List<ParamInfo> list = ServiceUtils.parseParam(cost);
        for (ParamInfo pi : list) {
            if (playerItemService.enoughByItemId(player, pi.getKey(), pi.getValue()) == false) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ITEM_NOT_ENOUGHT"), 0, player.getClient().getSessionId(),
                        data.getType(), data.getSubType());
            }
        }

        // Stays true only when every source came from the bag. Any equipped source sets it to
        // false, which sends the new entry to an equip slot and resends player info at the end.
        boolean flag = true;
        for (int prayId : mergePray.getPrayIds()) {
            for (PrayMess pm : bagInfos) {
                if (pm.getId() != prayId) {
                    continue;
                }
                // The break right after the removal stops the scan of bagInfos. At most one bag
                // entry is removed per submitted id.
                bagInfos.remove(pm);
                if (costItems.length() > 0) costItems += ";";
                PrayInfo prayInfo = prayService.getPrayInfo(pm.getPrayId());
                costItems += prayInfo.getItemId() + ",1";
                break;
            }
            for (Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
                if (entry.getValue().getId() != prayId) {
                    continue;
                }
                // The removal is followed at once by a break, so the entry set is not walked again
                // after the change. The freed slot index becomes available to the new entry below.
                equipPray.remove(entry.getKey());
                if (costItems.length() > 0) costItems += ";";
                PrayInfo prayInfo = prayService.getPrayInfo(entry.getValue().getPrayId());
                costItems += prayInfo.getItemId() + ",1";

                flag = false;
                break;
            }
        }

        for (ParamInfo pi : list) {
            // Cost items are spent only after the source entries are gone. Each spent pair is
            // appended to costItems after the source pairs.
            playerItemService.usePlayerItemByItemId(player, pi.getKey(), pi.getValue(), 94006);
            if (costItems.length() > 0) costItems += ";";
            costItems += pi.getKey() + "," + pi.getValue();
        }

        // 保存获得的祭格
        List<PrayInfo> all = new ArrayList<PrayInfo>();
        // If loading the cached PrayInfo list throws, the list stays empty, no level-1 entry is
        // found, and the handler returns without adding, saving or replying.
        try {
            all = ServiceManager.getManager().getCacheService().getAll(PrayInfo.class);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        PrayInfo addPrayInfo = null;
        // The new entry uses the first level-1 PrayInfo, in cache order, whose item id is the
        // rule's first output item.
        for (PrayInfo pi : all) {
            if (pi.getItemId() == itemMerge.getItems(0).getKey() && pi.getLevel() == 1) {
                addPrayInfo = pi;
                break;
            }
        }
        if (addPrayInfo == null) return;
        PrayMess prayMess = new PrayMess();
        // The entry id comes from the Redis table id source for PrayMess, and experience starts at
        // 0.
        prayMess.setId(ServiceManager.getManager().getRedisService().getTableID(PrayMess.class));
        prayMess.setPrayId(addPrayInfo.getId());
        prayMess.setExp(0);
        if (flag) {
            bagInfos.add(prayMess);
        } else {
            IItemService itemService = ServiceManager.getManager().getItemService();
            Item item = itemService.getItemById(addPrayInfo.getItemId());
            // The conflict set is keyed by the new item's sub type. When it is null, no equipped
            // entry is moved.
            Set<Integer> set = prayConflictSubType.get((int) item.getSubType());
            Set<Integer> removePray = new HashSet<Integer>();
            for (Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
                int prayId = entry.getValue().getPrayId();
                PrayInfo prayInfo = prayService.getPrayInfo(prayId);
                Item itemById = itemService.getItemById(prayInfo.getItemId());
                if (set != null && set.contains((int) itemById.getSubType())) {
                    removePray.add(entry.getKey());
                }
            }
            // 将装备着的相同类型的符文放到祭格
            Set<PrayMess> add2Bag = new HashSet<PrayMess>();
            // Equipped entries whose sub type is in the conflict set leave the equip map and join
            // the bag. The source entries were already removed earlier.
            for (int index : removePray) {
                PrayMess remove = equipPray.remove(index);
                if (remove != null) {
                    add2Bag.add(remove);
                }
            }
            bagInfos.addAll(add2Bag);

            // openLevel maps a slot index to the player level that slot needs.
            List<ParamInfo> openPray = ServiceManager.getManager().getOperationParamService().getOpenPray();
            Map<Integer, Integer> openLevel = new HashMap<Integer, Integer>();
            for (ParamInfo paramInfo : openPray) {
                openLevel.put(paramInfo.getKey(), paramInfo.getValue());
            }
            // 符文为空
            for (int i = 0; i < 10; i++) {
                // Scans slots 0 to 9 and picks the first one that has an opening level, is empty,
                // and whose level the player meets. For example, with openLevel {0:1, 1:20}, slot
                // 0 taken and the player at level 25, the new entry lands in slot 1. If no slot
                // qualifies, the entry is placed nowhere.
                if (!openLevel.containsKey(i) || equipPray.containsKey(i)) {
                    continue;
                }
                int ol = openLevel.get(i);
                if (player.getLevel() >= ol) {
                    equipPray.put(i, prayMess);
                    break;
                }
            }

        }
        // The whole PlayerPray is saved once after all changes, then the fight value is
        // recomputed.
        prayService.updateBean(playerPray);
        player.updateFight();

        // The equip arrays run parallel in map iteration order, and prayNum holds the slot index.
        // The reply carries the full state, not just the changes.
        int[] prayNum = new int[equipPray.size()];
        int[] equipPrayId = new int[equipPray.size()];
        int[] equipId = new int[equipPray.size()];
        int[] equipExp = new int[equipPray.size()];

        int[] bagIds = new int[bagInfos.size()];
        int[] bagExps = new int[bagInfos.size()];
        int[] bagPrayIds = new int[bagInfos.size()];

        int n = 0;
        for (Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
            prayNum[n] = entry.getKey();
            equipPrayId[n] = entry.getValue().getPrayId();
            equipId[n] = entry.getValue().getId();
            equipExp[n] = entry.getValue().getExp();
            n++;
        }
        for (int i = 0; i < bagInfos.size(); i++) {
            PrayMess prayInfo = bagInfos.get(i);
            bagIds[i] = prayInfo.getId();
            bagExps[i] = prayInfo.getExp();
            bagPrayIds[i] = prayInfo.getPrayId();
        }
        MergePrayOk ok = new MergePrayOk();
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

        // Player info is resent only when an equipped source changed the equip map.
        if (flag == false) {
            ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
        }
        // 记录日志
        GameLogService.fuse(player.getId(), costItems, String.valueOf(addPrayInfo.getItemId()));
    }


}
