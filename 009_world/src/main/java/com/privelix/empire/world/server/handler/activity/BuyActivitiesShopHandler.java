/*
 * Sells the item currently on offer in the activity shop. For a second-kill sale it reserves one
 * unit of the server-wide limit on the shared ActivitiesShopInfo and counts the player's
 * purchases. If the server limit limitS or the per-player limit limitP is exceeded, it undoes the
 * reservation and refuses the sale. It then checks that the player holds every price item and can
 * receive the goods, rolling the reservation back if either check throws. Finally it deducts the
 * price, replies with the remaining per-player and server-wide counts, pushes an update for
 * second-kill sales and logs the purchase.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.BuyActivitiesShopOk;
import com.privelix.empire.world.bean.ActivitiesShopInfo;
import com.privelix.empire.world.bean.ActivityShop;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesShopService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.mortbay.log.Log;

public class BuyActivitiesShopHandler implements IDataHandler {

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 根据sessionId获得玩家完整的信息 WorldPlayer
        WorldPlayer player = session.getPlayer(data.getSessionId());
        if (player == null) {
            return;
        }
        IActivitiesShopService activitiesShopService = ServiceManager.getManager().getActivitiesShopService();
        ActivityShop saleing = activitiesShopService.getSaleing();
        // Without a current sale the request is only logged and dropped, and the client gets no
        // reply.
        if (saleing == null) {
            Log.info("ActivityShop is null");
            return;
        }
        ActivitiesShopInfo activitiesShopInfo = activitiesShopService.getActivitiesShopInfoById(saleing.getId());
        // This flag picks the kill price or the normal price and decides whether the limits apply.
        boolean secondKill = activitiesShopService.isSecondKill(saleing);
        String costStr = "";
        List<ServiceUtils.ParamInfo> price = new ArrayList<ServiceUtils.ParamInfo>();
        // 秒杀商品
        if (secondKill) {
            int limitS = saleing.getLimitS();
            // The counter is raised before the check. When the value returned is above limitS, for
            // example 11 against a limit of 10, the decrement below takes the raise back.
            int increment = activitiesShopInfo.increment();
            Map<Integer, Integer> playerIdAndNum = activitiesShopInfo.getPlayerIdAndNum();
            int num = 0;
            if (playerIdAndNum.containsKey(player.getId())) {
                num += playerIdAndNum.get(player.getId());
            }
            // num is the player's purchases so far; with limitP 2, a third attempt has num 2 and
            // is refused.
            if (increment > limitS || num >= saleing.getLimitP()) {
                activitiesShopInfo.decrement();
                activitiesShopService.updateActivitiesShopInfo(activitiesShopInfo);
                throw new ProtocolException(data, GameMessageService.getGameMessage(player.getLanguage(), "OUT_LIMIT_KILL_SHOP"));
            } else {
                price = saleing.getKillPriceList();
                costStr = saleing.getKillPrice();
            }
            // Records the purchase for the player before payment is checked; rollbackSecondKill
            // undoes it, together with the counter, if the checks below throw.
            playerIdAndNum.put(player.getId(), num + 1);
            activitiesShopService.updateActivitiesShopInfo(activitiesShopInfo);
        } else {
            price = saleing.getNormalPriceList();
            costStr = saleing.getNormalPrice();
        }

        // 检查物品数量是否足够
        IPlayerItemService playerItemService = ServiceManager.getManager().getPlayerItemService();
        // Both checks run before anything is taken, so a failure here costs the player nothing.
        try {
            for (ServiceUtils.ParamInfo paramInfo : price) {
                boolean idEnough = playerItemService.enoughByItemId(player, paramInfo.getKey(), paramInfo.getValue());
                if (!idEnough) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "NOT_ENOUGH"),
                            data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
            }
            // 检查是否可以给与
            for (ServiceUtils.ParamInfo paramInfo : saleing.getItemList()) {
                playerItemService.checkCanAddFishion(player, paramInfo.getKey(), paramInfo.getValue(),
                        140002);
            }
        } catch (Exception e) {
            if (secondKill) {
                rollbackSecondKill(activitiesShopService, activitiesShopInfo, player.getId());
            }
            // Rethrows the original exception after the rollback, so the client sees the real
            // error.
            throw e;
        }
        // 扣除物品
        for (ServiceUtils.ParamInfo paramInfo : price) {
            playerItemService.usePlayerItemByItemId(player, paramInfo.getKey(), paramInfo.getValue(),
                    140001);
        }
        Map<Integer, Integer> playerIdAndNum = activitiesShopInfo.getPlayerIdAndNum();
        activitiesShopService.updateActivitiesShopInfo(activitiesShopInfo);
        // Remaining purchases are limitP minus the recorded count, floored at 0; limitP 3 with 1
        // bought gives 2. A normal sale does not add to this count.
        int num = MapUtils.getIntValue(playerIdAndNum, player.getId(), 0);
        num = saleing.getLimitP() >= num ? saleing.getLimitP() - num : 0;
        // 限量
        int i = activitiesShopInfo.getLimitNum().get();
        // Remaining stock is limitS minus the shared counter, floored at 0; limitS 10 with the
        // counter at 4 gives 6.
        int snum = saleing.getLimitS() >= i ? saleing.getLimitS() - i : 0;
        // 返回给客户端信息
        BuyActivitiesShopOk ok = new BuyActivitiesShopOk();
        ok.setBuyNum(num);
        ok.setLimitNum(snum);
        player.sendData(ok);

        if (secondKill) {
            // Only second-kill sales push the changed counts out.
            activitiesShopService.pushUpdate(activitiesShopInfo, saleing);
        }
		GameLogService.buyKillShop(player.getId(),saleing.getId(),costStr,saleing.getItem(), secondKill?1:0);
    }

    /**
     * Undoes one reservation by lowering the shared counter and the player's count. The player's
     * entry is removed when the count would reach zero, and the result is saved.
     */
    private void rollbackSecondKill(IActivitiesShopService service, ActivitiesShopInfo info, int playerId) {
        info.decrement();
        Map<Integer, Integer> playerIdAndNum = info.getPlayerIdAndNum();
        int count = MapUtils.getIntValue(playerIdAndNum, playerId, 0);
        if (count > 1) {
            playerIdAndNum.put(playerId, count - 1);
        } else {
            playerIdAndNum.remove(playerId);
        }
        service.updateActivitiesShopInfo(info);
    }
}
