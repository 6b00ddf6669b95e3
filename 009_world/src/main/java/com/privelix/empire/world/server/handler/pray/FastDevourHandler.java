/*
 * One-click devour: picks a target entry in the room list (typeId 1) or the bag list (any other
 * typeId) and feeds it the other entries in that list. Entries whose item is missing, or whose
 * item has main type 14 and subtype 31, are neither chosen nor consumed. The target is the entry
 * not at full level with the highest item quality, ties going to the larger item id. Lower-quality
 * entries then give their experience until the target reaches full level; after that the consumed
 * entries are removed from the list, FastDevourOk is sent, and a consumption log and a level check
 * follow.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.FastDevour;
import com.privelix.empire.protocol.data.pray.FastDevourOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 一键吞噬
 *
 */
public class FastDevourHandler implements IDataHandler {
    Logger log = Logger.getLogger(FastDevourHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        if (!prayService.isOpenPray(player.getLevel())) {
            return;
        }
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        FastDevour fastDevour = (FastDevour) data;
        int typeId = fastDevour.getTypeId();
        // The list is the one held by PlayerPray, so the removals further down change the player's
        // data directly.
        List<PrayMess> list = null;
        if (typeId == 1) {
            list = playerPray.getRoomInfos();
        } else {
            list = playerPray.getBagInfos();
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        PrayMess devourPray = null;
        PrayInfo devourPrayInfo = null;
        Item devourItem = null;
        for (PrayMess prayMess : list) {
            PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
            Item item = itemService.getItemById(prayInfo.getItemId());
            if (item == null || (item.getMainType() == 14 && item.getSubType() == 31)){
            	continue;
            }
            // The first entry not at full level seeds the choice; later ones replace it on higher
            // quality, or on equal quality with a larger item id. For example, entries with
            // (quality, item id) pairs (2, 500), (3, 400) and (3, 450) give the target (3, 450).
            if (devourPray == null) {
                if (!prayService.isFullLevel(prayInfo.getId())) {
                    devourPray = prayMess;
                    devourPrayInfo = prayInfo;
                    devourItem = item;
                }
            } else {
                if (!prayService.isFullLevel(prayInfo.getId())) {
                    if (item.getQuality() > devourItem.getQuality()) {
                        devourPrayInfo = prayInfo;
                        devourPray = prayMess;
                        devourItem = item;
                    } else if (item.getQuality() == devourItem.getQuality()) {
                        if (devourItem.getId() < item.getId()) {
                            devourPrayInfo = prayInfo;
                            devourPray = prayMess;
                            devourItem = item;
                        }
                    }
                }
            }
        }
        // This error is reached when every entry is excluded or already at full level.
        if (devourPray == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_NOT_DEVOUT"), data.getSerial(), data
                    .getSessionId(), data.getType(), data.getSubType());
        }
        // The target's level is taken before any experience is added, for the log and the level
        // check.
        int beforeLevel = devourPrayInfo.getLevel();
        Map<Integer, Integer> consMap = new HashMap<Integer, Integer>();
        List<Integer> beDevour = new ArrayList<Integer>();
        List<PrayMess> beDevourPray = new ArrayList<PrayMess>();
        // Any exception while feeding is logged and swallowed, so the entries consumed before the
        // failure are still removed and reported.
        try {
            for (PrayMess prayMess : list) {
                if (prayMess.getId() == devourPray.getId()) {
                    continue;
                }
                PrayInfo prayInfo = prayService.getPrayInfo(prayMess.getPrayId());
                Item item = itemService.getItemById(prayInfo.getItemId());
                if (item == null || (item.getMainType() == 14 && item.getSubType() == 31)){
                	continue;
                }
                // For example, an entry of quality 4 with subtype 32 is consumed, while one of
                // quality 3 with subtype 10 is kept.
                if (item.getQuality() >= 3 && item.getSubType() != 32) { // 高品质的不吞噬，子类型32除外
                    continue;
                }
                beDevour.add(prayMess.getId());// 被吞噬
                beDevourPray.add(prayMess);
                // Uses the same experience sum as single devour. The result of addExp is ignored
                // here; the loop stops only on the full-level check.
                int exp = prayService.changeExp(prayInfo.getItemId(), prayInfo.getLevel() - 1) + prayMess.getExp() + prayInfo.getExp();
                prayService.addExp(devourPray, exp);
                if (consMap.containsKey(prayInfo.getId())) {
                    consMap.put(prayInfo.getId(), consMap.get(prayInfo.getId()) + 1);
                } else {
                    consMap.put(prayInfo.getId(), 1);
                }
                // Full level is checked against the devourer's current PrayInfo id.
                boolean fullLevel = prayService.isFullLevel(prayService.getPrayInfo(devourPray.getPrayId()).getId());
                if (fullLevel) {
                    break;
                }
            }
        } catch (Exception e) {
            log.error("", e);
        }
        // Removal is done after the loop rather than inside it, since removing from the list while
        // iterating it would break the for-each loop.
        for (PrayMess prayMess : beDevourPray) {
            list.remove(prayMess);
        }
        FastDevourOk ok = new FastDevourOk();
        ok.setDevourId(devourPray.getId());
        ok.setExp(devourPray.getExp());
        ok.setPrayId(devourPray.getPrayId());
        // The id list can be empty when nothing qualified, and the response is still sent.
        ok.setIds(ServiceUtils.getInts(beDevour.toArray()));
        player.sendData(ok);
        // The info is read again after feeding because the target's prayId can change as it
        // levels.
        PrayInfo prayInfo = prayService.getPrayInfo(devourPray.getPrayId());
        // Builds the same "prayId,count&..." log string as single devour, or "-1" when nothing was
        // consumed.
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
        // The log records the target's current info id, with the level before and after feeding.
        GameLogService.blessDevour(player.getId(), prayInfo.getId(), consStr.toString(), beforeLevel, prayInfo.getLevel());
        ServiceManager.getManager().getPrayService().prayLevelCheck(player.getId(), prayInfo.getLevel(), beforeLevel);//符石升级玩家检测
    }
}
