/*
 * Builds and sends the status of each ten-draw lottery milestone reward. The reward configuration
 * comes from the operation parameters as a JSON object: its keys are draw counts and its values
 * are reward strings. Stored statuses live in a Redis hash, with one JSON object per player. For
 * each configured milestone the handler records the count, a status, and its rewards, all
 * flattened into parallel int arrays of TenLotteryRewardStatusOk.
 */
package com.privelix.empire.world.server.handler.equip;

import com.privelix.empire.protocol.data.equip.TenLotteryRewardStatusOk;
import com.privelix.empire.world.bean.PlayerEquipLuckDraw;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.item.RewardInfo;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IOperationParamService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Description: 十连抽奖励状态处理类<br>
 */
public class TenLotteryRewardStatusHandler implements IDataHandler {
    /**
     * Name of the Redis hash. Each field is the player id as a string, and its value is a JSON
     * object mapping milestone keys to a stored status.
     */
    public static final String TEN_LOTTERY_REWARD_STATUS_KEY="TEN_LOTTERY_REWARD_STATUS";

    private static Logger log = Logger.getLogger(TenLotteryRewardStatusHandler.class);
    @Override
    public void handle(AbstractData baseData) throws Exception {
        // 获取数据处理源
        ConnectSession session = (ConnectSession) baseData.getHandlerSource();
        // 获取当前处理唯一ID，根据唯一ID获取当前玩家信息
        WorldPlayer wPlayer = session.getPlayer(baseData.getSessionId());
        if (wPlayer == null) {
            return;
        }
        IRedisService redisService= ServiceManager.getManager().getRedisService();
        IOperationParamService operationParamService= ServiceManager.getManager().getOperationParamService();
        String configStr= operationParamService.getLuckyDrawTenLotteryReward();

        // With no configuration the handler logs and returns, and the client gets no reply.
        if(StringUtils.isEmpty(configStr)){
            log.error("luckyDrawTenLotteryReward配置错误");
            return;
        }
        JSONObject result;
        // 获取到玩家的装备十连状态奖励表
        String  storedRawData= redisService.getHashValue(TEN_LOTTERY_REWARD_STATUS_KEY,String.valueOf(wPlayer.getId()));
        // A player with no stored entry gets an empty object. Every milestone then falls through
        // to the draw-count comparison below.
        if(StringUtils.isEmpty(storedRawData)){
            //不存在
            result= new JSONObject();
        }else {
            result= JSONObject.fromObject(storedRawData);
        }
        JSONObject config= JSONObject.fromObject(configStr);

        PlayerEquipLuckDraw playerEquipLuckDraw= ServiceManager.getManager().getEquipLotteryService().getLuckDraw(wPlayer.getId());

        List<Integer> targetTimes = new ArrayList<>();
        List<Integer> status = new ArrayList<>();
        List<Integer> rewardItems = new ArrayList<>();
        List<Integer> rewardItemsCount = new ArrayList<>();
        List<Integer> rewardCount = new ArrayList<>();

        // Milestones follow the key order of the configuration object. All lists are appended in
        // this one loop, so targetTimes and status line up index by index.
        for(Object key:config.keySet()){
            int time= Integer.parseInt(key.toString());
            String rewardStr = config.get(key).toString();

            targetTimes.add(time);
            // A stored value for the milestone is sent as it is. Otherwise the status is 0 once
            // the player's ten-draw count has reached the milestone, and -1 before that. For
            // example, with a count of 25, milestone 20 gives 0 and milestone 30 gives -1.
            if(result.get(key)!=null){
                //已经领取过了
                status.add(Integer.parseInt(result.get(key).toString()));
            }else {
                if(playerEquipLuckDraw.getTenLotteryTimesNew() >= time){
                    //可以领取
                    status.add(0);
                }else {
                  //不可以领取
                   status.add(-1);
                }
            }

            List<RewardInfo> rewards= ServiceUtils.getRewardInfo(rewardStr);
            // Records how many item entries this milestone adds, so the client can split the flat
            // item arrays. For example, rewardCount [2,1] means the first two items belong to the
            // first milestone and the third item to the second.
            rewardCount.add(rewards.size());
            for(RewardInfo info:rewards){
                //找到对应的itemId
                rewardItems.add(info.getItem().getId());
                //同时还有数量
                rewardItemsCount.add(info.getCount());
            }
        }

        //发送
        TenLotteryRewardStatusOk ok=new TenLotteryRewardStatusOk();
        ok.setTargetTimes(ServiceUtils.getInts(targetTimes));
        ok.setStatus(ServiceUtils.getInts(status));
        ok.setRewardItems(ServiceUtils.getInts(rewardItems));
        ok.setRewardItemsCount(ServiceUtils.getInts(rewardItemsCount));
        ok.setRewardCount(ServiceUtils.getInts(rewardCount));
        wPlayer.sendData(ok);
    }
}
