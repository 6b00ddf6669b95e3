/*
 * Runs one Christmas lottery request for a player. It checks the draw type, that activity 3051 is
 * running and that the player's cached prize list has room. It then charges the draw, either from
 * the free allowance kept in the player's activity log or from items set in the config. Points go
 * to the player's cache, to a server-wide Redis counter and to a rank. One or ten weighted prizes
 * are drawn, appended to the cache and saved as JSON in a Redis hash. The reply carries the
 * prizes, the top five of the rank, the player's own place and the new server total.
 */
package com.privelix.empire.world.server.handler.activity;

import com.privelix.empire.protocol.data.activity.ChristmasGiftLottery;
import com.privelix.empire.protocol.data.activity.ChristmasGiftLotteryOk;
import com.privelix.empire.world.activity.ChristmasGiftConfig;
import com.privelix.empire.world.bean.ActivitiesLogInfo;
import com.privelix.empire.world.bean.ActivityInfo;
import com.privelix.empire.world.bean.ChristmasCache;
import com.privelix.empire.world.bean.ChristmasGiftLotteryConfig;
import com.privelix.empire.world.bean.Player;
import com.privelix.empire.world.bean.PlayerActivityInfo;
import com.privelix.empire.world.common.util.DateUtil;
import com.privelix.empire.world.common.util.ServiceUtils;
import com.privelix.empire.world.player.WorldPlayer;
import com.privelix.empire.world.server.service.base.IActivitiesInfoService;
import com.privelix.empire.world.server.service.base.IActivitiesLogInfoService;
import com.privelix.empire.world.server.service.base.IPlayerItemService;
import com.privelix.empire.world.server.service.base.IPlayerRedDotService;
import com.privelix.empire.world.server.service.base.IRankService;
import com.privelix.empire.world.server.service.base.impl.RankService;
import com.privelix.empire.world.server.service.factory.ServiceManager;
import com.privelix.empire.world.server.service.impl.GameMessageService;
import com.privelix.empire.world.server.service.impl.PlayerService;
import com.privelix.empire.world.session.ConnectSession;
import com.privelix.protocol.data.AbstractData;
import com.privelix.protocol.exception.ProtocolException;
import com.privelix.protocol.handler.IDataHandler;
import com.privelix.redis.service.base.IRedisService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;

import redis.clients.jedis.Tuple;

/**
 * 圣诞活动抽奖
 */
public class ChristmasGiftLotteryHandler implements IDataHandler{

    /**
     * Draw types as the request sends them; handle rejects anything outside TYPE_FREE to
     * TYPE_DIAMOND_TEN, and every non-free type is charged items and drawn with the diamond
     * weights.
     */
    private int TYPE_FREE = 0 ; //免费
    private int TYPE_DIAMOND = 1 ; //单次
    private int TYPE_DIAMOND_TEN = 2 ; //十次
	
	@SuppressWarnings("unused")
	@Override
	public void handle(AbstractData data) throws Exception {
		ConnectSession session = (ConnectSession)data.getHandlerSource();
		WorldPlayer wPlayer = session.getPlayer(data.getSessionId());
		// An unknown session player ends the request with no reply.
		if (null == wPlayer) {
			return  ;
		}

        ChristmasGiftLottery req = (ChristmasGiftLottery)data;

        if(req.getLotteryType() < TYPE_FREE || req.getLotteryType() > TYPE_DIAMOND_TEN){
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),"ILLEGAL_ARGUMENT"));
        }

        ServiceManager manager = ServiceManager.getManager();
        IActivitiesInfoService activitiesInfoService = manager.getActivitiesInfoService() ;
        IRankService rankService = manager.getRankService();
        PlayerService playerService = manager.getPlayerService();
        IRedisService redisService = manager.getRedisService();
        IPlayerItemService playerItemService = manager.getPlayerItemService();
        IPlayerRedDotService playerRedDotService = manager.getPlayerRedDotService();
        IActivitiesLogInfoService activitiesLogInfoService = manager.getActivitiesLogInfoService();

        // 3051 is the activity key used for both the lookup and the red dot sent at the end.
        ActivityInfo activityInfo = (ActivityInfo) activitiesInfoService.getActivitiesInfoMap().get(3051);
        if (activityInfo == null || !activityInfo.isInActivity(new Date())) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),"CHRISTMAS_ACTIVITY_END"));
        }

        ChristmasCache cache = ChristmasCache.valueOf(wPlayer.getId());
        int num = 1 ;
        if(req.getLotteryType() == TYPE_DIAMOND_TEN){
            num = 10 ;
        }
        // The cached prize list is capped at 200 and checked before anything is charged, e.g. 195
        // stored items reject a ten-draw (205) but still allow a single draw (196).
        if (cache.getItems().size() + num > 200) {
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),"CHRISTMAS_ACTIVITY_BACK_FULL"));
        }

        ChristmasGiftConfig christmasConfig = ChristmasGiftConfig.getInstance() ;
        // Read before this draw's points are added, so the free allowance is judged on the earlier
        // server total.
        int serverIntegration = redisService.getInt(ChristmasGiftLotteryConfig.getServerIntegrationKey()) ;

        ActivitiesLogInfo logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId()) ;
        PlayerActivityInfo playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation().get(activityInfo.getId()) ;
        // When the log has no entry for this activity, it is initialised and read again once; a
        // second miss ends with an error.
        if(playerActivityInfo == null){
            activitiesLogInfoService.initActivityLogInfo(wPlayer);
            logInfo = activitiesLogInfoService.getActivityLogInfoById(wPlayer.getId()) ;
            playerActivityInfo = (PlayerActivityInfo) logInfo.getActivityInfomation().get(activityInfo.getId()) ;
        }
        if(playerActivityInfo == null){
            throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),"UNKNOWN_ERROR_MESSAGE"));
        }

        if(req.getLotteryType() == TYPE_FREE){
            // lastLoadTime holds epoch milliseconds as text; if it is empty or from another day,
            // count is reset to 1 and the time is stamped, renewing the daily allowance.
            String lastLoadTime = playerActivityInfo.getLastLoadTime() ;
            if(StringUtils.isEmpty(lastLoadTime) || !DateUtil.isSameDayNew(new Date(Long.parseLong(lastLoadTime)),new Date())){
                playerActivityInfo.setCount(1);
                playerActivityInfo.setLastLoadTime(String.valueOf(new Date().getTime()));
            }
            // getPlayerFreeCount weighs server total, day and count; a result below 1 means no
            // free draw is left.
            int freeCount = christmasConfig.getPlayerFreeCount(serverIntegration,playerActivityInfo.getDay(),playerActivityInfo.getCount());
            if(freeCount < 1){
                throw new ProtocolException(data, GameMessageService.getGameMessage(wPlayer.getLanguage(),"CHRISTMAS_ACTIVITY_FREE_LOTTERY_NOT_ENOUGH"));
            }
            // A count of 1 is spent by setting it to 0; otherwise day is raised by one and fed
            // back into getPlayerFreeCount on later calls.
            if(playerActivityInfo.getCount() == 1){
                playerActivityInfo.setCount(0);
            }else{
                playerActivityInfo.setDay(playerActivityInfo.getDay()+1);
            }
            // The log is saved only on the free path, since paid draws change nothing in it.
            activitiesLogInfoService.updateActivityLogInfo(logInfo);
        }else{
            ServiceUtils.ParamInfo paramInfo = christmasConfig.getConsume(req.getLotteryType());
            // Paid draws use the item id and amount that the config gives for this draw type.
            playerItemService.usePlayerItemByItemId(wPlayer, paramInfo.getKey(), paramInfo.getValue(), 128006);
        }

        // Points are granted once per request, not once per prize, so a ten-draw adds the type-2
        // value a single time.
        int gainIntegration = christmasConfig.getIntegration(req.getLotteryType());
        int myIntegration = cache.getIntegration() + gainIntegration ;
        cache.setIntegration(myIntegration);
        // The server counter is raised in Redis, while the rank score is the player's new cached
        // total, not the increment.
        redisService.incrby(ChristmasGiftLotteryConfig.getServerIntegrationKey(),gainIntegration);
        rankService.addRank(RankService.RANK_CHRISTMAS_INTEGRATION,cache.getIntegration() ,String.valueOf(wPlayer.getId()));

        List<Integer> itemIds = new ArrayList<>(num) ;
        List<Integer> itemNums = new ArrayList<>(num) ;
        List<ServiceUtils.ParamInfo> items = new ArrayList<>() ;

        List<ChristmasGiftLotteryConfig> lotteryList = activitiesInfoService.getChristmasGiftLottery();
        // Each pass draws independently; a null result adds nothing, so fewer than num prizes may
        // come back.
        for(int i = 0 ; i < num ; i++){
            ChristmasGiftLotteryConfig gift = getGiftLotteryResult(lotteryList, req.getLotteryType());
            if(gift != null){
                itemIds.add(gift.getItemId()) ;
                itemNums.add(gift.getNum()) ;

                ServiceUtils.ParamInfo paramInfo = new ServiceUtils.ParamInfo() ;
                paramInfo.setKey(gift.getItemId());
                paramInfo.setValue(gift.getNum());
                items.add(paramInfo) ;
            }
        }
        cache.getItems().addAll(items) ;
        // The whole cache, including prizes from earlier draws, is stored as JSON under the
        // player's id.
        redisService.addHash(ChristmasGiftLotteryConfig.getChristmasCacheKey(),String.valueOf(wPlayer.getId()),JSONObject.fromObject(cache).toString());

        List<Integer> rank= new ArrayList<>(),rankPlayerId= new ArrayList<>(),
                rankIntegration= new ArrayList<>();
        List<String> rankPlayerName =new ArrayList<>() ;
        // Positions 0 to 4 of the rank, that is the top five.
        Set<Tuple> rankRecord = rankService.getRank(RankService.RANK_CHRISTMAS_INTEGRATION, 0, 4);
        int myRank = 0 ;
        int i  = 0 ;
        Player player = null ;
        int playerId = 0 ;
        for(Tuple tuple : rankRecord){
            // The position counts before the null check, so a missing player leaves a gap, e.g.
            // ranks 1, 2, 4.
            i++ ;
            playerId = Integer.valueOf(tuple.getElement()) ;
            player = playerService.getPlayerById(playerId);
            if(player == null){
                continue;
            }
            if(playerId == wPlayer.getId()){
                myRank = i ;
            }
            rank.add(i);
            rankPlayerId.add(playerId);
            rankPlayerName.add(player.getName());
            // The stored score is divided by RankService.CONTROLDIGI and truncated to give the
            // points shown.
            rankIntegration.add((int)((tuple.getScore() / RankService.CONTROLDIGI))) ;
        }
        // Outside the top five, the member rank is taken as zero-based and one is added, e.g.
        // index 7 becomes place 8.
        if(myRank == 0){
            myRank = rankService.getMemberRank(RankService.RANK_CHRISTMAS_INTEGRATION,String.valueOf(wPlayer.getId()));
            myRank++ ;
        }

        ChristmasGiftLotteryOk resp = new ChristmasGiftLotteryOk() ;
        resp.setItemId(ServiceUtils.getInts(itemIds));
        resp.setItemNum(ServiceUtils.getInts(itemNums));
        resp.setMyIntegration(myIntegration);
        resp.setMyRank(myRank);
        resp.setRank(ServiceUtils.getInts(rank));
        resp.setRankPlayerId(ServiceUtils.getInts(rankPlayerId));
        resp.setRankPlayerName(rankPlayerName.toArray(new String[0]));
        resp.setRankIntegration(ServiceUtils.getInts(rankIntegration));
        // Read again after the increment, so the shown total and the free count include this draw.
        int newServerIntegration = redisService.getInt(ChristmasGiftLotteryConfig.getServerIntegrationKey());
        resp.setServerIntegration(christmasConfig.getDisplayServerIntegration(newServerIntegration));
        resp.setFreeCount(christmasConfig.getPlayerFreeCount(newServerIntegration,playerActivityInfo.getDay(),playerActivityInfo.getCount()));

        playerRedDotService.addActivityRedDot(wPlayer, 3051);
        wPlayer.sendData(resp);
	}

	/**
	 * Weighted pick: sums the free or diamond rate of every entry, draws random via
	 * getRandomNum(1, total + 1), then walks the running sum until it reaches random. With rates
	 * 10, 30, 60 and random 35, the sums are 10 and then 40, so the second entry wins. It returns
	 * null when no running sum reaches random.
	 */
	private ChristmasGiftLotteryConfig getGiftLotteryResult(List<ChristmasGiftLotteryConfig> lotteryList,int lotteryType){
	    int totalPercent = 0 ;
	    for(ChristmasGiftLotteryConfig giftLottery : lotteryList){
	        if(lotteryType == TYPE_FREE){
	            totalPercent += giftLottery.getFreeRate();
            }else{
	            totalPercent += giftLottery.getDiamondRate() ;
            }
        }
        int random = ServiceUtils.getRandomNum(1, totalPercent+1);
        int percent = 0 ;
	    for(ChristmasGiftLotteryConfig giftLottery : lotteryList){
            if(lotteryType == TYPE_FREE){
                percent += giftLottery.getFreeRate();
            }else{
                percent += giftLottery.getDiamondRate() ;
            }
            if(percent >= random){
                return giftLottery ;
            }
        }
	    return null ;
    }

}
