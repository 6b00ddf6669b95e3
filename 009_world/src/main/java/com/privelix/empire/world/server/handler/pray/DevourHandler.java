/*
 * Lets one pray entry absorb experience from a list of other entries, then removes the absorbed
 * entries and reports the result. The player comes from the session, and the handler returns with
 * no reply when the pray feature is closed at the player's level or the target entry is not found.
 * Each absorbed entry's experience goes to the target through the pray service, and the PlayerPray
 * bean is saved before and after the deletions. After DevourOk is sent, typeId 3 also refreshes
 * fight power, and a level change under typeId 3 resends player info; a consumption log and a
 * level check comparing old and new levels follow.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.player.GetPlayerInfoOk;
import com.privelix.empire.protocol.data.pray.Devour;
import com.privelix.empire.protocol.data.pray.DevourOk;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * 祈福吞噬指定符文
 *
 */
public class DevourHandler implements IDataHandler {
    Logger log = Logger.getLogger(DevourHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        // This early return sends nothing, so the client gets no error reply when the level gate
        // fails.
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        Devour devour = (Devour) data;
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        int typeId = devour.getTypeId();
        int devourId = devour.getDevourId();
        PrayMess prayMessById = prayService.getPrayMessById(playerPray, devourId, typeId);
        if (prayMessById == null) {
            return;
        }
        PrayInfo originPrayInfo = prayService.getPrayInfo(prayMessById.getPrayId());
        int oldLevel = originPrayInfo.getLevel();
        Map<Integer, Integer> consMap = new HashMap<Integer, Integer>();
        List<PrayMess> prayMessList = new ArrayList<PrayMess>();
        int[] prayIds = devour.getPrayIds();
        // Adding the target's own id first means the target can never absorb itself, and a
        // repeated id counts once: with target 5 and prayIds {5, 5, 7}, only 7 is consumed.
        Set<Integer> usedIds = new HashSet<Integer>();
        usedIds.add(prayMessById.getId());
        for (int id : prayIds) {
            // Under typeId 3 the entries to absorb are looked up with type 2; any other typeId
            // uses the same type as the target.
            PrayMess p = prayService.getPrayMessById(playerPray, id, typeId == 3 ? 2 : typeId);
            if (p != null && usedIds.add(p.getId())) {
                // The entry joins the delete list before the PrayInfo null check, so an entry
                // without info is still deleted even though it gives no experience.
                prayMessList.add(p);
                PrayInfo prayInfo = prayService.getPrayInfo(p.getPrayId());
                if (prayInfo == null) {
                    continue;
                }
                // The experience given is changeExp for the item at one level below plus the
                // entry's own stored exp plus the info's base exp; for example 100 + 20 + 10 gives
                // 130.
                int exp = prayService.changeExp(prayInfo.getItemId(), prayInfo.getLevel() - 1) + p.getExp() + prayInfo.getExp();
                boolean flag = prayService.addExp(prayMessById, exp);
                // Per-prayId counts of consumed entries, used only to build the log string.
                if (consMap.containsKey(p.getPrayId())) {
                    consMap.put(p.getPrayId(), consMap.get(p.getPrayId()) + 1);
                } else {
                    consMap.put(p.getPrayId(), 1);
                }
                // When addExp returns false, the loop stops after this entry, which is still
                // counted and deleted; the ids after it stay untouched.
                if (!flag) {
                    break;
                }
            }
        }
        // The bean is saved even when nothing was absorbed, because this call comes before the
        // empty check.
        prayService.updateBean(playerPray);
        if (prayMessList.isEmpty()) {
            return;
        }
        prayService.deletePm(playerPray, prayMessList, typeId);
        prayService.updateBean(playerPray);
        DevourOk devourOk = new DevourOk();
        devourOk.setDevourId(prayMessById.getId());
        // Exp and prayId are read after addExp, so they reflect any upgrade the absorption caused.
        devourOk.setExp(prayMessById.getExp());
        devourOk.setPrayId(prayMessById.getPrayId());
        List<Integer> ids = new ArrayList<Integer>();
        for (PrayMess prayMess : prayMessList) {
            ids.add(prayMess.getId());
        }
        devourOk.setIds(ServiceUtils.getInts(ids.toArray()));
        int fightNum = prayService.getPrayFight(playerPray);
        devourOk.setFightNum(fightNum);
        player.sendData(devourOk);
        if (typeId == 3) {
            player.updateFight();
        }
        // The PrayInfo is read again for the target's current prayId and compared with
        // originPrayInfo to detect a level change.
        PrayInfo prayInfo = prayService.getPrayInfo(prayMessById.getPrayId());
        if (typeId == 3 && originPrayInfo.getLevel() != prayInfo.getLevel()) {
            PlayerService playerService = ServiceManager.getManager().getPlayerService();
            GetPlayerInfoOk playerInfo = playerService.getPlayerInfo(player.getId(), player);
            player.sendData(playerInfo);
        }
        // The log string has the form "prayId,count&prayId,count" in HashMap order, with the last
        // "&" removed. It falls back to "-1" when every consumed entry lacked a PrayInfo. For
        // example, {101: 2, 102: 1} gives "101,2&102,1".
        StringBuffer consStr = new StringBuffer();
        for (Map.Entry<Integer, Integer> entry : consMap.entrySet()) {
            consStr.append(entry.getKey());
            consStr.append(",");
            consStr.append(entry.getValue());
            consStr.append("&");
        }
        if (consStr.length() > 0) {
            consStr.deleteCharAt(consStr.length() - 1);
        } else {
            consStr.append("-1");
        }
        GameLogService.blessDevour(player.getId(), originPrayInfo.getId(), consStr.toString(), originPrayInfo.getLevel(), prayInfo.getLevel());
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
        // Passes the new level together with oldLevel, captured before any experience was added.
        ServiceManager.getManager().getPrayService().prayLevelCheck(player.getId(), prayInfo.getLevel(), oldLevel);//符石升级玩家检测
    }
}
