/*
 * Handles a request to move enhancement from one of the player's equipment pieces to another. It
 * loads both items from the player's item info and rejects experience items and mismatched
 * equipment. It then checks and charges the cost, copies strengthen level, star data, miss
 * counters and quality-4 grade data onto the target while resetting the source, and hands socketed
 * stones back to the player. Rule violations return silently with no reply, while missing items or
 * materials raise a ProtocolException. Both items are recalculated, sent to the client and saved
 * through one update of the shared PlayerItemInfo before the reply, suit checks, task hook and
 * game log.
 */
package com.privelix.empire.world.server.handler.forging;

import com.privelix.empire.protocol.data.forging.MoveAttribute;
import com.privelix.empire.protocol.data.forging.MoveAttributeOK;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.ItemAdvanced;
import com.privelix.empire.world.bean.ItemOrangeEquiGrade;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerItemInfo;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 属性转移
 */
public class MoveAttributeHandler implements IDataHandler {
    Logger log = Logger.getLogger(MoveAttributeHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        MoveAttribute moveAttribute = (MoveAttribute) data;
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        PlayerItemInfo info = playerItemService.getPlayerItemInfoByPlayer(player.getId());
        PlayerItem sourcePlayerItem = playerItemService.getPlayerItem(info, moveAttribute.getSourcePlayerItemId());
        PlayerItem targetPlayerItem = playerItemService.getPlayerItem(info, moveAttribute.getTargetPlayerItemId());
        // Both lookups go through this player's own item info; a missing source or target ends the
        // request with the NOT_ENOUGH error before anything changes.
        if (sourcePlayerItem == null || targetPlayerItem == null) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        Item sourceItem = sourcePlayerItem.getItem();
        Item targetItem = targetPlayerItem.getItem();
        //体验物品无法进行
        if(sourceItem.isExperience()){
            log.info("玩家:" + player.getName() +" 转移错误 物品ID:"+ sourceItem.getId() + " 为体验物品！");
            return;
        }
        if(targetItem.isExperience()){
            log.info("玩家:" + player.getName() +" 继承错误 物品ID:"+ targetItem.getId() + " 为体验物品！");
            return;
        }
        //都是装备的情况下，神器只能对神器，其他装备需主类型和子类型相同
        if(sourceItem.isEquipment() && targetItem.isEquipment()){
            // Two weapons skip the type comparison, so any weapon can feed any other weapon; other
            // equipment pairs must match both main type and sub type, and a pair where either side
            // is not equipment returns at the else below with no reply.
            if((sourceItem.isWeapon() && targetItem.isWeapon())){

            }else {
                if(sourceItem.getMainType() != targetItem.getMainType() || sourceItem.getSubType() != targetItem.getSubType()){
                    return;
                }
            }
        }else{
            return;
        }
        //源装备的强化和星级都不高于目标时不转移
        if (sourcePlayerItem.getStrongLevel() <= targetPlayerItem.getStrongLevel()
                && (sourcePlayerItem.getStarLevel() < targetPlayerItem.getStarLevel()
                || (sourcePlayerItem.getStarLevel() == targetPlayerItem.getStarLevel() && sourcePlayerItem.getStarExp() <= targetPlayerItem.getStarExp()))) {
            // The move goes ahead only when the source has a higher strengthen level, a higher
            // star level, or the same star level with more star experience; source strong 10 star
            // 3 against target strong 12 star 3 with equal experience returns here, while a source
            // star of 4 would proceed.
            return;
        }

        //费用：金币为（星级+强化等级/5+1）*1000，石头为（星级+强化等级/5）+1
        int goldNum = 1000 * (sourcePlayerItem.getStarLevel() + sourcePlayerItem.getStrongLevel() / 5 + 1);
        // Both costs use integer division on strengthen level: star 5 and strengthen 12 give 12/5
        // = 2, so goldNum = 1000 * (5 + 2 + 1) = 8000 and stoneNum = 5 + 2 + 1 = 8.
        int stoneNum = (sourcePlayerItem.getStarLevel() + sourcePlayerItem.getStrongLevel() / 5) * 1 + 1;
        // Stays null unless the source has quality 4; only that branch fills it, and it is reused
        // for the deduction and passed to the game log.
        List<ServiceUtils.ParamInfo> paramInfoList = null;
        //源橙装不能使用金币作为转移材料
        if(sourceItem.getQuality() != 4){
            // Sources below quality 4 pay goldNum of item 2, quality-4 sources pay the configured
            // item list instead, and both then pay stoneNum of item 117.
            if (!playerItemService.enoughByItemId(player, 2, goldNum)) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
            }
        }else{
            if( targetItem.getQuality() != 3 && targetItem.getQuality() != 4){//橙装只能转给紫装或者另一件橙装，不能转给低于紫装的装备品质
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ORANGE_TO_PURPLE_ERROR"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
            }
            // Every other target quality was rejected just above, so exactly one of these two
            // branches sets paramInfoList before the loop reads it.
            if(targetItem.getQuality() == 3) {
                paramInfoList = ServiceUtils.parseParam(ServiceManager.getManager().getOperationParamService().getOrangeEquiMoveAttrToPurpleCost());
            }else if(targetItem.getQuality() == 4){
                paramInfoList = ServiceUtils.parseParam(ServiceManager.getManager().getOperationParamService().getOrangeEquiMoveAttrToOrangeCost());
            }
            // Each configured cost entry is checked on its own, and a shortfall in any one aborts
            // before anything is deducted.
            for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
                int costItemId = paramInfo.getKey();
                int costItemNum = paramInfo.getValue();
                if (!playerItemService.enoughByItemId(player, costItemId, costItemNum)) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
                }
            }
        }
        // This and every earlier check finish before the first deduction below, so a failed check
        // leaves the inventory untouched.
        if (!playerItemService.enoughByItemId(player, 117, stoneNum)) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"), 0, player.getClient().getSessionId(), data.getType(), data.getSubType());
        }
        //扣除费用
        if(sourceItem.getQuality() != 4){
            // Deductions follow the same branch as the checks, charging exactly the amounts
            // verified above.
            playerItemService.usePlayerItemByItemId(player, 2, goldNum, 82001);
        }else{
            for (ServiceUtils.ParamInfo paramInfo : paramInfoList) {
                int costItemId = paramInfo.getKey();
                int costItemNum = paramInfo.getValue();
                playerItemService.usePlayerItemByItemId(player, costItemId, costItemNum, 82001);
            }
        }
        playerItemService.usePlayerItemByItemId(player, 117, stoneNum, 82001);
        //开始转移属性
        //强化等级
        if (sourcePlayerItem.getStrongLevel() > targetPlayerItem.getStrongLevel())
            targetPlayerItem.setStrongLevel(sourcePlayerItem.getStrongLevel());
        // The source's strengthen level is cleared even when the target keeps its own higher
        // value.
        sourcePlayerItem.setStrongLevel((short) 0);
        //星级
        //1、星级 > 2、经验（星级相同）
        if (sourcePlayerItem.getStarLevel() > targetPlayerItem.getStarLevel()) {
            targetPlayerItem.setStarLevel(sourcePlayerItem.getStarLevel()); //如果源大于目标，则取源星级
            targetPlayerItem.setStarExp(sourcePlayerItem.getStarExp());
        } else if (sourcePlayerItem.getStarLevel() == targetPlayerItem.getStarLevel()
                && sourcePlayerItem.getStarExp() > targetPlayerItem.getStarExp())
            targetPlayerItem.setStarExp(sourcePlayerItem.getStarExp()); //如果星级相同且源经验更高，则修改经验
        //如果源是品质4,而目标是品质3，则目标取源星级
        if(sourcePlayerItem.getItem().getQuality() == 4 && targetPlayerItem.getItem().getQuality() == 3){
            // This overrides the comparison above: a quality-4 source moved onto a quality-3
            // target gives the target the source's star level and experience even when the
            // target's stars were higher.
            targetPlayerItem.setStarLevel(sourcePlayerItem.getStarLevel());
            targetPlayerItem.setStarExp(sourcePlayerItem.getStarExp());
        }
        // The source reset has to come after all the copies, because those copies read the
        // source's star values.
        sourcePlayerItem.setStarExp(0);
        sourcePlayerItem.setStarLevel((short) 0);
        //洗练继承
        targetPlayerItem.setMissDate(sourcePlayerItem.getMissDate());
        targetPlayerItem.setMissTimes(sourcePlayerItem.getMissTimes());
        sourcePlayerItem.setMissDate(0);
        sourcePlayerItem.setMissTimes((short) 0);
        //开孔不转移
        //镶嵌的石头转移
        List<Integer> itemId = new ArrayList<>();
        List<Integer> count = new ArrayList<>();
        //攻击石
        if (sourcePlayerItem.getAttackStone() > 0) {
            // A socket value above zero is a stone's item id; one of it is passed to
            // givePlayerItem for the player and the socket is cleared, so nothing is written into
            // the target's sockets.
            itemId.add(sourcePlayerItem.getAttackStone());
            count.add(1);
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, sourcePlayerItem.getAttackStone(), 1, 81003);
            sourcePlayerItem.setAttackStone(0);
        }
        //防御石
        if (sourcePlayerItem.getDefendStone() > 0) {
            itemId.add(sourcePlayerItem.getDefendStone());
            count.add(1);
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, sourcePlayerItem.getDefendStone(), 1, 81003);
            sourcePlayerItem.setDefendStone(0);
        }
        //生命石
        if (sourcePlayerItem.getHpStone() > 0) {
            itemId.add(sourcePlayerItem.getHpStone());
            count.add(1);
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, sourcePlayerItem.getHpStone(), 1, 81003);
            sourcePlayerItem.setHpStone(0);
        }
        //共鸣石
        if (sourcePlayerItem.getGongmingStone() > 0) {
            itemId.add(sourcePlayerItem.getGongmingStone());
            count.add(1);
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, sourcePlayerItem.getGongmingStone(), 1, 81003);
            sourcePlayerItem.setGongmingStone(0);
        }
        if (sourceItem.isWeapon() && targetItem.isWeapon()) {
        }
        //处理橙装的特殊属性
        if(sourcePlayerItem.getItem().getQuality() == 4){
            //目标物品带上源物品的属性
            targetPlayerItem.setOldOrangeEquiGrade(sourcePlayerItem.getOldOrangeEquiGrade());
            targetPlayerItem.setOrangeEquiGrade(sourcePlayerItem.getOrangeEquiGrade());
            //按源物品品阶随机新的附加值
            int grade = 1;//默认品阶为1
            // Grade strings have the form grade|value and are split on a literal bar, escaped
            // because split takes a regex; "3|120" gives grade 3, while a string with no bar keeps
            // the default grade 1 and is logged.
            String [] tmpGradeStr = sourcePlayerItem.getOrangeEquiGrade().split("\\|");
            if(tmpGradeStr.length > 1){
                grade = Integer.parseInt(tmpGradeStr[0]);
            }else{
                log.info("玩家[" + player.getId() + "]的橙装品质数据有误，物品ID为["
                        + sourcePlayerItem.getPlayerItemId() + "]，原数据为["
                        + sourcePlayerItem.getOrangeEquiGrade() + "]");
            }
            ItemOrangeEquiGrade itemOrangeEquiGrade = ServiceManager.getManager().getItemAdvancedService().getItemOrangeEquiGrade(grade);
            // The first gift entry of that grade's config supplies the low and high bounds for the
            // target's new random extra value.
            ServiceUtils.ParamInfo paramInfo = itemOrangeEquiGrade.getGift(0);
            int low = paramInfo.getKey();
            int high = paramInfo.getValue();
            //取随机
            int newRandAddValue = ServiceUtils.getRandomNum(low,high);
            // The target keeps the source's grade with a freshly drawn value, written to both the
            // old and current fields, and the source falls back to "1|0".
            String newOegStr = grade + "|" + newRandAddValue;
            targetPlayerItem.setOldOrangeEquiGrade(newOegStr);
            targetPlayerItem.setOrangeEquiGrade(newOegStr);
            //源物品属性重置
            sourcePlayerItem.setOldOrangeEquiGrade("1|0");
            sourcePlayerItem.setOrangeEquiGrade("1|0");

            //目标为紫装时，源变为紫装，目标变为橙装
            if(targetItem.getQuality() == 3){
                //读取配置，获得装备ID
                ItemAdvanced originItemAdvanced = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedByTargetItemId(sourcePlayerItem.getItemId());
                // The source's new item is the id of the advancement entry whose target is the
                // source's current item, and the target's new item is the first entry in its own
                // advancement's items.
                ItemAdvanced targetItemAdvanced = ServiceManager.getManager().getItemAdvancedService().getItemAdvancedByItemId(targetPlayerItem.getItemId());
                ServiceUtils.ParamInfo itemsParamInfo = targetItemAdvanced.getItems(0);
                int newItemId = itemsParamInfo.getKey();
                Item item = ServiceManager.getManager().getItemService().getItemById(originItemAdvanced.getId());
                //源物品设置为紫装
                sourcePlayerItem.setItemId(item, player, 99807, 99808);
                //目标设置为指定橙装
                item = ServiceManager.getManager().getItemService().getItemById(newItemId);
                // sourceItem and targetItem still hold the items read at the start, so the final
                // log reports the item ids from before this change.
                targetPlayerItem.setItemId(item, player, 99807, 99808);
            }
        }

        //属性更新
        playerItemService.calculatePlayerItemForEquipment(sourcePlayerItem);
        playerItemService.calculatePlayerItemForEquipment(targetPlayerItem);
        playerItemService.sendUpdateItem(player, sourcePlayerItem);
        playerItemService.sendUpdateItem(player, targetPlayerItem);
        playerItemService.update(info);
        //响应
        MoveAttributeOK moveAttributeOK = new MoveAttributeOK(data.getSessionId(), data.getSerial());
        // The reply's arrays come from the two parallel lists and are empty when no socket held a
        // stone.
        moveAttributeOK.setItemId(ServiceUtils.getInts(itemId.toArray()));
        moveAttributeOK.setCount(ServiceUtils.getInts(count.toArray()));
        session.write(moveAttributeOK);
        //更新套装效果和战力
        player.checkStrongSuit();
        // Suit bonuses are rechecked because strengthen, star and socket values changed on both
        // items.
        player.checkStarSuit();
        player.checkMosaicSuit();
        player.updateFight();
        // The task hook is wrapped so a failure there is only logged and does not stop the game
        // log below.
        try {
            //任务接口
            ServiceManager.getManager().getTaskService().moveAttributeTask(player.getId());
        } catch (Exception e) {
            log.error("", e);
        }
        //记录日志
        GameLogService.moveAttribute(player.getId(), sourceItem.getId(), targetItem.getId(), targetPlayerItem.getStrongLevel(),
                targetPlayerItem.getStarLevel(), targetPlayerItem.getWeaponSkill(), goldNum, stoneNum,paramInfoList);

    }
}
