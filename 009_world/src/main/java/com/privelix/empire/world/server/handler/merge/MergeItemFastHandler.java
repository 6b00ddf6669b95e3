/*
 * Upgrades one stone socketed in a piece of equipment to its merge product in a single request.
 * handle finds the equipment, confirms the requested stone sits in one of its four stone sockets,
 * and asks getStone for an affordable recipe, searching down at most three stone levels through
 * getLowerLevelItemId. It then charges the fee and material stones, rewrites the matching sockets,
 * recalculates and saves the equipment, and replies with a MergeItemFastOk whose success flag is
 * 1, or 0 via mergeFailed. After a success it runs suit, power and task updates.
 */
package com.privelix.empire.world.server.handler.merge;

import com.privelix.empire.protocol.data.merge.MergeItemFast;
import com.privelix.empire.protocol.data.merge.MergeItemFastOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemMerge;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;

public class MergeItemFastHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession cs = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = cs.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        MergeItemFast mif = (MergeItemFast) data;
        int itemId = mif.getItemId();

        IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
        PlayerItemInfo itemInfo = itemService.getPlayerItemInfoByPlayer(player.getId());
        // The equipment is looked up inside the player's item info, and that same info object is
        // what gets saved after the sockets change.
        PlayerItem item = itemService.getPlayerItem(itemInfo, mif.getEquipId());
        if (item == null) {
            mergeFailed(player);
            // The failure reply is sent first, so the client receives success 0 even though the
            // exception then ends the request.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        int att = item.getAttackStone();
        int def = item.getDefendStone();
        int hp = item.getHpStone();
        int gongming = item.getGongmingStone();
        // The request proceeds only if the stone id is in at least one socket; otherwise the
        // player just gets a failure reply.
        if (att == itemId || itemId == def || hp == itemId || gongming == itemId) {

            ArrayList<Integer> cost = getStone(itemId, player);

            // An empty list means no level within reach was affordable, and nothing has been
            // charged at this point.
            if (cost.size() <= 0) {
                mergeFailed(player);
                return;
            }


            //扣除合成费用
            if (cost.get(0) != 0) {
                // The list holds fee id, fee count, stone id and stone count in that order; a fee
                // id of 0 marks a recipe with no fee, so the fee charge is skipped.
                itemService.usePlayerItemByItemId(player, cost.get(0), cost.get(1), 82003);
            }

            // 扣除材料宝石
            itemService.usePlayerItemByItemId(player, cost.get(2), cost.get(3), 82003);

            ItemMerge im = ServiceManager.getManager().getItemMergeService().getItemMergeByItemId(itemId);
            // The first product of the requested stone's merge becomes the new stone, and every
            // socket holding itemId is set to it, so two sockets with the same stone both change
            // under a single charge.
            ServiceUtils.ParamInfo item2 = im.getItems(0);
            if (att == itemId) {
                item.setAttackStone(item2.getKey());
            }
            if (def == itemId) {
                item.setDefendStone(item2.getKey());
            }
            if (hp == itemId) {
                item.setHpStone(item2.getKey());
            }
            if (gongming == itemId) {
                item.setGongmingStone(item2.getKey());
            }


            //重新计算装备属性

            itemService.calculatePlayerItemForEquipment(item);
            itemService.sendUpdateItem(player, item);
            // The whole item info is saved after the client has been sent the updated item.
            itemService.update(itemInfo);

            MergeItemFastOk ok = new MergeItemFastOk();
            ok.setSuccess(1);
            player.sendData(ok);

            // Suit bonuses are rechecked only for equipment in use, while power is recalculated
            // either way.
            if (item.getIsUse()){
                // 添加宝石后 查看宝石镶嵌 是否 达成 镶嵌套装
                player.checkMosaicSuit();
            }

            // 玩家 装备 更新 后 更新 玩家 总战力
            player.updateFight();

            //镶嵌宝石触发任务
            ServiceManager manager = ServiceManager.getManager();
            // The task counter gets the equipment's item id plus the new stone's id and value, and
            // it is skipped if the product id has no Item.
            Item xXItem = manager.getItemService().getItemById(item2.getKey());
            if(xXItem != null) {
                manager.getTaskService().addXQWP(player.getId(), item.getItemId(), xXItem.getId(), xXItem.getValue());
            }
        } else {
            mergeFailed(player);
        }
    }

    private void mergeFailed(WorldPlayer player) {
        MergeItemFastOk ok = new MergeItemFastOk();
        ok.setSuccess(0);
        player.sendData(ok);
    }


    /**
     * Returns fee id, fee count, stone id and stone count for the first affordable level, or an
     * empty list. Level 0 asks for one fewer than the recipe's scrap count and the unscaled fee,
     * and each deeper level multiplies both by the accumulated stoneNum. Example with a scrap
     * count of 3 at every level: level 0 needs 2 and stoneNum becomes 2, level 1 needs 6 and
     * stoneNum becomes 6, and level 2 needs 18.
     */
    private ArrayList<Integer> getStone(int itemId, WorldPlayer player) {
        ArrayList<Integer> result = new ArrayList<Integer>();
        //最多向下查找三级
        int stoneNum = 0;
        for (int j = 0; j < 3; j++) {
            IPlayerItemService itemService = ServiceManager.getManager().getPlayerItemService();
            ItemMerge currentLevel = ServiceManager.getManager().getItemMergeService().getItemMergeByItemId(itemId);

            ServiceUtils.ParamInfo scrap = currentLevel.getScrap(0);
            ServiceUtils.ParamInfo cost = currentLevel.getCost(0);
            boolean enoughCopper = true;
            //非首次循环，使用下级石头
            if (stoneNum > 0) {
                if (cost != null) {
                    enoughCopper = itemService.enoughByItemId(player, cost.getKey(), cost.getValue() * stoneNum);
                }
                // Stones are queried only when the fee check passed, so a fee shortfall fails the
                // level without a stone query.
                boolean enoughStone = enoughCopper && itemService.enoughByItemId(player, scrap.getKey(), scrap.getValue() * stoneNum);
                if (enoughCopper && enoughStone) {
                    if (cost != null) {
                        result.add(cost.getKey());
                        result.add(cost.getValue() * stoneNum);
                    } else {
                        result.add(0);
                        result.add(0);
                    }
                    result.add(scrap.getKey());
                    result.add(scrap.getValue() * stoneNum);
                    return result;
                }

            } else {
                if (cost != null) {
                    enoughCopper = itemService.enoughByItemId(player, cost.getKey(), cost.getValue());
                }
                boolean enoughStone = enoughCopper && itemService.enoughByItemId(player, scrap.getKey(), scrap.getValue() - 1);
                if (enoughCopper && enoughStone) {
                    if (cost != null) {
                        result.add(cost.getKey());
                        result.add(cost.getValue());
                    } else {
                        result.add(0);
                        result.add(0);
                    }
                    result.add(scrap.getKey());
                    result.add(scrap.getValue() - 1);
                    return result;
                }
            }
            //累计所需下级石头数量
            if (j == 0) {
                stoneNum = scrap.getValue() - 1;
            } else if (j == 1) {
                // stoneNum is scaled by the scrap count of the level just checked, before itemId
                // moves down a level.
                stoneNum = scrap.getValue() * stoneNum;
            } else if (j == 2) {
                stoneNum = scrap.getValue() * stoneNum;
            }
            // Returning here leaves the list empty, which handle treats as a failure.
            itemId = getLowerLevelItemId(itemId);
            if (itemId <= 0) {
                //没有下级石头类型
                return result;
            }
        }

        return result;
    }

    //获取下级宝石id
    private int getLowerLevelItemId(int itemId) {
        // Scans every merge entry of type 0 for one whose first product is itemId, and returns
        // that entry's id, which getStone then looks up as the next item id. A result of 0 means
        // no entry matched.
        List<ItemMerge> allItemMerge = ServiceManager.getManager().getItemMergeService().getAllItemMerge();
        for (ItemMerge im : allItemMerge) {
            if (im.getMergeType() != 0) continue;
            ServiceUtils.ParamInfo items = im.getItems(0);
            if (items.getKey() == itemId) {
                return im.getId();
            }
        }
        return 0;
    }
}
