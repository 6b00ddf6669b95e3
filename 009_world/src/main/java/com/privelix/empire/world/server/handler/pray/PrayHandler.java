/*
 * Handles a draw request in one of two modes. When typeId is 1 it makes one draw and throws if the
 * cost can't be paid. Any other typeId is a VIP-gated batch of up to 100 draws that stops when the
 * room is full or the cost can't be paid. Each draw in prayOnce spends the current button's cost
 * and picks a pray id by weight. It then either grants item 22 directly or adds a new entry to the
 * room. Finally it moves the player's button to its success id or back to 0. The handler saves
 * PlayerPray, replies with parallel per-draw arrays and logs totals of what was consumed and
 * gained.
 */
package com.privelix.empire.world.server.handler.pray;

import com.privelix.empire.protocol.data.pray.Pray;
import com.privelix.empire.protocol.data.pray.PrayOk;
import com.privelix.empire.world.bean.PlayerPray;
import com.privelix.empire.world.bean.PrayButton;
import com.privelix.empire.world.bean.PrayInfo;
import com.privelix.empire.world.bean.PrayMess;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.common.util.ServiceUtils.ParamInfo;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IPrayService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.log4j.Logger;

public class PrayHandler implements IDataHandler {
    // 日志记录
    Logger log = Logger.getLogger(PrayHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer player = session.getPlayer(data.getSessionId());
        Pray pray = (Pray) data;
        IPrayService prayService = ServiceManager.getManager().getPrayService();
        // A player below the opening level gets no reply; the request is dropped.
        if (!prayService.isOpenPray(player.getLevel())) { //0阶背包祭格未开
            return;
        }
        // These lists are parallel per draw. prayerId holds the button id after each draw, which
        // is the button the next draw will use.
        List<Integer> id = new ArrayList<Integer>();
        List<Integer> newPrayId = new ArrayList<Integer>();
        List<Integer> exp = new ArrayList<Integer>();
        List<Integer> prayerId = new ArrayList<Integer>();
        int typeId = pray.getTypeId();
        PlayerPray playerPray = prayService.getPlayerPray(player.getId());
        List<PrayMess> roomInfos = playerPray.getRoomInfos();
        // A room already at capacity fails the request with PRAY_ROOM_FULL before any cost is
        // spent.
        if (roomInfos.size() >= ServiceManager.getManager().getOperationParamService().getPrayRoomSize()) {
            throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "PRAY_ROOM_FULL"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
        }
        Map<Integer, Integer> consMap = new HashMap<Integer, Integer>();
        Map<Integer, Integer> gainMap = new HashMap<Integer, Integer>();
        if (typeId == 1) {
            // The button is read before prayOnce because prayOnce changes the player's prayer id.
            // consMap must record the cost of the button actually used.
            PrayButton prayButton = ServiceManager.getManager().getPrayService().getPrayButton(playerPray.getPrayerId());
            PrayMess prayOnce = prayOnce(player, playerPray, data, false);
            if (prayOnce != null) {
                id.add(prayOnce.getId());
                newPrayId.add(prayOnce.getPrayId());
                exp.add(prayOnce.getExp());
                if (gainMap.containsKey(prayOnce.getPrayId())) {
                    gainMap.put(prayOnce.getPrayId(), gainMap.get(prayOnce.getPrayId()) + 1);
                } else {
                    gainMap.put(prayOnce.getPrayId(), 1);
                }
                prayService.taskCheck(player.getId(), prayOnce);
            }
            prayerId.add(playerPray.getPrayerId());
            for (ParamInfo cost : prayButton.getCostList()) {
                if (consMap.containsKey(cost.getKey())) {
                    consMap.put(cost.getKey(), consMap.get(cost.getKey()) + cost.getValue());
                } else {
                    consMap.put(cost.getKey(), cost.getValue());
                }
            }
        } else {
            // The batch mode needs a VIP level at least as high as the configured fast-draw level.
            if (ServiceManager.getManager().getOperationParamService().getFastPrayVipLevel() > player.getVIPLevel()) {
                throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "ILLEGAL_OPERATION_ERROR"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
            }
            // Up to 100 draws. Room capacity and affordability are checked before each draw, so
            // prayOnce with flag true does not hit its shortfall path here.
            for (int i = 0; i < 100; i++) {
                //祭格已满
                if (roomInfos.size() >= ServiceManager.getManager().getOperationParamService().getPrayRoomSize()) {
                    break;
                }
                // The button is re-read on each pass because the previous draw may have advanced
                // it or reset it to 0.
                PrayButton prayButton = ServiceManager.getManager().getPrayService().getPrayButton(playerPray.getPrayerId());
                // 检查材料和金币是否足够
                List<ParamInfo> costList = prayButton.getCostList();
                boolean enough = true;
                for (ParamInfo param : costList) {
                    if (ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, param.getKey(), param.getValue()) == false) {
                        enough = false;
                        break;
                    }
                }
                if (enough == false) {
                    break;
                }

                PrayMess prayOnce = prayOnce(player, playerPray, data, true);
                if (prayOnce != null) {
                    // Setting a positive pray time after a successful draw means later draws in
                    // the same batch use the normal table, not the first-draw table.
                    playerPray.setPrayTime(System.currentTimeMillis());
                    id.add(prayOnce.getId());
                    newPrayId.add(prayOnce.getPrayId());
                    exp.add(prayOnce.getExp());
                    if (gainMap.containsKey(prayOnce.getPrayId())) {
                        gainMap.put(prayOnce.getPrayId(), gainMap.get(prayOnce.getPrayId()) + 1);
                    } else {
                        gainMap.put(prayOnce.getPrayId(), 1);
                    }
                    prayService.taskCheck(player.getId(), prayOnce);
                }
                prayerId.add(playerPray.getPrayerId());
                for (ParamInfo cost : prayButton.getCostList()) {
                    if (consMap.containsKey(cost.getKey())) {
                        consMap.put(cost.getKey(), consMap.get(cost.getKey()) + cost.getValue());
                    } else {
                        consMap.put(cost.getKey(), cost.getValue());
                    }
                }
            }
        }
        // The pray time is set whatever the result, so later requests stop using the first-draw
        // table.
        playerPray.setPrayTime(System.currentTimeMillis());
        prayService.updateBean(playerPray);


        PrayOk prayOk = new PrayOk();
        prayOk.setId(ServiceUtils.ListToInts(id));
        prayOk.setPrayId(ServiceUtils.ListToInts(newPrayId));
        prayOk.setExp(ServiceUtils.ListToInts(exp));
        prayOk.setPrayerId(ServiceUtils.ListToInts(prayerId));
        player.sendData(prayOk);

        // Builds "itemId,total&itemId,total", drops the trailing "&", and writes "-1" when nothing
        // was consumed. For example, two draws each costing 10 of item 5 give "5,20".
        StringBuffer consumeStr = new StringBuffer();
        for (Entry<Integer, Integer> entry : consMap.entrySet()) {
            consumeStr.append(entry.getKey());
            consumeStr.append(",");
            consumeStr.append(entry.getValue());
            consumeStr.append("&");
        }
        if (consumeStr.length() > 0) {
            consumeStr.deleteCharAt(consumeStr.length() - 1);
        } else {
            consumeStr.append("-1");
        }
        StringBuffer gainStr = new StringBuffer();
        for (Entry<Integer, Integer> entry : gainMap.entrySet()) {
            gainStr.append(entry.getKey());
            gainStr.append(",");
            gainStr.append(entry.getValue());
            gainStr.append("&");
        }
        if (gainStr.length() > 0) {
            gainStr.deleteCharAt(gainStr.length() - 1);
        } else {
            gainStr.append("-1");
        }
        GameLogService.bless(player.getId(), typeId, consumeStr.toString(), gainStr.toString());
    }

    /**
     * Instance overload that always charges the button cost.
     */
    public PrayMess prayOnce(WorldPlayer player, PlayerPray playerPray, AbstractData data, boolean flag) throws Exception {
        return prayOnce(player, playerPray, data, flag, true);
    }

    /**
     * Performs one draw for the player's current button. flag chooses the shortfall behaviour:
     * false throws COMMUNITY_PRAY_NOT_ENOUGH, true returns null. isCost false skips both the check
     * and the spending.
     */
    public static PrayMess prayOnce(WorldPlayer player, PlayerPray playerPray, AbstractData data, boolean flag, boolean isCost) throws Exception {
        int prayId = -1;
        int prayerId = playerPray.getPrayerId();
        IRedisService redisService = ServiceManager.getManager().getRedisService();
        PrayButton prayButton = ServiceManager.getManager().getPrayService().getPrayButton(prayerId);
        if (isCost) {
            // 检查材料和金币是否足够
            List<ParamInfo> costList = prayButton.getCostList();
            boolean enough = true;
            for (ParamInfo param : costList) {
                if (ServiceManager.getManager().getPlayerItemService().enoughByItemId(player, param.getKey(), param.getValue()) == false) {
                    enough = false;
                    break;
                }
            }
            if (enough == false) {
                if (flag == false) {
                    throw new ProtocolException(GameMessageService.getGameMessage(player.getLanguage(), "COMMUNITY_PRAY_NOT_ENOUGH"), data.getSerial(), data.getSessionId(), data.getType(), data.getSubType());
                }
                return null;
            }
            for (ParamInfo param : costList) {
                ServiceManager.getManager().getPlayerItemService().usePlayerItemByItemId(player, param.getKey(), param.getValue(), 94001);
            }
        }
        List<ParamInfo> astrologyList = prayButton.getAstrologyList();
        // A pray time of 0 or less selects the first-draw table instead of the normal table.
        if (playerPray.getPrayTime() <= 0) {
            astrologyList = prayButton.getFirstPrayIdList();
        }
        int totalPrecent = 0;
        for (ParamInfo paramInfo : astrologyList) {
            totalPrecent += paramInfo.getValue();
        }
        // Weighted pick over the cumulative weights. With A:30 and B:70 the total is 100; a random
        // value of 45 passes A at 30 and stops at B at 100. If no entry is reached, prayId stays
        // -1.
        int random = ServiceUtils.getRandomNum(1, totalPrecent + 1);
        int precent = 0;
        for (ParamInfo paramInfo : astrologyList) {
            precent += paramInfo.getValue();
            if (precent >= random) {
                prayId = paramInfo.getKey();
                break;
            }
        }
        PrayMess prayMess = null;
        PrayInfo bean = ServiceManager.getManager().getPrayService().getPrayInfo(prayId);
        // A drawn item id of 22 is given straight to the player as an item and is not added to the
        // room. The returned message uses id -1, prayId 22 and exp 1 for the reply.
        if (bean.getItemId() == 22) {
            ServiceManager.getManager().getPlayerItemService().givePlayerItem(player, 22, 1, 94004, null, false, false);
            prayMess = new PrayMess();
            prayMess.setId(-1);
            prayMess.setPrayId(22);
            prayMess.setExp(1);
        } else {
            //新增祭格
            prayMess = new PrayMess();
            prayMess.setId(redisService.getTableID(PrayMess.class));
            prayMess.setPrayId(prayId);
            prayMess.setExp(0);
            // Any other result becomes a new room entry, with a Redis table id and experience 0.
            playerPray.addPrayMess2Room(prayMess);
        }
        // A roll at or below the button's next probability advances the player to the button's
        // success id; any other roll resets the player to button 0.
        int randomNum = ServiceUtils.getRandomNum(1, 10001);
        if (randomNum <= prayButton.getNextProbability()) {
            playerPray.setPrayerId(prayButton.getSuccId());
        } else {
            playerPray.setPrayerId(0);
        }
        return prayMess;
    }
}
