/*
 * Turns material items in the player's bag into their merge product, repeated mergeNum times in
 * one request. The merge recipe of the chosen item supplies the scrap materials, the product and
 * an optional fee, and each is scaled by the count. Every scaled amount is range-checked and every
 * material and fee is verified before any is consumed. The product is then granted, a task counter
 * is bumped and MergeItemOK is written back to the session.
 */
package com.privelix.empire.world.server.handler.merge;

import com.privelix.empire.protocol.data.merge.MergeItem;
import com.privelix.empire.protocol.data.merge.MergeItemOK;
import com.privelix.empire.world.bean.ItemMerge;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

/**
 * 道具合成
 *
 */
public class MergeItemHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession cs = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = cs.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        MergeItem me = (MergeItem) data;
        int playerItemId = me.getPlayerItemId();
        int i = 1;
        i = me.getMergeNum();
        // A count of zero or less ends the request with no reply.
        if (i <= 0) {
            return;
        }
        //********道具模块******/
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        PlayerItem playerItem = playerItemService.getPlayerItem(player, playerItemId);
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        // Items not marked as mixable are ignored, again with no reply.
        if (!playerItem.getItem().getMix()) {
            return;
        }
        ItemMerge im = ServiceManager.getManager().getItemMergeService().getItemMergeByItemId(playerItem.getItemId());
        ServiceUtils.ParamInfo scrap = im.getScrap(0);
        ServiceUtils.ParamInfo item = im.getItems(0);
        ServiceUtils.ParamInfo cost = im.getCost(0);

        // Each amount is range-checked before the multiplications below use it. For example a
        // scrap count of 3 with a count of 1,000,000,000 gives 3,000,000,000, which is above
        // Integer.MAX_VALUE, so the request fails instead of the amount wrapping to a negative
        // number.
        if (exceedsIntRange(scrap.getValue(), i) || exceedsIntRange(item.getValue(), i) || (cost != null && exceedsIntRange(cost.getValue(), i))) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if (!playerItemService.enoughByItemId(player, scrap.getKey(), scrap.getValue() * i)) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if (cost != null && !playerItemService.enoughByItemId(player, cost.getKey(), cost.getValue() * i)) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        // Consumption starts only after the material check and the fee check have both passed.
        playerItemService.usePlayerItemByItemId(player, scrap.getKey(), scrap.getValue() * i, 82003);
        if (cost != null) {
            playerItemService.usePlayerItemByItemId(player, cost.getKey(), cost.getValue() * i, 82003);
        }
        // The product is granted through checkCanAddFishion with the product id, the scaled count
        // and source code 81001.
        playerItemService.checkCanAddFishion(player, item.getKey(), item.getValue() * i, 81001);

        ServiceManager.getManager().getTaskService().addHCWPTask(player.getId(),item.getKey(),i);//物品合成触发
        MergeItemOK mergeItemOK = new MergeItemOK(data.getSessionId(), data.getSerial());
        cs.write(mergeItemOK);
        // Shape info is resent to the player when the consumed item is shape debris.
        if (playerItem.getItem().isShapeDebris()) {
            ServiceManager.getManager().getShapeService().sendPlayerShapeInfo(player);
        }
    }

    /**
     * Both ints are widened to long, so their product can't overflow before it is compared with
     * the int bounds.
     */
    private static boolean exceedsIntRange(int value, int count) {
        long product = (long) value * count;
        return product > Integer.MAX_VALUE || product < Integer.MIN_VALUE;
    }

}
