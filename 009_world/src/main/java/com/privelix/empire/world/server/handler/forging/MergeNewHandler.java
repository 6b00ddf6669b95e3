/*
 * Strengthens a piece of equipment by one or more levels, paying each level's material cost from
 * the strengthen table for its quality and next level. It caps the target level and checks the
 * first level's cost up front. It then loops, paying the cost and raising the level. Afterwards it
 * recalculates attributes, feeds the task and activity services, pushes and saves the item, and
 * replies MergeOK. Worn equipment also refreshes its suit, fight power and room info, and is
 * logged.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.empire.protocol.data.forging.MergeNew;
import com.privelix.empire.protocol.data.forging.MergeOK;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.StrengthenUp;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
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
 * description: 合并
 */
public class MergeNewHandler implements IDataHandler {
    private static Logger log = Logger.getLogger(MergeNewHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {

        ConnectSession session = (ConnectSession) data.getHandlerSource();

        WorldPlayer player = session.getPlayer(data.getSessionId());

        MergeNew mergeNew = (MergeNew) data;

        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();

        int playerItemId = mergeNew.getPlayerItemId();
        byte mergeType = mergeNew.getMergeType();

        PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = playerItemService.getPlayerItem(info, playerItemId);
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if (playerItem.getItem().isExperience()) {
            log.info("玩家:" + player.getName() + " 强化错误 物品ID:" + playerItem.getItemId() + " 为体验物品！");
            return;
        }
        //获取强化最大等级
        int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxStrongLevel();
        // The cap is the smaller of the configured maximum and the player's level: a configured 80
        // with a level-50 player gives 50, and quality 4 then replaces it with 100.
        maxLevel = (maxLevel >= player.getLevel()) ? player.getLevel() : maxLevel;
        //品质为4的装备强化上限为角色等级的2倍
        if (playerItem.getItem().getQuality() == 4) {
            maxLevel = player.getLevel() * 2;
        }

        // At or above the cap, the request ends without a reply.
        if (playerItem.getStrongLevel() >= maxLevel) {
            return;
        }
        StrengthenUp strengthenUp = null;
        ServiceUtils.ParamInfo paramInfo = null;
        // Rows are looked up by quality and the level one above the current one; a missing row
        // ends the request with no reply.
        strengthenUp = ServiceManager.getManager().getStarsUpService().getStrengthenUp(playerItem.getItem().getQuality(), (short) (playerItem.getStrongLevel() + 1));
        if (strengthenUp == null) {
            return;
        }
        paramInfo = strengthenUp.getCost(0);
        int beforeLevel = playerItem.getStrongLevel();

        //强化材料不够
        if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            // Only the first level is checked here, and a shortfall is a NOT_ENOUGH error; later
            // levels that cannot be paid just stop the loop.
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        int count = 0;
        int maxCount = 5;
        // The body runs once for every mergeType, so any type other than 2 raises at most one
        // level. Type 2 repeats up to five levels per request while below the cap and while
        // materials last. From level 10 with a cap of 50 and materials for three levels, it ends
        // at 13 with count 3.
        do {
            // The row is fetched again on each pass because the previous pass raised the level; on
            // the first pass this repeats the checks already done above.
            strengthenUp = ServiceManager.getManager().getStarsUpService().getStrengthenUp(playerItem.getItem().getQuality(), (short) (playerItem.getStrongLevel() + 1));
            if (strengthenUp == null) {
                break;
            }
            paramInfo = strengthenUp.getCost(0);
            if (!playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
                break;
            }

            // Materials are spent before the level is raised, one level's cost per pass.
            playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 82004);
            playerItem.setStrongLevel((short) (playerItem.getStrongLevel() + 1));
            count++;
        } while (mergeType == 2 && playerItem.getStrongLevel() < maxLevel && count < maxCount);

        //重新计算装备属性
        playerItemService.calculatePlayerItemForEquipment(playerItem);

        //强化完成添加日常军功任务
        ServiceManager.getManager().getTaskService().addQHWPTask(player.getId(), playerItem.getItemId(), beforeLevel, playerItem.getStrongLevel());

        //活动
        ServiceManager.getManager().getActivitiesInfoService().activityInfoCheckMain(playerItem.getStrongLevel(), 2, player, null, 18);

        playerItemService.sendUpdateItem(player, playerItem);
        playerItemService.update(info);

        MergeOK dismantleOK = new MergeOK(data.getSessionId(), data.getSerial());
        session.write(dismantleOK);

        //如果强化的是已穿戴的装备，要重新计算属性
        if (playerItem.getIsUse()) {
            player.checkStrongSuit();
            player.updateFight(); //战斗力通知
            // Room info is re-sent only when the player is in a room, meaning a room id above 0.
            if (player.getRoomId() > 0) {
                ServiceManager.getManager().getRoomService().synRoomInfo(player);
            }
            GameLogService.strengthEquipment(player.getId(), playerItem.getPlayerItemId(), playerItem.getStrongLevel(), playerItem.getItem().getSubType());
        }

        // paramInfo holds the per-level cost read on the loop's last pass, while beforeLevel is
        // the level before any pass, so the log spans all levels gained.
        GameLogService.strength(player.getId(), playerItem.getItemId(), beforeLevel, playerItem.getStrongLevel(), paramInfo.getValue());
    }
}
