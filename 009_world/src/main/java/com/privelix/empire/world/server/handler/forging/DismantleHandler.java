/*
 * Removes one gem from a piece of equipment and returns it to the player's bag. The stone type in
 * the request picks one of four slots on the PlayerItem. When that slot holds a stone id, the slot
 * is cleared, one of that stone is given back, and the equipment's attributes are recalculated.
 * The change is then pushed and saved, and a DismantleOK is written. Worn equipment also has its
 * mosaic suit and fight power refreshed.
 */
package com.privelix.empire.world.server.handler.forging;

import com.google.common.collect.Lists;
import com.privelix.empire.protocol.data.forging.Dismantle;
import com.privelix.empire.protocol.data.forging.DismantleOK;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * description: 拆卸
 */
public class DismantleHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(DismantleHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession) data.getHandlerSource();

        WorldPlayer player = session.getPlayer(data.getSessionId());

        Dismantle dismantle = (Dismantle) data;

        int playerItemId = dismantle.getPlayerItemId();
        byte stoneType = dismantle.getStoneType();

        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

        PlayerItemInfo playerItemInfo = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = playerItemService.getPlayerItem(playerItemInfo, playerItemId);
        // A missing item raises NOT_ENOUGH carrying the session id and packet type; trial items
        // are only logged and skipped.
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if (playerItem.getItem().isExperience()) {
            log.info("玩家:" + player.getName() + " 拆卸错误 物品ID:" + playerItem.getItemId() + " 为体验物品！");
            return;
        }
        //拆卸石头
        int stoneId = 0;
        // Types 1 to 4 map to the attack, defend, hp and gongming slots. Any other type, or an
        // empty slot, leaves stoneId at 0, so nothing changes and no reply is sent. For example,
        // type 2 on a piece holding defend stone 5012 clears that slot and later gives one item
        // 5012.
        if (stoneType == 1) {
            stoneId = playerItem.getAttackStone();
            if (stoneId > 0) {
                playerItem.setAttackStone(0);
            }
        } else if (stoneType == 2) {
            stoneId = playerItem.getDefendStone();
            if (stoneId > 0) {
                playerItem.setDefendStone(0);
            }
        } else if (stoneType == 3) {
            stoneId = playerItem.getHpStone();
            if (stoneId > 0) {
                playerItem.setHpStone(0);
            }
        } else if (stoneType == 4) {
            stoneId = playerItem.getGongmingStone();
            if (stoneId > 0) {
                playerItem.setGongmingStone(0);
            }
        }

        if (stoneId > 0) {
            //生成石头
            playerItemService.givePlayerItem(player, stoneId, 1, 81003);
            // The achievement progress reset receives the removed stone id in a one-element list.
            ServiceManager.getManager().getAchievementService().resetXQBSTaskProgress(player.getId(), Lists.newArrayList(stoneId));
            //重新计算装备属性
            playerItemService.calculatePlayerItemForEquipment(playerItem);
            playerItemService.sendUpdateItem(player, playerItem);
            // The slot change lives on the PlayerItem, so it is saved by updating the whole
            // PlayerItemInfo after the client update.
            playerItemService.update(playerItemInfo);

            DismantleOK dismantleOK = new DismantleOK(data.getSessionId(), data.getSerial());
            session.write(dismantleOK);
            // Suit and fight-power checks run only for worn equipment, after the reply is written.
            if (playerItem.getIsUse()) {
                player.checkMosaicSuit();
                player.updateFight();
            }


        }

    }

}
