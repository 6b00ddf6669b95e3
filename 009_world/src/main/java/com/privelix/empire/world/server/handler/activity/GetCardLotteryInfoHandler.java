/*
 * Sends the card lottery pool to the requesting player. It reads the player's channel activity
 * with id 5008 and pulls the cost item id and amount for one draw out of that activity's finish
 * condition. It sends that cost string together with every CardLottery entry from the cache, split
 * into parallel id and reward arrays. Any error inside, including a failed cost check, is logged
 * and reported to the client as the generic unknown-error message.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.cache.service.ICacheService;
import com.privelix.empire.protocol.data.activity.GetCardLotteryInfoOk;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.CardLottery;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;

/** 请求卡包抽奖的奖池
 *
 */
public class GetCardLotteryInfoHandler implements IDataHandler{

    private Logger logger = Logger.getLogger(GetCardLotteryInfoHandler.class);

    @Override
    public void handle(AbstractData data) throws Exception {
        ConnectSession session = (ConnectSession) data.getHandlerSource();
        WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
        if(wPlayer == null){
            return;
        }
        try {
            ServiceManager manager = ServiceManager.getManager();
            IActivitiesInfoService activityInfoService = manager.getActivitiesInfoService();
            //取得活动信息
            Map<Integer, ActivityInfo> activityInfoMap = activityInfoService.getPlayerChannelActivityInfoMap(wPlayer);
            // The map is read by the key 5008 directly; if that activity is absent, the request
            // ends without a reply.
            ActivityInfo activityInfo = activityInfoMap.get(5008);
            if (activityInfo == null) {
                return;
            }
            String finishCondition = activityInfo.getFinishCondition();
            // A condition containing, for example, num:1001,price:5 gives cost item id 1001 and
            // cost amount 5. Only the first match in the text is used.
            Pattern pattern = Pattern.compile("num:(\\d+),price:(\\d+)");
            Matcher matcher = pattern.matcher(finishCondition);
            int costItemId = 0, costNum = 0;
            if (matcher.find()) {
                costItemId = Integer.parseInt(matcher.group(1));
                costNum = Integer.parseInt(matcher.group(2));
            }
            // Both values start at 0, so a condition with no match, or with a zero in either
            // field, fails this check. Digits too large for an int make parseInt throw instead,
            // and the catch below handles that case too.
            if (costItemId <= 0 || costNum <= 0) {
                logger.error("卡包抽奖,消耗物品错误,costItemId:" + costItemId + "\tcostNum:" + costNum);
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
            }
            //设置单次抽奖消耗物品信息

            String cost = ServiceUtils.getMergeRewardInfoStr(ServiceUtils.buildRewardInfo(costItemId, costNum));
            ICacheService cacheService = manager.getCacheService();
            // The pool is every CardLottery in the cache, in the order getAll returns them. Index
            // i of the id array and of the reward array refers to the same entry, and an empty
            // cache sends two empty arrays.
            List<CardLottery> all = cacheService.getAll(CardLottery.class);
            int size = all.size();
            int indexArr[] = new int[size];
            String rewardArr[] = new String[size];
            for (int i = 0; i < size; i++) {
                CardLottery cardLottery = all.get(i);
                indexArr[i] = cardLottery.getId();
                rewardArr[i] = cardLottery.getReward();
            }
            GetCardLotteryInfoOk ok = GetCardLotteryInfoOk.valueOf(cost, indexArr, rewardArr);
            wPlayer.sendData(ok);
        }catch (Throwable ex){
            logger.error(ex,ex);
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(), "UNKNOWN_ERROR_MESSAGE"));
        }
    }
}
