/*
 * Advances one of the player's mounts. It loads the player's copy of the mount, the static mount
 * definition and the item behind it. It returns quietly if the definition is missing, if the item
 * is an experience item, or if the advanced level already meets the configured maximum. Once the
 * service advances the mount, the task service is notified, fight power is recalculated and fresh
 * player info is sent.
 */
package com.privelix.empire.world.server.handler.mounts;

import com.privelix.empire.protocol.data.mounts.Advanced;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Mounts;
import com.privelix.empire.world.bean.PlayerMounts;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPlayerMountsService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 进阶坐骑
 */
public class AdvancedHandler implements IDataHandler {

    private static Logger log = Logger.getLogger(AdvancedHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (null == player) {
            return;
        }
        Advanced advanced = (Advanced) data;
        IPlayerMountsService playerMountsService = ServiceManager.getManager().getPlayerMountsService();

        PlayerMounts playerMounts = playerMountsService.getPlayerMounts(player, advanced.getMountsId());
        // Only a missing player copy is reported to the client; every later rejection either logs
        // and returns or simply returns, with no reply.
        if (playerMounts == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "MOUNTS_EXISTS_NOT"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        Mounts mounts = ServiceManager.getManager().getMountsService().getMounts(playerMounts.getMountsId());
        if (null == mounts) {
            log.info("玩家:" + player.getName() + " 坐骑数据错误 坐骑ID:" + playerMounts.getMountsId() + " 不存在！");
            return;
        }
        Item item = ServiceManager.getManager().getItemService().getItemById(mounts.getItemId());
        if (item.isExperience()) {//体验物品 不进阶
            log.info("玩家:" + player.getName() + " 坐骑进阶错误 坐骑ID:" + playerMounts.getMountsId() + " 物品ID:" + mounts.getItemId() + " 为体验物品！");
            return;
        }
        int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxMountsAdvancedLevel();
        // At or above the configured maximum the request is dropped without any reply.
        if (playerMounts.getAdvancedLevel() >= maxLevel) {
            return;
        }
        playerMountsService.advanced(player, advanced.getMountsId());
        // The advanced level is read after advanced() has run, so the task sees whatever value the
        // service left on this PlayerMounts object.
        ServiceManager.getManager().getTaskService().addZJJJTask(player.getId(), advanced.getMountsId(), playerMounts.getAdvancedLevel());
        player.updateFight();
        ServiceManager.getManager().getPlayerService().sendPlayerInfo(player);
    }
}
