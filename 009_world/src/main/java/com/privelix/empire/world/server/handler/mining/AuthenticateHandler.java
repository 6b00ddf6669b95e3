/*
 * Appraises treasures the player collected from mining, turning each treasure unit into a randomly
 * drawn reward. handle first refreshes the mining record, totals the requested counts per
 * treasure, and checks both the treasure stock and the summed appraisal fees before consuming
 * anything. It then removes the treasures and rolls one reward per unit through
 * getAuthenticateItem. The summed rewards are granted, with a broadcast for a configured stone
 * level, and the reply lists the player's treasures and the rewards. Logging, broadcast and task
 * updates are each wrapped so that their failures are printed and do not stop the request.
 */
package com.privelix.empire.world.server.handler.mining;

import com.privelix.empire.protocol.data.mining.Authenticate;
import com.privelix.empire.protocol.data.mining.AuthenticateOk;
import com.privelix.empire.world.bean.Item;
import com.privelix.empire.world.bean.PlayerMining;
import com.privelix.empire.world.bean.ToolTreasure;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IItemService;
import com.privelix.empire.world.server.service.base.IMiningService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.ITaskService;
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

/**
 * 鉴宝
 *
 */
public class AuthenticateHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession cs = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = cs.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        Authenticate te = (Authenticate) data;
        IMiningService miningService = ServiceManager.getManager().getMiningService();
        IItemService itemService = ServiceManager.getManager().getItemService();
        //计算玩家挖矿信息
        PlayerMining pm = miningService.getPlayerMining(player.getId());
        // checkMining brings the mining record up to date before any treasure is checked or
        // removed.
        miningService.checkMining(pm);
        //计算鉴宝消耗
        int[] itemId = te.getItemId();
        int[] num = te.getNum();

        Map<Integer, Integer> map = new HashMap<>();
        Map<Item, Integer> itemMap = new HashMap<>();
        // An entry is skipped when num has no matching index, when the count is zero or less, or
        // when the id has no treasure or no item. Repeats of the same id are added together.
        for (int i = 0; i < itemId.length; i++) {
            ToolTreasure toolTreasure = miningService.getToolTreasureByItemId(itemId[i]);
            Item item = itemService.getItemById(itemId[i]);
            if (i >= num.length || num[i] <= 0 || toolTreasure == null||item==null) {
                continue;
            }
            if (map.containsKey(itemId[i])) {
                // Math.addExact throws ArithmeticException if the summed count leaves int range,
                // which ends the request before anything is consumed.
                map.put(itemId[i], Math.addExact(num[i], map.get(itemId[i])));
            } else {
                map.put(itemId[i], num[i]);
            }

            //统计各道具鉴定数量
            if (itemMap.containsKey(item) ) {
                // itemMap holds the same totals keyed by Item, and it is used only for the task
                // counters at the end.
                itemMap.put(item, num[i] + itemMap.get(item));
            } else {
                itemMap.put(item, num[i]);
            }
        }
        // canRemoveItem checks all the summed counts against the player's treasure stock at once.
        boolean canRemoveItem = miningService.canRemoveItem(player.getId(), map);
        if (!canRemoveItem) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH_TREASURE"), data.getSerial(), data.getSessionId(), data
                    .getType(), data.getSubType());
        }
        //道具验证
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        Map<Integer, Integer> authenticateCost = new HashMap<>();
        // Fees are summed per fee item across treasures. For example, treasure A times 3 priced at
        // 100 of one fee item and treasure B times 2 priced at 50 of the same item need 3×100 +
        // 2×50 = 400.
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            ToolTreasure toolTreasure = miningService.getToolTreasureByItemId(entry.getKey());
            if (toolTreasure == null) {
                continue;
            }

            List<ServiceUtils.ParamInfo> appraisalPriceList = toolTreasure.getAppraisalPriceList();
            for (ServiceUtils.ParamInfo paramInfo : appraisalPriceList) {
                if (authenticateCost.containsKey(paramInfo.getKey())) {
                    authenticateCost.put(paramInfo.getKey(), authenticateCost.get(paramInfo.getKey()) + (paramInfo.getValue() * entry.getValue()));
                } else {
                    authenticateCost.put(paramInfo.getKey(), paramInfo.getValue() * entry.getValue());
                }
            }
        }
        // Every fee total is checked before any is consumed, so a shortfall on any one of them
        // charges nothing.
        for (Map.Entry<Integer, Integer> entry : authenticateCost.entrySet()) {
            if (!playerItemService.enoughByItemId(player, entry.getKey(), entry.getValue())) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(),"NOT_ENOUGH"), data.getSerial(), data.getSessionId(), data.getType(), data
                        .getSubType());
            }
        }
        //消耗道具
        for (Map.Entry<Integer, Integer> entry : authenticateCost.entrySet()) {
            playerItemService.usePlayerItemByItemId(player, entry.getKey(), entry.getValue(), 110006);

        }
        //鉴宝
        Map<Integer, Integer> recoveryMap = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            ToolTreasure toolTreasure = miningService.getToolTreasureByItemId(entry.getKey());
            if (toolTreasure == null) {
                continue;
            }
            // A treasure whose removal fails yields no rewards and is skipped.
            boolean removeItem = miningService.removeItem(player.getId(), entry.getKey(), entry.getValue(), 110006);
            if (!removeItem) {
                continue;
            }
            // One reward is drawn per unit, so appraising 5 of a treasure makes 5 draws.
            for (int i = 0; i < entry.getValue(); i++) {
                //获取鉴宝结果
                ServiceUtils.ParamInfo authenticateItem = getAuthenticateItem(toolTreasure);

                if (authenticateItem != null) {
                    //获取结果数量
                    List<ServiceUtils.ParamInfo> rewardNumList = toolTreasure.getRewardNumList();
                    // If there is no count range, the unit gives nothing even though a reward was
                    // drawn.
                    if (rewardNumList == null || rewardNumList.isEmpty()) {
                        continue;
                    }
                    ServiceUtils.ParamInfo paramInfo = rewardNumList.get(0);
                    // The reward count comes from getRandomNum with the first range entry's key
                    // and value + 1 as bounds, and counts for the same reward id are summed in
                    // recoveryMap.
                    int randomNum = ServiceUtils.getRandomNum(paramInfo.getKey(), paramInfo.getValue() + 1);
                    if (recoveryMap.containsKey(authenticateItem.getKey())) {
                        recoveryMap.put(authenticateItem.getKey(), recoveryMap.get(authenticateItem.getKey()) + randomNum);
                    } else {
                        recoveryMap.put(authenticateItem.getKey(), randomNum);
                    }

                    try {
                        //日志
                        GameLogService.authenticate(player.getId(), toolTreasure.getId(), paramInfo.getKey(), randomNum);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //发送道具
        List<Integer> giveItemIdList = new ArrayList<>();
        List<Integer> giveNumList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : recoveryMap.entrySet()) {
            // Each reward id is granted once with its summed count and source code 110007, and it
            // is recorded for the reply.
            playerItemService.givePlayerItem(player, entry.getKey(), entry.getValue(), 110007);
            giveItemIdList.add(entry.getKey());
            giveNumList.add(entry.getValue());
            try{
                //获取广播
                int broadStoneLevel = ServiceManager.getManager().getOperationParamService().getBroadStoneLevel();
                Item item = itemService.getItemById(entry.getKey());
                // A broadcast goes out only when the granted item's value equals the configured
                // broadcast stone level. In the message, {0} becomes the player name and {1}
                // becomes that level.
                if(item!=null&&item.getValue()==broadStoneLevel){
                    //包含玩家名字，宝石等级
                    String mes = GameMessageService.getGameMessage(player.getLanguage(),"AUTHENTICATE_BROAD");
                    mes = mes.replace("{0}", player.getName()).replace("{1}", String.valueOf(broadStoneLevel));
                    //广播
                    ServiceManager.getManager().getChatService().sendBroad(mes);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //更新挖矿信息,发送更新信息
        Map<Integer, Integer> treasureMap = pm.getTreasureMap();
        List<Integer> itemList = new ArrayList<>();
        List<Integer> numList = new ArrayList<>();
        for (Map.Entry<Integer, Integer> entry : treasureMap.entrySet()) {
            itemList.add(entry.getKey());
            numList.add(entry.getValue());
        }
        AuthenticateOk ok = new AuthenticateOk();
        ok.setItemId(ServiceUtils.getInts(itemList.toArray()));
        ok.setNum(ServiceUtils.getInts(numList.toArray()));
        ok.setGiveItemId(ServiceUtils.getInts(giveItemIdList.toArray()));
        ok.setGiveNum(ServiceUtils.getInts(giveNumList.toArray()));
        player.sendData(ok);
        ITaskService taskService = ServiceManager.getManager().getTaskService();
        // Task counters use the per-Item totals, and a failure for one item is printed while the
        // rest still run.
        for (Map.Entry<Item, Integer> entry : itemMap.entrySet()) {
            try {
                taskService.addJDBS(player.getId(), entry.getKey().getId(), entry.getValue());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取鉴宝结果
     */
    public ServiceUtils.ParamInfo getAuthenticateItem(ToolTreasure toolTreasure) {
        // Makes a weighted pick: the values of appraisalRewardList are summed, a number is drawn
        // with getRandomNum(0, total), and the first entry whose running sum exceeds it is
        // returned. Example with weights 70, 20 and 10: a draw of 75 passes 70, then the running
        // sum 90 exceeds it, so the second entry wins. An empty list returns null, as does any
        // draw that no running sum exceeds.
        List<ServiceUtils.ParamInfo> appraisalRewardList = toolTreasure.getAppraisalRewardList();
        int weight = 0;
        for (ServiceUtils.ParamInfo paramInfo : appraisalRewardList) {
            weight += paramInfo.getValue();
        }
        int randomNum = ServiceUtils.getRandomNum(0, weight);
        weight = 0;
        for (ServiceUtils.ParamInfo paramInfo : appraisalRewardList) {
            weight += paramInfo.getValue();
            if (weight > randomNum) {
                return paramInfo;
            }
        }
        return null;
    }

}
