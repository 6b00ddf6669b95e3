/*
 * Sets one or more gems into a piece of equipment in two passes over the requested stone ids. The
 * first pass validates every stone and sums the mosaic cost per cost item, stopping on any problem
 * before anything changes. The second pass puts each stone into its slot, pays its cost, consumes
 * the stone and notifies the task service. The item is then recalculated, pushed, saved and
 * answered with MosaicOK. Worn equipment also refreshes its mosaic suit, fight power and room
 * info.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.empire.protocol.data.forging.Mosaic;
import com.privelix.empire.protocol.data.forging.MosaicOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.MosaicConfig;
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

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * description: 镶嵌
 */
public class MosaicHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(MosaicHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession) data.getHandlerSource();

        WorldPlayer player = session.getPlayer(data.getSessionId());

        Mosaic mosaic = (Mosaic) data;

        int playerItemId = mosaic.getPlayerItemId();
        int[] stoneId = mosaic.getStoneId();

        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

        PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = playerItemService.getPlayerItem(info, playerItemId);
        PlayerItem playerItemStone = null;
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if (playerItem.getItem().isExperience()) {
            log.info("玩家:" + player.getName() + " 镶嵌错误 物品ID:" + playerItem.getItemId() + " 为体验物品！");
            return;
        }

        //判断镶嵌费用是否足够
        MosaicConfig mosaicConfig = null;
        ServiceUtils.ParamInfo paramInfo = null;
        Map<Integer, Integer> totalCost = new HashMap<>();
        Set<Integer> checkedStone = new HashSet<>();
        Set<Byte> checkedSlot = new HashSet<>();
        // A repeated player-item id in the request ends it without a reply, as does a stone whose
        // item is not one of the four stone kinds.
        for (int i = 0, len = stoneId.length; i < len; i++) {
            if (!checkedStone.add(stoneId[i])) {
                return;
            }
            //判断所有该物品是否存在
            playerItemStone = playerItemService.getPlayerItem(info, stoneId[i]);
            if (playerItemStone == null) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
            }
            Item stoneItem = playerItemStone.getItem();
            if (stoneItem == null || !(stoneItem.isAttackStone() || stoneItem.isDefendStone() || stoneItem.isHpStone() || stoneItem.isGongmingStone())) {
                return;
            }
            // A slot takes one stone: a slot that already holds one, or a second stone of one type
            // in the request, ends the request without a reply.
            int slotStone = stoneItem.isAttackStone() ? playerItem.getAttackStone() : stoneItem.isDefendStone() ? playerItem.getDefendStone()
                    : stoneItem.isHpStone() ? playerItem.getHpStone() : playerItem.getGongmingStone();
            if (slotStone > 0 || !checkedSlot.add(stoneItem.getSubType())) {
                return;
            }
            // The cost row is keyed by the stone item's value cast to short; a missing row ends
            // the request before anything is spent.
            mosaicConfig = ServiceManager.getManager().getStarsUpService().getMosaicConfig((short) stoneItem.getValue());
            if (mosaicConfig == null) {
                return;
            }
            paramInfo = mosaicConfig.getCost(0);
            Integer costKey = paramInfo.getKey();
            Integer costValue = paramInfo.getValue();
            Integer previous = totalCost.get(costKey);
            // Costs are summed per cost item id, so each bag check covers every stone so far: two
            // stones each costing 100 of item 7 are checked against 100, then against 200.
            int cost = (previous == null) ? costValue : previous + costValue;
            totalCost.put(costKey, cost);
            if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), cost)) {
                // A shortfall throws NOT_ENOUGH before the second pass, so no slot is set and
                // nothing is spent.
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
            }
        }

        //循环使用镶嵌物
        Item item = null;
        // This pass relies on the first having checked each stone and its cost row, so it repeats
        // no null checks.
        for (int i = 0, len = stoneId.length; i < len; i++) {
            playerItemStone = playerItemService.getPlayerItem(info, stoneId[i]);
            item = playerItemStone.getItem();
            // A stone goes into the empty slot for its type.
            if (item.isAttackStone()) {
                playerItem.setAttackStone(item.getId());
            } else if (item.isDefendStone()) {
                playerItem.setDefendStone(item.getId());
            } else if (item.isHpStone()) {
                playerItem.setHpStone(item.getId());
            } else if (item.isGongmingStone()) {
                playerItem.setGongmingStone(item.getId());
            }

            mosaicConfig = ServiceManager.getManager().getStarsUpService().getMosaicConfig((short) item.getValue());
            paramInfo = mosaicConfig.getCost(0);
            // The cost is taken by item id, but the stone itself is consumed by its player-item
            // id, one unit each.
            playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 82002);
            playerItemService.usePlayerItem(player, stoneId[i], 1, 82002);
            // Task progress receives the equipment's item id, the stone's item id and the stone's
            // value.
            ServiceManager.getManager().getTaskService().addXQWP(player.getId(), playerItem.getItemId(), item.getId(), item.getValue());
        }

        //重新计算装备属性
        playerItemService.calculatePlayerItemForEquipment(playerItem);

        // An empty stoneId array skips both loops, yet the item is still recalculated, pushed,
        // saved and answered with MosaicOK.
        playerItemService.sendUpdateItem(player, playerItem);
        playerItemService.update(info);

        MosaicOK mosaicOK = new MosaicOK(data.getSessionId(), data.getSerial());
        session.write(mosaicOK);

        //如果镶嵌的是已经穿戴的装备，要重新计算属性

        if (playerItem.getIsUse()) {
            // Only worn equipment needs the suit and fight refresh; room info is re-sent when the
            // player's room id is above 0.
            player.checkMosaicSuit();
            player.updateFight(); //战斗力通知
            if (player.getRoomId() > 0) {
                ServiceManager.getManager().getRoomService().synRoomInfo(player);
            }
        }
    }
}
