/*
 * Runs up to upgrade.getNum() upgrade attempts on one of the player's mounts and reports them. It
 * rejects a missing mount with an error and quietly ignores experience items and mounts already at
 * their cap. The cap is the player's level, raised by a configured addition for quality 4 items,
 * and it never goes above the configured maximum. Each attempt goes through the mounts service,
 * which returns a record of level, cost, result and rate. The handler merges per-attempt costs
 * into per-item totals and sends the detailed reply only for batches of more than one. Whenever at
 * least one record exists, it also sends the service result and player info.
 */
package com.privelix.empire.world.server.handler.mounts;

import com.privelix.empire.protocol.data.mounts.Upgrade;
import com.privelix.empire.protocol.data.mounts.UpgradeRecordOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.bean.UpgradeRecord;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 坐骑强化
 */
public class UpgradeHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(UpgradeHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        Upgrade upgrade = (Upgrade) data;
        IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();
        PlayerMounts playerMounts = playerMountsService.getPlayerMounts(player, upgrade.getMountsId());
        if (playerMounts == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MOUNTS_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        int orangeMountUpperLimitAddtion = ServiceManager.getManager().getOperationParamService().getOrangeMountLvlUpperLimitAddtion();
        Mounts mount = ServiceManager.getManager().getMountsService().getMounts(upgrade.getMountsId());
        Item mountItem = ServiceManager.getManager().getItemService().getItemById(mount.getItemId());
        if (mountItem.isExperience()) {//体验物品 不强化
            log.info("玩家:" + player.getName() + " 坐骑升级错误 坐骑ID:" + playerMounts.getMountsId() + " 物品ID:" + mount.getItemId() + " 为体验物品！");
            return;
        }
        int limitLevel;
        // Example: at player level 40 with an addition of 5, an orange mount may reach 45, while
        // any other quality stops at 40.
        if (mountItem.getQuality() == 4) {//橙色品质
            limitLevel = player.getLevel() + orangeMountUpperLimitAddtion;
            if (playerMounts.getUpgradeLevel() >= limitLevel)//已达到最高等级
                return;
        } else {
            limitLevel = player.getLevel();
            if (playerMounts.getUpgradeLevel() >= player.getLevel())//已达到最高等级
                return;
        }
        int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxMountsUpgradeLevel();
        if (playerMounts.getUpgradeLevel() >= maxLevel) {
            return;
        }
        // Example: a limit of 45 with a configured maximum of 42 becomes 42, so the loop stops at
        // 42.
        limitLevel=Math.min(limitLevel,maxLevel);
        int beforelevel = playerMounts.getUpgradeLevel();
        int nowLevel = playerMounts.getUpgradeLevel();
        List<UpgradeRecord> list = new ArrayList<>();
        boolean result = false;
        // nowLevel moves only on attempts with result 1, taking the level the record reports;
        // failed attempts still use up one of getNum() tries.
        for (int i = 0; i < upgrade.getNum(); i++) {
            if (nowLevel >= limitLevel) {
                break;
            }
            UpgradeRecord record = playerMountsService.upgrade(player, upgrade.getMountsId());
            // A null record ends the batch, and the earlier attempts stay in effect and are still
            // reported.
            if (record == null) {
                break;
            }
            if (record.getResult() == 1) {
                nowLevel = record.getLevel();
                result = true;
            }
            list.add(record);
        }
        //没有强化记录 返回
        if (list.isEmpty()) {
            return;
        }
        player.setPlayerMounts(playerMounts);
        player.updateFight();
        UpgradeRecordOk ok = new UpgradeRecordOk();
        int[] level = new int[list.size()];
        String[] cost = new String[list.size()];
        byte[] allresult = new byte[list.size()];
        int[] rate = new int[list.size()];
        int i = 0;//总花费组成 (物品ID:id,数量:x)
        List<ServiceUtils.ParamInfo> paramInfoCost = new ArrayList<>();
        for (UpgradeRecord r : list) {
            level[i] = r.getLevel();
            cost[i] = r.getCost();
            allresult[i] = r.getResult();
            rate[i] = r.getRate();
            // Each record's cost string is parsed into item id and count pairs.
            List<ServiceUtils.ParamInfo> paramInfolist = ServiceUtils.parseParam(r.getCost());
            //整合花费道具
            for (ServiceUtils.ParamInfo p : paramInfolist) {
                // Linear merge by item id: an id seen before adds its count to the existing total,
                // and a new id appends an entry, so totals keep first-seen order. Example: costs
                // of A×2, then A×2 and B×1, give A×4 and B×1.
                boolean flag = true;
                for (ServiceUtils.ParamInfo addP : paramInfoCost) {
                    if (addP.getKey() == p.getKey()) {
                        flag = false;
                        addP.setValue(addP.getValue() + p.getValue());
                        break;
                    }
                }
                if (flag) {
                    ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo();
                    paramInfo.setKey(p.getKey());
                    paramInfo.setValue(p.getValue());
                    paramInfoCost.add(paramInfo);
                }
            }
            i++;
        }
        // item and num are parallel, with num[i] being the total of item[i] over all attempts.
        int item[] = new int[paramInfoCost.size()];
        int num[] = new int[paramInfoCost.size()];
        i = 0;
        for (ServiceUtils.ParamInfo p : paramInfoCost) {
            item[i] = p.getKey();
            num[i] = p.getValue();
            i++;
        }
        // The gain is the level now read from playerMounts minus the level before the batch, so it
        // counts only changes the service made on this same object.
        int uplevel = playerMounts.getUpgradeLevel()-beforelevel;
        ok.setCost(cost);
        ok.setLevel(level);
        ok.setNum(num);
        ok.setItem(item);
        ok.setUplevel(uplevel);
        ok.setResult(allresult);
        ok.setRate(rate);
        // The per-attempt record reply goes only to requests for more than one attempt; a single
        // attempt is reported through sendResult below.
        if(upgrade.getNum()>1){
            player.sendData(ok);
        }
        // This is sent even when every attempt failed; result is true only if at least one attempt
        // succeeded.
        playerMountsService.sendResult(player, playerMounts, Byte.parseByte("2"), result);
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
    }
}
