/*
 * Equips the strongest eligible runes from a player's bag into free, level-unlocked slots in one
 * request. It first counts the free slots. It then walks the bag, keeping at most one candidate
 * per subtype and at most that many candidates in all, and skips any rune whose subtype conflicts
 * with a worn or already chosen subtype. The chosen runes then move from the bag into the free
 * slots, the record is saved and fight power is refreshed. The client gets the new slot and rune
 * id pairs plus the rune fight total.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.FastEquipOk;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 快速装备符印
 */
public class FastEquipHandler implements IDataHandler {

    Logger log = Logger.getLogger(FastEquipHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        if (!prayService.isOpenPray(player.getLevel())) {// 功能是否开启
            return;
        }
        IItemService itemService = ServiceManager.getManager().getItemService();
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        //背包中的符印信息
        List<PrayMess> bagInfos = playerPray.getBagInfos();
        //已装备的符印信息
        Map<Integer, PrayMess> equipPray = playerPray.getEquipPray();
        //获取符印冲突的子类型
        Map<Integer, Set<Integer>> prayConflictSubType = ServiceManager.getManager().getOperationParamService().getPrayConflictSubType();
        //获取可装备符印的槽位
        List<ServiceUtils.ParamInfo> openPray = ServiceManager.getManager().getOperationParamService().getOpenPray();
        Map<Integer, Integer> openLevel = new HashMap<>();
        for (ServiceUtils.ParamInfo paramInfo : openPray) {
            openLevel.put(paramInfo.getKey(), paramInfo.getValue());
        }
        // Counts slots 0 to 9 that are configured, empty and unlocked at the player's level;
        // configured slots outside 0 to 9 are never used. For example, open levels {0:10, 1:20,
        // 2:30}, player level 25 and slot 0 filled give num = 1.
        int num = 0;// 记录可使用槽位
        for (int i = 0; i < 10; i++) {
            if (!openLevel.containsKey(i)) continue;
            if (equipPray.containsKey(i)) continue;
            int ol = openLevel.get(i);
            if (player.getLevel() >= ol) {
                num = num + 1;
            }
        }
        if (num <= 0) return;// 无可使用槽位
        //存入装备中符印子类型
        Set<Integer> equipTypeSet = new HashSet<>();
        for (Map.Entry<Integer, PrayMess> entry : equipPray.entrySet()) {
            int prayId = entry.getValue().getPrayId();
            PrayInfo prayInfo = prayService.getPrayInfo(prayId);
            Item equipItem = itemService.getItemById(prayInfo.getItemId());
            equipTypeSet.add((int) equipItem.getSubType());
        }
        Map<Integer, Integer> typeAndFight = new HashMap<>();//子类型和战斗力
        Map<Integer, PrayMess> typeAndPray = new HashMap<>();//子类型和符印
        Set<Integer> newequipTypeSet = new HashSet<>();//新的已装备符印子类型
        newequipTypeSet.addAll(equipTypeSet);
        for (PrayMess prayMess : bagInfos) {
            boolean flag = false;
            PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
            Item item = itemService.getItemById(prayInfo.getItemId());
            if (item.getSubType() == 32) continue;// 底符不装备
            // A subtype with no entry in the conflict map is treated as conflict-free. The check
            // runs against the subtypes chosen so far. When two bag runes conflict, the one met
            // first in bag order is kept even if the later one is stronger, unless the first is
            // trimmed away before the second is reached.
            if (prayConflictSubType != null && prayConflictSubType.containsKey((int) item.getSubType())) {// 判断是否有冲突
                Set<Integer> set = prayConflictSubType.get((int) item.getSubType());
                for (int type : newequipTypeSet) {
                    if (set.contains(type)) {
                        flag = true;
                        break;
                    }
                }
            } else {
                log.info("prayConflictSubType is null or prayConflictSubType not contain key : " + item.getSubType());
            }
            if (flag) continue;
            // 比较子类型的战斗力
            int fighting = fighting(prayInfo);
            // Replaces the kept rune of the same subtype only when the new one is strictly
            // stronger, so on a tie the earlier bag entry stays.
            if (!typeAndFight.containsKey((int) item.getSubType()) || typeAndFight.containsKey((int) item.getSubType()) && typeAndFight.get((int) item.getSubType()) < fighting) {
                //同一子类型，去最强的符印
                typeAndFight.put((int) item.getSubType(), fighting);
                typeAndPray.put((int) item.getSubType(), prayMess);
            }
            // Trims the candidates back to num after every addition. The conflict set is rebuilt
            // afterwards, so a trimmed rune no longer blocks later bag entries.
            choicePrayMess(typeAndFight, typeAndPray, num);
            newequipTypeSet.clear();
            newequipTypeSet.addAll(typeAndPray.keySet());
            newequipTypeSet.addAll(equipTypeSet);
        }
        Map<Integer, Integer> map = new HashMap<>(); //装备成功的符印
        // Fills the same free slots counted above. Each slot takes the next candidate still in
        // typeAndPray, in the HashMap's iteration order of subtypes, so slot placement does not
        // follow strength. Removing the rune from typeAndPray stops it from being placed twice,
        // and removing it from the bag stops it from being both worn and in the bag.
        for (int i = 0; i < 10; i++) {
            if (!openLevel.containsKey(i)) continue;
            if (equipPray.containsKey(i)) continue;
            int ol = openLevel.get(i);
            if (player.getLevel() >= ol && (!equipPray.containsKey(i) || equipPray.get(i) == null)) {//可用槽位
                for (Map.Entry<Integer, Integer> entry : typeAndFight.entrySet()) {
                    PrayMess prayMess = typeAndPray.get(entry.getKey());
                    if (prayMess == null) continue;
                    typeAndPray.remove(entry.getKey());
                    equipPray.put(i, prayMess);
                    bagInfos.remove(prayMess);
                    map.put(i, prayMess.getId());
                    break;
                }
            }
        }
        // Saves only after all slot changes are made; the fight total sent below is read from this
        // same updated record.
        prayService.updateBean(playerPray);
        player.updateFight();
        // index and equipId are parallel arrays: entry k pairs a slot with the rune id placed
        // there. Both are empty when nothing was placed.
        int[] index = new int[map.size()]; // 符印槽位
        int[] equipId = new int[map.size()];
        int i = 0;
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            index[i] = entry.getKey();
            equipId[i] = entry.getValue();
            i++;
        }
        FastEquipOk ok = new FastEquipOk();
        ok.setIndex(index);
        ok.setEquipId(equipId);
        int fightNum = prayService.getPrayFight(playerPray);
        ok.setFightNum(fightNum);
        player.sendData(ok);
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
    }

    /**
     * 获取战斗力
     */
    private int fighting(PrayInfo prayInfo) {
        // Rates one rune. Each configured property type t becomes the key "{t}", mapped to the
        // rune's value for that type, and the formula result is rounded up, so 41.2 gives 42. It
        // returns 0 for a null rune or on any exception, which makes such a rune the weakest
        // candidate.
        try {
            Map<String, Double> param = new HashMap<String, Double>();
            ServiceManager manager = ServiceManager.getManager();
            if (prayInfo == null) {
                return 0;
            }
            byte[] propertyType = manager.getOperationParamService().getPlayerProperty();
            for (int i = 0, len = propertyType.length; i < len; i++) {
                byte type = propertyType[i];
                param.put("{" + type + "}", (double) prayInfo.getPropertyByType(type));
            }
            return (int) Math.ceil(ServiceUtils.getFightResult(param));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 选择可装备符印
     */
    public void choicePrayMess(Map<Integer, Integer> typeAndFight, Map<Integer, PrayMess> typeAndPray, int num) {
        // Drops the weakest entry from both maps, one per pass and at most num in total, and stops
        // once no more than num remain. On equal fight values the entry met first in iteration
        // order is dropped, because the comparison is strict. Example: num 2 and fights {5:100,
        // 7:80, 9:120} removes subtype 7.
        if (num <= 0) return;
        for (int i = 0; i < num; i++) {
            if (typeAndFight.size() <= num) return;
            int index = -1;
            int fight = -1;
            for (Map.Entry<Integer, Integer> entry : typeAndFight.entrySet()) {
                if (fight < 0 || fight > entry.getValue()) {
                    index = entry.getKey();
                    fight = entry.getValue();
                }
            }
            typeAndFight.remove(index);
            typeAndPray.remove(index);

        }
    }
}
