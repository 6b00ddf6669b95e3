/*
 * Performs a pet lottery draw of type 1, 2 or 3 for the requesting player. It chooses a price and
 * a draw count, then rejects the request if the pets would pass the cap or the price cannot be
 * paid. Otherwise it deducts the cost, rolls each pet through the pet lottery service and gives
 * the shuffled result through the player pet service. The player's pet info carries shared state:
 * a draw counter that types 2 and 3 use to pick special rolls, and the next free time for type 1.
 * Both are saved in one update after the pets are given.
 */
package com.privelix.empire.world.server.handler.pet;

import com.privelix.empire.protocol.data.pet.Lottery;
import com.privelix.empire.protocol.data.pet.LotteryOK;
import com.privelix.empire.world.bean.PlayerItem;
import com.privelix.empire.world.bean.PlayerPetInfo;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.logs.GameLogService;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.ILotteryService;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.base.IPetLotteryService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerPetService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import edu.emory.mathcs.backport.java.util.Collections;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

/**
 * 抽奖
 *
 */
public class LotteryHandler implements IDataHandler {

    /**
     * 価格参数配列の添字.
     */
    private static final int INDEX_PARAM_0 = 0;
    /**
     * Indexes 0 and 1 give the type 2 prices (the held item, then the fallback). Index 2 gives the
     * type 3 price and index 3 the paid type 1 price. Each lookup returns an item id as its key
     * and a per-draw amount as its value.
     */
    private static final int INDEX_PARAM_1 = 1;
    private static final int INDEX_PARAM_2 = 2;
    private static final int INDEX_PARAM_3 = 3;

    /**
     * 抽候補数（十連）
     */
    private static final int NUM_TEN = 10;

    /**
     * 抽候補数（单抽）
     */
    private static final int NUM_ONE = 1;

    @Override
    public void handle(AbstractData data) throws Exception {
        // 获得session连接池，通过ConnectSession的session对象进行session.write向客户端发送消息
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        // 获得当前客户端所对应的player
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if (wPlayer == null) {
            return;
        }

        Lottery lottery = (Lottery) data;

        Date now = new Date();

        // 抽奖种类
        byte lotteryType = lottery.getLotteryType();

        // パラメータ情報
        ServiceUtils.ParamInfo paramInfo = null;

        // サービス
        ServiceManager manager = ServiceManager.getManager();
        IOperationParamService operationParamService = manager
                .getOperationParamService();
        IPlayerPetService playerPetService = manager.getPlayerPetService();
        IPlayerItemService playerItemService = manager.getPlayerItemService();

        // PlayerID
        int playerId = wPlayer.getId();

        PlayerPetInfo playerPetInfo = playerPetService
                .getAllPetByPlayer(playerId);

        // 消耗アイテムID
        Integer costItemId = null;

        // 消耗数
        Integer costNum = null;

        // 候補数
        int gainNum = 0;

        // 活动次数
        int activitieNum = 0;

        // 消費したのは免費か
        boolean resetNextFreeDate = false;

        // Type 1 is free only once the stored free time has passed. A free draw costs nothing,
        // draws once and marks the free time for reset, which also skips the payment step below.
        if (lotteryType == 1) { // 普通 免费时间到即可免费抽一次
            if (playerPetInfo.getFreeTimeLottery_1() <= now.getTime()) {
                costNum = 0;
                costItemId = 0;
                gainNum = NUM_ONE;
                resetNextFreeDate = true;
            } else {
                // 取得参数抽宠价格及数值
                paramInfo = operationParamService.getPetLotteryPrice(INDEX_PARAM_3);

                costItemId = paramInfo.getKey(); //道具
                costNum = paramInfo.getValue(); //数量

                PlayerItem playerItem = playerItemService.getPlayerItemByItemId(playerId, costItemId);
                // A paid type 1 draw becomes ten draws when the held item covers ten times the
                // unit cost. With a unit cost of 5, holding 50 gives ten draws costing 50, while
                // holding 49 gives one draw costing 5.
                if (null != playerItem && playerItem.getNum() >= costNum * NUM_TEN) { //道具足够十连抽
                    gainNum = NUM_TEN;
                    costNum = costNum * NUM_TEN;
                } else {
                    gainNum = NUM_ONE;
                }
            }
        } else if (lotteryType == 2) { // ガチャ(九分)
            paramInfo = operationParamService.getPetLotteryPrice(INDEX_PARAM_0); // 取得参数抽宠价格及数值
            int substitutedItemId = paramInfo.getKey();
            int substitutedItemNum = paramInfo.getValue();

            // Type 2 prefers the item at index 0. It makes ten draws if the player holds ten times
            // its amount and one draw if they hold at least one amount. Otherwise it makes one
            // draw priced by index 1, and whether that can be paid is checked later.
            PlayerItem playerItem = playerItemService.getPlayerItemByItemId(playerId, substitutedItemId);
            //道具足够十连抽
            if (null != playerItem && playerItem.getNum() >= substitutedItemNum * NUM_TEN) {
                costItemId = substitutedItemId;
                costNum = substitutedItemNum * NUM_TEN;
                gainNum = NUM_TEN;
                //单次且道具充足
            } else if (null != playerItem && playerItem.getNum() >= substitutedItemNum) {
                costItemId = substitutedItemId;
                costNum = substitutedItemNum;
                gainNum = NUM_ONE;
            } else {
                paramInfo = operationParamService.getPetLotteryPrice(INDEX_PARAM_1); // 取得参数抽宠价格及数值
                costItemId = paramInfo.getKey();
                costNum = paramInfo.getValue();
                gainNum = NUM_ONE;
            }
            // Only types 2 and 3 set this count, so type 1 draws never reach the activity check at
            // the end.
            activitieNum = gainNum;//记录真正抽的次数
        } else if (lotteryType == 3) { // ガチャ(绚爛)
            paramInfo = operationParamService.getPetLotteryPrice(INDEX_PARAM_2); // 取得参数
            costItemId = paramInfo.getKey();
            costNum = paramInfo.getValue();
            // Type 3 always gives ten draws for the single configured amount, with no
            // multiplication.
            gainNum = 10;
            activitieNum = gainNum;//记录真正抽的次数
        }

        // 取得宠物数上限
        int petNumLimit = operationParamService.getPetNumUpper();

        // 宠物数不可超过数上限
        int playerPetNum = playerPetService.getPetNum(wPlayer);
        // The cap counts every planned draw. With a cap of 100 and 95 pets owned, a ten draw (105)
        // is rejected while a single draw (96) passes.
        if (playerPetNum + gainNum > petNumLimit) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "PET_MAX"));
        }

        // A paid draw fails with NOT_ENOUGH before anything is deducted; a free draw skips this
        // block.
        if (!resetNextFreeDate) {
            // 消耗品＆ゴールド＆ダイアモンドチェック
            boolean enough = playerItemService.enoughByItemId(wPlayer, costItemId, costNum);
            if (!enough) {
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "NOT_ENOUGH"));
            }

            // 扣除消耗品＆ゴールド
            playerItemService.usePlayerItemByItemId(wPlayer, costItemId, costNum, 72001);
        }

        // 抽宠
        IPetLotteryService petLotteryService = manager.getPetLotteryService();
        List<Integer> itemIdList = new ArrayList<>(gainNum);
        List<Integer> numList = new ArrayList<>(gainNum);
        for (int i = 0; i < gainNum; i++) {
            int gainPetId = 0;
            if (lotteryType == 1) {
                // ガチャ（普通）
                gainPetId = petLotteryService.getCommonRateResult();
            } else if (lotteryType == 2) {
                // ガチャ（九分）
                playerPetInfo.setLotteryTimes(playerPetInfo.getLotteryTimes() + 1); // 抽卡次数+1
                // Types 2 and 3 share one counter, which is raised before each roll. Under type 2,
                // the very first roll uses the first-draw table, counts 21, 41 and so on use the
                // mold table, and all other counts use the diamond table. For example, a ten draw
                // from counter 19 rolls 20 on diamond, 21 on mold, and 22 to 29 on diamond.
                if (playerPetInfo.getLotteryTimes() == 1) {
                    // 第一次抽奖
                    gainPetId = petLotteryService.getFirstRateResult();
                } else if (playerPetInfo.getLotteryTimes() % 20 == 1) {
                    // 抽卡次数为1，21，41···的时候
                    gainPetId = petLotteryService.getMoldRateResult();
                } else {
                    gainPetId = petLotteryService.getDiamondRateResult();
                }
            } else if (lotteryType == 3) {
                // ガチャ（絢爛）
                playerPetInfo.setLotteryTimes(playerPetInfo.getLotteryTimes() + 1); // 抽卡次数+1
                // Under type 3, counts 1, 21, 41 and so on use the mold table, other multiples of
                // 10 use the player-specific ten table, and the rest use the diamond table. A ten
                // draw from counter 10 gives 11 to 19 on diamond and 20 on the ten table, since 20
                // % 20 is 0.
                if (playerPetInfo.getLotteryTimes() % 20 == 1) {
                    // 抽卡次数为1，21，41时
                    gainPetId = petLotteryService.getMoldRateResult();
                } else if (playerPetInfo.getLotteryTimes() % 10 == 0) {
                    // 抽卡次数为10的倍数时
                    gainPetId = petLotteryService.getTenRateResult(wPlayer);
                } else {
                    gainPetId = petLotteryService.getDiamondRateResult();
                }
            }
            // A zero result adds nothing, so itemIdList can end up shorter than gainNum. Every
            // count in numList is 1, so shuffling only itemIdList keeps the two lists matched.
            if (gainPetId != 0) {
                itemIdList.add(gainPetId);
                numList.add(1);
            }
        }

        // 乱序化
        Collections.shuffle(itemIdList);

        // 发放宠物
        List<Integer> giftList = playerPetService.givePet(wPlayer, itemIdList, numList, 71001, (byte) 1);
        // The next free time is set only after the pets are given, to now plus the configured
        // refresh interval in hours.
        if (resetNextFreeDate) {
            // 免费时间刷新间隔
            int time = operationParamService.getPetFreeRefreshTime();

            // 重置抽卡间隔时间
            Date nextDate = DateUtils.addHours(now, time);
            playerPetInfo.setFreeTimeLottery_1(nextDate.getTime());
        }

        // One save stores both the counter changes and any new free time.
        playerPetService.update(playerPetInfo);

        ILotteryService lotteryService = manager.getLotteryService();
        // After a free draw costItemId is 0, so only paid draws with one of these two item ids
        // take this branch.
        if (costItemId == 1 || costItemId == 70) {
            //钻石或者金币抽奖
            lotteryService.gainGold(wPlayer, gainNum, 71001);
        }

        //十连抽活动
        if (gainNum == 10) {
            // Every ten draw of any type reaches this check, including a paid type 1 ten draw.
            IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
            activitiesInfoService.activityInfoCheckMain(0, 2, wPlayer, new Object[]{64}, 3035);
        }

        // 抽い结果
        LotteryOK ok = new LotteryOK(data.getSessionId(),
                data.getSerial());

        ok.setItemId(ServiceUtils.getInts(itemIdList.toArray()));
        ok.setGift(ServiceUtils.getInts(giftList.toArray()));

        // After the reply is sent, the task key is added once for each entry in numList, that is,
        // once per pet actually drawn.
        wPlayer.sendData(ok);

        // 玩家抽卡数量
        for (int i = 0; i < numList.size(); i++) {

            // 宠物抽奖任务
            ServiceManager.getManager().getTaskService().addKeyTask(playerId, "cwzd");
        }

        // 日志记录
        String getPetIds = StringUtils.join(itemIdList, ",");
        // The cost field is -1 for a free draw. Otherwise it holds the key and per-draw value of
        // the last price looked up, so a ten draw logs the unit amount, not the total.
        GameLogService.getPet(playerId, lotteryType, resetNextFreeDate ? "-1" : paramInfo.getKey() + "," + paramInfo.getValue(), getPetIds);

        // 活动
        if (activitieNum > 0) {
            IActivitiesInfoService activitiesInfoService = ServiceManager.getManager().getActivitiesInfoService();
            // The count passed here is the number of draws chosen, not the number of pets
            // returned.
            activitiesInfoService.activityInfoCheckMain(activitieNum, 2, wPlayer, null, 6006);
        }
    }
}
