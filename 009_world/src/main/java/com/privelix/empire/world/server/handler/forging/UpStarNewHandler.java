/*
 * Handles a star-upgrade attempt on one piece of equipment by reading the StarsUp config for the
 * next level. When a failure would demote, it validates an optional protective stone, then checks
 * and deducts materials and rolls for success with a pity guarantee after enough misses. Success
 * raises the star level, resets misses and may broadcast and feed activity checks; failure may
 * drop a level and increases the miss counters on the item and the player. The item is then sent,
 * the item info saved and the reply written, and worn items refresh suit, fight power and room
 * info.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.empire.protocol.data.forging.UpStarNew;
import com.privelix.empire.protocol.data.forging.UpStarNewOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
import com.privelix.empire.world.bean.StarsUp;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import org.apache.log4j.Logger;

/**
 * 新星级提升
 */
public class UpStarNewHandler implements IDataHandler {

    private static Logger log = Logger.getLogger(UpStarNewHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        UpStarNew upStarNew = (UpStarNew) data;
        UpStarNewOK ok = new UpStarNewOK(data.getSessionId(), data.getSerial());
        int playerItemId = upStarNew.getPlayerItemId();//升星装备ID
        int[] stoneId = upStarNew.getStoneId();//圣石ID
        boolean holyStone = false;
        //道具基础信息
        PlayerItem playerItemStone = null;
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem playerItem = playerItemService.getPlayerItem(info, playerItemId);
        //玩家角色信息
        Player p = player.getPlayer();
        if (playerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        if(playerItem.getItem().isExperience()){
            log.info("玩家:" + player.getName() +" 升星错误 物品ID:"+ playerItem.getItemId() + " 为体验物品！");
            return;
        }
        // 获取最大星级
        int maxLevel = ServiceManager.getManager().getOperationParamService().getMaxStarLevel();
        // 如果到达最大星级，则返回
        if (playerItem.getStarLevel() >= maxLevel) {
            // Reaching the configured maximum ends the request silently, with no reply.
            return;
        }
        Item item = null;
        int beforeLevel = playerItem.getStarLevel();
        StarsUp starsUp = null;
        // StarsUp is keyed by the level being reached, so a 4-star item reads the level-5 row;
        // quality-4 items read rows for their quality, all others the shared rows under -1.
        if( playerItem.getItem().getQuality() == 4) {//品质4的装备使用按品质区分的升星配置
             starsUp = ServiceManager.getManager().getStarsUpService().getStarsUp((short) (playerItem.getStarLevel() + 1), playerItem.getItem().getQuality());
        } else{
            starsUp = ServiceManager.getManager().getStarsUpService().getStarsUp((short) (playerItem.getStarLevel() + 1), (byte) -1);
        }
        //如果升级失败会减级，判断是否放入了圣石
        if (starsUp.isDemote()) {
            // Every id in stoneId must be one of the player's items or the request ends silently;
            // holyStone turns true once any stone's item id equals itemId1 and the player holds
            // num1 of it, and stays true for later stones.
            int len = stoneId.length;
            boolean ise = false;
            for (int i = 0; i < len; i++) {
                playerItemStone = ServiceManager.getManager().getPlayerItemService().getPlayerItem(player, stoneId[i]);
                if (playerItemStone == null) {
                    return;
                }
                item = ServiceManager.getManager().getItemService().getItemById(playerItemStone.getItemId());
                ise = false;
                if (item.getId() == starsUp.getItemId1()) {
                    ise = ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, starsUp.getItemId1(), starsUp.getNum1());
                }
                if (holyStone == false) {
                    if (ise) {
                        holyStone = true;
                    }
                }
            }
            // Sending stones where none qualifies is an error, while sending none at all lets a
            // demoting attempt go ahead unprotected.
            if(stoneId.length > 0 && !holyStone){
                //放了石头，但不是有效的圣石
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
            }

        }
        //判断材料是否足够
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, starsUp.getItemId(), starsUp.getNum())) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        //判断道具是否足够
        ServiceUtils.ParamInfo paramInfo = starsUp.getCost(0);
        // Only the first cost entry is checked and charged.
        if (!ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue())) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        //扣除道具
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(), 81004);
        if(holyStone == true){
            ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, starsUp.getItemId1(), starsUp.getNum1(), 81004);
        }
        ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, starsUp.getItemId(), starsUp.getNum(), 81004);
        //失败次数达到保底次数时必定成功
        boolean result = false;
        // Pity rule: with miss set to 5, an item whose missTimes has reached 5 succeeds regardless
        // of the roll, and a miss of 0 disables the guarantee.
        if (starsUp.getMiss() > 0 && starsUp.getMiss() <= playerItem.getMissTimes()) {
            result = true;
        }
        //判断升级概率
        int randomNum = ServiceUtils.getRandomNum(1, 10001);
        boolean isChange = false;
        int rate = starsUp.getProbability();
        // A roll at or below the configured probability succeeds, so a probability of 3000 passes
        // on 2500 and fails on 3001.
        if (result || randomNum <= rate) {
            ok.setResult(true);
            isChange = true;
            playerItem.setStarLevel((short) (playerItem.getStarLevel() + 1));
            // Success clears missTimes, so the pity count starts over for the next level.
            playerItem.setMissTimes((short) 0);
            playerItemService.calculatePlayerItemForEquipment(playerItem);//计算属性
            playerItemService.sendUpdateItem(player, playerItem);
            playerItemService.update(info);
            //星级任务
            ServiceManager.getManager().getTaskService().addSXWPTask(player.getId(), playerItem.getItemId(),playerItem.getStarLevel());
            //达到配置星级需要全服通知
            short starLevel = playerItem.getStarLevel();
            //是否超过消息通知星级，并且消息通知是否开启
            if(starLevel >= ServiceManager.getManager().getOperationParamService().getUpStarLevel() &&
                    ServiceManager.getManager().getOperationParamService().getUpStarMesOpen() == 1){
                // The localized UP_STAR_MES text gets player name, item name and new star level in
                // its {0}, {1} and {2} slots, sent only at or above the configured level when the
                // open flag equals 1.
                String name = playerItem.getItem().getName();//获得装备名称
                String upStarMes = GameMessageService.getGameMessage(player.getLanguage(),"UP_STAR_MES");//获取消息通知
                upStarMes = upStarMes.replace("{0}",player.getName());
                upStarMes = upStarMes.replace("{1}",name);
                upStarMes = upStarMes.replace("{2}",String.valueOf(starLevel));
                ServiceManager.getManager().getChatService().sendBroad(upStarMes);
            }
            IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
            activitiesInfoService.activityInfoCheckMain(starLevel, 2, player, null, 3034);
            // The player's failure counter resets on any success and grows by one on every
            // failure.
            p.setFailUpStarTimes(0);
        } else {
            ok.setResult(false);
            if (starsUp.isDemote()) {  //没有圣石时失败掉级
                if (holyStone == true) {
                } else {
                    // A validated holy stone prevents the drop on a demoting failure; without one
                    // the item loses one star.
                    isChange = true;
                    playerItem.setStarLevel((short) (playerItem.getStarLevel() - 1));
                }
            }
            // Misses count toward the pity rule whether or not the level dropped, and missDate
            // stores the failure time in milliseconds.
            playerItem.setMissTimes((short) (playerItem.getMissTimes() + 1));
            playerItem.setMissDate(System.currentTimeMillis());
            p.setFailUpStarTimes(p.getFailUpStarTimes() + 1);
        }

        // Stats are recalculated whenever the star level moved, and the item is sent and saved
        // after both success and failure.
        if(isChange) {
            playerItemService.calculatePlayerItemForEquipment(playerItem);
        }
        playerItemService.sendUpdateItem(player, playerItem);
        playerItemService.update(info);

        session.write(ok);
        //如果装备穿着 更新战力
        if (playerItem.getIsUse()) {
            player.checkStarSuit();
            player.updateFight();
            if(player.getRoomId() > 0) {
                ServiceManager.getManager().getRoomService().synRoomInfo(player);
            }
        }
        //记录星级升级日志
        GameLogService.upstar(player.getId(), playerItem.getItemId(), beforeLevel, playerItem.getStarLevel(), isChange, paramInfo.getValue(), starsUp.getItemId() + "," + starsUp.getNum(), holyStone == true ? 1 :0, starsUp.getItemId1(),starsUp.getNum1()
                );

    }
}
